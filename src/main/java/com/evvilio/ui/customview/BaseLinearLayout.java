/*
 * A LinearLayout that passes intercepted touch events to a GestureDetector and finishes the
 * attached activity when a rightward fling is found. fling also separates out leftward flings past
 * their own distance threshold. Unlike the frame variant, onFling returns false and no touch
 * listener is attached, so detection relies only on the intercept hook and setActivity must be
 * called before anything finishes.
 */
package com.evvilio.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.evvilio.R;

public class BaseLinearLayout extends LinearLayout {

	protected GestureDetector mGestureDetector;
	
	/**
	 * Minimum rightward travel in pixels.
	 */
	public final int VERTICAL_MIN_DISTANCE = 50;
	/**
	 * Largest vertical drift in pixels for the rightward case.
	 */
	public final int VERTICAL_MAX_DESGEE = 100;
	
	/**
	 * Minimum leftward travel in pixels for the else branch.
	 */
	public static final int VERTICAL_MIN_DISTANCE_R = 50;
	public static final int VERTICAL_MAX_DESGEE_R = 200;
	
	private final int minVelocity = 0;
	
	private Activity mMainActivity;
	
	private OnForwardLeftListener mOnForwardLeftListener;
	
	public BaseLinearLayout(Context context) {
		super(context);
		init();
	}

	public BaseLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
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
				// Returning false keeps onInterceptTouchEvent false, so children keep the gesture
				// while the detector still sees each intercepted event.
				return false;
			}
			
			@Override
			public boolean onDown(MotionEvent event) {
				return false;
			}
		});
	};
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return mGestureDetector.onTouchEvent(ev);
	}
	
	public void setActivity(Activity activity){
		this.mMainActivity = activity;
	}
	
	protected void fling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){
		if(e1 == null || e2 == null){
			return;
		}
		
		float deltaY = e2.getY() - e1.getY();
		float deltaX = e2.getX() - e1.getX();
		
		// The reversed deltas are positive when the finger moves up or left.
		float deltaYRevert = e1.getY() - e2.getY();
		float deltaXRevert = e1.getX() - e2.getX();
		
		
		// Example: x from 300 to 360 with y drift 40 finishes the activity; x from 300 to 200
		// gives deltaXRevert 100 > 50 and enters the else branch.
		if (deltaX > VERTICAL_MIN_DISTANCE && Math.abs(velocityX) > minVelocity && Math.abs(deltaY) < VERTICAL_MAX_DESGEE) {
			finishWithSlideOutFromRight();
		} else if(deltaXRevert > VERTICAL_MIN_DISTANCE_R && Math.abs(velocityX) > minVelocity){
			
			Math.abs(deltaYRevert);
		}
	}
	
	/**
	 * Public, so outside code can trigger the same finish and animation.
	 */
	public void finishWithSlideOutFromRight(){
		if(mMainActivity != null){
			mMainActivity.finish();
			mMainActivity.overridePendingTransition(0, R.anim.umeng_fb_slide_out_from_right);
		}
	}

	public void setOnForwardLeftListener(OnForwardLeftListener listener){
		this.mOnForwardLeftListener = listener;
	}
	
	public interface OnForwardLeftListener{
		public void onForwardLeft();
	}
}
