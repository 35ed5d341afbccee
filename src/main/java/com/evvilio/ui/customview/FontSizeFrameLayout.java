/*
 * Three-stop font size slider. A cover view is translated horizontally to offset 0, one third of
 * the width, or the far right, matching "S", "M" and "L". A tap goes through the GestureDetector
 * to move, which snaps to the tapped zone with a 300 ms animation. A drag is followed by onScroll
 * with zero-length animations. On release after a drag, onInterceptTouchEvent either reports at
 * once or posts AttractsThread to snap to the nearest stop. Snapping animations end in
 * setImagetAndNotify. mCurrX alone records the cover's position, because animations never change
 * its layout.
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
import com.evvilio.util.Logger;
import com.evvilio.ui.activity.NewsBodyMenuActivity;

public class FontSizeFrameLayout extends FrameLayout implements Animation.AnimationListener
{
  View mLeftView;

  /**
   * Current horizontal translation of the cover in pixels. It is set to each animation's target as
   * soon as that animation starts.
   */
  float mCurrX;

  /**
   * Rightmost translation, equal to layout width minus cover width. It stays zero until the first
   * layout, which onLayout uses as a one-time setup guard.
   */
  float mMaxOffset;

  boolean mHasScroll;

  protected GestureDetector mGestureDetector;

  /**
   * Translation at touch down; onScroll measures drags relative to it.
   */
  float mPreX;

  private float mMiddlePoint;

  private Handler mHandler;

  /**
   * Runnable posted on mHandler that snaps the cover to a stop. With width 900 and mLeft 150, a
   * cover at 100 goes to 0, one at 200 goes to 300, and one at 500 goes to the right end.
   * mNotifyMainActivity keeps whatever value the last move call gave it.
   */
  final class AttractsThread implements Runnable
  {
    @Override
    public void run()
    {
      if (anim != null)
      {
        anim.cancel();
        anim = null;
      }
      Logger.logDebug("AttractsThread----------->" + mCurrX);

      if (mCurrX < mLeft)
      {
        anim = moveAnimation(mCurrX, 0, 300);
        anim.setAnimationListener(FontSizeFrameLayout.this);
        mCurrX = 0;
      }
      else if (mCurrX >= mLeft && mCurrX <= mMedium)
      {
        anim = moveAnimation(mCurrX, mOneThirdWidth, 300);
        anim.setAnimationListener(FontSizeFrameLayout.this);
        mCurrX = mOneThirdWidth;
      }
      else
      {
        anim = moveAnimation(mCurrX, mMaxOffset, 300);
        anim.setAnimationListener(FontSizeFrameLayout.this);
        mCurrX = mMaxOffset;
      }
      
      // Clearing first ends the previous fill-after animation before the new one starts from the
      // old mCurrX.
      mLeftView.clearAnimation();
      mLeftView.startAnimation(anim);
    }
  }

  private AttractsThread mAttractsThread = new AttractsThread();

  /**
   * Release boundary for "S": half of one third of the width, plus mImageHalfWidth.
   */
  float mLeft;

  private ImageView mivSmall;
  private ImageView mivMedium;
  private ImageView mivLarge;

  private float mMedium;

  public FontSizeFrameLayout(Context context)
  {
    super(context);
    init();
  }

  private int mHalfWidth;

  private int mImageHalfWidth;

  public FontSizeFrameLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }

  public FontSizeFrameLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init();
  }

  private NewsBodyMenuActivity mNewsBodyMenuActivity;

  /**
   * Set by each move: whether its end reports the new size to the activity or only shows it.
   */
  private boolean mNotifyMainActivity;

  public void setNewsBodyMenuActivity(NewsBodyMenuActivity activity)
  {
    mNewsBodyMenuActivity = activity;
  }

  /**
   * Translation of the "M" stop.
   */
  float mOneThirdWidth;

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    mLeftView = findViewById(R.id.ivMoveCoverLeft2);

    mivSmall = (ImageView) findViewById(R.id.ivFontSizeSmall);
    mivMedium = (ImageView) findViewById(R.id.ivFontSizeMedium);
    mivLarge = (ImageView) findViewById(R.id.ivFontSizeLarge);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    // Geometry is set up once. With width 900 and a 300 px cover: mMaxOffset 600, mMiddlePoint
    // 300, mHalfWidth 450, mOneThirdWidth 300, mLeft 150 + mImageHalfWidth. measuredWidth / 3 uses
    // integer division, so a width of 1000 gives 333.
    if (mMaxOffset == 0)
    {
      int measuredWidth = getMeasuredWidth();
      float w = mLeftView.getMeasuredWidth();

      mMaxOffset = measuredWidth - w;
      mMiddlePoint = (measuredWidth - w) / 2;

      mHalfWidth = measuredWidth / 2;
      mOneThirdWidth = measuredWidth / 3;
      mLeft = (mOneThirdWidth / 2) + mImageHalfWidth;
      mMedium = mHalfWidth;

      Logger.logDebug("onLayout---------->" + mOneThirdWidth);
      Logger.logDebug("onLayout---------->" + mLeft);
      Logger.logDebug("onLayout---------->" + mMedium);
      mImageHalfWidth = mivSmall.getDrawable().getMinimumWidth() / 2;
      String size = MyApplication.getInstance().getFontSize();
      // Restores the saved size. "S" leaves the cover at 0, "L" jumps to the right end, and
      // anything else goes to the third. Each move has duration 0 and notify false.
      if (!"S".contains(size))
      {
        if ("L".contains(size))
        {
          move(mMaxOffset, 0, false);
        }
        else
        {
          move(mOneThirdWidth, 0, false);
        }
      }
      setBg();
    }
  }

  public void setBg()
  {
    if (MyApplication.getInstance().isDarkMode())
      setBackgroundResource(R.drawable.double_a_dark_corners_all);
    else
      setBackgroundResource(R.drawable.double_a_corners_all);
  }

  private void init()
  {
    mCurrX = 0;
    mHandler = new Handler();
    // Fed from onInterceptTouchEvent. Every callback returns false.
    mGestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener()
    {
      @Override
      public boolean onSingleTapUp(MotionEvent e)
      {
        Logger.logDebug(mCurrX + "<-------------onSingleTapUp------------>" + e.getX());
        // Snaps to the zone containing the tap's x and asks for the activity to be notified when
        // the slide ends.
        move(e.getX(), 300, true);

        return false;
      }

      @Override
      public void onShowPress(MotionEvent e)
      {
        Logger.logDebug("onShowPress------------>");
      }

      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
      {
        mHasScroll = true;
        if (e1 != null && e2 != null && mLeftView != null)
        {
          // Distance from the down point; positive means a drag to the right.
          float temp = e2.getX() - e1.getX();
          if (anim != null)
          {
            anim.cancel();
            anim = null;
          }
          Logger.logDebug(mCurrX + "<-----onScroll------------>" + temp);

          if (temp > -1)
          {
            // move viewLeft right
            if (temp >= mMaxOffset)
            {
              temp = mMaxOffset;
            }
            else if (temp < -1)
            {
              temp = 0.0f;
            }

            // When mCurrX exceeds the drag distance by more than 50, the distance is added to
            // mPreX. Starting at 300 and dragging 10 px gives 300 - 10 = 290 > 50, so the cover
            // goes to 310, not 10.
            if (mCurrX - temp > 50)
            {
              temp = mPreX + temp;
              if (temp > mMaxOffset)
              {
                temp = mMaxOffset;
              }
            }

            // The lit icon follows mCurrX as it stood before this event. Between mLeft and one and
            // a half thirds (450 at width 900) lights "M", at or above that lights "L", and
            // anything else lights "S".
            float mMediumImageHalfWidth = (mOneThirdWidth + (mOneThirdWidth / 2));
            if (mCurrX > mLeft && mCurrX < mMediumImageHalfWidth)
            {
              setImage(false, true, false);
            }
            else if (mCurrX >= mMediumImageHalfWidth)
            {
              setImage(false, false, true);
            }
            else
            {
              setImage(true, false, false);
            }
            // Zero duration makes the cover track the finger directly; mCurrX then takes the new
            // spot.
            anim = moveAnimation(mCurrX, temp, 0);
            mLeftView.clearAnimation();
            mLeftView.startAnimation(anim);
            mCurrX = temp;
          }
          else
          {
            // A leftward drag places the cover at the start position minus the distance. Results
            // below -1 are raised to 0.
            float temp2 = mPreX - Math.abs(temp);
            if (temp2 < -1)
            {
              temp2 = 0;
            }

            Logger.logDebug("Temp------------>" + temp2);
            float mMediumImageHalfWidth = (mOneThirdWidth + (mOneThirdWidth / 2));
            if (temp2 > mLeft && temp2 < mMediumImageHalfWidth)
            {
              setImage(false, true, false);
            }
            else if (temp2 >= mMediumImageHalfWidth)
            {
              setImage(false, false, true);
            }
            else
            {
              setImage(true, false, false);
            }
            anim = moveAnimation(mCurrX, temp2, 0);
            mLeftView.clearAnimation();
            mLeftView.startAnimation(anim);
            mCurrX = temp2;
          }
        }
        return false;
      }

      @Override
      public void onLongPress(MotionEvent e)
      {
        Logger.logDebug("onLongPress------------>");
      }

      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
      {
        Logger.logDebug("onFling------------>" + mCurrX);
        return false;
      }

      @Override
      public boolean onDown(MotionEvent e)
      {
        // Records where the drag starts and clears the scroll flag, so a plain tap's release does
        // not trigger snapping.
        mPreX = mCurrX;
        mHasScroll = false;
        return false;
      }
    });
  }

  /**
   * Translates in absolute pixels from one x to another. Fill enabled plus fill after holds the
   * cover at the end point, since its layout position never moves.
   */
  final Animation moveAnimation(float mCurrentLength, float temp, int duration)
  {
    AnimationSet set = new AnimationSet(false);
    TranslateAnimation animation = new TranslateAnimation(mCurrentLength, temp, 0, 0);
    animation.setDuration(duration);
    set.addAnimation(animation);
    set.setFillAfter(true);
    set.setFillEnabled(true);
    return set;
  }

  final void setImage(boolean isSmallSelect, boolean isMediumSelect, boolean isLargeSelect)
  {
    mivSmall.setImageResource(isSmallSelect ? R.drawable.icon_fs_small_focus : R.drawable.icon_fs_small_unfocus);
    mivMedium.setImageResource(isMediumSelect ? R.drawable.icon_fs_medium_focus : R.drawable.icon_fs_medium_unfocus);
    mivLarge.setImageResource(isLargeSelect ? R.drawable.icon_fs_large_focus : R.drawable.icon_fs_large_unfocus);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    if (mHasScroll && ev.getAction() == MotionEvent.ACTION_UP)
    {
      // A cover already at an end needs no animation, so the size is reported directly. Otherwise
      // removeCallbacks keeps only one pending snap, which is posted to run after this event.
      if (mCurrX == 0 || mCurrX == mMaxOffset)
      {
        setImagetAndNotify();
      }
      else
      {
        mHandler.removeCallbacks(mAttractsThread);
        mHandler.postDelayed(mAttractsThread, 0);
      }

    }
    return mGestureDetector.onTouchEvent(ev);
  }

  Animation anim;

  @Override
  public void onAnimationStart(Animation animation)
  {

  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {

  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    setImagetAndNotify();
  }

  /**
   * Acts only when mCurrX exactly equals one of the three stops; any other position changes
   * nothing. mNotifyMainActivity is passed on unchanged.
   */
  private void setImagetAndNotify()
  {
    if (mCurrX == 0)
    {
      setImage(true, false, false);
      if (mNewsBodyMenuActivity != null)
        mNewsBodyMenuActivity.selectFontSize("S", mNotifyMainActivity);
    }
    else if (mCurrX == mOneThirdWidth)
    {
      setImage(false, true, false);
      if (mNewsBodyMenuActivity != null)
        mNewsBodyMenuActivity.selectFontSize("M", mNotifyMainActivity);
    }
    else if (mCurrX == mMaxOffset)
    {
      setImage(false, false, true);
      if (mNewsBodyMenuActivity != null)
        mNewsBodyMenuActivity.selectFontSize("L", mNotifyMainActivity);
    }
  }

  /**
   * Cancels any running animation, then maps the target x into thirds: below one third goes to 0,
   * below two thirds goes to the third, and anything else goes to the right end. At width 900, a
   * tap at 450 snaps to 300 ("M"). If the cover already sits at the chosen stop, no animation
   * starts, so neither the icons nor the activity hear about it.
   */
  final void move(float temp, int duration, boolean notifyMainActivity)
  {
    if (anim != null)
    {
      anim.cancel();
      anim = null;
    }
    mNotifyMainActivity = notifyMainActivity;

    if (temp < mOneThirdWidth)
    {// 在左边
      if (mCurrX > 0)
      {
        Logger.logDebug("toLeft------------>");
        anim = moveAnimation(mCurrX, 0, duration);
        mCurrX = 0;
      }
      else
      {
        Logger.logDebug("toLeft------------>STOP");
      }
    }
    else if (temp >= mOneThirdWidth && temp < (mOneThirdWidth * 2))
    {// 在2/3前
      if (mCurrX != mOneThirdWidth)
      {
        anim = moveAnimation(mCurrX, mOneThirdWidth, duration);
        mCurrX = mOneThirdWidth;
      }
    }
    else
    {// 在2/3及之后
      if (mCurrX < mMaxOffset)
      {
        Logger.logDebug("toRight------------>");
        anim = moveAnimation(mCurrX, mMaxOffset, duration);
        mCurrX = mMaxOffset;
      }
      else
      {
        Logger.logDebug("toRight------------>STOP");
      }
    }
    if (anim != null)
    {
      anim.setAnimationListener(this);
      mLeftView.clearAnimation();
      mLeftView.startAnimation(anim);
    }
  }
}
