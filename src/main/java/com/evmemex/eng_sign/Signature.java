package com.evmemex.eng_sign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Drawing view: each touch draws a stroke along the finger in the brush colour. A new brush
 * applies to later strokes only, so every stroke keeps the paint it was drawn with.
 */
public class Signature extends View {

	/**
	 * Insertion order keeps drawing order: a later stroke always paints over an earlier one it
	 * crosses.
	 */
	private final Map<Path, Paint> strokes = new LinkedHashMap<Path, Paint>();
	private Path current;
	private int color;

	public Signature(Context context, AttributeSet attrs, int color) {
		super(context, attrs);
		this.color = color;
	}

	public void changeBrush(int color) {
		this.color = color;
	}

	/**
	 * The brush colour is kept for the next stroke.
	 */
	public void clear() {
		strokes.clear();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Map.Entry<Path, Paint> stroke : strokes.entrySet()) {
			canvas.drawPath(stroke.getKey(), stroke.getValue());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new Paint per stroke, so a later changeBrush leaves existing strokes in their
			// colour.
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(color);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeWidth(8f);
			current = new Path();
			current.moveTo(x, y);
			strokes.put(current, paint);
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			current.lineTo(x, y);
			break;
		// Other actions, such as a cancel, are not consumed and cause no redraw.
		default:
			return false;
		}
		invalidate();
		return true;
	}
}
