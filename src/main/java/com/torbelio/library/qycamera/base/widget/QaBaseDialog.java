/*
 * Dialog base whose two setContentView overrides call initContentView right after the super call.
 * Subclasses can therefore look up their views as soon as content is set; each call runs it again.
 */
package com.torbelio.library.qycamera.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 对话框基类：内容视图设好后调用 {@link #initContentView()} 取其中的控件。
 */
public abstract class QaBaseDialog extends Dialog {

    public QaBaseDialog(Context context) {
        super(context);
    }

    public QaBaseDialog(Context context, int theme) {
        super(context, theme);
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
}
