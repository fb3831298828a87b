/*
 * Renders the order contact form (name, phone with country code, email, WeChat id) plus a
 * store-contact checkbox row and an SMS verification row, and turns the fields into OrderContacts
 * for submission. onCreateView binds the views, pre-fills them and wires listeners, and field
 * rules run as check plugins that checkContactInfos triggers. Sending a code goes through
 * sendVerifyCode, then the picture verification dialog, whose confirm callback calls
 * getPhoneVerifycode; success starts a 60-second DisTime countdown. mIsInCountDown is shared by
 * the countdown and the phone text watcher so that typing cannot re-enable the send button
 * mid-countdown.
 */
package com.torbelio.android.order.activity.widgets.submit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.LayoutInflater;
import com.ixletro.utils.ToastUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.activity.CountryCodeSearchActivity;
import com.torbelio.android.order.bean.OrderContacts;
import com.torbelio.android.order.bean.SubmitOrderInfoVersion2;
import com.torbelio.android.order.bean.user.UserMobile;
import com.torbelio.android.order.dialog.GetPicVerifyDialog;
import com.torbelio.android.order.dialog.base.QaTextProgressDialog;
import com.torbelio.android.order.event.OrderUmengAgent;
import com.torbelio.android.order.http.OrderReqFactory;
import com.torbelio.android.order.http.VerifyCodeApi;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.android.order.view.fill_component.BaseComponentView;
import com.torbelio.android.order.view.fill_component.InsuredFillComponentView;
import com.torbelio.order.R;
import com.torbelio.order.R2;
import com.torbelio.payment.TextUtil;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.functions.Action0;
import rx.functions.Action1;

public class ContactInfoWidget extends ExLayoutWidget {

    @BindView(R2.id.iv_checkbox)
    ImageView                  mIvStoreContact;//默认联系人
    @BindView(R2.id.rlStoreContact)
    RelativeLayout             mRlStoreContact;//默认联系人信息
    @BindView(R2.id.infoContactName)
    InsuredFillComponentView   mInfoContactName;
    @BindView(R2.id.infoContactPhone)
    InsuredFillComponentView   mInfoContactPhone;
    @BindView(R2.id.tvSendVerifyCode)
    TextView                   mTvSendVerifyCode;//发送验证码
    @BindView(R2.id.etVerifyCode)
    EditText                   mEtVerifyCode;      //验证码
    @BindView(R2.id.rlVerifyCode)
    RelativeLayout             mRlVerifyCode;       //验证码栏
    @BindView(R2.id.infoContactMail)
    InsuredFillComponentView   mInfoContactMail;               //邮箱
    @BindView(R2.id.infoContactWeiXin)
    InsuredFillComponentView   mInfoContactWeiXin;                 //微信

    /**
     * A new countdown is created on every successful send; its ticks and finish drive the send
     * button text and state.
     */
    private DisTime                   mDisTime;
    private boolean                   mIsInCountDown;         //是否在倒计时中
    /**
     * Created once in initContentViews and reused; it collects the picture code before any SMS
     * request is made.
     */
    private GetPicVerifyDialog        mGetPicVerifyDialog;
    /**
     * Created lazily by the first showDialog call.
     */
    private QaTextProgressDialog      mQaTextProgressDialog;

    public ContactInfoWidget(Activity activity, OrderContacts contacts) {
        super(activity, contacts);
    }

    /**
     * params[0] must be the OrderContacts given to the constructor. ButterKnife.bind has to run
     * before initContentViews and initEvent because both use the bound fields.
     */
    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View layoutView = LayoutInflater.inflate(activity, R.layout.qyorder_view_contact_info2, null);
        ButterKnife.bind(this, layoutView);
        initContentViews((OrderContacts) params[0]);
        initEvent();
        return layoutView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11 is the request code initEvent passes to CountryCodeSearchActivity. A returned code
        // such as "44" is stored as "+44"; empty or cancelled results keep the current code.
        switch (requestCode) {
            case 11:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String code = data.getStringExtra("countrycode");
                    if (TextUtil.isNotEmpty(code)) {
                        mInfoContactPhone.setCountryCode("+" + code);
                    }
                }
                break;
        }
    }

    private void initContentViews(OrderContacts contacts) {
        initContactInfo(contacts);
        //验证码弹框
        mGetPicVerifyDialog = new GetPicVerifyDialog(getActivity());
        // The dialog hands back the picture code together with the phone and country code it was
        // started with, and these go straight into the SMS request.
        mGetPicVerifyDialog.setOnPicCodeConfirmListener(new GetPicVerifyDialog.OnPicCodeConfirmListener() {
            @Override
            public void onConfirmed(String verifyPic, String phone, String nationCode) {
                getPhoneVerifycode(verifyPic, phone, nationCode);
            }
        });

        mInfoContactMail.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Plugins run when checkFilledInfo is called on the component; returning false after the
        // toast stops the caller's validation.
        mInfoContactMail.getComponentView().addCheckPlugin(new BaseComponentView.CheckPlugin() {
            @Override
            public boolean check() {
                if (!TextUtil.checkMailFormat(mInfoContactMail.getComponentView().getFilledInfo())) {
                    ToastUtil.showToast(getActivity(), R.string.qyorder_toast_email_error);
                    return false;
                }
                return true;
            }
        });

        mInfoContactPhone.getComponentView().addCheckPlugin(new BaseComponentView.CheckPlugin() {
            @Override
            public boolean check() {
                // The country code is compared without its "+", and only 86 or 0086 get the mobile
                // format check: "+86" with "12345" fails, while "+44" with "12345" passes.
                String countryCode = mInfoContactPhone.getCountryCode().replace("+", "").trim();
                String phone = mInfoContactPhone.getComponentView().getFilledInfo().trim();
                if (("86".equals(countryCode) || "0086".equals(countryCode)) && !TextUtil.isMobileSimple(phone)) {
                    ToastUtil.showToast(getActivity(), R.string.qyorder_toast_setting_phone_error);
                    return false;
                }
                return true;
            }
        });

    }

    /**
     * Both branches leave the checkbox selected. When logged in, fields are refilled only if the
     * current form yields an empty OrderContacts, so text the user already typed is kept. When
     * logged out, the checkbox row is hidden and the code row is shown.
     */
    public void updateContactInfo(OrderContacts contacts, boolean hasLogined) {
        if (hasLogined) {
            mIvStoreContact.setSelected(true);
            ViewUtil.showView(mRlStoreContact);
            ViewUtil.goneView(mRlVerifyCode);
            if (getContactInfo().isEmpty()) {
                initContactInfo(contacts);
            }
        } else {//发送验证码现显示
            mIvStoreContact.setSelected(true);
            ViewUtil.goneView(mRlStoreContact);
            ViewUtil.showView(mRlVerifyCode);
        }

    }

    /**
     * Each field is overwritten only when its value is non-empty, so a partial contact leaves the
     * other fields alone, and a null contact changes nothing. The name cursor is moved to the end
     * of the text.
     */
    private void initContactInfo(OrderContacts contact) {
        if (contact != null) {
            if (TextUtil.isNotEmpty(contact.getName())) {
                mInfoContactName.invalidateContent(contact.getName());
                mInfoContactName.getEditText().setSelection(contact.getName().length());
            }

            if (TextUtil.isNotEmpty(contact.getPhone())) {
                mInfoContactPhone.invalidateContent(contact.getPhone());
            }

            if (TextUtil.isNotEmpty(contact.getEmail())) {
                mInfoContactMail.invalidateContent(contact.getEmail());
            }

            if (TextUtil.isNotEmpty(contact.getWeixin_id())) {
                mInfoContactWeiXin.invalidateContent(contact.getWeixin_id());
            }

            if (TextUtil.isNotEmpty(contact.getNationcode())) {
                // The "+" is prepended to match what onActivityResult writes and what the getters
                // strip.
                mInfoContactPhone.setCountryCode("+" + contact.getNationcode());
            }
        }
    }

    private void initEvent() {
        mRlStoreContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvStoreContact.setSelected(!mIvStoreContact.isSelected());
            }
        });

        // The initial checkbox state follows the login state at creation; updateContactInfo can
        // change it later.
        if (OrderService.getUserLoginHelper().isLogin()) {
            mIvStoreContact.setSelected(true);
            ViewUtil.showView(mRlStoreContact);

        } else {
            mIvStoreContact.setSelected(false);
            ViewUtil.hideView(mRlStoreContact);
        }

        mTvSendVerifyCode.setOnClickListener(new View.OnClickListener() {//发送验证码
            @Override
            public void onClick(View v) {
                sendVerifyCode();
            }
        });
        // The send button starts disabled. Only the text watcher or the end of a countdown enables
        // it.
        disableSendVerifyCode();

        mInfoContactPhone.setCountryCodeClickListener(new View.OnClickListener() {//国家码
            @Override
            public void onClick(View v) {
                CountryCodeSearchActivity.startActivityForResult(getActivity(), 11);
            }
        });

        mInfoContactPhone.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Ignored while the code row is hidden or a countdown runs, so the countdown keeps
                // control of the button. Otherwise any non-blank phone enables sending.
                if (!ViewUtil.isVisible(mRlVerifyCode) || mIsInCountDown) {
                    return;
                }
                if (!TextUtil.isEmpty(s.toString().trim())) {
                    enableSendVerifyCode();
                } else {
                    disableSendVerifyCode();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void sendVerifyCode() {
        // The analytics event is chosen from the button text: once a countdown ends the text is
        // the resend string, so later sends are logged as resends.
        String verifyCode = mTvSendVerifyCode.getText().toString();
        if (verifyCode.equals(getActivity().getString(R.string.qyorder_phone_code_resend))) {
            OrderUmengAgent.postUmentEvent(getActivity(), "SubmitResendCode");
        } else {
            OrderUmengAgent.postUmentEvent(getActivity(), "SubmitSendCode");
        }


        // Runs the phone check plugin; on failure it has already shown a toast.
        if (!mInfoContactPhone.getComponentView().checkFilledInfo()) {
            return;
        }

        String countryCode = mInfoContactPhone.getCountryCode().replace("+", "").trim();
        String phone = mInfoContactPhone.getComponentView().getFilledInfo().trim();

        //检查网络
        if (DeviceUtil.isNetworkDisable(getActivity())) {
            ToastUtil.showToast(getActivity(), R.string.toast_common_no_network);
            return;
        }

        //弹出验证框 先验证
        mGetPicVerifyDialog.startVerify(phone, countryCode);

    }

    private void getPhoneVerifycode(final String verifyPic, final String phone, final String countryCode) {
        // One timestamp feeds both the request parameters and the SHA1 code, so both are computed
        // from identical values.
        long time = System.currentTimeMillis();
        QyerRequest request = OrderReqFactory.newGet(VerifyCodeApi.URL_USER_MOBILE_SEND_ACTIVE_CODE, UserMobile.class, VerifyCodeApi
                .getVerifyOrderPut(phone, countryCode, verifyPic, time), VerifyCodeApi.getVerifyOrderPutSHA1Code(phone, countryCode,
                verifyPic, time));
        // doOnSubscribe shows the progress dialog as the request starts. bindToLifecycle ties the
        // request to the activity, which must implement LifecycleProvider<ActivityEvent> or the
        // cast throws ClassCastException.
        JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                showDialog();
            }
        }).compose(((LifecycleProvider<ActivityEvent>) getActivity()).<UserMobile>bindToLifecycle()).subscribe(new Action1<UserMobile>() {
            @Override
            public void call(UserMobile userMobile) {
                // On success both dialogs close, and the countdown disables the send button for 60
                // seconds.
                dismissDialog();
                mGetPicVerifyDialog.dismiss();
                startDisTime(60);
                ToastUtil.showToast(getActivity(), "发送成功");
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                // The progress dialog closes on every failure before the JoyErrorAction base class
                // handles the throwable.
                dismissDialog();
                super.call(throwable);
            }

            @Override
            public void call(JoyError error) {
                ToastUtil.showToast(getActivity(), error.getMessage());
                // After the message toast, status 20320 reopens the picture verification dialog
                // with the same phone and country code.
                String statusCode = "" + error.getStatusCode();
                if ("20320".equals(statusCode)) {
                    mGetPicVerifyDialog.startVerify(phone, countryCode);
                }
            }
        });
    }

    /**
     * Built once as non-cancelable and shown only when not already visible, so repeated calls
     * never stack dialogs.
     */
    private void showDialog() {
        if (mQaTextProgressDialog == null) {
            mQaTextProgressDialog = new QaTextProgressDialog(getActivity());
            mQaTextProgressDialog.setContentText(R.string.qyorder_get_verification_code);
            mQaTextProgressDialog.setCancelable(false);
        }
        if (!mQaTextProgressDialog.isShowing()) {
            mQaTextProgressDialog.show();
        }
    }

    private void dismissDialog() {
        // Skipped while the activity is finishing.
        if (getActivity().isFinishing()) {
            return;
        }
        if (mQaTextProgressDialog != null && mQaTextProgressDialog.isShowing()) {
            mQaTextProgressDialog.dismiss();
        }
    }

    /**
     * Strips the "+" but, unlike getContactInfo, does not trim.
     */
    public String getNationCode() {
        return mInfoContactPhone.getCountryCode().replace("+", "");
    }

    /**
     * 检查联系人信息
     */
    public boolean checkContactInfos() {
        // Validation stops at the first failing field, checked in the order name, phone,
        // verification code, email. WeChat is not checked, and the code is required only while its
        // row is visible.
        String verCode = mEtVerifyCode.getText().toString().trim();
        if (!mInfoContactName.getComponentView().checkFilledInfo()) {
            return false;
        }
        if (!mInfoContactPhone.getComponentView().checkFilledInfo()) {
            return false;
        }
        if (ViewUtil.isVisible(mRlVerifyCode) && TextUtil.isEmpty(verCode)) {
            ToastUtil.showToast(getActivity(), "请填写验证码");
            return false;
        }
        if (!mInfoContactMail.getComponentView().checkFilledInfo()) {
            return false;
        }
        return true;
    }

    /**
     * 设置参数
     */
    public SubmitOrderInfoVersion2 setOrderSubmitInfos(SubmitOrderInfoVersion2 orderSubmitInfos) {
        // Fills the passed object in place and returns the same instance; the update-contact flag
        // is the checkbox state.
        orderSubmitInfos.setUserInfo(getContactInfo());
        orderSubmitInfos.setUpdateContact(isStroreContactSeleted());
        orderSubmitInfos.setNationCode(getNationCode());
        return orderSubmitInfos;
    }

    /**
     * 获得联系人信息
     */
    public OrderContacts getContactInfo() {
        // Builds a new OrderContacts on each call from the trimmed field texts, with the "+"
        // removed from the country code.
        OrderContacts contacts = new OrderContacts();
        contacts.setEmail(mInfoContactMail.getComponentView().getFilledInfo().trim());
        contacts.setWeixin_id(mInfoContactWeiXin.getComponentView().getFilledInfo().trim());
        contacts.setPhone(mInfoContactPhone.getComponentView().getFilledInfo().trim());
        contacts.setName(mInfoContactName.getComponentView().getFilledInfo().trim());
        contacts.setNationcode(mInfoContactPhone.getCountryCode().replace("+", "").trim());
        return contacts;
    }

    /**
     * 更新常用信息
     */
    public boolean isStroreContactSeleted() {
        return mIvStoreContact.isSelected();
    }

    public String getVerifyCode() {
        // Returned untrimmed, unlike the value checked in checkContactInfos.
        return mEtVerifyCode.getText().toString();
    }

    /**
     * 开始计时
     *
     * @param totalSecond 单位：秒
     */
    private void startDisTime(int totalSecond) {
        // Seconds become milliseconds with one tick per second, so 60 gives 60000 ms. The button
        // is disabled at once, though mIsInCountDown only turns true on the first tick.
        mDisTime = new DisTime(totalSecond * 1000, 1 * 1000);
        mDisTime.start();
        disableSendVerifyCode();
    }

    class DisTime extends CountDownTimer {

        public DisTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//完成倒计时
            mDisTime.cancel();
            updateVerificationResendView(0);
        }

        @Override
        public void onTick(long millisUntilFinished) {//正在倒计时
            // Integer division floors the remaining time, so 59400 ms shows 59.
            updateVerificationResendView((int) (millisUntilFinished / 1000));
        }
    }

    private void updateVerificationResendView(int seconds) {
        // A positive count shows the remaining seconds. Zero clears the countdown flag, switches
        // to the resend text and enables the button only if a phone number is filled in.
        if (seconds > 0) {
            mIsInCountDown = true;
            mTvSendVerifyCode.setText(getActivity().getString(R.string.qyorder_fmt_phone_code_resend_2, String.valueOf(seconds)));
        } else {
            mIsInCountDown = false;
            mTvSendVerifyCode.setText(getActivity().getString(R.string.qyorder_phone_code_resend));
            if (TextUtil.isNotEmpty(mInfoContactPhone.getComponentView().getFilledInfo().trim())) {
                enableSendVerifyCode();
            } else {
                disableSendVerifyCode();
            }

        }
    }

    /**
     * setEnabled is what blocks clicks; the background and text colour only mirror that state.
     */
    private void enableSendVerifyCode() {
        mTvSendVerifyCode.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.qyorder_selector_bg_green_btn));
        mTvSendVerifyCode.setTextColor(getActivity().getResources().getColor(R.color.ql_green));
        mTvSendVerifyCode.setEnabled(true);

    }

    private void disableSendVerifyCode() {
        mTvSendVerifyCode.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable
                .qyorder_shape_bg_rectangle_gray_trans30));
        mTvSendVerifyCode.setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_30));
        mTvSendVerifyCode.setEnabled(false);

    }

    /**
     * Returns the picture verification dialog, typed as Dialog.
     */
    public Dialog getPicVerifyDialog() {
        return mGetPicVerifyDialog;
    }
}
