/*
 * Inflates a tip bar into a root view, fades it in and hides it again after a delay through a
 * Handler and a single reusable CloseThread runnable. Calling openMenu while the bar is visible
 * restarts the hide timer instead of replaying the animation. The setTips and setInfoTips methods
 * set the text and an icon, and record a type and a channel. A tap on the bar reads these values:
 * for TYPE_REFRESH it refreshes that channel, and any tap closes the bar.
 */
package com.evvilio.ui.customview;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvilio.R;
import com.evvilio.util.ChannelRefresher;

public class WarnTipsView 
implements OnClickListener{
	private Activity mActivity;
	private LayoutInflater mInflater;
	private View mTipsView;
	private TextView mtvTips;
	private ImageView mivIcon;
	private Animation mPopdownAnim;
	private Animation mPopupAnim;
	private Handler mHandler = new Handler();
    private CloseThread mCloseThread;
    /**
     * Stays 0 until set is called, and 0 matches neither TYPE_REFRESH nor TYPE_TIPS.
     */
    private int mType;
    private int mNewsChannel;
    
    public static final int TYPE_REFRESH = 0x01;
    public static final int TYPE_TIPS = 0x02;
    
    /**
     * The bar stays visible for 3 s after the last openMenu call, and both fades take 0.5 s.
     */
    final long DELAY_MILLIS = 3000;
    final long DURATION_MILLIS = 500;
	

	public WarnTipsView(Activity activity, int resId){
		ViewGroup root = (ViewGroup) activity.findViewById(resId);
		init(activity, root);
	}
	
	public WarnTipsView(Activity activity, ViewGroup root){
		init(activity, root);
	}
	
	private void init(Activity activity, ViewGroup root){
		mActivity 	= activity;
		mInflater 	= LayoutInflater.from(mActivity);
		mInflater.inflate(R.layout.warn_tips_layout, root);
		mTipsView 	= root.findViewById(R.id.llTips);
		mtvTips 	= (TextView) mTipsView.findViewById(R.id.tvTips);
		mivIcon 	= (ImageView) mTipsView.findViewById(R.id.ivIcon);
		// 提示栏显示动画  
		mPopdownAnim = AnimationUtils.loadAnimation(mActivity, R.anim.alpha_z);  
		// 提示栏隐藏动画  
		mPopupAnim = AnimationUtils.loadAnimation(mActivity, R.anim.alpha2);
		mPopdownAnim.setDuration(DURATION_MILLIS);
		mPopupAnim.setDuration(DURATION_MILLIS);
		mTipsView.setClickable(true);
		mTipsView.setOnClickListener(this);
		mCloseThread = new CloseThread();
	}

	final class CloseThread implements Runnable {
        public void run() {
        	closeMenu();
        }
    }
	
	public void setMarginTop(){
		
	}
	
	public synchronized void openMenu(){
		if(mTipsView.getVisibility() == View.VISIBLE){
			// Removing the runnable before posting it again leaves only one pending close, so the
			// 3 s count starts over.
			mHandler.removeCallbacks(mCloseThread);
			mHandler.postDelayed(mCloseThread, DELAY_MILLIS);
		}else{
			mTipsView.clearAnimation();
			mTipsView.setVisibility(View.VISIBLE);
			mTipsView.startAnimation(mPopdownAnim); 
			mHandler.postDelayed(mCloseThread, DELAY_MILLIS);
		}

	}
	
	public synchronized void closeMenu(){
		if(mTipsView.getVisibility() != View.GONE){
			mTipsView.clearAnimation();
			mTipsView.setVisibility(View.GONE);
			mTipsView.startAnimation(mPopupAnim);
			// Cancels the pending auto-close when the bar is closed by a tap, so the runnable does
			// not fire later.
			mHandler.removeCallbacks(mCloseThread);
		}
	}
	
	public boolean isOpened(){
		return mTipsView.getVisibility() == View.VISIBLE;
	}

	@Override
	public synchronized void onClick(View v) {
		try{
			v.setEnabled(false);
			Integer id = v.getId();
			switch (id) {
			case R.id.llTips:
				// The refresh uses the channel stored by the last setTips or setInfoTips call.
				if(mType == TYPE_REFRESH){
					ChannelRefresher.refreshChannel(mNewsChannel);
				}
				closeMenu();
				break;
			}
		}finally{
			v.setEnabled(true);
		}
	}
	
	public void setTips(int resId, int type, int newsChannel){
		mtvTips.setText(resId);
		mivIcon.setImageResource(R.drawable.icon_no_network);
		set(type, newsChannel);
	}
	
	public void setTips(String msg, int type, int newsChannel){
		mtvTips.setText(msg);
		mivIcon.setImageResource(R.drawable.icon_no_network);
		set(type, newsChannel);
	}
	
	public void setInfoTips(int resId, int type, int newsChannel){
		mtvTips.setText(resId);
		mivIcon.setImageResource(R.drawable.icon_no_data);
		set(type, newsChannel);
	}
	
	public void setInfoTips(String msg, int type, int newsChannel){
		mtvTips.setText(msg);
		mivIcon.setImageResource(R.drawable.icon_no_data);
		set(type, newsChannel);
	}
	
	/**
	 * Shared by all four setters, so the most recent call decides what a tap does.
	 */
	private void set(int type, int newsChannel){
		mType = type;
		mNewsChannel = newsChannel;
	}
}
