/*
 * Builds the take form: contact name, contact phone, hotel name, hotel address and a note. The
 * fields are pre-filled from an OrderTakeInfo in params[0] when it is not null.
 * onActivitySaveClick reads every field back into a new OrderTakeInfo with no required-field
 * check, returns it under the key "take" and closes the activity.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.order.OrderTakeInfo;

public class OrderInfoTakeWidget extends BaseOrderInfoWidget {

    // 联系人，酒店名，联系电话，酒店地址,备注
    private OrderInfoItemView mContactName, mContactNumber, mHotelName;
    private EditText          mEtHotelAddress, mEtPickContetn;

    public OrderInfoTakeWidget(Activity activity) {
        super(activity);
    }

    public OrderInfoTakeWidget(Activity activity, Object... params) {
        super(activity, params);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View contentView = ViewUtil.inflateLayout(R.layout.act_deal_order_info_take, null);
        mContactName = (OrderInfoItemView) contentView.findViewById(R.id.etContactName);
        mContactNumber = (OrderInfoItemView) contentView.findViewById(R.id.etContactNumber);
        mHotelName = (OrderInfoItemView) contentView.findViewById(R.id.etHotelName);
        mEtHotelAddress = (EditText) contentView.findViewById(R.id.etHotelAddress);
        mEtPickContetn = (EditText) contentView.findViewById(R.id.etPickContent);
        // The contact name, hotel name and hotel address ask for an all-capitals keyboard, while
        // the contact number asks for the phone keypad.
        mContactName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        mHotelName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        mEtHotelAddress.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        mContactNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        // params[0] must be an OrderTakeInfo or null, and null leaves the form blank.
        OrderTakeInfo info = (OrderTakeInfo) params[0];
        if (info != null) {
            mContactName.setContent(info.getTake_contact_enname());
            mContactNumber.setContent(info.getTake_contact_phone());
            mHotelName.setContent(info.getTake_hotel_enname());
            mEtHotelAddress.setText(info.getTake_hotel_address());
            mEtPickContetn.setText(info.getTake_board_content());
        }
        return contentView;
    }

    @Override
    protected String getWidgetTitle() {
        return getActivity().getString(R.string.module_take_title);
    }

    @Override
    protected void onActivitySaveClick() {
        // There is no validation here, so empty fields are saved as they stand.
        OrderTakeInfo takeInfo = new OrderTakeInfo();
        takeInfo.setTake_contact_enname(mContactName.getContent());
        takeInfo.setTake_contact_phone(mContactNumber.getContent());
        takeInfo.setTake_hotel_enname(mHotelName.getContent());
        takeInfo.setTake_hotel_address(mEtHotelAddress.getText().toString());
        takeInfo.setTake_board_content(mEtPickContetn.getText().toString());
        Intent intent = new Intent();
        intent.putExtra("take", takeInfo);
        getActivity().setResult(Activity.RESULT_OK, intent);
        // A FillOrderInfoActivity host closes through finishActiviyBySoftInput, and any other host
        // is finished directly once the result is set.
        if (!(getActivity() instanceof FillOrderInfoActivity)) {
            getActivity().finish();
        } else {
            ((FillOrderInfoActivity) getActivity()).finishActiviyBySoftInput();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
