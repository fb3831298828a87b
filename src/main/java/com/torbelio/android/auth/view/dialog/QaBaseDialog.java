/*
 * Base for dialogs with no title bar. Subclasses look up their views in initContentView, which
 * runs right after either setContentView overload has installed the content.
 */
package com.torbelio.android.auth.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * 对话框基类：内容视图设好后调用 {@link #initContentView()} 取其中的控件。
 */
public abstract class QaBaseDialog extends android.app.Dialog {

    public QaBaseDialog(Context context) {
        super(context);
        // Requested in the constructor because a window feature must be set before any content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initContentView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initContentView();
    }

    protected abstract void initContentView();

    public interface OnViewClickListener {
        void onViewClick(QaBaseDialog dialog, View v);
    }
}
