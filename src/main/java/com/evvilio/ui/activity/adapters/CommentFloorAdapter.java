/*
 * Binds a list of comments into floor rows that show a masked username, the content, a relative
 * time, the like count and an avatar loaded by user id. Colours and avatar placeholders switch
 * with the app's dark mode. Rows reuse views through a ViewHolder stored as the convertView tag.
 * Tapping the like count calls submitVote, which skips the user's own comments and comments
 * already recorded in OpinionDao, and otherwise posts a vote request with a GoodBadCallback. That
 * callback toggles votePending, writes the new counts back into comments and the tapped view, and
 * records the vote.
 */
package com.evvilio.ui.activity.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.core2.Store;
import com.evvilio.news.asn1.Comment;
import com.evvilio.core.AppConstants;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.ApiUrls;
import com.evvilio.util.NetController;
import com.evvilio.util.StringUtils;
import com.evvilio.util.UiHelper;
import com.evvilio.db.dao.OpinionDao;
import com.evvilio.model.NewsItem;

import java.util.List;

/**
 * 评论楼层使用的Adapter
 */
public class CommentFloorAdapter extends BaseAdapter implements View.OnClickListener {

	NewsItem helper = new NewsItem();
	private CommentFloorAdapter self = this;

	/**
	 * Replaces the hidden middle part of an email or phone-number username.
	 */
	private static final String MASK = "****";

	/**
	 * Both option sets show a placeholder head while loading, for an empty URL and on failure,
	 * cache to disk only and decode as RGB_565; only the placeholder image differs between them.
	 */
	private DisplayImageOptions lightOptions;
	private DisplayImageOptions darkOptions;

	private int readedTextColor;
	private int readedDarkTextColor;
	private int commentDarkBgColor;
	private int commentBgColor;
	private Drawable goodIcon;
	private Drawable badIcon;
	private String[] dayNames;
	private float textSize;
	private boolean nightMode;
	private boolean themed;
	private Resources resources;
	private Context context;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private MyApplication app;

	/**
	 * While true, submitVote ignores clicks; GoodBadCallback sets it in onStore and clears it in
	 * onStart.
	 */
	boolean votePending;
	
	private int goodCount;
	private int badCount;
	/**
	 * Holds the holder of the row currently being bound, and each getView call overwrites it.
	 */
	private ViewHolder holder;
	Store<?> presenter;
	List<Comment> comments;
	/**
	 * Local record of voted comment ids, read by submitVote and written by GoodBadCallback after a
	 * like succeeds.
	 */
	OpinionDao voteChecker;

	public CommentFloorAdapter(Context context, List<Comment> list,
			boolean themed) {
		this.context = context;
		comments = list;
		this.app = MyApplication.getInstance();
		this.resources = context.getResources();
		readedTextColor = resources
				.getColor(R.color.news_item_title_text_readed_color);
		readedDarkTextColor = resources
				.getColor(R.color.news_item_title_text_readed_dark_color);
		commentDarkBgColor = resources
				.getColor(R.color.comment_all_comment_view_dark);
		commentBgColor = resources.getColor(R.color.comment_all_comment_view);

		goodIcon = resources.getDrawable(R.drawable.icon_good);
		badIcon = resources.getDrawable(R.drawable.icon_bad);
		dayNames = resources.getStringArray(R.array.day_string);

		this.themed = themed;
		voteChecker = new OpinionDao(this.context);
		initOptions();
	}

	private void initOptions() {
		lightOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.comment_head)
				.showImageForEmptyUri(R.drawable.comment_head)
				.showImageOnFail(R.drawable.comment_head).cacheInMemory(false)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		darkOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.comment_head_dark)
				.showImageForEmptyUri(R.drawable.comment_head_dark)
				.showImageOnFail(R.drawable.comment_head_dark)
				.cacheInMemory(false).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return (comments != null && position < comments.size()) ? comments
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Comment item = comments.get(position);
		// createDate is in seconds, and multiplying by 1000 in long arithmetic turns it into
		// milliseconds, so 1,000 becomes 1,000,000.
		long date = Long.parseLong(item.createDate.toString()) * 1000;
		String content = new String(item.content);
		String dateText = StringUtils.formatTime(date, dayNames);
		String username = new String(item.username);
		goodCount = item.up.intValue();
		badCount = item.down.intValue();
		// Dark mode is read per row, so a change is picked up even without notifyDataSetChanged.
		refreshNightMode();
		if (convertView == null) {
			convertView = LayoutInflater
					.from(context)
					.inflate(
							themed ? R.layout.comment_floor_theme
									: R.layout.comment_floor, null);
			holder = new ViewHolder();
			holder.contentView = (TextView) convertView
					.findViewById(R.id.floor_content);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.floor_date);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.floor_username);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.floor_avater);
			holder.goodView = (TextView) convertView
					.findViewById(R.id.mfloor_good);
			holder.dividerView = convertView.findViewById(R.id.view);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.contentView.setText(content);
		if (StringUtils.isEmail(username)) {
			holder.nickname.setText(maskEmail(username));
		} else if (StringUtils.isPhoneNumber(username)) {
			holder.nickname.setText(maskPhone(username));
		} else {
			holder.nickname.setText(username);
		}
		holder.dateView.setText(dateText);
		holder.goodView.setText("" + goodCount);
		// The position tag lets submitVote find the comment behind the tapped view, and the
		// adapter itself is the one shared click listener.
		holder.goodView.setTag(position);
		holder.goodView.setOnClickListener(this);
		if (nightMode) {
			// Themed layouts keep their own colours; only the plain layout gets the text colour
			// and divider background set here.
			if (!themed) {
				holder.contentView.setTextColor(readedTextColor);
				holder.dividerView.setBackgroundColor(commentDarkBgColor);
			}
			// The avatar URL is the prefix followed by the user id number, and the dark option set
			// swaps in the dark placeholder head.
			imageLoader.displayImage(AppConstants.avatarUrlPrefix + item.uid.intValue(), holder.avatarView,
					darkOptions, null);
		} else {
			if (!themed) {
				holder.contentView.setTextColor(readedDarkTextColor);
				holder.dividerView.setBackgroundColor(commentBgColor);
			}
			imageLoader
					.displayImage(AppConstants.avatarUrlPrefix + item.uid.intValue(), holder.avatarView,
							lightOptions, null);
		}
		return convertView;
	}

	/**
	 * Requires at least 11 characters. It keeps the first three and characters 7 to 10, so
	 * "12345678901" becomes "123****8901".
	 */
	private String maskPhone(String phone) {
		return phone.substring(0, 3) + MASK + phone.substring(7, 11);
	}

	private String maskEmail(String email) {
		int atIndex = email.indexOf('@');
		return email.substring(0, 1) + MASK + email.substring(atIndex, email.length());
	}

	private void refreshNightMode() {
		nightMode = app.isDarkMode();
	}

	private void refreshTextSize() {
		textSize = ActivityUtils.computeTextSize(app, resources);
	}

	@Override
	public void notifyDataSetChanged() {
		refreshNightMode();
		refreshTextSize();
		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		refreshNightMode();
		super.notifyDataSetInvalidated();
	}

	// ////////////////////Click Listeners////////////////////////////
	private synchronized void submitVote(int vote, View v) {
		// Proceeds only when no vote is pending, a user is signed in and the comment is not the
		// user's own.
		if (!votePending) {
			TextView clickView = (TextView) v;
			int pos = (Integer) clickView.getTag();
			if (comments != null && pos <= comments.size()) {
				String userId = app.getCurrentUserId();
				Comment comment = comments.get(pos);
				if (comment != null && !StringUtils.isBlank(userId)
						&& !userId.equals(String.valueOf(comment.uid.intValue()))) {
					final int commentId = comment.id.intValue();
					// Code 5 is the same value GoodBadCallback inserts after a successful like, so
					// a comment liked once shows the voted toast instead of sending a new request.
					if (voteChecker.exists(commentId, 5)) {
						String voteTips = resources.getString(R.string.voted_tips);
						UiHelper.showCenteredToast(app.getApplicationContext(), voteTips);
					} else {
						// The URL carries the comment id and the vote value, which is 0 when the
						// call comes from onClick.
						NetController.postForUiThreadSafe(context,
								new GoodBadCallback(this, pos, clickView, commentId),
								ApiUrls.buildVoteUrl(context,
										comments.get(pos).id.intValue(), vote));
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the like view is handled, and it submits vote value 0.
		switch (v.getId()) {
		case R.id.mfloor_good:
			submitVote(0, v);
			break;

		}

	}

	public final class ViewHolder {
		TextView nickname;
		TextView dateView;
		ImageView avatarView;
		TextView contentView;
		TextView extraView;
		TextView goodView;
		View dividerView;
	}
}
