/*
 * Shows a payment confirmation screen for one order, passed in as a serialized OrderInfo extra.
 * initData reads the order back, and initContentView binds its fields to labels and decides which
 * optional price rows appear. The static startActivity launches the screen and stores the order
 * under the same "order_info" key that initData reads. onClick routes four tappable rows to a
 * supplier call, a complaint call, the order detail screen, or closing this screen.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.OrderInfo;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.lib.activity.QyerActivity;

public class PaySuccessActivity extends QyerActivity implements View.OnClickListener{

	private QaTextView mTvPayTime;
	private QaTextView mTvjinnangName;
	private QaTextView mTvOderId;
	private QaTextView mtvProductType;
	private QaTextView mTvDepartureTime;
	private QaTextView mTvUnitPrice;
	private QaTextView mTvBuyCnt;
	private QaTextView mTvTotalPrice;
	private QaTextView mTvRoomPriceToatalLable;
	private QaTextView mTvRoomPriceTotal;
	private QaTextView mTvCouponPrice;
	private QaTextView mTvSupplierName;
	private QaTextView mTvSupplierPhone;
	private LinearLayout mLlSupplierPhone;
	private LinearLayout mLlQyerComplaint;
	private QaTextView mTvToOrderDetail;
	private QaTextView mTvContinueShopping;

	/**
	 * Set once from the launching intent and read by every binding and click handler, so
	 * initContentView needs initData to have already stored a non-null order.
	 */
	private OrderInfo mOrderInfo;

	private FrameLayout mFlAds;
	private QaTextView mTvQyerComplainPhone;
	private PaySuccessAdsWidget mAdsWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deal_pay_success);
	}

    @Override
    protected void initData() {
        // The key must match the one written by startActivity; a launch without this extra leaves
        // the field null.
        mOrderInfo = (OrderInfo) getIntent().getSerializableExtra("order_info");

    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.pay_ok);
    }

    @Override
    protected void initContentView() {
		mTvPayTime = (QaTextView) findViewById(R.id.tvPayTime);
		mTvjinnangName = (QaTextView) findViewById(R.id.tvLasminuteName);
		mTvOderId = (QaTextView) findViewById(R.id.tvOrderId);
		mtvProductType = (QaTextView) findViewById(R.id.tvProductType);
		mTvDepartureTime = (QaTextView) findViewById(R.id.tvDepartureTime);
		mTvUnitPrice = (QaTextView) findViewById(R.id.tvUnitPrice);
		mTvBuyCnt = (QaTextView) findViewById(R.id.tvBuyCnt);
		mTvRoomPriceToatalLable = (QaTextView) findViewById(R.id.tvRoomPriceTotalLabel);
		mTvRoomPriceTotal = (QaTextView) findViewById(R.id.tvRoomPriceTotal);
		mTvTotalPrice = (QaTextView) findViewById(R.id.tvTotalPrice);
		mTvCouponPrice = (QaTextView) findViewById(R.id.tvCouponPrice);
		mTvSupplierName = (QaTextView) findViewById(R.id.tvShopName);
		mTvSupplierPhone = (QaTextView) findViewById(R.id.tvSupplierPhone);
		mLlSupplierPhone = (LinearLayout) findViewById(R.id.llSupplierPhone);
		mLlQyerComplaint = (LinearLayout) findViewById(R.id.llQyerComplaint);
		mTvToOrderDetail = (QaTextView) findViewById(R.id.tvToOrderDetail);
		mTvContinueShopping = (QaTextView) findViewById(R.id.tvContinueShopping);

		mFlAds = (FrameLayout) findViewById(R.id.flDiv);

		mLlSupplierPhone.setOnClickListener(this);
		mLlQyerComplaint.setOnClickListener(this);
		mTvToOrderDetail.setOnClickListener(this);
		mTvContinueShopping.setOnClickListener(this);

		// The first label shows the buyer email inside a formatted string resource, not a time.
		mTvPayTime.setText(getString(R.string.fmt_supplier_will_contact_you, mOrderInfo.getBuyerinfo_email()));
		mTvjinnangName.setText(mOrderInfo.getLastminute_title());
		mTvOderId.setText(mOrderInfo.getId());
		mtvProductType.setText(mOrderInfo.getProducts_title());
		mTvDepartureTime.setText(mOrderInfo.getProducts_departure_date());
		// Price fields show the order's raw strings, each with the same escaped character in
		// front.
		mTvUnitPrice.setText("\uffe5" + mOrderInfo.getUnit_price());
		mTvBuyCnt.setText(mOrderInfo.getNum());
		mTvTotalPrice.setText("\uffe5" + mOrderInfo.getSub_total_price());
		mTvCouponPrice.setText("\uffe5" + mOrderInfo.getCoupon_discount());

		// The coupon row appears only when the discount parses to a nonzero number: "0" or "0.00"
		// hide it and "5" shows it. A null or non-numeric value makes parseDouble throw, and the
		// catch also hides the row.
		try{
			if (Double.parseDouble(mOrderInfo.getCoupon_discount()) == 0){
				ViewUtil.goneView(findViewById(R.id.tvCouponPriceLabel));
				ViewUtil.goneView(mTvCouponPrice);
			}else{
				ViewUtil.showView(findViewById(R.id.tvCouponPriceLabel));
				ViewUtil.showView(mTvCouponPrice);
			}
		}catch (Exception e){
			ViewUtil.goneView(findViewById(R.id.tvCouponPriceLabel));
			ViewUtil.goneView(mTvCouponPrice);
		}

		// The room total uses a plain string test instead: blank text or exactly "0" hides both
		// label and value, while "0.00" passes the test and is shown.
		if (TextUtil.isEmptyTrim(mOrderInfo.getRoom_price_total()) || "0".equals(mOrderInfo.getRoom_price_total())) {
			mTvRoomPriceToatalLable.setVisibility(View.GONE);
			mTvRoomPriceTotal.setVisibility(View.GONE);
		} else {
			mTvRoomPriceToatalLable.setVisibility(View.VISIBLE);
			mTvRoomPriceTotal.setVisibility(View.VISIBLE);
			mTvRoomPriceTotal.setText("\uffe5" + mOrderInfo.getRoom_price_total());
		}

		mTvSupplierName.setText(mOrderInfo.getSupplier_title());
		// The shown phone prefers the deal's tel show text and falls back to the supplier phone
		// when that is blank; getLastminute() and getTel() are dereferenced directly, so both must
		// be present.
		mTvSupplierPhone.setText(TextUtil.isEmptyTrim(mOrderInfo.getLastminute().getTel().getShow()) ? mOrderInfo.getSupplier_phone() : mOrderInfo.getLastminute().getTel().getShow());
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.llSupplierPhone:
				// Dials the tel call value, not the show value used for the label, with the same
				// fallback to the supplier phone, so the dialled number can differ from the
				// displayed one.
				QaTextUtil.takeCall(PaySuccessActivity.this, TextUtil.isEmptyTrim(mOrderInfo.getLastminute().getTel().getCall()) ? mOrderInfo.getSupplier_phone() : mOrderInfo.getLastminute().getTel().getCall());
				break;
			case R.id.llQyerComplaint:
				// The complaint number comes from a string resource and does not depend on the
				// order.
				QaTextUtil.takeCall(PaySuccessActivity.this, getString(R.string.qyer_complaint_phone_num));
				break;
			case R.id.tvToOrderDetail:
				OrderDetailActivity.startActivity(PaySuccessActivity.this, mOrderInfo);
				break;
			case R.id.tvContinueShopping:
				// Continuing to shop only closes this screen and returns to the previous activity
				// in the back stack.
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * The order is put in as a Serializable extra under "order_info", the key that initData reads.
	 */
	public static void startActivity(Activity activity,OrderInfo orderInfo) {
		Intent intent = new Intent();
		intent.setClass(activity, PaySuccessActivity.class);
		intent.putExtra("order_info", orderInfo);
		activity.startActivity(intent);
	}
}
