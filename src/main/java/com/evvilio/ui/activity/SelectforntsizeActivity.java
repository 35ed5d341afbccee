/*
 * Dialog-style picker for the reading font size, with three rows. onCreate finds the views,
 * attaches click listeners and then highlights the current size. That order matters because
 * onRefresh writes to the text views that onInitData looks up. Tapping a row stores a one-letter
 * code in the application object, reloads channels and closes the dialog.
 */
package com.evvilio.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.util.ChannelRefresher;

public class SelectforntsizeActivity extends DialogStyleBaseActivity implements
		View.OnClickListener {

	private RelativeLayout smallLayout;
	private RelativeLayout mediumLayout;
	private RelativeLayout bigLayout;
	private TextView smallText;
	private TextView mediumText;
	private TextView bigText;

	private LinearLayout contentLayout3;
	private String[] fontInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.inflateContent(R.layout.activity_text_font_size_choice);
		this.onInitData();
		this.initListeners();
		this.onRefresh();
	}

	@Override
	public void onClick(View v) {
		// The base class sees the click first; any id other than the three rows falls to default
		// and gets no further handling here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_small:
			// The stored codes are single letters (S, M, L), while onRefresh compares against full
			// words passed in by the caller.
			saveFontSize("S");
			closeWithAnimation();
			break;
		case R.id.rl_medium:
			saveFontSize("M");
			closeWithAnimation();
			break;
		case R.id.rl_big:
			saveFontSize("L");
			closeWithAnimation();
			break;
		default:
			break;
		}

	}
	
	/**
	 * 友盟页面统计
	 */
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

	/**
	 * Stores the size on the application singleton and then asks ChannelRefresher to reload
	 * channels; onClick closes the dialog afterwards.
	 */
	private void saveFontSize(String fontSize) {
		MyApplication.getInstance().setFontSize(fontSize);
		ChannelRefresher.reloadChannels();
	}

	@Override
	protected void onInitData() {
		smallText = (TextView) findViewById(R.id.setup_txt_small);
		mediumText = (TextView) findViewById(R.id.setup_txt_medium);
		bigText = (TextView) findViewById(R.id.setup_txt_big);

		smallLayout = (RelativeLayout) findViewById(R.id.rl_small);
		mediumLayout = (RelativeLayout) findViewById(R.id.rl_medium);
		bigLayout = (RelativeLayout) findViewById(R.id.rl_big);

		contentLayout3 = this.bottomLayout;
		// Zeroes all four paddings of the inherited bottom layout, which is kept as
		// contentLayout3.
		contentLayout3.setPadding(0, 0, 0, 0);

		final Resources resources = getResources();
		// Sizes are set in raw pixels from dimension resources, so each row previews the size it
		// selects; the one-argument setTextSize would treat the pixel value as sp and scale it
		// again.
		smallText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				resources.getDimensionPixelSize(R.dimen.font_size_small));
		mediumText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				resources.getDimensionPixelSize(R.dimen.font_size_middle));
		bigText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				resources.getDimensionPixelSize(R.dimen.font_size_big));

	}

	@Override
	protected void initListeners() {
		smallLayout.setOnClickListener(this);
		mediumLayout.setOnClickListener(this);
		bigLayout.setOnClickListener(this);
	}

	@Override
	protected void onRefresh() {
		// The launching intent must carry extras with a "font" string array of at least two
		// entries; missing extras or a shorter array throws here. Index 1 holds the current size
		// as Small, Medium or Large; any other value leaves all three rows in their default
		// colour.
		this.fontInfo = this.getIntent().getExtras().getStringArray("font");
		if(this.fontInfo[1].equals("Small")){
			smallText.setTextColor(getResources().getColor(R.color.font));
		}else if(this.fontInfo[1].equals("Medium")){
			mediumText.setTextColor(getResources().getColor(R.color.font));
		}else if(this.fontInfo[1].equals("Large")){
			bigText.setTextColor(getResources().getColor(R.color.font));
		}
	}

}
