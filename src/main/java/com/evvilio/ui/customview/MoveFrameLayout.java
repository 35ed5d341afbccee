/*
 * A day/night switch: a cover view (mLeftView) slides across the layout through translate
 * animations, driven by taps and drags that a GestureDetector reads from onInterceptTouchEvent.
 * mCurrX records where the cover appears, and its two resting ends are 0 and mmw, the layout width
 * minus the cover width. When a drag is released between the ends, a posted Runnable snaps the
 * cover to the nearer end. When a tap or snap animation finishes at an end, the icons, the
 * background and the host activity's theme are updated. The track geometry is measured once, at
 * the first layout, so the child views found in onFinishInflate must exist by then.
 */
package com.evvilio.ui.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.ui.activity.NewsBodyMenuActivity;
import com.evvilio.util.Logger;

public class MoveFrameLayout extends FrameLayout implements Animation.AnimationListener {
  
    /**
     * 当前的X位置
     */
    float mCurrX;
    /**
     * 上一次的X位置
     */
    float mPreX;
    /**
     * 是否有scroll到
     */
    boolean mHasScroll;
    /**
     * 滚动动画
     */
    Animation anim;
    private ImageView mivDayMode, mivNightMode;
    /**
     * The sliding cover. Every animation in this class runs on it, and its measured width sets the
     * track length.
     */
    View mLeftView;
    private View mRightView;
    /**
     * 左侧滑块可移动的最大距离
     */
    float mmw;
    /**
     * 正中间点
     */
    float mMiddlePoint;
    /**
     * 模式图标宽度的一半
     */
    int mImageHalfWidth;
    protected GestureDetector mGestureDetector;
    /**
     * Tap positions left of this value send the cover to 0, and the rest send it to mmw.
     */
    private int mHalfWidth;
    private Handler mHandler;
    /**
     * One reusable Runnable, so that removeCallbacks can drop a pending snap before a new one is
     * posted.
     */
    private AttractsThread mAttractsThread = new AttractsThread();
    /**
     * This may stay null. Theme notifications are then skipped, but the icons and background still
     * change.
     */
    private NewsBodyMenuActivity mNewsBodyMenuActivity;

    public MoveFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MoveFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoveFrameLayout(Context context) {
        super(context);
        init();
    }
    
    public void setNewsBodyMenuActivity(NewsBodyMenuActivity activity) {
        mNewsBodyMenuActivity = activity;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLeftView = findViewById(R.id.ivMoveCoverLeft);
        mRightView = findViewById(R.id.ivMoveCoverRight);
        mivDayMode = (ImageView) findViewById(R.id.ivDayMode);
        mivNightMode = (ImageView) findViewById(R.id.ivNightMode);
        Logger.logDebug((mLeftView == null) + "<------onFinishInflate------------>" + (mRightView == null));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // mmw also works as a not-yet-measured flag, so the geometry is computed only while it is
        // still 0. Example: width 200 and cover width 80 give mmw 120, mMiddlePoint 60 and
        // mHalfWidth 100.
        if (mmw == 0) {
            int w = getMeasuredWidth();
            float w2 = mLeftView.getMeasuredWidth();
            mmw = w - w2;
            mMiddlePoint = (w - w2) / 2;
            mHalfWidth = w / 2;
            Logger.logDebug(mMiddlePoint + "<--------onLayout------------>" + mmw);
            // Half the icon width moves the point where a drag switches the icon highlight. With
            // mMiddlePoint 60 and a 20 px icon, the switch happens past 70.
            mImageHalfWidth = mivDayMode.getDrawable().getMinimumWidth() / 2;

            // In dark mode the cover starts at the right end. Passing the full width w is never
            // below mHalfWidth, so move takes its right branch, and a duration of 0 applies it at
            // once.
            if (MyApplication.getInstance().isDarkMode()) {
                move(w, 0);
            }
        }
    }

    private void init() {
        mCurrX = 0;
        mHandler = new Handler();
        mGestureDetector = new GestureDetector(getContext(),
                new GestureDetector.OnGestureListener() {
                    
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        Logger.logDebug(mCurrX+"<-------------onSingleTapUp------------>" + e.getX());
                        // A tap sends the cover to the end of whichever half was tapped, over 300
                        // ms, and the animation end then triggers the theme update.
                        move(e.getX(), 300);
                        return false;
                    }

                    @Override
                    public void onShowPress(MotionEvent e) {
                        Logger.logDebug("onShowPress------------>");
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
                        // This flag is set before the null checks, so a finger-up after any scroll
                        // makes onInterceptTouchEvent snap the cover or apply the theme.
                        mHasScroll = true;
                        if (e1 == null || e2 == null || mLeftView == null) {
                            return false;
                        }
                        // x is the total finger travel since touch-down, not the per-event
                        // distanceX delta.
                        float x = e2.getX() - e1.getX();
                        // A running tap or snap animation is cancelled so the drag takes over from
                        // the current mCurrX.
                        if (anim!=null) {
                            anim.cancel();
                            anim = null;
                        }
                        Logger.logDebug(mCurrX+"<-----onScroll------------>" + x);
                        if (x > -1) {
                            // The position is clamped at the right end, so dragging 150 px on a
                            // track of 120 leaves x at 120.
                            if (x >= mmw) {
                                x = mmw;
                            } else if (x < -1) {
                                x = 0;
                            }
                            
                            // When the finger is more than 50 px behind the thumb, the drag is
                            // taken relative to the thumb's position at touch-down. Example:
                            // mPreX 100 and x 20 give 120, still within an mmw of 120.
                            if (mCurrX-x>50) {
                                x+=mPreX;
                                if (x>mmw) {
                                    x = mmw;
                                }
                            }
                            
                            // The icons follow the position before this step. Past mMiddlePoint
                            // plus half the icon width, night is highlighted.
                            if (mCurrX>(mMiddlePoint+mImageHalfWidth)) {
                                setImage(false, true);
                            } else {
                                setImage(true, false);
                            }
                            // A zero duration with fillAfter makes the cover jump to x at once, so
                            // it follows the finger.
                            anim = moveAnimation(mCurrX, x,0);
                            mLeftView.clearAnimation();
                            mLeftView.startAnimation(anim);
                            mCurrX = x;
                        } else {
                            // A leftward drag is measured from the touch-down position. mPreX 120
                            // and 30 px of travel give 90, and anything below -1 is set to 0.
                            x = mPreX-Math.abs(x);
                            if (x<-1) {
                                x = 0;
                            }
                            anim = moveAnimation(mCurrX, x,0);
                            mLeftView.clearAnimation();
                            mLeftView.startAnimation(anim);
                            mCurrX = x;
                        }
                        return false;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        Logger.logDebug("onLongPress------------>");
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2,
                            float velocityX, float velocityY) {
                        Logger.logDebug("onFling------------>"+mCurrX);
                        return false;
                    }

                    @Override
                    public boolean onDown(MotionEvent e) {
                        // The start position is saved for onScroll, and the scroll flag is reset
                        // so a plain tap does not trigger snapping on release.
                        mPreX = mCurrX;
                        mHasScroll = false;
                        return false;
                    }
                });
    }

    /**
     * Each animation starts at the caller's mCurrX and keeps its end state through fillAfter. The
     * cover's layout position never moves, so mCurrX is the only record of where it appears.
     */
    final Animation moveAnimation(float fromX, float toX, int duration) {
        AnimationSet animationSet = new AnimationSet(false);
        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX,
                0, 0);
        translateAnimation.setDuration(duration);
        animationSet.addAnimation(translateAnimation);
        animationSet.setFillAfter(true);
        animationSet.setFillEnabled(true);
        return animationSet;
    }

    /**
     * Exactly one of the day and night icons is given its focus drawable, according to the two
     * flags.
     */
    final void setImage(boolean isFocusedOnDayMode, boolean isFocusedOnNightMode) {
        mivDayMode.setImageResource(isFocusedOnDayMode ? R.drawable.icon_day_mode_focus : R.drawable.icon_day_mode_unfocus);
        mivNightMode.setImageResource(isFocusedOnNightMode ? R.drawable.icon_night_mode_focus : R.drawable.icon_night_mode_unfocus);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger.logDebug("onInterceptTouchEvent------->"+ev.getAction());
        // When a dragged finger lifts between the ends, a snap is posted. When it lifts at an end,
        // no animation will run, so the theme is applied here directly.
        if (mHasScroll && ev.getAction() == MotionEvent.ACTION_UP) {
            if (mCurrX != 0 && mCurrX != mmw) {
                // Any pending snap is removed first, so only one snap runs after each release.
                mHandler.removeCallbacks(mAttractsThread);
                mHandler.postDelayed(mAttractsThread, 0);
            } else {
                setImagetAndNotify();
            }
        }

        // The detector's result is returned as the intercept decision. Because the callbacks above
        // return false, this layout does not claim the touch for itself.
        return mGestureDetector.onTouchEvent(ev);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Only move and AttractsThread attach this listener. Drag animations do not, so the theme
     * changes after a tap or snap finishes.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        setImagetAndNotify();
    }
    
    /**
     * The comparisons are exact, so a cover left between 0 and mmw changes neither the icons, the
     * background nor the theme.
     */
    private void setImagetAndNotify() {
        if (mCurrX == 0) {
            setImage(true, false);
            if (mNewsBodyMenuActivity != null) {
                mNewsBodyMenuActivity.switchTheme(false);
            }
            setBackgroundResource(R.drawable.double_a_corners_all);
        } else if (mCurrX == mmw) {
            setImage(false, true);
            if (mNewsBodyMenuActivity != null) {
                mNewsBodyMenuActivity.switchTheme(true);
            }
            setBackgroundResource(R.drawable.double_a_dark_corners_all);
        }
    }
    
    /**
     * x is compared with mHalfWidth to pick an end, and d is the duration in milliseconds. If the
     * cover is already at that end, no animation is started and no listener fires.
     */
    final void move(float x, int d) {
        if (anim!=null) {
            anim.cancel();
            anim = null;
        }
        if (x<mHalfWidth) {//左边有效
            if (mCurrX>0) {
                Logger.logDebug("toLeft------------>");
                anim = moveAnimation(mCurrX, 0,d);
                mCurrX = 0;
            } else {
                Logger.logDebug("toLeft------------>STOP");
            }
        } else {//右边有效
            if (mCurrX<mmw) {
                Logger.logDebug("toRight------------>");
                anim = moveAnimation(mCurrX, mmw,d);
                mCurrX = mmw;
            } else {
                Logger.logDebug("toRight------------>STOP");
            }
        }
        if (anim!=null) {
            anim.setAnimationListener(this);
            mLeftView.clearAnimation();
            mLeftView.startAnimation(anim);
        }
    }

    
    /**
     * Snaps the cover to the nearer end over 300 ms. Example: with mMiddlePoint 60, mCurrX 59 goes
     * to 0 and mCurrX 60 goes to mmw.
     */
    final class AttractsThread implements Runnable {
        @Override
        public void run() {
            if (anim!=null) {
                anim.cancel();
                anim = null;
            }
            
            if (mCurrX < mMiddlePoint) {
              anim = moveAnimation(mCurrX, 0,300);
              anim.setAnimationListener(MoveFrameLayout.this);
              mCurrX = 0;
            } else {
              anim = moveAnimation(mCurrX, mmw,300);
              anim.setAnimationListener(MoveFrameLayout.this);
              mCurrX = mmw;
            }
            mLeftView.clearAnimation();
            mLeftView.startAnimation(anim);
        }
    }
}
