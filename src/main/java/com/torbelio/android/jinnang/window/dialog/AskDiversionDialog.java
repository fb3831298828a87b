/*
 * Fixed 312dp-wide centred dialog whose go-ask button forwards to a listener and whose close icon
 * cancels it; outside taps do not close it. Only goAsk is invoked from this dialog.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.torbelio.android.jinnang.R;

public class AskDiversionDialog extends QaBaseDialog {


    ImageView ivClose;
    TextView  actionGoAsk;

    private OnButtonClickListener mLisn;

    public AskDiversionDialog(Context context) {
        super(context, R.style.dialog_coupon_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views looked up in initContentView come from this layout.
        setContentView(R.layout.view_ask_diversion_dialog);
    }

    @Override
    protected void initContentView() {

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Fixed width, unlike the other dialogs that subtract a margin from the display width.
        lp.width = DensityUtil.dip2px(312);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        ivClose = (ImageView) findViewById(R.id.ivClose);
        actionGoAsk = (TextView) findViewById(R.id.tvGoAsk);
        actionGoAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing and the dialog stays open.
                if (mLisn != null) {
                    mLisn.goAsk();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel rather than dismiss, so any cancel listener also fires.
                cancel();
            }
        });
        // Only the close icon or the back key closes it.
        setCanceledOnTouchOutside(false);
    }

    public void setOnButtonClickListener(OnButtonClickListener lisn) {
        this.mLisn = lisn;
    }

    public interface OnButtonClickListener {
        void goChat();

        void goAsk();
    }
}
