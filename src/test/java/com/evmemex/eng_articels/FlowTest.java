/*
 * Robolectric tests that walk the page flow. Each test opens one page with open, checks its
 * background and button visibility, and uses click to read which page a button starts. The tests
 * drive the pager to its last page and draw on it with stroke. They then count exact-colour pixels
 * with pixels and count. SketchTest reuses these static helpers.
 */
package com.evmemex.eng_articels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evmemex.eng_sign.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The pages of the flow, as the app starts and joins them. */
@RunWith(RobolectricTestRunner.class)
public class FlowTest {

	/** Starts an activity, lets its layout run, and returns it. */
	static <T extends Activity> T open(Class<T> page) {
		// setup() takes the activity through create, start and resume and makes it visible.
		T activity = Robolectric.buildActivity(page).setup().get();
		// Running the queued main-thread work lets layout finish, so views have real sizes for
		// stroke and pixels.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Clicks a view and returns the page that the click started; checks that it finished its own. */
	static String click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Every button in the flow is expected to finish its own page as it starts the next.
		assertTrue(activity.isFinishing());
		// Returns the class name so callers can compare it with Class.getName().
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** Draws a stroke by touch across the middle of the view, at the given height. */
	static void stroke(View view, float y) {
		int w = view.getWidth();
		// The touch runs from a quarter to three quarters of the width at a fixed height; for a
		// width of 400 that is x 100, 200, 300.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w / 4f, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, w / 2f, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, w * 3 / 4f, y, 0));
	}

	/** Counts the pixels of that colour when the view is drawn. */
	static int pixels(View view, int color) {
		// Width and height must be non-zero, which is why pages are opened with layout run;
		// ARGB_8888 keeps each pixel as a full colour int comparable with Color constants.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return count(bitmap, color);
	}

	static int count(Bitmap bitmap, int color) {
		int[] all = new int[bitmap.getWidth() * bitmap.getHeight()];
		// The stride is the bitmap width, so the rows fill the array end to end.
		bitmap.getPixels(all, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		int n = 0;
		for (int pixel : all) {
			// Only exact matches count, so blended anti-aliased edge pixels are left out and the
			// tests check for more than zero.
			if (pixel == color) n++;
		}
		return n;
	}

	static int background(Activity activity) {
		// Gives the drawable resource the background was made from, so tests can compare it with
		// R.drawable ids.
		return shadowOf(activity.findViewById(R.id.drawningTarget).getBackground()).getCreatedFromResId();
	}

	@Test
	public void launcherOpensScreen2WhichLeadsToThePager() throws Exception {
		// Limiting the launcher query to this package finds only this app's entry points.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
		assertEquals(1, found.size());

		// The launcher activity is loaded by name, so the test follows whatever the manifest
		// declares.
		Activity screen = open(Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class));
		assertTrue(screen instanceof Screen2);
		assertEquals(R.drawable.eng1, background(screen));
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.back).getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.clear).getVisibility());
		assertEquals(Static_page3.class.getName(), click(screen, R.id.next));
	}

	@Test
	public void pagerAddsTheDrawingOnItsLastPage() {
		// The first pager page starts with an empty drawing area and Next hidden.
		Static_page3 page = open(Static_page3.class);
		ViewGroup target = page.findViewById(R.id.drawningTarget);
		assertEquals(0, target.getChildCount());
		assertEquals(View.INVISIBLE, page.findViewById(R.id.next).getVisibility());

		// Item 2 is the third and last page.
		page.vpager.setCurrentItem(2);
		// Idling lets the page change take effect before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, page.vpager.getCurrentItem());
		assertEquals(1, target.getChildCount());
		assertTrue(target.getChildAt(0) instanceof Signature);
		for (int id : new int[]{R.id.next, R.id.clear, R.id.back}) {
			assertEquals(View.VISIBLE, page.findViewById(id).getVisibility());
		}

		assertEquals(Screen2_1.class.getName(), click(page, R.id.next));
		// Leaving by Next also shows a NEXT toast.
		assertEquals("NEXT", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pagerBackRemovesTheDrawing() {
		Static_page3 page = open(Static_page3.class);
		page.vpager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup target = page.findViewById(R.id.drawningTarget);

		assertEquals(Screen2.class.getName(), click(page, R.id.back));
		// The same target view is checked after the click, so the drawing is removed from it and
		// not only hidden.
		assertEquals(0, target.getChildCount());
		assertEquals(View.INVISIBLE, page.findViewById(R.id.next).getVisibility());
	}

	@Test
	public void strokesDrawInTheBrushColourAndClearRemovesThem() {
		Static_page3 page = open(Static_page3.class);
		page.vpager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();

		// The stroke is drawn before leaving the last page, so the checks below show whether it
		// survives the rebuild.
		stroke(page.sign, 40);
		// Going back two pages and forward again makes the pager build its last page once more.
		page.vpager.setCurrentItem(0, false);
		page.vpager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup target = page.findViewById(R.id.drawningTarget);
		// The rebuilt page still holds a single drawing view, not a second copy.
		assertEquals(1, target.getChildCount());
		// Red pixels show the earlier stroke is still drawn after the rebuild.
		assertTrue(pixels(target, Color.RED) > 0);
		page.findViewById(R.id.clear).performClick();
		assertEquals(0, pixels(target, Color.RED));
	}

	@Test
	public void middlePagesLeadToTheirNeighbours() {
		Screen2_1 screen = open(Screen2_1.class);
		assertEquals(R.drawable.eng7, background(screen));
		assertEquals(Static_page5.class.getName(), click(screen, R.id.next));
		// A fresh Screen2_1 is opened because the click above finished the first one.
		assertEquals(Static_page3.class.getName(), click(open(Screen2_1.class), R.id.back));

		Static_page5 pager = open(Static_page5.class);
		// Two pages, one for each s2 picture that Static_page5 sets.
		assertEquals(2, pager.vpager.getAdapter().getCount());
		assertEquals(Sketch.class.getName(), click(pager, R.id.next));
		assertEquals(Screen2_1.class.getName(), click(open(Static_page5.class), R.id.back));
	}

	@Test
	public void finalScreenShowsEng8WithItsButtonsHidden() {
		// Opened directly, FinalActivity shows eng8 with all three buttons hidden; Screen2 builds
		// on it and makes Next visible itself.
		FinalActivity screen = open(FinalActivity.class);
		assertEquals(R.drawable.eng8, background(screen));
		for (int id : new int[]{R.id.next, R.id.clear, R.id.back}) {
			assertEquals(View.INVISIBLE, screen.findViewById(id).getVisibility());
		}
	}
}
