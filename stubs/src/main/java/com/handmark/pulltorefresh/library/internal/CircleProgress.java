// Addition to the PullToRefresh library, written for this project: a view drawing an arc of the given percentage
// of a circle (spun by Utils.getRotateAnimation while loading).
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private float percent;

	public CircleProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
		paint.setColor(Color.GRAY);
	}

	public void setMainProgress(float percent) {
		this.percent = percent;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float half = paint.getStrokeWidth() / 2;
		oval.set(getPaddingLeft() + half, getPaddingTop() + half, getWidth() - getPaddingRight() - half,
				getHeight() - getPaddingBottom() - half);
		canvas.drawArc(oval, -90, 360 * percent / 100, false, paint);
	}
}
