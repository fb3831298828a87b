/*
 * Base for screen controllers that handle network callbacks, view clicks and list item clicks. It
 * holds the host activity, the root view and one modal loading dialog. The dialog is built on
 * first use and reused by later calls.
 */
package com.torbelio.android.jinnang.view.controller;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.net.INetCallBackLintener;

public abstract class IViewController implements INetCallBackLintener, View.OnClickListener,
        AdapterView.OnItemClickListener
{
    protected Activity mActivity;

    protected View mRoot;

    protected Dialog dialog;

    public void showProgressDialog()
    {
        // The dialog is created once and reused, so repeated calls show the same dialog instead of
        // stacking new ones.
        if (dialog == null)
        {
            dialog = new Dialog(mActivity, R.style.DialogTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.loading_page);
            // The user cannot dismiss the dialog, so only closeProgressDialg hides it.
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    public void closeProgressDialg()
    {
        // Does nothing if the dialog was never created or is already hidden.
        if (dialog != null && dialog.isShowing())
        {
            dialog.cancel();
            dialog.dismiss();
        }
    }
}
