/*
 * The base of the app's dialogs. The window's title is removed in each constructor, and both
 * setContentView overrides call initContentView after the layout is in place, so a subclass that
 * sets its layout in onCreate gets its views set up at that point.
 */
package com.torbelio.android.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Base of the app's dialogs: a subclass sets its layout in onCreate, and once the content view is
 * set {@link #initContentView()} looks up its views.
 */
public abstract class QyerBaseDialog extends Dialog {

    public QyerBaseDialog(Context context) {
        super(context);
        // Android needs requestWindowFeature before any content is set, so it runs in the
        // constructor, ahead of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public QyerBaseDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after super.setContentView so that findViewById in initContentView finds the new
        // layout's views.
        initContentView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initContentView();
    }

    protected abstract void initContentView();

    /**
     * Told a click on one of the dialog's buttons.
     */
    public interface OnViewClickListener {
        void onViewClick(QyerBaseDialog dialog, View view);
    }
}
