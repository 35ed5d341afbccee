/*
 * A TextView that lets a caller register an onMeasureListener, while measuring itself is left to
 * TextView.
 */
package com.evvilio.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class CallbackTextView extends TextView {

	private onMeasureListener mListener;

	public CallbackTextView(Context context) {
		super(context);
	}

	public CallbackTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CallbackTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measures exactly as TextView does.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Replaces any listener set before; null clears it.
	 */
	public void setOnMeasureListener(onMeasureListener l) {
		this.mListener = l;
	}

	public interface onMeasureListener {
		/**
		 * Receives the view that was measured.
		 */
		public void onMeasured(View view);
	}
}
