/*
 * Shows a full-screen, swipeable set of images passed in the launching intent, one fragment per
 * image, with a position counter, a per-image title and description, a favorite toggle and a
 * save-to-gallery action. onCreate reads the image list and ids from the extras, then builds the
 * display options, views, click listeners and indicators in that order. The pager's page-change
 * callback keeps currentIndex up to date, and the download action reads it later. Each
 * ImageFragment pulls the shared ImageLoader and DisplayImageOptions from its host activity.
 * Saving copies a local image file into a gallery directory that is found once through MediaStore
 * and then remembered in the profile store.
 */
package com.evvilio.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.diegocarloslima.byakugallery.lib.TouchImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.util.ChannelRefresher;
import com.evvilio.util.ImageInfo;
import com.evvilio.util.Logger;
import com.evvilio.util.StringUtils;
import com.evvilio.util.UiHelper;
import com.evvilio.db.dao.NewsDao;
import com.evvilio.db.dao.ProfileDao;
import com.evvilio.ui.customview.MyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ImagePagerActivity extends FragmentActivity 
	implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private MyViewPager viewPager;
	private DisplayImageOptions displayOptions;
	private ArrayList<ImageInfo> imageList;
	/**
	 * Zero-based position of the page on screen; it starts from the EXTRA_UID extra and is updated
	 * by onPageSelected.
	 */
	private int currentIndex;
	/**
	 * Key for the favorite flag in favoriteStore; the launcher in this package passes the news id
	 * here, and -1 means the extra was absent.
	 */
	private int subjectId;
	/**
	 * Passed along with subjectId to ChannelRefresher when the favorite flag changes; the launcher
	 * in this package passes the category id.
	 */
	private int titleId;
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Created together with the activity, so messages sent by showDownloadSuccess are handled on
	 * the looper of the thread that built it.
	 */
	private Handler handler = new ImagePagerHandler(this);
	private ProfileDao settings;
	private NewsDao favoriteStore;

	TextView indexText;
	private TextView totalText;
	private TextView backSlantText;
	private TextView titleText;
	private TextView descText;
	private ImageView favoriteView;
	
	Animation.AnimationListener slideOutListener = new ImagePagerAnimationEndListener(this);
	Animation.AnimationListener slideInListener = new ImagePagerAnimationStartListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_images);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		imageList = (ArrayList<ImageInfo>) extras.getSerializable(Intent.EXTRA_STREAM);
		currentIndex = extras.getInt(Intent.EXTRA_UID, 0);
		subjectId = extras.getInt(Intent.EXTRA_SUBJECT, -1);
		titleId = extras.getInt(Intent.EXTRA_TITLE, -1);
		
		// Without images or a subject id there is nothing to show or to favorite, so the activity
		// closes at once; a missing EXTRA_UID simply opens at index 0.
		if (imageList == null || subjectId == -1) {
			finish();
		} else {
			Logger.logDebug("mList----------------->" + imageList.size());
			// Order matters: displayOptions must exist before pages load, initViews must find
			// indexText and favoriteView before onPageSelected and bindClickListeners use them,
			// and refreshIndicators needs favoriteStore.
			initDisplayOptions();
			favoriteStore = MyApplication.getInstance().getNewsCache();
			settings = MyApplication.getInstance().getPrefs();
			initViews();
			bindClickListeners();
			refreshIndicators();
		}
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
		// Plays slide_out_left as the entering animation and no exit animation.
		overridePendingTransition(R.anim.slide_out_left, 0);
	}

	public void bindClickListeners() {
		findViewById(R.id.tvBack).setOnClickListener(this);
		favoriteView.setOnClickListener(this);
		findViewById(R.id.ivDownload).setOnClickListener(this);
	}
	
	protected void applyTheme() {
	}

	protected void applyFont() {
	}

	protected void initViews() {
		indexText = (TextView)findViewById(R.id.tvIndex);
		totalText = (TextView)findViewById(R.id.tvTotal);
		titleText = (TextView)findViewById(R.id.tvTitle);
		descText = (TextView)findViewById(R.id.tvDes);
		backSlantText = (TextView)findViewById(R.id.tvBackSlant);
		favoriteView = (ImageView)findViewById(R.id.ivFavorite);
		
		viewPager = (MyViewPager)findViewById(R.id.pager);
		viewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), imageList));
		// Keeps one page alive on each side, so neighbours are ready when swiping; pages farther
		// away are released by the state adapter.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setOnPageChangeListener(this);
		viewPager.setCurrentItem(currentIndex);
		// Called directly so the title, description and counter show the starting page without
		// waiting for the pager to report a selection.
		onPageSelected(currentIndex);
	}
	
	protected void refreshIndicators() {
		int total = imageList.size();
		downloadUrls = new HashMap<String, String>(total);
		totalText.setText(String.valueOf(total));
		// With a single image, the 1/1 counter and its slash are hidden.
		if (total == 1) {
			indexText.setVisibility(View.GONE);
			totalText.setVisibility(View.GONE);
			backSlantText.setVisibility(View.GONE);
		}
		
		if (favoriteStore != null) {
			updateFavoriteIcon(favoriteStore.getCollect(subjectId));
		}
	}
	
	private void initDisplayOptions() {
		// Memory caching is off, and bitmaps are decoded in RGB_565 (2 bytes per pixel) with
		// power-of-two subsampling to limit memory for large images; disk caching stays on.
		displayOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.default_picture)
			.showImageForEmptyUri(R.drawable.default_picture)
			.showImageOnFail(R.drawable.default_picture)
			.cacheInMemory(false)
			.cacheOnDisc(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	}

	/**
	 * Builds a fresh ImageFragment for each position and passes only the image url;
	 * FragmentStatePagerAdapter saves and destroys fragments that leave the offscreen range.
	 */
	final class ImagePagerAdapter extends FragmentStatePagerAdapter {
		ArrayList<ImageInfo> images;
		
		ImagePagerAdapter(FragmentManager fm, ArrayList<ImageInfo> images) {
			super(fm);
			this.images = images;
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Fragment getItem(int position) {
			ImageFragment fragment = new ImageFragment();
			Bundle bundle = new Bundle();
			ImageInfo image = images.get(position);
			bundle.putString(ImageFragment.IMAGE_URL_ARG, image.url);
			fragment.setArguments(bundle);
			return fragment;
		}
	}
	
	/**
	 * Nested class so it can use the activity's imageLoader and displayOptions through its activity.
	 */
	@SuppressLint("ValidFragment")
	public static final class ImageFragment extends Fragment {
		public static final String IMAGE_URL_ARG = "image_url";

		/**
		 * Set in onAttach and used in onActivityCreated to reach the host's loader and options, so
		 * any host other than ImagePagerActivity fails the cast.
		 */
		ImagePagerActivity activity;
		private TouchImageView imageView;
		private TextView timeOutText;
		ProgressBar loadingBar;
		
		private String imageUrl;

		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			this.activity = (ImagePagerActivity)activity;
		}
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			imageUrl = getArguments().getString(IMAGE_URL_ARG);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View originalView = inflater.inflate(R.layout.fragment_image, container, false);
			imageView = (TouchImageView) originalView.findViewById(R.id.image);
			// Limits pinch zoom to three times the fitted size.
			imageView.setMaxScale(3);
			timeOutText = (TextView) originalView.findViewById(R.id.time_out_text);
			loadingBar = (ProgressBar) originalView.findViewById(R.id.loading);
			return originalView;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// Runs once both the host's displayOptions and this fragment's views exist; the
			// listener receives this fragment.
			activity.imageLoader.displayImage(imageUrl, imageView, activity.displayOptions, new ImageFragmentLoadingListener(this));
		}
		
		@Override
		public void onDestroyView() {
			// Detaches the drawable before the view is destroyed, so the view no longer references
			// the loaded bitmap.
			Drawable image = imageView.getDrawable();
			if (image != null) {
				image.setCallback(null);
				imageView.setImageDrawable(null);
			}
			super.onDestroyView();
		}
	}

	private void setIndexBottomMargin(int bottom) {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)indexText.getLayoutParams();
		layoutParams.bottomMargin = bottom;
		indexText.setLayoutParams(layoutParams);
	}
	
	/**
	 * Slides the counter out with slideOutListener attached; showIndex mirrors this with slide_in
	 * and slideInListener.
	 */
	void hideIndex() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out);
		animation.setAnimationListener(slideOutListener);
		indexText.startAnimation(animation);
	}
	
	void showIndex() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in);
		animation.setAnimationListener(slideInListener);
		indexText.startAnimation(animation);
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {	
	}

	@Override
	public void onPageSelected(int position) {
		currentIndex = position;
		// Shown 1-based, so position 0 displays 1.
		indexText.setText(String.valueOf(currentIndex + 1));
		ImageInfo info = imageList.get(currentIndex);
		titleText.setText(info.title);
		descText.setText(info.description);
	}

	@Override
	public synchronized void onClick(View v) {
		try {
			// Disabling the view during the action blocks repeated taps while the call runs, and
			// the finally block re-enables it even if the action throws.
			v.setEnabled(false);
			switch (v.getId()) {
			case R.id.tvBack:
				this.finish();
				break;
			case R.id.ivFavorite:
				MobclickAgent.onEvent(this, "IMAGE_FAVORITE");
				toggleFavorite();
				break;
			case R.id.ivDownload:
				MobclickAgent.onEvent(this, "IMAGE_DOWNLOAD");
				downloadImage();
				break;
			}
		} finally {
			v.setEnabled(true);
		}
	}

	private void toggleFavorite() {
		if (favoriteStore != null) {
			int status = favoriteStore.getCollect(subjectId);
			// Status 0 means not favorited; any other value is treated as favorited and reset to
			// 0.
			if (status == 0) {				
				status = 1;
				favoriteStore.setCollect(subjectId, status);
				UiHelper.showToast(getApplicationContext(), getResources().getString(R.string.favorite_successed_toast));
			} else {
				status = 0;
				favoriteStore.setCollect(subjectId, status);
				UiHelper.showToast(getApplicationContext(), getResources().getString(R.string.favorite_canceled_toast));
			}
			updateFavoriteIcon(status);
			ChannelRefresher.onFavoriteChanged(subjectId, titleId);
		}
	}

	private void updateFavoriteIcon(int status) {
		if (status == 0) {
			favoriteView.setImageResource(R.drawable.icon_favorite_large);
		} else {
			favoriteView.setImageResource(R.drawable.icon_favorited_large);
		}
	}

	HashMap<String, String> downloadUrls;
	MediaScannerConnection mediaScanner;
		
	private void downloadImage() {
		ImageInfo image = imageList.get(currentIndex);
		String imageUrl = downloadUrls.get(image.url);
		// No entry for this image's url means no local copy is available yet, so the user is told
		// the download cannot run.
		if (imageUrl == null) {
			UiHelper.showToast(getApplicationContext(), getResources().getString(R.string.download_failed_for_unfinished_toast));
		} else {
			try {
				String parentDir = resolveImageDir();
				if (!StringUtils.isEmpty(parentDir)) {
					// The file is named by a hash of the remote url, so saving the same image
					// twice maps to the same file and the second save only reports success.
					String fileName = String.valueOf(StringUtils.hash(image.url));
					String filePath = parentDir + fileName + ".jpg";
					boolean exist = false;
					File file = new File(filePath);
					if (file.exists()) {
						exist = true;
						showDownloadSuccess();
					}
					if (!exist) {
						// strip the "file://" scheme of the cached image
						StringUtils.copyFile(imageUrl.substring(7), filePath);
						// Connecting is asynchronous; the client is given filePath for when the
						// scanner connection is ready.
						mediaScanner = new MediaScannerConnection(getApplicationContext(), new ImagePagerMediaScannerClient(this, filePath));
						mediaScanner.connect();
					}
				}
			} catch (Exception e) {
				// Any failure while resolving the directory or copying is only printed, and the
				// user sees no message.
				e.printStackTrace();
			}
		}
	}
	
	final void showDownloadSuccess() {
		Message msg = new Message();
		msg.obj = getResources().getString(R.string.download_successed_toast);
		handler.sendMessage(msg);
	}
	
	private String resolveImageDir() {
		// Cached under the imageDir profile key, so the MediaStore probe below runs only until a
		// directory has been found once.
		String dir = settings.getValue("imageDir");
		if (StringUtils.isEmpty(dir)) {
			try {
				// insert an empty media entry to learn the gallery directory, then remove its file and row
				ContentValues values = new ContentValues();
				Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				Cursor cursor = getContentResolver().query(uri, null, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					// Column 1 of the new row is read as a file path; for example, a/b/c.jpg
					// yields a/b/ with its trailing slash, which downloadImage joins directly to
					// the file name.
					String filePath = cursor.getString(1);
					if (!StringUtils.isEmpty(filePath)) {
						int index = filePath.lastIndexOf('/');
						if (index != -1) {
							dir = filePath.substring(0, index + 1);
							settings.saveProfile("imageDir", dir);
						}
						File file = new File(filePath);
						if (file.exists()) {
							// The probe entry is only needed for its path, so its file is deleted
							// here and its row is deleted below.
							file.delete();
						}
					}
					cursor.close();
				}
				getContentResolver().delete(uri, null, null);
			} catch (Exception e) {
			}
		}
		// Any failure leaves dir empty, and downloadImage then skips saving.
		return dir;
	}
}
