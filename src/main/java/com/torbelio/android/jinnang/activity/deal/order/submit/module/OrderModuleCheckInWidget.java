/*
 * Builds an order-form section with two all-capitals text fields for a romanized name, adds their
 * text to the submit request, and blocks submission while either field is empty. onCreateView must
 * run before onPostModuleParams or checkEmpty, because both read the two fields it looks up.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit.module;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.plugin.ExLayoutWidget;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.order.submit.widget.OrderInfoItemView;

public class OrderModuleCheckInWidget extends ExLayoutWidget implements OrderModuleIOImp {
    private OrderInfoItemView        mItemFirstNameEn;
    private OrderInfoItemView        mItemLastNameEn;

    public OrderModuleCheckInWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... initArgs) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_deal_order_info_checkin_module, null);
        mItemFirstNameEn = (OrderInfoItemView) view.findViewById(R.id.itemFirstNameEn);
        mItemLastNameEn = (OrderInfoItemView) view.findViewById(R.id.itemLastNameEn);
        // The cap-characters flag asks the soft keyboard for all-capital letters in both fields.
        mItemFirstNameEn.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        mItemLastNameEn.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        return view;
    }

    @Override
    public HttpTaskParams onPostModuleParams(HttpTaskParams params) {
        // Adds each field's content under a fixed key and returns the same params object it was
        // given, so several modules can fill one request in turn.
        params.addParam("checkin_lastname_en", mItemFirstNameEn.getContent());
        params.addParam("checkin_firstname_en", mItemLastNameEn.getContent());
        return params;
    }

    @Override
    public void onModuleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean checkEmpty() {
        // The || short-circuits: when the first field fails its check, the second field is not
        // checked at all.
        if (!mItemFirstNameEn.checkEmpty("请填写姓名拼音") || !mItemLastNameEn.checkEmpty("请填写姓名拼音")) {
            return false;
        }
        return true;
    }
}
