/*
 * Binds HotelSortTagPopWindow's views in ButterKnife's generated-binding style. The constructor
 * looks up the six views in source and writes them into the popup's fields; a required view that
 * is missing makes the lookup throw. It also routes taps on the reset and confirm views to the
 * popup's onClick. unbind undoes all of this once.
 */
package com.torbelio.android.hotel.activity.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.hotel.R;

public class HotelSortTagPopWindow_ViewBinding implements Unbinder {
    private HotelSortTagPopWindow target;

    /**
     * These hold the reset view (viewf52) and the confirm view (viewce3), kept only so unbind can
     * detach their click listeners.
     */
    private View viewf52;
    private View viewce3;

    public HotelSortTagPopWindow_ViewBinding(final HotelSortTagPopWindow target, View source) {
        this.target = target;

        target.topDivider = Utils.findRequiredView(source, R.id.topDivider, "field 'topDivider'");
        target.controllRecyclerView = Utils.findRequiredViewAsType(source, R.id.controllRecyclerView, "field 'controllRecyclerView'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        View view;
        view = Utils.findRequiredView(source, R.id.resetTv, "field 'resetTv' and method 'onClick'");
        target.resetTv = Utils.castView(view, R.id.resetTv, "field 'resetTv'", TextView.class);
        viewf52 = view;
        // The debouncing listener filters rapid repeat taps before forwarding, so one burst of
        // taps reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.confrimTv, "field 'confrimTv' and method 'onClick'");
        target.confrimTv = Utils.castView(view, R.id.confrimTv, "field 'confrimTv'", TextView.class);
        viewce3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HotelSortTagPopWindow target = this.target;
        // target is cleared on the first unbind, so a second call fails here instead of touching
        // views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topDivider = null;
        target.controllRecyclerView = null;
        target.recyclerView = null;
        target.divider = null;
        target.resetTv = null;
        target.confrimTv = null;

        // Removing the listeners drops the views' references to the popup.
        viewf52.setOnClickListener(null);
        viewf52 = null;
        viewce3.setOnClickListener(null);
        viewce3 = null;
    }
}
