/*
 * Builds a white filter bar for a room plan list: a scrolling row of filter chips that takes the
 * spare width, and a total-price switch at its right end. The HotelRoomFilterEntity comes in
 * through the constructor and reaches onCreateView as its first argument. refreshFilterView
 * rebuilds every chip from the entity's items, so the caller changes the items and then calls it.
 * Taps on chips and on the switch all go to the one view click listener. The chip's tag or the
 * switch's id tells the listener which one was tapped.
 */
package com.torbelio.android.hotel.activity.detail.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletro.ui.utils.DimenCons;
import com.ixletro.ui.widget.ExLayoutWidget;
import com.ixletro.utils.LayoutInflater;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.HotelRoomFilterEntity;
import com.torbelio.android.hotel.bean.HotelRoomFilterItem;

/**
 * The filter bar over the room plan list: one chip (tvName, tagged with its HotelRoomFilterItem)
 * per filter in a horizontal scroll, and the total-price switch (tvTotalPrice). Taps go to the
 * view click listener.
 */
public class HotelPlanListFilterWidget extends ExLayoutWidget {

    /**
     * Bar height in dp, used for both the scroll area and the switch.
     */
    private static final int ITEM_HEIGHT_DP = 44;

    private HorizontalScrollView mScrollView;
    private LinearLayout mFilterDiv;
    private TextView mTvTotalPrice;
    /**
     * Read from args[0] in onCreateView, so it is whatever entity was passed to the constructor.
     */
    private HotelRoomFilterEntity mFilterEntity;
    private boolean mTotalPriceSelected;

    public HotelPlanListFilterWidget(Activity activity, HotelRoomFilterEntity filterEntity) {
        // The entity is passed on as the view arguments so that onCreateView can read it.
        super(activity, filterEntity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // The first argument must be a HotelRoomFilterEntity or this cast throws.
        mFilterEntity = (HotelRoomFilterEntity) args[0];
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(DimenCons.DP_10, 0, DimenCons.DP_10, 0);

        mScrollView = new HorizontalScrollView(activity);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mFilterDiv = new LinearLayout(activity);
        mFilterDiv.setOrientation(LinearLayout.HORIZONTAL);
        mFilterDiv.setGravity(Gravity.CENTER_VERTICAL);
        mScrollView.addView(mFilterDiv);
        // Width 0 with weight 1 lets the chip row take all the width the switch leaves.
        root.addView(mScrollView, new LinearLayout.LayoutParams(0, getItemHeight(), 1));

        mTvTotalPrice = new TextView(activity);
        // This id lets the shared click listener tell the switch apart from the chips.
        mTvTotalPrice.setId(R.id.tvTotalPrice);
        mTvTotalPrice.setText("总价");
        mTvTotalPrice.setGravity(Gravity.CENTER);
        mTvTotalPrice.setPadding(DimenCons.DP_10, 0, 0, 0);
        // Taps go straight to the view click listener, which decides what toggling means.
        mTvTotalPrice.setOnClickListener(this::callbackOnViewClickListener);
        root.addView(mTvTotalPrice, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getItemHeight()));
        // Chips are built and the switch starts unselected before the view is returned.
        refreshFilterView();
        setTotalPriceSelected(false);
        return root;
    }

    /** Height of the bar in pixels; the list below starts this much lower. */
    public int getItemHeight() {
        return DimenCons.DP(ITEM_HEIGHT_DP);
    }

    public HorizontalScrollView getScrollView() {
        return mScrollView;
    }

    public boolean isTotalPriceSelected() {
        return mTotalPriceSelected;
    }

    /**
     * Only stores the flag and restyles the switch; it does not call the click listener.
     */
    public void setTotalPriceSelected(boolean selected) {
        mTotalPriceSelected = selected;
        mTvTotalPrice.setSelected(selected);
        mTvTotalPrice.setTextColor(selected ? Color.parseColor("#7B61FF") : Color.parseColor("#99000000"));
    }

    /**
     * Same as refreshFilterView, under the name the widget base uses.
     */
    public void invalidateContentView() {
        refreshFilterView();
    }

    /** Rebuilds the chips from the filter items, showing which are selected. */
    public void refreshFilterView() {
        mFilterDiv.removeAllViews();
        if (mFilterEntity == null || mFilterEntity.getFilterItems() == null) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The first chip has no left margin.
        params.leftMargin = 0;
        for (HotelRoomFilterItem item : mFilterEntity.getFilterItems()) {
            View filterView = LayoutInflater.inflate(getActivity(), R.layout.qh_item_hotel_plan_filter);
            TextView tvName = filterView.findViewById(R.id.tvName);
            tvName.setText(item.getName());
            // The tag carries the item, so the click handler can find which filter was tapped.
            tvName.setTag(item);
            tvName.setSelected(item.isSelelected());
            tvName.setTextColor(item.isSelelected() ? Color.parseColor("#7B61FF") : Color.parseColor("#212121"));
            tvName.setOnClickListener(this::callbackOnViewClickListener);
            View ivSelected = filterView.findViewById(R.id.ivSelected);
            // INVISIBLE rather than GONE keeps the mark's space, so a chip's width does not change
            // when it is selected.
            ivSelected.setVisibility(item.isSelelected() ? View.VISIBLE : View.INVISIBLE);
            mFilterDiv.addView(filterView, params);
            // Each added view keeps its own LayoutParams, so a copy is made after each add, and
            // the chips after the first get a 10dp left margin.
            params = new LinearLayout.LayoutParams(params);
            params.leftMargin = DimenCons.DP_10;
        }
    }
}
