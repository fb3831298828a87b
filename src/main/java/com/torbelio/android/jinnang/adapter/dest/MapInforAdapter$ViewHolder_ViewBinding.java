/*
 * Binds a MapInforAdapter.ViewHolder's view fields to views found by id in an inflated item
 * layout, and routes clicks on the path text and the content row to the holder's onClick. The
 * constructor does every lookup at once and keeps the two clickable views so that unbind can
 * detach their listeners. unbind may run once; after it, the holder's view fields are null.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentalor.view.RatingView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MapInforAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null target marks the binding as already released.
     */
    private MapInforAdapter.ViewHolder target;

    /**
     * The clickable views are kept here because unbind clears the holder's fields first and still
     * needs these references to remove the listeners.
     */
    private View tvPathView;
    private View llInforContentView;

    public MapInforAdapter$ViewHolder_ViewBinding(final MapInforAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the given type, and the
        // quoted description appears in the error.
        target.sdvPhoto = Utils.findRequiredViewAsType(source, R.id.sdv_photo, "field 'sdvPhoto'", FrescoImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvMapInforGrade = Utils.findRequiredViewAsType(source, R.id.rv_map_infor_grade, "field 'rvMapInforGrade'", RatingView.class);
        target.tvMapInforGrade = Utils.findRequiredViewAsType(source, R.id.tv_map_infor_grade, "field 'tvMapInforGrade'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        // The view is looked up once, then both cast into the field and given the click listener,
        // so the field and the listener share one reference.
        view = Utils.findRequiredView(source, R.id.tv_path, "field 'tvPath' and method 'onClick'");
        target.tvPath = Utils.castView(view, R.id.tv_path, "field 'tvPath'", TextView.class);
        tvPathView = view;
        // A debouncing listener drops a second tap that arrives before the first click has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_infor_content, "field 'llInforContent' and method 'onClick'");
        target.llInforContent = Utils.castView(view, R.id.ll_infor_content, "field 'llInforContent'", LinearLayout.class);
        llInforContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MapInforAdapter.ViewHolder target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdvPhoto = null;
        target.tvTitle = null;
        target.rvMapInforGrade = null;
        target.tvMapInforGrade = null;
        target.tvTag = null;
        target.tvPath = null;
        target.tvRange = null;
        target.llInforContent = null;

        // Listeners are removed so the views no longer hold a reference to the holder.
        tvPathView.setOnClickListener(null);
        tvPathView = null;
        llInforContentView.setOnClickListener(null);
        llInforContentView = null;
    }
}
