/*
 * Feeds a list of channel records into an Android list view, one row per record showing its
 * channel name over a configurable background and text color. The selected index and the hideLast
 * flag decide which rows show blank text. addItem, setSelectedIndex and removeSelected call
 * notifyDataSetChanged so the view redraws, while setItems, setHideLast and setItemStyle only
 * change state.
 */
package com.evvilio.ui.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvilio.R;
import com.evvilio.model.ChannelRecord;

import java.util.List;

public class SubscribeCategoryAdapter extends BaseAdapter {
	private Context context;
	private TextView itemText;
	private ImageView newIcon;
	/**
	 * When false, getView blanks the text of the last row.
	 */
	boolean hideLast = true;
	private int backgroundRes;
	private int textColor;
	
	/**
	 * -1 means no row is selected; the selected row renders with empty text.
	 */
	public int selectedIndex = -1;
	
	
	public List<ChannelRecord> items;

	public SubscribeCategoryAdapter(Context context,
			List<ChannelRecord> items) {
		this.context = context;
		this.items = items;
	}
	
	/**
	 * Both values are applied to every row on its next getView; until this is called both are 0.
	 */
	public void setItemStyle(int res, int colorId)
	{
		this.backgroundRes = res;
		this.textColor = colorId;
	}
	
	public int getCount() {
		// A null list counts as zero rows.
		return items == null ? 0 :this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public ChannelRecord getItemAt(int position) {
		// Returns null for a null or empty list; a non-empty list with an out-of-range position
		// throws from List.get.
		if (this.items == null || this.items.size() == 0) {
			return null;
		}
		
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView,
			ViewGroup parent) {
		View view = LayoutInflater.from(this.context).inflate(
				R.layout.subscribe_category_item, null);
		
		itemText = (TextView) view.findViewById(R.id.text_item);
		view.setBackgroundResource(backgroundRes);
		
		itemText.setTextColor(textColor);
		newIcon = (ImageView) view.findViewById(R.id.icon_new);
		newIcon.setImageResource(R.drawable.icon_right);

		ChannelRecord item = getItemAt(position);

		itemText.setText(item.channelName);
		
		// Example: with 5 items and hideLast false, position 4 shows empty text.
		if(!hideLast && position == items.size() - 1){
			itemText.setText("");
		}
		
		if(selectedIndex == position){
			itemText.setText("");
		}

		return view;
	}
	
	public List<ChannelRecord> getItems() {
		return items;
	}

	public void addItem(ChannelRecord item) {
		this.items.add(item);
		this.notifyDataSetChanged();
	}
	
	public void setSelectedIndex(int i) {
		this.selectedIndex = i;
		notifyDataSetChanged();
	}

	/**
	 * Needs a selectedIndex inside the list, since List.remove(int) throws for -1; resetting to -1
	 * leaves no row blanked afterwards.
	 */
	public void removeSelected() {
		this.items.remove(selectedIndex);
		this.selectedIndex = -1;
		this.notifyDataSetChanged();
	}

	/**
	 * Swaps the list without notifying, so rows change only on a later notify.
	 */
	public void setItems(List<ChannelRecord> channels) {
		this.items = channels;
	}

	public boolean isHideLast() {
		return hideLast;
	}

	public void setHideLast(boolean hideLast) {
		this.hideLast = hideLast;
	}
}
