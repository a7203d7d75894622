/*
 * Shows three images in a ViewPager. Once the pager builds the last page, it adds one Signature
 * view to the drawing area and shows the back, next and clear buttons, and building any earlier
 * page hides them again. Back removes the Signature and returns to Screen2, while Next opens
 * Screen2_1; both finish this activity.
 */
package com.evmemex.eng_articels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evmemex.eng_sign.Signature;

public class Static_page3 extends Activity
{
	//Declare Drawing Target
	protected RelativeLayout drawningTarget;
	// Declare Context
	protected Context cxt;
	// Declare Signatures
	protected Signature sign;
	// Declare ViewPager
	protected ViewPager vpager;
	
	/**
	 * This array sets the page order, its length is the page count, and only its final index
	 * triggers the drawing setup.
	 */
	protected int []inputImages={
			R.drawable.eng6,
			R.drawable.s1_1,
			R.drawable.s1_1,
			};
	
	// Declare Navigation Buttons
	protected Button back,next,clear;
	protected int pos;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.static_page);
		
		cxt=this;
		// The view fields are filled first, because the listeners and the adapter below
		// dereference them.
		initiateItems();
		
		//Back
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hide();
				vpager.setCurrentItem(0);
				vpager.getAdapter().notifyDataSetChanged();
				Intent i = new Intent(Static_page3.this,Screen2.class);
				startActivity(i);
				finish();
								
			}
		});
		
		// Next
		next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(Static_page3.this, "NEXT", Toast.LENGTH_SHORT).show();
				Intent i = new Intent(Static_page3.this,Screen2_1.class);
				startActivity(i);
				finish();
				
			}
		});
		
		// Clear
		
		clear.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clear becomes visible only after the last page has set sign, and an invisible
				// button takes no clicks, so sign is non-null here.
				sign.clear();	
				
			}
		});
		
		vpager.setAdapter(new PagerAdapter()
		{
			@Override
			public boolean isViewFromObject(View view, Object object)
			{
				// instantiateItem returns the inflated page layout itself as its key, so a page
				// matches its object by identity.
				return view == object;
			}
			
			@Override
			public int getCount()
			{
				return inputImages.length;
			}
			
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) 
			{
				// The object is that same layout, so it can be cast to View and removed directly.
				container.removeView((View)object);
			}

			@Override
			public Object instantiateItem(ViewGroup container,
					int position)
			{
				LayoutInflater inflater=(LayoutInflater)cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View layout=inflater.inflate(R.layout.item, null);
				ImageView iv=(ImageView)layout.findViewById(R.id.iv);
				iv.setImageResource(inputImages[position]);
				Log.v("Pos", position+"");
				// The pager also builds the page next to the current one, so this can run before
				// the user reaches the last page; a rebuild keeps the one Signature and its strokes.
				if((position+1)==inputImages.length){
					if(sign==null) sign = new Signature(Static_page3.this,null,Color.RED);
					if(sign.getParent()==null) drawningTarget.addView(sign);
					next.setVisibility(View.VISIBLE);
					clear.setVisibility(View.VISIBLE);
					back.setVisibility(View.VISIBLE);
				}
				else{
					next.setVisibility(View.INVISIBLE);
					clear.setVisibility(View.INVISIBLE);
					back.setVisibility(View.INVISIBLE);
				}
				container.addView(layout, 0);
				return layout;
			}
			
		});
		
		
		
		
	}
	private void initiateItems()
	{
		drawningTarget=(RelativeLayout)findViewById(R.id.drawningTarget);
		vpager=(ViewPager)findViewById(R.id.vpager);
		back=(Button)findViewById(R.id.back);
		next=(Button)findViewById(R.id.next);
		clear=(Button)findViewById(R.id.clear);
	}
	
	protected void hide()
	{
		next.setVisibility(View.INVISIBLE);
		clear.setVisibility(View.INVISIBLE);
		back.setVisibility(View.INVISIBLE);
		drawningTarget.removeView(sign);
	}

}
