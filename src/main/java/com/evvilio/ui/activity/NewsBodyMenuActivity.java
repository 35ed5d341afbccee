/*
 * Dialog-style menu for the news reader's display mode (day or night) and font size. onCreate
 * inflates the content, binds the views, passes this activity to the theme and font-size frame
 * layouts, applies the current colors and then attaches the listeners. Tapping the small, medium
 * or large label calls selectFontSize with flush set, which stores the size and reloads the
 * channels. switchTheme stores the new mode and refreshes the channels. Tapping the outer content
 * area closes the menu with an animation. Each onResume fades the top layout in again.
 */
package com.evvilio.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.umeng.analytics.MobclickAgent;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.util.ChannelRefresher;
import com.evvilio.util.StringUtils;
import com.evvilio.ui.customview.FontSizeFrameLayout;
import com.evvilio.ui.customview.MoveFrameLayout;

/**
 * 新闻节点的菜单设置，包括（1）显示模式；（2）字号大小
 */
public class NewsBodyMenuActivity extends DialogStyleBaseActivity implements View.OnClickListener {

    private TextView showModeView;

	private TextView fontSizeView;

    private TextView smallFontView;
	private TextView mediumFontView;
	private TextView largeFontView;
    private ToggleButton messageToggle;

    private MoveFrameLayout themeModeLayout;  // 切换日间/夜间模式
    private FontSizeFrameLayout fontSizeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_newsbody_menu);
        onInitData();
        onRefresh();
        // initListeners runs last, after the views it uses have been bound in onInitData.
        initListeners();
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        switch (id)
        {
            case R.id.rlContent:
                closeWithAnimation();
                break;

            case R.id.tvSmall: // 小号字
                selectFontSize("S", true);
                break;

            case R.id.tvMedium: // 中号字
                selectFontSize("M", true);
                break;

            case R.id.tvLarge: // 大号字
                selectFontSize("L", true);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onInitData()
    {
        themeModeLayout = (MoveFrameLayout) findViewById(R.id.mflThemeMode);
        themeModeLayout.setNewsBodyMenuActivity(this);
        fontSizeLayout = (FontSizeFrameLayout) findViewById(R.id.mflFontSize);
        fontSizeLayout.setNewsBodyMenuActivity(this);

        showModeView = (TextView) findViewById(R.id.tvShowMode);

        fontSizeView = (TextView) findViewById(R.id.tvFontSize);

        messageToggle = (ToggleButton) findViewById(R.id.tbMessage);

        smallFontView = (TextView) findViewById(R.id.tvSmall);
        mediumFontView = (TextView) findViewById(R.id.tvMedium);
        largeFontView = (TextView) findViewById(R.id.tvLarge);

        // alphaIn is an inherited field: a 300 ms fade that starts after a 300 ms delay, with
        // fillAfter keeping the end state once it finishes.
        alphaIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha_z);
        alphaIn.setDuration(300);
        alphaIn.setStartOffset(300);
        alphaIn.setFillAfter(true);

        // The colors for the current mode are applied at once, so the menu opens in the right
        // mode.
        this.onThemeChange();
    }

    @Override
    public void initListeners()
    {
        findViewById(R.id.rlContent).setOnClickListener(this);

        smallFontView.setOnClickListener(this);
        mediumFontView.setOnClickListener(this);
        largeFontView.setOnClickListener(this);

        messageToggle.setOnCheckedChangeListener(new NewsBodyMenuCheckListener(this));

    }

    @Override
    protected void onRefresh()
    {

    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Clearing the animation first makes every resume restart the fade from its beginning.
        topLayout.clearAnimation();
        topLayout.startAnimation(alphaIn);

        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * Matching uses "S".contains and "L".contains, so "S" picks small, "L" picks large, and "M" or
     * any other value picks medium. With flush false only the backgrounds change, which shows a
     * size without saving it or reloading channels.
     */
    public void selectFontSize(String iFontSize, boolean flush)
    {
        if ("S".contains(iFontSize))
        {
            smallFontView.setBackgroundResource(R.drawable.fontsize_small_focus);
            mediumFontView.setBackgroundResource(R.drawable.fontsize_medium_selector);
            largeFontView.setBackgroundResource(R.drawable.fontsize_large_selector);
        } else if ("L".contains(iFontSize))
        {
            smallFontView.setBackgroundResource(R.drawable.fontsize_small_selector);
            mediumFontView.setBackgroundResource(R.drawable.fontsize_medium_selector);
            largeFontView.setBackgroundResource(R.drawable.fontsize_large_focus);
        } else
        {
            smallFontView.setBackgroundResource(R.drawable.fontsize_small_selector);
            mediumFontView.setBackgroundResource(R.drawable.fontsize_medium_focus);
            largeFontView.setBackgroundResource(R.drawable.fontsize_large_selector);
        }
        if (flush)
        {
            app.setFontSize(iFontSize);
            // reload channels
            ChannelRefresher.reloadChannels();
        }

    }

    public void switchTheme(boolean dark)
    {
        // The mode is stored as "D" or "L"; entering dark mode also stores the default alpha from
        // StringUtils.
        if (dark)
        {
            MyApplication.getInstance().setAlpha(StringUtils.getDefaultAlpha(this));
            app.setUiMode("D");
        } else
        {
            MyApplication.getInstance().getAlpha();
            app.setUiMode("L");
        }
        // The channels are refreshed and the font-size layout redraws its background, so open
        // screens pick up the new mode.
        ChannelRefresher.refreshChannels();

        if (fontSizeLayout != null)
            fontSizeLayout.setBg();
    }

    @Override
    protected void onThemeChange()
    {
        // Only the bottom layout and the two section labels are recolored; the font buttons keep
        // their drawables.
        if (MyApplication.getInstance().isDarkMode())
        {
            bottomLayout.setBackgroundResource(R.color.news_boxy_bg_dark_color);

            int textColor = resources.getColor(R.color.news_boxy_text_dark_color);
            showModeView.setTextColor(textColor);
            fontSizeView.setTextColor(textColor);

        } else
        {
            bottomLayout.setBackgroundResource(R.color.news_boxy_bg_color);

            int textColor = resources.getColor(R.color.news_boxy_text_color);
            showModeView.setTextColor(textColor);
            fontSizeView.setTextColor(textColor);
        }

    }

    @Override
    protected void onFontChange()
    {

    }

}
