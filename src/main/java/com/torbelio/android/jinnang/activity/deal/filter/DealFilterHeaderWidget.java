/*
 * Base for deal-list header widgets: beyond the usual ExLayoutWidget content, each must return its
 * filter-bar view to callers.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

import android.app.Activity;
import android.view.View;

import com.rentalor.plugin.ExLayoutWidget;

public abstract class DealFilterHeaderWidget extends ExLayoutWidget {

    public DealFilterHeaderWidget(Activity activity) {
        super(activity);
    }

    public DealFilterHeaderWidget(Activity activity, Object... args) {
        super(activity, args);
    }

    public abstract View getHeaderFilterBar();
}
