/*
 * First step of phone registration. It takes a phone number and country code, checks them, and
 * requests a verification code. On success it opens RegistPhoneCode with the returned time and
 * code plus the phone and country code. The tvChangeLogin link switches to RegistEmailActivity
 * instead. Both child screens are started for a result, and onActivityResult turns RESULT_OK from
 * either one into this screen's own RESULT_OK and closes it, so the caller sees one success
 * whichever path was taken.
 */
package com.torbelio.android.jinnang.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.SpannableUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.setting.VerificationCode;
import com.torbelio.android.jinnang.httptask.SettingHttpUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.view.AreaCodeView;
import com.torbelio.android.jinnang.window.dialog.QaTextProgressDialog;
import com.torbelio.android.lib.activity.QyerActivity;
import com.torbelio.android.lib.httptask.QyerJsonListener;

public class RegistPhoneActivity extends QyerActivity implements View.OnClickListener {

    /**
     * These request codes tell onActivityResult which child screen returned; only the phone one is
     * public.
     */
    private static final int REQ_REGEIST_EMAIL = 0x7d1;// 2001
    public static final int REQ_REGEIST_PHONE = 0x7d2;// 2002


    EditText mEtPhone;
    AreaCodeView mCountry;
    SoftInputHandler mSoftInputHandler;
    QaTextProgressDialog mQaTextProgressDialog;

    /**
     * Loaded from resources in initData and compared with the selected country code to decide
     * whether the fixed-length check applies.
     */
    private String mChinaCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_regeist_phone_input);
    }

    @Override
    public void finish() {
        super.finish();
        QaDialogUtil.dismissDialog(mQaTextProgressDialog);
        overridePendingTransition(R.anim.zslide_stay, R.anim.anim_slide_out_down);
    }

    @Override
    protected void initData() {
        mSoftInputHandler = new SoftInputHandler(this);
        initProgressDialog();
        mChinaCode = getString(R.string.china_code);
    }

    @Override
    protected void initTitleView() {
        setStatusBarColor(getResources().getColor(R.color.qa_bg_status_bar_main));
        addTitleMiddleTextViewWithBack(R.string.regist);
    }

    @Override
    protected void initContentView() {
        mEtPhone = (EditText) findViewById(R.id.etPhone);
        mCountry = (AreaCodeView) findViewById(R.id.qtvCountry);
        final View countryCodeView = findViewById(R.id.llCountryDiv);
        ViewTreeObserver vto = countryCodeView.getViewTreeObserver();
        // The row's width is 0 until layout. This listener runs before every draw, so once the row
        // is measured the popup width becomes twice its width, for example 300 px gives 600.
        // Returning true lets each draw go ahead.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (countryCodeView.getWidth() > 0) {
                    mCountry.setPopWidth(countryCodeView.getWidth() * 2);
                }
                return true;
            }
        });
        findViewById(R.id.tvLoginButton).setOnClickListener(this);
        findViewById(R.id.tvChangeLogin).setOnClickListener(this);
        // The phone hint is rebuilt as a spannable at 14 dp with a custom colour.
        mEtPhone.setHint(new SpannableString(SpannableUtil.getSpannableTextByDp(getString(R.string.hint_input_phone), 14, 0x8affffff, false)));
    }

    private void initProgressDialog() {
        if (mQaTextProgressDialog == null) {
            mQaTextProgressDialog = new QaTextProgressDialog(this);
            // The dialog text is set for fetching a code, since that is the only request this
            // screen sends.
            mQaTextProgressDialog.setContentText(R.string.get_verification_code);
            mQaTextProgressDialog.setCancelable(false);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.tvLoginButton) {
            regeist();
        } else if (v.getId() == R.id.tvChangeLogin) {
            RegistEmailActivity.startActivityForResult(RegistPhoneActivity.this, REQ_REGEIST_EMAIL);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as the user backing out of a child screen, leaves this
        // screen open for another attempt.
        if (RESULT_OK == resultCode) {
            if (REQ_REGEIST_PHONE == requestCode || requestCode == REQ_REGEIST_EMAIL) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    private void regeist() {
        final String phone = mEtPhone.getText().toString().trim();
        final String code = mCountry.getCountryCode();
        // The phone is trimmed first, so input of spaces only is treated as empty.
        if (phone.length() <= 0) {
            ToastUtil.showToast(R.string.toast_input_right_cell_phone);
        } else if (mChinaCode.equals(code) && phone.length() != 11) {
            ToastUtil.showToast(R.string.toast_setting_phone_error);
        } else {
            mQaTextProgressDialog.show();
            // Phone and country code are captured as finals, so the next screen gets exactly the
            // values that were sent even if the fields change while the request runs.
            HttpTaskParams taskParams = SettingHttpUtil.getVerificationCode(code, phone);
            executeHttpTask(1, taskParams, new QyerJsonListener<VerificationCode>(VerificationCode.class) {
                @Override
                public void onTaskPre() {
                }

                @Override
                public void onTaskResult(VerificationCode result) {
                    // Skips the dialog and navigation if the screen was closed while the request
                    // was in flight.
                    if (!isFinishing()) {
                        QaDialogUtil.cancelDialog(mQaTextProgressDialog);
                        // Using REQ_REGEIST_PHONE routes the code screen's RESULT_OK back through
                        // onActivityResult, which then closes this screen as well.
                        RegistPhoneCode.startActivityForResult(RegistPhoneActivity.this, result.getTime(), result.getCode(), phone, code, REQ_REGEIST_PHONE);
                    }
                }

                @Override
                public void onTaskFailed(int requestCode, String errorMsg) {
                    if (!isFinishing()) {
                        QaDialogUtil.cancelDialog(mQaTextProgressDialog);
                        showToast(TextUtil.isEmpty(errorMsg) ? getResources().getString(R.string.toast_common_network_failed_try) : errorMsg);
                    }
                }
            });
        }
    }

    /**
     * Started for a result, with the same slide-up entry that pairs with the slide-down exit in
     * finish().
     */
    public static void startActivityForResult(Activity act, int requestCode) {
        act.startActivityForResult(new Intent(act, RegistPhoneActivity.class), requestCode);
        act.overridePendingTransition(R.anim.zslide_in_up, R.anim.zslide_stay);
    }

}
