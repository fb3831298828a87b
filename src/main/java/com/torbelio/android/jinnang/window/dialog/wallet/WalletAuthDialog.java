/*
 * Dialog that shows an account's avatar and nickname before a withdrawal and reports the choice
 * through OnActionCallBack. The confirm button calls onConfirm with no arguments and the cancel
 * button calls onCancel, each after dismissing the dialog. setData may come before or after the
 * layout: showData runs from both places and waits until the views and the data are both there.
 */
package com.torbelio.android.jinnang.window.dialog.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.wallet.WxAuth;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;

/**
 * 提现前确认收款的微信账号：确认用该账号提现（onConfirm），或换一个账号重新授权（onCancel）。
 */
public class WalletAuthDialog extends QaBaseDialog {

    /**
     * WalletIdDialog shares this callback and its confirm passes two strings; here args is empty.
     */
    public interface OnActionCallBack {
        void onConfirm(String... args);

        void onCancel();
    }

    private OnActionCallBack mCallBack;
    private WxAuth mWxAuth;
    private FrescoImageView mIvAvatar;
    private TextView mTvNickname;

    public WalletAuthDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wallet_auth);
    }

    @Override
    protected void initContentView() {
        mIvAvatar = (FrescoImageView) findViewById(R.id.ivAvatar);
        mTvNickname = (TextView) findViewById(R.id.tvNickname);
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the callback, so the dialog is already closed when the
                // callback runs; with no callback set, a tap only closes it.
                dismiss();
                if (mCallBack != null) {
                    mCallBack.onConfirm();
                }
            }
        });
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallBack != null) {
                    mCallBack.onCancel();
                }
            }
        });
        showData();
    }

    public void setActionCallBack(OnActionCallBack callBack) {
        mCallBack = callBack;
    }

    public void setData(WxAuth wxAuth) {
        mWxAuth = wxAuth;
        showData();
    }

    private void showData() {
        if (mTvNickname == null || mWxAuth == null) {
            return;
        }
        mIvAvatar.setImageURI(mWxAuth.getHeadimgurl());
        // With no openid, the nickname view shows the not-authorized text instead of the nickname;
        // the avatar is set from headimgurl either way.
        mTvNickname.setText(TextUtil.isEmpty(mWxAuth.getOpenid()) ? getContext().getString(R.string.wallet_wx_not_auth_jncore)
                : mWxAuth.getNickname());
    }
}
