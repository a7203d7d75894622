/*
 * Shows the main layout as a closing screen: the drawing area gets a fixed background image and
 * the back, clear and next buttons are hidden, so nothing here leads onward.
 */
package com.evmemex.eng_articels;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class FinalActivity extends Activity {

	//initialize drawing area
	protected RelativeLayout drawningTarget;
	protected Button Next,back,clear;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		drawningTarget = (RelativeLayout)findViewById(R.id.drawningTarget);
		drawningTarget.setBackgroundResource(R.drawable.eng8);
		back=(Button)findViewById(R.id.back);
		clear = (Button)findViewById(R.id.clear);
		// An invisible button keeps its place in the layout but takes no clicks.
		clear.setVisibility(View.INVISIBLE);
		back.setVisibility(View.INVISIBLE);
		Next=(Button)findViewById(R.id.next);
		Next.setVisibility(View.INVISIBLE);
	}

}
