/*
 * Progress dialog with a text and a loading view, inflated in onCreate under the
 * qa_ex_theme_dialog theme. The lookups chain: the superclass finds and fills tvText first, then
 * qlvLoading is found here. onStart and onStop drive the view's animation.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.os.Bundle;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.lib.view.QaLoadingView;

/**
 * Text dialog with a loading animation (qlvLoading) that runs only while the dialog is started.
 */
public class QaTextProgressDialog extends QaTextDialog {

    private QaLoadingView mLoadingView;

    public QaTextProgressDialog(Context context) {
        super(context, R.style.qa_ex_theme_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_qa_text_progress);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mLoadingView = (QaLoadingView) findViewById(R.id.qlvLoading);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mLoadingView is null when the layout has no qlvLoading, and then starting and stopping
        // are skipped.
        if (mLoadingView != null) {
            mLoadingView.startLoadingAnim(0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mLoadingView != null) {
            mLoadingView.stopLoadingAnim();
        }
    }
}
