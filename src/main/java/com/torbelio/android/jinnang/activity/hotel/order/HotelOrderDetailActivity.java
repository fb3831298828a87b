/*
 * Shows the details of one hotel order: booking status, price, hotel, room and check-in dates,
 * guests, contact details and follow-up actions. The order id comes from the "id" extra set by
 * startActivity, getRequest builds a GET for that id, and invalidateContent fills every view from
 * the OrderInfoNew it is given and keeps it in mOrderInfo. Click handlers and the service-call
 * dialog read that stored order, so they depend on content having been shown first. Loads start on
 * create, on a new intent, on pull-to-refresh and when a cancel status event arrives. Event-bus
 * subscriptions last from onCreate to onDestroy.
 */
package com.torbelio.android.jinnang.activity.hotel.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.TimeUtil;
import com.rentalor.view.ExSwipeRefreshLayout;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.ixletro.ui.extension.BaseHttpUiActivity;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.map.MapPoiNearbyActivity;
import com.torbelio.android.jinnang.activity.hotel.detail.HotelDetailActivity;
import com.torbelio.android.jinnang.bean.map.MapPoi;
import com.torbelio.android.jinnang.event.CloseActivityEvent;
import com.torbelio.android.jinnang.event.HotelStatusEvent;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.window.dialog.HotelServiceTelDialog;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.android.order.bean.hotel.HotelInfo;
import com.torbelio.android.order.bean.hotel.HotelTourist;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotelOrderDetailActivity extends BaseHttpUiActivity<OrderInfoNew> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rootLayout)
    ExSwipeRefreshLayout rootLayout;

    @BindView(R.id.llOrderStatusDiv)
    LinearLayout         llOrderStatusDiv;
    @BindView(R.id.llQuestionDiv)
    LinearLayout         llQuestionDiv;
    @BindView(R.id.tvPayStatus)
    TextView             tvPayStatus;
    @BindView(R.id.tvPrice)
    TextView             tvPrice;
    @BindView(R.id.llTouristDiv)
    LinearLayout         llTouristDiv;
    @BindView(R.id.tvOrderId)
    TextView             tvOrderId;
    @BindView(R.id.tvOrderTime)
    TextView             tvOrderTime;
    @BindView(R.id.tvTel)
    TextView             tvTel;
    @BindView(R.id.tvEmail)
    TextView             tvEmail;
    @BindView(R.id.tvResendEmail)
    TextView             tvResendEmail;
    @BindView(R.id.vLineResendEmail)
    View                 vLineResendEmail;
    @BindView(R.id.tvInvoice)
    TextView             tvInvoice;
    @BindView(R.id.rlCallServiceDiv)
    RelativeLayout       rlCallServiceDiv;
    @BindView(R.id.tvCnName)
    TextView             tvCnName;
    @BindView(R.id.tvEnName)
    TextView             tvEnName;
    @BindView(R.id.tvAddress)
    TextView             tvAddress;
    @BindView(R.id.vBtnLine1)
    View                 vBtnLine1;
    @BindView(R.id.callHotelDiv)
    LinearLayout         callHotelDiv;
    @BindView(R.id.mapDiv)
    LinearLayout         mapDiv;
    @BindView(R.id.ivPolicy)
    ImageView            ivPolicy;
    @BindView(R.id.tvPolicy)
    TextView             tvPolicy;
    @BindView(R.id.tvRoomTitle)
    TextView             tvRoomTitle;
    @BindView(R.id.tvRoomInfo)
    TextView             tvRoomInfo;
    @BindView(R.id.tvCheckIn)
    TextView             tvCheckIn;
    @BindView(R.id.tvCheckOut)
    TextView             tvCheckOut;
    @BindView(R.id.tvExpenseInfo)
    TextView             tvExpenseInfo;

    /**
     * Order id read from the "id" intent extra in initData and sent as the request parameter in
     * getRequest.
     */
    private String                    mOrderId;
    /**
     * Created in initContentView; renders the order status block inside llOrderStatusDiv on every
     * content update.
     */
    private HotelOrderStatusWidget    mStatusWidget;
    private HotelOrderQuestionWidget  mQuestionWidget;
    /**
     * Replaced on every content update; the click handlers and the service dialog read hotel, URL
     * and supplier data from it.
     */
    private OrderInfoNew              mOrderInfo;
    /**
     * Built on first use and then reused, so it keeps the supplier list of the order loaded when
     * it was first opened.
     */
    private HotelServiceTelDialog     mTakeCallServiceDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hotel_order_detail);
        // Registered here and unregistered in onDestroy, so the two subscriber methods below
        // receive events only while the activity exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        launchRefreshOnly();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent must be stored before initData runs, so that initData reads the new order
        // id rather than the old one before the reload.
        setIntent(intent);
        initData();
        launchRefreshOnly();
    }

    @Override
    protected void initData() {
        super.initData();
        mOrderId = TextUtil.filterNull(getIntent().getStringExtra("id"));
    }

    @Override
    protected void initTitleView() {
        disableTitleMore();
        super.initTitleView();
        // A zero elevation removes the toolbar shadow above the status block.
        getToolbar().setElevation(DensityUtil.dip2px(0f));
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        ButterKnife.bind(this);

        // Both widgets are created after binding because they need the bound container layouts.
        mStatusWidget = new HotelOrderStatusWidget(this, llOrderStatusDiv);
        mQuestionWidget = new HotelOrderQuestionWidget(this, llQuestionDiv);
        rootLayout.setSwipeRefreshColors(R.color.color_accent);
        rootLayout.setOnRefreshListener(this);
    }

    @Override
    protected boolean invalidateContent(OrderInfoNew orderInfo) {

        // Stored first so that clicks made after this update act on the newest order.
        mOrderInfo = orderInfo;
        mStatusWidget.invalidateContent(orderInfo);
        tvPayStatus.setText(orderInfo.getPayment_method_txt());
        tvPrice.setText(getString(R.string.fmt_adult_price, orderInfo.getTotal_price()));

        mQuestionWidget.invalidateContent(orderInfo.getQuestion_list());

        /** 酒店相关信息**/
        if (orderInfo.getHotel_info() != null) {
            tvCnName.setText(orderInfo.getHotel_info().getCn_name());
            tvEnName.setText(orderInfo.getHotel_info().getEn_name());
            tvAddress.setText(getString(R.string.fmt_addr_content, orderInfo.getHotel_info().getAddress()));

            // The map button's layout params are changed in place; the two branches below switch
            // the action row between a map-only layout and a map-plus-call layout.
            LinearLayout.LayoutParams mapLayoutParams = (LinearLayout.LayoutParams) mapDiv.getLayoutParams();
            // With no hotel phone, the call button and its divider are hidden, and the map button
            // shrinks to its content with no weight, a 14dp left margin and left gravity. With a
            // phone, it takes an equal weighted share of the row and is centred.
            if (TextUtil.isEmpty(orderInfo.getHotel_info().getPhone())) {
                callHotelDiv.setVisibility(View.GONE);
                vBtnLine1.setVisibility(View.GONE);
                mapLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                mapLayoutParams.weight = 0;
                mapLayoutParams.leftMargin = DensityUtil.dip2px(14);
                mapDiv.setGravity(Gravity.LEFT);
            } else {
                callHotelDiv.setVisibility(View.VISIBLE);
                vBtnLine1.setVisibility(View.VISIBLE);
                mapLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                mapLayoutParams.weight = 1;
                mapLayoutParams.leftMargin = 0;
                mapDiv.setGravity(Gravity.CENTER);
            }
        }

        /** 酒店入住信息*/
        if (orderInfo.getHotel_order_info() != null) {
            // Cancellable orders get the green ok icon and green policy text; otherwise the
            // warning icon and black text are used.
            ivPolicy.setImageResource(orderInfo.getHotel_order_info().isCancelable() ? R.drawable.ic_ok_green : R.drawable.ic_warning);
            tvPolicy.setText(orderInfo.getHotel_order_info().getCancel_txt());
            tvPolicy.setTextColor(getResources().getColor(orderInfo.getHotel_order_info().isCancelable() ? R.color.green : R.color.black));

            tvRoomTitle.setText(orderInfo.getHotel_order_info().getRoom());
            // Room count, adult count, bed and breakfast are formatted into one subtitle string in
            // that order.
            tvRoomInfo.setText(getString(R.string.fmt_hote_order_detail_room_sub, orderInfo.getHotel_order_info().getRoomcount(), orderInfo.getHotel_order_info()
                    .getAdultcount(), orderInfo.getHotel_order_info().getBed(), orderInfo.getHotel_order_info().getBreakfast()));

            tvCheckIn.setText(getString(R.string.fmt_date_local, orderInfo.getHotel_order_info().getCheckin()));
            tvCheckOut.setText(getString(R.string.fmt_date_local_nights, orderInfo.getHotel_order_info().getCheckout(), orderInfo.getHotel_order_info().getNights()));
        }

        /**入住信息*/
        if (CollectionUtil.isNotEmpty(orderInfo.getTourist())) {
            // Old rows are cleared before adding, so repeated refreshes do not duplicate guests;
            // when the new list is empty, the earlier rows are left as they are.
            llTouristDiv.removeAllViews();
            addRoomItemView(llTouristDiv, orderInfo.getTourist());
        }


        /**订单信息**/
        tvOrderId.setText(orderInfo.getOrder_id());
        // The submit time string is converted to a number and multiplied by 1000 before
        // formatting, so "1600000000" becomes 1600000000000.
        tvOrderTime.setText(TimeUtil.getDetailTime(TimeUtil.convertStringToLong(orderInfo.getSubmit_time()) * 1000));
        tvTel.setText(orderInfo.getUser_message().getCommon().getCommon_phone());
        tvEmail.setText(orderInfo.getUser_message().getCommon().getCommon_email());
        // The resend-email link and its divider line appear only for orders paid, confirmed and
        // not yet started.
        tvResendEmail.setVisibility(orderInfo.getStatus() == OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_SUCCESS_CONFIRMED_NOT_START ? View.VISIBLE : View.GONE);
        vLineResendEmail.setVisibility(orderInfo.getStatus() == OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_SUCCESS_CONFIRMED_NOT_START ? View.VISIBLE : View.GONE);


        return orderInfo == null ? false : true;
    }


    /**
     * 添加入住人列表
     */
    private void addRoomItemView(LinearLayout llUserDiv, List<List<HotelTourist>> allUserLists) {

        // Each inner list is one room. For [[A, B], [C]], two room blocks are added, labelled with
        // room numbers 1 and 2 from i + 1, the first listing A and B and the second listing C.
        for (int i = 0; i < CollectionUtil.size(allUserLists); i++) {
            View itemRoom = getLayoutInflater().inflate(R.layout.item_hotel_order_room_div, null);
            TextView tvRoomNum = (TextView) itemRoom.findViewById(R.id.tvRoomNum);
            tvRoomNum.setText(getString(R.string.fmt_room_num_tourist, (i + 1)));

            LinearLayout llTourist = (LinearLayout) itemRoom.findViewById(R.id.llNameDiv);
            addTouristItemView(llTourist, allUserLists.get(i));
            // Each room block fills the width and wraps its height, so the rooms stack vertically
            // in the container.
            llUserDiv.addView(itemRoom, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
    }


    /**
     * 添加入住人
     */
    private LinearLayout addTouristItemView(LinearLayout llUserDiv, List<HotelTourist> userList) {
        // One plain TextView per guest: 12dp text, 80% black, and 5dp bottom padding to space the
        // names.
        for (int j = 0; j < CollectionUtil.size(userList); j++) {
            TextView tvName = new TextView(this);
            tvName.setPadding(0, 0, 0, DensityUtil.dip2px(5));
            tvName.setTextColor(getResources().getColor(R.color.black_trans80));
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tvName.setText(userList.get(j).getName());
            llUserDiv.addView(tvName, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Returns the same container it was given; the caller in this file ignores the value.
        return llUserDiv;

    }

    @OnClick({R.id.rlNameDiv, R.id.tvResendEmail, R.id.tvInvoice, R.id.tvExpenseInfo, R.id.rlCallServiceDiv, R.id.mapDiv, R.id.callHotelDiv})
    void onClick(View view) {
        // Every branch reads mOrderInfo, so these actions depend on a loaded order.
        switch (view.getId()) {
            case R.id.rlNameDiv:
                if (mOrderInfo.getHotel_order_info() != null) {
                    // Opens the hotel detail page using the hotel id from the order's booking
                    // info, not from the hotel info block.
                    HotelDetailActivity.startActivity(this, mOrderInfo.getHotel_order_info().getHotel_id());
                }
                break;
            case R.id.callHotelDiv:
                QaTextUtil.takeCall(this, mOrderInfo.getHotel_info().getPhone());
                break;
            case R.id.mapDiv:
                if (mOrderInfo.getHotel_info() != null) {
                    HotelInfo hotel = mOrderInfo.getHotel_info();
                    // Latitude and longitude are parsed as doubles here; without both values the
                    // map is not opened. The hotel id is passed twice to MapPoi.
                    if (TextUtil.isEmpty(hotel.getLat()) || TextUtil.isEmpty(hotel.getLon())) {
                        break;
                    }
                    MapPoiNearbyActivity.startActivity(this, new MapPoi(hotel.getHotel_id(), hotel.getName(), hotel.getAddress(), Double.parseDouble(hotel.getLat()),
                            Double.parseDouble(hotel.getLon()), hotel.getPic(), hotel.getHotel_id()), "");
                }
                break;
            case R.id.rlCallServiceDiv:
                // Opens the supplier phone picker described below.
                showCallServiceOrderDialog();
                break;
            case R.id.tvResendEmail:
                /**重发邮件*/
                ActivityUrlUtil2.startActivityByHttpUrl(this, mOrderInfo.getResend_confirmation_url());
                break;
            case R.id.tvInvoice:
                /**打印发票*/
                ActivityUrlUtil2.startActivityByHttpUrl(this, mOrderInfo.getInvoice_url());
                break;
            case R.id.tvExpenseInfo:
                // The resend, invoice and price-detail actions each open a URL taken from the
                // loaded order.
                ActivityUrlUtil2.startActivityByHttpUrl(this, mOrderInfo.getPrice_detail_url());
                break;
        }

    }


    protected void showCallServiceOrderDialog() {
        if (mTakeCallServiceDialog == null) {
            // Built once with the order's suppliers. Tapping an entry closes the dialog and dials
            // the text of the tapped view, which is cast to a TextView.
            mTakeCallServiceDialog = QaDialogUtil.getHotelServiceTelDialog(this, mOrderInfo.getSuppliers(), (dialog, v) -> {
                mTakeCallServiceDialog.dismiss();
                QaTextUtil.takeCall(this, ((TextView) v).getText().toString());
            });
        }
        // Showing is skipped while the dialog is already visible, so repeated taps do not stack
        // show calls.
        if (mTakeCallServiceDialog != null && !mTakeCallServiceDialog.isShowing()) {
            mTakeCallServiceDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseActivityEvent event) {
        // Close events are broadcast with a page type; only those aimed at the order detail page
        // finish this activity.
        if (CloseActivityEvent.PageType.ORDER_DETAIL == event.getmType()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HotelStatusEvent event) {
        // A cancellation changes the order's state, so the order is reloaded to show the new
        // status; other status events are ignored.
        if (event.isStatusCancel()) {  launchRefreshOnly();  }
    }

    @Override
    protected Request<OrderInfoNew> getRequest() {
        // Sends the current mOrderId, so after onNewIntent the request targets the new order.
        return QyerReqFactory.newGet(HttpApi.URL_DISCOUNT_GET_ORDER_INFO_BYID, OrderInfoNew.class, DealHtpUtil.getOrderInfoByIdParams(mOrderId));
    }

    public static void startActivity(Activity context, String orderId) {
        Intent intent = new Intent(context, HotelOrderDetailActivity.class);
        // The "id" key must match the one read in initData.
        intent.putExtra("id", orderId);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        launchRefreshOnly();
    }

    @Override
    public void showLoading() {
        // During a pull-to-refresh, the swipe indicator is used as the loading display instead of
        // the base class's loading view; hideLoading makes the same choice.
        if (rootLayout.isRefreshing()) {
            rootLayout.showSwipeRefresh();
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (rootLayout.isRefreshing()) {
            rootLayout.hideSwipeRefresh();
        } else {
            super.hideLoading();
        }
    }
}
