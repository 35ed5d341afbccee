/*
 * The "my info" screen shows either a login page or the signed-in user's page, depending on
 * whether the application holds a non-empty user name. The root view is inflated once and reused
 * when the view is recreated. onActivityCreated looks up child views, wires click handling and
 * builds the avatar image options; onResume then refreshes the name, avatar and moon text each
 * time the fragment returns. Clicks lead to login activities, to SSO login with a numeric type, or
 * to account pages that fall back to login when no user is signed in. applyTheme recolors the
 * screen for dark or light mode and depends on resources and views set earlier.
 */
package com.evvilio.ui.fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.StringUtils;
import com.evvilio.ui.activity.LoginActivity;
import com.evvilio.ui.activity.MoreLoginWaysActivity;
import com.evvilio.ui.activity.MyShareHistoryActivity;
import com.evvilio.ui.activity.MyincomeActivity;
import com.evvilio.ui.activity.SSOActivity;
import com.evvilio.ui.activity.UserInfoActivity;
import com.evvilio.ui.activity.WithdrawalsActivity;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 我的页面
 */
public class MyInfoFragment extends Fragment implements OnClickListener {

    /**
     * Kept across onCreateView calls, so the same inflated hierarchy is returned instead of being
     * inflated again.
     */
    private View rootView;
    private LinearLayout regPage, userInfoPage;
    private TextView userNameText, moonText;
    private ImageView headImage;
    /**
     * Re-read from the application in each onResume. An empty value, as judged by
     * StringUtils.isEmpty, means no user is signed in.
     */
    private String account;
    private TextView selectAccountText, myShareText, myIncomeText, withdrawalsText, moreAccountsText;
    /**
     * Set in onCreateView and read by applyTheme, so applyTheme depends on onCreateView having
     * run.
     */
    private Resources resources;
    /**
     * Built in onActivityCreated and passed to the loader in loadHeadImage.
     */
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * One listener per fragment, but the set of keys it checks is static and shared by every
     * instance.
     */
    private ImageLoadingListener imageLoadingListener = new FadeInImageListener();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // A cached view still attached to another parent is detached first, because Android
            // will not add a view that already has a parent to a new container.
            if (parent != null && parent != container) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_myinfopage, container, false);
        }
        resources = getResources();
        return rootView;
    }

    @Override
    public void onResume() {
        // In the fragment lifecycle this runs after onActivityCreated, so the views found in
        // initViews are available here.
        super.onResume();
        account = null;
        account = MyApplication.getInstance().getUserName();
        // Signed out: show the registration page, a blank name and the default head image. Signed
        // in: show the user page and load the avatar from its URL.
        if (StringUtils.isEmpty(account)) {
            setPageVisibility(View.VISIBLE, View.GONE);
            userNameText.setText("");
            headImage.setImageResource(R.drawable.comment_head);
        } else {
            setPageVisibility(View.GONE, View.VISIBLE);
            userNameText.setText(account);
            loadHeadImage();
        }
        // The moon value is shown whether or not a user is signed in. A null or empty value shows
        // empty text.
        String moon = MyApplication.getInstance().getUserMoon();
        moonText.setText(StringUtils.isEmpty(moon) ? "" : moon);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be found before listeners are bound, and displayOptions must exist before
        // onResume loads the head image.
        initViews();
        bindClickListeners();
        initOptions();
    }

    /**
     * 初始化页面
     */
    protected void initViews() {
        regPage = (LinearLayout) rootView.findViewById(R.id.llRegPage);
        userInfoPage = (LinearLayout) rootView.findViewById(R.id.llUserInfoPage);
        userNameText = (TextView) rootView.findViewById(R.id.tvUserName);
        moonText = (TextView) rootView.findViewById(R.id.tvMoon);
        headImage = (ImageView) rootView.findViewById(R.id.ivHead);
        selectAccountText = (TextView) rootView.findViewById(R.id.tvSelectAccount);
        myShareText = (TextView) rootView.findViewById(R.id.tvMyShare);
        myIncomeText = (TextView) rootView.findViewById(R.id.tvMyIncome);
        withdrawalsText = (TextView) rootView.findViewById(R.id.tvWithdrawals);
        moreAccountsText = (TextView) rootView.findViewById(R.id.tvMoreAccounts);
    }

    protected void bindClickListeners() {
        // This fragment handles every login entry and account row; onClick dispatches on the view
        // id.
        rootView.findViewById(R.id.rbLoginTopnews).setOnClickListener(this);
        rootView.findViewById(R.id.tvMoreAccounts).setOnClickListener(this);
        rootView.findViewById(R.id.llUserInfoPage).setOnClickListener(this);
        rootView.findViewById(R.id.rbLoginQQ).setOnClickListener(this);
        rootView.findViewById(R.id.rbLoginWechat).setOnClickListener(this);
        rootView.findViewById(R.id.rbLoginWeibo).setOnClickListener(this);
        rootView.findViewById(R.id.rlMyincome).setOnClickListener(this);
        rootView.findViewById(R.id.rlWithdrawals).setOnClickListener(this);
        rootView.findViewById(R.id.rlMyShare).setOnClickListener(this);
    }

    protected void initOptions() {
        initDisplayOptions();
    }

    /**
     * 应用主题颜色
     */
    public void applyTheme() {
        // The same horizontal margin value is used as padding in both modes.
        int moreMargin = (int) resources.getDimension(R.dimen.news_item_left_margin);
        if (MyApplication.getInstance().isDarkMode()) {
            rootView.setBackgroundResource(R.color.background_dark_color);
            int textColor = resources.getColor(R.color.setting_up_text_dark_color);
            userNameText.setTextColor(textColor);
            selectAccountText.setTextColor(textColor);
            myShareText.setTextColor(textColor);
            myIncomeText.setTextColor(textColor);
            withdrawalsText.setTextColor(textColor);
            moreAccountsText.setBackgroundResource(R.drawable.goodbad_button_dark_selector);

        } else {
            rootView.setBackgroundResource(R.color.background_color);
            int textColor = resources.getColor(R.color.setting_up_text_color);
            selectAccountText.setTextColor(textColor);
            userNameText.setTextColor(textColor);
            myShareText.setTextColor(textColor);
            myIncomeText.setTextColor(textColor);
            withdrawalsText.setTextColor(textColor);
            moreAccountsText.setBackgroundResource(R.drawable.goodbad_button_selector);
        }

        // Padding is set after the background because setting a background drawable can replace a
        // view's padding with the drawable's own.
        moreAccountsText.setPadding(moreMargin, 0, moreMargin, 0);
    }

    private void initDisplayOptions() {
        // The default head drawable is shown while loading, for an empty URI and on failure.
        // Images are cached on disk but not in memory, downsampled by an integer factor and
        // decoded as RGB_565, which has no alpha channel.
        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.comment_head)
                .showImageForEmptyUri(R.drawable.comment_head)
                .showImageOnFail(R.drawable.comment_head)
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    private void loadHeadImage() {
        // The URL comes from application state. A null or empty URL falls back to the placeholder
        // set by showImageForEmptyUri.
        String headUrl = MyApplication.getInstance().getUserImage();
        imageLoader.displayImage(headUrl, headImage, displayOptions, imageLoadingListener);
    }

    /**
     * Fades an avatar in only the first time a given key finishes loading; later completions for
     * the same key show it without animation.
     */
    private static class FadeInImageListener extends SimpleImageLoadingListener {

        /**
         * Keys that have already been faded in, held in a synchronized list shared by every
         * listener instance.
         */
        static final List<String> shownUris = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageKey, View view, Bitmap loadedImage) {
            // A null bitmap leaves the view as the loader set it, with no fade.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Example: the first completion for key K runs a 300 ms fade and records K; a
                // second completion for K skips the fade.
                boolean firstDisplay = !shownUris.contains(imageKey);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 300);
                    shownUris.add(imageKey);
                }
            }
        }
    }

    @Override
    public synchronized void onClick(View view) {
        try {
            view.setEnabled(false);
            switch (view.getId()) {
                case R.id.rbLoginWechat:
                    // Each SSO button passes a distinct numeric login type to startSsoLogin.
                    startSsoLogin(2);
                    break;
                case R.id.rbLoginQQ:
                    startSsoLogin(1);
                    break;
                case R.id.rbLoginWeibo:
                    startSsoLogin(3);
                    break;
                case R.id.llUserInfoPage:                      // 用户信息页面
                    ActivityUtils.startActivity(getActivity(), UserInfoActivity.class, null, false, true);
                    break;
                case R.id.rbLoginTopnews:
                    ActivityUtils.startActivity(getActivity(), LoginActivity.class, null, false, true);
                    break;
                case R.id.tvMoreAccounts:                      // 更多登录方式
                    ActivityUtils.startActivity(getActivity(), MoreLoginWaysActivity.class, null, false, true);
                    break;
                case R.id.rlMyShare:
                    // Account pages go through startActivityOrLogin, so a signed-out user lands on
                    // LoginActivity instead.
                    startActivityOrLogin(MyShareHistoryActivity.class);
                    break;
                case R.id.rlMyincome:
                    startActivityOrLogin(MyincomeActivity.class);
                    break;
                case R.id.rlWithdrawals:
                    startActivityOrLogin(WithdrawalsActivity.class);
                    break;
            }
        } finally {
            view.setEnabled(true);
        }
    }

    private void startActivityOrLogin(Class cls) {
        // The user name is read again at click time instead of using the account field, so the
        // check reflects the current login state.
        String userName = MyApplication.getInstance().getUserName();
        if (StringUtils.isEmpty(userName)) {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class, null, false, true);
        } else {
            ActivityUtils.startActivity(getActivity(), cls, null, false, true);
        }
    }

    /**
     * 设置页面展示方式
     */
    private void setPageVisibility(int regPageFlag, int userInfoPageFlag) {
        // The null checks let this run before initViews has found the views; in that case it
        // changes nothing.
        if (regPage != null)
            regPage.setVisibility(regPageFlag);
        if (userInfoPage != null)
            userInfoPage.setVisibility(userInfoPageFlag);
    }

    private void startSsoLogin(int uid) {
        // The login type travels in the bundle under Intent.EXTRA_UID, through the four-argument
        // startActivity overload.
        Bundle args = new Bundle();
        args.putInt(android.content.Intent.EXTRA_UID, uid);
        ActivityUtils.startActivity(getActivity(), SSOActivity.class, args, false);
    }
}
