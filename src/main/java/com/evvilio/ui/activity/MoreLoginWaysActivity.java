/*
 * Offers the ways to sign in. Two buttons open the account login and sign-up screens, and four
 * single sign-on buttons each open SSOActivity with their own type code. onCreate binds click
 * listeners to all six views and routes every click through the synchronized onClick. Page views
 * are reported to the analytics agent on resume and pause.
 */
package com.evvilio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.evvilio.R;
import com.evvilio.util.ActivityUtils;

public class MoreLoginWaysActivity extends BaseActivity {
	
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		initLayout(R.layout.activity_moreloginway, R.string.title_morelogintype);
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
    public void finish() {
    	super.finish();
    	overridePendingTransition(R.anim.umeng_fb_slide_in_from_left, R.anim.umeng_fb_slide_out_from_right);
    }
    @Override
	public void onDestroy() { 
		super.onDestroy();
	}
    @Override
	public synchronized void onClick(View v) {
    	try{
    		v.setEnabled(false);
    		int vId = v.getId();
    		// Each single sign-on button maps to a fixed code: QQ 1, WeChat 2, Weibo 3, QQ Weibo
    		// 4. Ids not listed here fall through to BaseActivity.
    		switch (vId) {
    		case R.id.tvLogin:
    			ActivityUtils.startActivity(this, LoginActivity.class, null, true, true);
    			break;
    		case R.id.tvSignup:
    			ActivityUtils.startActivity(this, SignUpActivity.class, null, true, true);
    			break;
    		case R.id.rbLoginWechat:
    			loginBySso(2);
    			break;
    		case R.id.rbLoginQQ:
    			loginBySso(1);
    			break;
    		case R.id.rbLoginWeibo:
    			loginBySso(3);
    			break;
    		case R.id.rbLoginQQWeibo:
    			loginBySso(4);
    			break;
    		default:
    			super.onClick(v);
    			break;
    		}
    	}finally{
    		v.setEnabled(true);
    	}
	}
    @Override
	protected void onThemeChange() {
	}

	@Override
	protected void onFontChange(){
	}
	
	@Override
	protected void onInitData() {
	}
	
	@Override
	protected void initListeners() {
		findViewById(R.id.tvSignup).setOnClickListener(this);
		findViewById(R.id.tvLogin).setOnClickListener(this);
		findViewById(R.id.rbLoginQQ).setOnClickListener(this);
		findViewById(R.id.rbLoginQQWeibo).setOnClickListener(this);
		findViewById(R.id.rbLoginWechat).setOnClickListener(this);
		findViewById(R.id.rbLoginWeibo).setOnClickListener(this);
	}
	
	@Override
	protected void onRefresh() {
	}
	
	/**
	 * SSOActivity gets the code in its bundle under EXTRA_UID.
	 */
	private void loginBySso(int type){
		Bundle bundle = new Bundle();
		bundle.putInt(Intent.EXTRA_UID, type);
		ActivityUtils.startActivity(this, SSOActivity.class, bundle, true);
	}
}
