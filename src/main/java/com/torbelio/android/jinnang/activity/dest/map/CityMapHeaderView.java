/*
 * Tab strip over the city map, with four category tabs and a "more" entry. A tap reports a
 * category id to an optional listener, moves the selected highlight and logs an analytics event.
 * mCurPosition records the current tab (0 to 3 for the categories, 4 for more), so tapping the
 * category tab that is already current does nothing. setSelection syncs the highlight from outside
 * without calling the listener or logging. onInitView must run before onClick or setSelection,
 * because it looks up every view they touch.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.app.Activity;
import android.view.View;

import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.PoiCategory;
import com.torbelio.android.lib.util.UmengAgent;

public class CityMapHeaderView extends ExViewWidget implements View.OnClickListener {

    private View mTvView, mTvFood, mTvShopping, mTvActivity, mFlMore;
    /**
     * -1 means nothing is selected yet, so the first tap on any category tab goes through.
     */
    private int  mCurPosition = -1;

    /**
     * Optional; when it is null, taps still move the highlight and log events.
     */
    private onDealListTitleClickListner onDealTitleClickListner;

    public CityMapHeaderView(Activity activity, View parentView) {
        super(activity, parentView);
    }

    public onDealListTitleClickListner getOnDealTitleClickListner() {
        return onDealTitleClickListner;
    }

    public void setOnDealTitleClickListner(onDealListTitleClickListner onDealTitleClickListner) {
        this.onDealTitleClickListner = onDealTitleClickListner;
    }

    @Override
    protected void onInitView(View contentView, Object... otherParams) {
        mTvView = contentView.findViewById(R.id.tvView);
        mTvFood = contentView.findViewById(R.id.tvFood);
        mTvShopping = contentView.findViewById(R.id.tvShopping);
        mTvActivity = contentView.findViewById(R.id.tvActivity);
        mFlMore = contentView.findViewById(R.id.flMore);

        mTvView.setOnClickListener(this);
        mTvFood.setOnClickListener(this);
        mTvShopping.setOnClickListener(this);
        mTvActivity.setOnClickListener(this);
        mFlMore.setOnClickListener(this);
    }

    private void clearSelectStatus() {
        mTvView.setSelected(false);
        mTvFood.setSelected(false);
        mTvShopping.setSelected(false);
        mTvActivity.setSelected(false);
        mFlMore.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvView:
                if (mCurPosition != 0) {
                    // The listener runs before the highlight moves, so during the callback the
                    // previously selected tab is still shown as selected.
                    if (null != onDealTitleClickListner) onDealTitleClickListner.onItemClick(PoiCategory.VIEW.id);
                    clearSelectStatus();
                    mTvView.setSelected(true);
                    mCurPosition = 0;
                    UmengAgent.onEvent(getActivity(), "FilterAttraction_CityMap");
                }
                break;
            case R.id.tvFood:
                if (mCurPosition != 1) {
                    if (null != onDealTitleClickListner) onDealTitleClickListner.onItemClick(PoiCategory.FOOD.id);
                    clearSelectStatus();
                    mTvFood.setSelected(true);
                    mCurPosition = 1;
                    UmengAgent.onEvent(getActivity(), "FilterFood_CityMap");
                }
                break;
            case R.id.tvShopping:
                if (mCurPosition != 2) {
                    if (null != onDealTitleClickListner) onDealTitleClickListner.onItemClick(PoiCategory.SHOPPING.id);
                    clearSelectStatus();
                    mTvShopping.setSelected(true);
                    mCurPosition = 2;
                    UmengAgent.onEvent(getActivity(), "FilterShopping_CityMap");
                }
                break;
            case R.id.tvActivity:
                if (mCurPosition != 3) {
                    if (null != onDealTitleClickListner) onDealTitleClickListner.onItemClick(PoiCategory.FUN.id);
                    clearSelectStatus();
                    mTvActivity.setSelected(true);
                    mCurPosition = 3;
                    UmengAgent.onEvent(getActivity(), "FilterLeisure_CityMap/");
                }
                break;
            // Unlike the category tabs, "more" has no repeat check and leaves the highlights
            // alone, so every tap calls the listener with the literal "more". Setting the position
            // to 4 lets a later tap on any category tab go through again.
            case R.id.flMore:
                if (null != onDealTitleClickListner) {
                    onDealTitleClickListner.onItemClick("more");
                }
                mCurPosition = 4;
                UmengAgent.onEvent(getActivity(), "FilterMoreCate_CityMap");
                break;
        }
    }

    /**
     * Receives either a PoiCategory id or the literal "more".
     */
    public interface onDealListTitleClickListner {
        void onItemClick(String id);
    }

    /**
     * 选中某个item
     */
    public void setSelection(String selectionId) {
        // Null or empty ids leave the current highlight untouched; any unknown non-empty id
        // selects "more". This method also updates mCurPosition to match the highlighted tab.
        if (!TextUtil.isEmpty(selectionId)) {
            clearSelectStatus();
            // The ids compared here are the same ones onClick sends, so passing back an id
            // received from the listener restores the same tab, and "more" falls through to the
            // final branch.
            if (selectionId.equals(PoiCategory.VIEW.id)) {
                mTvView.setSelected(true);
                mCurPosition = 0;
            } else if (selectionId.equals(PoiCategory.FOOD.id)) {
                mTvFood.setSelected(true);
                mCurPosition = 1;
            } else if (selectionId.equals(PoiCategory.SHOPPING.id)) {
                mTvShopping.setSelected(true);
                mCurPosition = 2;
            } else if (selectionId.equals(PoiCategory.FUN.id)) {
                mTvActivity.setSelected(true);
                mCurPosition = 3;
            } else {
                mFlMore.setSelected(true);
                mCurPosition = 4;
            }
        }
    }
}
