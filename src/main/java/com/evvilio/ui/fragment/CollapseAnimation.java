/*
 * Shrinks a view's layout height linearly from a starting height toward zero while the animation
 * runs, then hides the view with GONE on the final frame.
 */
package com.evvilio.ui.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 折叠列表项动画
 *
 */
class CollapseAnimation extends Animation {

	final NewsListFragment newsListFragment;
    /**
     * Height at time 0. Each frame subtracts the elapsed fraction of it.
     */
    private final int initialHeight;
    private final View targetView;

    CollapseAnimation(NewsListFragment fragment, View targetView, int initialHeight) {
        newsListFragment = fragment;
        this.targetView = targetView;
        this.initialHeight = initialHeight;
    }

    @Override
    protected void applyTransformation(float iperpolatedTime, Transformation t) {
        // At time 1 the view is only hidden; no height change is applied.
        if (iperpolatedTime == 1) {
            targetView.setVisibility(View.GONE);
        } else {
            // Example: with initialHeight 200 at time 0.25, the height is 200 - 50 = 150. The int
            // cast truncates the product.
            targetView.getLayoutParams().height = initialHeight - (int) (initialHeight * iperpolatedTime);
            targetView.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
