/*
 * Builds one order-info form that works in two modes, chosen by params[0]: 0 for pick-up and 1 for
 * send-off. params[1] holds the matching saved bean, or null, and its values pre-fill the fields.
 * onCreateView inflates the layout, wires the two time rows to lazily built 24-hour time pickers,
 * hides the rows the chosen mode does not use and copies the bean into the views.
 * onActivitySaveClick validates the flight number and time rows, reads the views back into a fresh
 * bean and returns it through the activity result before closing the activity. mWidgetType is set
 * in onCreateView and keeps the load and save paths on the same mode.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit.widget;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.order.OrderPickUpInfo;
import com.torbelio.android.jinnang.bean.deal.order.OrderSendOffInfo;

public class OrderInfoPickUpWidget extends BaseOrderInfoWidget {

    // 布局参数
    private OrderInfoItemView mItemFlightNum, mItemArrivaTime, mItemContactName, mItemContactNum, mItemHotelName,
                    mItemPlanStartTime;
    private RadioGroup mRgTakePackage;
    private EditText   mEtPickContent, mEtHotelAddress;
    private LinearLayout mLlPackageItem;
    // 是否有大件
    private RadioButton mRbYes, mRbNo;

    // 接受参数
    private String     mTitle;
    private final int  TYPE_PICK_UP  = 0;
    private final int  TYPE_SEND_OFF = 1;
    /**
     * Read from params[0] in onCreateView and tested against TYPE_PICK_UP and TYPE_SEND_OFF there
     * and in onActivitySaveClick. Any other value leaves mTitle null and the saved intent without
     * extras.
     */
    private int        mWidgetType;

    // 时间选择器
    private TimePickerDialog mArriveTimePickerDialog;
    /**
     * Both dialogs are built on the first tap, with a start time of 00:00, and are then kept and
     * reused on later taps instead of being rebuilt.
     */
    private TimePickerDialog mPlanTimePickerDialog;

    public OrderInfoPickUpWidget(Activity activity, Object... params) {
        super(activity, params);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        // The parent is null, so the layout params on the layout's root are not applied here.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.act_deal_order_info_pick_up, null);
        mItemFlightNum = (OrderInfoItemView) contentView.findViewById(R.id.itemFlightNumber);
        mItemArrivaTime = (OrderInfoItemView) contentView.findViewById(R.id.itemArriveTime);
        mRgTakePackage = (RadioGroup) contentView.findViewById(R.id.rgTakePackage);
        mItemContactName = (OrderInfoItemView) contentView.findViewById(R.id.itemContactName);
        mItemContactNum = (OrderInfoItemView) contentView.findViewById(R.id.itemContactNumber);
        mItemHotelName = (OrderInfoItemView) contentView.findViewById(R.id.itemHotelName);
        mEtHotelAddress = (EditText) contentView.findViewById(R.id.etHotelAddress);
        mEtPickContent = (EditText) contentView.findViewById(R.id.etPickContent);
        mItemPlanStartTime = (OrderInfoItemView) contentView.findViewById(R.id.itemPlanStartTime);

        mLlPackageItem = (LinearLayout) contentView.findViewById(R.id.llPackageItem);

        mRbYes = (RadioButton) contentView.findViewById(R.id.rbYes);
        mRbNo = (RadioButton) contentView.findViewById(R.id.rbNo);

        // Both time rows hide their function icon and open a picker when their content is tapped.
        ViewUtil.goneView(mItemArrivaTime.getIvFunctionView());
        ViewUtil.goneView(mItemPlanStartTime.getIvFunctionView());
        mItemArrivaTime.setOnContentClickListener(new OrderInfoItemView.OnContentClickListener() {

            @Override
            public void onContentClick(View v) {
                showArriveTimePicker();
            }
        });
        mItemPlanStartTime.setOnContentClickListener(new OrderInfoItemView.OnContentClickListener() {

            @Override
            public void onContentClick(View v) {
                showPlanTimePicker();
            }
        });
        // params[0] must be an Integer mode. params[1] must be an OrderPickUpInfo for 0 or an
        // OrderSendOffInfo for 1, or null to leave the form blank. The casts throw
        // ClassCastException on other types.
        mWidgetType = (Integer) params[0];
        if (mWidgetType == TYPE_PICK_UP) {
            mTitle = getActivity().getString(R.string.module_pickup_title);
            // Pick-up mode has no planned start time, so that row is hidden.
            ViewUtil.goneView(mItemPlanStartTime);
            OrderPickUpInfo pcikUpInfo = (OrderPickUpInfo) params[1];
            if (pcikUpInfo != null) {
                mItemFlightNum.setContent(pcikUpInfo.getPickup_flight_no());
                // Hour and minute are joined exactly as stored, so "9" and "05" show as "9:05".
                // The save path splits this text back on the colon.
                mItemArrivaTime.setContent(pcikUpInfo.getPickup_arrival_time_hour() + ":"
                                + pcikUpInfo.getPickup_arrival_time_minute());
                mItemContactName.setContent(pcikUpInfo.getPickup_contact_enname());
                mItemContactNum.setContent(pcikUpInfo.getPickup_local_phone());
                mItemHotelName.setContent(pcikUpInfo.getPickup_hotel_enname());
                mEtHotelAddress.setText(pcikUpInfo.getPickup_hotel_address());
                mEtPickContent.setText(pcikUpInfo.getPickup_board_content());
                // A stored "0" checks No, and any other value, such as "1", checks Yes.
                if (pcikUpInfo.getPickup_has_luggage().equals("0")) {
                    mRbNo.setChecked(true);
                } else {
                    mRbYes.setChecked(true);
                }
            }
        } else if (mWidgetType == TYPE_SEND_OFF) {
            mTitle = getActivity().getString(R.string.module_sendoff_title);
            // In send-off mode the arrival row is relabelled and holds the departure time. The
            // luggage block is hidden because this mode saves no luggage flag.
            mItemArrivaTime.getLeftTitleTextView().setText(R.string.module_sendoff_flight_time);
            ViewUtil.goneView(mLlPackageItem);
            OrderSendOffInfo sendOff = (OrderSendOffInfo) params[1];
            if (sendOff != null) {
                mItemFlightNum.setContent(sendOff.getSendoff_flight_no());
                mItemArrivaTime.setContent(sendOff.getSendoff_departure_time_hour() + ":"
                                + sendOff.getSendoff_departure_time_minute());
                // The planned start time is optional, so its row is filled only when a
                // predeparture hour is present.
                if (!TextUtil.isEmpty(sendOff.getSendoff_predeparture_time_hour())) {
                    mItemPlanStartTime.setContent(sendOff.getSendoff_predeparture_time_hour() + ":"
                                    + sendOff.getSendoff_predeparture_time_minute());
                }
                mItemContactName.setContent(sendOff.getSendoff_contact_enname());
                mItemContactNum.setContent(sendOff.getSendoff_contact_phone());
                mItemHotelName.setContent(sendOff.getSendoff_hotel_enname());
                mEtHotelAddress.setText(sendOff.getSendoff_hotel_address());
                mEtPickContent.setText(sendOff.getSendoff_board_content());
            }
        }

        return contentView;
    }

    @Override
    protected String getWidgetTitle() {
        // Null until onCreateView has run, and it stays null for any mode other than pick-up or
        // send-off.
        return mTitle;
    }

    @Override
    protected void onActivitySaveClick() {
        // If either required row fails, nothing is saved and the screen stays open.
        if (checkEmpty()) {
            Intent intent = new Intent();
            if (mWidgetType == TYPE_PICK_UP) {
                OrderPickUpInfo pickUpInfo = new OrderPickUpInfo();
                pickUpInfo.setPickup_flight_no(mItemFlightNum.getContent());
                // The row text is split on colons and the first two pieces are used, so "08:30"
                // gives hour "08" and minute "30". Empty text, or text without a colon, leaves
                // both fields unset on the new bean.
                String pickUpTime = mItemArrivaTime.getContent();
                if (!TextUtil.isEmpty(pickUpTime) && pickUpTime.contains(":")) {
                    pickUpInfo.setPickup_arrival_time_hour(pickUpTime.split(":")[0]);
                    pickUpInfo.setPickup_arrival_time_minute(pickUpTime.split(":")[1]);
                }
                // Yes stores "1". No, or no button checked, stores "0", which matches the "0" test
                // used when pre-filling.
                if (mRgTakePackage.getCheckedRadioButtonId() == R.id.rbYes) {
                    pickUpInfo.setPickup_has_luggage("1");
                } else {
                    pickUpInfo.setPickup_has_luggage("0");
                }
                pickUpInfo.setPickup_contact_enname(mItemContactName.getContent());
                pickUpInfo.setPickup_hotel_enname(mItemHotelName.getContent());
                pickUpInfo.setPickup_hotel_address(mEtHotelAddress.getText().toString());
                pickUpInfo.setPickup_local_phone(mItemContactNum.getContent());
                pickUpInfo.setPickup_board_content(mEtPickContent.getText().toString());
                // The caller reads this result under the key "pickup", while send-off uses
                // "sendoff".
                intent.putExtra("pickup", pickUpInfo);
            } else if (mWidgetType == TYPE_SEND_OFF) {
                OrderSendOffInfo sendoffInfo = new OrderSendOffInfo();
                sendoffInfo.setSendoff_flight_no(mItemFlightNum.getContent());
                // In send-off mode the arrival row carries the departure time, so it is split into
                // the departure hour and minute the same way as in pick-up mode.
                String pickUpTime = mItemArrivaTime.getContent();
                if (!TextUtil.isEmpty(pickUpTime) && pickUpTime.contains(":")) {
                    sendoffInfo.setSendoff_departure_time_hour(pickUpTime.split(":")[0]);
                    sendoffInfo.setSendoff_departure_time_minute(pickUpTime.split(":")[1]);
                }
                // The planned start time is split only when its row has text with a colon. An
                // untouched row leaves both predeparture fields unset.
                String sendOffTime = mItemPlanStartTime.getContent();
                if (!TextUtil.isEmpty(sendOffTime) && sendOffTime.contains(":")) {
                    sendoffInfo.setSendoff_predeparture_time_hour(sendOffTime.split(":")[0]);
                    sendoffInfo.setSendoff_predeparture_time_minute(sendOffTime.split(":")[1]);
                }
                sendoffInfo.setSendoff_contact_enname(mItemContactName.getContent());
                sendoffInfo.setSendoff_contact_phone(mItemContactNum.getContent());
                sendoffInfo.setSendoff_hotel_address(mEtHotelAddress.getText().toString());
                sendoffInfo.setSendoff_hotel_enname(mItemHotelName.getContent());
                sendoffInfo.setSendoff_board_content(mEtPickContent.getText().toString());
                intent.putExtra("sendoff", sendoffInfo);
            }
            // The result is set before the activity closes so it reaches the caller. A
            // FillOrderInfoActivity host is closed through its finishActiviyBySoftInput method;
            // any other host gets a plain finish.
            getActivity().setResult(Activity.RESULT_OK, intent);
            if (!(getActivity() instanceof FillOrderInfoActivity)) {
                getActivity().finish();
            } else {
                ((FillOrderInfoActivity) getActivity()).finishActiviyBySoftInput();
            }

        }
    }

    /**
     * 显示到达时间选择器
     */
    private void showArriveTimePicker() {
        if (mArriveTimePickerDialog == null) {
            // The third and fourth arguments set the start time to 00:00, and true turns on the
            // 24-hour view. The themed context wrapper gives the dialog the Holo light dialog
            // style.
            mArriveTimePickerDialog = new TimePickerDialog(new ContextThemeWrapper(getActivity(),
                            android.R.style.Theme_Holo_Light_Dialog), new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // Each part is zero-padded, so 7 and 5 are written as "07:05", the same colon
                    // form the save path splits.
                    mItemArrivaTime.setContent(formatTime(hourOfDay) + ":" + formatTime(minute));
                }
            }, 0, 0, true);
        }
        mArriveTimePickerDialog.show();
    }

    /**
     * 显示开车时间选择器
     */
    private void showPlanTimePicker() {
        if (mPlanTimePickerDialog == null) {
            // This uses the same lazy build and padding as the arrival picker, but the chosen time
            // goes to the planned start row.
            mPlanTimePickerDialog = new TimePickerDialog(new ContextThemeWrapper(getActivity(),
                            android.R.style.Theme_Holo_Light_Dialog), new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    mItemPlanStartTime.setContent(formatTime(hourOfDay) + ":" + formatTime(minute));
                }
            }, 0, 0, true);
        }
        mPlanTimePickerDialog.show();
    }

    /**
     * 格式化时间
     *
     * @param time
     *            时间
     * @return 格式化后的时间
     */
    private String formatTime(int time) {
        // Only values below 10 get a leading zero, so 7 becomes "07" and 12 stays "12".
        return (time < 10) ? ("0" + String.valueOf(time)) : String.valueOf(time);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Adds no handling of its own and passes every result to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The && short-circuits, so the arrival time row is checked only after the flight number row
     * passes. Saving goes ahead only when both calls return true.
     */
    private boolean checkEmpty() {
        // 判断航班号和到达时间必填
        return mItemFlightNum.checkEmptyDefault() && mItemArrivaTime.checkEmptyDefault();
    }

}
