/*
 * A ViewPager that adds no behaviour; both constructors pass straight to ViewPager.
 */
package com.evvilio.ui.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The image viewer's pager; inflated from activity_images.
 */
public class MyViewPager extends ViewPager {

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
