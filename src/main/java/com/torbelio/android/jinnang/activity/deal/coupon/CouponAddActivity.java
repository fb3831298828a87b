/*
 * Lets the user add a coupon by entering its number and password, and reports back to the caller
 * whether any add succeeded. Text in the number field decides whether the add button is active. A
 * tap on the active button posts the number, the password, and the cid and price extras from the
 * launching intent. The response either schedules a return or clears the password. Every exit
 * (title back, hardware back, delayed success) goes through setResult(), which puts the hasSuccess
 * extra and finishes. Callers open this screen only through the static helpers, which all use
 * startActivityForResult.
 */
package com.torbelio.android.jinnang.activity.deal.coupon;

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
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.auth.activity.LoginFragmentActivity;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.bean.deal.CouponAddResponse;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.utils.QaDialogBaseUtil;
import com.torbelio.android.jinnang.window.dialog.QaTextProgressDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.activity.QyerActivity;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 添加优惠券
 *
 */
public class CouponAddActivity extends QyerActivity {

    private EditText mEtCouponPwd;
    private EditText mEtCouponNum;
    private TextView mTvAdd;
    /**
     * Mirrors the look set by setAddButtonStatus; the add click posts only while this is true.
     */
    private boolean  isButtonActive;
    /**
     * Becomes true once a response reports status 1 and stays true for the life of the screen, so
     * the caller still sees success if the user leaves before the delayed return.
     */
    private boolean  mHasSuccess;

    /**
     * Optional prefilled coupon number from the "code" extra; initContentView copies it into the
     * number field when it is non-empty.
     */
    private String mCode;

    private QaTextProgressDialog mLoadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deal_coupon_add);
    }

    @Override
    protected void initData() {
        mCode = getIntent().getStringExtra("code");
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns through setResult() rather than a plain finish so the caller always
                // receives the hasSuccess flag.
                setResult();
            }
        });
        addTitleMiddleTextView(getString(R.string.title_coupon_add));
        addTitleRightImageView(R.drawable.ic_info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubjectDetailActivity.startActivity(CouponAddActivity.this,
                        "https://m.travelguide.example/u/promocode/Q&A?source=app2", getString(R.string.coupon_using_desc));
            }
        });

    }

    @Override
    protected void initContentView() {
        mEtCouponNum = (EditText) findViewById(R.id.etCouponNum);
        mEtCouponPwd = (EditText) findViewById(R.id.etCouponPwd);
        mTvAdd = (TextView) findViewById(R.id.tvCouponAdd);
        mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on an inactive button are ignored rather than posting an empty number.
                if (isButtonActive)
                    postAddCoupon(mEtCouponNum.getText().toString(), mEtCouponPwd.getText().toString());
            }
        });
        mEtCouponNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the number field is watched, so an empty password never disables the
                // button. Text that is non-empty after trimming enables the button only if it is
                // inactive, which avoids resetting the background on every keystroke. Example:
                // typing "A" enables it; deleting back to "" or leaving only spaces disables it.
                if (!TextUtil.isEmpty(s.toString().trim()) && !isButtonActive) {
                    setAddButtonStatus(true);
                } else if (TextUtil.isEmpty(s.toString().trim()))
                    setAddButtonStatus(false);
            };
        });
        // This runs after the watcher is added, so setting a non-empty code also fires
        // afterTextChanged and activates the button.
        if (TextUtil.isNotEmpty(mCode)){
        	mEtCouponNum.setText(mCode);
        }
    }

    private void postAddCoupon(String sn, String pwd) {
        // Network is checked before login, and each failed check returns without sending anything;
        // the login screen is opened for result with request code 99.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        if (!QaApplication.getUserManager().isLogin()) {
            LoginFragmentActivity.startActivityForResult(this, 99);
            return;
        }
        // The cid and price extras are empty strings when the screen is opened from the my-coupon
        // list or with a code.
        QyerRequest request = QyerReqFactory.newPost(DealHtpUtil.URL_POST_ADD_COUPON, CouponAddResponse.class, //
                DealHtpUtil.postAddCouponParams(sn, pwd, getIntent().getStringExtra("cid"),
                        getIntent().getStringExtra("price")),//
                DealHtpUtil.getBaseHeader());
        // The loading dialog appears when the request is subscribed, and both the success path and
        // the error path hide it.
        JoyHttp.getLauncher().launchRefreshOnly(request)//
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingDialog();
                    }
                })//
                .subscribe(new Action1<CouponAddResponse>() {
                    @Override
                    public void call(CouponAddResponse model) {
                        hideLoadingDialog();
                        handleAddResult(model);
                    }
                }, new QyerErrorAction() {

                    @Override
                    public void call(Throwable e) {
                        // A failed request clears and unfocuses the password, as a rejected status
                        // does, before the base error handling runs.
                        hideLoadingDialog();
                        mEtCouponPwd.setText("");
                        mEtCouponPwd.clearFocus();
                        super.call(e);
                    }

                    @Override
                    public void call(JoyError err) {
                        super.call(err);
                        // A cancelled request shows no failure toast.
                        if (err.isCancelCaused()) {
                            return;
                        }
                        showToast(R.string.coupon_add_failed);
                    };
                });
    }

    private void showLoadingDialog() {
        // The dialog is built once with cancelling disabled and reused on later submits.
        if (mLoadingDialog == null) {
            mLoadingDialog = QaDialogBaseUtil.getProgressDialogCancelDisable(this, "正在提交...");
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void setAddButtonStatus(boolean isEnable) {
        // The active state uses a selector drawable and the inactive state a flat colour; the flag
        // is updated together with the look so clicks match what is shown.
        if (isEnable) {
            mTvAdd.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_bg_deal_detail_login_btn));
            isButtonActive = true;
        } else {
            mTvAdd.setBackgroundColor(getResources().getColor(R.color.ql_product_type_sale_out));
            isButtonActive = false;
        }
    }

    /**
     * 处理添加优惠券结果
     *
     * @param body
     */
    private void handleAddResult(CouponAddResponse body) {
        // Status 1 is success; any other status clears the password. The server message is shown
        // as a toast in both cases.
        if (body.getStatus() == 1) {
            mHasSuccess = true;
            // 如果添加成功则返回上一页，并告知刷新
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
        showToast(body.getMsg());
    }

    private void setResult() {
        Intent data = new Intent();
        data.putExtra("hasSuccess", mHasSuccess);
        // The result code is always RESULT_OK, so success is carried only by the hasSuccess extra;
        // CouponListActivity reads that extra.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the result is set before finishing instead of the default
        // cancelled result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 来自我的－我的优惠券的跳转
     *
     * @param act
     */
    public static void startActivityForResultFromMyCoupon(Activity act, int requestCode) {
        // Opens with empty cid, price and code, and with isFromMyCouponList set to true.
        startActivity(act, "", "", "", true, requestCode);
    }

    /**
     * 来自订单申请可用优惠券列表页的跳转
     *
     * @param act
     * @param cid
     * @param price
     */
    public static void startActivityForResultFromAvailable(Activity act, String cid, String price, int requestCode) {
        startActivity(act, cid, price, "", false, requestCode);
    }
    
    /**
     * 带优惠码的跳转
     *
     * @param act
     * @param code
     */
    public static void staticActivityWithCode(Activity act, String code) {
    	// Uses the fixed request code 99 and marks the launch as coming from the coupon list.
    	startActivity(act, "", "", code, true, 99);
    }

    /**
     * @param act
     * @param cid
     * @param price
     * @param isFromMyCouponList  是否是来自优惠券列表页，true为来自优惠券列表页，false则为来自可用优惠券列表
     */
    public static void startActivity(Activity act, String cid, String price, String code, boolean isFromMyCouponList,
                                     int requestCode) {
        Intent it = new Intent(act, CouponAddActivity.class);
        it.putExtra("cid", cid);
        it.putExtra("price", price);
        it.putExtra("code", code);
        it.putExtra("isFromMyCouponList", isFromMyCouponList);
        // All helpers pass every extra, using empty strings rather than nulls for unused values.
        act.startActivityForResult(it, requestCode);
    }

}
