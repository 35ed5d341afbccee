/*
 * A GridView that measures its height against a very large AT_MOST bound, so it takes the full
 * height of its content when placed inside a scrolling parent.
 */
package com.evvilio.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * <p>
 * Title : OtherGridView.java
 * </p>
 * <p>
 * Description : 放在ScrollView内的GridView，高度按全部内容展开
 * </p>
 */
public class OtherGridView extends GridView {

    public OtherGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec;
        // The parent's height spec is replaced, so the grid reports its whole content height and
        // does not scroll itself.
        expandSpec = MeasureSpec.makeMeasureSpec(
                536870911, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
