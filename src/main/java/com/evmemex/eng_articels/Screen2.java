package com.evmemex.eng_articels;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * First page (the launcher): FinalActivity's main layout with the eng1 picture, where only Next
 * shows, since there is nothing before it and nothing to clear.
 */
public class Screen2 extends FinalActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the eng8 picture that FinalActivity shows; Back and Clear stay hidden as
		// FinalActivity leaves them.
		drawningTarget.setBackgroundResource(R.drawable.eng1);
		Next.setVisibility(View.VISIBLE);
		Next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Screen2.this,Static_page3.class);
				startActivity(i);
				// Finishing keeps this page off the back stack.
				finish();
			}
		});
	}

}
