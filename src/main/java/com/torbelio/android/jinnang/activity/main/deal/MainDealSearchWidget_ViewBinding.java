/*
 * Attaches MainDealSearchWidget's onClick to the tvSearchBar view through a debouncing listener.
 * The view is kept in view7f090cf6 so that unbind can remove the listener and drop both
 * references.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class MainDealSearchWidget_ViewBinding implements Unbinder {
    private MainDealSearchWidget target;

    private View view7f090cf6;

    public MainDealSearchWidget_ViewBinding(final MainDealSearchWidget target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if tvSearchBar is missing, and the quoted text names the method
        // in that error.
        view = Utils.findRequiredView(source, R.id.tvSearchBar, "method 'onClick'");
        view7f090cf6 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a burst of taps starts the search
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f090cf6.setOnClickListener(null);
        view7f090cf6 = null;
    }
}
