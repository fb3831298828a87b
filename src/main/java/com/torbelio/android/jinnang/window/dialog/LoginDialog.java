/*
 * Asks the user to log in through a dialog with a message and cancel and confirm buttons, and
 * reports either choice to a single onLoginBtnClickListener. The constructor sets the layout,
 * initContentView looks up the three views and attaches the button handlers, and the text setters
 * write straight to those views. Neither button dismisses the dialog; the listener receives the
 * dialog so it can close it.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;

public class LoginDialog extends QaBaseDialog {
    TextView contentText;
    TextView cancle;
    TextView confirm;
    private onLoginBtnClickListener listener;

    public LoginDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_login);

    }

    @Override
    protected void initContentView() {
        contentText = findViewById(R.id.tvText);
        cancle = findViewById(R.id.tvCancel);
        confirm = findViewById(R.id.tvConfirm);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onCancleListener(LoginDialog.this);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onConfirmListener(LoginDialog.this);
            }
        });
    }

    /**
     * Requires initContentView to have run, since that is where contentText, cancle and confirm
     * are assigned.
     */
    public void setContentText(String content) {
        contentText.setText(content);
    }

    public void setCancleText(String text) {
        cancle.setText(text);
    }

    public void setConfirmText(String text) {
        confirm.setText(text);
    }

    public void setListener(onLoginBtnClickListener listener) {
        this.listener = listener;
    }

    public interface onLoginBtnClickListener {
        void onConfirmListener(QaBaseDialog dialog);

        void onCancleListener(QaBaseDialog dialog);
    }

}
