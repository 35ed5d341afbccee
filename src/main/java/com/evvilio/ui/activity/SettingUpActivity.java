/*
 * Settings screen that routes each row to its own screen, toggles large-image mode and shows the
 * cache size, with an option to clear it. onRefresh sets the toggle from the stored mode before
 * initListeners attaches the change listener. Because of that order, the initial state neither
 * rewrites the mode nor sends a broadcast. Toggling writes "L" or "T" into the application object
 * and broadcasts ACTION_CHANGE_IMAGE.
 */
package com.evvilio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.File;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.StringUtils;
import com.evvilio.util.UiHelper;

/**
 * 设置界面
 * 
 */
public class SettingUpActivity extends BaseActivity {
	private ToggleButton wifiToggle;
	private TextView clearDataText;
	ImageLoader imageLoader = ImageLoader.getInstance();
	private MyApplication app = MyApplication.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initLayout(R.layout.activity_setting, R.string.title_settings);
		this.onInitData();
		this.onRefresh();
		this.initListeners();
	}

	@Override
	public synchronized void onClick(View v) {
		try {
			v.setEnabled(false);
			switch (v.getId()) {
			case R.id.rlFollows:
				ActivityUtils.startActivity(this, FollowsActivity.class, null,
						false);
				break;

			case R.id.rlFontSize:
				ActivityUtils.startActivity(this, FontSizeActivity.class, null, false);
				break;
			case R.id.rlPush:
				ActivityUtils.startActivity(this, PushActivity.class, null,
						false);
				break;
			case R.id.rlOffline:
				ActivityUtils.startActivity(this, OffLineSettingActivity.class, null, false);
				break;
			case R.id.rlClearData:
				// Clearing asks for confirmation first; ClearCacheClickListener gets this activity
				// for the confirmed action.
				confirmClearData();
				break;
			case R.id.rlFaq:
				ActivityUtils.startActivity(this, FAQActivity.class, null,
						false);
				break;

			case R.id.rlAbout:
				ActivityUtils.startActivity(this, AboutActivity.class, null,
						false);
				break;
			default:
				super.onClick(v);
				break;
			}
		} finally {
			v.setEnabled(true);
		}
	}

	@Override
	public void initListeners() {
		findViewById(R.id.rlFollows).setOnClickListener(this);
		findViewById(R.id.rlFontSize).setOnClickListener(this);
		findViewById(R.id.rlPush).setOnClickListener(this);
		findViewById(R.id.rlOffline).setOnClickListener(this);
		findViewById(R.id.rlFaq).setOnClickListener(this);
		findViewById(R.id.rlAbout).setOnClickListener(this);
		findViewById(R.id.rlClearData).setOnClickListener(this);
		wifiToggle
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checked stores "L" and unchecked stores "T"; onRefresh reads the state
						// back through isLargeImageMode.
						app.setImageMode(isChecked ? "L" : "T");
						sendImageChangeBroadcast(isChecked);
					}
				});
	}

	@Override
	protected void onThemeChange() {

	}

	@Override
	protected void onFontChange() {

	}

	@Override
	protected void onInitData() {
		wifiToggle = (ToggleButton) findViewById(R.id.tbWifi);
		clearDataText = (TextView) findViewById(R.id.tvClearData);
	}

	@Override
	protected void onRefresh() {
		wifiToggle.setChecked(app.isLargeImageMode());
		updateCacheSize();
	}

	private void updateCacheSize() {
		long size = 0;
		// Adds up the lengths of the direct entries in the cache directory from StorageUtils.
		// listFiles returns null when the directory can't be listed, which leaves the size at 0.
		// Contents of nested directories are not added, since File.length does not report them for
		// a directory. Example: files of 1024 and 2048 bytes give 3072 to formatSize.
		File[] cacheFiles = StorageUtils.getCacheDirectory(this).listFiles();
		if (null != cacheFiles) {
			for (File file : cacheFiles) {
				size += file.length();
			}
		}
		clearDataText.setText(StringUtils.formatSize(size));
	}

	private synchronized void confirmClearData() {
		UiHelper.showDefaultConfirmDialog(
				this,
				getResources().getString(R.string.dialog_tips_clear_data),
				new ClearCacheClickListener(this));
	}

	void sendImageChangeBroadcast(boolean isChecked) {
		// The broadcast carries only the action string, with no extras, and is sent through the
		// application context.
		Intent intent = new Intent();
		intent.setAction("ACTION_CHANGE_IMAGE");
		MyApplication.getInstance().sendBroadcast(intent);
	}

}
