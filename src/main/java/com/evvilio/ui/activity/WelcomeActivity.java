/*
 * Splash screen. onCreate starts location updates before the base setup, configures MobclickAgent
 * analytics, saves the profile value "destroy" as "true", plays a zoom-in animation on the content
 * and calls scheduleStart. That posts a WelcomeRunnable 1500 ms later and starts server-config and
 * column loading. The back key is consumed, so it cannot leave this screen.
 */
package com.evvilio.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.evvilio.MyApplication;
import com.evvilio.R;

public class WelcomeActivity extends BaseActivity {
	
	private TextView logoView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate, so location updates start ahead of BaseActivity's setup.
		MyApplication.getInstance().startLocationUpdates();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		initAnalytics();
		
		logoView = (TextView)findViewById(R.id.tvLogo);
		MyApplication.getInstance().getPrefs().saveProfile("destroy", "true");
		
		scheduleStart();
		RelativeLayout content = (RelativeLayout) findViewById(R.id.rlContent);
		Animation pushin = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.activity_zoom_enter);
		content.startAnimation(pushin);
	}
	
	private void initAnalytics() {
		MobclickAgent.setDebugMode(false);
	    MobclickAgent.openActivityDurationTrack(false);
	    MobclickAgent.setCatchUncaughtExceptions(true);
	    MobclickAgent.setAutoLocation(true);
	    MobclickAgent.updateOnlineConfig(this);
	}
	
	private void scheduleStart(){
		// Posting through logoView needs that view bound, which onCreate does just before calling
		// this method.
		logoView.postDelayed(new WelcomeRunnable(this), 1500);
		MyApplication.getInstance().loadServerConfig();
		MyApplication.getInstance().loadColumns(false);
	}


	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Both down and up back events are consumed, so back never reaches the activity here.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onThemeChange() {
	}

	@Override
	protected void onFontChange() {
	}

	@Override
	protected void onInitData() {

	}

	@Override
	protected void initListeners() {

	}
	
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		}
		super.onClick(arg0);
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
	protected void onRefresh() {

	}
}
