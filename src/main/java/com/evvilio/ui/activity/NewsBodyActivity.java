package com.evvilio.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.api.response.Envelope;
import com.evvilio.core2.Store;
import com.evvilio.message.builder.NoOpListener;
import com.evvilio.model.NewsItem;
import com.evvilio.news.asn1.Comment;
import com.evvilio.news.asn1.NewsInfo;
import com.evvilio.news.asn1.NewsInfoList;
import com.evvilio.ui.activity.adapters.CommentFloorAdapter;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.ApiUrls;
import com.evvilio.util.ChannelRefresher;
import com.evvilio.util.ImageInfo;
import com.evvilio.util.ListViewUtils;
import com.evvilio.util.NetController;
import com.evvilio.util.NewsConverter;
import com.evvilio.util.StringUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 新闻正文：正文（WebView）、相关标签、评论预览、顶/踩、收藏和分享。左滑打开下一条新闻。
 */
public class NewsBodyActivity extends BaseActivity {

	private static final int REQUEST_WRITE_COMMENT = 1;
	private static final int REQUEST_MORE_COMMENTS = 2;
	private static final int REQUEST_SHARE_BOX = 3;
	private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*?src=[\"']([^\"']+)[\"'][^>]*>", Pattern.CASE_INSENSITIVE);
	// imgReplaceById is run by NewsBodyImageLoadingListener; the page reports its height so the
	// WebView inside the scroll view can be resized.
	private static final String PAGE_HEAD = "<meta charset=\"utf-8\"/><style>body.night{background:#1E1E1E;color:#CCCCCC}"
			+ ".info{color:#999999;font-size:12px}.tag{display:inline-block;margin:4px;padding:2px 8px;border:1px solid #D32F2F;color:#D32F2F}</style>"
			+ "<script>function reportHeight(){hlnjs.getContentHeight(document.body.scrollHeight);}"
			+ "function imgReplaceById(id,src){var e=document.getElementById(id);if(e){e.src=src;}}window.onload=reportHeight;</script>";

	MyApplication app;
	NewsItem news;
	/** List position of the item, -1 when not opened from a list. */
	private int position;
	/** True when the item is the last one loaded in its list, so there is no next item. */
	private boolean lastItem;
	Store<?> newsTask, relatedTask, commentTask, hotCommentTask, likeTask, sofaTask;
	List<Comment> commentList;
	CommentFloorAdapter commentAdapter;
	private ListView commentListView;
	View sofaLayout, noDataLayout, progressBarLayout, loadMoreLayout, loadMoreButton, loadMoreProgress, scrollView;
	int commentCount;
	/** Cursor of the next comment page (-1 = newest). */
	int loadCommentPage = -1;
	String shareUrl;
	boolean destroyed;
	ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();
	WebView bodyWebView;
	private TextView goodView, badView, commentView, favoriteView;
	private EditText commentEdit;
	private GestureDetector gestureDetector;
	private DisplayImageOptions imageOptions;
	private final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_news_body, 0);
		app = MyApplication.getInstance();
		Intent intent = getIntent();
		// A push opens the screen with only id, title and url set; the rest comes with the detail.
		news = (NewsItem) intent.getSerializableExtra(Intent.EXTRA_STREAM);
		if (news == null) {
			finish();
		} else {
			position = intent.getIntExtra(Intent.EXTRA_UID, -1);
			lastItem = intent.getBooleanExtra(Intent.EXTRA_TEMPLATE, false);
			onInitData();
			initListeners();
			onRefresh();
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
	public void onDestroy() {
		destroyed = true;
		for (Store<?> task : new Store<?>[] {newsTask, relatedTask, commentTask, hotCommentTask, likeTask, sofaTask}) {
			if (task != null) {
				task.close();
			}
		}
		if (bodyWebView != null) {
			bodyWebView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The swipe listener sees every touch; the views still get it as usual.
		if (gestureDetector != null) {
			gestureDetector.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	@Override
	protected void onInitData() {
		scrollView = findViewById(R.id.svNewsBody);
		bodyWebView = (WebView) findViewById(R.id.wvNewsBody);
		sofaLayout = findViewById(R.id.llSofa);
		noDataLayout = findViewById(R.id.llNoData);
		progressBarLayout = findViewById(R.id.llProgressBar);
		loadMoreLayout = findViewById(R.id.llLoadMore);
		loadMoreButton = findViewById(R.id.tvLoadMore);
		loadMoreProgress = findViewById(R.id.pbLoadMore);
		goodView = (TextView) findViewById(R.id.tvGood);
		badView = (TextView) findViewById(R.id.tvBad);
		commentView = (TextView) findViewById(R.id.tvComment);
		favoriteView = (TextView) findViewById(R.id.tvFavorite);
		commentEdit = (EditText) findViewById(R.id.etComment);
		TextView menuView = (TextView) findViewById(R.id.tvRight);
		menuView.setText("设置");
		menuView.setVisibility(View.VISIBLE);

		bodyWebView.getSettings().setJavaScriptEnabled(true);
		bodyWebView.addJavascriptInterface(new JavascriptInterfaceImpl(this), JavascriptInterfaceImpl.INTERFACE_NAME);
		bodyWebView.setWebChromeClient(new NewsBodyWebChromeClient(this));

		commentList = new ArrayList<Comment>(15);
		commentAdapter = new CommentFloorAdapter(this, commentList, true);
		commentListView = (ListView) findViewById(R.id.lvComments);
		commentListView.setAdapter(commentAdapter);
		// The list sits in the scroll view, so it is given the full height of its rows.
		commentAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				ListViewUtils.setListViewHeightToContent(commentListView);
			}
		});
		imageOptions = new DisplayImageOptions.Builder().cacheOnDisc(true).build();
		gestureDetector = new GestureDetector(this, new NewsBodySwipeListener(this));
		onFontChange();
		onThemeChange();
	}

	@Override
	protected void initListeners() {
		int[] ids = {R.id.tvRight, R.id.tvGood, R.id.tvBad, R.id.tvShareTo, R.id.etComment, R.id.tvComment,
				R.id.tvFavorite, R.id.tvShare, R.id.tvLoadMore, R.id.llNoData};
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
		commentEdit.addTextChangedListener(new NewsBodyTextWatcher(this));
		bodyWebView.setOnTouchListener(new NewsBodyTouchListener(this));
	}

	@Override
	protected void onRefresh() {
		loadDetail();
		NetController.postForUiThreadSafe(this, new NewsBodyFavoriteCallback(this), NetController.request(24, ApiUrls.uid(), news.id));
		loadComments();
		commentCount = news.comment;
		updateCommentCount();
		refreshVoteCounts();
		refreshFavorite();
		// Tells the lists that this item is read.
		Intent read = new Intent("ACTION_READED_NEWS");
		read.putExtra(Intent.EXTRA_UID, position);
		read.putExtra(Intent.EXTRA_TEXT, news.id);
		read.putExtra(Intent.EXTRA_TITLE, news.channel);
		sendBroadcast(read);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvRight:
			ActivityUtils.startActivity(this, NewsBodyMenuActivity.class, null, false);
			break;
		case R.id.tvGood:
			vote(0);
			break;
		case R.id.tvBad:
			vote(1);
			break;
		case R.id.tvShareTo:
			// ShareActivity posts through the same service: the article's title and link.
			socialService.setShareContent(news.title + " " + (StringUtils.isEmpty(shareUrl) ? news.url : shareUrl));
			ActivityUtils.startActivity(this, ShareActivity.class, null, false);
			break;
		case R.id.tvShare:
			ActivityUtils.startActivityForResult(this, ShareBoxActivity.class, null, false, REQUEST_SHARE_BOX);
			break;
		case R.id.etComment:
			ActivityUtils.startActivityForResult(this, WriteCommentActivity.class, null, false, REQUEST_WRITE_COMMENT);
			break;
		case R.id.tvComment:
			Bundle extras = new Bundle();
			extras.putSerializable(Intent.EXTRA_STREAM, news);
			ActivityUtils.startActivityForResult(this, MoreCommentsActivity.class, extras, false, REQUEST_MORE_COMMENTS);
			break;
		case R.id.tvFavorite:
			toggleFavorite();
			break;
		case R.id.tvLoadMore:
			// The spinner shows for a second, then NewsBodyLoadingRunnable brings the button back.
			loadMoreButton.setVisibility(View.GONE);
			loadMoreProgress.setVisibility(View.VISIBLE);
			loadComments();
			loadMoreLayout.postDelayed(new NewsBodyLoadingRunnable(this), 1000);
			break;
		case R.id.llNoData:
			loadDetail();
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == REQUEST_WRITE_COMMENT) {
			String text = data.getStringExtra(Intent.EXTRA_STREAM);
			NetController.postForUiThreadSafe(this, new NewsBodyCommentCallback(this),
					ApiUrls.postCommentUrl(getApplicationContext(), text, news.id, -1));
			// The flag is set when the writer is bound to Sina: the comment is shared there too.
			if (data.getBooleanExtra(Intent.EXTRA_TEXT, false)) {
				share(SHARE_MEDIA.SINA, text, new NewsBodySinaShareListener(this));
			}
		} else if (requestCode == REQUEST_MORE_COMMENTS) {
			int count = data.getIntExtra(Intent.EXTRA_UID, 0);
			if (count > commentCount) {
				commentCount = count;
				updateCommentCount();
			}
		} else if (requestCode == REQUEST_SHARE_BOX) {
			// Types as ShareBoxActivity sets them: 1 WeChat friend, 2 WeChat moments, 3 Sina.
			String text = data.getStringExtra(Intent.EXTRA_STREAM);
			int type = data.getIntExtra(Intent.EXTRA_UID, 1);
			if (type == 3) {
				share(SHARE_MEDIA.SINA, text, new NewsBodySinaShareListener(this));
			} else if (type == 2) {
				share(SHARE_MEDIA.WEIXIN_CIRCLE, text, new NewsBodyWeixinCircleShareListener(this));
			} else {
				share(SHARE_MEDIA.WEIXIN, text, new NewsBodyWeixinShareListener(this));
			}
		}
	}

	@Override
	protected void onThemeChange() {
		// Called before BaseActivity updates nightMode, so the mode is read from the app.
		boolean dark = MyApplication.getInstance().isDarkMode();
		findViewById(R.id.flNewsBody).setBackgroundResource(dark ? R.color.background_dark_color : R.color.background_color2);
		bodyWebView.loadUrl("javascript:document.body.className='" + (dark ? "night" : "") + "';");
		commentAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onFontChange() {
		String size = app.getFontSize();
		bodyWebView.getSettings().setTextZoom("S".equals(size) ? 85 : "L".equals(size) ? 120 : 100);
	}

	private void loadDetail() {
		NetController.postForUiThreadSafe(this, new NewsBodyDetailCallback(this), NetController.request(9, ApiUrls.uid(), news.id));
	}

	private void loadComments() {
		NetController.postForUiThreadSafe(this, new NewsBodyTagsCallback(this),
				ApiUrls.getCommentsUrl(getApplicationContext(), news.id, loadCommentPage, 15, 0));
	}

	/** Shows the article of a detail reply; its images become placeholders that loadImage fills. */
	void handleNewsResult(Envelope response) {
		com.evvilio.news.asn1.NewsItem info = response == null || response.body.choice == null
				|| response.body.choice.alt030 == null ? null : response.body.choice.alt030.newsInfo;
		if (info == null) {
			progressBarLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
			return;
		}
		news.title = new String(info.title).trim();
		news.source = new String(info.from);
		news.channel = info.cateId.intValue();
		news.issuedDate = info.datetime.toString();
		NewsConverter.copyExtraFields(info, news);
		commentCount = news.comment;
		updateCommentCount();
		refreshVoteCounts();

		images.clear();
		StringBuffer body = new StringBuffer();
		Matcher m = IMG_TAG.matcher(new String(info.content));
		while (m.find()) {
			ImageInfo image = new ImageInfo();
			image.url = m.group(1);
			image.title = news.title;
			m.appendReplacement(body, Matcher.quoteReplacement("<img id=\"" + StringUtils.encodeUrl(image.url)
					+ "\" src=\"file:///android_res/drawable/default_picture.png\" style=\"" + app.getImgStyle()
					+ "\" onclick=\"hlnjs.picShowCallback(" + images.size() + ")\" onload=\"reportHeight()\"/>"));
			images.add(image);
		}
		m.appendTail(body);
		String time = StringUtils.formatTime(info.datetime.longValue() * 1000L, resources.getStringArray(R.array.day_string));
		String html = "<html><head>" + PAGE_HEAD + "</head><body class=\"" + (app.isDarkMode() ? "night" : "")
				+ "\"><div style=\"" + app.getDivStyle() + "\"><h3>" + TextUtils.htmlEncode(news.title) + "</h3><p class=\"info\">"
				+ TextUtils.htmlEncode(news.source) + " " + time + "</p>" + body + "<div id=\"tags\"></div></div></body></html>";
		bodyWebView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
		// In picture mode every image is loaded; otherwise only the ones tapped.
		if (app.isLargeImageMode()) {
			for (int i = 0; i < images.size(); i++) {
				loadImageDelayed(i);
			}
		}
		// Related tags are asked for once the page exists to hold them.
		NetController.postForUiThreadSafe(this, new NewsBodyArticleCallback(this), NetController.request(13, ApiUrls.uid(), news.id));
	}

	/** Adds the related tags under the article; a tap on one searches for it. */
	void showTags(NewsInfoList tags) {
		StringBuilder sb = new StringBuilder();
		for (Object tag : tags) {
			sb.append("<span class=\"tag\" onclick=\"hlnjs.searchCallback(this.innerText)\">")
					.append(TextUtils.htmlEncode(new String(((NewsInfo) tag).title))).append("</span>");
		}
		bodyWebView.loadUrl("javascript:document.getElementById('tags').innerHTML=" + JSONObject.quote(sb.toString()) + ";reportHeight();");
	}

	void updateCommentCount() {
		commentView.setText("评论 " + commentCount);
	}

	void refreshVoteCounts() {
		goodView.setText("顶 " + news.good);
		badView.setText("踩 " + news.bad);
		goodView.setSelected(news.isUp == 1);
		badView.setSelected(news.isDown == 1);
	}

	/** index 0 votes up, 1 down; one vote per article. */
	private void vote(int index) {
		if (news.isUp == 1 || news.isDown == 1) {
			showToastRes(R.string.voted_tips);
		} else {
			NetController.postForUiThreadSafe(this, new NewsBodyReadCallback(this, index), NetController.request(15, ApiUrls.uid(), news.id, index));
		}
	}

	private void toggleFavorite() {
		news.collect = news.collect == 1 ? 0 : 1;
		app.getNewsCache().setCollect(news.id, news.collect);
		NetController.postForUiThreadSafe(this, new NoOpListener(), news.collect == 1
				? ApiUrls.buildCollectRequest(getApplicationContext(), news.id) : ApiUrls.buildUncollectRequest(getApplicationContext(), news.id));
		showToastRes(news.collect == 1 ? R.string.favorite_successed_toast : R.string.favorite_canceled_toast);
		ChannelRefresher.onFavoriteChanged(news.id, news.channel);
		refreshFavorite();
	}

	private void refreshFavorite() {
		favoriteView.setText(news.collect == 1 ? R.string.news_item_uncollection : R.string.news_item_collection);
	}

	/** Shares the text with the article's share URL (its own url until the server gave one). */
	private void share(SHARE_MEDIA media, String text, SocializeListeners.SnsPostListener listener) {
		socialService.setShareContent(text + " " + (StringUtils.isEmpty(shareUrl) ? news.url : shareUrl));
		socialService.postShare(this, media, listener);
	}

	void loadImage(ImageInfo image) {
		// UIL holds loadImage's stand-in view weakly and drops the load once it is collected: the
		// listener keeps it until the load ends.
		ImageLoader.getInstance().loadImage(image.url, imageOptions, new NewsBodyImageLoadingListener(this, image) {
			View target;

			@Override
			public void onLoadingStarted(String imageUri, View view) {
				target = view;
			}
		});
	}

	/** Called from the page too (off the UI thread); the short delay lets the page load first. */
	void loadImageDelayed(int position) {
		bodyWebView.postDelayed(new NewsBodyShowItemRunnable(this, position), 300);
	}

	/** The page reports its content height; the WebView is resized to it. */
	void scrollToPosition(int height) {
		bodyWebView.post(new NewsBodyResizeRunnable(this, height));
	}

	/** The article's images for ImagePagerActivity. */
	ArrayList<ImageInfo> refreshTheme() {
		return images;
	}

	int getNewsId() {
		return news.id;
	}

	int getCategoryId() {
		return news.channel;
	}

	/** A touch on the page closes the tip. */
	void dismissPopup(boolean remove) {
		if (tipsView.isOpened()) {
			tipsView.closeMenu();
		}
	}

	/** Left fling: RESULT_OK with EXTRA_TEMPLATE 0 asks the list to open the next item. */
	void finishWithResult() {
		Intent data = new Intent();
		data.putExtra(Intent.EXTRA_TEMPLATE, lastItem ? 1 : 0);
		setResult(RESULT_OK, data);
		finish();
	}
}
