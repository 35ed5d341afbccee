/*
 * A drop-down right-side menu, inflated into a host ViewGroup and shown or hidden by the activity.
 * Opening refreshes the image-mode and day/night rows and the colour scheme from MyApplication's
 * current state, then animates the panel in. A click on a row either starts an activity or toggles
 * a mode, then closes the menu. Toggling writes the new mode to MyApplication and refreshes the
 * channels, while the refresh on open passes no preference, so nothing is saved. The panel's
 * visibility is the only open or closed state kept.
 */
package com.evvilio.ui.customview;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.ui.activity.FavoritesActivity;
import com.evvilio.ui.activity.FeedbackActivity;
import com.evvilio.ui.activity.MyInfoActivity;
import com.evvilio.ui.activity.SetupActivity;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.ChannelRefresher;
import com.evvilio.util.Logger;
import com.evvilio.util.StringUtils;

/**
 * Description : right menu manager
 */
public class RightMenu implements View.OnClickListener {

    private Resources mRes;
    private LayoutInflater mInflater;
    private TextView mtvFavorites, mtvImageMode, mtvMyInfo;
    private ColorStateList mTextLight, mTextDark;
    private TextView mtvNightMode;
    private TextView mtvOffline;
    private TextView mtvFeedback;
    private TextView mtvSettings;
    private Activity mActivity;
    private ViewGroup mViewGroup;
    private View mSelf;
    private Animation mPopdownAnim;
    private LinearLayout mllMenu;

    /**
     * init runs right away, so the menu layout is added to the given ViewGroup during
     * construction.
     */
    public RightMenu(Activity activity, ViewGroup newsMainBodyActivity) {
        mActivity = activity;
        mViewGroup = newsMainBodyActivity;
        mRes = mActivity.getResources();
        init();
    }

    private void init() {
        mTextLight = mRes.getColorStateList(R.drawable.right_menu_text_color_selector);
        mTextDark = mRes.getColorStateList(R.drawable.right_menu_text_color_dark_selector);
        mInflater = LayoutInflater.from(mActivity);
        // Inflating with a root attaches the layout to mViewGroup, which is why the panel is then
        // searched for in that group.
        mInflater.inflate(R.layout.right_menu, mViewGroup);
        mSelf = mViewGroup.findViewById(R.id.llRightMenu);
        mllMenu = (LinearLayout) mSelf.findViewById(R.id.llMenu);
        
        mtvMyInfo = ActivityUtils.findTextView(mSelf, R.id.tvMyInfo);
        mtvFavorites = ActivityUtils.findTextView(mSelf, R.id.tvFavorites);
        mtvImageMode = ActivityUtils.findTextView(mSelf, R.id.tvImageMode);
        mtvNightMode = ActivityUtils.findTextView(mSelf, R.id.tvNightMode);
        mtvOffline = ActivityUtils.findTextView(mSelf, R.id.tvOffline);
        mtvFeedback = ActivityUtils.findTextView(mSelf, R.id.tvFeedback);
        mtvSettings = ActivityUtils.findTextView(mSelf, R.id.tvSettings);
        
        mtvMyInfo.setOnClickListener(this);
        mtvFavorites.setOnClickListener(this);
        mtvImageMode.setOnClickListener(this);
        mtvNightMode.setOnClickListener(this);
        mtvOffline.setOnClickListener(this);
        mtvFeedback.setOnClickListener(this);
        mtvSettings.setOnClickListener(this);

        // A release on the panel outside the rows, which handle their own clicks, closes the menu.
        // Returning false leaves the event unconsumed.
        mSelf.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    closeMenu();
                }
                return false;
            }
        });
    }

    public void openMenu() {
        // This guard keeps the slide-in from restarting on an open menu. The animation is loaded
        // once and reused.
        if (mSelf.getVisibility() != View.VISIBLE) {
            if (mPopdownAnim == null) {
                mPopdownAnim = AnimationUtils.loadAnimation(mActivity, R.anim.push_down_in);
            }
            // Both init calls pass false, so opening updates only icons and labels and saves no
            // preference.
            initImageMode();
            initShowMode();
            mSelf.clearAnimation();
            mSelf.startAnimation(mPopdownAnim);
            mSelf.setVisibility(View.VISIBLE);
            setColor();
        }
    }

    public void closeMenu() {
        if (mSelf.getVisibility() != View.GONE) {
            // The menu closes with no animation.
            mSelf.clearAnimation();
            mSelf.setVisibility(View.GONE);
        }
    }

    public void openOrCloseMenu() {
        // Only GONE counts as closed here, so an INVISIBLE panel is treated as open and closed
        // again.
        if (mSelf.getVisibility() == View.GONE) {
            openMenu();
        } else {
            closeMenu();
        }
    }

    public boolean isOpened() {
        return mSelf.getVisibility() == View.VISIBLE;
    }

    @Override
    public synchronized void onClick(View v) {
        try {
            // The clicked row is disabled while its action runs, and finally re-enables it even if
            // the action throws.
            v.setEnabled(false);
            switch (v.getId()) {
                case R.id.tvFavorites:// 我的收藏
                    ActivityUtils.startActivity(mActivity, FavoritesActivity.class, null, false, true);
                    break;
                case R.id.tvImageMode:// 图片加载模式
                    changeImageMode();
                    MobclickAgent.onEvent(mActivity, "RIGHT_MENU_IMAGE");
                    break;
                case R.id.tvFeedback:// 意见反馈
                    ActivityUtils.startActivity(mActivity, FeedbackActivity.class, null, false, true);
                    break;
                case R.id.tvMyInfo:// 个人中心
                    ActivityUtils.startActivity(mActivity, MyInfoActivity.class, null, false, true);
                    break;
                case R.id.tvNightMode:// 视图模式
                    changeShowMode();
                    MobclickAgent.onEvent(mActivity, "RIGHT_MENU_IMAGE");
                    break;
                case R.id.tvSettings:// 设置
                    ActivityUtils.startActivity(mActivity, SetupActivity.class, null, false, true);
                    break;
                default:
                    break;
            }
            // The menu closes after every click, including ids that match no case.
            closeMenu();
        } finally {
            v.setEnabled(true);
        }
    }
    
    /**
     * 初始化
     */
    private void initImageMode() {
        // In large-image mode the row gets the onlytext drawable and text, and otherwise it gets
        // the showimage ones.
        if (MyApplication.getInstance().isLargeImageMode()) {
            setOnlyTextmode(false);
        } else {
            setShowImagemode(false);
        }
    }
    /**
     * 切换图片加载模式
     */
    public void changeImageMode() {
        // Makes the same choice as initImageMode but passes true, so "T" or "L" is saved and the
        // channels are refreshed.
        if (MyApplication.getInstance().isLargeImageMode()) {
            setOnlyTextmode(true);
        } else {
            setShowImagemode(true);
        }
    }

    private void setShowImagemode(boolean isPref) {
        setShowImageMode(R.drawable.menu_item_showimage_selector, R.string.menu_loadmode, isPref ? "L" : null);
    }

    private void setOnlyTextmode(boolean isPref) {
        setShowImageMode(R.drawable.menu_item_onlytext_selector, R.string.menu_loadmode_text, isPref ? "T" : null);
    }

    /**
     * A null or empty pref gives a visual-only update. A non-empty pref is stored as the image
     * mode and triggers a channel refresh.
     */
    private void setShowImageMode(int imageRes, int langRes, String pref) {
        Drawable left = mRes.getDrawable(imageRes);
        mtvImageMode.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
        mtvImageMode.setText(mRes.getString(langRes));
        if (!StringUtils.isEmpty(pref)) {
            MyApplication.getInstance().setImageMode(pref);
            ChannelRefresher.refreshChannels();
        }
    }

    private void initShowMode() {
        // In dark mode the row shows the day-mode icon and label, and otherwise the night-mode
        // ones, with no preference written.
        if (MyApplication.getInstance().isDarkMode()) {
            setDaymode(false);
        } else {
            setNightmode(false);
        }
    }

    /**
     * 日间/夜间模式切换
     */
    public void changeShowMode() {
        Logger.logDebug("changeShowMode------------->"+StringUtils.getActivityName(mActivity));
        // In dark mode this saves "L" through setDaymode; otherwise it saves "D" and stores the
        // activity's default alpha. The channels are refreshed in both cases.
        if (MyApplication.getInstance().isDarkMode()) {
            setDaymode(true);
            MyApplication.getInstance().getAlpha();
        } else {
            setNightmode(true);
            MyApplication.getInstance().setAlpha(StringUtils.getDefaultAlpha(mActivity));
        }
        ChannelRefresher.refreshChannels();
    }

    private void setDaymode(boolean isPref) {
        setShowMode(R.drawable.menu_item_daymode_selector, R.string.menu_viewmode_day, isPref ? "L" : null);
        // setDaymode is reached while dark mode is current, so it is paired with the dark menu
        // background.
        mllMenu.setBackgroundResource(R.drawable.right_menu_bg_dark);
    }

    private void setNightmode(boolean isPref) {
        setShowMode(R.drawable.menu_item_nightmode_selector, R.string.menu_viewmode, isPref ? "D" : null);
        mllMenu.setBackgroundResource(R.drawable.right_menu_bg);
    }

    /**
     * 
     * @param imageRes
     * @param langRes
     * @param pref
     */
    private void setShowMode(int imageRes, int langRes, String pref) {
        Drawable left = mRes.getDrawable(imageRes);
        mtvNightMode.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
        mtvNightMode.setText(mRes.getString(langRes));
        if (!StringUtils.isEmpty(pref)) {
            MyApplication.getInstance().setUiMode(pref);
        }
    }

    private void setColor() {
        // The mode is read again here, after initShowMode. A toggle made from the menu takes
        // effect on the colours the next time the menu opens, because the click also closes it.
        if (MyApplication.getInstance().isDarkMode()) {
            setColor(mTextDark, R.drawable.right_menu_item_bg_dark_selector);
        } else {
            setColor(mTextLight, R.drawable.right_menu_item_bg_selector);
        }
    }

    /**
     * Applies one text colour list and one background selector to all seven rows. A new row has to
     * be added here, or it keeps its old colours.
     */
    private void setColor(ColorStateList colorStateList, int v) {
        mtvFavorites.setTextColor(colorStateList);
        mtvImageMode.setTextColor(colorStateList);
        mtvNightMode.setTextColor(colorStateList);
        mtvOffline.setTextColor(colorStateList);
        mtvFeedback.setTextColor(colorStateList);
        mtvSettings.setTextColor(colorStateList);
        mtvMyInfo.setTextColor(colorStateList);

        mtvFavorites.setBackgroundResource(v);
        mtvImageMode.setBackgroundResource(v);
        mtvNightMode.setBackgroundResource(v);
        mtvOffline.setBackgroundResource(v);
        mtvFeedback.setBackgroundResource(v);
        mtvSettings.setBackgroundResource(v);
        mtvMyInfo.setBackgroundResource(v);
    }
}
