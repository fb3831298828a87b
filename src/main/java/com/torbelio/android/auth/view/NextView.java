/*
 * Wraps a NextButton and a loading indicator and drives the next step of login or SMS
 * verification. A click checks the network, the enabled state, contract agreement on the login
 * activity, and the mobile field, plus the password when the type is 2. It then swaps the label
 * for the spinner and asks the server which captcha to use. "default" opens the image-code dialog
 * with the current fields. "yidun" opens the SDK captcha, whose validate token is either checked
 * first (type 1) or passed straight to the verify step (type 2).
 */
package com.torbelio.android.auth.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ixletro.utils.NetUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.ixletro.utils.ViewUtil;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.activity.LoginFragmentActivity;
import com.torbelio.android.auth.activity.VerifyAccountMainActivity;
import com.torbelio.android.auth.bean.CaptchaType;
import com.torbelio.android.auth.bean.VerifyBean;
import com.torbelio.android.auth.event.VerifyAccountDoneEvent;
import com.torbelio.android.auth.event.VerifySmsDoneEvent;
import com.torbelio.android.auth.manager.AccountListener;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.auth.util.LoadingUtil;
import com.torbelio.android.auth.util.LoginAuthUtil;
import com.torbelio.android.auth.util.QyerAgent;
import com.torbelio.android.auth.view.dialog.ImageCodeDialog;
import com.torbelio.android.auth.view.loading.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;

public class NextView extends FrameLayout implements View.OnClickListener {
    private String TAG = "NextView";

    private NextButton nextButton;
    private AVLoadingIndicatorView indicatorView;

    /**
     * 1 selects the SMS flow and 2 the password flow. Other values pass the click checks but do
     * nothing after the SDK captcha.
     */
    private int mType;
    private Activity mActivity;
    private String mCountryCode;
    private String mPhoneNumber;
    private String mImageCode;
    private String mobile;
    private String password;
    /**
     * When non-null, this picks the third-party analytics event on click and the SMS event code 2
     * instead of 1.
     */
    private SNSBean snsBean;

    public void setSnsBean(SNSBean snsBean) {
        this.snsBean = snsBean;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    private ImageCodeDialog dialog;

    public NextView(Context context) {
        this(context, null);
    }

    public NextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
        // The dialog is created once per view and reused every time it is shown.
        dialog = new ImageCodeDialog(getContext());
    }

    public NextButton getNextButton() {
        return nextButton;
    }

    public AVLoadingIndicatorView getIndicatorView() {
        return indicatorView;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_next_button, this);
        nextButton = findViewById(R.id.nextButton);
        // Starts disabled, and onClick returns early while the button is disabled, so outside code
        // has to enable it.
        nextButton.setEnabled(false);
        indicatorView = findViewById(R.id.loading);
        ViewUtil.goneView(indicatorView);
        nextButton.setOnClickListener(this);
    }

    public void initType(Activity activity, int type) {
        mActivity = activity;
        this.mType = type;
    }

    @Override
    public void onClick(View view) {
        if (NetUtil.isNetworkDisable()) {
            ToastUtil.show("您的手机网络异常...");
            return;
        }

        if (getNextButton().isEnabled() == false) {
            return;
        }

        // Only the login activity gets the agreement check. In any other activity this step is
        // skipped.
        if (mActivity instanceof LoginFragmentActivity) {
            if (!((LoginFragmentActivity) mActivity).checkContractAgreed()) {
                return;
            }
        }

        if (TextUtil.isEmpty(mobile)) {
            ToastUtil.show("手机号/邮箱不能为空！");
            return;
        }

        if (mType == 2) {
            if (TextUtil.isEmpty(password)) {
                ToastUtil.show("密码不能为空！");
                return;
            }
        }
        // The text is cleared to make room for the spinner. Both getCaptchaType callbacks restore
        // the label and hide the spinner again.
        getNextButton().setText("");
        ViewUtil.showView(indicatorView);
        indicatorView.show();
        if (null != snsBean) {
            QyerAgent.onQyEvent("login_oauth_nextbutton");
        } else {
            QyerAgent.onQyEvent("login_nextlogin");
        }
        getCaptchaType();
    }

    private void getCaptchaType() {
        QyerUserManager.getInstance(getContext()).getCaptchaType(new AccountListener() {
            @Override
            public void onAccountTaskPre() {
            }

            @Override
            public void onAccountTaskSuccess(Object object) {
                // Assumes the manager returns a CaptchaType. A null, blank or unrecognised type
                // only restores the button and shows no captcha.
                CaptchaType captchaType = (CaptchaType) object;
                indicatorView.hide();
                getNextButton().setText("下一步");
                ViewUtil.goneView(indicatorView);
                if (null != captchaType && TextUtil.isNotEmpty(captchaType.getType())) {
                    if (TextUtil.isEquals(captchaType.getType(), "default")) {
                        showImageCodeViewDialog();
                    } else if (TextUtil.isEquals(captchaType.getType(), "yidun")) {
                        showCaptchaCodeView();
                    }
                }

            }

            @Override
            public void onAccountTaskFailed(String message, int code, SNSBean snsBean) {
                ToastUtil.showToast(getContext().getApplicationContext(), message);
                indicatorView.hide();
                LoadingUtil.hide();
                getNextButton().setText("下一步");
                ViewUtil.goneView(indicatorView);
            }
        });
    }

    private void showImageCodeViewDialog() {
        QyerAgent.onQyEvent("login_imgcode");
        // The fields are copied on every showing, so the dialog always uses the latest type,
        // mobile, password and account.
        dialog.show();
        dialog.setType(mType);
        dialog.setMobile(mobile);
        dialog.setPassword(password);
        dialog.setSnsBean(snsBean);
        dialog.showImageCodeView();
    }

    private void showCaptchaCodeView() {
        // The listener acts only on a non-empty validate token. Show, close and error events do
        // nothing, so the button simply stays in its restored state.
        CaptchaConfiguration config = new CaptchaConfiguration.Builder().captchaId("YOUR_YIDUN_CAPTCHA_ID").listener(new CaptchaListener() {
            @Override
            public void onValidate(String result, String validate, String message, String captchaId, String shapeJson) {
                if (TextUtil.isNotEmpty(validate)) {
                    if (mType == 1) {
                        doCheckCaptchaYidun(mobile, validate);
                    } else if (mType == 2) {
                        doSmsOrAccmoutVerifyStep2(validate);
                    }
                }
            }

            @Override
            public void onCaptchaShow() {

            }

            @Override
            public void onClose(Captcha.CloseType closeType) {

            }

            @Override
            public void onError(int code, String msg) {

            }


        }).build(mActivity);
        // The shared captcha instance is initialised with this configuration each time, then
        // validate starts the challenge.
        Captcha captcha = Captcha.getInstance();
        captcha.init(config);
        // 验证
        captcha.validate();
    }

    /**
     * Checks the token on the server for the SMS flow. If the check fails, the flow falls back to
     * the image-code dialog rather than stopping.
     */
    private void doCheckCaptchaYidun(String mobile, String yidun_validate) {
        QyerUserManager.getInstance(getContext()).checkCaptchaYidun(mobile, yidun_validate, new AccountListener() {
            @Override
            public void onAccountTaskPre() {

            }

            @Override
            public void onAccountTaskSuccess(Object object) {
                doSmsOrAccmoutVerifyStep2(yidun_validate);
            }

            @Override
            public void onAccountTaskFailed(String message, int code, SNSBean snsBean) {
                showImageCodeViewDialog();
            }
        });

    }


    /**
     * Passes the token, fields, type and account to the step-2 verify call, with the fixed 2, ""
     * and null as given. The loading overlay is shown in the pre callback and hidden on both
     * success and failure.
     */
    private void doSmsOrAccmoutVerifyStep2(String yidun_validate) {
        QyerUserManager.getInstance(getContext()).getSmsOrAccmoutVerifyStep2(yidun_validate, mobile,
                password, mType, snsBean, 2, "", null, new AccountListener() {
                    @Override
                    public void onAccountTaskPre() {
                        LoadingUtil.show(getContext());
                    }

                    @Override
                    public void onAccountTaskSuccess(Object object) {
                        LoadingUtil.hide();
                        VerifyBean verifyBean = (VerifyBean) object;
                        if (mType == 1) {
                            ToastUtil.show("短信发送成功！");
                            // The event carries 1 for a plain login and 2 when a third-party
                            // account is set.
                            EventBus.getDefault().post(new VerifySmsDoneEvent(snsBean == null ? 1 : 2));
                        } else if (mType == 2) {
                            // A non-empty uid counts as a successful login. An empty uid shows a
                            // retry toast and stores nothing.
                            if (TextUtil.isNotEmpty(verifyBean.getUid())) {
                                QyerUserManager.getInstance(mActivity).setUser(verifyBean);
                                // Flagged accounts go to the account verification screen without
                                // loginIn. Others post a greeting with the username, mark the
                                // session as logged in and close the login pages.
                                if (verifyBean.isIsrisk()) {
                                    VerifyAccountMainActivity.startActivity(mActivity);
                                } else {
                                    String message = "Hi，" + verifyBean.getUsername() +"\n"+ "继续旅程吧";
                                    EventBus.getDefault().post(new VerifyAccountDoneEvent(message));
                                    QyerUserManager.getInstance(mActivity).loginIn();
                                    LoginAuthUtil.getInstance().quitLoginPage();
                                }
                            } else {
                                ToastUtil.show("登录失败，请重试！");
                            }
                        }
                    }

                    @Override
                    public void onAccountTaskFailed(String message, int code, SNSBean snsBean) {
                        LoadingUtil.hide();
                        ToastUtil.showToast(getContext().getApplicationContext(), message);
                    }
                });
    }


}
