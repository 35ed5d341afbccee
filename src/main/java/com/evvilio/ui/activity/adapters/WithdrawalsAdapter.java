/*
 * Renders payment records as withdrawal rows, each showing amount, creation time, a status label
 * and a reason text. Status labels and typefaces are loaded once in the constructor from resources
 * and the application object. Each new row view gets a ViewHolder and its typefaces once, and
 * bindView refills it on every getView. Records come from setRecords, and notifyDataSetChanged
 * recomputes the text scale before the list redraws.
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
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.StringUtils;
import com.evvilio.news.asn1.PaymentRecord;

import java.util.Date;
import java.util.List;

@SuppressLint("NewApi")
public class WithdrawalsAdapter extends BaseAdapter{
	private List<PaymentRecord> records;
	private LayoutInflater mInflater;
	private String[] labels;

	/**
	 * Minute-precision pattern applied to each row's creation time.
	 */
	final String datePattern = "yyyy-MM-dd HH:mm";
	
	
	/**
	 * Recomputed on every notifyDataSetChanged.
	 */
	private float textScale;
	
	private MyApplication app;
	private Resources resources;
	
	private String processingText;
	private String processedText;
	private String failedText;
	private Activity activity;
	private Typeface primaryTypeface;
	private Typeface secondaryTypeface;
	
	public WithdrawalsAdapter(Activity activity){
		this.activity = activity;
		mInflater = LayoutInflater.from(activity);
		app = MyApplication.getInstance();
		resources = this.activity.getResources();
		
		primaryTypeface = app.getRobotoRegular();
		secondaryTypeface = app.getRobotoLight();
		
		// Labels are resolved once here, so getStatusText only picks among cached strings.
		processingText = resources.getString(R.string.myinfo_button_processing);
		processedText = resources.getString(R.string.myinfo_button_processed);
		failedText = resources.getString(R.string.myinfo_button_process_failed);
	}
	
	public String[] getLabels() {
		return labels;
	}

	/**
	 * Does not notify; a following notifyDataSetChanged redraws the rows and refreshes textScale.
	 */
	public void setRecords(List<PaymentRecord> records){
		this.records = records;
	}
	
	private void updateTextScale(){
		textScale = ActivityUtils.computeTextSize(app, resources);
	}
	
	public void notifyDataSetChanged()
	{
		// The scale is refreshed before the superclass notifies observers, so rows redrawn as a
		// result see the new value.
		updateTextScale();
		super.notifyDataSetChanged();
	}
	
	@Override
	public void notifyDataSetInvalidated() {
		super.notifyDataSetInvalidated();
	}
	
	@Override
	public int getCount() {
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecordAt(position);
	}
	
	public PaymentRecord getRecordAt(int position){
		// A null list or a position at or past the end yields null; a negative position reaches
		// List.get and throws.
		return records != null && position < records.size() ? records.get(position) : null;
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// Inflation and view lookups happen only for new rows; recycled rows already carry their
		// ViewHolder in the tag.
		if (convertView == null) {
			ViewHolder viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.withdrawals_item, null);
			viewHolder.amount = (TextView) convertView
					.findViewById(R.id.tvMoney);
			viewHolder.dateTime = (TextView) convertView
					.findViewById(R.id.tvDatetime);
			viewHolder.status = (TextView) convertView
					.findViewById(R.id.tvProcess);

			viewHolder.reason = (TextView) convertView
					.findViewById(R.id.tvReason);
			
			// The amount uses the regular typeface and the other three fields use the light one.
			ActivityUtils.setTypeface(viewHolder.amount, primaryTypeface);
			ActivityUtils.setTypeface(viewHolder.dateTime, secondaryTypeface);
			ActivityUtils.setTypeface(viewHolder.status, secondaryTypeface);
			ActivityUtils.setTypeface(viewHolder.reason, secondaryTypeface);
			
			convertView.setTag(viewHolder);
		}
		bindView(position, convertView, type);
		return convertView;
	}

	@SuppressLint("NewApi")
	private void bindView(int position, View convertView, int type) {
		PaymentRecord record = getRecordAt(position);
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		// The amount is in cents, so 500 shows as 5.00.
		String price = StringUtils.formatMoney(record.amount.intValue() / 100.0);
		viewHolder.amount.setText(price);
		
		// createTime is in seconds
		viewHolder.dateTime.setText(StringUtils.formatDate(new Date(record.createTime.intValue() * 1000L), datePattern));
		
		
		String statusText = getStatusText(record.status.intValue());

		viewHolder.status.setText(statusText);

		// The extraInfo bytes are decoded with the platform default charset.
		viewHolder.reason.setText(new String(record.extraInfo));
	}

	/**
	 * Status 3 maps to processed, 4 to failed, and every other value to processing.
	 */
	private String getStatusText(int status) {
		String statusText;
		switch (status) {
		case 3:
			statusText = processedText;
			break;
		case 4:
			statusText = failedText;
			break;
		default:
			statusText = processingText;
		}
		return statusText;
	}

	 /**
	  * Caches a row's four text views so rebinding skips findViewById.
	  */
	 public final class ViewHolder {
		TextView amount;
		TextView dateTime;
		TextView status;
		TextView reason;
	 }
}
