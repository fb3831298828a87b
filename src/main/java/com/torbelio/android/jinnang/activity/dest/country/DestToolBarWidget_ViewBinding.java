/*
 * Connects `DestToolBarWidget` to its layout. It finds each view by id, stores it in the widget's
 * fields, and gives four of them click listeners that call `onViewClick`. `unbind` reverses this
 * and may be called only once. `findRequiredView` fails if an id is missing from the source view,
 * so the layout must contain all six views.
 */
package com.torbelio.android.jinnang.activity.dest.country;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class DestToolBarWidget_ViewBinding implements Unbinder {
    private DestToolBarWidget target;

    /**
     * The clickable views are kept here so `unbind` can detach their listeners after the widget's
     * fields are cleared.
     */
    private View tvDestNameClickView;
    private View ivBackClickView;
    private View tvSearchClickView;
    private View tvBeenClickView;

    public DestToolBarWidget_ViewBinding(final DestToolBarWidget target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvDesName, "field 'tvDestName' and method 'onViewClick'");
        target.tvDestName = Utils.castView(view, R.id.tvDesName, "field 'tvDestName'", TextView.class);
        tvDestNameClickView = view;
        // ButterKnife's `DebouncingOnClickListener` drops a click that arrives while a previous
        // click is still pending, so a fast double tap does not run `onViewClick` twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClick'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        tvSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBeen, "field 'tvBeen' and method 'onViewClick'");
        target.tvBeen = Utils.castView(view, R.id.tvBeen, "field 'tvBeen'", TextView.class);
        tvBeenClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The copy views get no listeners, so they are bound as fields only.
        target.tvDestNameCopy = Utils.findRequiredViewAsType(source, R.id.tvDesNameCopy, "field 'tvDestNameCopy'", TextView.class);
        target.tvBeenCopy = Utils.findRequiredViewAsType(source, R.id.tvBeenCopy, "field 'tvBeenCopy'", TextView.class);
    }

    @Override
    public void unbind() {
        DestToolBarWidget target = this.target;
        // A second `unbind` throws, because `target` was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDestName = null;
        target.ivBack = null;
        target.tvSearch = null;
        target.tvBeen = null;
        target.tvDestNameCopy = null;
        target.tvBeenCopy = null;

        tvDestNameClickView.setOnClickListener(null);
        tvDestNameClickView = null;
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        tvSearchClickView.setOnClickListener(null);
        tvSearchClickView = null;
        tvBeenClickView.setOnClickListener(null);
        tvBeenClickView = null;
    }
}
