/*
 * Binds the product-summary widget's eleven fields from a root view and nulls them again on
 * unbind. OrderBasicInfoWidget relies on it in two places: when its view is created, and in
 * onDestroy, where it binds again only to call unbind. After that the fields are null, so the
 * widget must not update its views once destroyed.
 */
package com.torbelio.android.order.activity.widgets.submit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.order.R;

public class OrderBasicInfoWidget_ViewBinding implements Unbinder {
    private OrderBasicInfoWidget target;

    /**
     * Each lookup fails if its id is missing from the source view or the view has another type;
     * lookups run in field order, so the first bad id stops the rest.
     */
    public OrderBasicInfoWidget_ViewBinding(OrderBasicInfoWidget target, View source) {
        this.target = target;

        target.mTvProductTitle = Utils.findRequiredViewAsType(source, R.id.tvProductTitle, "field 'mTvProductTitle'", TextView.class);
        target.mTvTypeTxt = Utils.findRequiredViewAsType(source, R.id.tvTypeTxt, "field 'mTvTypeTxt'", TextView.class);
        target.mTvStartDateTxt = Utils.findRequiredViewAsType(source, R.id.tvStartDateTxt, "field 'mTvStartDateTxt'", TextView.class);
        target.mTvBuyCountTxt = Utils.findRequiredViewAsType(source, R.id.tvBuyCountTxt, "field 'mTvBuyCountTxt'", TextView.class);
        target.mRlBuyCount = Utils.findRequiredViewAsType(source, R.id.rlBuyCount, "field 'mRlBuyCount'", RelativeLayout.class);
        target.mRlStartDate = Utils.findRequiredViewAsType(source, R.id.rlStartDate, "field 'mRlStartDate'", RelativeLayout.class);
        target.mLlDiv = Utils.findRequiredViewAsType(source, R.id.llDiv, "field 'mLlDiv'", LinearLayout.class);
        target.mLlBuyInfo = Utils.findRequiredViewAsType(source, R.id.llBuyInfo, "field 'mLlBuyInfo'", LinearLayout.class);
        target.mLlPriceInfo = Utils.findRequiredViewAsType(source, R.id.llPriceInfo, "field 'mLlPriceInfo'", LinearLayout.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'mTvTotal'", TextView.class);
        target.mTvPriceNeedToPay = Utils.findRequiredViewAsType(source, R.id.tvPriceNeedToPay, "field 'mTvPriceNeedToPay'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderBasicInfoWidget target = this.target;
        // Unbinding twice throws. The target reference is dropped before the fields are cleared,
        // so a failed second call changes nothing on the widget.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvProductTitle = null;
        target.mTvTypeTxt = null;
        target.mTvStartDateTxt = null;
        target.mTvBuyCountTxt = null;
        target.mRlBuyCount = null;
        target.mRlStartDate = null;
        target.mLlDiv = null;
        target.mLlBuyInfo = null;
        target.mLlPriceInfo = null;
        target.mTvTotal = null;
        target.mTvPriceNeedToPay = null;
    }
}
