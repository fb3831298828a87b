/*
 * Shows a row of four category tabs plus a "more" entry above a POI list, reports taps to an
 * optional listener and keeps one entry highlighted through the View selected state. onInitView
 * binds the five views and sends all their clicks to onClick. For a tab, onClick ignores a repeat
 * tap on the current entry, notifies the listener with the category id, moves the highlight and
 * logs an analytics event. setSelection lets outside code move the highlight by category id
 * without notifying anyone.
 */
package com.torbelio.android.jinnang.view;

import android.app.Activity;
import android.view.View;

import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.PoiCategory;
import com.torbelio.android.lib.util.UmengAgent;

/**
 * 
* @Description: PoiList顶部分类标题View
 */
public class PoiListHeaderView extends ExViewWidget implements View.OnClickListener{

	private View mTvView;
	private View mTvFood;
	private View mTvShopping;
	private View mTvActivity;
	private View mFlMore;
	/**
	 * Index of the last tapped entry: 0 to 3 for the four tabs, 4 for "more", -1 before any tap;
	 * the tab cases compare against it to drop repeat taps.
	 */
	private int mCurPosition = -1;

	/**
	 * Optional; every tap path checks it for null, so taps still update the highlight and
	 * analytics when no listener is set.
	 */
	private onDealListTitleClickListner onDealTitleClickListner;

	public onDealListTitleClickListner getOnDealTitleClickListner() {
		return onDealTitleClickListner;
	}

	public void setOnDealTitleClickListner(onDealListTitleClickListner onDealTitleClickListner) {
		this.onDealTitleClickListner = onDealTitleClickListner;
	}

	public PoiListHeaderView(Activity activity, View view) {
		super(activity, view);
	}

	/**
	 * The five ids must exist in rootView, otherwise findViewById returns null and the
	 * setOnClickListener call on that view throws.
	 */
	@Override
	protected void onInitView(View rootView, Object... args) {
		mTvView = rootView.findViewById(R.id.tvView);
		mTvFood = rootView.findViewById(R.id.tvFood);
		mTvShopping = rootView.findViewById(R.id.tvShopping);
		mTvActivity = rootView.findViewById(R.id.tvActivity);
		mFlMore = rootView.findViewById(R.id.flMore);
		
		mTvView.setOnClickListener(this);
		mTvFood.setOnClickListener(this);
		mTvShopping.setOnClickListener(this);
		mTvActivity.setOnClickListener(this);
		mFlMore.setOnClickListener(this);
	}

	/**
	 * Drops the selected state from all five entries so that exactly one can be set afterwards.
	 */
	private void clearSelectStatus() {
		mTvView.setSelected(false);
		mTvFood.setSelected(false);
		mTvShopping.setSelected(false);
		mTvActivity.setSelected(false);
		mFlMore.setSelected(false);
	}

	/**
	 * The listener is called before the highlight moves, so it still sees the old selection.
	 * Example: tapping Food while View is current gives mCurPosition 0, which differs from 1, so
	 * the listener gets PoiCategory.FOOD.id, Food becomes the only selected view and mCurPosition
	 * becomes 1; a second Food tap then returns at once.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvView:
				if(mCurPosition == 0){
					return;
				}
				if(onDealTitleClickListner != null)
					onDealTitleClickListner.onItemClick(PoiCategory.VIEW.id);
				clearSelectStatus();
				mTvView.setSelected(true);
				mCurPosition = 0;
				UmengAgent.onEvent(getActivity(), "FilterAttraction_POIList");
				break;
			case R.id.tvFood:
				if(mCurPosition == 1){
					return;
				}
				if(onDealTitleClickListner != null)
					onDealTitleClickListner.onItemClick(PoiCategory.FOOD.id);
				clearSelectStatus();
				mTvFood.setSelected(true);
				mCurPosition = 1;
				UmengAgent.onEvent(getActivity(), "FilterFood_POIList");
				break;
			case R.id.tvShopping:
				if(mCurPosition == 2){
					return;
				}
				if(onDealTitleClickListner != null)
					onDealTitleClickListner.onItemClick(PoiCategory.SHOPPING.id);
				clearSelectStatus();
				mTvShopping.setSelected(true);
				mCurPosition = 2;
				UmengAgent.onEvent(getActivity(), "FilterShopping_POIList");
				break;
			case R.id.tvActivity:
				if(mCurPosition == 3){
					return;
				}
				if(onDealTitleClickListner != null)
					onDealTitleClickListner.onItemClick(PoiCategory.FUN.id);
				clearSelectStatus();
				mTvActivity.setSelected(true);
				mCurPosition = 3;
				UmengAgent.onEvent(getActivity(), "FilterLeisure_POIList");
				break;
			// The "more" entry has no repeat guard and leaves the highlight untouched; it reports
			// the literal "more" and sets mCurPosition to 4, so a following tap on any of the four
			// tabs is handled.
			case R.id.flMore:
				if(onDealTitleClickListner != null)
					onDealTitleClickListner.onItemClick("more");
				mCurPosition = 4;
				UmengAgent.onEvent(getActivity(), "FilterMoreCate_POIList");
			// Reached by falling through from the flMore case; returning here ends that path just
			// as a break would.
			default:
				return;
		}
	}
	
	/**
	 * A category that TextUtil.isEmpty reports as empty returns early and keeps the current
	 * highlight; any other value that matches none of the four ids highlights the "more" entry. No
	 * listener call or analytics event happens here.
	 */
	public void setSelection(String category){
		if(TextUtil.isEmpty(category)){
			return;
		}
		clearSelectStatus();
		if(category.equals(PoiCategory.VIEW.id)){
			mTvView.setSelected(true);
		} else if(category.equals(PoiCategory.FOOD.id)){
			mTvFood.setSelected(true);
		} else if(category.equals(PoiCategory.SHOPPING.id)){
			mTvShopping.setSelected(true);
		} else if(category.equals(PoiCategory.FUN.id)){
			mTvActivity.setSelected(true); 
		} else {
			mFlMore.setSelected(true);
		}
	}
	
	/**
	 * Callback that receives a PoiCategory id for the four tabs or the string "more".
	 */
	public interface onDealListTitleClickListner{
		public void onItemClick(String id);
	}

}
