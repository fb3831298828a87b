/*
 * Shows one deal's title and base price, lets the user pick one of its ordinary or panic-buying
 * products through a CommonProductTypeWidget, and turns that choice into an order handed to
 * SubmitOrderStep2Activity. The deal is loaded by the frame request built from dealId and drawn in
 * invalidateContent; a DealProduct passed in through invalidateDealProductValue is drawn on the
 * next onResume instead. Widget callbacks update the shared selection state (type,
 * mProductSelected, productCategory) and recompute the total label, and products that need a date
 * also trigger a departure-date request. submitProductInfo later reads that same state and the
 * total label to build the SubmitOrderInfo.
 */
package com.torbelio.android.jinnang.activity.deal.order;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVFragment;
import com.torbelio.android.jinnang.activity.deal.OnProductClick;
import com.torbelio.android.jinnang.activity.deal.order.submit.SubmitOrderStep2Activity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.deal.DealProduct;
import com.torbelio.android.jinnang.bean.deal.DepartureDate;
import com.torbelio.android.jinnang.bean.deal.OrderContacts;
import com.torbelio.android.jinnang.bean.deal.Product;
import com.torbelio.android.jinnang.bean.deal.ProductCategoryIntentData;
import com.torbelio.android.jinnang.bean.deal.order.SubmitLastminute;
import com.torbelio.android.jinnang.bean.deal.order.SubmitOrderInfo;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.utils.DealCommonUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.List;

/**
 * The frame base class is typed on DealProduct, so the result of the request from
 * getHttpParamsOnFrameExecute arrives in invalidateContent.
 */
public class SelectProductFragment extends QaHttpFrameVFragment<DealProduct> implements UmengEvent {

    private View view;

    // header
    private TextView mTvTitle;
    private TextView mTvPrice;
    private ScrollView mSvProductViewDiv;

    private CommonProductTypeWidget mProductWidge;

    // bottom
    private TextView mTvTotalMoney;
    private LinearLayout mBtnSubmit;
    private DealProduct mDealProduct;
    private String dealId;
    private Context mContext;
    /**
     * Set by invalidateDealProductValue and cleared in onResume, so a DealProduct supplied from
     * outside redraws the header and widget only once.
     */
    private boolean needRefresh;

    /**
     * Task key shared by executeGetDepartureDate and updateSelected, so a newer date request can
     * abort an older one still running.
     */
    private final int HT_WHAT_GET_DEPARTURE_DATA = 1;
    /**
     * True only when the widget reports the first product click as its first one; it suppresses
     * the scroll to the calendar while dates load.
     */
    boolean isFirstUpdate;
    private Product mProductSelected;// 当前选择的商品
    /**
     * Which list the current selection came from: 0 for ordinary products, 1 for panic-buying
     * products, -1 before any click. The price and room calculations pick their product list by
     * this value.
     */
    private int type = -1;
    private TextView room_minus_yuan;
    /**
     * Date-specific category chosen in the calendar; when set, its price and cid replace the
     * product's in the totals and in the order. It is reset to null on every new product
     * selection.
     */
    private ProductCategoryIntentData productCategory;
    private Double couponPrice = 0.0d;
    private Double appDiscount = 0.0d;
    /**
     * After a recalculation, total holds only quantity times unit price, and singlecurrent holds
     * the single-room surcharge; both are copied into the order on submit.
     */
    double total = 0;
    double singlecurrent = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The layout is inflated with no parent and passed to the frame through
        // setFragmentContentView, so initContentView must run only after this point because it
        // looks up views in it.
        mContext = getActivity();
        view = LayoutInflater.from(mContext).inflate(R.layout.act_deal_order_select_product, null);
        setFragmentContentView(view);

        onUmengEvent("lmProperty");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both conditions are needed: the flag says new data was supplied, and the null check
        // covers a flag set together with a null product.
        if (needRefresh && mDealProduct != null) {
            needRefresh = false;

            mTvTitle.setText(mDealProduct.getTitle());
            mTvPrice.setText(QaTextUtil.getPriceSpanedWithAbsColorSize(mDealProduct.getPrice()));

            mProductWidge.invalidate(mDealProduct.getProducts(), mDealProduct.getPanic_buying_products(), mDealProduct.getBook_notice(), mDealProduct.getBook_notice_days()
                    .toString());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        // Depends on view having been inflated in onActivityCreated.
        mTvTitle = (TextView) view.findViewById(R.id.tv_p_title);
        mTvPrice = (TextView) view.findViewById(R.id.tv_p_money);
        room_minus_yuan = (TextView) view.findViewById(R.id.room_minus_yuan);

        mSvProductViewDiv = (ScrollView) view.findViewById(R.id.svProductViewDiv);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.productView);
        mProductWidge = new CommonProductTypeWidget(getActivity());
        setWidgetListener();
        // add view
        ll.addView(mProductWidge.getContentView());

        mTvTotalMoney = (TextView) view.findViewById(R.id.tv_money);
        mBtnSubmit = (LinearLayout) view.findViewById(R.id.bt_order_submit);
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is only sent to LoginActivity; the order is not
                // built until they press the button again.
                if (QaApplication.getUserManager().isLogin()) {
                    onUmengEvent("lmProperetyNext");
                    submitProductInfo();

                } else {
                    LoginActivity.startActivity(getActivity());
                }
            }
        });
    }

    private void submitOrder(SubmitOrderInfo submitOrderInfo, boolean isSingleWifi) {
        // Final guard before leaving the screen: no network or a null order shows a toast and
        // stops.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        if (submitOrderInfo == null) {
            showToast("请选择可购买的产品套餐");
            return;
        }
        // Single-day WiFi orders open the next step through a separate entry point, because their
        // dates were already written into the order by the widget.
        if (isSingleWifi) {
            SubmitOrderStep2Activity.startActivityForWifiOneDay(getActivity(), submitOrderInfo);
        } else {
            SubmitOrderStep2Activity.startActivity(getActivity(), submitOrderInfo);
        }

    }

    private void updateSelected(Product data, int type, boolean isSingleWifi) {
        // type and mProductSelected are set first because setTotalMoney reads type to choose the
        // product list.
        this.type = type;
        mProductSelected = data;
        // Clearing the old date category stops the previous product's date price from being used
        // for the new product.
        productCategory = null;
        couponPrice = 0.0d;
        if (data.getStock() == 0) {
            showToast(R.string.toast_choose_other_product_type);
        }
        // A pending date request for the previous product is cancelled so its result cannot fill
        // the calendar for the new one.
        if (isHttpTaskRunning(HT_WHAT_GET_DEPARTURE_DATA)) {
            abortHttpTask(HT_WHAT_GET_DEPARTURE_DATA);
        }
        // Single-day WiFi starts at a quantity of 0, so the total shows zero until days are chosen
        // and updateWifiPrice recomputes it. Other products start at a quantity of 1.
        if (isSingleWifi) {
            setTotalMoney(0, data.getProduct_price(), false);
        } else {
            setTotalMoney(1, data.getProduct_price(), false);
        }
        // Dates are fetched by product id only for products whose widget needs a date; single-day
        // WiFi never fetches them.
        if (!isSingleWifi && mProductSelected != null && mProductWidge.isNeedSelectDate()) {
            executeGetDepartureDate(mProductSelected.getId());
        }
    }

    /**
     * 
     * @param buyNum
     *        当前购买数量
     * @param data
     *        当前选择的套餐
     */
    private void updataRoomSinglePrice(int buyNum, Product data, boolean isNeedSelectDate) {

        couponPrice = 0.0D;
        appDiscount = 0.0D;

        String prices = "0";
        // Unit price source: the clicked product's price when its list (ordinary for type 0,
        // panic-buying for type 1) is non-empty, otherwise the deal's base price.
        if (mProductWidge != null && mProductWidge.getProductAdapter() != null && !mProductWidge.getProductAdapter().isEmpty() && type == 0) {
            prices = data.getProduct_price();
        } else if (mProductWidge != null && mProductWidge.getmKillAdapter() != null && !mProductWidge.getmKillAdapter().isEmpty() && type == 1) {
            prices = data.getProduct_price();
        } else {
            prices = mDealProduct.getPrice();
        }
        // If a date is required but none is chosen, the method shows a toast and returns, leaving
        // the previous total in place. A chosen date category overrides the unit price.
        if (isNeedSelectDate) {
            if (TextUtils.isEmpty(mProductWidge.getDepartureDateTxt())) {
                showToast(R.string.toast_select_departure_date);
                return;
            } else {
                if (productCategory != null) {
                    prices = productCategory.getPrice();
                }
            }
        }

        // 产品价格
        Double total = mProductWidge.getBuyNum() * Double.parseDouble(prices);
        // 获取app打折价
        if (mProductWidge != null && data != null) {
            appDiscount = getAppDiscount(data, mProductWidge.getBuyNum());
        }
        // 优惠券折扣
        Double yuan = 0d;
        // 单房差价格
        Double singlePrice = mProductWidge.getTotalRoomSinglePrice();
        // Quantity comes from the widget's getBuyNum, not from the buyNum argument. For example, 3
        // × 100 with a room surcharge of 200 stores total 300 and singlecurrent 200, and displays
        // 500 minus couponPrice.
        setTotal(total);
        setSinglecurrent(singlePrice);
        // 总价格
        double currentTotal = total + singlePrice - couponPrice;

        // 得到总价格
        mTvTotalMoney.setText(DealCommonUtil.formatPrice(currentTotal));
        // The single-room label is shown only when the widget's surcharge is above zero, and it is
        // formatted the same way as the total.
        if (!TextUtil.isEmpty("" + mProductWidge.getTotalRoomSinglePrice())) {
            if (Double.valueOf(mProductWidge.getTotalRoomSinglePrice()) > 0) {
                room_minus_yuan.setText("含单房差￥" + DealCommonUtil.formatPrice(mProductWidge.getTotalRoomSinglePrice()));
                room_minus_yuan.setVisibility(View.VISIBLE);
            } else {
                room_minus_yuan.setVisibility(View.GONE);
            }
        } else {
            room_minus_yuan.setVisibility(View.GONE);
        }

    }

    /**
     * 根据数量更新总价
     * 
     * @param num
     *        人数或者wifi天数
     * @param data
     *        当前选择的套餐
     */
    private void getTotalByNum(int num, Product data, boolean isNeedSelectDate) {
        // Same unit-price choice as updataRoomSinglePrice; the quantity is then passed on to
        // setTotalMoney, which adds the single-room surcharge.
        String prices = "0";
        if (mProductWidge.getProductAdapter() != null && !mProductWidge.getProductAdapter().isEmpty() && type == 0) {
            prices = data.getProduct_price();
        } else if (mProductWidge.getmKillAdapter() != null && !mProductWidge.getmKillAdapter().isEmpty() && type == 1) {
            prices = data.getProduct_price();
        } else {
            prices = mDealProduct.getPrice();
        }
        // A required date that has not been chosen stops the update with a toast; a chosen
        // category replaces the unit price.
        if (isNeedSelectDate) {
            if (TextUtils.isEmpty(mProductWidge.getDepartureDateTxt())) {
                showToast(R.string.toast_select_departure_date);
                return;
            } else {
                if (productCategory != null) {
                    prices = productCategory.getPrice();
                }
            }
        }

        // init is passed as false on every call in this class and is not read by setTotalMoney.
        setTotalMoney(num, prices, false);
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getTotal() {
        return total;
    }

    public void setSinglecurrent(double singlecurrent) {
        this.singlecurrent = singlecurrent;
    }

    public double getSinglecurrent() {
        return singlecurrent;
    }

    /**
     * Recomputes the displayed total from a quantity and a unit-price string, also updating
     * appDiscount, total, singlecurrent and the single-room label.
     * DealCommonUtil.getSingleRoomPrice supplies the surcharge from the room type, quantity and
     * room price.
     */
    public void setTotalMoney(int num, String prices, boolean init) {
        appDiscount = 0.0d;
        total = 0;
        String singleRoomPrice = "0";
        couponPrice = 0.0D;
        // && binds tighter than ||, so this branch runs when nothing is selected in either list,
        // or when the widget needs a date. Only a selection that has a date category then gets a
        // surcharge from that category.
        if (mProductWidge.mProductSelectIndex == -1 && mProductWidge.mKillProductIndex == -1 || mProductWidge.isNeedSelectDate()) {
            if (mProductWidge.mProductSelectIndex != -1 || mProductWidge.mKillProductIndex != -1) {
                if (mProductWidge.isNeedSelectDate() && productCategory != null) {// 需要选择日期的
                    singleRoomPrice = DealCommonUtil.getSingleRoomPrice(productCategory.getRoom_type(),
                            num + "", productCategory.getRoom_price());
                    if (mProductSelected != null) {
                        appDiscount = getAppDiscount(mProductSelected, num);
                    }
                }
            }
        } else {// 不需要日期的计算
            // With no date needed, the selected product is read again from the deal's list at the
            // widget's index, using type to choose the ordinary or panic-buying list.
            if (type == 0 && mProductWidge.mProductSelectIndex != -1) {
                Product product = mDealProduct.getProducts().get(mProductWidge.mProductSelectIndex);
                if (product != null) {
                    singleRoomPrice = DealCommonUtil.getSingleRoomPrice(product.getRoom_type(),
                            num + "", product.getRoom_price());// 单房差
                    appDiscount = getAppDiscount(product, num);
                }
            } else if (type == 1 && mProductWidge.mKillProductIndex != -1) {
                Product product = mDealProduct.getPanic_buying_products().get(mProductWidge.mKillProductIndex);
                if (product != null) {
                    singleRoomPrice = DealCommonUtil.getSingleRoomPrice(product.getRoom_type(),
                            num + "", product.getRoom_price());// 单房差
                    appDiscount = getAppDiscount(product, num);
                }
            }
        }

        Double yuan = 0d;
        // 单房差价格
        Double singlePrice = 0d;
        // An empty price or a quantity of 0 forces the product part to zero and hides the
        // surcharge label.
        if (TextUtils.isEmpty(prices) || num == 0 || TextUtil.isEmpty(singleRoomPrice)) {
            prices = "0";
            room_minus_yuan.setVisibility(View.GONE);
        } else {
            // Example: num 2, price "299", surcharge "150" gives total 748 here. The label then
            // reads 含单房差￥150.
            total = num * Double.valueOf(prices) + Double.valueOf(singleRoomPrice);
            if (total - couponPrice <= 0) {
                couponPrice = 0.0;
            }
            if (Double.valueOf(singleRoomPrice) > 0) {
                room_minus_yuan.setText("含单房差￥" + singleRoomPrice);
                room_minus_yuan.setVisibility(View.VISIBLE);
            } else {
                room_minus_yuan.setVisibility(View.GONE);
            }

        }
        // total is then overwritten with only the product part, 598 in the example, so the order
        // receives the price and the surcharge as separate values.
        yuan = num * Double.valueOf(prices);
        singlePrice = Double.valueOf(singleRoomPrice);
        setTotal(yuan);
        setSinglecurrent(singlePrice);

        // 总价格  产品价格+单房差-优惠券折扣
        double currentTotal = num * Double.valueOf(prices) + Double.valueOf(singleRoomPrice) - couponPrice;
        LogMgr.d("currentTotal==" + currentTotal);
        // 得到总价格
        mTvTotalMoney.setText(DealCommonUtil.formatPrice(currentTotal));
    }

    /**
     * Reads the product's excl_discount string; an empty value or one that fails to parse gives 0.
     * The num argument is not used.
     */
    private Double getAppDiscount(Product product, int num) {
        Double appDiscount = 0.0D;
        try {
            LogMgr.d("getExcl_discount:" + product.getExcl_discount());
            if (TextUtil.isNotEmpty(product.getExcl_discount())) {
                appDiscount = Double.parseDouble(product.getExcl_discount());
            }
        } catch (Exception e) {
            appDiscount = 0.0D;
        }

        return appDiscount;

    }

    private void updateCoupon(double total) {
        mTvTotalMoney.setText(DealCommonUtil.formatPrice(total));

    }

    /**
     * Only stores the values; dealId is used by the next frame refresh, and the view is redrawn in
     * onResume when needRefresh is true.
     */
    public void invalidateDealProductValue(String dealId, DealProduct dealProduct, boolean needRefresh) {
        this.dealId = dealId;
        mDealProduct = dealProduct;
        this.needRefresh = needRefresh;
    }

    /**
     * 获取出发日期
     */
    private void executeGetDepartureDate(String cid) {
        // Any earlier date request is aborted so that only the latest product's dates reach the
        // calendar.
        if (isHttpTaskRunning(HT_WHAT_GET_DEPARTURE_DATA)) {
            abortHttpTask(HT_WHAT_GET_DEPARTURE_DATA);
        }

        executeHttpTask(HT_WHAT_GET_DEPARTURE_DATA, DealHtpUtil.getDepartureDate(cid),
                new QyerJsonListener<List<DepartureDate>>(DepartureDate.class) {
                    @Override
                    public void onTaskPre() {
                        super.onTaskPre();
                        mProductWidge.showDepartDateLoading();
                        try {
                            // 滚动到日历位置
                            if (!isFirstUpdate && mProductWidge != null) {
                                // Posted so the heights are read after layout; the scroll target
                                // is the combined height of the panic-buying list, the product
                                // list and the calendar area.
                                mSvProductViewDiv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mSvProductViewDiv.smoothScrollTo(0,
                                                mProductWidge.mLlvSecondKillProduct.getHeight()
                                                        + mProductWidge.mLlvProduct.getHeight()
                                                        + mProductWidge.llCalendarsDiv.getHeight());
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onTaskResult(List<DepartureDate> result) {
                        mProductWidge.goneDepartDateLoading();
                        // An empty result shows a toast and hides the calendar; otherwise the
                        // widget builds the calendar from the dates.
                        if (result.isEmpty() || mProductWidge == null) {
                            ToastUtil.showToast(R.string.toast_no_category);
                            mProductWidge.llCalendarsDiv.setVisibility(View.GONE);
                        } else {
                            try {
                                mProductWidge.setCalendarLayout(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onTaskFailed(int failedCode, String msg) {
                        // On failure the loading state is cleared and the calendar is left as it
                        // was.
                        mProductWidge.goneDepartDateLoading();
                        ToastUtil.showToast(R.string.toast_no_category);
                    }
                });
    }

    /**
     * 点击下一步操作
     */
    public void submitProductInfo() {

        // isSingleWifi starts false and is set only when the selected product's is_wifi_single_day
        // value is "1". It decides whether the quantity is copied and which next-step screen
        // opens.
        boolean isSingleWifi = false;
        SubmitOrderInfo orderProducts = new SubmitOrderInfo();
        if (mProductWidge != null) {
            SubmitLastminute product = new SubmitLastminute();
            // Only a non-null but empty ordinary-product adapter is treated as having nothing to
            // choose; a null adapter goes on to the date check.
            if (mProductWidge.getProductAdapter() != null && mProductWidge.getProductAdapter().isEmpty()) {
                showToast(R.string.toast_choose_product_type);
            } else {
                String date = mProductWidge.getDepartureDateTxt();
                // A visible date area with no chosen date blocks the order.
                if (mProductWidge.getDateDivIsShown() && TextUtils.isEmpty(date)) {
                    showToast(R.string.toast_select_departure_date);
                } else {
                    if (mProductSelected != null) {
                        // For single-day WiFi the widget fills the pick-up and return dates into
                        // the order it returns, which replaces orderProducts.
                        if (TextUtil.isNotEmpty(mProductSelected.getIs_wifi_single_day())
                                && mProductSelected.getIs_wifi_single_day().toString().equals("1")) {
                            orderProducts = mProductWidge.setWifiDate(orderProducts);
                            isSingleWifi = true;
                        }
                        orderProducts.setCid(mProductSelected.getCid());
                        product.setProductType(mProductSelected.getTitle());
                        product.setProductPrice(mProductSelected.getProduct_price());
                        product.setCategoryTitle(mProductSelected.getTitle());
                        product.setCid(mProductSelected.getCid());

                        // The total is parsed back from the label text, so that label must hold a
                        // plain number. A zero WiFi total means no days were picked yet, hence the
                        // WiFi-specific message.
                        if (isSingleWifi && Double.parseDouble(mTvTotalMoney.getText().toString()) <= 0) {
                            showToast("请选择WIFI取还时间");
                            return;
                        }

                        // A zero or negative total for any product blocks the order.
                        if (Double.parseDouble(mTvTotalMoney.getText().toString()) <= 0) {
                            showToast("请选择可购买的产品套餐");
                            return;
                        }

                        if (mProductWidge != null) {

                            // When a date was picked, the category's cid, price and departure date
                            // replace the product's cid and price set just above.
                            if (mProductWidge.getDateDivIsShown()) {
                                if (productCategory != null) {
                                    orderProducts.setCid(productCategory.getCid());
                                    product.setCid(productCategory.getCid());
                                    product.setProductPrice(productCategory.getPrice());
                                    product.setDepartTime(date);
                                }
                            }

                        }

                        // WiFi orders carry dates instead of a quantity, so the buy count is
                        // copied only for other products.
                        if (!isSingleWifi) {
                            orderProducts.setNum(mProductWidge.getBuyNum());
                        }
                        orderProducts.setRoomNum(mProductWidge.getRoomNum());
                        // The order price is the exact text shown to the user, which already
                        // includes the single-room surcharge.
                        orderProducts.setPrice(mTvTotalMoney.getText().toString());

                        if (mDealProduct != null) {

                            product.setId(mDealProduct.getId());
                            product.setLastminutePrice(mDealProduct.getPrice());
                            product.setTitle(mDealProduct.getTitle());
                            // Product-only total, app discount and surcharge come from the last
                            // recalculation, so they match the label only if no update returned
                            // early since then.
                            product.setProductTotalPrice(getTotal());
                            product.setDisAppCountPrice(appDiscount);
                            product.setSingleRoomPrice(getSinglecurrent());
                            
                            // Buyer contact fields are copied from the deal so the next step can
                            // show them already filled in.
                            OrderContacts userinfo = new OrderContacts();
                            userinfo.setEmail(mDealProduct.getBuyerinfo_email());
                            userinfo.setWeixin_id(mDealProduct.getBuyerinfo_weixin_id());
                            userinfo.setPhone(mDealProduct.getBuyerinfo_phone());
                            userinfo.setName(mDealProduct.getBuyerinfo_name());
                            orderProducts.setUserInfo(userinfo);
                        }
                        orderProducts.setLastminute(product);

                        submitOrder(orderProducts, isSingleWifi);
                    } else {
                        showToast("请选择可购买的产品套餐");
                    }

                }
            }
        }

    }

    private void setWidgetListener() {
        mProductWidge.setOnProductClick(new OnProductClick() {

            @Override
            public void onClickProduct(Product data, boolean isSingleWifi, boolean isFirst) {
                // Ordinary clicks pass on the widget's isFirst flag so the first automatic
                // selection does not scroll; panic-buying clicks always allow the scroll.
                isFirstUpdate = isFirst;
                updateSelected(data, 0, isSingleWifi);
            }

            @Override
            public void onClickKillProduct(Product data, boolean isSingleWifi) {
                isFirstUpdate = false;
                updateSelected(data, 1, isSingleWifi);
            }

            @Override
            public void onClickDate() {
                // Re-requests dates for the current product, but only when one is selected and the
                // widget needs a date.
                if (mProductWidge != null && mProductSelected != null && mProductWidge.isNeedSelectDate()) {
                    executeGetDepartureDate(mProductSelected.getId());
                }
            }

            @Override
            public void onClickMinus(int buyNum, Product data, boolean isNeedSelectDate) {
                getTotalByNum(buyNum, data, isNeedSelectDate);
            }

            @Override
            public void onClickPlus(int buyNum, Product data, boolean isNeedSelectDate) {
                getTotalByNum(buyNum, data, isNeedSelectDate);
            }

            @Override
            public void onClickRoomMinus(int buyNum, Product data, boolean isNeedSelectDate) {
                updataRoomSinglePrice(buyNum, data, isNeedSelectDate);
            }

            @Override
            public void onClickRoomPlus(int buyNum, Product data, boolean isNeedSelectDate) {
                updataRoomSinglePrice(buyNum, data, isNeedSelectDate);
            }

            @Override
            public void updateDepartDate(ProductCategoryIntentData Category) {
                // Choosing a date stores its category and recomputes the total for one unit at the
                // category price.
                productCategory = Category;
                setTotalMoney(1, productCategory.getPrice(), false);
            }

            @Override
            public void updateWifiPrice(Product data, int day) {
                // For single-day WiFi the number of days acts as the quantity, at the product's
                // unit price.
                setTotalMoney(day, data.getProduct_price() + "", false);
            }
        });
    }

    /**
     * Starts the frame's load, which builds its request from dealId, so invalidateDealProductValue
     * should have set dealId first.
     */
    public void executeDataRefresh() {
        executeFrameRefresh();
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // The request is built from the current dealId and parsed into a DealProduct.
        return new HttpFrameParams(DealHtpUtil.getDealProdcut(dealId), DealProduct.class);
    }

    @Override
    protected boolean invalidateContent(DealProduct result) {
        // A null result leaves the current view unchanged.
        if (result != null) {
            mDealProduct = result;

            mTvTitle.setText(mDealProduct.getTitle());
            mTvPrice.setText(QaTextUtil.getPriceSpanedWithAbsColorSize(mDealProduct.getPrice()));

            mProductWidge.invalidate(mDealProduct.getProducts(), mDealProduct.getPanic_buying_products(), mDealProduct.getBook_notice(), mDealProduct.getBook_notice_days()
                    .toString());
        }
        // Returns true whether or not the result was null.
        return true;
    }
}
