/*
 * Shows an ad image in a centred dialog that is nearly as wide as the screen. initContentView
 * loads the image URL into a FrescoImageView, adds a close button and sets the window size. A tap
 * on the image calls the caller's listener and then dismisses, and a touch outside cancels the
 * dialog.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.rentalor.util.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class QaAdImageDialog extends QaBaseDialog {
    private View.OnClickListener mOnIconClickListener;
    private FrescoImageView mFivImage;
    private String mIconUrl;

    public QaAdImageDialog(Context context, String iconUrl, View.OnClickListener onIconClickListener) {
        super(context, R.style.dialog_coupon_list);
        mIconUrl = iconUrl;
        mOnIconClickListener = onIconClickListener;
        setContentView(R.layout.dialog_qa_ad_image);
    }

    @Override
    protected void initContentView() {
        mFivImage = findViewById(R.id.ivIcon);
        mFivImage.setImageURI(mIconUrl);
        mFivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnIconClickListener) {
                    mOnIconClickListener.onClick(view);
                }
                // Dismisses whether or not a listener was given, and only after the listener has
                // run, so the listener still sees the dialog showing.
                QaAdImageDialog.this.dismiss();
            }
        });
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isShowing()){
                    dismiss();
                }
            }
        });

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is the display width minus 28dp, which leaves 14dp on each side once centred; for
        // example, a 1080 px display where 28dp is 84 px gives 996 px.
        lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dip2px(28);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }
}
