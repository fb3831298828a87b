/*
 * Shows a read-only hotel booking voucher for one order, passed in through the launching Intent.
 * startActivity puts the order under the key "data01", and initData reads it back from that same
 * key. initContentView then binds the views and calls invalidateContent, which copies hotel, room,
 * stay, guest, price and refund text into the bound fields. Guest names are added at run time, one
 * bold TextView per tourist, into a vertical container.
 */
package com.torbelio.android.hotel.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.android.order.bean.hotel.HotelTourist;

import java.util.List;

public class HotelVoucherActivity extends BaseUiActivity {

    /**
     * Order read from the Intent in initData; stays null when no "data01" extra was supplied, and
     * then no view is filled.
     */
    private OrderInfoNew mOrderInfo;
    @BindView(R.id.tvCnName)
    TextView             tvCnName;
    @BindView(R.id.tvEnName)
    TextView             tvEnName;
    @BindView(R.id.llEnNameDiv)
    LinearLayout         llEnNameDiv;
    @BindView(R.id.tvAddress)
    TextView             tvAddress;
    @BindView(R.id.tvOrderId)
    TextView             tvOrderId;
    @BindView(R.id.tvRoomTitle)
    TextView             tvRoomTitle;
    @BindView(R.id.tvGuestNum)
    TextView             tvGuestNum;
    @BindView(R.id.tvRoomNum)
    TextView             tvRoomNum;
    @BindView(R.id.tvCheckIn)
    TextView             tvCheckIn;
    @BindView(R.id.tvCheckOut)
    TextView             tvCheckOut;
    @BindView(R.id.llNameDiv)
    LinearLayout         llNameDiv;
    @BindView(R.id.tvTotalPrice)
    TextView             tvTotalPrice;
    @BindView(R.id.tvPayMethod)
    TextView             tvPayMethod;
    @BindView(R.id.tvRefundRule)
    TextView             tvRefundRule;
    @BindView(R.id.tvPriceList)
    TextView             tvPriceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qh_act_hotel_voucher);
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitleView() {
        disableTitleMore();
        super.initTitleView();
        setTitle(R.string.voucher);
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra is only cast when present, so a missing key leaves mOrderInfo null instead of
        // failing the cast.
        if (null != getIntent().getSerializableExtra("data01")) {
            mOrderInfo = (OrderInfoNew) getIntent().getSerializableExtra("data01");
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Binds again so the annotated view fields are set before invalidateContent writes to
        // them; this method also depends on initData having already stored mOrderInfo.
        ButterKnife.bind(this);
        if (mOrderInfo == null) {
            return;
        }
        invalidateContent(mOrderInfo);
    }

    private void invalidateContent(OrderInfoNew orderInfo) {
        // Both the hotel info and the hotel order info are dereferenced repeatedly below, so if
        // either is missing the whole voucher is left empty rather than half-filled.
        if (null == orderInfo.getHotel_order_info() || null == orderInfo.getHotel_info()) {
            return;
        }
        tvCnName.setText(orderInfo.getHotel_info().getCn_name());
        tvEnName.setText(orderInfo.getHotel_info().getEn_name());
        // The English-name row is collapsed with GONE, not left blank, when the hotel has no
        // English name, so it takes no space in the layout.
        llEnNameDiv.setVisibility(TextUtil.isEmpty(orderInfo.getHotel_info().getEn_name
                ()) ? View.GONE : View.VISIBLE);
        tvAddress.setText(orderInfo.getHotel_info().getAddress());
        tvOrderId.setText(orderInfo.getOrder_id());
        tvRoomTitle.setText(orderInfo.getHotel_order_info().getRoom());
        tvGuestNum.setText(getString(R.string.fmt_adult_count, orderInfo.getHotel_order_info
                ().getAdultcount()));
        tvRoomNum.setText(getString(R.string.fmt_room_unit, orderInfo.getHotel_order_info()
                .getRoomcount()));
        tvCheckIn.setText(getString(R.string.fmt_date_local, orderInfo.getHotel_order_info()
                .getCheckin()));
        // The format string takes two arguments, the checkout date and the night count, in that
        // order.
        tvCheckOut.setText(getString(R.string.fmt_date_local_nights, orderInfo
                .getHotel_order_info().getCheckout(), orderInfo.getHotel_order_info()
                .getNights()));
        // Tourists arrive grouped as a list of lists; an empty or null outer list adds no name
        // rows.
        if (CollectionUtil.isNotEmpty(orderInfo.getTourist())) {
            addTouristItemView(llNameDiv, orderInfo.getTourist());
        }
        tvTotalPrice.setText(getString(R.string.fmt_adult_price, orderInfo.getTotal_price()));
        tvPriceList.setText(orderInfo.getPrice_list_txt());
        tvPayMethod.setText(orderInfo.getPayment_method_txt());
        tvRefundRule.setText(orderInfo.getHotel_order_info().getCancel_txt());
    }

    /**
     * 添加入住人姓名Item
     */
    private LinearLayout addTouristItemView(LinearLayout llayoutContainter, List<List<HotelTourist>> list) {
        for (int i = 0; i < CollectionUtil.size(list); i++) {
            for (int j = 0; j < CollectionUtil.size(list.get(i)); j++) {
                llayoutContainter.addView(createItemNameTextView(list.get(i).get(j).getName()),
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                                .WRAP_CONTENT);
            }
        }
        return llayoutContainter;
    }

    private TextView createItemNameTextView(String nameText) {
        TextView tvname = new TextView(this);
        // Bottom padding from DensityUtil.dip2px(5) spaces consecutive name rows apart.
        tvname.setPadding(0, 0, 0, DensityUtil.dip2px(5));
        tvname.setTextColor(getResources().getColor(R.color.black_trans80));
        // COMPLEX_UNIT_DIP makes 14 a density-independent size rather than a pixel or sp value.
        tvname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tvname.setTypeface(Typeface.DEFAULT_BOLD);
        tvname.setText(nameText);
        return tvname;
    }

    public static void startActivity(Activity context, OrderInfoNew orderInfoNew) {
        Intent intent = new Intent(context, HotelVoucherActivity.class);
        // The key must match the one read in initData, and the order must go in as a Serializable,
        // because initData reads it with getSerializableExtra.
        intent.putExtra("data01", orderInfoNew);
        context.startActivity(intent);
    }

}
