/*
 * Looks up DealDetailWebWidget's four layout fields by id in the inflated view and assigns them,
 * failing with the field name when a view is missing or of another type. unbind sets them back to
 * null.
 */
package com.torbelio.android.order.activity.widgets.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.order.R;

public class DealDetailWebWidget_ViewBinding implements Unbinder {
	private DealDetailWebWidget target;

	public DealDetailWebWidget_ViewBinding(DealDetailWebWidget target, View source) {
		this.target = target;

		target.mFlWebview = Utils.findRequiredViewAsType(source, R.id.flWebview, "field 'mFlWebview'", FrameLayout.class);
		target.mFlLoading = Utils.findRequiredViewAsType(source, R.id.flLoading,
				"field 'mFlLoading'", FrameLayout.class);
		target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading,
				"field 'mRlLoading'", RelativeLayout.class);
		target.mFlErrorTips = Utils.findRequiredViewAsType(source, R.id.flErrorTips,
				"field 'mFlErrorTips'", FrameLayout.class);
	}

	@Override
	public void unbind() {
		DealDetailWebWidget target = this.target;
		// A second unbind throws, because the first one already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mFlWebview = null;
		target.mFlLoading = null;
		target.mRlLoading = null;
		target.mFlErrorTips = null;
	}
}
