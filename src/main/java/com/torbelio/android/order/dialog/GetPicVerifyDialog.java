/*
 * Shows an image captcha dialog and passes the typed code, with the stored phone number and
 * country code, to a listener. startVerify stores those two values, launches a GET request under
 * id 0 and shows the dialog through super.show, because the overridden show only shows a toast. A
 * non-empty captcha in the response is loaded as the image URI. An empty one closes the dialog and
 * confirms with an empty code. Confirm needs non-empty input, and dismiss aborts request 0 and
 * clears the input and image.
 */
package com.torbelio.android.order.dialog;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.order.bean.user.VerificationImageCode;
import com.torbelio.android.order.dialog.base.QaBaseDialog;
import com.torbelio.android.order.http.OrderReqFactory;
import com.torbelio.android.order.http.VerifyCodeApi;
import com.torbelio.order.R;

import java.util.Map;

import rx.functions.Action1;

/**
 * 获取注册码
 */
public class GetPicVerifyDialog extends QaBaseDialog {

    /**
     * Kept so toasts can be shown from the click and response callbacks.
     */
    private Activity                 mActivity;
    private SimpleDraweeView         mVerifiImage;
    private EditText                 mEtCode;
    /**
     * Set only by startVerify and passed back unchanged in every onConfirmed call.
     */
    private String                   mPhoneNumber;
    private String                   mCountryCode;
    private OnPicCodeConfirmListener mListener;

    public GetPicVerifyDialog(Activity activity) {

        super(activity);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the dialog opens, and resizes the window when the
        // keyboard appears so the code field stays above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.qyorder_dialog_verify_pic);
    }

    @Override
    protected void initContentView() {

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        mVerifiImage = (SimpleDraweeView) findViewById(R.id.verifiImage);
        TextView tvRefresh = (TextView) findViewById(R.id.tvRefresh);
        mEtCode = (EditText) findViewById(R.id.etImageCode);
        TextView tvCancel = (TextView) findViewById(R.id.tvCancel);// 取消
        tvCancel.setText(R.string.qyorder_cancel);
        TextView tvConfirm = (TextView) findViewById(R.id.tvConfirm);// 确认
        tvConfirm.setText(R.string.qyorder_confirm_ding);

        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // An empty entry shows a toast and returns early, so the dialog stays open and the
                // listener is not called.
                String code = mEtCode.getText().toString();
                if (TextUtil.isEmpty(code)) {
                    ToastUtil.showToast(mActivity, R.string.qyorder_toast_input_verification_code);
                    return;
                }
                // The code must be read before this call, because dismiss clears the EditText.
                dismiss();
                if (mListener != null) {
                    mListener.onConfirmed(code, mPhoneNumber, mCountryCode);
                }

            }
        });

        tvTitle.setText(R.string.qyorder_login_title_input_verficaty_image);
        tvRefresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Runs the same request again to replace the image with a new captcha.
                getVerifyPicCode();
            }
        });

    }

    private void getVerifyPicCode() {

        // One timestamp feeds both the request parameters and the SHA1 code, so the two are
        // computed from the same value.
        long requestTime = System.currentTimeMillis();
        QyerRequest request = OrderReqFactory.newGet(VerifyCodeApi.URL_USER_MOBILE_PRE_REGISTER, VerificationImageCode.class, VerifyCodeApi.getPreRegist(requestTime), VerifyCodeApi
                .getPreRegistSHA1Code(requestTime));

        // Any earlier request under id 0 is aborted before a new one is launched under the same
        // id.
        JoyHttp.getLauncher().abort(0);
        JoyHttp.getLauncher().launchRefreshOnly(request, 0).subscribe(new Action1<VerificationImageCode>() {

            @Override
            public void call(VerificationImageCode verificationImageCode) {

                // An empty captcha means no image check is needed: the dialog that startVerify
                // has shown is closed and the listener is confirmed with an empty code straight
                // away.
                if (TextUtil.isEmpty(verificationImageCode.getCaptcha())) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onConfirmed("", mPhoneNumber, mCountryCode);
                    }
                } else {
                    // A non-empty captcha is treated as an image URL.
                    updateImageVerify(verificationImageCode.getCaptcha());
                }
            }
        }, new JoyErrorAction() {

            @Override
            public void call(Throwable e) {

                super.call(e);
            }

            @Override
            public void call(final JoyError joyError) {

                // Errors only show the message. The dialog and its current image are left as they
                // are.
                ToastUtil.showToast(mActivity, joyError.getMessage());
            }
        });
    }

    private void updateImageVerify(String url) {

        if (!isShowing()) {
            show();
        }
        // Loading a new image also clears any code typed for the previous one.
        mVerifiImage.setImageURI(Uri.parse(url));
        mEtCode.setText("");
    }

    public void startVerify(String countryNumber, String countryCode) {

        // The countryNumber argument is stored as the phone number that is handed to the listener.
        this.mPhoneNumber = countryNumber;
        this.mCountryCode = countryCode;
        getVerifyPicCode();
        super.show();
    }

    @Override
    public void show() {

        // A plain show() only shows a toast. The dialog becomes visible through startVerify, which
        // calls super.show().
        ToastUtil.showToast(mActivity, "请调用startVerify方法来显示对话框");
    }

    @Override
    public void dismiss() {

        // Aborts request 0 and clears the input and image, so the next startVerify starts blank.
        JoyHttp.getLauncher().abort(0);
        mEtCode.setText("");
        mVerifiImage.setImageURI("");
        super.dismiss();
    }

    public void setOnPicCodeConfirmListener(OnPicCodeConfirmListener onPicCodeConfirmListener) {

        this.mListener = onPicCodeConfirmListener;
    }

    /**
     * code is an empty string when the response carried no captcha.
     */
    public interface OnPicCodeConfirmListener {

        void onConfirmed(String code, String mPhoneNumber, String mCountryCode);
    }
}
