/*
 * Builds and shows a horizontal row of chips, one per city in a HotelCollectCity, and keeps
 * exactly one chip highlighted after a tap. invalidate rebuilds every chip from the city list and
 * hides the whole widget when there is nothing to show. A tap first rewrites every item's selected
 * flag and every chip's look through select, then reports the tapped position and item to the
 * listener. The chips in mCityDiv and the items in mCities share one order, and select relies on
 * that.
 */
package com.torbelio.android.hotel.activity.common;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.ui.widget.ExLayoutWidget;
import com.torbelio.android.hotel.bean.HotelCollectCity;

import java.util.List;

/**
 * The city bar over the collected hotels: one chip per city holding collected hotels. Tapping a
 * chip selects it (only one at a time) and tells the listener, which lists that city's hotels.
 */
public class HotelCollectCityWidget extends ExLayoutWidget {

    /**
     * Child i of this row is always the chip for mCities.get(i), because invalidate adds chips in
     * list order after clearing the row.
     */
    private LinearLayout mCityDiv;
    private OnItemClickListener<HotelCollectCity.FavHotelCityItem> mListener;
    /**
     * The list from the last invalidate call; select writes each item's selected flag back into
     * it, so the caller's objects carry the choice.
     */
    private List<HotelCollectCity.FavHotelCityItem> mCities;

    public HotelCollectCityWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // The scroll view is the content view that invalidate shows or hides, so hiding it hides
        // the padding along with the chips.
        HorizontalScrollView scrollView = new HorizontalScrollView(activity);
        scrollView.setHorizontalScrollBarEnabled(false);
        mCityDiv = new LinearLayout(activity);
        mCityDiv.setOrientation(LinearLayout.HORIZONTAL);
        mCityDiv.setPadding(DimenCons.DP_10, DimenCons.DP_10, DimenCons.DP_10, DimenCons.DP_10);
        scrollView.addView(mCityDiv);
        return scrollView;
    }

    public void setListener(OnItemClickListener<HotelCollectCity.FavHotelCityItem> listener) {
        mListener = listener;
    }

    /**
     * Old chips are always removed first, so a null HotelCollectCity, a null list or an empty list
     * leaves the widget hidden with no stale chips.
     */
    public void invalidate(HotelCollectCity city) {
        mCityDiv.removeAllViews();
        mCities = city == null ? null : city.getList();
        if (mCities == null || mCities.isEmpty()) {
            goneView(getContentView());
            return;
        }
        showView(getContentView());
        for (int i = 0; i < mCities.size(); i++) {
            // The index and item are copied into finals so that each click listener keeps its own
            // chip's values.
            final int position = i;
            final HotelCollectCity.FavHotelCityItem item = mCities.get(i);
            TextView chip = new TextView(getActivity());
            chip.setGravity(Gravity.CENTER);
            chip.setPadding(DimenCons.DP_10, DimenCons.DP(6), DimenCons.DP_10, DimenCons.DP(6));
            chip.setText(item.getCityname());
            // The first look comes from the item's own flag, so a selection made before the
            // rebuild carries over.
            bindSelected(chip, item.isSelected());
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is updated before the listener runs, so the listener already sees
                    // the tapped item as the only selected one.
                    select(position);
                    if (mListener != null) {
                        mListener.onItemClick(position, v, item);
                    }
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = DimenCons.DP_10;
            mCityDiv.addView(chip, lp);
        }
    }

    /**
     * Marks only the given position selected. For example, position 2 of 4 cities sets items 0, 1
     * and 3 to false and item 2 to true, and restyles all four chips.
     */
    private void select(int position) {
        for (int i = 0; i < mCities.size(); i++) {
            mCities.get(i).setSelected(i == position);
            bindSelected((TextView) mCityDiv.getChildAt(i), i == position);
        }
    }

    /**
     * Sets the view's selected state, text colour and background together, so a chip's look always
     * matches its flag.
     */
    private static void bindSelected(TextView chip, boolean selected) {
        chip.setSelected(selected);
        chip.setTextColor(selected ? Color.WHITE : Color.parseColor("#212121"));
        chip.setBackgroundColor(selected ? Color.parseColor("#7B61FF") : Color.parseColor("#F4F4F4"));
    }
}
