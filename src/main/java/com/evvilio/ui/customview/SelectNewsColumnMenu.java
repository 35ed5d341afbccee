/*
 * Inflates a channel bar and a two-grid channel picker into the given ViewGroup. It loads the
 * user's channels (flag 1) and the remaining channels (flag 0) from the channel DAO into two
 * adapters, and opens or closes the picker with fade, slide and arrow-rotation animations. Tapping
 * a cell adds its record to the other grid's adapter, then flies a bitmap snapshot of the cell to
 * the target grid's last visible cell on an overlay in the window's decor view; the record leaves
 * the source adapter when the flight ends. mIsMove is shared by the tap handler and the animation
 * listener so moves do not overlap. On close, the in-memory channel order is compared with the
 * database and, if it differs, saved and handed to the activity.
 */
package com.evvilio.ui.customview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.util.UiHelper;
import com.evvilio.db.dao.ChannelDao;
import com.evvilio.model.ChannelRecord;
import com.evvilio.ui.activity.NewMainActivity;
import com.evvilio.ui.activity.adapters.CategoryAdapter;
import com.evvilio.ui.activity.adapters.SubscribeCategoryAdapter;

import java.util.List;

/**
 * Channel picker inflated into the given ViewGroup. The top grid holds the user's channels
 * (listMyChannels(1)) and the bottom grid holds the rest (listMyChannels(0)). Tapping an item flies a
 * snapshot of it to the other grid, and the new order is written back when the menu closes.
 */
public class SelectNewsColumnMenu
implements OnClickListener, OnItemClickListener{

	private Resources mRes;
	private NewMainActivity mActivity;
	private LayoutInflater mInflater;
	private ViewGroup mViewGroup;
	private View mNewsColumn;
	private View mbtnArrow;
	private View mArrowParent;
	private View mNewsColumnBar;
	private View mNewsColumnBarLeft;
	DragGrid mgvMyNewsColumn;
	OtherGridView mgvMoreNewsColunm;
	private Animation mPopdownAnim;
	private Animation mPopupAnim;
	private Animation mAlphaAnimIn;
	private Animation mAlphaAnimOut;
	private Animation mRotate180Anim;
	private Animation mRotate0Anim;
	private TextView mtvNormal;
	private TextView mtvEditState;
	private MyApplication mMyApp;
	private String mEditTips;
	private String mLeastFour;
	private List<ChannelRecord> mMyList;
	private List<ChannelRecord> mMoreList;
	CategoryAdapter mMyNewsColumnAdapter;
	SubscribeCategoryAdapter mMoreNewsColumnAdapter;
	private ChannelDao mChannelsDao;
	/**
	 * Set when a move is scheduled, and cleared when the fly animation ends or when the delayed
	 * start throws.
	 */
	boolean mIsMove = false;
	
	public SelectNewsColumnMenu(NewMainActivity activity, ViewGroup viewGroup, View btnArrow){
		mActivity 	= activity;
		mViewGroup	= viewGroup;
		mbtnArrow 	= btnArrow;
		// The arrow's parent gets a different background colour when the picker is open and when
		// it is closed.
		mArrowParent= (View) mbtnArrow.getParent();
		mMyApp 		= MyApplication.getInstance();
		mChannelsDao = mMyApp.getNewsDatabase();
		mRes		= mMyApp.getResources();
		init();
	}

	private void init(){
		mInflater 		= LayoutInflater.from(mActivity);
		
		// Both layouts are attached to mViewGroup, so every lookup below searches that group.
		mInflater.inflate(R.layout.news_column_bar_layout, mViewGroup);
		mInflater.inflate(R.layout.news_column_layout, mViewGroup);
		
		mNewsColumnBar = mViewGroup.findViewById(R.id.llNewsColumnBar);
		mNewsColumn = mViewGroup.findViewById(R.id.llSelectChannel);
		mNewsColumnBarLeft = mNewsColumnBar.findViewById(R.id.llNewsColumnBarLeft);
		mtvNormal		= (TextView) mNewsColumnBar.findViewById(R.id.tvNormal);
		mtvEditState	= (TextView) mNewsColumnBar.findViewById(R.id.tvEditState);
		// 频道栏显示动画  
		mAlphaAnimIn = AnimationUtils.loadAnimation(mActivity, R.anim.alpha_z);
		mAlphaAnimIn.setDuration(200);  
		// 频道栏隐藏动画  
		mAlphaAnimOut = AnimationUtils.loadAnimation(mActivity, R.anim.alpha2);  
		mAlphaAnimOut.setDuration(200);
		//箭头旋转动画
		LinearInterpolator lir = new LinearInterpolator();
		// Turns the arrow half a turn about its centre; setFillAfter keeps it flipped after the
		// animation ends, and mRotate0Anim turns it back.
		mRotate180Anim = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mRotate180Anim.setInterpolator(lir);
		mRotate180Anim.setDuration(300);
		mRotate180Anim.setFillAfter(true);
		mRotate0Anim = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mRotate0Anim.setInterpolator(lir);
		mRotate0Anim.setDuration(300);
		mRotate0Anim.setFillAfter(true);
		// 顶部栏滑入动画  
		mPopdownAnim = AnimationUtils.loadAnimation(mActivity, R.anim.push_down_in);  
		// 顶部栏滑出动画  
		mPopupAnim = AnimationUtils.loadAnimation(mActivity, R.anim.push_down_out);  
		
		// initView must run before initData, because initData attaches adapters to the grids found
		// here.
		initView();
		initData();
		
		mEditTips	= mRes.getString(R.string.news_column_tips_edit);
		mLeastFour	= mRes.getString(R.string.news_column_tips_keep_four);
	}
	
	private void initData(){
		mMyList = mChannelsDao.listMyChannels(1);
		mMoreList = mChannelsDao.listMyChannels(0);
        
        mMyNewsColumnAdapter = new CategoryAdapter(mActivity, mMyList);
        mgvMyNewsColumn.setAdapter(mMyNewsColumnAdapter);
        mMoreNewsColumnAdapter = new SubscribeCategoryAdapter(mActivity, mMoreList);
        // Both adapters must exist before itemUiTheme runs, since it styles and refreshes each of
        // them.
        itemUiTheme(mMyApp.isDarkMode());
        mgvMoreNewsColunm.setAdapter(mMoreNewsColumnAdapter);
        
        mgvMoreNewsColunm.setOnItemClickListener(this);
        mgvMyNewsColumn.setOnItemClickListener(this);
        mViewGroup.findViewById(R.id.tvClose).setOnClickListener(this);
	}
	private void initView(){
		mgvMyNewsColumn = (DragGrid) mNewsColumn.findViewById(R.id.gvMyNewsColumn);
		mgvMoreNewsColunm = (OtherGridView) mNewsColumn.findViewById(R.id.gvMoreNewsColunm);
	}
	
	public void openMenu(){
		// Calling this while the picker is already visible does nothing.
		if(mNewsColumn.getVisibility() != View.VISIBLE){
			setUiTheme();
			mbtnArrow.clearAnimation();
			mbtnArrow.startAnimation(mRotate180Anim);
			
			mNewsColumnBar.clearAnimation();
			mNewsColumnBar.setVisibility(View.VISIBLE);
			mNewsColumnBar.startAnimation(mAlphaAnimIn);

			mNewsColumn.clearAnimation();
			mNewsColumn.setVisibility(View.VISIBLE);
			//顶部频道选择菜单
			mNewsColumn.startAnimation(mPopdownAnim); 
			setTips(View.VISIBLE, View.GONE);
			if(mMyApp.isDarkMode()){
				mArrowParent.setBackgroundResource(R.color.background_dark_color);
			}else{
				mArrowParent.setBackgroundResource(R.color.background_color2);
			}
		}
	}
	
	public void closeMenu(){
		if(mNewsColumn.getVisibility() != View.GONE){
			mbtnArrow.clearAnimation();
			mbtnArrow.startAnimation(mRotate0Anim);
			
			mNewsColumnBar.clearAnimation(); 
			mNewsColumnBar.setVisibility(View.GONE);
			mNewsColumnBar.startAnimation(mAlphaAnimOut);
			
			mNewsColumn.clearAnimation();
			mNewsColumn.setVisibility(View.GONE);
			//顶部频道选择菜单
			mNewsColumn.startAnimation(mPopupAnim);
			if(mMyApp.isDarkMode()){
				mArrowParent.setBackgroundResource(R.color.news_item_type_bar_darkbg_color);
			}else{
				mArrowParent.setBackgroundResource(R.color.news_item_type_bar_bg_color);
			}
			// hasChanged reads the stored list again, so the database is written only when the
			// order really changed.
			if(hasChanged()){
				//保存用户所做的排序改变
				saveChanged();
				mActivity.setMainFragmentList(mMyList);
			}
		}
	}
	
	/**
	 * Only GONE counts as closed here, so an INVISIBLE picker is closed rather than opened.
	 */
	public void openOrCloseMenu(){
		if(mNewsColumn.getVisibility() == View.GONE){
			openMenu();
		}else{
			closeMenu();
		}
	}
	
	public boolean isOpened(){
		return mNewsColumn.getVisibility() == View.VISIBLE;
	}

	@Override
	public synchronized void onClick(View v) {
		try{
			// The clicked view is disabled while the click is handled and re-enabled in finally,
			// even if closeMenu throws.
			v.setEnabled(false);
			Integer id = v.getId();
			
			switch (id) {
			case R.id.tvClose:
				closeMenu();
				break;
			}
		}finally{
			v.setEnabled(true);
		}
		
	}
	
	private void setTips(int normal, int edit ){
		mtvNormal.setVisibility(normal);
		mtvEditState.setVisibility(edit);
	}
	

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
		// mIsMove is set as soon as a move is scheduled, so a second tap within the 30/50 ms
		// delay before the fly animation starts is ignored.
		if(mIsMove){
			return;
		}
		
		switch (parent.getId()) {
		case R.id.gvMyNewsColumn:
			// The first cell of the user's grid never moves.
			if(position != 0){
				// getChildCount counts the grid's child views. With 5 cells a move is allowed and
				// leaves 4; with 4 or fewer, only the toast is shown.
				int mycolumnCount = mgvMyNewsColumn.getChildCount();
				if(mycolumnCount <= 4){
					UiHelper.showToast(mMyApp, mLeastFour);
				}else{
					//记录动画开始的视图
					final ImageView moveImageView = getView(view);
					
					if (moveImageView != null){
						TextView newTextView = (TextView) view.findViewById(R.id.text_item);
						final int[] startLocation = new int[2];
						newTextView.getLocationInWindow(startLocation);
						final ChannelRecord channel = ((CategoryAdapter) parent.getAdapter()).getCategory(position);
						mIsMove = true;
						// The record is added to the target adapter before the animation, so the
						// target grid has a last cell whose location can be measured;
						// onAnimationEnd switches setHideLast back to true.
						mMoreNewsColumnAdapter.setHideLast(false);
						mMoreNewsColumnAdapter.addItem(channel);
						// The short delay lets the target grid lay out the added cell before
						// getChildAt reads its location.
						new Handler().postDelayed(new Runnable() {
						    public void run() {
						        try {
						        	int[] endLocation = new int[2];
									//获取移动到底的位置坐标
									mgvMoreNewsColunm.getChildAt(mgvMoreNewsColunm.getLastVisiblePosition())
											.getLocationInWindow(endLocation);
									//移动动画
									MoveAnim(moveImageView, startLocation , endLocation, channel, mgvMyNewsColumn);
									// Marks the source cell, which removeSelected drops from the
									// source adapter when the flight ends.
									mMyNewsColumnAdapter.setSelectedIndex(position);
								} catch (Exception localException) {
									// Clearing the flag means later taps are accepted again.
									mIsMove = false;
								}
						    }
						}, 30L);
					}
				}				
			}
			
			break;
		case R.id.gvMoreNewsColunm://移动到我的频道
			//记录动画开始的视图
			final ImageView moveImageView = getView(view);
			
			if (moveImageView != null){
				TextView newTextView = (TextView) view.findViewById(R.id.text_item);
				final int[] startLocation = new int[2];
				newTextView.getLocationInWindow(startLocation);
				final ChannelRecord channel = ((SubscribeCategoryAdapter) parent.getAdapter()).getItemAt(position);
				mIsMove = true;
				// Reversed by setShowAddButton(true) in onAnimationEnd once the flight from the
				// other grid finishes.
				mMyNewsColumnAdapter.setShowAddButton(false);
				mMyNewsColumnAdapter.addItem(channel);
				new Handler().postDelayed(new Runnable() {
				    public void run() {
				        try {
				        	int[] endLocation = new int[2];
							//获取移动到底的位置坐标
				        	mgvMyNewsColumn.getChildAt(
									mgvMyNewsColumn.getLastVisiblePosition())
									.getLocationInWindow(endLocation);
							//移动动画
							MoveAnim(moveImageView, startLocation , endLocation, channel, mgvMoreNewsColunm);
							mMoreNewsColumnAdapter.setSelectedIndex(position);
						} catch (Exception localException) {
							mIsMove = false;
						}
				    }
				}, 50L);
			}
			break;
		}
		
	}
	
	/**
	 * Flies the snapshot between two window positions. The snapshot is placed on a new full-window
	 * layer at initLocation margins, and the translation runs from the start coordinates to the
	 * end coordinates over 300 ms. For example, a start of (100, 400) and an end of (60, 900) move
	 * it 40 px left and 500 px down. gridView is the source grid and decides which adapter gives
	 * up its record.
	 */
	final void MoveAnim(View moveView, int[] startLocation, int[] endLocation, final ChannelRecord channel, final GridView gridView) {
		int[] initLocation = new int[2];
		//获取传递过来的视图坐标
		moveView.getLocationInWindow(initLocation);
		//得到要移动的视图
		final ViewGroup moveViewGroup = getMoveViewGroup();
		final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
		//创建移动动画
		TranslateAnimation moveAnimation = new TranslateAnimation(
				startLocation[0], endLocation[0], startLocation[1], endLocation[1]);
		moveAnimation.setDuration(300L);//动画时间
		//动画配置
		AnimationSet moveAnimationSet = new AnimationSet(true);
		// The snapshot does not stay at the end point, and the listener removes it anyway.
		moveAnimationSet.setFillAfter(false);//动画结束后不保留最终状态
		moveAnimationSet.addAnimation(moveAnimation);
		mMoveView.startAnimation(moveAnimationSet);
		moveAnimationSet.setAnimationListener(new AnimationListener() {
			public void onAnimationStart(Animation animation) {
				mIsMove = true;
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				moveViewGroup.removeView(mMoveView);//移除移动视图
				((ViewGroup) mActivity.getWindow().getDecorView()).removeView(moveViewGroup);
				// A DragGrid source means the move went from the user's grid to the other grid.
				if(gridView instanceof DragGrid){
					mMoreNewsColumnAdapter.setHideLast(true);
					mMoreNewsColumnAdapter.notifyDataSetChanged();
					mMyNewsColumnAdapter.removeSelected();
				}else{
					mMyNewsColumnAdapter.setShowAddButton(true);
					mMyNewsColumnAdapter.notifyDataSetChanged();
					mMoreNewsColumnAdapter.removeSelected();
				}
				mIsMove = false;
			}
		});
	}

	private View getMoveView(ViewGroup moveViewGroup, View view, int[] initLocation) {
		int x = initLocation[0];
		int y = initLocation[1];
		// The view is added first and then given LinearLayout margins, which place it at (x, y)
		// inside the full-size layer.
		moveViewGroup.addView(view);
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mLayoutParams.leftMargin = x;
		mLayoutParams.topMargin = y;
		view.setLayoutParams(mLayoutParams);
		return view;
	}

	private ViewGroup getMoveViewGroup() {
		// Each call adds a new full-size LinearLayout to the decor view, so the snapshot can be
		// drawn above both grids.
		ViewGroup moveViewGroup = (ViewGroup) mActivity.getWindow().getDecorView();
		LinearLayout moveLinearLayout = new LinearLayout(mActivity);
		moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		moveViewGroup.addView(moveLinearLayout);
		return moveLinearLayout;
	}
	
	private ImageView getView(View view) {
		// Destroying the old cache first forces a fresh capture. createBitmap copies the cache so
		// the image stays valid after caching is turned off.
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		ImageView iv = new ImageView(mActivity);
		iv.setImageBitmap(cache);
		return iv;
	}

	private void forwardNewsColumn(int position, int id){
		// Only a tap in the user's grid closes the picker and opens that channel in the activity.
		if(id == R.id.gvMyNewsColumn){
			closeMenu();
			ChannelRecord channel = mMyList.get(position);
			mActivity.setMainFragmentItem(channel);
		}
	}
	//判断当前我的频道列表和数据库中存储的我的频道列表是否发生改变
	private boolean hasChanged(){
		// Returns false when the stored list is null and true when the sizes differ. With equal
		// sizes, it returns true as soon as channelIds at the same index differ, skipping pairs
		// that contain a null. For example, stored [3,5,7] against [3,7,5] differs at index 1 and
		// returns true.
		boolean hasChanged = true;
		boolean isChanged = false;
		List<ChannelRecord> list = mChannelsDao.listMyChannels(1);
		if(list == null){
			hasChanged = false;
		}else{
			int size = list.size();
			if(size == mMyList.size()){
				for(int i=0; i<size; i++){
					ChannelRecord itemDb = list.get(i);
					ChannelRecord itemMy = mMyList.get(i);
					if(itemDb != null && itemMy != null){
						if(itemDb.channelId != itemMy.channelId){
							isChanged = true;
							// Setting i to size ends the loop at the first mismatch.
							i = size;
						}
					}
				}
				return isChanged;
			}
		}
		return hasChanged;
	}
	
	private void saveChanged(){
		// All channels are first reset to flag 0. Each listed record is then set back to flag 1
		// with index size - i, so the first one gets the highest value: with 5 records, indices
		// run from 5 down to 1.
		mChannelsDao.resetMyChannel(0);
		int size = mMyList.size();
		for(int i=0; i<size; i++){
			ChannelRecord item = mMyList.get(i);
			if(item != null){
				mChannelsDao.updateMyChannelIndex(item.channelId, 1, size - i);
			}
		}
	}
	
	public void setUiTheme(){
		if(mMyApp.isDarkMode()){
			// The arrow's parent is recoloured only while the picker is open; closeMenu gives it a
			// separate bar colour when closed.
			if(mNewsColumn.getVisibility() == View.VISIBLE){
				mArrowParent.setBackgroundResource(R.color.background_dark_color);
			}
			mNewsColumnBarLeft.setBackgroundResource(R.color.background_dark_color);
			mNewsColumn.setBackgroundResource(R.color.background_dark_color);
			itemUiTheme(true);
		}else{
			if(mNewsColumn.getVisibility() == View.VISIBLE){
				mArrowParent.setBackgroundResource(R.color.background_color2);
			}
			mNewsColumnBarLeft.setBackgroundResource(R.color.background_color2);
			mNewsColumn.setBackgroundResource(R.color.background_color2);
			itemUiTheme(false);
		}
	}
	
	/**
	 * resId is a colour resource used for the cell background, while color is already resolved to
	 * a colour value for the text.
	 */
	private void itemUiTheme(boolean isDark){
		int resId;
		int color;
		if(isDark){
			resId = R.color.column_item_dark_bg;
			color = mRes.getColor(R.color.column_text_dark_color);
		}else{
			resId = R.color.column_item_bg;
			color = mRes.getColor(R.color.column_text_color);
		}
		mMyNewsColumnAdapter.setItemStyle(resId, color);
		mMyNewsColumnAdapter.notifyDataSetChanged();
		mMoreNewsColumnAdapter.setItemStyle(resId, color);
		mMoreNewsColumnAdapter.notifyDataSetChanged();
	}
}
