/*
 * Extends the alert dialog with an optional tip line and a cancel button whose text and click
 * handler are set from outside. The setters only store values and initContentView reads them, so
 * they take effect only if called before that method runs. A cancel tap is forwarded to the stored
 * listener with this dialog and the tapped view.
 */
package com.torbelio.android.order.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbelio.order.R;
import com.torbelio.payment.TextUtil;

public class QaConfirmDialog extends QaAlertDialog {

    TextView            tip;

    private String      mCancelText   = "";
    private OnViewClickListener mOnCancelViewClickLisn;

    private String lableTip = "";

    public QaConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qyorder_dialog_qa_confirm);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Each view lookup is null-checked, so a layout that lacks the tip or the cancel view
        // still works.
        tip = (TextView) findViewById(R.id.tvTextTip);
        if (tip != null) {
            tip.setText(lableTip);
            // An empty tip gets zero height, so the empty line takes no space.
            if(TextUtil.isEmpty(lableTip)){
                tip.setHeight(0);
            }
        }

        TextView tvCancel = (TextView) findViewById(R.id.tvCancel);
        if (tvCancel != null) {
            tvCancel.setText(mCancelText);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a cancel tap does nothing, and the dialog is not
                    // dismissed here.
                    if (mOnCancelViewClickLisn != null) {
                        mOnCancelViewClickLisn.onViewClick(QaConfirmDialog.this, v);
                    }
                }
            });
        }
    }

    public void setLableTip(String tip){
        this.lableTip = tip;
    }

    public String getLableTip(){
        return lableTip;
    }

    public void setCancelText(String cancelText) {
        mCancelText = TextUtil.filterNull(cancelText);
    }

    /**
     * The resource is resolved at once through the context, so an unknown id fails here rather
     * than when the dialog is shown.
     */
    public void setCancelText(int cancelTextResId) {
        mCancelText = getContext().getString(cancelTextResId);
    }

    public void setOnCancelViewClickListener(OnViewClickListener onCancelViewClickLisn) {
        this.mOnCancelViewClickLisn = onCancelViewClickLisn;
    }
}
