/*
 * Shows the eng7 picture and joins the first pager to the second: Next opens Static_page5 and Back
 * returns to Static_page3, and each click closes this page.
 */
package com.evmemex.eng_articels;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Picture page between the two pagers: shows eng7.
 */
public class Screen2_1 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they find no views.
		setContentView(R.layout.activity_screen2_1);

		findViewById(R.id.drawningTarget).setBackgroundResource(R.drawable.eng7);
		findViewById(R.id.next).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Screen2_1.this,Static_page5.class);
				startActivity(i);
				// Finishing here means moving on replaces this page rather than stacking it under
				// the next one.
				finish();
			}
		});
		findViewById(R.id.back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Screen2_1.this,Static_page3.class);
				startActivity(i);
				finish();
			}
		});
	}

}
