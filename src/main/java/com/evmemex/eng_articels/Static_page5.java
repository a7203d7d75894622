/*
 * Reuses the Static_page3 pager with two s2 pictures and sends Next to Sketch and Back to
 * Screen2_1, closing this page each time.
 */
package com.evmemex.eng_articels;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Second picture pager: Static_page3 with the s2 pictures, between Screen2_1 and Sketch.
 */
public class Static_page5 extends Static_page3 {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the inherited setup pages these two pictures; the flow test
		// expects a count of 2.
		inputImages = new int[]{
				R.drawable.s2_1,
				R.drawable.s2_2,
				};
		super.onCreate(savedInstanceState);

		// Set after super.onCreate, so these listeners replace any the parent put on the same
		// buttons.
		next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Static_page5.this,Sketch.class);
				startActivity(i);
				finish();
			}
		});
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Static_page5.this,Screen2_1.class);
				startActivity(i);
				finish();
			}
		});
	}

}
