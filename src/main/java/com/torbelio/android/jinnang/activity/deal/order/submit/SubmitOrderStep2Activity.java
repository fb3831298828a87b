/*
 * Runs the second order-submission screen: it loads the product's order form fields from the
 * server, shows contact input, special instructions, payment terms, coupon and promo code controls
 * and a price breakdown, then submits the order. The SubmitOrderInfo passed in the launching
 * intent is the shared state; the contact widget, the module handler and the inner CouponManager
 * each write into it, and submitOrder sends it. initData must create mModuleHandler and
 * mCouponManager before initContentView runs, because the coupon and price setup there calls into
 * the manager. Prices are first computed locally by setDefaultPrice and then replaced by a server
 * price request started in onCreate and repeated whenever a coupon or promo code changes.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.activity.deal.coupon.CouponAvaliableListActivity;
import com.torbelio.android.jinnang.activity.deal.order.OrderToPayActivity;
import com.torbelio.android.jinnang.activity.deal.order.submit.module.OrderInfoModuleHandler;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.webview.WebNativeActivity;
import com.torbelio.android.jinnang.bean.deal.CouponInfo;
import com.torbelio.android.jinnang.bean.deal.order.OrderInfoNew;
import com.torbelio.android.jinnang.bean.deal.order.OrderPrice;
import com.torbelio.android.jinnang.bean.deal.order.OrderPriceList;
import com.torbelio.android.jinnang.bean.deal.order.OrderProductFields;
import com.torbelio.android.jinnang.bean.deal.order.OrderSpecialInstruction;
import com.torbelio.android.jinnang.bean.deal.order.SubmitOrderInfo;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.manager.user.User;
import com.torbelio.android.jinnang.manager.user.UserJsonBean;
import com.torbelio.android.jinnang.utils.MoneyUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaTextProgressDialog;
import com.torbelio.android.jinnang.window.dialog.QaTitleDialog;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.ArrayList;
import java.util.List;

public class SubmitOrderStep2Activity extends QaHttpFrameVActivity<OrderProductFields> implements UmengEvent{

    private SubmitOrderInfo mSubmitOrder;
    /**
     * Request code for the available-coupon list; onActivityResult matches it together with a
     * non-null result intent.
     */
    private final static int REQ_OPEN_AVAILABLE_COUPON_LIST = 1;

    /**
     * Request code for the login screen; a successful result reloads the form so the logged-in
     * layout is shown.
     */
    private final int REQUEST_FOR_LOGIN = 1000;
    private ContactInfoWidget mContactWidget;
    /**
     * Copied from the launch intent into mSubmitOrder in initData.
     */
    private boolean isWifiOneDay = false;
    private QaTextProgressDialog mSubmitOrderDialog;
    private LinearLayout mLlCateDiv;
    private OrderInfoModuleHandler mModuleHandler;
    /**
     * Task ids passed to executeHttpTask to tell the submission apart from the price lookups.
     */
    private final static int HT_TASK_SUBMIT_ORDER = 2;
    private final static int HT_TASK_REQUEST_ORDER_PRICE = 31;

    private RelativeLayout mRlLogin;
    private RelativeLayout mRlCouponInfo;
    private TextView mTvUsedCouponPrice , mTvCouponNum;
    private LinearLayout rl_pay_instructions;
    private ImageView mIvAgreeSpecialInstruction;
    private ImageView mivAgreeIns;

    private TextView mTvNeedPayPrice;
    private RelativeLayout llPriceDetail;
    private PriceDetailWidget mPriceDetail;
    //优惠码布局
    private LinearLayout mLlUseCouponCode;
    private EditText mEtCouponCode;
    private QaTextView mTvUseCouponCode,mTvCouponCodeLable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_submit_order_step2_2);
        // Loads the order fields; when they arrive, invalidateContent fills the screen.
        executeFrameRefresh();
        // Asks the server for the price with neither a coupon id nor a promo code, replacing the
        // locally computed default price once it answers.
        mCouponManager.requestPriceWithCoupon("","");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the module handler and the contact widget first, so that
        // pickers they launched get their data whatever the request code.
        mModuleHandler.onActivityResult(requestCode, resultCode, data);
        mContactWidget.onActivityResult(requestCode, resultCode, data);
        // Without a result intent nothing is updated, not even the coupon count.
        if(requestCode == REQ_OPEN_AVAILABLE_COUPON_LIST && data != null){//优惠券使用
            // The count is stored before branching so that both the OK and the cancel paths show
            // the latest number.
            mSubmitOrder.setAvaliableCouponCount(data.getIntExtra("ex_key_available_coupon_count", 0));
            if(resultCode == RESULT_OK){
                  CouponInfo selectCoupon = (CouponInfo) data.getSerializableExtra("ex_key_selected_coupon");
                  // A null selection means the user chose to use no coupon, so the price is
                  // requested with an empty coupon id.
                  if(selectCoupon!=null){
                      //使用了优惠券
                      mCouponManager.requestPriceWithCoupon(selectCoupon.getId(),"");
                  }else{
                      //不使用优惠券
                      mCouponManager.requestPriceWithCoupon("","");
                  }
            }
            // Cancelling sends no price request; only the available-count label is redrawn from
            // the stored count.
            if(resultCode == RESULT_CANCELED){
               //取消使用优惠券，刷新界面
                mTvCouponNum.setText(mSubmitOrder.getAvaliableCouponCount() + "张可用");
            }
        }
        if(requestCode == REQUEST_FOR_LOGIN && resultCode == RESULT_OK){
            // The reload makes invalidateContent take its logged-in branch, which shows the coupon
            // and promo code rows.
            executeFrameRefresh();//登录成功刷新数据
        }
    }

    @Override
    protected void initData() {
        // Put by the static startActivity launcher; the rest of the class dereferences this object
        // without null checks.
        mSubmitOrder = (SubmitOrderInfo) getIntent().getSerializableExtra("submit_order");
        isWifiOneDay =  getIntent().getBooleanExtra("is_wifi_one_day", false);
        mSubmitOrder.setIsWifiSingleDay(isWifiOneDay);
        mModuleHandler = new OrderInfoModuleHandler(this, mSubmitOrder);
        // The constructor reads the per-unit app discount from the order to decide whether that
        // discount applies.
        mCouponManager = new CouponManager(mSubmitOrder);
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("填写信息");
    }

    @Override
    protected void initContentView() {
        // The widget is bound to the same order object, so its contact data is later copied into
        // that order at submit time.
        mContactWidget = new ContactInfoWidget(this, mSubmitOrder);
        FrameLayout mFlContact = (FrameLayout) findViewById(R.id.flContactInfoContainer);
        mFlContact.addView(mContactWidget.getContentView());
        mLlCateDiv = (LinearLayout) findViewById(R.id.llCateDiv);
        // Looked up here because invalidateContent shows or hides it and initSpecialInstruction
        // attaches a listener to it.
        ll_speical_instructions = (LinearLayout) findViewById(R.id.ll_speical_instructions);
        mRlLogin = (RelativeLayout) findViewById(R.id.rlLogin);
        mRlLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                LoginActivity.startLoginActivityForResult(
                        SubmitOrderStep2Activity.this, REQUEST_FOR_LOGIN, 1);
            }
        });
        // initCouponInfo must find the promo code views before it draws them; initOtherView
        // creates mPriceDetail before setDefaultPrice fills it.
        initCouponInfo();
        initOtherView();
    }

    @Override
    protected void onFrameTipViewClick() {
        executeFrameRefresh();
        // Retrying also resets the price to no coupon and no promo code.
        mCouponManager.requestPriceWithCoupon("", "");
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open price-detail panel and leaves the screen only when the panel
        // is not showing.
        if(mPriceDetail!=null&&mPriceDetail.isShowing()){
            mPriceDetail.dismiss();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // The field request is keyed by product id, price and quantity from the submitted order.
        return new HttpFrameParams(DealHtpUtil.
                getProductFields(mSubmitOrder.getCid(), mSubmitOrder.getPrice(), mSubmitOrder.getNum()),
                OrderProductFields.class);
    }

    @Override
    protected boolean invalidateContent(OrderProductFields result) {
        CouponInfo couponInfo = result.getCoupon_info();
        // The server's coupon count overwrites the stored count each time the fields are reloaded.
        mSubmitOrder.setAvaliableCouponCount(couponInfo.getCount());
        mTvCouponNum.setText(mSubmitOrder.getAvaliableCouponCount()+ "张可用");
        // Guests get no coupon or promo code rows but a login prompt and a verification input;
        // logged-in users get the stored-contact option instead of verification.
        if (QaApplication.getUserManager().isLogin()) {
            ViewUtil.goneView(findViewById(R.id.flLogin));
            ViewUtil.showView(findViewById(R.id.viewTop));
            mContactWidget.showStoreContact();
            mContactWidget.hideVerify();
            // Prefills the contact only while it is empty, so a reload after login keeps what the
            // user already typed.
            if (mContactWidget.getContactInfo().isEmpty()) {
                mContactWidget.initContactInfo(result.getContact_info());
            }
            ViewUtil.showView(mRlCouponInfo);
            ViewUtil.showView(mLlUseCouponCode);
        } else {
            ViewUtil.goneView(mRlCouponInfo);
            ViewUtil.goneView(mLlUseCouponCode);
            ViewUtil.showView(findViewById(R.id.flLogin));
            ViewUtil.showView(findViewById(R.id.viewTop));
            mContactWidget.hideStoreContact();
            mContactWidget.showVerify();
            // Moves focus onto the login row so it, and not a field further down, holds the
            // initial focus.
            mRlLogin.setFocusable(true);
            mRlLogin.setFocusableInTouchMode(true);
            mRlLogin.requestFocus();
        }

        // Only the first special instruction in the list is shown.
        if (!CollectionUtil.isEmpty(result.getSpecial_instructions())) {
            initSpecialInstruction(result.getSpecial_instructions().get(0));
            ViewUtil.showView(ll_speical_instructions);
        } else {
            ViewUtil.goneView(findViewById(R.id.rlSpecialInstruction));
            ViewUtil.goneView(ll_speical_instructions);
            //没有特别说明时，动态调整底部边距
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_pay_instructions.getLayoutParams();
            // With the instruction section gone, the payment-terms block gets a 60dp bottom
            // margin, converted to pixels by DensityUtil.
            params.bottomMargin = DensityUtil.dip2px(60);
            rl_pay_instructions.setLayoutParams(params);
        }

        // The module handler builds the product-specific inputs inside mLlCateDiv; submitOrder
        // later asks it whether they are filled.
        mModuleHandler.initContainer(mLlCateDiv, result.getProduct_fields());
        return true;
    }

    private LinearLayout ll_speical_instructions;
    private void initSpecialInstruction(final OrderSpecialInstruction specialInstruction) {
        // A null instruction returns before the agree checkbox is looked up, so
        // mIvAgreeSpecialInstruction stays unset; the submit check reads it only while the
        // instruction row is visible.
        if(specialInstruction == null){
            ViewUtil.goneView(findViewById(R.id.rlSpecialInstruction));
            return;
        }
        TextView content = (TextView) findViewById(R.id.tvDescription);
        content.setText(specialInstruction.getContent());
        // When there is instruction text, the general payment-terms tick is cleared, so the user
        // has to tick it again before submitting.
        if (TextUtil.isNotEmpty(specialInstruction.getContent())) {
            mivAgreeIns.setSelected(false);
        }
        // The instruction row and its outer container both open the same instruction URL in the
        // web view under a fixed title.
        findViewById(R.id.rlSpecialInstruction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                WebNativeActivity.startActivityByFixedTitle(SubmitOrderStep2Activity.this, specialInstruction.getUrl(),
                        "产品特别说明");
            }
        });

        ll_speical_instructions.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                WebNativeActivity.startActivityByFixedTitle(SubmitOrderStep2Activity.this, specialInstruction.getUrl(),
                        "产品特别说明");
            }
        });

        TextView descriptionTitle = (TextView) findViewById(R.id.tvDescriptionTitle);
        descriptionTitle.setText(specialInstruction.getTitle());
        mIvAgreeSpecialInstruction = (ImageView) findViewById(R.id.ivAgree);
        // The special-instruction agreement starts ticked, and tapping the agree area toggles it.
        mIvAgreeSpecialInstruction.setSelected(true);
        findViewById(R.id.llAgree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                mIvAgreeSpecialInstruction.setSelected(!mIvAgreeSpecialInstruction.isSelected());
            }
        });
    }

    /**
     * Wires the coupon row and the promo code input; the row opens the coupon list with the
     * product id, the current coupon id, the price and whether any discount type is active.
     */
    private void initCouponInfo(){
        mRlCouponInfo = (RelativeLayout) findViewById(R.id.rlUseCoupon);
        mTvUsedCouponPrice = (TextView) findViewById(R.id.tvUsedCouponPrice);
        mTvCouponNum = (TextView) findViewById(R.id.tvCouponNum);
        mRlCouponInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                CouponAvaliableListActivity.startActivity(SubmitOrderStep2Activity.this, mSubmitOrder.getCid(),
                		mSubmitOrder.getCoupon_id(), mSubmitOrder.getPrice(),mCouponManager.getCouponType()!=0,
                		REQ_OPEN_AVAILABLE_COUPON_LIST);
            }
        });

        //初始化优惠码
        mLlUseCouponCode = (LinearLayout) findViewById(R.id.llUseCouponCode);
        mEtCouponCode = (EditText) findViewById(R.id.etCouponCode);
        mTvUseCouponCode = (QaTextView) findViewById(R.id.tvUseCouponCode);
        mTvCouponCodeLable =(QaTextView) findViewById(R.id.tvCouponCodeLable);
        // Draws the promo code input in its editable state; couponType is still 0 here, so the
        // plain prompt is shown.
        mCouponManager.refreshPromoCodeUI(CouponManager.COUPONCODE_STATUS_USABLE , "");
    }


    /**
     * 其他控件
     */
    private void initOtherView() {
        mivAgreeIns = (ImageView) findViewById(R.id.ivAgreeInstuction);
        // The payment-terms agreement starts ticked; tapping anywhere in its container toggles it.
        mivAgreeIns.setSelected(true);
        rl_pay_instructions = (LinearLayout) findViewById(R.id.rl_pay_instructions);

        rl_pay_instructions.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                mivAgreeIns.setSelected(!mivAgreeIns.isSelected());
            }
        });
        findViewById(R.id.tv_title_instructions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Argument 1 opens the clause page and 2 opens the contract page (see
                // startPayDescription).
                startPayDescription(1);
            }
        });
        findViewById(R.id.tv_instructions_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                startPayDescription(2);
            }
        });

        mTvNeedPayPrice = (TextView) findViewById(R.id.tv_money);
        llPriceDetail = (RelativeLayout) findViewById(R.id.llPriceDetail);
        llPriceDetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Toggles the price-detail panel based on whether its view is currently hidden.
                if(ViewUtil.isInvisibale(mPriceDetail.getContentView())){
                    mPriceDetail.show();
                }else{
                    mPriceDetail.dismiss();
                }
            }
        });
        findViewById(R.id.tvSubmitOrder).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The panel is closed before validation so any toast or progress dialog is not
                // covered by it.
                mPriceDetail.dismiss();
                submitOrder();
            }
        });
        // The panel is added to flDiv and hidden at once; it must exist before setDefaultPrice
        // calls setProductInfo on it.
        mPriceDetail = new PriceDetailWidget(this);
        FrameLayout fl = (FrameLayout) findViewById(R.id.flDiv);
        fl.addView(mPriceDetail.getContentView());
        ViewUtil.goneView(mPriceDetail.getContentView());

        // Shows a locally computed price until the server price request from onCreate returns.
        mCouponManager.setDefaultPrice();
    }


    /**
     * Checks in a fixed order (special-instruction agreement, payment-terms agreement, contact
     * validity) and stops at the first failure; only when all pass is the contact copied into the
     * order and true returned.
     */
    private boolean checkAndUpdateContact2SubmitOrder() {
        boolean check = false;
        // The special-instruction tick is required only while its row is visible, since the row is
        // hidden when the product has no instruction.
        if (ViewUtil.isVisibale(findViewById(R.id.rlSpecialInstruction)) && !mIvAgreeSpecialInstruction.isSelected()) {
            showToast(R.string.toast_pay_check_special_instruction);
        } else if (!mivAgreeIns.isSelected()) {
            showToast(R.string.toast_pay_check_ok);
        } else if (mContactWidget.checkContactInfos()) {
            mSubmitOrder.setUserInfo(mContactWidget.getContactInfo());
            // Records whether the user chose to have the stored contact updated with the entered
            // details.
            mSubmitOrder.setIsUpdateContact(mContactWidget.isStroreContactSeleted());
            check = true;
        }
        return check;
    }

    private void submitOrder() {
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
        } else if (checkAndUpdateContact2SubmitOrder() && mModuleHandler.checkModuleEmpty()) {
        	// Blocks the exact string "0", which is the amount refreshUIAndPrice stores when the
        	// server price list has no total_price entry.
        	if(TextUtil.isNotEmpty(mSubmitOrder.getNeedPayPrice())&&mSubmitOrder.getNeedPayPrice().equals("0")){
        		showToast("非法金额，订单提交失败。");
        	}else{
                // The request is built from the order plus the contact widget's nation code and
                // verification code and the module handler's field values.
                executeHttpTask(HT_TASK_SUBMIT_ORDER, DealHtpUtil.
                                getSubmitOrder(mSubmitOrder, mContactWidget.getNationCode(),
                                        mContactWidget.getVerifyCode(), mModuleHandler),
                        new QyerJsonListener<OrderInfoNew>(OrderInfoNew.class) {

                            @Override
                            public void onTaskPre() {
                                // The dialog is shown only while the activity is not finishing,
                                // because showing a dialog on a finishing activity's window can
                                // fail.
                                if (!isFinishing()) {
                                    showSubmitOrderDialog();
                                }
                            }

                            @Override
                            public void onTaskResult(OrderInfoNew result) {
                                cancelSubmitOrderDialog();
                                ToastUtil.showToast("提交成功");
                                // A guest submission returns a user and an access token; only when
                                // loginUser accepts and stores them does the flow go on to
                                // showDialogAndJumpToPay.
                                if(!QaApplication.getUserManager().isLogin()){
                                    boolean eventLogin = loginUser(result.getLoginuserinfo(), result.getAccess_token());
                                    if (eventLogin) {
                                        showDialogAndJumpToPay(result,result.getLoginuserinfo());
                                    }
                                }else{
                                    // A logged-in user goes straight to payment with the new order
                                    // id, and this screen returns a result code to its caller and
                                    // closes.
                                    OrderToPayActivity.startActivity(SubmitOrderStep2Activity.this, mSubmitOrder, result.getId());
                                    setResult(225566);
                                    finish();
                                }

                            }

                            @Override
                            public void onTaskFailed(int failedCode, String msg) {
                                cancelSubmitOrderDialog();
                                // A blank or whitespace-only server message falls back to the
                                // generic submission-failed text.
                                if (TextUtil.isEmptyTrim(msg)) {
                                    ToastUtil.showToast(R.string.toast_submit_order_failed);
                                } else {
                                    ToastUtil.showToast(msg);
                                }

                            }
                        });
            }
        }
    }

    /**
     * Needs a non-null user, a non-empty user id and a non-empty token; otherwise it shows an
     * error toast and returns false without storing anything.
     */
    private boolean loginUser(UserJsonBean user, String accessToken) {
        boolean eventLogin;
        if (user == null || TextUtil.isEmpty(user.getUser_id()) || TextUtil.isEmpty(accessToken)) {
            eventLogin = false;
            ToastUtil.showToast("提交信息出错，请重新操作");
        } else {
            eventLogin = true;
            // The token is set on the bean before newUserInstance, so the saved user carries it;
            // the login broadcast is sent afterwards to let other screens react.
            user.setAccess_token(accessToken);
            User newUser = user.newUserInstance();
            QaApplication.getUserManager().saveUser(newUser);
            SubmitOrderStep2Activity.this.sendBroadcast(new Intent("android.intent.qa.action.login"));
        }
        return eventLogin;
    }

    private void showDialogAndJumpToPay(final OrderInfoNew bean,final UserJsonBean userInfo){
     
    }

    private void showSubmitOrderDialog() {
        // Created lazily once and reused; it is not cancelable, so the user cannot dismiss it
        // while the submission is running.
        if (mSubmitOrderDialog == null) {
            mSubmitOrderDialog = new QaTextProgressDialog(this);
            mSubmitOrderDialog.setContentText(R.string.order_logining);
            mSubmitOrderDialog.setCancelable(false);
        }
        mSubmitOrderDialog.show();
    }

    private void cancelSubmitOrderDialog() {
        // Cancels only a dialog that exists and is showing, and not while the activity is
        // finishing.
        if (!isFinishing() && mSubmitOrderDialog != null && mSubmitOrderDialog.isShowing()) {
            mSubmitOrderDialog.cancel();
        }
    }

    /**
     * Builds the page address by inserting the last-minute product id into the clause or the
     * contract address template.
     */
    private void startPayDescription(int type){//type 1 打开条款页，其他打开合同页
        String url;
        if(type == 1){
            url = String.format("http://m.travel-shop.example/z/clause?lid=%s&source=app",
                    mSubmitOrder.getLastminute().getId());
        }else{
            url = String.format("http://m.travel-shop.example/z/contract?lid=%s&source=app",
                    mSubmitOrder.getLastminute().getId());
        }
        WebNativeActivity.startActivity(this, url);
    }

    public static void startActivity(Activity activity, SubmitOrderInfo mSubmitOrder){
        startActivity(activity, mSubmitOrder, false);
    }

    public static void startActivityForWifiOneDay(Activity activity, SubmitOrderInfo mSubmitOrder){
        startActivity(activity, mSubmitOrder, true);
    }

    /**
     * The extra keys match those read in initData; the screen is started for a result so the
     * caller can receive the code set after a successful submission.
     */
    public static void startActivity(Activity activity, SubmitOrderInfo mSubmitOrder, boolean isWifiOneDay){
        Intent intent = new Intent();
        intent.setClass(activity, SubmitOrderStep2Activity.class);
        intent.putExtra("submit_order", mSubmitOrder);
        intent.putExtra("is_wifi_one_day", isWifiOneDay);
        activity.startActivityForResult(intent, 1122);
    }


    //优惠券和优惠码-----------------
    private CouponManager mCouponManager;
    private double couponPrice = 0.0;
    /**
     * Tracks which discount is active in couponType (0 none, 1 app discount, 2 coupon, 3 promo
     * code), keeps the promo code input in its applied or editable state, and writes the amount to
     * pay into the order and the price views.
     */
    private class CouponManager{
    	final static int  COUPONCODE_STATUS_USED = 2;
    	final static int  COUPONCODE_STATUS_USABLE = 1;
	/**
	 * Built on the first cancel tap and reused afterwards.
	 */
	private QaTitleDialog mConFirmDialog;

        private final int COUPON_TYRE_APPDISCOUNT = 1;//APP立减使用
        private final int COUPON_TYPE_COUPON = 2;//优惠券使用
        private final int COUPON_TYPE_PROMO = 3; //优惠码使用

        private int couponType = 0;
        private boolean isAppDisCount = false;

        public CouponManager(SubmitOrderInfo info){
            // The app discount applies only when the per-unit discount amount is above zero.
            isAppDisCount = info.getLastminute().getDisAppCountPrice()>0;
        }

        /**
         * 初始化默认金额情况
         */
        public void setDefaultPrice(){
            List<OrderPrice> list = new ArrayList<OrderPrice>();
            OrderPrice orderPrice  =new OrderPrice();
            orderPrice.setTxt("商品总计");
            orderPrice.setPrice_num(mSubmitOrder.getPrice());
            orderPrice.setPrice(getString(R.string.fmt_adult_price, mSubmitOrder.getPrice()));
            list.add(orderPrice);
            String needPay = orderPrice.getPrice_num();

            if(isAppDisCount){
                String appcountpric = String.valueOf(mSubmitOrder.getLastminute().getDisAppCountPrice()*mSubmitOrder.getNum());
                OrderPrice orderPrice2  =new OrderPrice();
                orderPrice2.setTxt("APP立减");
                orderPrice2.setPrice_num(appcountpric);
                orderPrice2.setPrice("-"+getString(R.string.fmt_adult_price, appcountpric));
                list.add(orderPrice2);
                // If either amount fails to parse, the error is only logged and the amount to pay
                // stays at the full price.
                try {
                    needPay = MoneyUtil.formatPrice(Double.valueOf(orderPrice.getPrice_num()) - Double.valueOf(orderPrice2.getPrice_num()));
                }catch (Exception e){
                    if (LogMgr.isDebug())e.printStackTrace();
                }
            }
            OrderPrice orderPrice3  =new OrderPrice();
            orderPrice3.setTxt("实付金额");
            orderPrice3.setPrice_num(needPay);
            orderPrice3.setPrice(getString(R.string.fmt_adult_price, needPay));
            list.add(orderPrice3);
            mPriceDetail.setProductInfo(mSubmitOrder);
            refreshPriceViews(list,needPay);
        }

        /**
         * 请求新的金额数据，并填充UI
         */
        public void requestPriceWithCoupon(final String couponId,final String promoCode){
        	// Empty strings mean "none"; every call in this class passes at most one non-empty
        	// value, so a coupon and a promo code are never sent together.
        	executeHttpTask(HT_TASK_REQUEST_ORDER_PRICE,DealHtpUtil.getOrderPrice(mSubmitOrder.getCid(), mSubmitOrder.getNum()
        			,mSubmitOrder.getRoomNum(), couponId, promoCode),new QyerJsonListener<OrderPriceList>(OrderPriceList.class) {

				@Override
				public void onTaskPre() {
					
				}

				@Override
				public void onTaskResult(OrderPriceList object) {
					// The coupon id and promo code are stored only after a successful answer, so a
					// failed request keeps the previous selection and price.
					mSubmitOrder.setCoupon_id(couponId);
					mSubmitOrder.setPromo_code(promoCode);
					refreshUIAndPrice(object);
				}

				@Override
				public void onTaskFailed(int httpCode, String errorMsg) {
					// A failure with an empty message is silent.
					if(!TextUtil.isEmpty(errorMsg))showToast(errorMsg);
				}
			});
        }
        
        /**
         * 刷新UI和价格
         */
        public void refreshUIAndPrice (OrderPriceList object){
        	// Picks amounts out of the server list by entry id and defaults each to "0". For
        	// example, entries coupon_discount "20" and total_price "180" give couponPrice "20",
        	// promoPrice "0" and needPay "180". A null list leaves the screen unchanged.
        	String couponPrice = "0", promoPrice="0",needPay="0";
        	if(object!=null){
        		for(int i=0;i<CollectionUtil.size(object.getPrice_list());i++){
        			OrderPrice orderPrice = object.getPrice_list().get(i);
        			if("coupon_discount".equals(orderPrice.getId()))couponPrice = orderPrice.getPrice_num();
        			if("promo_code_discount".equals(orderPrice.getId()))promoPrice = orderPrice.getPrice_num();
        			if("total_price".equals(orderPrice.getId()))needPay = orderPrice.getPrice_num();
        		}
        		refreshSelectedCouponInfo(mSubmitOrder.getAvaliableCouponCount(),couponPrice, promoPrice);
        		refreshPriceViews(object.getPrice_list(),needPay);
        	}
        }
        /**
         * 选中后的优惠券或者优惠吗价格信息
         */
        public void refreshSelectedCouponInfo(int couponCount,String couponPrice, String promoPrice){
        	mTvCouponNum.setText(couponCount+ "张可用");
        	if(Double.valueOf(couponPrice)>0){
        		couponType = COUPON_TYPE_COUPON;
        		mTvUsedCouponPrice.setText("优惠券已抵扣"+couponPrice);
        		// With a coupon applied the promo code input returns to its editable state, and
        		// its hint warns that a promo code replaces the coupon.
        		refreshPromoCodeUI(COUPONCODE_STATUS_USABLE,"");
        	}else{
        		 mTvUsedCouponPrice.setText("");
        		 if(Double.valueOf(promoPrice)>0){
        			 couponType = COUPON_TYPE_PROMO;
        			 refreshPromoCodeUI(COUPONCODE_STATUS_USED,promoPrice);
        		 }else{
        			 // With neither discount, the app discount counts as active if it applies,
        			 // which changes the promo code hint.
        			 couponType =   isAppDisCount? COUPON_TYRE_APPDISCOUNT : 0;
        			 refreshPromoCodeUI(COUPONCODE_STATUS_USABLE,"");
        		 } 
        	}
        }
        
        /**
         * 优惠码的更新
         * @param status 更新样式
         * @param promoPrice 优惠金额
         */
        public void refreshPromoCodeUI(int status,String promoPrice){
        	switch (status) {
			case COUPONCODE_STATUS_USED:
				mEtCouponCode.setText("已优惠"+promoPrice+"元");
				mEtCouponCode.setTextColor(getResources().getColor(R.color.ql_deal_price_red));
				mTvUseCouponCode.setBackgroundColor(getResources().getColor(R.color.ql_gray_trans_40));//使用按钮背景色
	            mTvCouponCodeLable.setTextColor(getResources().getColor(R.color.ql_gray_trans_80));
	            mTvUseCouponCode.setText("取消");
	            mTvUseCouponCode.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {//取消优惠码使用
						NBSEventTrace.onClickEvent(v);
						// Confirming the cancel re-requests the price with no coupon and no promo
						// code.
						if(mConFirmDialog==null){
							mConFirmDialog = QaDialogUtil.getConfirmDialog(SubmitOrderStep2Activity.this, "是否取消使用优惠码？", new QaBaseDialog.OnViewClickListener() {

								@Override
								public void onViewClick(QaBaseDialog dialog, View v) {
									dialog.dismiss();
									requestPriceWithCoupon("","");
								}
							});
						}
						mConFirmDialog.show();
					}
				});
	            mTvCouponCodeLable.setFocusableInTouchMode(true );
	            mTvCouponCodeLable.requestFocus();
	            mEtCouponCode.clearFocus();
	            // The editable state's focus listener hides the button when focus leaves; removing
	            // it keeps the cancel button visible.
	            mEtCouponCode.setOnFocusChangeListener(null);
	            mEtCouponCode.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						NBSEventTrace.onTouchEvent(v, event);
						// Consuming every touch stops the user from focusing or editing the input
						// while a code is applied.
						return true;
					}
				});
	            ViewUtil.showView(mTvUseCouponCode);
				break;

			case COUPONCODE_STATUS_USABLE:
				//输入优惠码使用优惠码
				if(couponType==COUPON_TYPE_COUPON){
					mEtCouponCode.setHint("使用优惠码后，优惠券将自动取消");	
				}else if(couponType==COUPON_TYRE_APPDISCOUNT){
					mEtCouponCode.setHint("使用优惠码后，APP立减将自动取消");	
				}else{
					mEtCouponCode.setHint("请输入优惠码");
				}
	            mEtCouponCode.setText("");
	            mEtCouponCode.setTextColor(getResources().getColor(R.color.ql_gray_trans_80));
	            mTvUseCouponCode.setText("使用");
	            // The use button stays hidden until the input gains focus, as set by the focus
	            // listener below.
	            ViewUtil.goneView(mTvUseCouponCode);
	            mTvUseCouponCode.setBackgroundColor((getResources().getColor(R.color.ql_deal_price_red)));
	            mTvCouponCodeLable.setTextColor(getResources().getColor(R.color.ql_gray_trans_80));
	            mTvUseCouponCode.setOnClickListener(new View.OnClickListener() {

	                @Override
	                public void onClick(View v) {
	                    NBSEventTrace.onClickEvent(v);
	                    if(TextUtil.isEmpty(mEtCouponCode.getText().toString())){
	                        showToast("优惠码不能为空");
	                    }else{
	                        // Applying a promo code sends an empty coupon id, so any coupon in use
	                        // is dropped, as the hint warns.
	                        requestPriceWithCoupon("",mEtCouponCode.getText().toString());
	                    }
	                }
	            });
	            mEtCouponCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	                @Override
	                public void onFocusChange(View v, boolean hasFocus) {
	                    if(hasFocus){
	                        ViewUtil.showView(mTvUseCouponCode);
	                    }else{
	                        ViewUtil.goneView(mTvUseCouponCode);
	                    }
	                }
	            });
	            //mEtCouponCode可获得焦点，点击后软件盘自动弹出
	            mEtCouponCode.setOnTouchListener(new View.OnTouchListener() {

	                @Override
	                public boolean onTouch(View v, MotionEvent event) {
	                    NBSEventTrace.onTouchEvent(v, event);
	                    // Returning false passes touches on, so the input takes focus and the
	                    // keyboard opens as usual.
	                    return false;
	                }
	            });
	            // Focus goes to the label so the input does not start focused and the use button
	            // stays hidden.
	            mTvCouponCodeLable.setFocusableInTouchMode(true);
	            mTvCouponCodeLable.requestFocus();
	            
				break;
			default:
				break;
			}
        }

        /**
         * 刷新实付金额和下单详情
         */
        public void refreshPriceViews(List<OrderPrice> list ,String needPayPrice){
            // The amount to pay stored here is what submitOrder checks before sending the order.
            mSubmitOrder.setNeedPayPrice(needPayPrice);
            mTvNeedPayPrice.setText(needPayPrice);
            mPriceDetail.setPriceInfo(list);
        }

        /**
         * A non-zero value tells the coupon list that a discount is already in effect.
         */
        public int getCouponType(){
            return couponType;
        }
    }
}
