/*
 * Dialog that asks for an identity number and a real name and hands them to a
 * WalletAuthDialog.OnActionCallBack. Confirm trims both fields and, if either is empty, shows a
 * toast and stays open. Otherwise it dismisses and then calls onConfirm(identity, realname) in
 * that order. Cancel dismisses and calls onCancel.
 */
package com.torbelio.android.jinnang.window.dialog.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;

/**
 * 提现需要实名时填写身份证号和姓名，确认后以 (身份证号, 姓名) 回调 onConfirm。
 */
public class WalletIdDialog extends QaBaseDialog {

    private WalletAuthDialog.OnActionCallBack mCallBack;

    public WalletIdDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wallet_id);
    }

    @Override
    protected void initContentView() {
        // The EditTexts are final locals captured by the listeners and read only when confirm is
        // tapped, so the text used is the one present at tap time.
        final EditText etIdentity = (EditText) findViewById(R.id.etIdentity);
        final EditText etRealname = (EditText) findViewById(R.id.etRealname);
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String identity = etIdentity.getText().toString().trim();
                String realname = etRealname.getText().toString().trim();
                // Example: a name of three spaces trims to empty, so the toast shows and no
                // callback runs.
                if (TextUtil.isEmpty(identity) || TextUtil.isEmpty(realname)) {
                    ToastUtil.showToast(R.string.wallet_id_empty_jncore);
                    return;
                }
                dismiss();
                if (mCallBack != null) {
                    mCallBack.onConfirm(identity, realname);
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
    }

    public void setActionCallBack(WalletAuthDialog.OnActionCallBack callBack) {
        mCallBack = callBack;
    }
}
