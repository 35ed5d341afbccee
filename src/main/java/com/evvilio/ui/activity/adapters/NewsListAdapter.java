/*
 * Feeds news rows to a list view. Rows come in three layouts, chosen by each item's type: text
 * only, one picture, or three pictures. getView reuses a row's ViewHolder when it can, and
 * bindView fills it from the item and from the adapter's state (night mode, large image mode,
 * title size, search keyword, delete mode). Pictures load through the shared ImageLoader. Without
 * large image mode a picture loads only once its row is tapped. The static set of shown URLs
 * decides which pictures fade in. One click handler serves every child view and tells them apart
 * by view id and tag type. notifyDataSetChanged must run before rows are bound, because it reads
 * the mode settings and the title size.
 */
package com.evvilio.ui.activity.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.util.ChannelRefresher;
import com.evvilio.util.StringUtils;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.UiHelper;
import com.evvilio.model.NewsItem;
import com.evvilio.ui.activity.NewsBodyActivity;
import com.evvilio.ui.activity.SearchActivity;
import com.evvilio.ui.customview.CallbackTextView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 新闻列表的适配器
 * 
 */
@SuppressLint("NewApi")
public class NewsListAdapter extends BaseAdapter implements OnClickListener {
	/**
	 * The caller's own list, kept without copying, so removing a row in delete mode also changes
	 * the caller's list. When it is null the adapter reports zero rows.
	 */
	private List<NewsItem> newsItems;
	private MyApplication app;
	private Resources resources;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions picOptions;
	private DisplayImageOptions picDarkOptions;
	private DisplayImageOptions picNoLoadOptions;
	private DisplayImageOptions picDarkNoLoadOptions;
	private DisplayImageOptions textOnlyOptions;
	private DisplayImageOptions textOnlyDarkOptions;
	private LayoutInflater inflater;
	/**
	 * When set, each row shows its delete button. Tapping it removes the row and clears the item's
	 * favorite flag in the news cache.
	 */
	private boolean deleteMode;
	private OnClickListener extraClickListener;
	private OnCountChangedListener countListener;
	private Activity activity;
	private int imageWidth;
	private int imageHeight;
	private ColorStateList titleColorLight;
	private ColorStateList titleColorDark;
	private int readTitleColor;
	private int readTitleColorDark;
	private int backgroundColor;
	private int logoBgColor;
	private int recommendBgColor;
	/**
	 * Density-dependent suffix from the application, added to the end of every image URL before
	 * loading.
	 */
	private String imageUrlSuffix;
	private String[] dayNames;
	/**
	 * nightMode and largeImageMode stay false until loadPreferences runs from notifyDataSetChanged
	 * or notifyDataSetInvalidated.
	 */
	private boolean nightMode;
	private boolean largeImageMode;
	private boolean showAddButton;
	private int channelId;
	/**
	 * Title size in pixels. It stays 0 until notifyDataSetChanged calls adjustTextSize.
	 */
	private float titleTextSize;
	private Typeface robotoRegularTypeface;
	private Typeface robotoLightTypeface;
	private int screenWidth;
	private int screenHeight;
	private String searchKeyword;
	/**
	 * One listener shared by all rows, so a picture fades in only on the first time its URL is
	 * shown in the process.
	 */
	private ImageLoadingListener fadeInListener = new FadeInImageListener();

	/**
	 * Upper limits in pixels for the title size, keyed by font setting (M or L) and screen class.
	 * adjustTextSize applies them, and bindView sets them with COMPLEX_UNIT_PX.
	 */
	public static final int TEXT_SIZE_M_SMALL = 24;
	public static final int TEXT_SIZE_L_SMALL = 27;
	public static final int TEXT_SIZE_M_MEDIUM = 25;
	public static final int TEXT_SIZE_M_LARGE = 33;
	public static final int TEXT_SIZE_L_MEDIUM = 33;
	public static final int TEXT_SIZE_L_LARGE = 42;
	public static final int TEXT_SIZE_EXTRA = 41;
	public static final int TEXT_SIZE_M_XLARGE = 50;
	public static final int TEXT_SIZE_L_XLARGE = 57;

	/**
	 * Static and synchronized, so it is shared by every adapter and by the image loader callbacks.
	 * A URL is added the first time its bitmap loads. Later displays of it skip the fade and the
	 * stub image. This file only ever adds entries.
	 */
	static final List<String> loadedImageUrls = Collections.synchronizedList(new LinkedList<String>());

	/**
	 * Reads colors, screen size and typefaces once, up front. The thumbnail size is worked out
	 * here, so a later change of screen size needs a new adapter.
	 */
	public NewsListAdapter(Activity activity, int channelId) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.channelId = channelId;
		initImageOptions();
		app = MyApplication.getInstance();
		resources = this.activity.getResources();
		titleColorLight = resources.getColorStateList(R.drawable.news_item_title_selector);
		titleColorDark = resources.getColorStateList(R.drawable.news_item_title_dark_selector);
		readTitleColor = resources.getColor(R.color.news_item_title_text_readed_color);
		readTitleColorDark = resources.getColor(R.color.news_item_title_text_readed_dark_color);
		recommendBgColor = resources.getColor(R.color.tag_recommented_bg);
		backgroundColor = resources.getColor(R.color.background_color);
		logoBgColor = resources.getColor(R.color.welcome_logo_bg);
		this.imageUrlSuffix = app.getDensitySuffix();
		float margin = resources.getDimension(R.dimen.news_item_margin);
		this.screenWidth = StringUtils.getScreenWidth(activity);
		this.screenHeight = StringUtils.getScreenHeight(activity);
		// Three thumbnails share the width left after four margins. For example, a width of 1080
		// px and a margin of 12 px give (1080 - 48) / 3 = 344 px wide and 344 / 1.505 = 228 px
		// high, truncated.
		this.imageWidth = (int) ((screenWidth - (margin * 4)) / 3.0f);
		this.imageHeight = (int) (this.imageWidth / 1.505f);
		dayNames = resources.getStringArray(R.array.day_string);
		robotoRegularTypeface = app.getRobotoRegular();
		robotoLightTypeface = app.getRobotoLight();
	}

	public String[] getDayNames() {
		return dayNames;
	}

	public void setDeleteMode(boolean mode) {
		deleteMode = mode;
	}

	public void setKeyword(String keyword) {
		searchKeyword = keyword;
	}

	public void setShowAddButton(boolean add) {
		showAddButton = add;
	}

	/**
	 * The list is stored as given, with no refresh, so the caller must call notifyDataSetChanged
	 * afterwards.
	 */
	public void setNewsItems(List<NewsItem> items) {
		newsItems = items;
	}

	public void setExtraClickListener(OnClickListener listener) {
		extraClickListener = listener;
	}

	private void loadPreferences() {
		nightMode = app.isDarkMode();
		largeImageMode = app.isLargeImageMode();
	}

	/**
	 * Starts from the computed size and lowers it to the cap for the font setting and the screen.
	 * For example, font M on 720x1280 with 40 px computed gives 33. Each cap applies only when the
	 * computed size is larger. A font setting other than M or L is left as computed.
	 */
	private void adjustTextSize() {
		titleTextSize = ActivityUtils.computeTextSize(app, resources);
		String fontSize = app.getFontSize();

		int width = screenWidth;
		int height = screenHeight;
		if ("M".equals(fontSize)) {// 中
			if (width <= 480 && height <= 854) {// FWVGA(854*480)
				if (titleTextSize > TEXT_SIZE_M_SMALL) {
					titleTextSize = TEXT_SIZE_M_SMALL;
				}
			} else if (width <= 640 && height <= 960) {// 960*640
				if (titleTextSize > TEXT_SIZE_M_MEDIUM) {
					titleTextSize = TEXT_SIZE_M_MEDIUM;
				}
			} else if (width <= 720 && height <= 1280) {// 720p(1280*720)
				if (titleTextSize > TEXT_SIZE_M_LARGE) {
					titleTextSize = TEXT_SIZE_M_LARGE;
				}
			} else if (width == 1080 && height == 1920) {// 1080P(1920*1080)
				if (titleTextSize > TEXT_SIZE_M_XLARGE) {
					titleTextSize = TEXT_SIZE_M_XLARGE;
				}
			}
		} else if ("L".equals(fontSize)) {// 大
			if (width <= 480 && height <= 854) {// FWVGA(854*480)
				if (titleTextSize > TEXT_SIZE_L_SMALL) {
					titleTextSize = TEXT_SIZE_L_SMALL;
				}
			} else if (width <= 640 && height <= 960) {// 960*640
				if (titleTextSize > TEXT_SIZE_L_MEDIUM) {
					titleTextSize = TEXT_SIZE_L_MEDIUM;
				}
			} else if (width <= 720 && height <= 1280) {// 720p(1280*720)
				if (titleTextSize > TEXT_SIZE_L_LARGE) {
					titleTextSize = TEXT_SIZE_L_LARGE;
				}
			} else if (width == 1080 && height == 1920) {// 1080P(1920*1080)
				if (titleTextSize > TEXT_SIZE_L_XLARGE) {
					titleTextSize = TEXT_SIZE_L_XLARGE;
				}
			}
		}
	}

	/**
	 * Settings are read again before the rows rebind, so a change of night mode, image mode or
	 * font size takes effect on the next refresh.
	 */
	@Override
	public void notifyDataSetChanged() {
		loadPreferences();
		adjustTextSize();
		super.notifyDataSetChanged();
	}

	/**
	 * Only the mode flags are read again here, not the title size.
	 */
	@Override
	public void notifyDataSetInvalidated() {
		loadPreferences();
		super.notifyDataSetInvalidated();
	}

	@Override
	public int getCount() {
		return newsItems == null ? 0 : newsItems.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	/**
	 * A position at or past the end returns null rather than throwing. A negative position still
	 * reaches List.get and throws.
	 */
	public NewsItem getItemAt(int position) {
		return newsItems != null && position < newsItems.size() ? newsItems.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * The item's own type field is the view type. It has to fall within 0 to 5 to match
	 * getViewTypeCount, or the list view's recycling breaks.
	 */
	@Override
	public int getItemViewType(int position) {
		return getItemType(position);
	}

	/**
	 * Six image option sets: light and dark pictures, each with and without a stub image, plus
	 * text-only placeholders. They are all disc-cached, not cached in memory, and decoded as
	 * RGB_565 with in-sample scaling to save memory.
	 */
	private void initImageOptions() {
		picOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_picture)
				.showImageForEmptyUri(R.drawable.default_picture).showImageOnFail(R.drawable.default_picture)
				.cacheInMemory(false).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).build();
		picDarkOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_picture_dark)
				.showImageForEmptyUri(R.drawable.default_picture_dark).showImageOnFail(R.drawable.default_picture_dark)
				.cacheInMemory(false).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).build();
		picNoLoadOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_picture)
				.showImageOnFail(R.drawable.default_picture).cacheInMemory(false).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		picDarkNoLoadOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_picture_dark)
				.showImageOnFail(R.drawable.default_picture_dark).cacheInMemory(false).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		textOnlyOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_picture_onlytext)
				.showImageForEmptyUri(R.drawable.default_picture_onlytext)
				.showImageOnFail(R.drawable.default_picture_onlytext).cacheInMemory(false).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		textOnlyDarkOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_picture_onlytext_dark)
				.showImageForEmptyUri(R.drawable.default_picture_onlytext_dark)
				.showImageOnFail(R.drawable.default_picture_onlytext_dark).cacheInMemory(false).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	private int getItemType(int position) {
		return newsItems == null ? 0 : newsItems.get(position).type;
	}

	/**
	 * Gives the list view six recycling pools. Only types 2 and 3 have their own layout, and any
	 * other type inflates the text-only one.
	 */
	@Override
	public int getViewTypeCount() {
		return 6;
	}

	/**
	 * A scrapped row is reused unless its holder is marked recycled, in which case a fresh row is
	 * inflated. Because views are looked up by id, any one that a layout lacks is null in the
	 * holder.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int type = getItemViewType(position);
		ViewHolder holder = null;
		if (convertView == null || (((ViewHolder) convertView.getTag()).recycled)) {
			holder = new ViewHolder();
			// Inflated without a parent, so the list view supplies the row's layout params.
			convertView = inflater.inflate(getLayoutForType(type), null);
			holder.hotTag = (TextView) convertView.findViewById(R.id.tvHotNews);
			holder.titleView = (CallbackTextView) convertView.findViewById(R.id.tvTitle);
			holder.pic1 = (ImageView) convertView.findViewById(R.id.ivNewsPirture);
			holder.pic2 = (ImageView) convertView.findViewById(R.id.ivNewsPirture1);
			holder.pic3 = (ImageView) convertView.findViewById(R.id.ivNewsPirture2);
			holder.pic4 = (ImageView) convertView.findViewById(R.id.ivNewsPirture3);
			holder.sourceView = (TextView) convertView.findViewById(R.id.tvNewsSource);
			holder.reviewCountView = (TextView) convertView.findViewById(R.id.tvReviewCount);
			holder.dateView = (TextView) convertView.findViewById(R.id.tvIssusDate);
			holder.manualLoadView1 = (TextView) convertView.findViewById(R.id.tvManuallyLoad);
			holder.manualLoadView2 = (TextView) convertView.findViewById(R.id.tvManuallyLoad2);
			holder.manualLoadView3 = (TextView) convertView.findViewById(R.id.tvManuallyLoad3);
			holder.statusView = (TextView) convertView.findViewById(R.id.tvStatus);
			holder.addButton = (ImageView) convertView.findViewById(R.id.ivAdd);
			holder.favoriteButton = (ImageView) convertView.findViewById(R.id.ivFavorite);
			holder.lineView = convertView.findViewById(R.id.vLine);
			holder.deleteButton = (Button) convertView.findViewById(R.id.btnDelete);
			holder.statusLayout = convertView.findViewById(R.id.llStatus);
			ActivityUtils.setTypeface(holder.titleView, robotoRegularTypeface);
			ActivityUtils.setTypeface(holder.sourceView, robotoLightTypeface);
			ActivityUtils.setTypeface(holder.sourceView, robotoLightTypeface);
			ActivityUtils.setTypeface(holder.dateView, robotoLightTypeface);
			convertView.setTag(holder);
		}
		bindView(position, convertView, type);
		return convertView;
	}

	/**
	 * Type 2 is one picture, type 3 is three pictures, and every other value falls to the
	 * text-only layout.
	 */
	private int getLayoutForType(int type) {
		int layoutId = 0;
		switch (type) {
		default:
			layoutId = R.layout.news_item_alinetext;
			break;
		case 2:
			layoutId = R.layout.news_item_apicture_text;
			break;
		case 3:
			layoutId = R.layout.news_item_therepictures_tmp;
			break;
		}
		return layoutId;
	}

	/**
	 * Every visible property is set on each call, on both branches, because a reused row still
	 * carries the last item's colors, tags, visibility and listeners.
	 */
	@SuppressLint("NewApi")
	private void bindView(int position, View convertView, int type) {
		NewsItem item = getItemAt(position);
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// With no keyword the title is parsed as HTML. With a keyword it is shown as plain text
		// with the matches colored, so any markup shows as is.
		if (StringUtils.isEmpty(searchKeyword)) {
			holder.titleView.setText(Html.fromHtml(item.title));
		} else {
			setHighlightedText(holder.titleView, item.title);
		}
		holder.sourceView.setText(item.source);
		holder.reviewCountView.setText(String.valueOf(item.comment));
		// issuedDate is epoch seconds held as a string, converted here to milliseconds. For
		// example, "1400000000" becomes 1400000000000. A non-numeric value throws
		// NumberFormatException.
		long showTime = Long.parseLong(item.issuedDate) * 1000;
		holder.dateView.setText(StringUtils.formatTime(showTime, dayNames));
		// The delete, favorite and status views carry the row position as an Integer tag. That
		// Integer is how onClick finds the item.
		holder.deleteButton.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
		holder.deleteButton.setTag(position);
		holder.deleteButton.setOnClickListener(this);
		holder.favoriteButton.setTag(position);
		if (item.collect == 1) {
			holder.favoriteButton.setImageResource(R.drawable.icon_newsitem_favorited);
		} else {
			holder.favoriteButton.setImageResource(R.drawable.icon_newsitem_favorite);
		}
		holder.favoriteButton.setOnClickListener(this);
		holder.statusLayout.setOnClickListener(this);
		holder.statusView.setTag(position);
		holder.statusLayout.setTag(position);
		// The first matching case wins: recommended, then hot, then search tag, then channel name.
		// The chosen case is stored in statusType, which onClick reads when the status area is
		// tapped. Only cases 3 and 4 lead anywhere.
		if (item.isRecommend == 1) {
			holder.statusView.setVisibility(View.VISIBLE);
			holder.statusView.setText("推荐");
			holder.statusView.setTextColor(recommendBgColor);
			holder.statusView.setBackgroundResource(R.drawable.blue2_all_corners);
			item.statusType = 1;
		} else if (item.isHot == 1) {
			holder.statusView.setVisibility(View.VISIBLE);
			holder.statusView.setText("热点");
			holder.statusView.setTextColor(backgroundColor);
			holder.statusView.setBackgroundResource(R.drawable.red_full_all_corners);
			item.statusType = 2;
		} else if (!StringUtils.isEmpty(item.searchTag)) {
			holder.statusView.setVisibility(View.VISIBLE);
			holder.statusView.setText(item.searchTag);
			holder.statusView.setTextColor(logoBgColor);
			holder.statusView.setBackgroundResource(R.drawable.red_all_corners);
			item.statusType = 3;
		} else if (!StringUtils.isEmpty(item.channelName) && channelId == 100000) {
			holder.statusView.setVisibility(View.VISIBLE);
			holder.statusView.setText(item.channelName);
			holder.statusView.setTextColor(logoBgColor);
			holder.statusView.setBackgroundResource(R.drawable.red_all_corners);
			item.statusType = 4;
		} else {
			holder.statusView.setVisibility(View.INVISIBLE);
			item.statusType = 0;
		}
		// Read items get a plain color, and unread items get a color state list so the title
		// reacts to being pressed.
		if (nightMode) {
			if (item.readed == 1) {
				holder.titleView.setTextColor(readTitleColorDark);
			} else {
				holder.titleView.setTextColor(titleColorDark);
			}
			convertView.setBackgroundResource(R.drawable.news_item_bg_dark_selector);
			holder.lineView.setBackgroundResource(R.color.news_item_line_dark_bg);
		} else {
			if (item.readed == 1) {
				holder.titleView.setTextColor(readTitleColor);
			} else {
				holder.titleView.setTextColor(titleColorLight);
			}
			convertView.setBackgroundResource(R.drawable.news_item_bg_selector);
			holder.lineView.setBackgroundResource(R.color.news_item_line_bg);
		}
		holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		// Only hot rows attach the measure listener, which keeps the hot tag as tall as the
		// measured title.
		if (item.isHot == 1) {
			holder.hotTag.setVisibility(View.VISIBLE);
			holder.titleView.setOnMeasureListener(new ItemMeasureListener(this, holder));
		} else {
			holder.hotTag.setVisibility(View.GONE);
		}
		// The add button is tagged with the whole holder and handed to the outside listener, not
		// to this adapter's onClick.
		if (showAddButton) {
			holder.addButton.setVisibility(View.VISIBLE);
			holder.addButton.setTag(holder);
			holder.addButton.setOnClickListener(extraClickListener);
		} else {
			holder.addButton.setVisibility(View.INVISIBLE);
		}
		// Stores the position in the holder, which is the tag on picture views, so that a tap on a
		// picture finds its item.
		holder.position = position;
		// In large image mode pictures load at once, so the manual load hints are hidden. Without
		// it, each hint keeps whatever visibility it had before.
		if (largeImageMode) {
			setViewVisibility(holder.manualLoadView1, View.GONE);
			setViewVisibility(holder.manualLoadView2, View.GONE);
			setViewVisibility(holder.manualLoadView3, View.GONE);
		}
		// Picture views are sized to the computed thumbnail before loading. The three-picture
		// layout uses pic2 to pic4 for URLs 1 to 3.
		switch (type) {
		case 2:
			setImageSize(holder.pic1);
			displayNewsImage(item.imageUrl1 + imageUrlSuffix, holder.pic1, holder, item);
			break;
		case 3:
			setImageSize(holder.pic2);
			setImageSize(holder.pic3);
			setImageSize(holder.pic4);
			displayNewsImage(item.imageUrl1 + imageUrlSuffix, holder.pic2, holder, item);
			displayNewsImage(item.imageUrl2 + imageUrlSuffix, holder.pic3, holder, item);
			displayNewsImage(item.imageUrl3 + imageUrlSuffix, holder.pic4, holder, item);
			break;
		default:
			break;
		}
	}

	/**
	 * Accepts null because a layout may lack the view.
	 */
	private void setViewVisibility(View view, int visibility) {
		if (view != null) {
			view.setVisibility(visibility);
		}
	}

	/**
	 * The real image loads when largeImageMode is set or the item was already tapped. Otherwise a
	 * null URI is displayed with the placeholder options, which also clears any picture left in a
	 * reused row.
	 */
	private void displayNewsImage(String url, ImageView imageView, ViewHolder holder, NewsItem item) {
		// Without largeImageMode a picture takes the tap itself, to load it; with it the tap goes to the row.
		imageView.setTag(holder);
		imageView.setOnClickListener(largeImageMode ? null : this);
		imageView.setClickable(!largeImageMode);
		if (largeImageMode || item.imageLoaded) {
			imageLoader.displayImage(url, imageView, getImageOptions(url), fadeInListener);
			TextView view = getImageCountView(imageView, holder);
			setViewVisibility(view, View.GONE);
		} else {
			imageLoader.displayImage(null, imageView, picOptions, null);
		}

	}

	/**
	 * A URL that has already loaded uses options without a stub image. Night mode only changes the
	 * placeholder images.
	 */
	private DisplayImageOptions getImageOptions(String url) {
		DisplayImageOptions ops;
		if (nightMode) {
			ops = loadedImageUrls.contains(url) ? picDarkNoLoadOptions : picDarkOptions;
		} else {
			ops = loadedImageUrls.contains(url) ? picNoLoadOptions : picOptions;
		}
		return ops;
	}

	/**
	 * Writes into the layout params object the view already holds. If the view has no params,
	 * getLayoutParams returns null and this throws.
	 */
	private void setImageSize(ImageView image) {
		if (image != null) {
			ViewGroup.LayoutParams params = image.getLayoutParams();
			params.width = imageWidth;
			params.height = imageHeight;
		}
	}

	/**
	 * Splits the keyword on single spaces and colors every case-insensitive literal match of each
	 * part red. For example, "NEWS app" on "News of the app" colors "News" and "app". Matches of
	 * different parts may overlap, and each adds its own span.
	 */
	private void setHighlightedText(TextView tv, String text) {
		String[] keywords = searchKeyword.split("\\ ");
		if (keywords != null) {
			SpannableString spannableString = new SpannableString(text);
			Pattern p;
			Matcher m;
			for (String keyword : keywords) {
				// Pattern.quote makes regex characters in the keyword match literally.
				p = Pattern.compile("(?i)" + Pattern.quote(keyword));
				m = p.matcher(spannableString);
				while (m.find()) {
					int start = m.start();
					int end = m.end();
					spannableString.setSpan(new ForegroundColorSpan(0xffff0000), start, end,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			tv.setText(spannableString);
		} else {
			tv.setText(text);
		}
	}

	/**
	 * Dispatches on the clicked view's id. The status area and the favorite and delete buttons use
	 * Integer position tags. Anything else is handled only when its tag is a ViewHolder, which is
	 * how picture views are tagged.
	 */
	@Override
	public void onClick(View v) {
		Object obj = v.getTag();
		// Only statusType 3 (search tag) and 4 (channel) act on a tap. The other types do nothing.
		if (v.getId() == R.id.llStatus) {
			int position;
			if ((obj instanceof Integer)) {
				if (newsItems != null) {
					position = (Integer) obj;
					NewsItem item = newsItems.get(position);
					if (item != null) {
						if (item.statusType == 3 && !StringUtils.isEmpty(item.searchTag)) {
							Bundle args = new Bundle();
							args.putString(Intent.EXTRA_TEXT, item.searchTag);
							ActivityUtils.startActivity(activity, SearchActivity.class, args, false, true);
						} else if (item.statusType == 4) {
							ChannelRefresher.openChannel(item.channel);
						}
					}
				}
			}
		} else if (v.getId() == R.id.ivFavorite) {
			int position;
			if ((obj instanceof Integer)) {
				if (newsItems != null) {
					position = (Integer) obj;
					NewsItem item = newsItems.get(position);
					if (item != null) {
						// Flips between 0 and 1, so any value other than 1 becomes 1. The toast
						// follows the old value: 0 shows the success message, and anything else
						// shows the canceled one.
						int favorite = item.collect;
						item.collect = favorite == 1 ? 0 : 1;
						app.getNewsCache().setCollect(item.id, item.collect);
						if (favorite == 0) {
							UiHelper.showToast(app.getApplicationContext(),
									resources.getString(R.string.favorite_successed_toast));
						} else {
							UiHelper.showToast(app.getApplicationContext(),
									resources.getString(R.string.favorite_canceled_toast));
						}
						ChannelRefresher.onFavoriteChanged(item.id, item.channel);
						// Rebinding redraws the favorite icon. It also reads the preferences and
						// the title size again.
						notifyDataSetChanged();
					}
				}
			}
		} else if (v.getId() == R.id.btnDelete) {
			int position;
			if ((obj instanceof Integer)) {
				if (newsItems != null) {
					position = (Integer) obj;
					NewsItem item = newsItems.get(position);
					if (item != null) {
						// The item stops being a favorite in the cache before it leaves the list.
						// The list change is reported only as the new count, and the adapter
						// itself is not refreshed here.
						app.getNewsCache().setCollect(item.id, 0);
						newsItems.remove(position);
						if (countListener != null) {
							countListener.onCountChanged(newsItems.size());
						}
					}
				}
			}
		} else {
			// A ViewHolder tag identifies a tapped picture. When largeImageMode is off, the first tap
			// loads that picture and a later tap opens the article. When largeImageMode is on, the
			// tap opens the article directly.
			if ((obj instanceof ViewHolder)) {
				if (newsItems != null) {
					ViewHolder holder = (ViewHolder) obj;
					NewsItem item = newsItems.get(holder.position);
					if (item != null) {
						if (largeImageMode) {
							openNewsBody(holder.position, item);
						} else {
							if (!item.imageLoaded) {
								item.imageLoaded = true;
								String url = getImageUrl(v, item, holder);
								imageLoader.displayImage(url, (ImageView) v, getImageOptions(url), fadeInListener);
							} else {
								openNewsBody(holder.position, item);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * The item is passed as a Serializable under EXTRA_STREAM and its position under EXTRA_UID.
	 * The slide animation is set right after the start call, so it applies to that transition.
	 */
	private void openNewsBody(int position, NewsItem item) {
		Bundle args = new Bundle();
		args.putSerializable(Intent.EXTRA_STREAM, item);
		args.putInt(Intent.EXTRA_UID, position);
		ActivityUtils.startActivity(activity, NewsBodyActivity.class, args, false);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * Maps the tapped picture to its URL and hides its manual load hint. Both ivNewsPirture and
	 * ivNewsPirture1 take the first URL, since each is the first picture in its layout. Any other
	 * id returns null.
	 */
	private String getImageUrl(View view, NewsItem item, ViewHolder holder) {
		String url = null;
		switch (view.getId()) {
		case R.id.ivNewsPirture:
		case R.id.ivNewsPirture1:
			setViewVisibility(holder.manualLoadView1, View.GONE);
			url = item.imageUrl1 + imageUrlSuffix;
			break;
		case R.id.ivNewsPirture2:
			setViewVisibility(holder.manualLoadView2, View.GONE);
			url = item.imageUrl2 + imageUrlSuffix;
			break;
		case R.id.ivNewsPirture3:
			setViewVisibility(holder.manualLoadView3, View.GONE);
			url = item.imageUrl3 + imageUrlSuffix;
			break;
		default:
			break;
		}
		return url;
	}

	/**
	 * The same id-to-slot mapping as getImageUrl, but it returns the hint view. The result may be
	 * null.
	 */
	private TextView getImageCountView(View view, ViewHolder holder) {
		TextView view1 = null;
		switch (view.getId()) {
		case R.id.ivNewsPirture:
		case R.id.ivNewsPirture1:
			view1 = holder.manualLoadView1;
			break;
		case R.id.ivNewsPirture2:
			view1 = holder.manualLoadView2;
			break;
		case R.id.ivNewsPirture3:
			view1 = holder.manualLoadView3;
			break;
		default:
			break;
		}
		return view1;
	}

	public void setCountListener(OnCountChangedListener countListener) {
		this.countListener = countListener;
	}

	/**
	 * The row's tag. It caches the child views, and it doubles as the click tag on picture views
	 * and the add button.
	 */
	public final class ViewHolder {
		CallbackTextView titleView;
		TextView hotTag;
		ImageView pic1;
		ImageView pic2;
		ImageView pic3;
		ImageView pic4;
		TextView sourceView;
		TextView reviewCountView;
		TextView dateView;
		TextView statusView;
		ImageView addButton;
		ImageView favoriteButton;
		TextView manualLoadView1;
		TextView manualLoadView2;
		TextView manualLoadView3;
		View lineView;
		Button deleteButton;
		View statusLayout;
		/**
		 * Row position at the last bind, read by onClick when a picture is tapped.
		 */
		public int position;
		/**
		 * When true, getView inflates a new row instead of reusing the scrapped one.
		 */
		public boolean recycled;
	}

	/**
	 * Gets the list size after a row is deleted in delete mode.
	 */
	public interface OnCountChangedListener {
		void onCountChanged(int count);
	}

	/**
	 * Animates only the first successful load of each URL, then records the URL so later loads
	 * appear without the fade. A null bitmap records nothing.
	 */
	private static class FadeInImageListener extends SimpleImageLoadingListener {
		@Override
		public void onLoadingComplete(final String url, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !loadedImageUrls.contains(url);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 300);
					loadedImageUrls.add(url);
				}
			}
		}
	}
}
