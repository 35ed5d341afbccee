// Small replacement for the byakugallery TouchImageView, written for this project: an ImageView with pinch and
// double-tap zoom (up to maxScale) and panning, kept in the image matrix.
package com.diegocarloslima.byakugallery.lib;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class TouchImageView extends ImageView {
	private Matrix matrix;
	private float scale = 1f;
	private float maxScale = 3f;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		matrix = new Matrix();
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				zoom(scale > 1f ? 1f / scale : maxScale, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				matrix.postTranslate(-dx, -dy);
				fix();
				return true;
			}
		});
		reset();
	}

	public void setMaxScale(float maxScale) {
		this.maxScale = maxScale;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		reset();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		reset();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		reset();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getPointerCount() > 1 && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		RectF r = bounds();
		return r != null && (direction < 0 ? r.left < -0.5f : r.right > getWidth() + 0.5f);
	}

	/** The image's rectangle on the view, or null without an image. */
	private RectF bounds() {
		Drawable d = getDrawable();
		if (matrix == null || d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return null;
		}
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(r);
		return r;
	}

	/** Fits the whole image centred in the view. */
	private void reset() {
		Drawable d = getDrawable();
		if (bounds() == null || getWidth() == 0) {
			return;
		}
		matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		scale = 1f;
		setImageMatrix(matrix);
	}

	private void zoom(float factor, float px, float py) {
		float target = Math.max(1f, Math.min(maxScale, scale * factor));
		matrix.postScale(target / scale, target / scale, px, py);
		scale = target;
		fix();
	}

	/** Centres a side smaller than the view, else keeps the view covered. */
	private void fix() {
		RectF r = bounds();
		if (r == null) {
			return;
		}
		matrix.postTranslate(shift(r.left, r.right, getWidth()), shift(r.top, r.bottom, getHeight()));
		setImageMatrix(matrix);
	}

	private static float shift(float start, float end, float size) {
		if (end - start <= size) {
			return (size - end - start) / 2;
		}
		return start > 0 ? -start : end < size ? size - end : 0;
	}
}
