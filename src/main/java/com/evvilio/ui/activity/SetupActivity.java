/*
 * Settings screen that shows the stored push and font-size preferences, toggles push on tap, opens
 * the font, update and about screens, and starts cache clearing. onCreate binds views in
 * onInitData, registers this activity as the click listener in initListeners, and then fills the
 * rows in onRefresh, so every view field is set before any listener or refresh uses it. Cache
 * clearing goes through a confirm dialog whose SetupClickListener receives this activity, and
 * showCleanProgress hands SetupCacheClearTask to TaskRunner. The static clearingCache flag lives
 * on the class rather than on an instance, so one value covers every SetupActivity.
 */
package com.evvilio.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.UiHelper;
import com.evvilio.core2.TaskRunner;

/**
 * 设置页面
 * <p/>
 * 主要用于推送开关、字体设置、缓存清理、检查更新等功能
 *
 */
public class SetupActivity extends BaseActivity {

    final static int REQUEST_CODE_FIRST = 1000;

    static final int REQUEST_CODE_SECOND = 1001;

    /**
     * 正在清理缓存标记
     */
    public static boolean clearingCache;

    /**
     * 图片加载器
     */
    ImageLoader imageLoader;

    /**
     * Built in the constructor from a SetupProgressHandler bound to this activity, so it exists
     * before onCreate runs; its message handling lives in that class.
     */
    Handler handler;

    /**
     * 清理进度条
     */
    ProgressBar cleanProgress;//清理进度条

    /**
     * 清理缓存百分比文字
     */
    TextView percentText;

    /**
     * 字体控件
     */
    private TextView fontText;


    /**
     * 传给字体选择页的数据：字体控件的颜色和文字
     */
    private String[] fontSettings;

    /**
     * 推送开关
     */
    private Button pushSwitchButton;

    /**
     * 推送开关布局
     */
    private RelativeLayout pushSwitchLayout;

    /**
     * 清理缓存布局
     */
    private RelativeLayout cleanCacheLayout;

    /**
     * 字体布局
     */
    private RelativeLayout fontSizeLayout;

    /**
     * 关于我们布局
     */
    private RelativeLayout aboutLayout;

    /**
     * 检查更新布局
     */
    private RelativeLayout checkUpdatesLayout;

    /**
     * In-memory copy of the push preference. onRefresh loads it and togglePush flips it and writes
     * it back, so the stored value and the button image stay in step.
     */
    private boolean pushEnabled;

    /**
     * Runs before onCreate, so it only sets up objects that need no views: the shared ImageLoader
     * instance and the handler.
     */
    public SetupActivity() {
        imageLoader = ImageLoader.getInstance();
        handler = new SetupProgressHandler(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_setup, R.string.title_settings);

        // The order matters because initListeners and onRefresh dereference the view fields that
        // onInitData assigns; calling either one first would throw a NullPointerException.
        onInitData();
        initListeners();
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onThemeChange() {

    }

    @Override
    protected void onFontChange() {
        // Reads the stored size again so the label follows a change made on the font screen.
        updateFontSizeText();
    }

    @Override
    protected void onInitData() {
        fontText = (TextView) findViewById(R.id.setup_txt_font);
        pushSwitchLayout = (RelativeLayout) findViewById(R.id.setup_relalayout_push_switch);
        cleanCacheLayout = (RelativeLayout) findViewById(R.id.setup_relalayout_clean_cache);
        fontSizeLayout = (RelativeLayout) findViewById(R.id.setup_relalayout_fontsize);
        aboutLayout = (RelativeLayout) findViewById(R.id.setup_relalayout_about);
        pushSwitchButton = (Button) findViewById(R.id.setup_btn_switch);
        cleanProgress = (ProgressBar) findViewById(R.id.pb_clean);
        // The bar starts visible at 0 of 100, while the percent text stays hidden until
        // showCleanProgress shows it.
        cleanProgress.setVisibility(View.VISIBLE);
        cleanProgress.setMax(100);
        cleanProgress.setProgress(0);
        percentText = (TextView) findViewById(R.id.setup_tx_percent);
        percentText.setVisibility(View.GONE);
        checkUpdatesLayout = (RelativeLayout) findViewById(R.id.setup_relalayout_check_updates);


    }

    @Override
    protected void initListeners() {


        cleanCacheLayout.setOnClickListener(this);
        fontSizeLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        checkUpdatesLayout.setOnClickListener(this);
        // The push row and the push button both lead to togglePush, so tapping either one switches
        // the setting.
        pushSwitchLayout.setOnClickListener(this);
        pushSwitchButton.setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    @Override
    public synchronized void onClick(View view) {


        try {
            view.setEnabled(false);

            switch (view.getId()) {

                case R.id.setup_relalayout_fontsize:
                    Bundle bundle = new Bundle();
                    // The font screen gets two strings under "font": the label's color state list
                    // rendered as text, and the current size label, for example the small-size
                    // string when the stored code is S.
                    fontSettings = new String[]{fontText.getTextColors().toString(), fontText.getText().toString()};
                    bundle.putStringArray("font", fontSettings);
                    ActivityUtils.startActivity(this, SelectforntsizeActivity.class, bundle, false);

                    break;

                // The row and its button log the same analytics event and then toggle.
                case R.id.setup_relalayout_push_switch:
                    MobclickAgent.onEvent(this, "PUSH_NOTIFICATION");
                    togglePush();
                    break;

                case R.id.setup_btn_switch:

                    MobclickAgent.onEvent(this, "PUSH_NOTIFICATION");
                    togglePush();
                    break;

                case R.id.setup_relalayout_clean_cache:

                    // The event is logged on every tap, even when clearCache only reports that a
                    // clear is already running.
                    MobclickAgent.onEvent(this, "CLEAR_CACHES");

                    clearCache();
                    break;

                case R.id.setup_relalayout_check_updates:
                    ActivityUtils.startActivity(this,
                            SetupDialogUpdateActivity.class, null, false);

                    MobclickAgent.onEvent(this, "CHECK_UPDATE");
                    break;

                case R.id.setup_relalayout_about:
                    ActivityUtils
                            .startActivity(this,
                                    AboutTopNewsActivity.class, null, false,
                                    true);
                    break;

                default:
                    super.onClick(view);
                    break;
            }
            super.onClick(view);
        } finally {
            view.setEnabled(true);
        }
    }

    @Override
    protected void onRefresh() {
        // Both values come from the application singleton, so changes made on other screens show
        // up when this runs.
        updateFontSizeText();
        pushEnabled = MyApplication.getInstance().isPushEnabled();
        updatePushSwitchImage();
    }

    private void updateFontSizeText() {

        // Stored code to label: "S" gives the small label and "L" the big one. Anything else,
        // including null, gives the middle label, because equals is called on the literal.
        String fontSize = MyApplication.getInstance().getFontSize();
        if ("S".equals(fontSize)) {
            fontText.setText(getResources().getString(R.string.font_size_small));
        } else if ("L".equals(fontSize)) {
            fontText.setText(getResources().getString(R.string.font_size_big));
        } else {
            fontText.setText(getResources().getString(R.string.font_size_middle));
        }
    }

    /**
     * 切换推送开关
     */
    public void togglePush() {
        pushEnabled = !pushEnabled;
        // The flag is stored as a string: "true" when push is on and an empty string when it is
        // off.
        MyApplication.getInstance().setPush(pushEnabled ? "true" : "");
        updatePushSwitchImage();
    }

    private void updatePushSwitchImage() {
        if (pushEnabled) {
            pushSwitchButton.setBackgroundResource(R.drawable.setup_btn_open);
        } else {
            pushSwitchButton.setBackgroundResource(R.drawable.setup_btn_close);
        }
    }


    /**
     * 检查更新
     */
    public void openUpdateDialog() {

        // Opens the same dialog as the check-updates row, but logs no analytics event.
        ActivityUtils.startActivity(this, SetupDialogUpdateActivity.class,
                null, false);
    }

    /**
     * 清除缓存
     */
    private synchronized void clearCache() {

        // While clearingCache is set, a toast reports that a clear is already running and no
        // dialog opens. Otherwise SetupClickListener handles the user's answer to the confirm
        // dialog.
        if (clearingCache) {
            UiHelper.showPlainToast(getApplicationContext(),
                    getResources().getString(R.string.setting_up_clear_warn_running));
        } else {

            UiHelper.showDefaultConfirmDialog(this, getResources().getString(
                    R.string.dialog_tips_clear_data), new SetupClickListener(this));
        }
    }

    /**
     * 显示清理进度
     */
    final void showCleanProgress() {

        // The percent label becomes visible before the clear task is handed to TaskRunner.
        percentText.setVisibility(View.VISIBLE);

        TaskRunner.execute(new SetupCacheClearTask(this));
    }

}
