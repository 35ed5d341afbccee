/*
 * A FrameLayout that watches touches for a rightward fling and, on one, finishes the attached
 * activity with a slide-out animation. Events reach a GestureDetector both through the intercept
 * hook and through the layout's own touch listener; only onFling acts, passing to fling, which
 * checks distance and vertical drift. setActivity must be called first, otherwise a fling does
 * nothing.
 */
package com.evvilio.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evvilio.R;

public class BaseFrameLayout extends FrameLayout {

	protected GestureDetector mGestureDetector;
	
	/**
	 * Minimum rightward travel in pixels for a fling to count.
	 */
	private final int VERTICAL_MIN_DISTANCE = 50;
	/**
	 * Largest vertical drift in pixels allowed during that fling.
	 */
	private final int VERTICAL_MAX_DESGEE = 100;
	
	/**
	 * With 0, any nonzero horizontal velocity passes.
	 */
	private final int minVelocity = 0;
	
	private Activity mMainActivity;
	
	public BaseFrameLayout(Context context) {
		super(context);
		init();
	}

	public BaseFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public BaseFrameLayout(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init();
	}
	
	private void init(){
		mGestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
			
			@Override
			public boolean onSingleTapUp(MotionEvent event) {
				return false;
			}
			
			@Override
			public void onShowPress(MotionEvent event) {
				
			}
			
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
					float distanceY) {
				return false;
			}
			
			@Override
			public void onLongPress(MotionEvent event) {
			}
			
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
					float velocityY) {
				fling(e1, e2, velocityX, velocityY);
				// Returning true marks the fling consumed, which makes the detector return true.
				return true;
			}
			
			@Override
			public boolean onDown(MotionEvent event) {
				return false;
			}
		});

		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Feeds touches that reach this layout itself into the same detector.
				return mGestureDetector.onTouchEvent(event);
			}

		});
	};
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returns true only when the detector reports a consumed fling, and then the gesture is
		// taken from the children.
		return mGestureDetector.onTouchEvent(ev);
	}
	
	public void setActivity(Activity activity){
		this.mMainActivity = activity;
	}
	
	protected void fling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){
		// The fling's start event can be null; then nothing happens.
		if(e1 == null || e2 == null){
			return;
		}
		
		float deltaY = e2.getY() - e1.getY();
		
		// Example: a move from x 100 to 180 with y drift 30 passes (80 > 50, 30 < 100); the same
		// move with drift 120 does not.
		if (e2.getX() - e1.getX() > VERTICAL_MIN_DISTANCE && Math.abs(velocityX) > minVelocity && Math.abs(deltaY) < VERTICAL_MAX_DESGEE) {
			finishWithSlideOutFromRight();
		}
	}
	
	protected void finishWithSlideOutFromRight(){
		// Without an activity set, nothing happens.
		if(mMainActivity != null){
			mMainActivity.finish();
			// Enter animation 0 means none, so only the exit slide plays.
			mMainActivity.overridePendingTransition(0, R.anim.umeng_fb_slide_out_from_right);
		}
	}
}
