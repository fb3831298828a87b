/*
 * Wires the activity's annotated fields and tab clicks. It finds six required views by id, stores
 * them in the target's fields and routes clicks on the two tab labels through debounced listeners
 * to the tab handlers. unbind clears those fields and listeners, and it may only be called once.
 */
package com.torbelio.android.jinnang.activity.deal.filter.ctrip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class CtripSelectCityActivity_ViewBinding implements Unbinder {

    private CtripSelectCityActivity target;
    /**
     * The two tab views are kept here so that unbind can remove their click listeners.
     */
    private View chinaClickView;
    private View internationalClickView;

    public CtripSelectCityActivity_ViewBinding(CtripSelectCityActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public CtripSelectCityActivity_ViewBinding(final CtripSelectCityActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView throws when the id is missing, and the message names the field
        // and method that needed it.
        view = Utils.findRequiredView(source, R.id.tvChina, "field 'mTvChina' and method 'onChinaSelcted'");
        target.mTvChina = Utils.castView(view, R.id.tvChina, "field 'mTvChina'", TextView.class);
        chinaClickView = view;
        // The debouncing listener filters rapid repeat clicks before it calls onChinaSelcted.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChinaSelcted();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvInternational, "field 'mTvInternational' and method 'onInternationalSelected'");
        target.mTvInternational = Utils.castView(view, R.id.tvInternational, "field 'mTvInternational'", TextView.class);
        internationalClickView = view;
        // Same wiring for the international tab, which calls onInternationalSelected.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInternationalSelected();
            }
        });
        target.vBottomLineChina = Utils.findRequiredView(source, R.id.vBottomLineChina, "field 'vBottomLineChina'");
        target.vBottomLineInternational = Utils.findRequiredView(source, R.id.vBottomLineInternational, "field 'vBottomLineInternational'");
        target.mLv = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mLv'", ListView.class);
        target.mLlAlpha = Utils.findRequiredViewAsType(source, R.id.ll_alpha, "field 'mLlAlpha'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CtripSelectCityActivity target = this.target;
        // A second unbind call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvChina = null;
        target.mTvInternational = null;
        target.vBottomLineChina = null;
        target.vBottomLineInternational = null;
        target.mLv = null;
        target.mLlAlpha = null;

        // Removing the listeners drops their references to the activity.
        chinaClickView.setOnClickListener(null);
        chinaClickView = null;
        internationalClickView.setOnClickListener(null);
        internationalClickView = null;
    }
}
