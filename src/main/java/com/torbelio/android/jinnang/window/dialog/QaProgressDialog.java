/*
 * Loading dialog with its own theme. The loading animation starts each time the dialog starts and
 * stops when it stops. setTag and getTag let callers attach any object to the dialog.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.lib.view.QaLoadingView;

public class QaProgressDialog extends Dialog {

    private QaLoadingView mLoadingView;
    private Object        mTag;

    public QaProgressDialog(Context context) {
        super(context, R.style.qa_ex_theme_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onStart and onStop depend on this having set mLoadingView, so the layout must contain
        // qlvLoading.
        setContentView(R.layout.dialog_qa_progress);
        mLoadingView = (QaLoadingView) findViewById(R.id.qlvLoading);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLoadingView.startLoadingAnim(0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping in onStop pairs each animation start with a stop whenever the dialog is hidden.
        mLoadingView.stopLoadingAnim();
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }
}
