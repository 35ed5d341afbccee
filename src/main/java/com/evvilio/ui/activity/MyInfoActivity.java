/*
 * Builds the "my info" page. It shows either a login prompt with sign-on buttons or the logged-in
 * user's name, avatar and moon value. onResume re-reads the current user from MyApplication each
 * time and switches between the two regions. The avatar loads through the Universal Image Loader
 * using display options built in onRefresh. Share history, income and withdrawal entries open only
 * for a logged-in user; otherwise they open the login screen.
 */
package com.evvilio.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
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

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MyInfoActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Universal Image Loader singleton; the library needs it initialised before displayImage is
	 * called.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	/**
	 * One listener for every avatar load, so the fade-in bookkeeping is shared across loads.
	 */
	private ImageLoadingListener imageListener = new FadeInImageListener();
    
    /** 账户信息*/
    private LinearLayout registerLayout;//登录提示整体
	private LinearLayout userInfoLayout;//账户信息，登录后显示
	private TextView userNameView;//用户名
	private TextView moonView;
	private ImageView headView;//头像
	
	private TextView selectAccountView;//选择账号
	private TextView shareView;//我的分享
	private TextView incomeView;//我的收入
	private TextView withdrawalsView;//我要提现
	private TextView moreAccountsView;//更多账号登录
	
	private String userId;//用户id
	
	private Resources resources2;

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		initLayout(R.layout.fragment_myinfopage, R.string.menu_myinfopage);
		// onRefresh builds the image options during onCreate, which always runs before onResume,
		// so loadAvatar has options in place.
		onInitData();
    	initListeners();
    	onRefresh();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// The user id is read fresh on every resume, so a login or logout on another screen shows
		// when the user comes back here.
		userId=null;
		userId = MyApplication.getInstance().getCurrentUserId();
    	// With no user, the login prompt shows and the name and avatar return to defaults.
    	// Otherwise the account region shows the id as the name and the avatar loads from the
    	// stored image URL.
    	if(StringUtils.isEmpty(userId)){
    		setRegionVisibility(View.VISIBLE, View.GONE);
    		userNameView.setText("");
    		//设置头像
			headView.setImageResource(R.drawable.comment_head);
    	}
    	else{
    		setRegionVisibility(View.GONE, View.VISIBLE);
    		userNameView.setText(userId);
    		loadAvatar();
    	}
    	String moon=MyApplication.getInstance().getUserMoon();
    	// A null or empty moon value is shown as blank text.
    	moonView.setText(StringUtils.isEmpty(moon)?"":moon);
	}
	
	@Override
	protected void onThemeChange() {
	}

	@Override
	protected void onFontChange(){
	}
	
	@Override
	protected void onInitData() {
		registerLayout = (LinearLayout)findViewById(R.id.llRegPage);
		userInfoLayout = (LinearLayout)findViewById(R.id.llUserInfoPage);
		userNameView = (TextView)findViewById(R.id.tvUserName);
		moonView=(TextView)findViewById(R.id.tvMoon);
		headView=(ImageView) findViewById(R.id.ivHead);
		selectAccountView = (TextView)findViewById(R.id.tvSelectAccount);
		moreAccountsView = (TextView)findViewById(R.id.tvMoreAccounts);
		shareView = (TextView)findViewById(R.id.tvMyShare);
		incomeView = (TextView)findViewById(R.id.tvMyIncome);
		withdrawalsView = (TextView)findViewById(R.id.tvWithdrawals);
	}
	
	@Override
	protected void initListeners() {
		findViewById(R.id.rbLoginTopnews).setOnClickListener(this);
		findViewById(R.id.tvMoreAccounts).setOnClickListener(this);
		findViewById(R.id.llUserInfoPage).setOnClickListener(this);
		findViewById(R.id.rbLoginQQ).setOnClickListener(this);
		findViewById(R.id.rbLoginWechat).setOnClickListener(this);
		findViewById(R.id.rbLoginWeibo).setOnClickListener(this);
		findViewById(R.id.rlMyincome).setOnClickListener(this);
		findViewById(R.id.rlWithdrawals).setOnClickListener(this);
		findViewById(R.id.rlMyShare).setOnClickListener(this);
	}
	
	@Override
	protected void onRefresh() {
		// 初始化显示参数
		initDisplayOptions();
	}
	
	public void refreshTheme(){
		int padding = (int) resources2.getDimension(R.dimen.news_item_left_margin);
		if(MyApplication.getInstance().isDarkMode()){
			int color = resources2.getColor(R.color.setting_up_text_dark_color);
			userNameView.setTextColor(color);
			selectAccountView.setTextColor(color);
			shareView.setTextColor(color);
			incomeView.setTextColor(color);
			withdrawalsView.setTextColor(color);
			moreAccountsView.setBackgroundResource(R.drawable.goodbad_button_dark_selector);
		}
		else{
			int color = resources2.getColor(R.color.setting_up_text_color);
			selectAccountView.setTextColor(color);
			userNameView.setTextColor(color);
			shareView.setTextColor(color);
			incomeView.setTextColor(color);
			withdrawalsView.setTextColor(color);
			moreAccountsView.setBackgroundResource(R.drawable.goodbad_button_selector);
		}
		moreAccountsView.setPadding(padding, 0, padding, 0);
	}
	
	//-----------------------------------头像显示---------------------------------------------------------
	private void initDisplayOptions(){
		// The default head image stands in while loading, for an empty URL and on failure. Images
		// are cached on disk but not in memory, subsampled by a power of two, and decoded as
		// RGB_565.
		options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.comment_head)
			.showImageForEmptyUri(R.drawable.comment_head)
			.showImageOnFail(R.drawable.comment_head)
			.cacheInMemory(false)
			.cacheOnDisc(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	}
	
	private void loadAvatar(){
		String url = MyApplication.getInstance().getUserImage();
		// The listener fades the avatar in the first time each URL finishes loading.
		imageLoader.displayImage(url, headView, options, imageListener);
	}
	
	
	@Override
	public synchronized void onClick(View v) {
		try{
			// The view is disabled while the click is handled and re-enabled in finally. Sign-on
			// codes match the login choices screen: QQ 1, WeChat 2, Weibo 3.
			v.setEnabled(false);
			int vId = v.getId();
			switch (vId) {
			case R.id.rbLoginWechat:
				loginBySso(2);
    			break;
    		case R.id.rbLoginQQ:
    			loginBySso(1);
    			break;
    		case R.id.rbLoginWeibo:
    			loginBySso(3);
    			break;
    		case R.id.llUserInfoPage:
    			ActivityUtils.startActivity(this, UserInfoActivity.class, null,
    					false, true);
    			break;
    		case R.id.rbLoginTopnews:
    			ActivityUtils.startActivity(this, LoginActivity.class, null,
    					false, true);
    			break;
    		case R.id.tvMoreAccounts:
    			ActivityUtils.startActivity(this, MoreLoginWaysActivity.class, null,
    					false, true);
    			break;
    		case R.id.rlMyShare:
    			openPageOrLogin(MyShareHistoryActivity.class);
    			break;
    		case R.id.rlMyincome:
    			openPageOrLogin(MyincomeActivity.class);
    			break;
    		case R.id.rlWithdrawals:
    			openPageOrLogin(WithdrawalsActivity.class);
    			break;
    		default:
    			super.onClick(v);
				break;
			}
		} finally {
			v.setEnabled(true);
		}
	}
	
	/**
	 * Login gate: with no current user id, LoginActivity opens instead of the requested page.
	 */
	private void openPageOrLogin(Class cls){
		if(StringUtils.isEmpty(MyApplication.getInstance().getCurrentUserId())){
			ActivityUtils.startActivity(this, LoginActivity.class, null,
    					false, true);
    	}
    	else{
    		ActivityUtils.startActivity(this, cls, null,
    					false, true);
    	}
	}
    
    
	
	/**
	 * Null checks let this run even if the layout lacks either region.
	 */
	private void setRegionVisibility(int registerPageVisibilty, int userInfoPageVisibilty) {
		if(registerLayout!=null)
			registerLayout.setVisibility(registerPageVisibilty);
		if(userInfoLayout!=null)
			userInfoLayout.setVisibility(userInfoPageVisibilty);
	}
	
	private void loginBySso(int type){
		Bundle bundle = new Bundle();
		bundle.putInt(Intent.EXTRA_UID, type);
		// The type code goes under EXTRA_UID, the key SSOActivity is started with.
		ActivityUtils.startActivity(this, SSOActivity.class, bundle, false);
	}
	
	
	/**
	 * Fades an image in only the first time its URI loads. The static synchronized list is shared
	 * by every instance and grows by one entry per distinct URI.
	 */
	private static class FadeInImageListener extends SimpleImageLoadingListener {
        final static List<String> shownUris = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String uri, View view, Bitmap loadedBitmap) {
            if(loadedBitmap != null){
            	ImageView imageView = (ImageView) view;
            	// A null bitmap skips the fade, and the URI is not recorded, so a later successful
            	// load still fades.
            	boolean firstDisplay = !shownUris.contains(uri);
            	if (firstDisplay) {
            		FadeInBitmapDisplayer.animate(imageView, 300);
            		shownUris.add(uri);
            	}
            }
        }
    }
}
