/*
 * Runs the order-entry screen for one deal. It loads the deal's products over HTTP, shows them in
 * a product widget and a contacts widget, and works out the payable amount again whenever the
 * product, quantity, room count, departure date or coupon changes. It then checks the form and
 * submits the order before opening the payment screen. The price methods share state: the chosen
 * product, its type, the date-bound category, the coupon, and the stored base and single-room
 * amounts. They read mDealProduct, so they depend on invalidateContent having run first. The
 * traveler lists are static and outlive a single screen instance.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.bean.deal.CouponInfo;
import com.torbelio.android.jinnang.bean.deal.DealProduct;
import com.torbelio.android.jinnang.bean.deal.OrderContacts;
import com.torbelio.android.jinnang.bean.deal.OrderInfoOrderform;
import com.torbelio.android.jinnang.bean.deal.Product;
import com.torbelio.android.jinnang.bean.deal.ProductCategoryIntentData;
import com.torbelio.android.jinnang.bean.deal.SubmitOrderInfo;
import com.torbelio.android.jinnang.bean.deal.TravelersList;
import com.torbelio.android.hotel.bean.user.TravellerBean;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.utils.DealCommonUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.jinnang.window.dialog.QaTextProgressDialog;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The DealProduct type argument is the result type of the frame load; the parsed deal arrives in
 * invalidateContent.
 */
public class OrderInfoActivity extends QaHttpFrameVActivity<DealProduct> {
    /**
     * Identifies the order-submit request passed to executeHttpTask.
     */
    private final int HTTPTASK_WHAT_SUBMIT_ORDER   = 0x01;
    /**
     * The three request codes chain to 0, 1 and 2, so onActivityResult can tell the date, traveler
     * and coupon results apart.
     */
    public static  int REQ_DEPARTURE_DATE          = 0x00;                                          // 发团日期选择
    public static  int REQ_TRAVEL_DATA             = REQ_DEPARTURE_DATE + 1;                        // 出行人列表
    public static  int REQ_COUPON_DATA             = REQ_TRAVEL_DATA + 1;                        // 优惠券
    /**
     * Static, and initData never resets it, so the chosen traveler list carries over to later
     * openings of this screen until a traveler result replaces it.
     */
    public static  TravelersList travelersList     = new TravelersList();
    /**
     * Recreated empty in initData on each screen, then grows as travelers added on the traveler
     * screen are merged in.
     */
    public static  TravelersList travelersListAdd;

    private FrameLayout                   floatingLayer;
    private ScrollView                    mSvProductViewDiv;
    private LinearLayout                  llTraLayoutFloating;                                       // 浮层出行人列表
    private LinearLayout                  llDepartFloating;                                       // 浮空日期选择
    private String                        dealId;
    private DealProduct                   mDealProduct;
    private ImageView                     leftImage;
    private Button                        mBtnSubmit;
    private TextView                      title;
    private AsyncImageView                mAivPic;
    private TextView                      mTvTitle;
    private TextView                      mTvPrice;
    private TextView                      mTvTotalMoney;                                           // 实付价格
    private OrderInfoProductWidget        mProductWidge;
    private OrderInfoContactsWidget       mContactsWidget;
    private Product                       mProductSelected;                                        // 普通产品
    private ProductCategoryIntentData     productCategory;                                         // 发团日期绑定的产品对象
    private CouponInfo                    couponInfo;                                              //优惠券信息
    /**
     * Deducted from the displayed total; the product, quantity and room handlers reset it to zero,
     * so any such change drops an applied coupon.
     */
    private Double                        couponPrice                  = 0.00;                     //优惠券金额
    private QaTextProgressDialog          mQaTextProgressDialog;
    /**
     * 0 means a regular product and 1 means a panic-buying product picked from the widget; -1
     * means nothing picked yet. It decides which product list and index setTotalMoney reads.
     */
    private int                           type                         = -1;//0表示选择的普通产品
    private TextView                      room_minus_yuan;
    /**
     * Holds quantity times unit price, without the single-room supplement or coupon; singlecurrent
     * holds the supplement. Their sum is the pre-coupon amount used for coupons.
     */
    double                               total                        = 0;
    double                               singlecurrent                = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deal_order_info);
        // Starts the frame load of the deal; the request comes from getHttpParamsOnFrameExecute.
        executeFrameRefresh();
    }

    @Override
    protected void initData() {
        // Read under the same "dealId" key that startActivity writes.
        dealId = getIntent().getStringExtra("dealId");
        // Only the added-travelers list is reset here; the static travelersList keeps its previous
        // contents.
        travelersListAdd = new TravelersList();
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.select_product);
    }

    @Override
    protected void initContentView() {
        mAivPic = (AsyncImageView) findViewById(R.id.iv_order_product);
        mTvTitle = (TextView) findViewById(R.id.tv_p_title);
        mTvPrice = (TextView) findViewById(R.id.tv_p_money);
        room_minus_yuan = (TextView) findViewById(R.id.room_minus_yuan);
        mSvProductViewDiv = (ScrollView) findViewById(R.id.svProductViewDiv);
        // The product widget is added before the contacts widget, which fixes their vertical order
        // in this container.
        final LinearLayout ll = (LinearLayout) findViewById(R.id.productView);
        mProductWidge = new OrderInfoProductWidget(this);
        mProductWidge.setOnProductClick(new OrderInfoProductWidget.OnProductClick() {
            @Override
            public void onClickProduct(Product data) {
                // Regular picks pass type 0 and panic-buying picks pass type 1; updateSelected
                // recomputes for a quantity of 1.
                updateSelected(data, 0);
            }

            @Override
            public void onClickKillProduct(Product data) {
                updateSelected(data, 1);
            }

            @Override
            public void onClickDate() {
                // The date picker opens only once a product is chosen, because it needs that
                // product's id.
                if (mProductSelected != null) {
                    startDepartureDateSelectActivity(mProductSelected.getId());
                }
            }

            @Override
            public void onClickMinus(int buyNum, Product data, boolean isNeedSelectDate) {
                // Minus and plus both hand the widget's new buy count to getTotalByNum.
                getTotalByNum(buyNum, data, isNeedSelectDate);
            }

            @Override
            public void onClickPlus(int buyNum, Product data, boolean isNeedSelectDate) {
                getTotalByNum(buyNum, data, isNeedSelectDate);
            }

            @Override
            public void onClickRoomMinus(int buyNum, Product data, boolean isNeedSelectDate) {
                // Room changes take the supplement total from the widget itself rather than
                // working it out from room type and price.
                updataRoomSinglePrice(buyNum, data, isNeedSelectDate);
            }

            @Override
            public void onClickRoomPlus(int buyNum, Product data, boolean isNeedSelectDate) {
                updataRoomSinglePrice(buyNum, data, isNeedSelectDate);
            }
        });

        mContactsWidget = new OrderInfoContactsWidget(this);
        ll.addView(mProductWidge.getContentView());
        ll.addView(mContactsWidget.getContentView());

        mContactsWidget.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {
            @Override
            public void onWidgetViewClick(View v) {
                // Clicks inside the contacts widget are dispatched by view id in
                // callbackOnOrderBuyBtnClick.
                callbackOnOrderBuyBtnClick(v);
            }
        });
        mTvTotalMoney = (TextView) findViewById(R.id.tv_money);
        mBtnSubmit = (Button) findViewById(R.id.bt_order_submit);
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrderToOrderPayInfoActivity();
            }
        });
    }

    private void callbackOnOrderBuyBtnClick(View view) {
        // The chosen traveler ids, the count already added and the buy count go to the traveler
        // screen; its answer comes back under REQ_TRAVEL_DATA.
        if (view.getId() == R.id.add_travel) {// 出行人选择
            TravelListActivity.startTravelListActivityForResult(this, REQ_TRAVEL_DATA, mContactsWidget.getUserIdList(), mContactsWidget.getAddListNum(), mProductWidge.getBuyNum());
        } else if (view.getId() == R.id.ivCouponRight || view.getId() == R.id.tvCoupon) {// 优惠券
            startCouponActivity();
        } else if (view.getId() == R.id.deleteCoupon) { //删除优惠券
            // Clearing a coupon asks for confirmation first; the dialog's button does the reset.
            showCouponDelDialog();
        }
    }

    /**
     * 点击立即提交订单
     */
    private void submitOrderToOrderPayInfoActivity() {
        // This blocks only when the adapter exists and is empty. A null adapter falls through, and
        // a missing product is caught later when getSubmitOrderInfo returns null.
        if ((mProductWidge.getProductAdapter() != null && mProductWidge.getProductAdapter().isEmpty())) {
            showToast(R.string.toast_choose_product_type);
        } else {
            String date = mProductWidge.getDepartureDateTxt();
            boolean isChecked =  mContactsWidget.getIsQyerChecked();
            String name = mContactsWidget.getNameTxt();
            String phone =  mContactsWidget.getPhoneTxt();
            // Phone and email format results are worked out up front but only consulted after
            // their emptiness checks pass.
            boolean isphone = TextUtil.isMobile(phone);
            String email =  mContactsWidget.getEmailTxt();
            boolean iserrormail = TextUtil.checkMailFormat(email);
            String comment = mContactsWidget.getComment();
            // A departure date is required only while the widget shows the date row.
            if (mProductWidge.getDateDivIsShown() && TextUtils.isEmpty(date)) {
                showToast(R.string.select_departure_date);
            } else {
                // When traveler info is shown, the number of selected travelers must reach the buy
                // count: buying 3 with 2 selected shows toast_travel_error and stops.
                if (mContactsWidget.getIdShowTravelInfo()) {// 是否显示出行人信息
                    if (CollectionUtil.isEmpty(mContactsWidget.getAllSelect())) {
                        showToast(R.string.toast_select_travel);
                        return;
                    } else if (mContactsWidget.getAllSelect().size() < mProductWidge.getBuyNum()) {
                        showToast(R.string.toast_travel_error);
                        return;
                    }
                }
                // Checks run in a fixed order, and only the first failure shows its toast; nothing
                // is submitted until every check passes.
                if (!isChecked) {//确认预订检查
                    showToast(R.string.toast_pay_check_ok);
                } else if (TextUtils.isEmpty(name)) {//姓名检查
                    showToast(R.string.toast_input_name);
                } else if (TextUtils.isEmpty(phone)) { //手机号码检查
                    showToast(R.string.toast_input_phone);
                } else if (!isphone) {
                    showToast(R.string.toast_phone_error);
                } else if (TextUtils.isEmpty(email)) { //邮箱检查
                    showToast(R.string.toast_input_email);
                } else if (!iserrormail) {
                    showToast(R.string.toast_email_error);
                } else {
                    // 开始提交订单
                    OrderContacts userinfo = new OrderContacts();
                    userinfo.setEmail(email);
                    userinfo.setWeixin_id(mContactsWidget.getWeixinText());
                    userinfo.setPhone(phone);
                    userinfo.setName(name);
                    userinfo.setComment(comment);
                    // The email, phone and name passed here were all checked non-empty above, and
                    // the phone and email formats checked too.
                    submitOrder(getSubmitOrderInfo(userinfo));
                }
            }
        }
    }

    /**
     * Created lazily once and reused for later submits; it is not cancelable, so the user cannot
     * dismiss it while the request runs.
     */
    private void initProgressDialog() {
        if (mQaTextProgressDialog == null) {
            mQaTextProgressDialog = new QaTextProgressDialog(this);
            mQaTextProgressDialog.setContentText(R.string.order_logining);
            mQaTextProgressDialog.setCancelable(false);
        }
    }

    private void cancelDialog() {
        // Skips the cancel when the activity is finishing or the dialog was never shown.
        if (!isFinishing() && mQaTextProgressDialog != null && mQaTextProgressDialog.isShowing()) {
            mQaTextProgressDialog.cancel();
        }
    }

    /**
     * Returns null and shows a toast when no product is chosen; otherwise it fills the request
     * from the widgets.
     */
    private SubmitOrderInfo getSubmitOrderInfo(OrderContacts userinfo) {
        SubmitOrderInfo orderProducts = new SubmitOrderInfo();
        if (mProductSelected != null) {
            orderProducts.setCid(mProductSelected.getCid());
            // The date-bound category's cid replaces the product's cid when the date row is shown
            // and a date has been picked.
            if (mProductWidge.getDateDivIsShown() && productCategory != null) {
                orderProducts.setCid(productCategory.getCid());//产品Id
            }
            if (couponInfo != null && couponInfo.getId() != null) {
                orderProducts.setCoupon_id(couponInfo.getId());//优惠券Id
            }
            orderProducts.setNum(mProductWidge.getBuyNum());//人数
            orderProducts.setRoomNum(mProductWidge.getRoomNum());
            // The price sent is the formatted text on screen, so it already reflects the
            // single-room supplement and any coupon deduction.
            orderProducts.setPrice(mTvTotalMoney.getText().toString());
            orderProducts.setUserInfo(userinfo);
            if (mContactsWidget.getIdShowTravelInfo() && mContactsWidget != null) {
                orderProducts.setAllSelect(mContactsWidget.getAllSelect());//出行人
            }
        } else {
            showToast("请选择可购买的产品套餐");
            orderProducts = null;
        }
        return orderProducts;
    }

    private void submitOrder(final SubmitOrderInfo submitOrderInfo) {
        // Network state is checked before the null order, so an offline user sees the network
        // toast even without a product.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
        } else if (submitOrderInfo == null) {
            showToast("请选择可购买的产品套餐");
        } else {
            executeHttpTask(HTTPTASK_WHAT_SUBMIT_ORDER, DealHtpUtil.getSubmitOrder(submitOrderInfo), new QyerJsonListener<OrderInfoOrderform>(OrderInfoOrderform.class) {
                @Override
                public void onTaskPre() {
                    // The progress dialog is shown only while the activity is still alive.
                    if (!isFinishing()) {
                        initProgressDialog();
                        mQaTextProgressDialog.show();
                    }
                }

                @Override
                public void onTaskResult(OrderInfoOrderform result) { // 跳转到订单支付页
                    cancelDialog();
                    ToastUtil.showToast("提交成功");
                    // On success the payment screen opens with the new order id.
                    startOrderPayTypeActivity(result.getId(), mDealProduct.getPic());
                }

                @Override
                public void onTaskFailed(int failedCode, final String msg) {
                    cancelDialog();
                    // A blank or whitespace-only server message falls back to the default failure
                    // text.
                    if (TextUtil.isEmptyTrim(msg)) {
                        ToastUtil.showToast(R.string.toast_submit_order_failed);
                    } else {
                        ToastUtil.showToast(msg);
                    }
                }
            });

        }
    }

    private void updateSelected(Product data, int type) {
        // A new pick drops the date category and coupon, because both belong to the previous
        // product.
        this.type = type;
        mProductSelected = data;
        productCategory = null; //普通产品
        couponInfo = null;//优惠券信息
        couponPrice = 0.00;//优惠券金额
        // Zero stock only warns; the product stays selected and is still priced.
        if (data.getStock() == 0) {
            showToast(R.string.toast_choose_other_product_type);
        }
        // Prices the new product at quantity 1 with its own product price.
        setTotalMoney(1, data.getProduct_price(), false);
    }

    /**
     * @param buyNum 单房差数值
     */
    private void updataRoomSinglePrice(int buyNum, Product data, boolean isNeedSelectDate) {
        couponInfo = null;//优惠券信息
        couponPrice = 0.00;//优惠券金额
        String prices;
        // The selected product's price is used only while the adapter for the current type has
        // entries; otherwise the deal's headline price is used.
        if (mProductWidge.getProductAdapter() != null && !mProductWidge.getProductAdapter().isEmpty() && type == 0) {
            prices = data.getProduct_price();
        } else if (mProductWidge.getmKillAdapter() != null && !mProductWidge.getmKillAdapter().isEmpty() && type == 1) {
            prices = data.getProduct_price();
        } else {
            prices = mDealProduct.getPrice();
        }

        // Date-based products need a chosen date; without one the method returns and leaves the
        // previous totals on screen. A chosen category's price overrides the product price.
        if (isNeedSelectDate) {
            if (TextUtils.isEmpty(mProductWidge.getDepartureDateTxt())) {
                showToast(R.string.select_departure_date);
                return;
            } else if (productCategory != null) {
                prices = productCategory.getPrice();
            }
        }

        // Double.parseDouble throws NumberFormatException if the price text is not numeric.
        Double total = mProductWidge.getBuyNum() * Double.parseDouble(prices);
        Double singlePrice = 0.00;
        singlePrice = mProductWidge.getTotalRoomSinglePrice();
        setTotal(total);
        setSinglecurrent(singlePrice);
        double currentTotal = total + singlePrice - couponPrice;
        // Always tells the widget a supplement line applies here, unlike setTotalMoney, which
        // passes whether one exists.
        mContactsWidget.invalidatePrice("" + DealCommonUtil.formatPrice(total), "" + DealCommonUtil.formatPrice(singlePrice), true);
        mContactsWidget.invalidateCouponPrice("" + DealCommonUtil.formatPrice(couponPrice), 0.00);
        mTvTotalMoney.setText(DealCommonUtil.formatPrice(currentTotal));

        // Every branch leaves the supplement label hidden; only its text is updated.
        if (!TextUtil.isEmpty(mProductWidge.getTotalRoomSinglePrice() + "")) {
            if (Double.valueOf(mProductWidge.getTotalRoomSinglePrice()) > 0) {
                room_minus_yuan.setText("含单房差￥" + DealCommonUtil.formatPrice(mProductWidge.getTotalRoomSinglePrice()));
                room_minus_yuan.setVisibility(View.GONE);
            } else {
                room_minus_yuan.setVisibility(View.GONE);
            }
        } else {
            room_minus_yuan.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the unit price the same way as updataRoomSinglePrice, then leaves the supplement and
     * display to setTotalMoney.
     */
    private void getTotalByNum(int num, Product data, boolean isNeedSelectDate) {
        String prices;
        if (mProductWidge.getProductAdapter() != null && !mProductWidge.getProductAdapter().isEmpty() && type == 0) {
            prices = data.getProduct_price();
        } else if (mProductWidge.getmKillAdapter() != null && !mProductWidge.getmKillAdapter().isEmpty() && type == 1) {
            prices = data.getProduct_price();
        } else {
            prices = mDealProduct.getPrice();
        }
        if (isNeedSelectDate) {
            if (TextUtils.isEmpty(mProductWidge.getDepartureDateTxt())) {
                showToast(R.string.select_departure_date);
                return;
            } else if (productCategory != null) {
                prices = productCategory.getPrice();
            }
        }
        setTotalMoney(num, prices, false);
    }

    public void setTotal(double total) {
        this.total = total;
    }

    /**
     * getTotal plus getSinglecurrent is the pre-coupon amount used when opening the coupon list
     * and when clearing a coupon.
     */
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
     * Works out the single-room supplement for num buyers, stores the base amount and supplement,
     * and refreshes both price lines and the total. Any coupon is dropped at the start.
     */
    private void setTotalMoney(int num, String prices, boolean init) {
        total = 0;
        String singleRoomPrice = "0";
        couponInfo = null;
        couponPrice = 0.00;
        if (init) {
            total = 0;
            productCategory = null;
        } else if(mProductWidge.mProductSelectIndex==-1&&mProductWidge.mKillProductIndex==-1||mProductWidge.isNeedSelectDate()){
            // In that branch a supplement comes only from the chosen date category, and only when
            // a product is selected and a date is needed.
            if((mProductWidge.mProductSelectIndex!=-1||mProductWidge.mKillProductIndex!=-1)&&mProductWidge.isNeedSelectDate()&&productCategory!=null){
                singleRoomPrice = DealCommonUtil.getSingleRoomPrice(productCategory.getRoom_type(), "" + num, productCategory.getRoom_price());
            }
        }else {
            if (type == 0) {
                // Type 0 indexes the regular product list with mProductSelectIndex; otherwise the
                // panic-buying list is indexed with mKillProductIndex.
                singleRoomPrice = DealCommonUtil.getSingleRoomPrice(mDealProduct.getProducts().get(mProductWidge.mProductSelectIndex).getRoom_type(), "" + num, mDealProduct.getProducts().get(mProductWidge.mProductSelectIndex).getRoom_price());
            } else {
                singleRoomPrice = DealCommonUtil.getSingleRoomPrice(mDealProduct.getPanic_buying_products().get(mProductWidge.mKillProductIndex).getRoom_type(), "" + num, mDealProduct.getPanic_buying_products().get(mProductWidge.mKillProductIndex).getRoom_price());
            }
        }
        boolean isSingle = false;
        Double singlePrice = 0.00;
        Double price = 0.00;
        // Missing price text or a zero count forces the unit price to "0", so only the supplement
        // can remain in the total.
        if (!TextUtils.isEmpty(prices) && (num != 0) && !TextUtil.isEmpty(singleRoomPrice)) {
            // Example: num 2, prices "1200" and singleRoomPrice "300" give 2 × 1200 + 300 = 2700.
            total = num * (Double.valueOf(prices)) + (Double.valueOf(singleRoomPrice));
            if (total - couponPrice <= 0) {
                couponInfo = null;
                couponPrice = 0.00;
            }
            if (Double.valueOf(singleRoomPrice) > 0) {
                room_minus_yuan.setText("含单房差￥" + singleRoomPrice);
                room_minus_yuan.setVisibility(View.GONE);
                isSingle = true;
            } else {
                room_minus_yuan.setVisibility(View.GONE);
                isSingle = false;
            }
        } else {
            prices = "0";
            room_minus_yuan.setVisibility(View.GONE);
        }
        // The stored base excludes the supplement, which is stored separately; the displayed total
        // is their sum minus couponPrice.
        price = num * (Double.valueOf(prices));
        singlePrice = (Double.valueOf(singleRoomPrice));
        setTotal(price);
        setSinglecurrent(singlePrice);
        double currentTotal = num * (Double.valueOf(prices)) + (Double.valueOf(singleRoomPrice)) - couponPrice;
        // isSingle tells the contacts widget whether a positive supplement exists.
        mContactsWidget.invalidatePrice("" + DealCommonUtil.formatPrice(price), "" + DealCommonUtil.formatPrice(singlePrice), isSingle);
        mContactsWidget.invalidateCouponPrice("" + DealCommonUtil.formatPrice(couponPrice), 0.00);
        LogMgr.d("currentTotal==" + currentTotal);
        mTvTotalMoney.setText(DealCommonUtil.formatPrice(currentTotal));
    }

    /**
     * Shows the raw couponPrice string, not formatPrice, next to the caller's already worked-out
     * total.
     */
    private void updateCoupon(double total) {
        mContactsWidget.invalidateCouponPrice("" + couponPrice, 0.00);
        mTvTotalMoney.setText(DealCommonUtil.formatPrice(total));
    }

    private void invalidateDealProductValue() {
        // Fills the header with the deal's image, title and headline price.
        mAivPic.setAsyncCacheScaleImageByLp(mDealProduct.getPic(), R.drawable.layer_bg_cover_def_60);
        mTvTitle.setText(mDealProduct.getTitle());
        mTvPrice.setText(QaTextUtil.getPriceSpaned(mDealProduct.getPrice()));
    }

    private void startCouponActivity() {
        // A coupon can be picked only after a product and, where needed, a date have been chosen.
        if ((mProductWidge.getProductAdapter() != null && mProductWidge.getProductAdapter().isEmpty()) || mProductSelected == null) {
            showToast(R.string.toast_choose_product_type);
        } else {
            String date = mProductWidge.getDepartureDateTxt();
            if ((mProductWidge.getDateDivIsShown() && TextUtils.isEmpty(date))) {
                showToast(R.string.select_departure_date);
            } else {
                // The cid is chosen the same way as in getSubmitOrderInfo, so the coupon list
                // matches the product to be ordered.
                String cid = "";
                if (mProductSelected != null) {
                    cid = mProductSelected.getCid();
                }
                if (mProductWidge.getDateDivIsShown() && productCategory != null) {
                    cid = productCategory.getCid();//产品Id
                }
                // Passes the current coupon id, or "" when there is none, and the pre-coupon
                // amount of base plus supplement; the choice returns under REQ_COUPON_DATA.
                CouponAvaliableListActivity.startActivity(this, cid, couponInfo != null ? couponInfo.getId() : ""
                        , DealCommonUtil.formatPrice(getTotal() + getSinglecurrent()), REQ_COUPON_DATA);
            }
        }

    }

    private void showCouponDelDialog() {
        QaConfirmDialog dialog = QaDialogUtil.getConfirmDialog(this, R.string.coupon_confirm_unuse, new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                couponInfo = null;
                couponPrice = 0.00;
                // With the coupon cleared, the total goes back to base plus supplement.
                updateCoupon(getTotal() + getSinglecurrent() - couponPrice);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void startOrderPayTypeActivity(String orderId, String picUrl) {
        // The screen finishes after opening payment, so going back from payment skips this form.
        OrderToPayActivity.startActivity(this, orderId);
        finish();
    }

    public static void startActivity(Activity activity, String dealId) {
        // Entry point; initData reads the "dealId" extra written here.
        Intent intent = new Intent(activity, OrderInfoActivity.class);
        intent.putExtra("dealId", dealId);
        activity.startActivity(intent);
    }

    /**
     * 发团日期
     */
    private void startDepartureDateSelectActivity(String dealId) {
        Intent intent = ProductCalendarActivity.newInstance(this, dealId);
        // The chosen date comes back to onActivityResult under REQ_DEPARTURE_DATE.
        startActivityForResult(intent, REQ_DEPARTURE_DATE);
    }

    /**
     * 重置购买数据
     */
    private void resetBuyValues() {
        // Reads the category just set by the date result; the widget is reset from it, and the
        // total is then worked out at quantity 1 with the category's price.
        mProductWidge.invalidateInitBuyValues(productCategory);
        setTotalMoney(1, productCategory.getPrice(), false);
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // Requests the deal by dealId and parses the reply into DealProduct.
        return new HttpFrameParams(DealHtpUtil.getDealProdcut(dealId), DealProduct.class);
    }

    @Override
    protected boolean invalidateContent(DealProduct result) {
        // mDealProduct is stored first because the header and the price fallbacks read it.
        mDealProduct = result;
        invalidateDealProductValue();
        mProductWidge.invalidate(result.getProducts(), result.getPanic_buying_products(), result.getBook_notice());
        mContactsWidget.invalidate(result);
        // Posted so the scroll to the top runs after the newly filled widgets are laid out.
        mSvProductViewDiv.post(new Runnable() {
            @Override
            public void run() {
                mSvProductViewDiv.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        // True tells the frame the content was shown; a null result gives false.
        return result != null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored, so data is read only on RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_DEPARTURE_DATE) {//选择的日期
                productCategory = (ProductCategoryIntentData) data.getSerializableExtra("INTENT_EXTRA_DATE");
                resetBuyValues();
            } else if (requestCode == REQ_TRAVEL_DATA) {
                // With "add" set, newly added travelers are placed before those added earlier:
                // earlier [A] plus returned [B] gives [B, A]. Otherwise the returned list replaces
                // the static travelersList.
                boolean isAdd = data.getBooleanExtra("add", false);
                List<TravellerBean> list = new ArrayList<TravellerBean>();
                if (isAdd) {
                    //当前列表中的add用户
                    TravelersList travelList = (TravelersList) data.getSerializableExtra("TravelerListAdd");
                    if (travelList != null && travelList.getTravelers() != null && travelList.getTravelers().size() > 0) {
                        list.addAll(travelList.getTravelers());
                    }
                    if (travelersListAdd != null && travelersListAdd.getTravelers() != null && travelersListAdd.getTravelers().size() > 0) {
                        list.addAll(travelersListAdd.getTravelers());
                    }
                    travelersListAdd.setTravelers(list);

                } else {//列表
                    travelersList = (TravelersList) data.getSerializableExtra("TravelerList");
                }

                // Empty or missing lists are passed to the widget as null.
                mContactsWidget.setTravelData(travelersList != null && travelersList.getTravelers() != null && travelersList.getTravelers().size() > 0 ? travelersList.getTravelers() : null, travelersListAdd != null && travelersListAdd.getTravelers() != null && travelersListAdd.getTravelers().size() > 0 ? travelersListAdd.getTravelers() : null);
            } else if (requestCode == REQ_COUPON_DATA) {
                couponInfo = (CouponInfo) data.getSerializableExtra("ex_key_selected_coupon");
                // A coupon larger than the base amount, which excludes the supplement, is not
                // applied: a base of 100 with a 150 coupon resets couponPrice to 0 and shows the
                // coupon's rule name. Otherwise the display becomes base minus coupon plus
                // supplement.
                if (couponInfo != null && !TextUtil.isEmpty(couponInfo.getAmount())) {
                    couponPrice = Double.parseDouble(couponInfo.getAmount());
                    if ((getTotal() - couponPrice) < 0) {
                        couponPrice = 0.00;
                        ToastUtil.showToast(couponInfo.getRule_name() + "，请查看该优惠券的详细使用规则");
                    } else {
                        updateCoupon(getTotal() - couponPrice + getSinglecurrent());
                    }
                } else {
                    // A missing coupon or one with a blank amount clears the coupon state without
                    // touching the displayed total.
                    couponInfo = null;
                    couponPrice = 0.00;
                }

            }
        }
    }
}
