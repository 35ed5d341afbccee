/*
 * Hosts the app's two main screens, news and "my info", as fragments in the flContent container,
 * with a two-button tab bar to switch between them. Switching adds a fragment the first time and
 * afterwards only shows or hides it, so each fragment keeps its state. Tags let the fragments be
 * found again after the activity is recreated. The public update methods forward to mainFragment
 * only when it exists. The back key is passed to mainFragment, and updateTheme recolors the tab
 * bar for the current mode.
 */
package com.evvilio.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.model.ChannelRecord;
import com.evvilio.core2.TaskRunner;
import com.evvilio.update.download.NetworkProbeThread;
import com.evvilio.ui.fragment.MainFragment;
import com.evvilio.ui.fragment.MyInfoFragment;
import com.evvilio.ui.fragment.NewsListFragment;

import java.util.List;

/** 
 * 建议：
 * 1、采用fragment来编写每一屏的内容，然后将frament放到容器中去
 * 2、每个fragment中允许调用自身的Activity，
 */
public class NewMainActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * add() and findFragmentByTag() in onCreate use these same tags; if they differ, restored
     * fragments are not found and the fields stay null.
     */
    private static final String TAG_MAIN_FRAGMENT = "mainFragment";
    private static final String TAG_MY_INFO_FRAGMENT = "myInfoFragment";

    private FragmentManager fragmentManager;

    private LinearLayout pageBar;
    private MainFragment mainFragment;

    private RadioButton mainPageButton;
    private RadioButton myPageButton;

    private MyInfoFragment myInfoFragment;

    /**
     * The three tab text colors are read once in onCreate; updateTheme and the tab switches pick
     * from them.
     */
    private int mainTextColor, unfocusTextColor, unfocusDarkTextColor;

    private MyApplication app;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        // The theme must be set before super.onCreate and setContentView, so the layout is
        // inflated with the dark or light style.
        setTheme(MyApplication.getInstance().isDarkMode() ? R.style.AppDarkTheme : R.style.AppLightTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newmain);
        fragmentManager = getSupportFragmentManager();
        // On a fresh start only MainFragment is added. After recreation the FragmentManager has
        // already restored the fragments, so they are looked up by tag instead of added again,
        // which would create duplicates. myInfoFragment stays null if that tab was never opened.
        if (savedInstanceState == null)
        {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // 1、将MainFragment加到fragments容器中
            mainFragment = new MainFragment();
            transaction.add(R.id.flContent, mainFragment, TAG_MAIN_FRAGMENT);
            transaction.commit();
        } else
        {
            mainFragment = (MainFragment) fragmentManager.findFragmentByTag(TAG_MAIN_FRAGMENT);
            myInfoFragment = (MyInfoFragment) fragmentManager.findFragmentByTag(TAG_MY_INFO_FRAGMENT);
        }
        // 初始化颜色值
        Resources res = getResources();
        mainTextColor = res.getColor(R.color.news_item_type_bar_focus_text_color);
        unfocusTextColor = res.getColor(R.color.news_item_type_bar_unfocus_text_color);
        unfocusDarkTextColor = res.getColor(R.color.news_item_type_bar_unfocus_text_dark_color);

        app = MyApplication.getInstance();
        initViews();
        initAnalytics();
        setListeners();

    }

    protected void initViews()
    {
        pageBar = (LinearLayout) findViewById(R.id.llPageBar);

        mainPageButton = (RadioButton) findViewById(R.id.rbMainPage);
        myPageButton = (RadioButton) findViewById(R.id.rbMyPage);
    }

    protected void setListeners()
    {
        mainPageButton.setOnClickListener(this);
        myPageButton.setOnClickListener(this);

    }

    protected void initAnalytics()
    {
        // Only submits a NetworkProbeThread to TaskRunner; it does not wait for it.
        TaskRunner.execute(new NetworkProbeThread());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only the back key is consumed here; other keys go through the normal dispatch. The activity
        // finishes when mainFragment is null or when its handleBackKey returns false.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK)
            return super.dispatchKeyEvent(event);
        if (mainFragment != null)
        {
            if (!mainFragment.handleBackKey(event))
                finish();
        } else
        { // 关闭应用程序
            finish();
        }
        // The event's action is not checked, so handleBackKey is called for both the key-down and
        // the key-up event, and true is returned so the default back handling never runs.
        return true;
    }


    @Override
    public synchronized void onClick(View v)
    {
        try {
            // The button is disabled during the switch and turned back on in the finally block.
            v.setEnabled(false);
            int id = v.getId();
            switch (id)
            {
                case R.id.rbMainPage:
                    showMainPage();
                    break;

                case R.id.rbMyPage:
                    showMyPage();
                    break;
                default:
                    break;
            }
        } finally
        {
            v.setEnabled(true);
        }
    }

    /**
     * 显示主界面
     */
    private void showMainPage()
    {
        // Showing one fragment and hiding the other happen in one transaction, so both change in a
        // single commit.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is created here only if onCreate neither added it nor found it by tag.
        if (mainFragment == null)
        {
            mainFragment = new MainFragment();
            transaction.add(R.id.flContent, mainFragment, TAG_MAIN_FRAGMENT);
        } else if (mainFragment.isHidden())
            transaction.show(mainFragment);

        // 2、隐藏myInfoFragment
        if (myInfoFragment != null)
            transaction.hide(myInfoFragment);
        transaction.commit();
        // 变更tab状态
        setTabIcons(R.drawable.tab_home_select, R.drawable.tab_house_normal);
        // 变更Activity的颜色值
        setTabTextColors(mainTextColor, app.isDarkMode() ? unfocusDarkTextColor : unfocusTextColor);
    }

    /**
     * 显示用户中心
     */
    private void showMyPage()
    {
        // This mirrors showMainPage: the "my info" fragment is added once, shown afterwards, and
        // the main fragment is hidden in the same commit.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 1、显示/加载myInfoFragment
        if (myInfoFragment == null)
        {
            myInfoFragment = new MyInfoFragment();
            transaction.add(R.id.flContent, myInfoFragment, TAG_MY_INFO_FRAGMENT);
        } else if (myInfoFragment.isHidden())
            transaction.show(myInfoFragment);
        // 2、隐藏mainFragment
        if (mainFragment != null)
            transaction.hide(mainFragment);
        transaction.commit();

        // 变更tab状态
        setTabIcons(R.drawable.tab_home_normal, R.drawable.tab_house_select);
        // 变更Activity的颜色值
        setTabTextColors(app.isDarkMode() ? unfocusDarkTextColor : unfocusTextColor, mainTextColor);
    }

    /**
     * 更新新闻主界面上的颜色
     * @param channelId
     */
    public void updateMainFragmentColors(int channelId, int iTextColor, int iBackColor)
    {
        if (mainFragment != null)
            mainFragment.showTips(channelId, iTextColor, iBackColor);

    }

    /**
     * 设置新闻主界面上的标题
     */
    public void setMainFragmentTitle(String title, int iTextColor, int iBackColor)
    {
        if (mainFragment != null)
            mainFragment.showTips(title, iTextColor, iBackColor);

    }

    /**
     * This makes the same mainFragment.showTips call as setMainFragmentTitle.
     */
    public void setMyFragmentTitle(String title, int iTextColor, int iBackColor)
    {
        if (mainFragment != null)
            mainFragment.showTips(title, iTextColor, iBackColor);

    }

    /**
     * This makes the same mainFragment.showTips call as updateMainFragmentColors.
     */
    public void updateMyFragmentColors(int channelId, int iTextColor, int iBackColor)
    {
        if (mainFragment != null)
            mainFragment.showTips(channelId, iTextColor, iBackColor);
    }

    public void initViewsOfMain()
    {
        if (mainFragment != null)
            mainFragment.hideTips();
    }

    public void refreshMainFragmentState(int channelId)
    {
        if (mainFragment != null)
            mainFragment.scrollToTab(channelId);
    }

    public void setMainFragmentList(List<ChannelRecord> list)
    {
        if (mainFragment != null)
            mainFragment.resetColumns(list);
    }

    public void setMainFragmentItem(ChannelRecord channel)
    {
        if (mainFragment != null)
            mainFragment.switchToColumn(channel);
    }

    // 刷新当前显示的各个子viewGroup上子view的主题
    public void updateTheme()
    {
        // The main tab is highlighted when mainFragment exists and is visible; otherwise the "my"
        // tab gets the focus color. In dark mode the other tab takes the dark unfocused color.
        if (app.isDarkMode())
        {
            pageBar.setBackgroundResource(R.color.news_item_type_bar_darkbg_color);

            // 切换为Dark Theme
            if (mainFragment != null && !mainFragment.isHidden())
                setTabTextColors(mainTextColor, unfocusDarkTextColor);
            else
                setTabTextColors(unfocusDarkTextColor, mainTextColor);
        } else
        {
            pageBar.setBackgroundResource(R.color.news_item_type_bar_bg_color);
            // 切换为Lite Theme
            if (mainFragment != null && !mainFragment.isHidden())
                setTabTextColors(mainTextColor, unfocusTextColor);
            else
                setTabTextColors(unfocusTextColor, mainTextColor);
        }

        if (myInfoFragment != null)
            myInfoFragment.applyTheme();
    }

    /**
     * Each icon is set as the top drawable, so it sits above the button text.
     */
    private void setTabIcons(int mainPageIcon, int myPageIcon)
    {
        mainPageButton.setCompoundDrawablesWithIntrinsicBounds(0, mainPageIcon, 0, 0);
        myPageButton.setCompoundDrawablesWithIntrinsicBounds(0, myPageIcon, 0, 0);
    }

    private void setTabTextColors(int mainPageBtnTextColor, int myPageBtnTextColor)
    {
        mainPageButton.setTextColor(mainPageBtnTextColor);
        myPageButton.setTextColor(myPageBtnTextColor);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // This reacts only to request code REQUEST_NEWS_BODY with RESULT_OK and non-null data.
        if (NewsListFragment.REQUEST_NEWS_BODY == requestCode
                && resultCode == RESULT_OK
                && data != null)
        {
            // The default of 1 means a reply without this extra does not reload; only an explicit
            // 0 calls reloadCurrent.
            int selfCheck = data.getIntExtra(Intent.EXTRA_TEMPLATE, 1);
            if (selfCheck == 0)
            {
                if (mainFragment != null)
                    mainFragment.reloadCurrent();
            }
        }
    }
}
