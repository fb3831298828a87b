/*
 * A dialog that asks for a phone number and registers a rush-buy reminder for a product.
 * initContentView finds the views in the layout set in onCreate, labels them and wires the
 * buttons. Confirm closes the dialog and, when the trimmed phone number is non-empty, posts the
 * product id, the phone number and the user token. setProductId must be called before confirm is
 * tapped, or the id sent is null. A loading indicator covers the request, and a toast reports the
 * outcome.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.LoadingUtil;

import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action1;

public class DealRushBuyNotifyDialog extends QaBaseDialog {
    TextView mTvTitle;
    EditText mEtGetPhone;
    TextView mTvCancel;
    TextView mTvConfirm;
    private String mProductId;
    private Activity mActivity;

    public DealRushBuyNotifyDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initContentView looks up views with findViewById, so this layout must be set before that
        // method runs.
        setContentView(R.layout.dialog_deal_rush_buy_notify);
    }

    @Override
    protected void initContentView() {
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mEtGetPhone = (EditText) findViewById(R.id.etPhoneNumber);
        mTvCancel = (TextView) findViewById(R.id.tvCancel);
        mTvConfirm = (TextView) findViewById(R.id.tvConfirm);
        mTvTitle.setText("请输入您的手机号码");
        mTvCancel.setText("取消");
        mTvConfirm.setText("确定");
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before validation, so an empty number still closes it
                // and only the toast remains.
                if (isShowing()) {
                    dismiss();
                }
                // Only emptiness is checked, so any other text, such as letters, is sent as
                // entered.
                if (checkPhone()) {
                    setRushBuyAlarm(mProductId, mEtGetPhone.getText().toString().trim());
                }
            }
        });

    }

    private void setRushBuyAlarm(String id, String phone) {
        QyerRequest<Object> request = QyerReqFactory.newPost(HttpApi.URL_DEAL_RUSH_BUY_NOTIFY, Object.class, getRushBuyAlarmParams(id, phone), BaseHtpUtil.getBaseHeader());
        // The loading indicator appears when the request is subscribed and is hidden in both the
        // success and the error callbacks.
        JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                LoadingUtil.show(mActivity);
            }
        }).subscribe(new Action1<Object>() {
            @Override
            public void call(final Object data) {
                LoadingUtil.hide();
                ToastUtil.showToast("添加提醒成功");
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable error) {
                super.call(error);
                LoadingUtil.hide();
                // Shows the throwable's own message rather than a mapped error text.
                ToastUtil.showToast(error.getMessage());
            }
        });
    }

    private Map<String, String> getRushBuyAlarmParams(String id, String phone) {
        Map<String, String> params = BaseHtpUtil.getBaseParams();
        params.put("id", id);
        params.put("phone", phone);
        // Sends the current user's token from the user manager along with the id and the phone
        // number.
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return params;
    }


    private boolean checkPhone() {
        // The number is trimmed here and again at the call site, so leading and trailing spaces
        // never reach the request.
        String phone = mEtGetPhone.getText().toString().trim();
        if (TextUtil.isEmpty(phone)) {
            ToastUtil.showToast("手机号码不能为空!");
            return false;
        }
        return true;
    }

    public void setProductId(String id) {
        mProductId = id;
    }

}
