/*
 * Robolectric tests for the Sketch page, built on the FlowTest helpers. One test checks that brush
 * choices colour only later strokes and that eraser and clear hide what was drawn. Another checks
 * that saving writes the drawing area as a PNG under a temporary folder and keeps earlier files. A
 * third checks where Next and Back lead.
 */
package com.evmemex.eng_articels;

import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;
import static android.graphics.Color.WHITE;
import static com.evmemex.eng_articels.FlowTest.click;
import static com.evmemex.eng_articels.FlowTest.count;
import static com.evmemex.eng_articels.FlowTest.open;
import static com.evmemex.eng_articels.FlowTest.pixels;
import static com.evmemex.eng_articels.FlowTest.stroke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;

/** The Sketch page as the flow opens it. */
@RunWith(RobolectricTestRunner.class)
public class SketchTest {

	/**
	 * A fresh folder for each test, deleted afterwards.
	 */
	@Rule
	public TemporaryFolder storage = new TemporaryFolder();

	@Test
	public void brushesColourLaterStrokesAndEraseAndClearHideThem() {
		Sketch sketch = open(Sketch.class);
		// This first stroke comes out red, the default brush colour.
		stroke(sketch.sign, 20);
		sketch.findViewById(R.id.green).performClick();
		assertEquals("Colour brush selected", ShadowToast.getTextOfLatestToast());
		// A different height keeps the green stroke apart from the red one at 20.
		stroke(sketch.sign, 60);
		assertTrue(pixels(sketch.sign, RED) > 0);
		assertTrue(pixels(sketch.sign, GREEN) > 0);

		sketch.findViewById(R.id.erase).performClick();
		assertEquals("Eraser selected", ShadowToast.getTextOfLatestToast());
		// The eraser stroke retraces the red one at height 20 exactly, so it covers every red
		// pixel with white.
		stroke(sketch.sign, 20);
		assertEquals(0, pixels(sketch.sign, RED));
		assertTrue(pixels(sketch.sign, WHITE) > 0);

		sketch.findViewById(R.id.clear).performClick();
		// After clear, neither the green stroke nor the white eraser stroke is drawn.
		assertEquals(0, pixels(sketch.sign, GREEN) + pixels(sketch.sign, WHITE));
	}

	@Test
	public void saveWritesTheDrawingAreaAsPngAndKeepsEarlierOnes() throws Exception {
		// The field is static, and the change at the end of this test still takes effect, so it is
		// read at each save.
		Sketch.strpath = storage.getRoot().getPath();
		Sketch sketch = open(Sketch.class);
		stroke(sketch.sign, 20);

		sketch.findViewById(R.id.save).performClick();
		assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
		File first = new File(storage.getRoot(), "chick/letterS1.png");
		Bitmap saved;
		try (InputStream in = new FileInputStream(first)) {
			saved = BitmapFactory.decodeStream(in);
		}
		View area = sketch.findViewById(R.id.rl);
		// The image is the size of the rl area, so it holds the whole drawing area.
		assertEquals(area.getWidth(), saved.getWidth());
		assertEquals(area.getHeight(), saved.getHeight());
		// The corner lies outside the stroke, so it shows the white background.
		assertEquals(WHITE, saved.getPixel(0, 0));
		assertTrue(count(saved, RED) > 0);

		sketch.findViewById(R.id.save).performClick();
		String[] files = first.getParentFile().list();
		Arrays.sort(files);
		assertEquals(2, files.length);
		// After sorting, the first file comes first because '.' sorts before any digit.
		assertEquals("letterS1.png", files[0]);
		// The second save gets letterS1 followed by digits rather than replacing the first file.
		assertTrue(files[1].matches("letterS1\\d+\\.png"));

		// A file where the folder should be: nothing can be written.
		Sketch.strpath = storage.newFile("full").getPath();
		sketch.findViewById(R.id.save).performClick();
		assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nextAndBackLeaveSketch() {
		// Each check opens a fresh Sketch, because click finishes the page it uses.
		assertEquals(FinalActivity.class.getName(), click(open(Sketch.class), R.id.next));
		assertEquals(Static_page5.class.getName(), click(open(Sketch.class), R.id.back));
	}
}
