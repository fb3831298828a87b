/*
 * Shows a text with cancel and confirm buttons and reports either tap, along with the dialog, to
 * an onLoginBtnClickListener; neither button dismisses the dialog itself. The three text views are
 * only looked up in initContentView, so the setText methods depend on that having run or they
 * reach null fields.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;

public class HotelLoginDialog extends QaBaseDialog {

    TextView contentText;
    TextView cancle;
    TextView confirm;
    private onLoginBtnClickListener listener;

    public HotelLoginDialog(Context context) {
        // Uses the base dialog's one-argument constructor, unlike the other dialogs here, which
        // pass a theme id.
        super(context);
        setContentView(R.layout.dialog_hotel_login);
    }

    @Override
    protected void initContentView() {
        contentText = (TextView) findViewById(R.id.tvText);
        cancle = (TextView) findViewById(R.id.tvCancel);
        confirm = (TextView) findViewById(R.id.tvConfirm);
        // The lookups above are not null-checked, so a layout without these ids throws here when
        // the listener is attached.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancleListener(HotelLoginDialog.this);
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmListener(HotelLoginDialog.this);
                }
            }
        });
    }

    public void setContentText(String text) {
        contentText.setText(text);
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

    /**
     * Both callbacks receive the dialog, so the caller chooses whether to dismiss it.
     */
    public interface onLoginBtnClickListener {
        void onCancleListener(QaBaseDialog dialog);

        void onConfirmListener(QaBaseDialog dialog);
    }

}
