/*
 * Shows a slide-up panel where the user picks a product label, a date and quantities for one deal,
 * then passes the assembled order to the submit screen. On start it fetches the deal's product
 * list and hands it to three widgets stacked in one layout. The widgets and this activity talk
 * through EventBus: label-change events reset state and abort pending calls, and price-date and
 * buy-info request events start HTTP calls whose results are posted back as completion events.
 * mSubmitOrderInfo collects ids, stock, price and dates across these events and is read on submit.
 * A countdown timer can block submission until a timed sale starts.
 */
package com.torbelio.android.order.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.ui.activity.BaseHttpUiActivity;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.activity.widgets.select.NumCategoryWidget;
import com.torbelio.android.order.activity.widgets.select.OrderSelectDateWidget;
import com.torbelio.android.order.activity.widgets.select.OrderSelectLabelWidget;
import com.torbelio.android.order.bean.OrderDiscountReportInfo;
import com.torbelio.android.order.bean.OrderProductsBuyInfo;
import com.torbelio.android.order.bean.OrderProductsInfo;
import com.torbelio.android.order.bean.OrderProductsLabel;
import com.torbelio.android.order.bean.OrderProductsStepDiscount;
import com.torbelio.android.order.bean.PriceDate;
import com.torbelio.android.order.bean.SubmitOrderInfoVersion2;
import com.torbelio.android.order.bean.VersionInfo;
import com.torbelio.android.order.bean.deal.DealLowPrice;
import com.torbelio.android.order.bean.deal.ProductInfo;
import com.torbelio.android.order.dialog.base.QaWarmTipsDialog;
import com.torbelio.android.order.dialog.utils.QaDialogBaseUtil;
import com.torbelio.android.order.event.OrderPayCloseEvent;
import com.torbelio.android.order.event.OrderPriceEvent;
import com.torbelio.android.order.event.OrderUmengAgent;
import com.torbelio.android.order.event.ProductBuyReqCompleteEvent;
import com.torbelio.android.order.event.ProductCategoryReqCompleteEvent;
import com.torbelio.android.order.event.ProductRequestAbortEvent;
import com.torbelio.android.order.event.ProductRequestInfoEvent;
import com.torbelio.android.order.event.ProductRequestPriceDateEvent;
import com.torbelio.android.order.event.ScreenShotEvent;
import com.torbelio.android.order.http.OrderApi;
import com.torbelio.android.order.utils.ActivityUtil;
import com.torbelio.android.order.utils.DealTimeUtil;
import com.torbelio.android.order.utils.OrderModuleRaUtil;
import com.torbelio.android.order.utils.ServerTimeUtil;
import com.torbelio.order.R;
import com.torbelio.order.R2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.exceptions.OnErrorFailedException;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Builds on BaseHttpUiActivity, whose showContent/hideContent, showLoading/hideLoading,
 * showView/hideView and bindToLifecycle are used throughout; bindToLifecycle ties each HTTP
 * subscription to this activity's lifecycle.
 */
public class OrderToSelectActivity extends BaseHttpUiActivity {

    @BindView(R2.id.flContent)
    FrameLayout mFlContent;
    @BindView(R2.id.llProcutWidgets)
    LinearLayout mLlProcutWidgets;
    @BindView(R2.id.rlFrame)
    RelativeLayout mRlFrame;
    @BindView(R2.id.tvName)
    TextView mTvName;
    @BindView(R2.id.tvPrice)
    TextView mTvPrice;
    @BindView(R2.id.tvInfo)
    TextView mTvInfo;
    @BindView(R2.id.tvSubmitOrder)
    TextView mTvSubmitOrder;
    @BindView(R2.id.tvPush2Buy)
    TextView mTvPush2Buy;
    /**
     * The three product widgets are created in initContentView and released in onDestroy; they
     * report changes only through EventBus events handled below.
     */
    private OrderSelectLabelWidget mSelectLabelWidget;
    private OrderSelectDateWidget  mSelectDateWidget;
    private NumCategoryWidget      mNumWidget;
    /**
     * Small spinner for the per-label sub-requests, separate from the base class's full-screen
     * loading used for the first product fetch.
     */
    private View                   mRequestLoadingView;
    @BindView(R2.id.ivGlideTip)
    ImageView                mIvTipBg;
    /**
     * Passed unchanged into every product request and into the submitted order.
     */
    private String           mEuropeCountryCodes;
    private String           mLastminute_id;
    /**
     * Optional low-price hint from the caller; it is used once to preselect a category and then
     * set to null.
     */
    private DealLowPrice     mDealLowPrice;
    /**
     * Order under construction; label, category, buy-info and price events each fill part of it
     * before submitOrder hands it on.
     */
    private SubmitOrderInfoVersion2 mSubmitOrderInfo;

    /**
     * While non-null and not finished, submitOrder refuses to proceed; it is replaced whenever a
     * new label is applied.
     */
    private SaleTimer mTimer;
    /**
     * Created lazily and reused across label changes; its discount type is reset to 0 for each
     * label and sent along with buy-info results.
     */
    private OrderDiscountReportInfo mDiscountReportInfo;
    /**
     * Info line text for the current label, restored by onPriceChanged when a price event carries
     * no discount to show.
     */
    private String                  mLatestTvInfoTxt = "";

    /**
     * Server status code that switches the failure path to a new-version check instead of the
     * error image.
     */
    public static final int ERROR_CODE_HAS_NEED_UPDATE = 21999;
    /**
     * Non-zero code used for local failures such as no network, so showFailed also shows the
     * toast.
     */
    public static final int ERROR_CODE_OTHER           = 12345678;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qyorder_act_order_to_select);
        // Subscriber methods below only receive events between this registration and the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        getProductsInfo();
        OrderUmengAgent.postUmentEvent(this, "lmProperty");
        OrderUmengAgent.postUmentEvent(this, "orderchose");
    }

    /**
     * True between onResume and onPause; the screenshot handler uses it to ignore screenshots
     * taken while this screen is not in front.
     */
    boolean mIsForceGround;

    @Override protected void onResume() {
        super.onResume();
        OrderModuleRaUtil.getInstance().trigger(getClass().getSimpleName());
        mIsForceGround = true;
    }

    @Override protected void onPause() {
        super.onPause();
        mIsForceGround = false;
    }

    /**
     * Delivered on a background thread; it acts only if this screen is in front and the event
     * names this exact activity class, and passes the picture path plus a deal address built from
     * mLastminute_id to the pay-result callback.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDealDetailScreenShot(ScreenShotEvent event) {
        if (!mIsForceGround || event == null)
            return;
        if (!getClass().getName().equals(event.getActivityName()))
            return;
        OrderUmengAgent.postUmentEvent(this, "lm_choosescreenshotclick");
        OrderService.getPayResultCallback()
                .onDealDetailScreenShotAction(this, event.getPicPath(), "https://z.travel-deals.example/deal/" + mLastminute_id);
    }

    /**
     * Retry from the base class re-runs the full product fetch.
     */
    @Override public void doOnRetry() {
        getProductsInfo();
    }

    /**
     * Cancelling the timer stops SaleTimer from writing into views of a destroyed activity.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        mSelectLabelWidget.onDestroy();
        mSelectDateWidget.onDestroy();
        mNumWidget.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Instead of closing at once, slides mRlFrame down by its own height over 200 ms and fades the
     * backdrop, then calls the real finish from either the end or the cancel callback, so the
     * activity closes even if the animation is interrupted.
     */
    @Override public void finish() {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mRlFrame, "translationY", 0, mRlFrame.getHeight());
        translationY.setDuration(200);
        translationY.setInterpolator(new DecelerateInterpolator());
        translationY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                // Alpha goes from 127 down to 0; at fraction 0.5 it is (1 - 0.5) * 127 = 63, and
                // shifting it 24 bits gives 0x3F000000, black at about a quarter opacity.
                int alpha = (int) ((1 - animation.getAnimatedFraction()) * 127);
                int i = alpha << 24;
                mRlFrame.setBackgroundColor(i);
            }
        });
        translationY.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {

            }

            @Override public void onAnimationEnd(Animator animation) {
                OrderToSelectActivity.super.finish();
                // A zero transition turns off the system exit animation, so only the slide is
                // seen.
                overridePendingTransition(0, 0);
            }

            @Override public void onAnimationCancel(Animator animation) {
                OrderToSelectActivity.super.finish();
                overridePendingTransition(0, 0);
            }

            @Override public void onAnimationRepeat(Animator animation) {

            }
        });
        translationY.start();
    }

    /**
     * Reads the extras written by startActivity; the deal id is stored both for later requests and
     * as the order's lid.
     */
    @Override protected void initData() {
        mEuropeCountryCodes = getIntent().getStringExtra("euroCodes");
        mDealLowPrice = (DealLowPrice) getIntent().getSerializableExtra("lowPriceInfo");
        mSubmitOrderInfo = new SubmitOrderInfoVersion2();
        mLastminute_id = getIntent().getStringExtra("dealId");
        mSubmitOrderInfo.setLid(mLastminute_id);
    }

    @Override protected void initTitleView() {
        super.initTitleView();
    }

    /**
     * Requires initData to have run, since the low-price hint is read here. Widgets are added top
     * to bottom as label, date, then quantity, each at full width.
     */
    @Override protected void initContentView() {
        ButterKnife.bind(this);
        mRlFrame.setBackgroundResource(R.color.transparent);
        mSelectLabelWidget = new OrderSelectLabelWidget(this);
        if (mDealLowPrice != null) {
            mSelectLabelWidget.setLowPriceInfo(mDealLowPrice);
        }
        mLlProcutWidgets.addView(mSelectLabelWidget.getContentView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSelectDateWidget = new OrderSelectDateWidget(this);
        mLlProcutWidgets.addView(mSelectDateWidget.getContentView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mNumWidget = new NumCategoryWidget(this);
        mLlProcutWidgets.addView(mNumWidget.getContentView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The sub-request spinner is centred over the content and kept hidden until a category or
        // buy-info call starts.
        mRequestLoadingView = getLoadingView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        mFlContent.addView(mRequestLoadingView, params);
        hideRequestLoading();
        // Shows the caller's title at once; invalidateContent replaces it with the server title.
        mTvName.setText(getIntent().getStringExtra("title"));
    }

    /**
     * Shows the spinner and, when it is an ImageView holding an AnimationDrawable, starts its
     * frames; hideRequestLoading stops them again so a hidden view does not keep animating.
     */
    private void showRequestLoading() {
        showView(mRequestLoadingView);
        if (mRequestLoadingView instanceof ImageView) {
            Drawable drawable = ((ImageView) mRequestLoadingView).getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }
    }

    private void hideRequestLoading() {
        hideView(mRequestLoadingView);
        if (mRequestLoadingView instanceof ImageView) {
            Drawable drawable = ((ImageView) mRequestLoadingView).getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
        }
    }

    /**
     * Darkens the backdrop and makes sure the content area is visible so the error image can be
     * seen. The toast is skipped for code 0, which lets the first-fetch error path show only the
     * image and leave messages to checkHttpFailedMsg.
     */
    private void showFailed(int errorCode, String msg) {
        mRlFrame.setBackgroundResource(R.color.black_trans50);
        if (ViewUtil.isInvisible(getContentView())) {
            showContent();
        }
        mIvTipBg.setImageResource(R.drawable.qyorder_ic_net_error);
        showView(mIvTipBg);
        if (errorCode != 0) {
            showToast(msg);
        }
    }

    private void hideFailed() {
        hideView(mIvTipBg);
    }

    /**
     * Loads the deal's products. With no network it shows the failure image and a toast at once;
     * otherwise any earlier call to the same URL is aborted so repeated retries do not stack
     * responses.
     */
    private void getProductsInfo() {
        if (DeviceUtil.isNetworkDisable(this)) {
            showFailed(ERROR_CODE_OTHER, getString(R.string.toast_common_no_network));
            return;
        }
        JoyHttp.getLauncher().abort(OrderApi.URL_GET_PRODUCTS_INFO);
        Observable<OrderProductsInfo> obPriceByCategory = JoyHttp.getLauncher()
                .launchRefreshOnly(OrderApi.getProductsInfoParams(mLastminute_id, mEuropeCountryCodes), OrderApi.URL_GET_PRODUCTS_INFO);
        // Runs when the subscription starts, so the old content and error image are gone before
        // the full-screen loading appears.
        obPriceByCategory.doOnSubscribe(new Action0() {
            @Override public void call() {
                hideContent();
                hideFailed();
                showLoading();
            }
        }).compose(this.<OrderProductsInfo>bindToLifecycle()).subscribe(new Action1<OrderProductsInfo>() {
            @Override public void call(OrderProductsInfo orderProductsInfo) {
                hideLoading();
                showContent();
                // A null result still shows the empty content panel but leaves the widgets
                // unchanged.
                if (orderProductsInfo != null) {
                    invalidateContent(orderProductsInfo);
                }
            }
        }, new JoyErrorAction() {
            @Override public void call(JoyError joyError) {
                checkHttpFailedMsg(joyError.getStatusCode(), joyError.getMessage());
            }

            // Every failure first swaps loading for the error image with no toast; JoyError
            // instances are then passed to the JoyErrorAction base, while other throwables stop
            // here.
            @Override public void call(Throwable e) {
                hideLoading();
                hideContent();
                showFailed(0, "");
                if (e instanceof JoyError) {
                    super.call(e);
                }
            }
        });
    }

    /**
     * Hands the label list and notice days to the label widget and the booking notice to the date
     * widget.
     */
    private void invalidateContent(OrderProductsInfo orderProductsInfo) {
        mTvName.setText(orderProductsInfo.getTitle());
        mSelectLabelWidget.invalidateProductLabels(orderProductsInfo.getProducts(), orderProductsInfo.getBook_notice_days());
        mSelectDateWidget.setBookingInfos(orderProductsInfo.getBook_notice());
    }

    /**
     * Tapping the tip image retries only while an image is actually set.
     */
    @OnClick(R2.id.ivGlideTip)
    void onClickTipView() {
        if (mIvTipBg.getDrawable() == null) {
            return;
        }
        getProductsInfo();
    }

    /**
     * Closes this panel, with its animation, when the pay flow posts a close event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(OrderPayCloseEvent closeEvent) {
        finish();
    }

    /**
     * 产品标签变化,请求终止的初始化界面
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductLabelChanged(ProductRequestAbortEvent requestAbortEvent) {
        // Clearing the stock means configPush2BuyView cannot parse it until a new buy-info request
        // sets one.
        mSubmitOrderInfo.setStock("");
        goneView(mTvPush2Buy);
        invalidateProductLabelInfo(requestAbortEvent.getProductsLabel());
        // Posts a completion event with no buy info, then aborts the pending buy-info and category
        // calls so replies for the old label cannot arrive after the reset.
        EventBus.getDefault().post(new ProductBuyReqCompleteEvent());
        JoyHttp.getLauncher().abort(OrderApi.URL_GET_PRODUCT_BUY_INFO);
        JoyHttp.getLauncher().abort(OrderApi.URL_GET_PRODUCT_CATEGORY_INFO);
        hideRequestLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPriceChanged(OrderPriceEvent orderPriceEvent) {
        mTvPrice.setText(orderPriceEvent.getPrice());
        mSubmitOrderInfo.setPrice(orderPriceEvent.getPrice());
        if (orderPriceEvent.getEventType() == 1 && TextUtil.isNotEmpty(orderPriceEvent.getDiscountPrice()) &&
            !TextUtil.isZero(orderPriceEvent.getDiscountPrice())) {
            mTvInfo.setText(getString(R.string.qyorder_fmt_app_discount_completed, orderPriceEvent.getDiscountPrice()));
        } else {
            mTvInfo.setText(mLatestTvInfoTxt);
        }
    }

    /**
     * Every time content is shown, the panel slides up from below and the backdrop fades in.
     */
    @Override public void showContent() {
        super.showContent();
        ObjectAnimator animator = getOpenAnimation();
        animator.start();
    }

    /**
     * Mirror of the close animation: mFlContent rises from its own height to 0 in 200 ms while
     * backdrop alpha grows to 127, i.e. 0x7F000000 at the end.
     */
    private ObjectAnimator getOpenAnimation() {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mFlContent, "translationY", mFlContent.getHeight(), 0);
        translationY.setDuration(200);
        translationY.setInterpolator(new DecelerateInterpolator());
        translationY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (int) (animation.getAnimatedFraction() * 127);
                int i = alpha << 24;
                mRlFrame.setBackgroundColor(i);
            }
        });
        return translationY;
    }

    /**
     * A 21999 status opens the version check; any other code shows the error image, and a toast
     * when the code is non-zero.
     */
    protected void checkHttpFailedMsg(int statusCode, String msg) {
        if (statusCode == ERROR_CODE_HAS_NEED_UPDATE) {
            checkNewVersion();
        } else {
            showFailed(statusCode, msg);
        }
    }

    /**
     * Fetches version info and shows a dialog with its changelog that cannot be dismissed by
     * touching outside; confirming opens the version link, dismisses the dialog and closes this
     * panel. Non-JoyError failures are rethrown wrapped in OnErrorFailedException.
     */
    private void checkNewVersion() {
        if (DeviceUtil.isNetworkDisable(this)) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        JoyHttp.getLauncher().abort(OrderApi.URL_GET_NEW_VERSION);
        Observable<VersionInfo> observable = JoyHttp.getLauncher()
                .launchRefreshOnly(OrderApi.checkNewVersion(this), OrderApi.URL_GET_NEW_VERSION);
        observable.doOnSubscribe(new Action0() {
            @Override public void call() {
                hideFailed();
                showLoading();
            }
        }).compose(this.<VersionInfo>bindToLifecycle())
                .subscribe(new Action1<VersionInfo>() {
                    @Override public void call(final VersionInfo versionInfo) {
                        final QaWarmTipsDialog dialog = QaDialogBaseUtil.getWarmTipsDialog(OrderToSelectActivity.this, versionInfo.getChangelog());
                        dialog.setTitle(getString(R.string.qyorder_has_new_version));
                        dialog.setConfirmText(getString(R.string.qyorder_update_now));
                        dialog.setOnConfirmViewClickListner(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                ActivityUtil.startUriActivity(OrderToSelectActivity.this, versionInfo.getLink(), true);
                                dialog.dismiss();
                                OrderToSelectActivity.this.finish();
                            }
                        });
                        dialog.setCanceledOnTouchOutside(false);
                        hideLoading();
                        hideContent();
                        dialog.show();
                    }
                }, new JoyErrorAction() {
                    @Override public void call(JoyError joyError) {
                        showFailed(joyError.getStatusCode(), joyError.getMessage());
                    }

                    @Override public void call(Throwable e) {
                        hideLoading();
                        if (e instanceof JoyError) {
                            super.call(e);
                        } else {
                            throw new OnErrorFailedException("选择产品页-检查新版本异常", e);
                        }
                    }
                });
    }

    /**
     * Applies a newly chosen label: resets the discount type to 0, stores pid and app_cut, clears
     * the info line and cancels any previous countdown, then picks one of four states for the
     * submit button and info line.
     */
    private void invalidateProductLabelInfo(OrderProductsLabel orderProductsLabel) {
        if (mDiscountReportInfo == null) {
            mDiscountReportInfo = new OrderDiscountReportInfo();
        }
        mDiscountReportInfo.setCurrentDiscountType(0);
        mSubmitOrderInfo.setPid(orderProductsLabel.getId());
        mSubmitOrderInfo.setApp_cut(orderProductsLabel.getApp_cut());
        ViewUtil.showView(mTvInfo);
        mTvInfo.setText("");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Timed sale. Start time and server time are subtracted as seconds and scaled by 1000 for
        // the timer: start 1000, now 940 gives 60, i.e. a 60000 ms countdown ticking each second.
        // A start time already passed shows the sale text right away.
        if (TextUtil.isOne(orderProductsLabel.getAttribute())) {
            long surplusTime = orderProductsLabel.getStart_time() - ServerTimeUtil.getInstance().getCurrentTime();
            if (surplusTime > 0) {
                mTvSubmitOrder.setText(getString(R.string.qyorder_soon_start));
                mTimer = new SaleTimer(surplusTime * 1000, 1000);
                mTimer.start();
            } else {
                mTvSubmitOrder.setText(R.string.qyorder_confirm_first2);
                mTvInfo.setText(getString(R.string.qyorder_time_limit_second_kills));
            }
        } else {
            mTvSubmitOrder.setText(R.string.qyorder_confirm_first2);
            // Otherwise a step discount with text wins (type 1 for a price reduction, type 2 for a
            // rebate); failing that, a non-zero app cut gives type 3, and a zero app cut hides the
            // info line.
            OrderProductsStepDiscount step_discount = orderProductsLabel.getStep_discount();
            if (orderProductsLabel.isStepDisCount() && TextUtil.isNotEmpty(step_discount.getTxt())) {
                mTvInfo.setText(step_discount.getTxt());
                mDiscountReportInfo.setStep(step_discount.getStep());
                if (step_discount.getDown_price() != 0) {
                    mDiscountReportInfo.setStepPriceDown(step_discount.getDown_price());
                    mDiscountReportInfo.setCurrentDiscountType(1);
                } else if (TextUtil.isNotEmpty(step_discount.getPrice_rebate())) {
                    mDiscountReportInfo.setStepPriceRebate(step_discount.getPrice_rebate());
                    mDiscountReportInfo.setCurrentDiscountType(2);
                }
            } else {
                if (TextUtil.isZero(orderProductsLabel.getApp_cut())) {
                    ViewUtil.goneView(mTvInfo);
                } else {
                    mTvInfo.setText(getString(R.string.qyorder_fmt_app_discount, orderProductsLabel.getApp_cut()));
                    mDiscountReportInfo.setAppCut(orderProductsLabel.getApp_cut());
                    mDiscountReportInfo.setCurrentDiscountType(3);
                }
            }

        }
        // Saves the text as set by the branches above; the countdown text that SaleTimer writes
        // later is not captured.
        mLatestTvInfoTxt = mTvInfo.getText().toString();
    }

    /**
     * Loads the price calendar for the requested id, aborting any earlier one. On success it posts
     * the dates, plus the low-price category id on the first reply only, and records the id as the
     * order's pid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestForProductCategory(final ProductRequestPriceDateEvent requestPriceDateEvent) {
        if (DeviceUtil.isNetworkDisable(this)) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        JoyHttp.getLauncher().abort(OrderApi.URL_GET_PRODUCT_CATEGORY_INFO);
        Observable<List<PriceDate>> observable = JoyHttp.getLauncher().launchRefreshOnly(OrderApi.getProductCategoryInfo(requestPriceDateEvent.getId(), mLastminute_id, mEuropeCountryCodes),
                OrderApi.URL_GET_PRODUCT_CATEGORY_INFO);
        observable.doOnSubscribe(new Action0() {
            @Override public void call() {
                hideFailed();
                showRequestLoading();
            }
        }).compose(this.<List<PriceDate>>bindToLifecycle())
                .subscribe(new Action1<List<PriceDate>>() {
                    @Override public void call(List<PriceDate> priceDates) {
                        hideRequestLoading();
                        ProductCategoryReqCompleteEvent productCategoryReqCompleteEvent = new ProductCategoryReqCompleteEvent();
                        if (mDealLowPrice != null) {
                            ProductInfo productInfo = new ProductInfo();
                            // Clearing mDealLowPrice after use means later calendar replies never
                            // preselect the low-price category again.
                            productInfo.setId(mDealLowPrice.getLowtaginfo().getCategory_info().getId());
                            productCategoryReqCompleteEvent.setLowPriceProduct(productInfo);
                            mDealLowPrice = null;
                        }
                        productCategoryReqCompleteEvent.setPriceDate(priceDates);
                        EventBus.getDefault().post(productCategoryReqCompleteEvent);
                        mSubmitOrderInfo.setPid(requestPriceDateEvent.getId());
                    }
                }, new JoyErrorAction() {
                    @Override public void call(JoyError joyError) {
                        // Cancelled calls, such as those aborted by a label change, end without a
                        // toast.
                        if (!joyError.isCancelCaused()) {
                            showToast(joyError.getMessage());
                        }
                    }

                    @Override public void call(Throwable e) {
                        // Also dropped on failure, so the hint is never applied to a later
                        // request.
                        mDealLowPrice = null;
                        hideRequestLoading();
                        if (e instanceof JoyError) {
                            super.call(e);
                        } else {
                            throw new OnErrorFailedException("选择产品页-价格日历处理异常", e);
                        }
                    }
                });
    }

    /**
     * Stores compon_id and stock before the call so configPush2BuyView reads this request's stock.
     * On success the cid is recorded and the buy info is posted with the discount report; on
     * failure an empty completion event is posted so listeners still see the request end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestForProductBuyInfo(final ProductRequestInfoEvent requestInfoEvent) {
        if (DeviceUtil.isNetworkDisable(this)) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        final int compon_id = requestInfoEvent.getCompon_id();
        mSubmitOrderInfo.setCompon_id(compon_id);
        mSubmitOrderInfo.setStock(requestInfoEvent.getStock());
        JoyHttp.getLauncher().abort(OrderApi.URL_GET_PRODUCT_BUY_INFO);
        Observable<OrderProductsBuyInfo> observable = JoyHttp.getLauncher()
                .launchRefreshOnly(OrderApi.getProductBuyInfo(requestInfoEvent.getId(), requestInfoEvent.getIdType(), mEuropeCountryCodes), OrderApi.URL_GET_PRODUCT_BUY_INFO);
        observable.doOnSubscribe(new Action0() {
            @Override public void call() {
                hideFailed();
                showRequestLoading();
            }
        }).compose(this.<OrderProductsBuyInfo>bindToLifecycle())
                .subscribe(new Action1<OrderProductsBuyInfo>() {
                    @Override public void call(OrderProductsBuyInfo buyInfo) {
                        hideRequestLoading();
                        mSubmitOrderInfo.setCid(buyInfo.getCid());
                        configPush2BuyView();
                        ProductBuyReqCompleteEvent completeEvent =
                                new ProductBuyReqCompleteEvent();
                        completeEvent.setCompon_id(compon_id);
                        completeEvent.setBuyInfo(buyInfo);
                        completeEvent.setDiscountReportInfo(mDiscountReportInfo);
                        EventBus.getDefault().post(completeEvent);
                    }
                }, new JoyErrorAction() {
                    @Override public void call(JoyError joyError) {
                        if (!joyError.isCancelCaused()) {
                            showToast(joyError.getMessage());
                        }
                    }

                    @Override public void call(Throwable e) {
                        hideRequestLoading();
                        EventBus.getDefault().post(new ProductBuyReqCompleteEvent());
                        if (e instanceof JoyError) {
                            super.call(e);
                        } else {
                            throw new OnErrorFailedException("选择产品页-产品数量模型处理异常", e);
                        }
                    }
                });
    }

    /**
     * Shows the low-stock hint for a stock of 1 or 2 and hides it for 0 or 3 and up; a non-numeric
     * stock such as the empty string set on label change throws, and the hint keeps its current
     * state.
     */
    private void configPush2BuyView() {
        try {
            int stock = Integer.parseInt(mSubmitOrderInfo.getStock());
            if (stock > 0 && stock <= 2) {
                showView(mTvPush2Buy);
            } else {
                goneView(mTvPush2Buy);
            }
        } catch (Exception e) {
            if (LogMgr.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks in order network, sale countdown, date widget status, quantity widget message and
     * displayed price; any failing check shows a toast or leaves it to the widget and returns
     * before the order is sent.
     */
    @OnClick(R2.id.tvSubmitOrder)
    void submitOrder() {
        if (DeviceUtil.isNetworkDisable(this)) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        if (mTimer != null && !mTimer.isFinish()) {
            showToast("秒杀还未开始");
            return;
        }
        if (!mSelectDateWidget.checkStatus()) {
            return;
        }
        String rs = mNumWidget.getCheckInfo();
        if (TextUtil.isNotEmpty(rs)) {
            showToast(rs);
            return;
        }
        try {
            // Drops the first character of the shown price and parses the rest; a value of 0
            // blocks submission. If parsing throws, the catch falls through and the order goes on.
            String price = mTvPrice.getText().toString();
            if (Double.valueOf(price.substring(1)) == 0) {
                showToast("数据错误，请重新选择");
                return;
            }
        } catch (Exception e) {
            if (LogMgr.DEBUG) {
                e.printStackTrace();
                showToast("数据错误，请重新选择");
            }
        }
        // Final dates and component data come from the quantity widget at submit time rather than
        // from events.
        mSubmitOrderInfo.setDate_begin(mNumWidget.getDateBegin());
        mSubmitOrderInfo.setDate_end(mNumWidget.getDateEnd());
        mSubmitOrderInfo.setCompon_data(mNumWidget.getComponDataJson());
        mSubmitOrderInfo.setEurope_country_codes(mEuropeCountryCodes);
        OrderUmengAgent.postUmentEvent(this, "lmProperetyNext");
        OrderToSubmitActivity.startActivity(this, mSubmitOrderInfo);
    }

    /**
     * Tapping the backdrop or the return icon runs the animated finish.
     */
    @OnClick({R2.id.rlFrame, R2.id.ivReturn})
    void onClickCloseBtn() {
        finish();
    }

    /**
     * Convenience overload without a low-price hint.
     */
    public static void startActivity(Activity activity, String dealId, String title, String euroCodes) {
        startActivity(activity, dealId, title, null, euroCodes);
    }

    /**
     * The extra keys here must match those read in initData; the zero transition leaves the slide
     * in showContent as the only opening animation.
     */
    public static void startActivity(Activity activity, String dealId, String title,
                                     DealLowPrice lowTagPriceInfo, String euroCodes) {
        Intent intent = new Intent(activity, OrderToSelectActivity.class);
        intent.putExtra("dealId", dealId);
        intent.putExtra("title", title);
        intent.putExtra("lowPriceInfo", lowTagPriceInfo);
        intent.putExtra("euroCodes", euroCodes);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Counts down to the start of a timed sale, updating the info line each tick; at the end it
     * switches to the sale text and button label and marks itself finished, which unblocks
     * submitOrder.
     */
    private class SaleTimer extends CountDownTimer {

        /**
         * Set only in onFinish, so a timer cancelled early never reports finished.
         */
        private boolean isFinish;

        public SaleTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override public void onTick(long millisUntilFinished) {
            mTvInfo.setText(getString(R.string.qyorder_fmt_sale_start_time, DealTimeUtil.getDifference(millisUntilFinished, 1)));
        }

        @Override public void onFinish() {
            mTvInfo.setText(R.string.qyorder_time_limit_second_kills);
            mTvSubmitOrder.setText(R.string.qyorder_confirm_first2);
            isFinish = true;
        }

        public boolean isFinish() {
            return isFinish;
        }
    }
}
