/*
 * Runs the order form screen that collects the user's details and submits an order. A serialized
 * SubmitOrderInfoVersion2 arrives through the intent, and the screen fetches the product's fields
 * for it. invalidateContent then fills a set of widget modules, each hosted in its own
 * FrameLayout. EventBus events re-request the price or rebuild the instruction module. On submit,
 * checkModules validates each module and copies its data into the shared mSubmitOrderInfo before
 * the order request is sent. A successful submit opens the payment page, and a guest is first
 * logged in from the response.
 */
package com.torbelio.android.order.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.ui.activity.BaseHttpUiActivity;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.SpannableStringUtils;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.activity.coupon.CouponAvaliableListActivity;
import com.torbelio.android.order.activity.widgets.submit.ContactInfoWidget;
import com.torbelio.android.order.activity.widgets.submit.EuropeTrainInfoWidget;
import com.torbelio.android.order.activity.widgets.submit.InsuranceInfoWidget;
import com.torbelio.android.order.activity.widgets.submit.OrderBasicInfoWidget;
import com.torbelio.android.order.activity.widgets.submit.OrderCouponWidget;
import com.torbelio.android.order.activity.widgets.submit.OrderInstructionWidget;
import com.torbelio.android.order.activity.widgets.submit.OrderModulePsWidget;
import com.torbelio.android.order.activity.widgets.submit.OrderTieInsuranceWidget;
import com.torbelio.android.order.activity.widgets.submit.PriceDetailWidgetVersion2;
import com.torbelio.android.order.bean.InsuranceProductsInfo;
import com.torbelio.android.order.bean.OrderInfoAfterPut;
import com.torbelio.android.order.bean.OrderModule;
import com.torbelio.android.order.bean.OrderPrice;
import com.torbelio.android.order.bean.OrderPriceInfo;
import com.torbelio.android.order.bean.OrderProductFields;
import com.torbelio.android.order.bean.OrderSpecialInstruction;
import com.torbelio.android.order.bean.SubmitOrderInfoVersion2;
import com.torbelio.android.order.bean.user.UserJsonBean;
import com.torbelio.android.order.dialog.base.QaTextProgressDialog;
import com.torbelio.android.order.dialog.base.QaWarmTipsDialog;
import com.torbelio.android.order.dialog.utils.QaDialogBaseUtil;
import com.torbelio.android.order.event.OrderInstructionRefreshEvent;
import com.torbelio.android.order.event.OrderPayCloseEvent;
import com.torbelio.android.order.event.OrderPriceRefrshEvent;
import com.torbelio.android.order.event.OrderUmengAgent;
import com.torbelio.android.order.http.OrderApi;
import com.torbelio.android.order.utils.OrderModuleRaUtil;
import com.torbelio.android.order.view.ExBaseWidget;
import com.torbelio.order.R;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.exceptions.OnErrorFailedException;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * @ClassName OrderToSubmitActivity
 * @Description 提交订单页面
 */

public class OrderToSubmitActivity extends BaseHttpUiActivity implements ExBaseWidget.OnWidgetViewClickListener {

	/**
	 * Every activity result goes through onActivityResult to the widgets. Of these codes, only
	 * REQUEST_FOR_LOGIN is handled by this class itself.
	 */
	public static final int REQUEST_FOR_SELECT_ADDRESS = 900;
	public static final int REQUEST_FOR_ADD_MODIFY_ADDRESS = 901;
	public static final int REQUEST_FOR_SELECT_AREA = 902;
	public static final int REQUEST_FOR_ADD_INSURED_PEOPLE = 903;
	public static final int REQUEST_FOR_SELECT_TRAVELLERS = 888;
	public static final int REQUEST_FOR_ADD_MODIFY_TRAVELLER = 889;
	public static final int REQUEST_FOR_LOGIN = 1000;
	public static final int REQ_CHOOSE_COUNTRY_CODE = 11;
	/**
	 * Used when opening the coupon list from onWidgetViewClick. Its result reaches the coupon
	 * widget through onActivityResult.
	 */
	public static final int REQ_OPEN_AVAILABLE_COUPON_LIST = 1;

	/**
	 * A banner that configPush2BuyView shows and ivClose hides again.
	 */
	@BindView(R.id.rlAlertDiv) RelativeLayout rlAlertDiv;
	@BindView(R.id.ivClose) ImageView ivClose;
	@BindView(R.id.flPs) FrameLayout mFlPs;
	@BindView(R.id.flUseCoupon) FrameLayout mFlUseCoupon;
	@BindView(R.id.flLogin) FrameLayout mFlLogin;
	@BindView(R.id.rlUserInfo) RelativeLayout mRlUserInfo;
	@BindView(R.id.flEuropeTrainInfo) FrameLayout mFlEuropeTrainInfo;
	@BindView(R.id.flInsuranceInfo) FrameLayout mFlInsuranceInfo;
	@BindView(R.id.flTieInsuranceInfo) FrameLayout mFlTieInsuranceInfo;
	@BindView(R.id.flContactInfo) FrameLayout mFlContactInfo;
	@BindView(R.id.flPayInstructions) FrameLayout mFlPayInstructions;
	@BindView(R.id.flProductDes) FrameLayout mFlProductDes;
	@BindView(R.id.flPriceDetail) FrameLayout mFlPriceDetail;
	@BindView(R.id.tvSubmitOrder) TextView mTvSubmitOrder;
	@BindView(R.id.tvMoney) TextView mTvMoney;
	@BindView(R.id.tvPush2Buy) TextView mTvPush2Buy;
	@BindView(R.id.scrollView) ScrollView mScrollView;

	/**
	 * The one order object for the whole screen. It is read for every request, and checkModules,
	 * the price refresh and configOptionalInfo write into it.
	 */
	private SubmitOrderInfoVersion2 mSubmitOrderInfo;
	private OrderCouponWidget mOrderCouponWidget;
	private OrderBasicInfoWidget mOrderBasicInfoWidget;
	private OrderInstructionWidget mOrderInstructionWidget;
	private OrderModulePsWidget mOrderPsWidget;
	private ContactInfoWidget mContactInfoWidget;
	private EuropeTrainInfoWidget mEuropeTrainInfoWidget;
	private PriceDetailWidgetVersion2 mPriceDetailWidget;
	private InsuranceInfoWidget mInsuranceInfoWidget;
	private QaTextProgressDialog mRequestPriceDialog;

	/**
	 * Holds "0" until the product fields load, then takes the server value. It is passed to the
	 * coupon list screen.
	 */
	private String mCouponTotalPrice = "0";
	private OrderTieInsuranceWidget mTieInsuranceWidget;
	private QaTextProgressDialog mSubmitOrderDialog;
	/**
	 * The last loaded product fields. refreshInstructionWidget and the price callback read them,
	 * so they assume a load has already succeeded.
	 */
	private OrderProductFields mProductFields;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qyorder_act_order_to_submit);
		// Registered here and unregistered in onDestroy. While the screen is alive, it receives
		// the pay-close, price-refresh and instruction-refresh events.
		EventBus.getDefault().register(this);
		// The response goes through invalidateContent, which uses widgets built in
		// initContentView. Those widgets must already exist when the data arrives.
		getProductFields();
		OrderUmengAgent.postUmentEvent(this, "orderinformationadd");
	}

	//收到支付页的关闭事件后关闭自己
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void finishSelf(OrderPayCloseEvent closeEvent) {
		// Removes this form from the back stack once the payment flow reports that it has closed.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The contact widget always gets the result. The other widgets are created only for some
		// products or login states, hence the null checks.
		mContactInfoWidget.onActivityResult(requestCode, resultCode, data);
		if (null != mOrderCouponWidget) mOrderCouponWidget.onActivityResult(requestCode, resultCode, data);
		if (null != mEuropeTrainInfoWidget) mEuropeTrainInfoWidget.onActivityResult(requestCode, resultCode, data);
		if (null != mInsuranceInfoWidget) mInsuranceInfoWidget.onActivityResult(requestCode, resultCode, data);
		if (null != mTieInsuranceWidget) mTieInsuranceWidget.onActivityResult(requestCode, resultCode, data);
		// A successful login reloads the fields, so invalidateContent rebuilds the modules for the
		// logged-in state: coupon widget shown, contact info filled.
		if (requestCode == REQUEST_FOR_LOGIN && resultCode == RESULT_OK) {
			//登录成功
			getProductFields();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports this screen to OrderModuleRaUtil by its simple class name each time it comes to
		// the foreground.
		OrderModuleRaUtil.getInstance().trigger(getClass().getSimpleName());
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		ButterKnife.bind(this).unbind();
		mOrderBasicInfoWidget.onDestroy();
		if (null != mOrderCouponWidget) mOrderCouponWidget.onDestroy();
		mPriceDetailWidget.onDestroy();
		if (null != mEuropeTrainInfoWidget) mEuropeTrainInfoWidget.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// If the price detail overlay is open, Back closes it first. Only a second press leaves
		// the screen.
		if (mPriceDetailWidget != null && mPriceDetailWidget.isShowing()) {
			mPriceDetailWidget.dismiss();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void initData() {
		// The key must match the one used in startActivity.
		mSubmitOrderInfo = (SubmitOrderInfoVersion2) getIntent().getSerializableExtra("submit_order_info");
		if (mSubmitOrderInfo == null) {
			ToastUtil.showToast(this, "数据出错,请重新提交");
			finish();
		}
	}

	@Override
	protected void initTitleView() {
		super.initTitleView();
		setTitle("填写信息");
	}

	@Override
	protected void initContentView() {
		// Views are bound before any widget is added to its container.
		ButterKnife.bind(this);
		mOrderBasicInfoWidget = new OrderBasicInfoWidget(this);
		mFlProductDes.addView(mOrderBasicInfoWidget.getContentView());

		//欧洲铁路信息模块
		if (TextUtil.isNotEmpty(mSubmitOrderInfo.getEurope_country_codes())) {
			mEuropeTrainInfoWidget = new EuropeTrainInfoWidget(this);
			mFlEuropeTrainInfo.addView(mEuropeTrainInfoWidget.getContentView());
			ViewUtil.showView(mFlEuropeTrainInfo);
		}

		mContactInfoWidget = new ContactInfoWidget(this, null);
		mFlContactInfo.addView(mContactInfoWidget.getContentView());
		mPriceDetailWidget = new PriceDetailWidgetVersion2(this);
		mFlPriceDetail.addView(mPriceDetailWidget.getContentView());
		// The price detail starts hidden. showOrHidePriceDetail and onBackPressed toggle it.
		ViewUtil.goneView(mPriceDetailWidget.getContentView());
		mOrderInstructionWidget = new OrderInstructionWidget(this, mSubmitOrderInfo.getCid());
		mFlPayInstructions.addView(mOrderInstructionWidget.getContentView());

		//设置图形验证码输入弹窗位置
		mContactInfoWidget.getPicVerifyDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		mContactInfoWidget.getPicVerifyDialog().getWindow().setGravity(Gravity.TOP);
		mContactInfoWidget.getPicVerifyDialog().getWindow().getAttributes().y = DensityUtil.dip2px(this, 50);
		mScrollView.smoothScrollTo(0, 20);
	}

	@Override public void doOnRetry() {
		// The retry action from the error tip reruns the same load with the same order info.
		getProductFields();
	}

	private void getProductFields() {
		// Before the request starts, the tip and content are hidden and the loader shown. On
		// success, content replaces the loader. bindToLifecycle ties the subscription to this
		// activity's lifecycle.
		JoyHttp.getLauncher().launchRefreshOnly(OrderApi.getProductFields(mSubmitOrderInfo))
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						hideTipView();
						hideContent();
						showLoading();
					}
				})
				.compose(this.<OrderProductFields>bindToLifecycle())
				.subscribe(new Action1<OrderProductFields>() {
					@Override public void call(OrderProductFields bean) {
						hideLoading();
						showContent();
						invalidateContent(bean);
					}
				}, new JoyErrorAction() {
					@Override
					public void call(Throwable e) {
						hideLoading();
						hideContent();
						showErrorTip();
						// A JoyError goes to the base JoyErrorAction handling, where the JoyError
						// overload shows its message. Any other throwable is wrapped in
						// OnErrorFailedException and rethrown, not shown as a tip.
						if (e instanceof JoyError) {
							super.call(e);
						} else {
							throw new OnErrorFailedException("提交订单页-获取产品信息处理异常", e);
						}
					}

					@Override
					public void call(JoyError joyError) {
						showToast(joyError.getMessage());
					}
				});
	}

	//返回true 表示数据填入视图,false 表示获取数据失败
	protected boolean invalidateContent(OrderProductFields fields) {
		// Stored before the null check, so a null response clears the cached fields.
		mProductFields = fields;
		if (fields == null) {
			return false;
		}
		configPush2BuyView(fields);
		mCouponTotalPrice = fields.getCoupon_total_price();
		// A missing coupon block counts as zero available coupons.
		mSubmitOrderInfo.setAvaliableCouponCount(fields.getCoupon_info() == null ? 0 : fields.getCoupon_info().getCount());

		if (OrderService.getUserLoginHelper().isLogin()) {
			//已登录,隐藏登录入口,显示优惠券模块
			ViewUtil.goneView(mFlLogin);
			// A new coupon widget replaces any old one on each reload. The last argument is true
			// only when app_cut parses to a number above zero, for example "5" is true and "0" is
			// false.
			mOrderCouponWidget = new OrderCouponWidget(this, mSubmitOrderInfo.getAvaliableCouponCount(), Double.valueOf(mSubmitOrderInfo.getApp_cut()) > 0);
			mOrderCouponWidget.setOnWidgetViewClickListener(this);
			// Cleared first because this method runs again after login, and the old view would
			// otherwise remain.
			mFlUseCoupon.removeAllViews();
			mFlUseCoupon.addView(mOrderCouponWidget.getContentView());
			ViewUtil.showView(mFlUseCoupon);

			mContactInfoWidget.updateContactInfo(fields.getContact_info(), true);
		} else {
			//未登录,显示登录入口
			ViewUtil.showView(mFlLogin);
			ViewUtil.goneView(mFlUseCoupon);
			mContactInfoWidget.updateContactInfo(null,false);
		}

		//购买保险模块
		if (fields.getInsurance_info_tpl() != null && CollectionUtil.isNotEmpty(fields.getInsurance_info_tpl().getList())
				&& fields.getInsurance_info_tpl().getNum() != 0) {
			mInsuranceInfoWidget = new InsuranceInfoWidget(this);
			mInsuranceInfoWidget.invalidate(fields.getInsurance_info_tpl(), mSubmitOrderInfo.getPid(), mSubmitOrderInfo.getDate_begin());
			if (mFlInsuranceInfo.getChildCount() > 0) {
				mFlInsuranceInfo.removeAllViews();
			}
			mFlInsuranceInfo.addView(mInsuranceInfoWidget.getContentView());
			ViewUtil.showView(mFlInsuranceInfo);
		}

		//保险说明文件
		List<InsuranceProductsInfo.InsuranceInstruction> pdfs = fields.getInsurance_info_tpl() != null ? fields.getInsurance_info_tpl().getInfo_pdfs() : null;
		// Only the first special instruction is used. Insurance PDFs come straight from the
		// template here, whatever the selection; refreshInstructionWidget later ties them to the
		// selection.
		mOrderInstructionWidget.initInstructions(CollectionUtil.isNotEmpty(fields.getSpecial_instructions()) ? fields.getSpecial_instructions().get(0) : null, pdfs);
		mOrderBasicInfoWidget.invalidateProductInfo(fields.getBasic());
		// On a reload, setPsWidget keeps the widget created the first time.
		setPsWidget(fields.getProduct_field_ps());
		//附加选填，设置content及跳转地址
		configOptionalInfo(fields.getUser_data_url());
		if (fields.getPrice_info() != null && fields.getBasic() != null) {
			// The price info carries the product title so the price detail widget can show it.
			fields.getPrice_info().set_productTitle(fields.getBasic().getTitle());
		}
		mPriceDetailWidget.invalidatePriceDetails(fields.getPrice_info());
		if (fields.getPrice_info() != null) mTvMoney.setText(fields.getPrice_info().getTotal().getPrice_num());
		if (mEuropeTrainInfoWidget != null) {
			mEuropeTrainInfoWidget.invalidate(fields.getEuro_adds_info_tpl());
		}
		// The tie-in insurance module is rebuilt only when the list is non-empty. Otherwise
		// mTieInsuranceWidget keeps its previous value.
		if (CollectionUtil.isNotEmpty(fields.getTie_insurances())) {
			setTieInsuranceWidget(fields);
		}
		return true;
	}

	private void setTieInsuranceWidget(OrderProductFields fields) {
		mTieInsuranceWidget = new OrderTieInsuranceWidget(this);
		mTieInsuranceWidget.invalidateContentView(fields.getTie_insurances());
		// Cleared before adding so a reload does not stack two widgets.
		mFlTieInsuranceInfo.removeAllViews();
		mFlTieInsuranceInfo.addView(mTieInsuranceWidget.getContentView());
		mFlTieInsuranceInfo.setVisibility(View.VISIBLE);
	}

	private void configPush2BuyView(OrderProductFields fields) {
		try {
			// Parsed first. A non-numeric stock throws into the catch, and then neither the banner
			// text nor rlAlertDiv is shown.
			int stock = Integer.parseInt(mSubmitOrderInfo.getStock());
			// Only compon_id 4 and 5 compare prices. Every other product shows the alert banner.
			if (mSubmitOrderInfo.getCompon_id() == 4 || mSubmitOrderInfo.getCompon_id() == 5) {
				BigDecimal origin = new BigDecimal(mSubmitOrderInfo.getPrice());
				// BigDecimal.compareTo ignores scale. A price of "99.00" against a lowest price of
				// "99" counts as equal and selects the custom-tour text.
				BigDecimal remote = new BigDecimal(fields.getLowest_price());
				//当前价格与最低价相同,显示定制旅程文案
				if (origin.compareTo(remote) == 0) {
					mTvPush2Buy.setText(R.string.qyorder_push_buy_text_order2submit_diy_tour);
					showView(mTvPush2Buy);
				} else if (stock == 1) {
					//stock==1
					mTvPush2Buy.setText(R.string.qyorder_push_buy_text_order2submit_other_one);
					showView(mTvPush2Buy);
				} else if (stock == 2) {
					//stock==2
					mTvPush2Buy.setText(R.string.qyorder_push_buy_text_order2submit_other);
					showView(mTvPush2Buy);
				} else {
					//其余库存显示提示
					ViewUtil.showView(rlAlertDiv);
				}
			} else {
				ViewUtil.showView(rlAlertDiv);
			}
		} catch (Exception e) {
			if (LogMgr.DEBUG) e.printStackTrace();
		}
	}

	private void setPsWidget(OrderModule product_field_ps) {
		// Only the first non-null module builds the note widget. Later calls change nothing, so
		// the user's typed note survives a reload.
		if (mOrderPsWidget != null) return;
		if (null != product_field_ps) {
			mOrderPsWidget = new OrderModulePsWidget(this);
			// The tip text is set only when the module config has a non-empty ps_tip. Otherwise
			// the widget keeps its own default.
			if (product_field_ps.getModule_config() != null && !TextUtil.isEmpty(product_field_ps.getModule_config().getPs_tip())) {
				mOrderPsWidget.setTipContent(product_field_ps.getModule_config().getPs_tip());
			}
			mFlPs.addView(mOrderPsWidget.getContentView());
			ViewUtil.showView(mFlPs);
		}
	}

	private void configOptionalInfo(final String optionalInfoUrl) {
		//只有需要填写附加信息时才显示此模块
		if (TextUtil.isNotEmpty(optionalInfoUrl)) {
			// Tapping the row opens the optional-info web page at this URL.
			mRlUserInfo.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					OrderUmengAgent.postUmentEvent(OrderToSubmitActivity.this, "fill_addinformationclick");
					OptionalDataWebActivity.startActivity(OrderToSubmitActivity.this, optionalInfoUrl);
				}
			});
			ViewUtil.showView(mRlUserInfo);
			try {
				// The URL is decoded once, then its info_tmp_id query value is trimmed and saved
				// on the order. If that parameter is absent, trim throws, the catch swallows it,
				// and info_tmp_id stays as it was.
				String decode = URLDecoder.decode(optionalInfoUrl, "UTF-8");
				Uri uri = Uri.parse(decode);
				String info_tmp_id = uri.getQueryParameter("info_tmp_id");
				mSubmitOrderInfo.setInfo_tmp_id(info_tmp_id.trim());
			} catch (Exception e) {
				if (LogMgr.DEBUG) {
					e.printStackTrace();
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void requestForPriceInfo(final OrderPriceRefrshEvent event) {
		// A from value of 0 means the event carries a newly chosen coupon. Any other value
		// re-prices with the coupon already stored on the order.
		final String coupon_style = event.getFrom() == 0 ? event.getCoupon_style() : mSubmitOrderInfo.getCoupon_style();
		final String coupon = event.getFrom() == 0 ? event.getCoupon() : mSubmitOrderInfo.getCoupon();
		// Tie-in insurance choices go into the price request. The value stays null when that
		// module is absent.
		String tieInsurance = null;
		if (null != mTieInsuranceWidget) {
			tieInsurance = mTieInsuranceWidget.getBuyTieJsonString();
		}
		// Any in-flight price request with the same tag is cancelled, so only the latest request
		// can update the totals.
		JoyHttp.getLauncher().abort(OrderApi.URL_GET_ORDER_PRICE_INFO);
		JoyHttp.getLauncher().launchRefreshOnly(OrderApi.getPriceInfo(mSubmitOrderInfo.getCid(), mSubmitOrderInfo.getPid(),
					mSubmitOrderInfo.getDate_begin(), mSubmitOrderInfo.getDate_end(), coupon_style,
					coupon, mSubmitOrderInfo.getCompon_data(), tieInsurance), OrderApi.URL_GET_ORDER_PRICE_INFO)
					.doOnSubscribe(new Action0() {
						@Override public void call() {
							//如果不是优惠发生变化引起的刷新价格 不显示等待
							if (event.getFrom() == 0) {
								showRequestPriceDialog();
							}
						}
					}).compose(this.<OrderPriceInfo>bindToLifecycle())
					.subscribe(new Action1<OrderPriceInfo>() {
						@Override public void call(OrderPriceInfo orderPriceInfo) {
							hideRequestPriceDialog();
							// Reads mProductFields, so it depends on the product fields having
							// loaded.
							if (orderPriceInfo != null && mProductFields.getBasic() != null) {
								orderPriceInfo.set_productTitle(mProductFields.getBasic().getTitle());
							}
							mPriceDetailWidget.invalidatePriceDetails(orderPriceInfo);
							if (orderPriceInfo != null) mTvMoney.setText(orderPriceInfo.getTotal().getPrice_num());
							//请求价格成功设置,coupon_style字段
							String realCutPrice = "";
							if (orderPriceInfo != null && !CollectionUtil.isEmpty(orderPriceInfo.getPrice())) {
								// Scans every price line. The last line with id coupon_discount or
								// promo_code_discount gives the discount shown on the coupon
								// widget. With no such line the discount is the empty string.
								for (int i = 0; i < CollectionUtil.size(orderPriceInfo.getPrice()); i++) {
									OrderPrice orderPrice = orderPriceInfo.getPrice().get(i);
									if ("coupon_discount".equals(orderPrice.getId())) {
										//当前选择的是优惠券,优惠了多少价格该字段有
										//取该字段
										realCutPrice = orderPrice.getPrice_num();
									}
									if ("promo_code_discount".equals(orderPrice.getId())) {
										realCutPrice = orderPrice.getPrice_num();
									}
								}
							}
							// The coupon choice is saved on the order only after a successful
							// price response. A failed refresh keeps the previous choice.
							mSubmitOrderInfo.setCoupon_style(coupon_style);
							mSubmitOrderInfo.setCoupon(coupon);
							if (null != mOrderCouponWidget) mOrderCouponWidget.refreshCouponViews(coupon_style, realCutPrice);
						}
					}, new JoyErrorAction() {
						@Override
						public void call(Throwable e) {
							hideRequestPriceDialog();
							// Same error routing as the product-field load: a JoyError is shown as
							// a toast, and anything else is rethrown wrapped.
							if (e instanceof JoyError) {
								super.call(e);
							} else {
								throw new OnErrorFailedException("提交订单页-请求价格信息处理异常", e);
							}
						}

						@Override
						public void call(JoyError joyError) {
							showToast(joyError.getMessage());
						}
					});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshInstructionWidget(OrderInstructionRefreshEvent event) {
		if (mOrderInstructionWidget == null)
			return;
		// The special instruction always comes from the loaded fields. Only the insurance PDFs
		// depend on the event.
		OrderSpecialInstruction specialInstruction = CollectionUtil.isEmpty(mProductFields.getSpecial_instructions()) ? null : mProductFields.getSpecial_instructions().get(0);
		List<InsuranceProductsInfo.InsuranceInstruction> infoPdfs = event.isInsuranceSelected() ? event.getInfoPdfs() : null;//选择了保险时才附带保险说明文件
		mOrderInstructionWidget.initInstructions(specialInstruction, infoPdfs);
	}

	@OnClick({R.id.ivClose})
	void closeTrickTip() {
		ViewUtil.goneView(rlAlertDiv);
	}

	@OnClick({R.id.iconQuestion})
	void startTrickTip() {
		// Opens the fixed tip page with an empty second argument.
		CommonWebActivity.startActivity(this, OrderApi.WEBVIEW_ALERT_TRICK_TIP, "");
	}

	@OnClick({R.id.tvLogin})
	void gotoLogin() {
		OrderUmengAgent.postUmentEvent(this, "SubmitLogin");
		// The result arrives in onActivityResult under REQUEST_FOR_LOGIN.
		OrderService.getUserLoginHelper().startLoginActivityForResult(this, REQUEST_FOR_LOGIN);
	}

	@OnClick({R.id.rlPrice})
	void showOrHidePriceDetail() {
		// The detail panel opens when its content view is invisible and closes otherwise.
		if (ViewUtil.isInvisible(mPriceDetailWidget.getContentView())) {
			mPriceDetailWidget.show();
		} else {
			mPriceDetailWidget.dismiss();
		}
	}

	@OnClick({R.id.tvSubmitOrder})
	void submitOrder() {
		//check本地部分
		if (DeviceUtil.isNetworkDisable(OrderToSubmitActivity.this)) {
			showToast(R.string.toast_common_no_network);
			return;
		}
		// checkModules must pass first, because it writes the form data into mSubmitOrderInfo,
		// which the request below serializes.
		if (!checkModules()) return;
		OrderUmengAgent.postUmentEvent(this, "SubmitSubmit");
		// Cancels an earlier submit still in flight under the same tag, so repeated taps leave one
		// live request.
		JoyHttp.getLauncher().abort(OrderApi.URL_DISCOUNT_ORDER_SUBMIT_NEW);
		JoyHttp.getLauncher().
				launchRefreshOnly(OrderApi.getSubmitOrder(mSubmitOrderInfo,
						mSubmitOrderInfo.getNationCode(), mContactInfoWidget.getVerifyCode()), OrderApi.URL_DISCOUNT_ORDER_SUBMIT_NEW)
				.doOnSubscribe(new Action0() {
					@Override public void call() {
						showSubmitOrderDialog();
						mTvSubmitOrder.setText(R.string.qyorder_genarate_order);
					}
				}).compose(this.<OrderInfoAfterPut>bindToLifecycle())
				.subscribe(new Action1<OrderInfoAfterPut>() {
					@Override public void call(OrderInfoAfterPut order) {
						hideSubmitOrderDialog();
						// A logged-in user goes straight to payment. A guest is logged in from the
						// user info and token in the response; if that fails, the button text is
						// reset and the user stays on the form.
						if (OrderService.getUserLoginHelper().isLogin()) {
							//当前是已登陆状态
							gotoPayActivity(order.getId());
						} else {
							//非登陆跳转并且登陆成功
							if (loginUser(order.getLoginuserinfo(), order.getAccess_token())) {
								//新老用户登录提示
								showDialogAndJumpToPay(order, order.getLoginuserinfo());
							} else {
								mTvSubmitOrder.setText(R.string.qyorder_confirm);
							}
						}
					}
				}, new JoyErrorAction() {
					@Override
					public void call(Throwable e) {
						hideSubmitOrderDialog();
						// Every failure resets the button text and reports the error message as an
						// analytics event before the toast or rethrow.
						mTvSubmitOrder.setText(R.string.qyorder_confirm);
						OrderUmengAgent.postUmentEvent(OrderToSubmitActivity.this, "orderconfirmfailed", e.getMessage());
						if (e instanceof JoyError) {
							super.call(e);
						} else {
							throw new OnErrorFailedException("提交订单页-提交订单异常", e);
						}
					}

					@Override
					public void call(JoyError joyError) {
						showToast(joyError.getMessage());
					}
				}, new Action0() {
					// The completion action also restores the button text, so it never keeps the
					// in-progress label after a finished request.
					@Override public void call() {
						mTvSubmitOrder.setText(R.string.qyorder_confirm);
					}
				});
	}

	private void gotoPayActivity(String id) {
		//拿到id跳转支付页面
		OrderToPayActivity.startActivity(this, id);
	}

	/**
	 * @return 是否正常登陆
	 */
	private boolean loginUser(UserJsonBean bean, String access_token) {
		// Needs a non-null user with a non-empty user_id plus a non-empty token. The token is
		// copied onto the user bean before the quick-login callback.
		if (bean != null && !TextUtil.isEmpty(bean.getUser_id()) && !TextUtil.isEmpty(access_token)) {
			bean.setAccess_token(access_token);
			OrderService.getUserLoginHelper().callBackQuickLoginSuccess(this, bean);
			return true;
		} else {
			ToastUtil.showToast(this, "提交信息出错，请重新操作");
			return false;
		}
	}

	/**
	 * Picks the new-user or returning-user message, both filled with the phone number from the
	 * order's user info.
	 */
	private void showDialogAndJumpToPay(final OrderInfoAfterPut result, UserJsonBean bean) {
		String tipStr = null;
		if (bean.isnewautouser()) {
			tipStr = getString(R.string.qyorder_new_user_login, mSubmitOrderInfo.getUserInfo().getPhone());
		} else {
			tipStr = getString(R.string.qyorder_old_user_login, mSubmitOrderInfo.getUserInfo().getPhone());
		}
		QaWarmTipsDialog dialog = QaDialogBaseUtil.getWarmTipsDialog(OrderToSubmitActivity.this, tipStr);
		// Payment opens on dismiss, so the user reaches it however the tip dialog is closed.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override public void onDismiss(DialogInterface dialog) {
				gotoPayActivity(result.getId());
			}
		});
		dialog.show();
	}

	//检验本地部分
	private boolean checkModules() {
		//1.欧洲火车票
		if (mEuropeTrainInfoWidget != null) {
			if (!mEuropeTrainInfoWidget.checkData()) {
				return false;
			} else {
				// The rail data is built with the order's Europe country codes.
				mSubmitOrderInfo.setEuro_data(mEuropeTrainInfoWidget.buildEuroJsonString(mSubmitOrderInfo.getEurope_country_codes()));
			}
		}

		//2.购买保险模块
		if (mInsuranceInfoWidget != null) {
			if (!mInsuranceInfoWidget.checkData()) {
				return false;
			} else {
				// The insurance data is built for the order's begin and end dates.
				mSubmitOrderInfo.setInsurance_data(mInsuranceInfoWidget.buildInsuranceJsonString(mSubmitOrderInfo.getDate_begin(), mSubmitOrderInfo.getDate_end()));
			}
		}


		//3.联系人信息,setOrderSubmitInfos向mSubmitOrderInfo添加用户相关信息
		if (!mContactInfoWidget.checkContactInfos()) {
			return false;
		} else {
			mContactInfoWidget.setOrderSubmitInfos(mSubmitOrderInfo);
		}

		//4.搭售保险
		if (null != mTieInsuranceWidget) {
			if (!mTieInsuranceWidget.checkInsuranceParams()) {
				return false;
			} else {
				// The tie-in selection is stored as the same JSON string used for price requests.
				mSubmitOrderInfo.setTie_insurances(mTieInsuranceWidget.getBuyTieJsonString());
			}
		}

		//5.阅读并同意组件
		if (!mOrderInstructionWidget.checkInstructionAgree()) {
			return false;
		}

		//6.leaveMessage
		if (mOrderPsWidget != null) {
			// The note is optional and never blocks submission.
			mSubmitOrderInfo.setMessage(mOrderPsWidget.getPsMessage());
		}
		return true;
	}

	private void showRequestPriceDialog() {
		// Created once and reused. It cannot be cancelled, so only the request callbacks close it.
		if (mRequestPriceDialog == null) {
			mRequestPriceDialog = new QaTextProgressDialog(this);
			mRequestPriceDialog.setContentText("正在请求优惠...");
			mRequestPriceDialog.setCancelable(false);
		}
		mRequestPriceDialog.show();
	}

	private void hideRequestPriceDialog() {
		// Does nothing once the activity is finishing.
		if (this.isFinishing()) {
			return;
		}

		if (mRequestPriceDialog != null && mRequestPriceDialog.isShowing()) {
			mRequestPriceDialog.cancel();
		}
	}

	private void showSubmitOrderDialog() {
		// Same lazy, non-cancelable pattern as the price dialog, with the submit text.
		if (mSubmitOrderDialog == null) {
			mSubmitOrderDialog = new QaTextProgressDialog(this);
			mSubmitOrderDialog.setContentText(R.string.qyorder_order_logining);
			mSubmitOrderDialog.setCancelable(false);
		}
		mSubmitOrderDialog.show();
	}


	private void hideSubmitOrderDialog() {
		if (this.isFinishing()) {
			return;
		}

		if (mSubmitOrderDialog != null && mSubmitOrderDialog.isShowing()) {
			mSubmitOrderDialog.cancel();
		}
	}

	@Override
	public void onWidgetViewClick(View v) {
		// Only the coupon widget registers this listener here, so mOrderCouponWidget is set
		// whenever this branch runs. The current coupon, the total coupon price and whether a
		// coupon is in use go to the list screen.
		if (v.getId() == R.id.rlUseCoupon) {
			//选择优惠券
			OrderUmengAgent.postUmentEvent(OrderToSubmitActivity.this, "fill_salesticketclick");
			CouponAvaliableListActivity.startActivity(this, mSubmitOrderInfo.getCid(), mSubmitOrderInfo.getCoupon(), mCouponTotalPrice, mOrderCouponWidget.hasUsedCoupon(), REQ_OPEN_AVAILABLE_COUPON_LIST);
		}
	}

	private SpannableStringBuilder getPriceSSB(String price) {
		// Builds a price with a 14-size bold currency sign followed by a 25-size amount, both
		// sizes passed with the true flag.
		return new SpannableStringUtils.Builder()
				.append("¥").setFontSize(14, true).setBold()
				.append(price).setFontSize(25, true).create();
	}

	/**
	 * Puts the order info under the key that initData reads. The bean must be Serializable for the
	 * intent extra.
	 */
	public static void startActivity(Activity startActivity, SubmitOrderInfoVersion2 submitOrderInfo) {
		Intent intent = new Intent(startActivity, OrderToSubmitActivity.class);
		intent.putExtra("submit_order_info", submitOrderInfo);
		startActivity.startActivity(intent);
	}
}
