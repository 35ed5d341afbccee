/*
 * Backs a list or grid of channel categories by inflating a fresh item view for every position.
 * Each view is styled from the background and text colour given to setItemStyle and the arrow icon
 * chosen by setArrowOpen. moveCategory reorders the shared list and records the drop position, so
 * the next getView pass draws that cell once with the tip text in red. setSelectedIndex blanks one
 * cell and removeSelected deletes it. The first entry is drawn disabled, and with showAddButton
 * off the last cell is drawn empty.
 */
package com.evvilio.ui.activity.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvilio.R;
import com.evvilio.model.ChannelRecord;

import java.util.List;

@SuppressLint({ "ViewHolder", "InflateParams" })
public class CategoryAdapter extends BaseAdapter {

	private Context context;
	// Both views are overwritten on every getView call, so they only ever refer to the most
	// recently built cell.
	private TextView titleView;
	private ImageView iconView;
	private int bgRes;
	private int textColor;
	private int iconRes;
	private boolean hideIcon;
	// Target index of the last moveCategory call; it is read only while highlightPending is true.
	private int dropIndex;
	private boolean ignoreHighlight = false;
	// Set by moveCategory and cleared by the first getView that draws dropIndex, so the highlight
	// shows for one pass unless ignoreHighlight suppresses it.
	private boolean highlightPending = false;
	private final String highlightText;
	boolean showAddButton = true;

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();
	}

	// -1 means no cell is blanked; removeSelected needs a valid index here before it is called.
	public int selectedIndex = -1;
	public List<ChannelRecord> categories;

	public CategoryAdapter(Context ctx, List<ChannelRecord> items) {
		this.context = ctx;
		this.categories = items;
		highlightText = context.getResources().getString(
				R.string.news_column_tips);
		// Starts with the right-pointing arrow and with the first cell's icon hidden.
		setArrowOpen(false);
		this.hideIcon = true;
	}

	public void setItemStyle(int bgRes, int textColor) {
		this.bgRes = bgRes;
		this.textColor = textColor;
	}

	public void setArrowOpen(boolean open) {
		if (open) {
			iconRes = R.drawable.icon_arrow_close;
		} else {
			iconRes = R.drawable.icon_arrow_right;
		}
	}

	public void setHideIcon(boolean hide) {
		this.hideIcon = hide;
	}

	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		return getCategory(position);
	}

	public ChannelRecord getCategory(int position) {
		if ((categories == null) || (categories.size() == 0)) {
			return null;
		}
		return categories.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parents) {
		// convertView is ignored, so every call inflates a new layout; the class-level lint
		// suppression covers this.
		View view = LayoutInflater.from(context).inflate(
				R.layout.subscribe_category_item, null);
		titleView = (TextView) view.findViewById(R.id.text_item);
		iconView = (ImageView) view.findViewById(R.id.icon_new);
		ChannelRecord temp = getCategory(pos);
		titleView.setText(temp.channelName);
		view.setBackgroundResource(bgRes);
		titleView.setTextColor(textColor);
		iconView.setImageResource(iconRes);

		if (pos == 0) {
			// 第一个不可删除
			titleView.setEnabled(false);
			if (hideIcon) {
				iconView.setVisibility(View.INVISIBLE);
			}
		} else {
			iconView.setVisibility(View.VISIBLE);
		}
		if (highlightPending && pos == dropIndex && !ignoreHighlight) {
			titleView.setText(highlightText);
			titleView.setSelected(true);
			titleView.setTextColor(Color.RED);
			titleView.setEnabled(true);
			highlightPending = false;
		}
		// With the add button off, the final cell becomes an empty, selected and enabled slot and
		// returns before the selection check.
		if (!showAddButton && pos == categories.size() - 1) {
			titleView.setText("");
			titleView.setSelected(true);
			titleView.setEnabled(true);
			return view;
		}
		// 选择的tag置空
		if (selectedIndex == pos) {
			titleView.setText("");
			return view;
		}
		return view;
	}

	public void addItem(ChannelRecord channelRecord) {
		categories.add(channelRecord);
		notifyDataSetChanged();
	}

	public void moveCategory(int from, int to) {
		dropIndex = to;
		ChannelRecord temp = getCategory(from);
		// Example: moving from 1 to 3 in [A,B,C,D,E] inserts B at 4, giving [A,B,C,D,B,E], then
		// removes index 1, giving [A,C,D,B,E] with B at 3. Moving back from 3 to 1 inserts at 1,
		// which shifts the old copy to 4, so index 4 is the one removed.
		if (from < to) {
			categories.add(to + 1, temp);
			categories.remove(from);
		} else {
			categories.add(to, temp);
			categories.remove(from + 1);
		}
		highlightPending = true;
		notifyDataSetChanged();
	}

	public List<ChannelRecord> getCategories() {
		return categories;
	}

	public void removeSelected() {
		categories.remove(selectedIndex);
		selectedIndex = -1;
		notifyDataSetChanged();
	}

	// Replaces the list without notifying, so call notifyDataSetChanged afterwards for the change
	// to show.
	public void setCategories(List<ChannelRecord> categories) {
		this.categories = categories;
	}

	public boolean isShowAddButton() {
		return showAddButton;
	}

	public void setShowAddButton(boolean showAddButton) {
		this.showAddButton = showAddButton;
	}

	public void setIgnoreHighlight(boolean ignoreHighlight) {
		this.ignoreHighlight = ignoreHighlight;
	}

}
