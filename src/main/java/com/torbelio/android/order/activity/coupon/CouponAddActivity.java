/*
 * Lets the user type a coupon number and password, submits them to the server and tells the caller
 * whether an add succeeded. Typing in the number field sets the add button through
 * setAddButtonStatus, which keeps isButtonActive matching the button's look, and a tap submits
 * only while that flag is set. postAddCoupon shows a progress dialog the user cannot cancel while
 * the request runs. On status 1, handleAddResult records mHasSuccess and closes the screen two
 * seconds later. Title back, hardware back and that delayed close all finish through setResult, so
 * each of them returns RESULT_OK with a hasSuccess extra.
 */
package com.torbelio.android.order.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.order.activity.CommonWebActivity;
import com.torbelio.android.order.bean.coupon.CouponAddResponse;
import com.torbelio.android.order.dialog.base.QaTextProgressDialog;
import com.torbelio.android.order.dialog.utils.QaDialogBaseUtil;
import com.torbelio.android.order.http.CouponApi;
import com.torbelio.android.order.utils.OrderModuleRaUtil;
import com.torbelio.order.R;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 优惠券-添加优惠券
 */
public class CouponAddActivity extends BaseUiActivity {

    private EditText mEtCouponNum;
    private EditText mEtCouponPwd;
    private TextView mTvAdd;
    /**
     * Starts false, so taps do nothing until the number field holds non-blank text.
     */
    private boolean  isButtonActive;
    private boolean  mIsFromMyCouponList;
    /**
     * Set only on a status-1 response and never reset, so a later failed attempt on the same
     * screen still reports success.
     */
    private boolean  mHasSuccess;//是否添加成功

    /**
     * Created on the first submit and reused for every later one.
     */
    private QaTextProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qyorder_item_user_coupon_add);
    }

    @Override
    protected void onResume() {
        super.onResume();
        OrderModuleRaUtil.getInstance().trigger(getClass().getSimpleName());
    }

    @Override
    protected void initData() {
        mIsFromMyCouponList = getIntent().getBooleanExtra("isFromMyCouponList", false);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        setTitle(getString(R.string.qyorder_title_coupon_add));
        addTitleRightView(getString(R.string.qyorder_coupon_using_desc_right_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebActivity.startActivity(CouponAddActivity.this, "http://m.tripguide.example/u/promocode/Q&A?source=app2", getString(R.string.qyorder_coupon_using_desc));
            }
        });
    }

    @Override
    public void onTitleBackClick(View v) {
        // Routes through setResult so the caller gets the hasSuccess extra rather than an empty
        // result.
        setResult();
    }

    @Override
    protected void initContentView() {
        mEtCouponNum = (EditText) findViewById(R.id.etCouponNum);
        mEtCouponPwd = (EditText) findViewById(R.id.etCouponPwd);
        mTvAdd = (TextView) findViewById(R.id.tvCouponAdd);
        mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the number field drives the flag, so the password may be empty when this
                // submits.
                if (isButtonActive) {
                    postAddCoupon(mEtCouponNum.getText().toString(), mEtCouponPwd.getText().toString());
                }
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
                // Decides on trimmed text: typing only spaces leaves the button inactive, while
                // typing "A1" activates it. The !isButtonActive check skips resetting the
                // background on every keystroke once the button is already active.
                if (!TextUtil.isEmpty(s.toString().trim()) && !isButtonActive) {
                    setAddButtonStatus(true);
                } else if (TextUtil.isEmpty(s.toString().trim())) {
                    setAddButtonStatus(false);
                }
            }
        });

    }

    @SuppressWarnings("unchecked")
    private void postAddCoupon(String couponId, String couponPwd) {
        if (DeviceUtil.isNetworkDisable(CouponAddActivity.this)) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        // When opened from My Coupons, cid and price are empty strings. When opened from the
        // available list, they carry the order's values. The lifecycle binding ties the
        // subscription to this activity's lifecycle.
        JoyHttp.getLauncher().launchRefreshOnly(CouponApi.postAddCoupon(couponId, couponPwd,
                getIntent().getStringExtra("cid"), getIntent().getStringExtra("price")))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on subscribe, so the dialog is up before the request goes out.
                        showLoadingDialog();
                    }
                }).compose(this.<CouponAddResponse>bindToLifecycle())
                .subscribe(new Action1<CouponAddResponse>() {
                    @Override
                    public void call(CouponAddResponse response) {
                        hideLoadingDialog();
                        handleAddResult(response);
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(JoyError error) {
                        // Reached through super.call for JoyError instances and shows the server's
                        // message.
                        showToast(error.getMessage());
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // Dismissing first covers both error kinds. Only the password is cleared,
                        // so the user keeps the typed coupon number and just retypes the password.
                        hideLoadingDialog();
                        mEtCouponPwd.setText("");
                        mEtCouponPwd.clearFocus();
                        if (throwable instanceof JoyError) {
                            super.call(throwable);
                        } else {
                            showToast(R.string.qyorder_coupon_add_failed);
                        }
                    }
                });
    }

    private void showLoadingDialog() {
        if (mLoadingDialog == null) {
            // The dialog cannot be cancelled, so the user cannot leave it while a submit is
            // pending.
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
        if (isEnable) {
            // Each branch changes the background and the flag together, so the look and the click
            // check in initContentView stay in step.
            mTvAdd.setBackgroundDrawable(getResources().getDrawable(R.drawable.qyorder_selector_bg_deal_detail_login_btn));
            isButtonActive = true;
        } else {
            mTvAdd.setBackgroundColor(getResources().getColor(R.color.ql_product_type_sale_out));
            isButtonActive = false;
        }
    }

    private void handleAddResult(CouponAddResponse response) {
        // Any other status counts as failure and clears the password, as the error path does.
        if (response.getStatus() == 1) {//优惠券添加成功
            mHasSuccess = true;
            // Waits 2000 ms so the success toast can be read. The isFinishing check avoids calling
            // setResult again if the user has already left by pressing back.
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
        // Shown for both outcomes, using the server's message text.
        showToast(response.getMsg());
    }

    /**
     * Sends RESULT_OK even after a failure, so callers must read hasSuccess.
     * CouponAvaliableListActivity reloads its list only when that extra is true.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("hasSuccess", mHasSuccess);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setResult();
            // Consumes the back key so the default finish cannot close the screen without a
            // result.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public static void startActivityForResultFromMyCoupon(Activity activity, int requestCode) {
        // Empty cid and price, and marks the launch as coming from the My Coupons list.
        startActivity(activity, "", "", true, requestCode);
    }

    public static void startActivityForResultFromAvailable(Activity activity, String cid, String price, int requestCode) {
        startActivity(activity, cid, price, false, requestCode);
    }

    public static void startActivity(Activity activity, String cid, String price, boolean isFromMyCouponList, int requestCode) {
        Intent intent = new Intent(activity, CouponAddActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("price", price);
        intent.putExtra("isFromMyCouponList", isFromMyCouponList);
        activity.startActivityForResult(intent, requestCode);
    }

}
