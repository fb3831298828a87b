/*
 * Binds the selection activity's three views and routes clicks on the detail button to
 * `gotoDetail`. `unbind` clears those fields and detaches the listener, and it can run only once.
 */
package com.torbelio.android.order.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.order.R;

public class EuropeRailCountrySelectActivity_ViewBinding implements Unbinder {
    private EuropeRailCountrySelectActivity target;

    private View view2359;

    public EuropeRailCountrySelectActivity_ViewBinding(EuropeRailCountrySelectActivity target) {
        // Uses the window's decor view as the root searched for the views.
        this(target, target.getWindow().getDecorView());
    }

    public EuropeRailCountrySelectActivity_ViewBinding(final EuropeRailCountrySelectActivity target, View source) {
        this.target = target;

        View view;
        // `findRequiredViewAsType` fails if the view is missing or of another type, so the layout
        // must contain these ids.
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'mFlContent'", FrameLayout.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", TextView.class);
        target.mTvSelectedCountries = Utils.findRequiredViewAsType(source, R.id.tvSelectedCountries, "field 'mTvSelectedCountries'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvGoToDetail, "method 'gotoDetail'");
        // Keeps the button so `unbind` can remove its listener.
        view2359 = view;
        // The debouncing listener drops rapid repeated clicks, so one burst of taps starts
        // navigation once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoDetail();
            }
        });
    }

    @Override
    public void unbind() {
        EuropeRailCountrySelectActivity target = this.target;
        // A second `unbind` throws, because `target` was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlContent = null;
        target.mTvNotice = null;
        target.mTvSelectedCountries = null;

        view2359.setOnClickListener(null);
        view2359 = null;
    }
}
