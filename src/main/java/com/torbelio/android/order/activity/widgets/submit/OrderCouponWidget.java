/*
 * Drives the order page's discount block, which has a coupon row, an available-coupon count and a
 * promo-code field with a use/cancel button. Picking a coupon, entering a code or cancelling one
 * never changes the views directly: each of these only posts an OrderPriceRefrshEvent on the
 * default EventBus through requestPriceWithCoupon. The views change when refreshCouponViews is
 * called with the discount style and amount. That method first sets mCurrentCouponStyle, and
 * refreshPromoCodeUI then reads this shared field to pick the field's hint. The constructor calls
 * initCoupons, which writes to the bound views, so binding in onCreateView must already have
 * happened by then.
 */
package com.torbelio.android.order.activity.widgets.submit;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixletro.utils.LayoutInflater;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.bean.coupon.CouponInfo;
import com.torbelio.android.order.dialog.base.QaBaseDialog;
import com.torbelio.android.order.dialog.base.QaTitleDialog;
import com.torbelio.android.order.dialog.utils.QaDialogBaseUtil;
import com.torbelio.android.order.event.OrderPriceRefrshEvent;
import com.torbelio.android.order.event.OrderUmengAgent;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.order.R;
import com.torbelio.order.R2;

import org.greenrobot.eventbus.EventBus;

public class OrderCouponWidget extends ExLayoutWidget {


    /**
     * Shows the count as "<n>张可用"; only setAvaliableCouponCount writes it.
     */
    @BindView(R2.id.tvCouponNum)
    TextView mTvCouponNum;

    /**
     * Holds "已抵扣<amount>元" only while a ticket coupon is applied; every other branch of
     * refreshCouponViews clears it.
     */
    @BindView(R2.id.tvUsedCouponPrice)
    TextView mTvUsedCouponPrice;

    /**
     * Takes focus in both promo-code states so that the code field does not take focus by itself.
     */
    @BindView(R2.id.tvCouponCodeLable)
    TextView mTvCouponCodeLable;

    @BindView(R2.id.etCouponCode)
    EditText mEtCouponCode;//优惠码输入框

    @BindView(R2.id.tvUseCouponCode)
    TextView mTvUseCouponCode;//使用优惠码 TextView

    /**
     * Built on the first tap of the cancel button and reused for later taps.
     */
    private QaTitleDialog                    mConFirmDialog;

    /**
     * 优惠码立减 和挖词码(appdiscount)
     */
    private boolean                          mIsAppDisCount = false;
    /**
     * These three values are sent as coupon_style in the price request and matched in
     * refreshCouponViews and refreshPromoCodeUI.
     */
    private final String                     COUPON_STYLE_COUPON      = "ticket";
    private final String                     COUPON_STYLE_PROMO       = "code";
    private final String                     COUPON_STYLE_APPDISCOUNT = "appdiscount";
    private int                              mAvaliableCouponCount;
    /**
     * Style of the discount now applied, or empty when none is applied. It drives the promo hint
     * and hasUsedCoupon.
     */
    private String                           mCurrentCouponStyle      = "";

    /**
     * The two status values refreshPromoCodeUI accepts; any other value leaves the promo views
     * untouched.
     */
    private final int COUPONCODE_STATUS_USABLE = 1; // 优惠码有效
    private final int COUPONCODE_STATUS_USED   = 2; // 优惠码已用

    public OrderCouponWidget(Activity activity, int couponCount, boolean isAppDisCount) {
        super(activity);
        initCoupons(couponCount, isAppDisCount);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View view = LayoutInflater.inflate(activity, R.layout.qyorder_view_order_coupon);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 选券返回后刷新可用数量，并按所选优惠券（“ticket”类型）重新请求价格；未选券则清空优惠重新请求
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent changes nothing. The count is updated for any result code, but the price
        // is re-requested only on RESULT_OK.
        if (requestCode == 1) { // 选券 Activity
            if (data != null) {
                setAvaliableCouponCount(data.getIntExtra("ex_key_available_coupon_count", 0));
                if (resultCode == Activity.RESULT_OK) {
                    CouponInfo selectedCouponInfo = (CouponInfo) data.getSerializableExtra("ex_key_selected_coupon");
                    if (selectedCouponInfo != null) {
                        // Example: a selected coupon with id "42" posts style "ticket", coupon
                        // "42". When nothing is selected, the empty style and coupon ask for a
                        // price with no discount.
                        requestPriceWithCoupon(COUPON_STYLE_COUPON, selectedCouponInfo.getId());
                    } else {
                        requestPriceWithCoupon("", "");
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Binding the content view again and unbinding it at once sets the five view fields to
        // null and removes the coupon row's click listener.
        ButterKnife.bind(this, getContentView()).unbind();
    }

    /**优惠券*/
    @OnClick(R2.id.rlUseCoupon)
    void goToCouponList(View view) {
        // The row tap is handed to the widget click listener held by the base class.
        callbackWidgetViewClickListener(view);
    }

    private void initCoupons(int couponCount, boolean isAppDisCount) {
        this.mIsAppDisCount = isAppDisCount;
        setAvaliableCouponCount(couponCount);
        ViewUtil.showView(getContentView());
        // With the app discount on, the style starts as appdiscount. So hasUsedCoupon is true
        // before any price arrives, and the hint warns that a code cancels the app discount.
        if (mIsAppDisCount) {
            mCurrentCouponStyle = COUPON_STYLE_APPDISCOUNT;
        }
        refreshPromoCodeUI(COUPONCODE_STATUS_USABLE, "");
    }

    /**
     * 请求价格，将使用的优惠券id 和style回传。
     *
     * @param coupon_style 优惠券走:ticket  优惠码走:code
     * @param coupon       优惠券就传 id 优惠码就传 code
     */
    public void requestPriceWithCoupon(String coupon_style, String coupon) {
        OrderPriceRefrshEvent eventPrice = new OrderPriceRefrshEvent();
        eventPrice.setCoupon_style(coupon_style);
        eventPrice.setCoupon(coupon);
        // Only posts the event; no view or field of this widget changes here.
        eventPrice.setFrom(0);
        EventBus.getDefault().post(eventPrice);
    }

    /**
     * 根据优惠类型更改pager中的优惠信息文字
     *
     * @param couponStyle   优惠类型
     * @param couponDispaly 固定文字：xxx元
     */
    public void refreshCouponViews(String couponStyle, String couponDispaly) {
        // An empty amount becomes "0" and takes the no-discount branch. Text that is not a number
        // makes Double.valueOf throw NumberFormatException.
        if (TextUtil.isEmpty(couponDispaly)) {
            couponDispaly = "0";
        }
        // Examples: ("ticket", "15") shows "已抵扣15元" and resets the code field. ("code", "15")
        // shows "已优惠15元" in the locked field. ("ticket", "0") goes to the else branch.
        if (Double.valueOf(couponDispaly) > 0) {
            switch (couponStyle) {
                case COUPON_STYLE_COUPON:
                    mCurrentCouponStyle = COUPON_STYLE_COUPON;
                    mTvUsedCouponPrice.setText("已抵扣" + couponDispaly + "元");
                    refreshPromoCodeUI(COUPONCODE_STATUS_USABLE, "");
                    break;
                case COUPON_STYLE_PROMO:
                    mCurrentCouponStyle = COUPON_STYLE_PROMO;
                    mTvUsedCouponPrice.setText("");
                    refreshPromoCodeUI(COUPONCODE_STATUS_USED, couponDispaly);
                    break;
                default:
                    // An unknown style with a positive amount keeps the previous style unless the
                    // app discount is on.
                    if (mIsAppDisCount) {
                        mCurrentCouponStyle = COUPON_STYLE_APPDISCOUNT;
                    }
                    mTvUsedCouponPrice.setText("");
                    refreshPromoCodeUI(COUPONCODE_STATUS_USABLE, "");
                    break;
            }
        } else {
            // A zero or negative amount falls back to appdiscount when that flag is set, otherwise
            // to no discount.
            if (mIsAppDisCount) {
                mCurrentCouponStyle = COUPON_STYLE_APPDISCOUNT;
            } else {
                mCurrentCouponStyle = "";
            }
            mTvUsedCouponPrice.setText("");
            refreshPromoCodeUI(COUPONCODE_STATUS_USABLE, "");
        }

    }

    /**
     * 刷新优惠码UI
     *
     * @param couponStatus 优惠码是否有效
     * @param dispalyCoupon 优惠码显示的优惠金额
     */
    private void refreshPromoCodeUI(int couponStatus, String dispalyCoupon) {
        switch (couponStatus) {
            case COUPONCODE_STATUS_USABLE:
                // The hint depends on mCurrentCouponStyle, so callers must set the style before
                // calling here, as refreshCouponViews does.
                switch (mCurrentCouponStyle) {
                    case COUPON_STYLE_COUPON:
                        mEtCouponCode.setHint("使用优惠码后，优惠券将自动取消");
                        break;
                    case COUPON_STYLE_APPDISCOUNT:
                        mEtCouponCode.setHint("使用优惠码后，APP立减将自动取消");
                        break;
                    default:
                        mEtCouponCode.setHint("请输入优惠码");
                        break;
                }
                // Clears any code the user typed.
                mEtCouponCode.setText("");
                mEtCouponCode.setTextColor(getColor(R.color.black_trans80));
                mTvUseCouponCode.setText("使用");
                // Hidden until the field gains focus; see the focus listener below.
                ViewUtil.goneView(mTvUseCouponCode);
                mTvUseCouponCode.setBackgroundColor(getColor(R.color.ql_deal_price_red));
                // Replaces any earlier listener, including the cancel action set by the used
                // state. An empty field shows a toast and sends no request.
                mTvUseCouponCode.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (TextUtil.isEmpty(mEtCouponCode.getText().toString())) {
                            ToastUtil.showToast(getActivity(), "优惠码不能为空");
                            return;
                        }
                        OrderUmengAgent.postUmentEvent(getActivity(), "fill_salescodeclick");
                        requestPriceWithCoupon(COUPON_STYLE_PROMO, mEtCouponCode.getText().toString());
                    }
                });
                mEtCouponCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            ViewUtil.showView(mTvUseCouponCode);
                        } else {
                            ViewUtil.goneView(mTvUseCouponCode);
                        }
                    }
                });
                // Returning false lets touches reach the field again, undoing the touch-blocking
                // listener set in the used state.
                mEtCouponCode.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return false;
                    }
                });
                //获取焦点，否则抵用券提示 edittext 立即获取焦点；
                mTvCouponCodeLable.setFocusableInTouchMode(true);
                mTvCouponCodeLable.requestFocus();
                break;
            case COUPONCODE_STATUS_USED:
                mEtCouponCode.setText("已优惠" + dispalyCoupon + "元");
                mEtCouponCode.setTextColor(getColor(R.color.ql_deal_price_red));
                mTvUseCouponCode.setBackgroundColor(getColor(R.color.black_trans40));
                mTvUseCouponCode.setText("取消");
                mTvUseCouponCode.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Created once. Its confirm click dismisses it and requests a price with
                        // an empty style and coupon, which drops the code.
                        if (mConFirmDialog == null) {
                            mConFirmDialog = QaDialogBaseUtil.getConfirmDialog(getActivity(), "是否取消使用优惠码？",
                                    new QaBaseDialog.OnViewClickListener() {
                                        @Override
                                        public void onViewClick(QaBaseDialog qaBaseDialog, View view) {
                                            qaBaseDialog.dismiss();
                                            requestPriceWithCoupon("", "");
                                        }
                                    });
                        }
                        mConFirmDialog.show();
                    }
                });
                mTvCouponCodeLable.setFocusableInTouchMode(true);
                mTvCouponCodeLable.requestFocus();
                //优惠码已经有效，取消 edittext 获取 焦点；
                mEtCouponCode.clearFocus();
                // With no focus listener, the cancel button stays visible whatever the focus.
                mEtCouponCode.setOnFocusChangeListener(null);
                mEtCouponCode.setOnTouchListener(new View.OnTouchListener() {//键盘不弹出
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Consuming every touch keeps the field from being edited until the usable
                        // state installs a pass-through listener.
                        return true;
                    }
                });

                // Shown here because the usable state hides it.
                ViewUtil.showView(mTvUseCouponCode);
                break;
        }
    }

    /**
     * 设置可用优惠券数量
     *
     * @param count 可用优惠券数量
     */
    private void setAvaliableCouponCount(int count) {
        mAvaliableCouponCount = count;
        // Example: a count of 3 shows "3张可用".
        mTvCouponNum.setText(mAvaliableCouponCount + "张可用");
    }

    public boolean hasUsedCoupon() {
        // True while any discount is applied (coupon, promo code or app discount); false with none.
        return TextUtil.isNotEmpty(mCurrentCouponStyle);
    }

    private int getColor(int colorId) {
        return getActivity().getResources().getColor(colorId);
    }

}
