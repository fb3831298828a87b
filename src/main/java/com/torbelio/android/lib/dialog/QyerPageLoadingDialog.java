/*
 * Dialog whose whole content is a QyerLoadingView sized from 28 dp converted to pixels. Showing
 * the dialog shows the loading view and dismissing it hides the view. A back press closes the
 * dialog and then notifies the optional listener.
 */
package com.torbelio.android.lib.dialog;

import android.app.Dialog;
import android.content.Context;

import com.ixletro.utils.DensityUtil;
import com.torbelio.android.guide.R;
import com.torbelio.android.lib.view.QyerLoadingView;

public class QyerPageLoadingDialog extends Dialog {

    private OnBackClickListener mOnBackClickListener;
    private QyerLoadingView mGuideLodingView;

    /**
     * @param theme 未使用,始终采用透明背景主题
     */
    public QyerPageLoadingDialog(Context context, int theme) {
        super(context, R.style.qyer_theme_dialog_bg_transparent);

        mGuideLodingView = new QyerLoadingView(context, DensityUtil.dip2px(context,28));
        setContentView(mGuideLodingView);
    }

    @Override
    public void show() {
        super.show();
        mGuideLodingView.show(0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mGuideLodingView.hide();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // super.onBackPressed only cancels a cancelable dialog, so the explicit dismiss closes
        // this one either way before the listener runs.
        dismiss();
        if(mOnBackClickListener != null) mOnBackClickListener.onbackclick();
    }


    public void setOnBackClickListener(OnBackClickListener onBackClickListener){

        mOnBackClickListener = onBackClickListener;
    }

    public interface OnBackClickListener{
        void onbackclick();
    }
}
