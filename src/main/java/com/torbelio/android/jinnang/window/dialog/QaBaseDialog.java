/*
 * Base dialog that drops the window title in both constructors and calls the initContentView hook
 * after every setContentView, whether from a layout id or a view. Subclasses therefore look up
 * their views as soon as their layout is inflated. It also keeps an arbitrary tag object for
 * callers.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Base of the app's dialogs: without a title bar; a subclass sets its layout (mostly in onCreate),
 * and once the content view is set {@link #initContentView()} looks up its views. Button clicks
 * are reported with the dialog.
 */
public class QaBaseDialog extends Dialog {

    public interface OnViewClickListener {
        void onViewClick(QaBaseDialog dialog, View v);
    }

    private Object mTag;

    public QaBaseDialog(Context context) {
        super(context);
        // requestWindowFeature has to come before any content is added, so it runs in each
        // constructor, ahead of every setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public QaBaseDialog(Context context, int theme) {
        super(context, theme);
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

    protected void initContentView() {
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }
}
