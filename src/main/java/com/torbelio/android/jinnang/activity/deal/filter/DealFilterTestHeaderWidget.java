/*
 * Inflates widget_deal_list_test_header as its content and serves that layout's llFilterBar view
 * as the header filter bar.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

import android.app.Activity;
import android.view.View;

import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;

public class DealFilterTestHeaderWidget extends DealFilterHeaderWidget {

    public DealFilterTestHeaderWidget(Activity activity) {
        super(activity);
    }

    /**
     * The lookup runs against the content view, so it can only find the bar after onCreateView has
     * built it.
     */
    @Override
    public View getHeaderFilterBar() {
        return getContentView().findViewById(R.id.llFilterBar);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        return ViewUtil.inflateLayout(R.layout.widget_deal_list_test_header);
    }


}
