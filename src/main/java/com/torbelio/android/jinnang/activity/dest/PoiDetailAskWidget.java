/*
 * Shows a place's names over its photo as a full-screen overlay while the screen is landscape, and
 * gives the screen back to the caller's title and navigation views in portrait. The caller passes
 * the place data and those two views through invalidate, which stores them and then checks the
 * current orientation. In portrait the full-screen window flag is cleared and the overlay hidden.
 * In landscape the flag is set, the name fields and photo are filled, and the caller's views are
 * hidden.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class PoiDetailAskWidget extends ExLayoutWidget{
	
	private RelativeLayout mAskModeDiv;
	
	private TextView mTvFirstName;
	private TextView mTvSecondName;
	
	private FrescoImageView mAivAskBg;
	private View mAivAskBgCover;
	
	private PoiDetail mPoiDetail;
	private View mTitleView;
	private View mNavbar;
	
	public PoiDetailAskWidget(Activity context) {
		super(context);
	}
	
	@Override
	protected View onCreateView(Activity context, Object... params) {
		View view = context.getLayoutInflater().inflate(R.layout.view_dest_poi_detail_ask, null);
		initContentView(view);
		return view;
	}
	
	private void initContentView(View view){
		mAskModeDiv = (RelativeLayout) view.findViewById(R.id.rlPoiAskDiv);
		mTvFirstName = (TextView) view.findViewById(R.id.tvPoiAskFirstName);
		mTvSecondName = (TextView) view.findViewById(R.id.tvPoiAskSecondName);
		mAivAskBg = (FrescoImageView) view.findViewById(R.id.aivPoiAskBg);
		mAivAskBgCover = view.findViewById(R.id.vPoiAskBgCover);
		// The overlay stays invisible until a landscape refresh shows it.
		mAskModeDiv.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * A null detail returns before anything is stored, so the previous detail, views and window
	 * state are left as they were.
	 */
	protected void invalidate(PoiDetail poiDetail, View titleView, View navbar) {
		if (poiDetail == null)
			return;
		
		mPoiDetail = poiDetail;
		mTitleView = titleView;
		mNavbar = navbar;
		
		invalidateContent();
	}
	
	/**
	 * Reads mPoiDetail, so it relies on invalidate having stored a non-null detail first.
	 */
	private void invalidateContent(){
		// normal window in portrait, full screen ask view in landscape
		Configuration config = getActivity().getResources().getConfiguration();
		Window win = getActivity().getWindow();
		// Any orientation other than portrait or landscape changes neither the window nor the
		// views.
		if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
			WindowManager.LayoutParams attrs = win.getAttributes();
			attrs.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			win.setAttributes(attrs);
			win.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			resetAskViewOnPortrail();
		} else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			resetAskViewOnLandscape();
		}
	}
	
	private void resetAskViewOnPortrail(){
		mAivAskBg.setBackgroundDrawable(null);
		// Removes the white tint that the landscape path puts on the cover.
		mAivAskBgCover.setBackgroundDrawable(null);
		
		ViewUtil.hideView(mAskModeDiv);
		ViewUtil.showView(mTitleView);
		ViewUtil.showView(mNavbar);
	}
	
	private void resetAskViewOnLandscape(){
		String title = "";
		String subtitle = "";
		
		// Pairs are tried first and single names after, each in the order local, English, Chinese.
		// For example, a blank local name with English and Chinese names set reaches the second
		// branch, giving the English title and the Chinese subtitle. If all three are blank, both
		// fields get empty text.
		if (!TextUtil.isEmptyTrim(mPoiDetail.getLocalname()) && !TextUtil.isEmptyTrim(mPoiDetail.getEnglishname())){
			title = mPoiDetail.getLocalname();
			subtitle = mPoiDetail.getEnglishname();
		} else if (!TextUtil.isEmptyTrim(mPoiDetail.getEnglishname()) && !TextUtil.isEmptyTrim(mPoiDetail.getChinesename())){
			title = mPoiDetail.getEnglishname();
			subtitle = mPoiDetail.getChinesename();
		} else if (!TextUtil.isEmptyTrim(mPoiDetail.getLocalname()) && !TextUtil.isEmptyTrim(mPoiDetail.getChinesename())){
			title = mPoiDetail.getLocalname();
			subtitle = mPoiDetail.getChinesename();
		} else if (!TextUtil.isEmptyTrim(mPoiDetail.getLocalname())){
			title = mPoiDetail.getLocalname();
			subtitle = "";
		} else if (!TextUtil.isEmptyTrim(mPoiDetail.getEnglishname())){
			title = mPoiDetail.getEnglishname();
			subtitle = "";
		} else if (!TextUtil.isEmptyTrim(mPoiDetail.getChinesename())){
			title = mPoiDetail.getChinesename();
			subtitle = "";
		}
		
		mTvFirstName.setText(title);
		mTvSecondName.setText(subtitle);
		
		mAivAskBg.setImageURI(mPoiDetail.getPhoto());
		// The cover sits over the photo with a translucent white colour, behind the name text.
		mAivAskBgCover.setBackgroundResource(R.color.white_trans90);
		
		ViewUtil.showView(mAskModeDiv);
		ViewUtil.hideView(mTitleView);
		ViewUtil.hideView(mNavbar);
	}
}
