/*
 * A Dialog whose setContentView overloads for a layout id and for a view call initContentView
 * right after the content is set, so subclasses find their views there; the overload taking layout
 * params does not. Click listeners receive the dialog along with the clicked view.
 */
package com.ixletro.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * The dialog base: setContentView runs initContentView, and button clicks are reported with the dialog.
 */
public class QaBaseDialog extends Dialog {

    public interface OnViewClickListener {
        void onViewClick(QaBaseDialog dialog, View v);
    }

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

    protected void initContentView() {
    }
}
