/*
 * A horizontal scroll strip that hides a separately supplied right-edge view once it is scrolled
 * to its end, and shows that view otherwise. Each measure pass may notify an optional listener and
 * recomputes the largest scroll offset. onScrollChanged compares the new scroll position with that
 * offset.
 */
package com.evvilio.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Description : item 过多后有左拉动作，右边有一个渐色的出现
 */
public class NewsColumnsHorizontalScrollView extends HorizontalScrollView {

    /**
     * Largest scroll offset, computed as child width minus own width. Example: a 500 px child in a
     * 320 px view gives 180. When the content fits, this is 0 or less and the right view stays
     * visible.
     */
    private int mOnRightX;
    private onMeasuredListener mListener;
    private View mvRight;

    public NewsColumnsHorizontalScrollView(Context context) {
        super(context);
    }

    public NewsColumnsHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsColumnsHorizontalScrollView(Context context, AttributeSet attrs,
                                           int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This can fire on every measure pass with a nonzero width, so the listener may be called
        // many times.
        if (MeasureSpec.getSize(widthMeasureSpec) > 0&&mListener != null) {
                mListener.onMeasured();
        }
        // This needs a child at index 0; without one, getChildAt returns null and this line
        // throws.
        mOnRightX = getChildAt(0).getMeasuredWidth() - getMeasuredWidth();
    }

    public void setOnMeasuredListener(onMeasuredListener l) {
        mListener = l;
    }

    public void setRightView(View vRight) {
        mvRight = vRight;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Reaching the end hides the view. Any other position, or a strip that does not scroll,
        // makes it visible again.
        if (mOnRightX > 0 && l >= mOnRightX && mvRight != null) {
            mvRight.setVisibility(View.GONE);
        } else if (mvRight != null) {
            mvRight.setVisibility(View.VISIBLE);
        }
    }

    public interface onMeasuredListener {
        public void onMeasured();
    }
}
