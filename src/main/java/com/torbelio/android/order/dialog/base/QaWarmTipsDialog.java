/*
 * Tips dialog with a title, a body text and one confirm button. The setters store strings and a
 * click listener, and initContentView copies them into the views, so they must be set before it
 * runs. A confirm tap goes to the stored listener if there is one; otherwise it dismisses the
 * dialog.
 */
package com.torbelio.android.order.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.torbelio.order.R;

public class QaWarmTipsDialog extends QaBaseDialog {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvConfirm;

    private String title;
    private String content;
    private String confirm;

    private View.OnClickListener mConfirmListner;

    public QaWarmTipsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qyorder_dialog_qa_tips);
    }

    @Override
    protected void initContentView() {
        LogMgr.w("QaWarmTipsDialog" , "initContentView");
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mTvConfirm = (TextView) findViewById(R.id.tvConfirm);
        mTvContent = (TextView) findViewById(R.id.tvText);
        // The body is always written, and a null content shows as empty text.
        mTvContent.setText(content);
        // Title and confirm text are written only when non-empty; otherwise the layout's own text
        // is kept.
        if(TextUtil.isNotEmpty(title)){
            mTvTitle.setText(title);
        }
        if(TextUtil.isNotEmpty(confirm)){
            mTvConfirm.setText(confirm);
        }
        // The whole flConfirm area takes the tap, not just the label.
        findViewById(R.id.flConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener, once set, replaces the dismiss, so it must close the dialog itself
                // if that is needed.
                if(mConfirmListner != null){
                    mConfirmListner.onClick(v);
                }else {
                    dismiss();
                }
            }
        });
        LogMgr.w("QaWarmTipsDialog" , "initContentView" + (mTvTitle == null) + (mTvContent == null));

    }

    public void setContentText(String content){
        LogMgr.w("QaWarmTipsDialog" , "setContentText");
        this.content = content;
    }

    /**
     * Not Required
     * @param title
     */
    public void setTitle(String title){
        // Overloads Dialog.setTitle(CharSequence). A String argument picks this version, which
        // only stores the value for the title view and does not set the window title.
        this.title = title;
    }

    /**
     * Not Required // when empty, the layout's default text stays
     * @param confirm
     */
    public void setConfirmText(String confirm){
        this.confirm = confirm;
    }

    public void setOnConfirmViewClickListner(View.OnClickListener l){
        this.mConfirmListner = l;
    }
}
