/*
 * Lists the user's share records; each row shows the amount, the creation time as "yyyy-MM-dd
 * HH:mm" and the shared URL. Rows are inflated from one layout, given Roboto typefaces when
 * inflated, and reused through a ViewHolder tag. bindItem then fills the three texts. setItems
 * does not refresh the list, and notifyDataSetChanged recomputes the text size before refreshing.
 */
package com.evvilio.ui.activity.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.news.asn1.NewsRecord;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.StringUtils;

import java.util.Date;
import java.util.List;

@SuppressLint("NewApi")
public class ShareRecordAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private List<NewsRecord> items;
	private float textSize;
	private MyApplication app;
	private Resources resources;
	private Typeface regularTypeface;
	private Typeface lightTypeface;
	private String[] labels;
	
	final String DATE_FORMAT="yyyy-MM-dd HH:mm";

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public ShareRecordAdapter(Activity context) {
		this.activity = context;
		inflater = LayoutInflater.from(activity);
		app = MyApplication.getInstance();
		resources = activity.getResources();
		regularTypeface = app.getRobotoRegular();
		lightTypeface = app.getRobotoLight();
	}

	public String[] getLabels() {
		return labels;
	}

	public void setItems(List<NewsRecord> items) {
		this.items = items;
	}

	private void refreshTextSize() {
		textSize = ActivityUtils.computeTextSize(app, resources);
	}

	@Override
	public void notifyDataSetChanged() {
		refreshTextSize();
		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		super.notifyDataSetInvalidated();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public NewsRecord getItemAt(int position) {
		// A missing list or an index at or above the size returns null.
		return (items != null && position < items.size()) ? items.get(position)
				: null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	// 使用存储相同样式的convertView优化listview
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// BaseAdapter's default view type is 0 for every row, so all rows share one layout and can
		// be recycled freely.
		int type = getItemViewType(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.myshare_item, null);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.tvMoney);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tvDatetime);
			holder.urlView = (TextView) convertView.findViewById(R.id.tvURL);
			// Typefaces are set only at inflation, and recycled rows keep them.
			ActivityUtils.setTypeface(holder.amountView, regularTypeface);
			ActivityUtils.setTypeface(holder.timeView, lightTypeface);
			ActivityUtils.setTypeface(holder.urlView, lightTypeface);
			convertView.setTag(holder);
		}
		bindItem(position, convertView, type);
		return convertView;
	}

	@SuppressLint("NewApi")
	private void bindItem(int position, View convertView, int type) {
		NewsRecord item = getItemAt(position);
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.amountView.setText(String.valueOf(item.num.intValue()));
		// createTime is in seconds. The long multiply by 1000L avoids int overflow: 1,500,000,000
		// seconds times 1000 is 1.5e12, far above the int limit of 2,147,483,647.
		long t = item.createTime.intValue() * 1000L;
		Date date = new Date(t);
		String datetime = StringUtils.formatDate(date,
				DATE_FORMAT);
		holder.timeView.setText(datetime);
		holder.urlView.setText(new String(item.url));
	}

	public final class ViewHolder {
		TextView amountView;
		TextView timeView;
		TextView urlView;
	}
}
