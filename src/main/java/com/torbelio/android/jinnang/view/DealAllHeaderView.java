/*
 * Binds a four-tab filter header (destination, category, sort order and more filters) inside an
 * existing root view and reports tab taps to a single callback. onInitView looks up the labels and
 * their clickable frames, then writes default captions. setClick(true) must follow to attach the
 * shared click handler, and a callback must be set before any tap, because onClick calls it
 * directly. The selected state of the labels drives the highlight: a tap or a setter first clears
 * the three filter labels through clearSelectStatus and then selects one. hideDestDiv and
 * hideCategoryDiv collapse a tab together with the divider beside it.
 */
package com.torbelio.android.jinnang.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;

public class DealAllHeaderView extends ExViewWidget {

    public DealAllHeaderView(Activity activity, View rootView) {
        super(activity, rootView);
    }

    private TextView mTvDeparture;
    private TextView mTvDestination;
    private TextView mTvTimes;
    private TextView mTvCategoryType;
    private View         mFlDestination;
    private View         mFlCategoryType;
    private View         mFlDeparture;
    private View         mFlTimes;
    private View         mVDivider0;
    private View         mVDivider1;
    private View         mVDivider2;

    /**
     * Callback for the four header tabs; each tap invokes exactly one method, before the header
     * updates its own highlight.
     */
    public interface onDealListTitleClickListner {

        void onClickDestination();

        void onClickDeparture();

        void onClickTimes();

        void onClickCategoryType();
    }

    private onDealListTitleClickListner onDealTitleClickListner;

    public onDealListTitleClickListner getOnDealTitleClickListner() {
        return onDealTitleClickListner;
    }

    public void setOnDealTitleClickListner(onDealListTitleClickListner onDealTitleClickListner) {
        this.onDealTitleClickListner = onDealTitleClickListner;
    }


    /**
     * All lookups must finish before initData runs, because initData writes to four of these
     * labels.
     */
    @Override
    protected void onInitView(View rootView, Object... args) {
        mTvCategoryType = (QaTextView) rootView.findViewById(R.id.tvCategoryType);
        mTvDeparture = (QaTextView) rootView.findViewById(R.id.tvDeparture);
        mTvDestination = (QaTextView) rootView.findViewById(R.id.tvDestination);
        mTvTimes = (QaTextView) rootView.findViewById(R.id.tvTimes);
        mFlDestination = rootView.findViewById(R.id.flDestination);
        mFlCategoryType = rootView.findViewById(R.id.flCategoryType);
        mFlDeparture = rootView.findViewById(R.id.flDeparture);
        mFlTimes = rootView.findViewById(R.id.flTimes);
        mVDivider0 = rootView.findViewById(R.id.vDivider0);
        mVDivider1 = rootView.findViewById(R.id.vDivider1);
        mVDivider2 = rootView.findViewById(R.id.vDivider2);
        initData();
    }

    private void initData() {
        mTvDestination.setText("全部目的地");
        mTvCategoryType.setText("商品类型");
        mTvDeparture.setText("智能排序");
        mTvTimes.setText("更多筛选");
    }

    /**
     * Deselects only the destination, category and sort labels; the more-filters label keeps its
     * state until clearMoreStatus or setMoreOptions changes it.
     */
    public void clearSelectStatus() {
        mTvCategoryType.setSelected(false);
        mTvDeparture.setSelected(false);
        mTvDestination.setSelected(false);
    }

    public void clearMoreStatus() {
        mTvTimes.setSelected(false);
    }

    /**
     * With true, all four frames share one new listener from getOnClickListener, and setting a
     * listener also makes each frame clickable. With false, the frames are only marked not
     * clickable and keep any listener already attached.
     */
    public void setClick(boolean clickable) {
        if (clickable) {
            View.OnClickListener onClickListener = getOnClickListener();
            mFlDestination.setOnClickListener(onClickListener);
            mFlCategoryType.setOnClickListener(onClickListener);
            mFlDeparture.setOnClickListener(onClickListener);
            mFlTimes.setOnClickListener(onClickListener);
        } else {
            mFlDestination.setClickable(false);
            mFlCategoryType.setClickable(false);
            mFlDeparture.setClickable(false);
            mFlTimes.setClickable(false);
        }

    }

    public View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dispatch is by frame id. Each branch notifies the callback, clears the filter
                // labels and selects the tapped one, so tapping flCategoryType leaves only the
                // category label selected among the three filter labels.
                switch (v.getId()) {
                    case R.id.flDestination:
                        onDealTitleClickListner.onClickDestination();
                        clearSelectStatus();
                        mTvDestination.setSelected(true);
                        break;

                    case R.id.flCategoryType:
                        onDealTitleClickListner.onClickCategoryType();
                        clearSelectStatus();
                        mTvCategoryType.setSelected(true);
                        break;

                    case R.id.flTimes:
                        onDealTitleClickListner.onClickTimes();
                        clearSelectStatus();
                        mTvTimes.setSelected(true);
                        break;

                    case R.id.flDeparture:
                        onDealTitleClickListner.onClickDeparture();
                        clearSelectStatus();
                        mTvDeparture.setSelected(true);
                        break;
                }
            }
        };
    }

    /**
     * Blank or whitespace-only names return early and leave both caption and selection unchanged.
     * Otherwise every filter highlight is cleared, so the destination label ends up unselected
     * with the new caption.
     */
    public void setDestination(String name) {
        if (TextUtil.isEmptyTrim(name)) {
            return;
        }
        if (mTvDestination != null) {
            clearSelectStatus();
            mTvDestination.setText(name);
        }

    }

    /**
     * Follows the same blank-name rule as setDestination. The flag is applied after clearing, so
     * passing false leaves none of the three filter labels selected.
     */
    public void setCategoryType(String name, boolean isHightlight) {
        if (TextUtil.isEmptyTrim(name)) {
            return;
        }
        if (mTvCategoryType != null) {
            clearSelectStatus();
            mTvCategoryType.setText(name);
            mTvCategoryType.setSelected(isHightlight);
        }
    }

    /**
     * The sort tab uses the departure label. A blank name returns before the selection is cleared.
     */
    public void setOrder(String name, boolean isHightlight) {
        if (TextUtil.isEmptyTrim(name)) {
            return;
        }
        if (mTvDeparture != null) {
            clearSelectStatus();
            mTvDeparture.setText(name);
            mTvDeparture.setSelected(isHightlight);
        }
    }

    /**
     * Clears the three filter labels before applying the flag, so no filter tab stays selected
     * afterward, whichever value is passed.
     */
    public void setMoreOptions(boolean isHightlight) {
        if (mTvTimes != null) {
            clearSelectStatus();
            mTvTimes.setSelected(isHightlight);
        }
    }

    /**
     * Collapses the destination tab together with its divider, so no separator is left standing
     * alone at the edge.
     */
    public void hideDestDiv() {
        ViewUtil.goneView(mFlDestination);
        ViewUtil.goneView(mVDivider0);
    }

    public void hideCategoryDiv() {
        ViewUtil.goneView(mFlCategoryType);
        ViewUtil.goneView(mVDivider1);
    }


}
