/*
 * Lets the user enter a coupon number and password and submit them to the server along with the
 * cid and price taken from the launching intent. The add button only responds once the number
 * field holds non-blank text; isButtonActive and the button background are changed together in
 * setAddButtonStatus. During the request a progress dialog that cannot be cancelled is shown. A
 * status of 1 marks success and closes the screen two seconds later. The title back arrow, the
 * hardware back key and that delayed close all go through setResult(), which returns RESULT_OK
 * with a hasSuccess extra. Callers read that extra to decide whether to reload.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.webview.WebBrowserActivity;
import com.torbelio.android.jinnang.bean.deal.CouponAddResponse;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.utils.QaDialogBaseUtil;
import com.torbelio.android.jinnang.window.dialog.QaTextProgressDialog;
import com.torbelio.android.lib.activity.QyerActivity;
import com.torbelio.android.lib.httptask.QyerJsonListener;

/**
 * 购物券添加
 *
 */
public class CouponAddActivity extends QyerActivity {

    private EditText mEtCouponNum;
    private EditText mEtCouponPwd;
    private TextView mTvAdd;
    /**
     * Set to true only when the server answers with status 1; it is never reset, and setResult()
     * reports it as hasSuccess.
     */
    private boolean mHasSuccess;
    private boolean mIsFromMyCouponList;
    /**
     * Starts as false, so taps on the add button are ignored until a coupon number is typed.
     */
    private boolean isButtonActive;
    private QaTextProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deal_coupon_add);
    }

    @Override
    protected void initData() {
        // Defaults to false when the extra is absent.
        mIsFromMyCouponList = getIntent().getBooleanExtra("isFromMyCouponList", false);
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Backing out still returns RESULT_OK, with hasSuccess false unless a coupon was
                // already added.
                setResult();
            }
        });
        addTitleMiddleTextView(getString(R.string.title_coupon_add));
        addTitleRightImageView(R.drawable.ic_coupon_use_desc, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WebBrowserActivity.startActivityByFixedTitle(CouponAddActivity.this, "http://m.travelapp.example/u/promocode/Q&A?source=app2", getString(R.string.coupon_using_desc));
            }
        });
    }

    @Override
    protected void initContentView() {

        mEtCouponNum = (EditText) findViewById(R.id.etCouponNum);
        mEtCouponPwd = (EditText) findViewById(R.id.etCouponPwd);
        mTvAdd = ((TextView) findViewById(R.id.tvCouponAdd));
        mTvAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the number field controls the button; the password is sent as typed, even
                // if empty.
                if (isButtonActive)
                postAddCoupon(mEtCouponNum.getText().toString(), mEtCouponPwd.getText().toString());
            }
        });
        mEtCouponNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is turned on only when it is currently off, so the drawable is not
                // reapplied on each keystroke. Text made only of spaces counts as empty; for
                // example typing " " leaves the button off.
                if (!TextUtil.isEmpty(s.toString().trim()) && !isButtonActive) {
                    setAddButtonStatus(true);
                } else if (TextUtil.isEmpty(s.toString().trim())) {
                    setAddButtonStatus(false);
                }

            }
        });

    }

    private void postAddCoupon(String coupon_num, String coupon_pwd) {
        // With no network a toast is shown and no request or dialog is started.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
        } else {
            // When opened from the user's own coupon list, cid and price arrive as empty strings.
            executeHttpTask(1, DealHtpUtil.postAddCoupon(coupon_num, coupon_pwd, getIntent().getStringExtra("cid"), getIntent().getStringExtra("price")),
                    new QyerJsonListener<CouponAddResponse>(CouponAddResponse.class) {

                        @Override
                        public void onTaskPre() {
                            showLoadingDialog();
                        }

                        @Override
                        public void onTaskResult(CouponAddResponse result) {
                            hideLoadingDialog();
                            handleAddResult(result);
                        }

                        @Override
                        public void onTaskFailed(int failedCode, String reason) {
                            // The failure reason is ignored; the password is cleared and a generic
                            // failure toast is shown.
                            hideLoadingDialog();
                            mEtCouponPwd.setText("");
                            mEtCouponPwd.clearFocus();
                            showToast(R.string.coupon_add_failed);

                        }

                    });
        }

    }

    private void showLoadingDialog() {
        // The dialog is created once and reused. Its cancel is disabled, so the user cannot
        // dismiss it while the submit is running.
        if (mLoadingDialog == null) {
            mLoadingDialog = QaDialogBaseUtil.getProgressDialogCancelDisable(this, "正在提交...");
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog() {
        // The null check covers a hide that happens before any show.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void setAddButtonStatus(boolean status) {
        // The active state uses the pressable selector background, and the inactive state uses a
        // flat colour.
        if (status) {
            mTvAdd.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_bg_deal_detail_login_btn));
            isButtonActive = true;
        } else {
            mTvAdd.setBackgroundColor(getResources().getColor(R.color.ql_product_type_sale_out));
            isButtonActive = false;
        }
    }

    private void handleAddResult(CouponAddResponse result) {

        // Any status other than 1 clears the password so it can be entered again. The server
        // message is shown in both cases.
        if (result.getStatus() == 1) {
            mHasSuccess = true;
            // The 2000 ms delay lets the success toast be read. The isFinishing check stops a
            // second finish if the user already backed out within that time.
            mTvAdd.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (!isFinishing()) {
                        setResult();
                    }
                }
            }, 2000);
        } else {
            mEtCouponPwd.setText("");
            mEtCouponPwd.clearFocus();
        }
        showToast(result.getMsg());

    }

    /**
     * Always returns RESULT_OK; only the hasSuccess extra tells success apart from a plain exit.
     */
    private void setResult() {
        Intent newIntent = new Intent();
        newIntent.putExtra("hasSuccess", mHasSuccess);
        setResult(RESULT_OK, newIntent);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true after setResult(); every other key goes to the
        // superclass.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    public static void startActivityForResultFromMyCoupon(Activity activity, int requestCode) {
        // No order context exists here, so cid and price are empty strings.
        startActivity(activity, "", "", true, requestCode);
    }

    public static void startActivityForResultFromAvailable(Activity activity, String cid,String price, int requestCode) {
        startActivity(activity, cid,price, false, requestCode);
    }

    /**
     * Always launched for a result, so the hasSuccess extra reaches the caller's onActivityResult.
     */
    public static void startActivity(Activity activity, String cid,String price, boolean isFromMyCouponList, int requestCode) {
        Intent intent = new Intent(activity, CouponAddActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("price", price);
        intent.putExtra("isFromMyCouponList", isFromMyCouponList);
        activity.startActivityForResult(intent, requestCode);
    }
}
