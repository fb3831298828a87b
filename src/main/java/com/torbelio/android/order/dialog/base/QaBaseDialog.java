/*
 * Base of the order dialogs. Both setContentView overloads call initContentView right after the
 * layout is in place, so subclasses bind their views in that hook. setTag stores any object the
 * caller wants to keep with the dialog.
 */
package com.torbelio.android.order.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * The order module's dialog base: without a title bar; setContentView runs initContentView, and
 * button clicks are reported with the dialog.
 */
public class QaBaseDialog extends Dialog {

    public interface OnViewClickListener {
        void onViewClick(QaBaseDialog dialog, View v);
    }

    private Object mTag;

    public QaBaseDialog(Context context) {
        super(context);
        // A window feature must be requested before content is added, which is why this runs in
        // the constructor.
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

    /**
     * An empty hook. It runs after every setContentView call, so it runs again if content is set
     * again.
     */
    protected void initContentView() {
    }

    /** What the dialog is about (such as the id of the item it asks to delete). */
    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }
}
