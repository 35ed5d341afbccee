/*
 * A RelativeLayout that spins its progressBar1 child with a rotation animation while its window is
 * visible and clears the animation otherwise. The child and the animation are looked up on the
 * first start and reused after that.
 */
package com.evvilio.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.internal.Utils;
import com.evvilio.R;

/**
 * Description : 旋转的progress的layout，主要用于用旋转的progressbar的list
 */
public class ProgressBarRelativeLayout extends RelativeLayout {

    private View mProgress;
    private Animation mRotateAnimation;

    public ProgressBarRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ProgressBarRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressBarRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any visibility other than VISIBLE, whether INVISIBLE or GONE, stops the spin.
        if (visibility == VISIBLE) {
            startAnim();
        } else {
            stopAnim();
        }
    }

    private synchronized void startAnim() {
        // The lookup happens once. If the child is missing, mProgress stays null and the lookup is
        // tried again on the next start.
        if (mProgress == null) {
            mProgress = findViewById(R.id.progressBar1);
            mRotateAnimation = Utils.getRotateAnimation();
        }
        if (mProgress != null && mRotateAnimation != null) {
            // Clearing first restarts the rotation from the beginning when the window becomes
            // visible again.
            mProgress.clearAnimation();
            mProgress.startAnimation(mRotateAnimation);
        }
    }

    private void stopAnim() {
        // Before the first start there is nothing to clear, so the null check keeps this call
        // harmless.
        if (mProgress != null) {
            mProgress.clearAnimation();
        }
    }
}
