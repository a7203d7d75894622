/*
 * Runs a drawing screen built around a Signature view placed in the layout. The colour, erase and
 * clear buttons act on that view. Save renders the layout into a bitmap and writes it as a PNG
 * under external storage, then reports the result in a toast. Next and Back open FinalActivity or
 * Static_page5 and finish this activity, so it leaves the back stack.
 */
package com.evmemex.eng_articels;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evmemex.eng_sign.Signature;

import java.io.File;
import java.io.FileOutputStream;

public class Sketch extends Activity {

	// Color Buttons
	protected Button red, brown, green, orange, clear, erase,save,Next,Back;

	// Path
	public static String dirName = "chick";
	/**
	 * This is read once when the class loads and is shared by every instance; saveImage joins it
	 * with dirName to form the target folder.
	 */
	public static String strpath = Environment.getExternalStorageDirectory().toString();
	protected FileOutputStream outStream;
	protected Signature sign;
	protected RelativeLayout paintTarget;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sketch);
		
		paintTarget=(RelativeLayout)findViewById(R.id.rl);
		sign = new Signature(this,null,Color.RED);
		 paintTarget.addView(sign);
		 // initButtons must run first, because initClickListeners attaches listeners to the fields
		 // it fills.
		 initButtons();
		 initClickListeners();
		 Next=(Button)findViewById(R.id.next);
			Next.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(Sketch.this,FinalActivity.class);
					startActivity(i);
					finish();
					
				}
			});
			
			Back=(Button)findViewById(R.id.back);
			Back.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(Sketch.this,Static_page5.class);
					startActivity(i);
					finish();
					
				}
			});
	}

	private void initClickListeners() {
		red.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v)
			{
				toast();
				changeBrush(Color.RED);
			}
		});
		
		brown.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v)
			{
				toast();
				changeBrush(Color.parseColor("#8B4513"));
			}
		});
		
		green.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v)
			{
				toast();
				changeBrush(Color.GREEN);
			}
		});
		
		orange.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v)
			{
				toast();
				changeBrush(Color.parseColor("#FFA500"));
			}
		});
		
		clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v)
			{
				sign.clear();
			}
		});
		
		erase.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v)
			{
				Toast.makeText(Sketch.this, "Eraser selected", Toast.LENGTH_SHORT).show();
				// Erasing uses the same changeBrush path as the colour buttons, passing white, and
				// shows its own toast.
				changeBrush(Color.WHITE);
				
			}
		});
		
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v)
			{
			     paintTarget.setDrawingCacheEnabled(true);
	             // This needs the layout to be measured already, because a zero width or height
	             // makes createBitmap throw.
	             Bitmap returnedBitmap = Bitmap.createBitmap(paintTarget.getWidth(), paintTarget.getHeight(), Bitmap.Config.ARGB_8888);
	             Canvas canvas = new Canvas(returnedBitmap);

	             Drawable bgDrawable =paintTarget.getBackground();
	             // With no background, the bitmap is filled white first, because a new ARGB_8888
	             // bitmap starts fully transparent.
	             if (bgDrawable != null) {
	                 bgDrawable.draw(canvas);
	             } else {
	                 canvas.drawColor(Color.WHITE);
	             }
	             // This draws the layout and its children, including the Signature view, over what
	             // the canvas already holds.
	             paintTarget.draw(canvas);
				Toast.makeText(Sketch.this, saveImage(returnedBitmap) ? "Image saved" : "Image not saved", Toast.LENGTH_SHORT).show();
				paintTarget.setDrawingCacheEnabled(false);
				
			}
		});
	
	}
	protected boolean saveImage(Bitmap bm)
	{
		// mkdir creates only the last folder level and its result is ignored. If the folder is
		// still missing, opening the stream throws and the method returns false.
		File storagePath = new File(strpath+"/"+dirName);
		storagePath.mkdir();
		String filename = "letterS1.png";
		File myImage = new File(storagePath, filename);
		// The first save uses the fixed name. Each later save finds that file present and inserts
		// System.currentTimeMillis() before .png instead.
		if(myImage.exists())
		{
			filename="letterS1"+System.currentTimeMillis()+".png";
			myImage = new File(storagePath, filename);
		}
		try {
			outStream = new FileOutputStream(myImage);
			// PNG is lossless, so the quality value of 100 is ignored; the result of compress
			// becomes the method's result.
			boolean saved = bm.compress(CompressFormat.PNG, 100, outStream);
			outStream.close();
			return saved;
		} catch (Exception e) {
			// Any exception, such as a failed open or close, is logged and returned as false, so
			// the toast says Image not saved.
			e.printStackTrace();
			return false;
		}
	}
	// CHANGE Brush COLOR
	protected void changeBrush(int color)
	{
		sign.changeBrush(color);
	}
	
	protected void toast()
	{
		Toast.makeText(this, "Colour brush selected", Toast.LENGTH_SHORT).show();
	}
	
	// INITIALIZE BUTTONS
	private void initButtons()
	{
		red = (Button)findViewById(R.id.red);
		brown = (Button)findViewById(R.id.brown);
		green = (Button)findViewById(R.id.green);
		orange = (Button)findViewById(R.id.orange);
		clear = (Button)findViewById(R.id.clear);
		erase = (Button)findViewById(R.id.erase);
		save = (Button)findViewById(R.id.save);
	}

}
