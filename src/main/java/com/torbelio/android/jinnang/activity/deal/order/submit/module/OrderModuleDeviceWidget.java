/*
 * Builds an order-form section with two pick-list rows for a pickup place and a return place.
 * Callers give each row its choices through the two setters, and an empty list hides that row
 * instead. On submit only rows that are still visible add their content to the request, so a
 * hidden row sends no key. This module never blocks submission.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit.module;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.order.submit.widget.OrderInfoItemView;

import java.util.List;

public class OrderModuleDeviceWidget extends ExLayoutWidget implements
        OrderModuleIOImp {
    private OrderInfoItemView mItemGetPlace;
    private OrderInfoItemView mItemReturnPlace;

    public OrderModuleDeviceWidget(Activity activity) {
        super(activity);
    }

    public OrderModuleDeviceWidget(Activity activity, Object... initArgs) {
        super(activity, initArgs);
    }

    @Override
    protected View onCreateView(Activity activity, Object... initArgs) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_deal_order_info_device_module, null);
        mItemGetPlace = (OrderInfoItemView) view.findViewById(R.id.itemGetPlace);
        mItemReturnPlace = (OrderInfoItemView) view.findViewById(R.id.itemReturnPlace);
        // Right-aligns the selected value in each row and centers it vertically.
        mItemGetPlace.getContentTextView().setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mItemReturnPlace.getContentTextView().setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        return view;
    }

    /**
     * Needs the view to exist, since it uses mItemGetPlace. This method only hides or fills the
     * row, so a row hidden by an earlier empty list stays hidden after a later non-empty one.
     */
    public void setGetPlaceDateSource(List<String> getPlaceDataSource) {
        if (CollectionUtil.isEmpty(getPlaceDataSource)) {
            ViewUtil.goneView(mItemGetPlace);
        } else {
            mItemGetPlace.setTypeListDataSource(getPlaceDataSource);
        }
    }

    public void setReturnPlaceDataSource(List<String> returnPlaceDataSource) {
        if (CollectionUtil.isEmpty(returnPlaceDataSource)) {
            ViewUtil.goneView(mItemReturnPlace);
        } else {
            mItemReturnPlace.setTypeListDataSource(returnPlaceDataSource);
        }
    }

    @Override
    public HttpTaskParams onPostModuleParams(HttpTaskParams params) {
        // Visibility decides which keys are sent: for example, an empty return list hides that
        // row, so only device_get_place reaches the request.
        if (ViewUtil.isVisibale(mItemGetPlace)) {
            params.addParam("device_get_place", mItemGetPlace.getContent());
        }
        if (ViewUtil.isVisibale(mItemReturnPlace)) {
            params.addParam("device_back_place", mItemReturnPlace.getContent());
        }
        return params;
    }

    @Override
    public void onModuleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean checkEmpty() {
        // Always true, so this module never stops the order from being submitted.
        return true;
    }
}
