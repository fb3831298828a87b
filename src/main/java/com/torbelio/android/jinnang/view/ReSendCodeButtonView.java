/*
 * Shows a resend-verification-code button that checks the phone number supplied by a host through
 * IReSendControl, requests a code, and then counts down before another send is allowed. A click
 * either runs the host's own request through HttpTask, or, when image verification is switched on,
 * first fetches a captcha, shows it in a dialog and submits the typed text with the phone and
 * country. Both paths end the same way: the label shows the remaining seconds, the button is
 * disabled, and a DisTime countdown starts whose finish enables it again. Every setCanUse call
 * passes the enabled state to the host through statusChange. setActivity must be called before any
 * click, since the dialogs and result callbacks use that activity.
 */
package com.torbelio.android.jinnang.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ErrorHelper;
import com.ixletro.http.volley.ObjectRequest;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.setting.VerificationCode;
import com.torbelio.android.jinnang.bean.setting.VerificationImageCode;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SettingHttpUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaTextProgressDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import rx.functions.Action1;

public class ReSendCodeButtonView extends LinearLayout implements View.OnClickListener, HttpApi {

    private Activity mActivity;
    private TextView mTvReSend;
    private IReSendControl mIReSendControl;
    DisTime mDisTime;
    private String mPhoneNumber;
    private String mCountryCode;
    private HttpTask mReSendHttpTask;
    private QaTextProgressDialog mQaTextProgressDialog;
    private String mCode;
    private String mChinaCode;
    private boolean isNeedVerifyImage = false;

    private QaBaseDialog mImageDialog;
    private SimpleDraweeView mVerifiImage;
    private EditText mEtCode;

    /**
     * The only constructor takes an AttributeSet, so the view is built from an XML layout.
     */
    public ReSendCodeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Built lazily and only once. It is not cancelable, so the user cannot dismiss it while a
     * request is running.
     */
    private void initProgressDialog() {
        if (mQaTextProgressDialog == null) {
            mQaTextProgressDialog = new QaTextProgressDialog(getContext());
            mQaTextProgressDialog.setContentText(R.string.get_verification_code);
            mQaTextProgressDialog.setCancelable(false);
        }
    }

    /**
     * The activity is needed for the captcha dialog, the keyboard service and the finishing checks
     * in the request callbacks.
     */
    public void setActivity(Activity activity, boolean defEnable) {
        mActivity = activity;
        setCanUse(defEnable);
    }

    private void initView() {
        // Inflating with this view as root attaches the layout, so the label is found inside it.
        // The view starts disabled until the host enables it.
        mTvReSend = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_resend_code, this).findViewById(R.id.send);
        setOnClickListener(this);
        setCanUse(false);
        mChinaCode = getResources().getString(R.string.china_code);
    }

    public void setControl(IReSendControl iReSendControl) {
        mIReSendControl = iReSendControl;
    }


    @Override
    public void onClick(View v) {
        // The progress dialog must exist before sendCode, because sendVerificationCode shows it
        // without a null check.
        initProgressDialog();
        sendCode();
    }

    /**
     * Starts a countdown of the given number of seconds from outside, as if a code had just been
     * sent.
     */
    public void startCountdown(int countdown) {
        updateVerificationResendView(countdown);
        setCanUse(false);
        startDisTime(countdown);
    }

    public void setCode(String code) {
        mCode = code;
    }


    /**
     * 发送验证码，判断手机号是否正确
     */
    private void sendCode() {
        mPhoneNumber = mIReSendControl.getPhone();
        mCountryCode = mIReSendControl.getCountry();
        // A leading "00" prefix is removed, so "0086" becomes "86"; replace drops every "00" in
        // the string, not only the leading one.
        if (mCountryCode.startsWith("00")) {
            mCountryCode = mCountryCode.replace("00", "");
        }
        if (mPhoneNumber.length() <= 0) {
            ToastUtil.showToast(R.string.toast_input_right_cell_phone);
        } else if (!mChinaCode.equals(mCountryCode) || mPhoneNumber.length() == 11) {
            if (isNeedVerifyImage) {
                doGetVerifyImageCode();
            } else {
                sendVerificationCode();
            }
        } else {
            ToastUtil.showToast(R.string.toast_setting_phone_error);
        }
    }

    /**
     * Asks the pre-register endpoint for a captcha, signing the request with the current time. An
     * empty captcha skips the dialog and goes straight to verification with an empty code.
     */
    private void doGetVerifyImageCode() {
        long time = System.currentTimeMillis();
        ObjectRequest<VerificationImageCode> objReq = QyerReqFactory.newGet(URL_USER_MOBILE_PRE_REGISTER, VerificationImageCode.class, SettingHttpUtil.getPreRegist(time), SettingHttpUtil.getPreRegistSHA1Code(time));
        JoyHttp.getLauncher().launchRefreshOnly(objReq, 0).subscribe(new Action1<VerificationImageCode>() {

            @Override
            public void call(VerificationImageCode res) {

                if (TextUtil.isEmpty(res.getCaptcha())) {
                    doVerifyImageCode("");
                } else {
                    updateImageVerify(res.getCaptcha());
                }
            }
        }, new QyerErrorAction() {
            @Override
            public void call(JoyError ex) {

                if (!ex.isCancelCaused()) {
                    String errorMsg = ErrorHelper.getErrorType(mActivity, ex);
                    if (TextUtil.isNotEmpty(errorMsg)) {
                        ToastUtil.showToast(errorMsg);
                    }
                }
            }
        });
    }

    /**
     * A dialog that is already showing is reused: its image is swapped and the old input cleared,
     * so a refresh does not stack a second dialog.
     */
    private void updateImageVerify(String captchaUri) {

        if (mImageDialog == null || !mImageDialog.isShowing()) {
            showVerifyImageDialog(captchaUri);
        } else {
            mVerifiImage.setImageURI(Uri.parse(captchaUri));
            mEtCode.setText("");
        }

    }

    private void showVerifyImageDialog(String captchaUri) {
        // A new dialog is built on each call. Its views are found after setContentView, and the
        // refresh, cancel and confirm buttons are wired to the request methods.
        mImageDialog = new QaBaseDialog(mActivity) {

            @Override
            protected void initContentView() {
            }
        };
        mImageDialog.setContentView(R.layout.dialog_qa_verificaty_confirm_title);

        TextView tvTitle = (TextView) mImageDialog.findViewById(R.id.tvTitle);
        mVerifiImage = (SimpleDraweeView) mImageDialog.findViewById(R.id.verifiImage);
        TextView tvRefresh = (TextView) mImageDialog.findViewById(R.id.tvRefresh);
        mEtCode = (EditText) mImageDialog.findViewById(R.id.etImageCode);
        TextView tvCancel = (TextView) mImageDialog.findViewById(R.id.tvCancel);
        tvCancel.setText(R.string.cancel);
        TextView tvConfirm = (TextView) mImageDialog.findViewById(R.id.tvConfirm);
        tvConfirm.setText(R.string.done);
        tvCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mImageDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                String code = mEtCode.getText().toString();
                // An empty entry is rejected here, so only the no-captcha path sends an empty
                // code.
                if (TextUtil.isEmpty(code)) {
                    ToastUtil.showToast(R.string.toast_input_verification_code);
                    return;
                }

                doVerifyImageCode(code);
            }
        });
        tvTitle.setText(R.string.login_title_input_verficaty_image);
        mVerifiImage.setImageURI(Uri.parse(captchaUri));
        tvRefresh.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                doGetVerifyImageCode();

            }
        });
        mImageDialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the code field receive the soft keyboard, and
        // ALWAYS_VISIBLE opens the keyboard when the dialog appears.
        mImageDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mImageDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    /**
     * 验证图形验证码
     *
     * @param code
     */
    private void doVerifyImageCode(String code) {
        // Sends the phone, the country without its "00" prefix and the captcha text, signed with
        // the current time. On success the dialog closes and the countdown starts from the seconds
        // the server returns.
        long time = System.currentTimeMillis();
        ObjectRequest<VerificationCode> objReq = QyerReqFactory.newGet(URL_USER_MOBILE_VER_REGISTER,
                VerificationCode.class, SettingHttpUtil.getVerifyRegist(mPhoneNumber, mCountryCode, code, time),
                SettingHttpUtil.getVerifyRegistSHA1Code(mPhoneNumber, mCountryCode, code, time));
        JoyHttp.getLauncher().launchRefreshOnly(objReq, 0).subscribe(new Action1<VerificationCode>() {

            @Override
            public void call(VerificationCode bean) {
                hideSoftAndDismiss();
                ToastUtil.showToast(R.string.toast_common_send_success);
                updateVerificationResendView(bean.getTime());
                startDisTime(bean.getTime());
                setCanUse(false);
            }
        }, new QyerErrorAction() {

            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                if (throwable instanceof JoyError) {
                    JoyError joyError = (JoyError) throwable;
                    // Status 20320 fetches a fresh captcha and returns early, so the dialog stays
                    // open for another try. Any other error closes it.
                    if (joyError.getStatusCode() == 20320) {
                        // 刷新图片验证码
                        doGetVerifyImageCode();
                        return;
                    }
                }
                hideSoftAndDismiss();
            }

            @Override
            public void call(JoyError errors) {

                // Cancelled requests show nothing. Other errors show their message only when
                // ErrorHelper gives a non-empty one.
                if (!errors.isCancelCaused()) {
                    String errorMsg = ErrorHelper.getErrorType(mActivity, errors);
                    if (TextUtil.isNotEmpty(errorMsg)) {
                        ToastUtil.showToast(errorMsg);
                    }
                }
            }
        });
    }

    private void hideSoftAndDismiss() {
        // Runs only while the dialog is showing, so calling it after the dialog has closed does
        // nothing.
        if (mImageDialog != null && mImageDialog.isShowing()) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mImageDialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            mImageDialog.dismiss();
        }

    }


    /**
     * 真实请求
     */
    private void sendVerificationCode() {

        // Sends the host's own HttpTaskParams, so the endpoint and body come from IReSendControl,
        // not from this view.
        mQaTextProgressDialog.show();
        mReSendHttpTask = new HttpTask();
        mReSendHttpTask.setHttpTaskParams(mIReSendControl.getHttpTaskParams());
        mReSendHttpTask.setListener(new QyerJsonListener<VerificationCode>(VerificationCode.class) {

            @Override
            public void onTaskResult(VerificationCode verificationCode) {
                // Results that arrive after the activity is gone or finishing are dropped, which
                // keeps the dialog and views from being touched.
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                VerificationCode enity = verificationCode;
                mQaTextProgressDialog.cancel();
                updateVerificationResendView(enity.getTime());
                setCanUse(false);
                startDisTime(enity.getTime());
                // The returned code is kept in mCode, the same field setCode writes.
                mCode = enity.getCode();
            }

            @Override
            public void onTaskFailed(int errcode, String errstr) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                mQaTextProgressDialog.cancel();
                // Falls back to a generic network-failure text when the server gives no message,
                // then enables the button so the user can retry.
                ToastUtil.showToast(TextUtil.isEmpty(errstr) ? getResources().getString(R.string.toast_common_network_failed_try) : errstr);
                setCanUse(true);
            }

            @Override
            public void onTaskPre() {
                // Disabled before the request starts, so repeated taps cannot start a second task.
                setCanUse(false);
            }
        });
        mReSendHttpTask.execute();

    }

    private void updateVerificationResendView(int time) {
        // A positive value shows the formatted resend text with the seconds. Zero or less shows
        // the plain resend label.
        if (time > 0) {
            mTvReSend.setText(getContext().getString(R.string.fmt_phone_code_resend, time));
        } else {
            mTvReSend.setText(getContext().getString(R.string.phone_code_resend));
        }
    }

    private void setCanUse(boolean canUse) {
        setEnabled(canUse);
        // The null check is needed because initView calls this before setControl has set the host.
        if (mIReSendControl != null) {
            mIReSendControl.statusChange(canUse);
        }
    }


    /**
     * Returns false and shows a toast for a null or empty code; any other text passes, with no
     * check on length or content.
     */
    public boolean verificationCode(String at) {

        if (TextUtil.isEmpty(at)) {
            ToastUtil.showToast(R.string.toast_input_verification_code);
            return false;
        }
        return true;
    }

    private void startDisTime(int time) {
        // Seconds are turned into milliseconds with a one-second tick, so 60 gives a 60000 ms
        // timer.
        mDisTime = new DisTime(time * 1000, 1000);
        mDisTime.start();
    }

    public void setNeedVerifyImage(boolean needVerifyImage) {
        isNeedVerifyImage = needVerifyImage;
    }

    /**
     * Inner class, so its callbacks update the enclosing view's label and enabled state directly.
     */
    class DisTime extends CountDownTimer {

        public DisTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            // After the countdown ends the label returns to the plain text and the button becomes
            // usable again.
            mDisTime.cancel();
            updateVerificationResendView(0);
            setCanUse(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so 59400 ms left shows 59 seconds.
            updateVerificationResendView((int) (millisUntilFinished / 1000));
        }
    }


    /**
     * Implemented by the host screen: it supplies the phone, country and request parameters, and
     * is told each time the button is enabled or disabled.
     */
    public interface IReSendControl {
        HttpTaskParams getHttpTaskParams();

        String getPhone();

        String getCountry();

        void statusChange(boolean canUse);
    }

}
