/*
 * Text dialog with a loading animation that follows the dialog's lifetime: the QyerLoadingView is
 * looked up in initContentView, started in onStart and stopped in onStop.
 */
package com.torbelio.android.lib.dialog;

import android.content.Context;
import android.os.Bundle;

import com.torbelio.android.guide.R;
import com.torbelio.android.lib.view.QyerLoadingView;

public class QyerTextProgressDialog extends QyerTextDialog {

    private QyerLoadingView mLoadingView;

    public QyerTextProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qyer_dialog_text_progress);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mLoadingView = (QyerLoadingView) findViewById(R.id.qlvLoading);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Relies on initContentView having already found qlvLoading; the field is null before
        // that.
        mLoadingView.startLoadingAnim(0L);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mLoadingView.stopLoadingAnim();
    }
}
