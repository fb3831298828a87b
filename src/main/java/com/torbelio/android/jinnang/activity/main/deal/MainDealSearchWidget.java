/*
 * Builds the search bar shown on the main deal page. onCreateView inflates the bar layout, lets
 * NotchUtil adjust it, and gives the search field a rounded background. It then binds the view
 * with ButterKnife, so tapping the field opens DealListActivity in search mode.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.NotchUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.utils.GradientDrawableUtil;

public class MainDealSearchWidget extends ExLayoutWidget {
    public MainDealSearchWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... param) {
        View contentView = ViewUtil.inflateLayout(activity, R.layout.view_main_deal_search_bar);
        new NotchUtil(activity)
                .setView(contentView)
                .builder();
        // A radius of 80 rounds the field's corners, and the fill is black paired with a 0.06
        // factor.
        contentView.findViewById(R.id.tvSearchBar).setBackground(
                GradientDrawableUtil.create()
                        .setRadius(80)
                        .setSolidColor(Color.BLACK, 0.06f)
                        .build());
        // Binding needs the inflated contentView, since it attaches the click handler to the
        // tvSearchBar found inside it.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @OnClick(R.id.tvSearchBar)
    public void onClick(View view) {
        DealListActivity.startActivityForSearch(getActivity());
    }
}
