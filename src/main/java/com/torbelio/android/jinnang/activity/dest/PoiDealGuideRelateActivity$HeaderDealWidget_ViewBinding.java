/*
 * Connects a HeaderDealWidget to the views of its inflated layout through ButterKnife, then
 * releases them. The constructor finds each required view by id in the given source view and
 * stores it in the widget's fields. It also registers a debounced click listener on the header row
 * that forwards taps to the widget's onClick. unbind clears the fields and the listener, and may
 * run only once.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class PoiDealGuideRelateActivity$HeaderDealWidget_ViewBinding implements Unbinder {
    private PoiDealGuideRelateActivity.HeaderDealWidget target;

    /**
     * Kept apart from the widget's field so unbind can still detach the click listener after the
     * widget's fields are cleared.
     */
    private View rlHeaderDivView;

    public PoiDealGuideRelateActivity$HeaderDealWidget_ViewBinding(final PoiDealGuideRelateActivity.HeaderDealWidget target, View source) {
        this.target = target;

        target.fivPic = Utils.findRequiredViewAsType(source, R.id.fivPic, "field 'fivPic'", FrescoImageView.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", QaTextView.class);
        target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tvPrice1, "field 'tvPrice1'", QaTextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", QaTextView.class);
        target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tvPrice2, "field 'tvPrice2'", QaTextView.class);
        // The header row needs both a field and a click handler, so it is found once as a plain
        // View, then cast for the field, then given the listener.
        View view = Utils.findRequiredView(source, R.id.rlHeaderDiv, "field 'rlHeaderDiv' and method 'onClick'");
        target.rlHeaderDiv = Utils.castView(view, R.id.rlHeaderDiv, "field 'rlHeaderDiv'", RelativeLayout.class);
        rlHeaderDivView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.aclDiv = Utils.findRequiredViewAsType(source, R.id.aclDiv, "field 'aclDiv'", AutoChangeLineViewGroup.class);
    }

    @Override
    public void unbind() {
        PoiDealGuideRelateActivity.HeaderDealWidget target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fivPic = null;
        target.tvTitle1 = null;
        target.tvPrice1 = null;
        target.tvTitle2 = null;
        target.tvPrice2 = null;
        target.rlHeaderDiv = null;
        target.aclDiv = null;

        rlHeaderDivView.setOnClickListener(null);
        rlHeaderDivView = null;
    }
}
