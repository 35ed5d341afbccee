/*
 * Reorders the grid's categories when the user long-presses an item and drags it. A down event
 * caught in onInterceptTouchEvent sets up a long-click listener. On a long press that listener
 * copies the item into a bitmap, shows it in a floating window through startDrag, and hides the
 * real item. While that overlay exists, onTouchEvent moves it on each ACTION_MOVE and calls
 * OnMove. OnMove slides the items between the start and drop cells, and when the last slide ends
 * it asks the CategoryAdapter to move the category. The touch offset win_view_x/win_view_y is set
 * at long press, before startDrag and onDrag use it.
 */
package com.evvilio.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvilio.R;
import com.evvilio.util.ActivityUtils;
import com.evvilio.ui.activity.adapters.CategoryAdapter;

public class DragGrid extends GridView{
	/**
	 * Floating snapshot in the window manager. startDrag sets it and stopDrag clears it, so it is
	 * non-null exactly while a drag is active.
	 */
	private View dragImageView = null;
	ViewGroup dragItemView = null;
	/**
	 * Grid position of the dragged item. OnMove resets it to startPosition, and the end of the
	 * drop-cell animation advances it to dropPosition.
	 */
	public int dragPosition;
	private int holdPosition;
	public int downX;
	public int downY;
	/**
	 * Down point in grid coordinates, kept to work out where the finger sits inside the pressed
	 * item.
	 */
	public int windowX;
	public int windowY;
	private WindowManager windowManager = null;
	private WindowManager.LayoutParams windowParams = null;
	int itemHeight;
	int itemWidth;
	/**
	 * Column count for the row arithmetic: the row of a position is position / nColumns.
	 */
	int nColumns = 2;
	int nRows;
	int Remainder;
	int itemTotalCount;
	int dragOffsetX;
	int dragOffsetY;
	int dropPosition;
	/**
	 * Set when any slide animation starts and cleared when the drop-cell animation ends. While it
	 * is set, onTouchEvent does not call OnMove.
	 */
	boolean isMoving = false;  
	/**
	 * toString() of the animation for the item at dropPosition. onAnimationEnd compares against it
	 * so that only that animation commits the reorder.
	 */
	String LastAnimationID;
	/**
	 * The overlay is drawn at this multiple of the snapshot size, so a 200×100 item appears as
	 * 240×120.
	 */
	private double dragScale = 1.2;
	private int mHorizontalSpacing = 0;
	private int mVerticalSpacing = 0;


	Vibrator mVibrator;

	int startPosition;

	public DragGrid(Context context) {
		super(context);
		init(context);
	}

	public DragGrid( Context context, AttributeSet attrs ) {
		super(context, attrs);
		init(context);
	}

	public DragGrid( Context context, AttributeSet attrs, int defStyle ) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Every constructor calls this. It converts the horizontal spacing from dip to pixels and
	 * starts in edit state, so dragging works until setEditState(false) is called.
	 */
	public void init(Context context){
		mVibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
		mHorizontalSpacing = ActivityUtils.dipToPx(mHorizontalSpacing, context);
		mIsEditState = true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = (int)ev.getX();
			downY = (int)ev.getY();
			windowX = (int)ev.getX();
			windowY = (int)ev.getY();
			// Each down re-registers the long-click listener with this event, so the handler reads
			// the coordinates of the press that became the long click.
			setOnItemClickListener(ev);
		}
		return super.onInterceptTouchEvent(ev);
	}   
	boolean mIsEditState;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Drag handling runs only after a long press has created the overlay. Otherwise the event
		// goes straight to normal GridView handling.
		if (dragImageView != null  && dragPosition != AdapterView.INVALID_POSITION ) {
			super.onTouchEvent(ev);
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = (int)ev.getX();
				windowX = (int)ev.getX();
				downY = (int)ev.getY();
				windowY = (int)ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:

				onDrag(x, y, (int)ev.getRawX(), (int)ev.getRawY());
				if(!isMoving){
					OnMove(x, y);
				}

				int tempPosition = pointToPosition(x, y);

				if (tempPosition != AdapterView.INVALID_POSITION) {
				}
				break;
			case MotionEvent.ACTION_UP:
				// The overlay is removed before the adapter refresh.
				// requestDisallowInterceptTouchEvent(false) undoes the long-press request and lets
				// parents intercept again.
				stopDrag();
				onDrop(x, y);
				requestDisallowInterceptTouchEvent(false);
				break;
			}
		}
		return super.onTouchEvent(ev);
	} 

	public void setEditState(boolean isEditState)
	{
		mIsEditState = isEditState;

	}
	/**
	 * Keeps the finger at the same spot on the snapshot. With rawX 400 and win_view_x 50, the
	 * overlay's left edge goes to 350; alpha 0.6 makes it translucent.
	 */
	private void onDrag(int x, int y, int rawX, int rawY) {
		if (dragImageView != null) {

			windowParams.alpha = 0.6f;
			windowParams.x = rawX - win_view_x;
			windowParams.y = rawY - win_view_y;

			windowManager.updateViewLayout(dragImageView, windowParams);
		}
	}

	/**
	 * Sets the adapter's ignore-highlight flag and notifies it, so the grid redraws its items from
	 * the adapter's current data.
	 */
	private void onDrop(int x, int y) {
		CategoryAdapter adapter = (CategoryAdapter) getAdapter();
		adapter.setIgnoreHighlight(true);
		adapter.notifyDataSetChanged();
	}


	/**
	 * Installs a long-click listener. ev is the down event from onInterceptTouchEvent and supplies
	 * both the view-relative and raw coordinates.
	 */
	public void setOnItemClickListener(final MotionEvent ev){

		this.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				boolean retv = false;
				int x = (int) ev.getX();
				int y = (int) ev.getY();
				startPosition = position;     
				dragPosition = position;      
				// Position 0 is never dragged, and nothing starts outside edit state. In those
				// cases the handler returns false.
				if((mIsEditState == true) && (startPosition >=1)) {

					// getChildAt indexes only the visible children, hence the subtraction of the
					// first visible position.
					ViewGroup view = (ViewGroup) getChildAt(dragPosition   
							- getFirstVisiblePosition());

					TextView textView = (TextView)view.findViewById(R.id.text_item);
					textView.setSelected(true);
					textView.setEnabled(false);
					
					 itemHeight = view.getHeight();            
					 itemWidth = view.getWidth();                           
					
					 itemTotalCount = getCount(); 
					 // Rounds up to whole rows: 5 items in 2 columns give 5/2 = 2 rows, plus 1 for
					 // the remainder, so 3.
					 int itemRow = itemTotalCount/nColumns;
					 Remainder = itemTotalCount%nColumns;  
					 if(Remainder != 0){  
				       nRows = itemRow + 1;  
					}else{  
					  nRows = itemRow;  
					}  

					if (dragPosition != AdapterView.INVALID_POSITION) {
						// Offset of the touch inside the item: a touch at x 150 on an item whose
						// left edge is 100 gives 50. startDrag and onDrag subtract this offset
						// from raw coordinates.
						win_view_x = windowX - view.getLeft();
						win_view_y = windowY - view.getTop();

						dragOffsetX = (int) (ev.getRawX() - x);
						dragOffsetY = (int) (ev.getRawY() - y);

						dragItemView = view;
						// Destroying the old cache before enabling it forces a fresh capture of
						// how the item looks now.
						view.destroyDrawingCache();                   
						view.setDrawingCacheEnabled(true);
						Bitmap bm = Bitmap.createBitmap(view.getDrawingCache());  

						mVibrator.vibrate(50);
						startDrag(bm, (int)ev.getRawX(), (int)ev.getRawY()); 

						hideDropItem();
						view.setVisibility(View.INVISIBLE);

						isMoving = false;  

						// Stops parent views from intercepting the following moves, so a
						// surrounding scroll container does not take over the drag.
						requestDisallowInterceptTouchEvent(true);
						retv = true;

					} 
				} 

				return retv;
			}
		});
	}

	/***
	 * Start moving nodes
	 */
	public void startDrag(Bitmap bm, int x, int y) {

		// Removes any earlier overlay first, so only one floating view exists.
		stopDrag();

		windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = Gravity.TOP | Gravity.LEFT;
		windowParams.x = x - win_view_x;
		windowParams.y = y - win_view_y;
		windowParams.width = (int) (dragScale * bm.getWidth());
		windowParams.height = (int) (dragScale * bm.getHeight());
		// Not focusable and not touchable, so touches pass through to the grid, which keeps
		// receiving the move and up events. Layout-in-screen plus top-left gravity makes x and y
		// screen positions that match getRawX/getRawY.
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
		| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		windowParams.format = PixelFormat.TRANSLUCENT;

		windowParams.windowAnimations = 0;

		ImageView iv = new ImageView(getContext());
		iv.setImageBitmap(bm);    

		windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(iv, windowParams);
		dragImageView = iv;
	}
	

	private void stopDrag() {
		if (dragImageView != null) {
			windowManager.removeView(dragImageView);
			dragImageView = null;
		}
	}
	int win_view_x;
	int win_view_y;
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Let the grid take its full height so it can be placed inside a scroll container
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}  
	
	/**
	 * Called at drag start to clear the adapter's ignore-highlight flag; onDrop sets it again.
	 */
	final void hideDropItem() {
		CategoryAdapter adapter = (CategoryAdapter) getAdapter();
		adapter.setIgnoreHighlight(false);
	}
	
	/**
	 * Values are fractions of the view's own size, so 1.0 moves by one item width or height.
	 * Fill-after keeps the item at the shifted spot after the 300 ms slide.
	 */
	public Animation getMoveAnimation(float toXValue, float toYValue) {
		TranslateAnimation mTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0f, 
				Animation.RELATIVE_TO_SELF,toXValue,Animation.RELATIVE_TO_SELF,0f, 
				Animation.RELATIVE_TO_SELF,toYValue);
		mTranslateAnimation.setFillAfter(true);
		mTranslateAnimation.setDuration(300);  
		return mTranslateAnimation;
	}

	/**
	 * Slides each item between the dragged cell and the cell under the finger one slot toward the
	 * gap. Invalid positions, position 0 and the dragged cell itself are ignored.
	 */
	public void OnMove(int x, int y){

		int tempPosition = pointToPosition(x, y);

		if (tempPosition == AdapterView.INVALID_POSITION || tempPosition <=0 || tempPosition == dragPosition) { 
			return;
		}

		dropPosition = tempPosition;

		if(dragPosition!=startPosition){
			dragPosition = startPosition;
		}

		int remainder = 0;

		if(dragPosition != startPosition && dragPosition == dropPosition){
			remainder = 0;
		}else{
			// Signed distance between the cells. Dragging from 1 to 4 gives 3, so items 2, 3 and 4
			// each slide back one slot; a negative value slides items forward instead.
			remainder = dropPosition - dragPosition; 
		}

		//If you do not move, you do not deal with it
		if ((remainder) == 0) { 
			return;
		}

		int moveCount = Math.abs(remainder);
 
		if(tempPosition != dragPosition ){

			((ViewGroup) getChildAt(dragPosition)).setVisibility(View.INVISIBLE);
			//See which direction to move above or below
			float x_vlaue = (float) mHorizontalSpacing / itemWidth+1.0f;
			// With zero spacing these are 1.0, exactly one item size in the self-relative
			// animation. Any spacing adds its fraction of the item size.
			float y_vlaue = (float) mVerticalSpacing / itemHeight+1.0f; 
			
			Log.d("x_vlaue","x_vlaue = "+ x_vlaue);
			for(int i=0; i < moveCount; ++i){

				float toX_value = 0, toY_value = 0;
   
				// Moving forward, items in the dragged cell's row shift left. When holdPosition is
				// a multiple of 4, the item instead moves up a row and three widths right.
				if(remainder > 0){
					holdPosition = dragPosition + i + 1;

					if(dragPosition/nColumns == holdPosition/nColumns ){
						toX_value = -x_vlaue;
					}else if(holdPosition % 4 == 0){  

						toX_value = 3 * x_vlaue;
						toY_value = -y_vlaue;
					}else{
						toX_value = -x_vlaue;
					}

				}else{
					// Moving back mirrors this: same-row items shift right. When holdPosition + 1
					// is a multiple of 4, the item moves down a row and three widths left.
					holdPosition = dragPosition - i - 1;
					//Up to move
					if (dragPosition/nColumns == holdPosition/nColumns){ 

						toX_value = x_vlaue;

					}else if( (holdPosition+1) % 4 == 0 ){
						
						toY_value = y_vlaue;
						toX_value = -3 * x_vlaue;
					}else{
						toX_value = x_vlaue;
					}

				}

				ViewGroup moveView = (ViewGroup) getChildAt(holdPosition);  
				Animation mAnimation = getMoveAnimation(toX_value, toY_value);
				moveView.startAnimation(mAnimation);  

				if(holdPosition == dropPosition){
					LastAnimationID = mAnimation.toString();  
				}
				mAnimation.setAnimationListener(new Animation.AnimationListener() {

					public void onAnimationStart(Animation animation) {

						isMoving = true;

					}

					public void onAnimationRepeat(Animation animation) {  

					}

					// Only the drop-cell animation moves the category in the adapter. It then
					// makes the drop cell the new start, so the next OnMove measures from there.
					public void onAnimationEnd(Animation animation) {
						String aniID = animation.toString();
						if(aniID.equalsIgnoreCase(LastAnimationID)){  

							((CategoryAdapter) getAdapter()).moveCategory(startPosition, dropPosition);  
							startPosition = dropPosition;
							dragPosition = dropPosition;
							isMoving = false;
						}

					}
				});
			}
		}
	} 

}
