/*
 * ButterKnife binding for the price panel: the constructor finds each required view by id, stores
 * it in the widget's fields and routes clicks on the close icon to closeWidget, and unbind undoes
 * all of it.
 */
package com.torbelio.android.order.activity.widgets.submit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.order.R;

public class PriceDetailWidgetVersion2_ViewBinding implements Unbinder {
	private PriceDetailWidgetVersion2 target;

	private View view707;

	/**
	 * findRequiredViewAsType fails with the quoted field name when a view is missing or has the
	 * wrong type, so the layout must contain every id listed here.
	 */
	public PriceDetailWidgetVersion2_ViewBinding(final PriceDetailWidgetVersion2 target, View source) {
		this.target = target;

		target.mLlBuyInfo = Utils.findRequiredViewAsType(source, R.id.llBuyInfo, "field 'mLlBuyInfo'", LinearLayout.class);
		target.mLlBuyTieInfo = Utils.findRequiredViewAsType(source, R.id.llBuyTieInfo, "field 'mLlBuyTieInfo'", LinearLayout.class);
		target.mLlPriceInfo = Utils.findRequiredViewAsType(source, R.id.llPriceInfo, "field 'mLlPriceInfo'", LinearLayout.class);
		target.mTvPriceNeedToPay = Utils.findRequiredViewAsType(source, R.id.tvPriceNeedToPay, "field 'mTvPriceNeedToPay'", TextView.class);
		target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'mTvTotal'", TextView.class);
		target.mTvInsuranceInfo = Utils.findRequiredViewAsType(source, R.id.tvInsuranceInfo, "field 'mTvInsuranceInfo'", TextView.class);
		target.mLlDiv = Utils.findRequiredViewAsType(source, R.id.llDiv, "field 'mLlDiv'", LinearLayout.class);

		view707 = Utils.findRequiredView(source, R.id.ivClose, "method 'closeWidget'");
		// ButterKnife's debouncing listener filters rapid repeat clicks before calling
		// closeWidget.
		view707.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.closeWidget();
			}
		});
	}

	@Override
	public void unbind() {
		PriceDetailWidgetVersion2 target = this.target;
		// target is cleared first, so a second unbind throws instead of clearing the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLlBuyInfo = null;
		target.mLlBuyTieInfo = null;
		target.mLlPriceInfo = null;
		target.mTvPriceNeedToPay = null;
		target.mTvTotal = null;
		target.mTvInsuranceInfo = null;
		target.mLlDiv = null;

		// The listener captures the widget, so detaching it drops the close icon's reference to
		// it.
		view707.setOnClickListener(null);
		view707 = null;
	}
}
