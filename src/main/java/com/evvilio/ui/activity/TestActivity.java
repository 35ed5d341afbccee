/*
 * Hosts a layout with a ResideMenu attached to the activity. initMenu wires the menu button, the
 * menu listener and the menu's swipe and scale settings, and every touch event is then routed
 * through the menu so it can handle gestures.
 */
package com.evvilio.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.evvilio.R;
import com.evvilio.ui.customview.residemenu.ResideMenu;

public class TestActivity extends Activity implements View.OnClickListener {
    ResideMenu resideMenu;
    private ResideMenu.OnMenuListener menuListener = new TestMenuListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_news_list);
        initMenu();
    }

    @Override
    public void onClick(View view) {
    }

    private void initMenu() {
        findViewById(R.id.ivMenu).setOnClickListener(new TestMenuClickListener(this));

        resideMenu = new ResideMenu(this);
        resideMenu.attachToActivity(this);
        resideMenu.setMenuListener(menuListener);
        // disables swiping in direction 1
        resideMenu.setSwipeDirectionDisable(1);
        resideMenu.setScaleValue(0.5f);
    }

    /**
     * if you need support gesture in ViewPager, you need override this function at your activity.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to resideMenu, which is set in initMenu, so this relies on onCreate
        // having run first.
        return resideMenu.dispatchTouchEvent(ev);
    }

    public ResideMenu getResideMenu() {
        return resideMenu;
    }

}
