/*
 * Builds the app's alert, confirm, progress, titled and image dialogs with a common setup. None of
 * them calls show. Overloads taking resource ids resolve them with context.getString and delegate
 * to the String versions, which create the dialog, set its texts and wire the buttons. Most go
 * through setDialogCancelable, so back key and outside touch cancel them, and supplied cancel
 * buttons just dismiss. The confirm action is either a default dismiss or left to a
 * caller-supplied listener.
 */
package com.torbelio.android.jinnang.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.window.dialog.QaAlertDialog;
import com.torbelio.android.jinnang.window.dialog.QaAlertTitleDialog;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmTitleDialog;
import com.torbelio.android.jinnang.window.dialog.QaImageDialog;
import com.torbelio.android.jinnang.window.dialog.QaTextProgressDialog;

/**
 * <b>Description</b> 提示信息
 */
public class QaDialogBaseUtil {

    /**
     * Back-key and outside-touch cancelling are always switched together.
     */
    public static void setDialogCancelable(Dialog dialog, boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        if (cancelable) {
            // Installing this replaces any cancel listener set earlier; when cancelable is false,
            // the existing listener is left untouched.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        }
    }

    public static QaAlertDialog getAlertDialog(Context context, int rid, int confirm) {
        // Resource ids are resolved here; an id that does not exist makes getString throw before
        // any dialog is created.
        return getAlertDialog(context, context.getString(rid), context.getString(confirm));
    }

    public static QaAlertDialog getAlertDialog(Context context, int rid) {
        return getAlertDialog(context, context.getString(rid));
    }

    /**
     * A single button with the standard confirm label, which only dismisses.
     */
    public static QaAlertDialog getAlertDialog(Context context, String str) {
        QaAlertDialog dialog = new QaAlertDialog(context);
        setDialogCancelable(dialog, true);
        dialog.setContentText(str);
        dialog.setConfirmText(com.torbelio.android.jinnang.R.string.confirm_ding);
        dialog.setOnConfirmViewClickListener(new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * As above, but the caller supplies the button label.
     */
    public static QaAlertDialog getAlertDialog(Context context, String str, String confirm) {
        QaAlertDialog dialog = new QaAlertDialog(context);
        setDialogCancelable(dialog, true);
        dialog.setContentText(str);
        dialog.setConfirmText(confirm);
        dialog.setOnConfirmViewClickListener(new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public static QaConfirmDialog getConfirmDialog
            (Context context, int rid, QaBaseDialog.OnViewClickListener confirmClickListener) {
        return getConfirmDialog(context, context.getString(rid), confirmClickListener);
    }

    /**
     * The confirm listener comes from the caller, who decides whether a confirm click dismisses
     * the dialog; the cancel button always does.
     */
    public static QaConfirmDialog getConfirmDialog(Context context, String str, QaBaseDialog.OnViewClickListener confirmClickListener) {
        QaConfirmDialog dialog = new QaConfirmDialog(context);
        setDialogCancelable(dialog, true);
        dialog.setContentText(str);
        dialog.setConfirmText(com.torbelio.android.jinnang.R.string.confirm_ding);
        dialog.setOnConfirmViewClickListener(confirmClickListener);
        dialog.setCancelText(com.torbelio.android.jinnang.R.string.cancel);
        dialog.setOnCancelViewClickListener(new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Same wiring as the previous overload, with a caller-supplied confirm label.
     */
    public static QaConfirmDialog getConfirmDialog(Context context, String str, String confirmText, QaBaseDialog.OnViewClickListener confirmClickListener) {
        QaConfirmDialog dialog = new QaConfirmDialog(context);
        setDialogCancelable(dialog, true);
        dialog.setContentText(str);
        dialog.setConfirmText(confirmText);
        dialog.setOnConfirmViewClickListener(confirmClickListener);
        dialog.setCancelText(com.torbelio.android.jinnang.R.string.cancel);
        dialog.setOnCancelViewClickListener(new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public static QaTextProgressDialog getProgressDialogCancelDisable(Context context, int rid) {
        // Not cancelable, with a null cancel listener, so only code can close it.
        return getProgressDialog(context, context.getString(rid), false, null);
    }

    public static QaTextProgressDialog getProgressDialogCancelDisable(Context context, String str) {
        return getProgressDialog(context, str, false, null);
    }

    public static QaTextProgressDialog getProgressDialogCancelable
            (Context context, int rid, DialogInterface.OnCancelListener cancelListener) {
        // Back key and outside touch cancel it and trigger cancelListener.
        return getProgressDialog(context, context.getString(rid), true, cancelListener);
    }

    public static QaTextProgressDialog getProgressDialogCancelable
            (Context context, String str, DialogInterface.OnCancelListener cancelListener) {
        return getProgressDialog(context, str, true, cancelListener);
    }

    /**
     * Bypasses setDialogCancelable, so cancelListener replaces any default dismiss listener, and
     * passing null leaves none.
     */
    public static QaTextProgressDialog getProgressDialog
            (Context context, String str, boolean setCancelable, DialogInterface.OnCancelListener cancelListener) {
        QaTextProgressDialog dialog = new QaTextProgressDialog(context);
        dialog.setContentText(str);
        dialog.setCancelable(setCancelable);
        dialog.setCanceledOnTouchOutside(setCancelable);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    public static QaAlertTitleDialog getAlertTitleDialog
            (Context context, int title, String content) {
        return getAlertTitleDialog(context, context.getString(title), content);
    }

    public static QaAlertTitleDialog getAlertTitleDialog
            (Context context, int title, int content) {
        return getAlertTitleDialog(context, context.getString(title), context.getString
                (content));
    }

    public static QaAlertTitleDialog getAlertTitleDialog
            (Context context, String title, String content) {
        // Same as the alert dialog but with a title; its single button only dismisses.
        QaAlertTitleDialog dialog = new QaAlertTitleDialog(context);
        setDialogCancelable(dialog, true);
        dialog.setTitleText(title);
        dialog.setContentText(content);
        dialog.setConfirmText(com.torbelio.android.jinnang.R.string.confirm_ding);
        dialog.setOnConfirmViewClickListener(new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public static QaConfirmTitleDialog getConfirmTitleDialog(Context context, int title, int confirm, QaBaseDialog.OnViewClickListener confirmClickListener) {
        // Both ids are resolved before delegating to the String overload.
        return getConfirmTitleDialog(context, context.getString(title), context.getString
                (confirm), confirmClickListener);
    }

    public static QaConfirmTitleDialog getConfirmTitleDialog(Context context, int title, String confirm, QaBaseDialog.OnViewClickListener confirmClickListener) {
        return getConfirmTitleDialog(context, context.getString(title), confirm, confirmClickListener);
    }

    /**
     * The argument named confirm becomes the content text, not the button label, which is always
     * the standard confirm string.
     */
    public static QaConfirmTitleDialog getConfirmTitleDialog(Context context, String title, String confirm, QaBaseDialog.OnViewClickListener confirmClickListener) {
        QaConfirmTitleDialog dialog = new QaConfirmTitleDialog(context);
        setDialogCancelable(dialog, true);
        dialog.setTitleText(title);
        dialog.setContentText(confirm);
        dialog.setConfirmText(com.torbelio.android.jinnang.R.string.confirm_ding);
        dialog.setOnConfirmViewClickListener(confirmClickListener);
        dialog.setCancelText(com.torbelio.android.jinnang.R.string.cancel);
        dialog.setOnCancelViewClickListener(new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Only outside-touch cancelling follows flag; the back-key setting is left at the dialog's own
     * default and no listeners are set.
     */
    public static QaImageDialog getImageDialog(Context context, int dConfirmConfirmRed, boolean flag) {
        QaImageDialog dialog = new QaImageDialog(context);
        dialog.setContentImage(dConfirmConfirmRed);
        dialog.setCanceledOnTouchOutside(flag);
        return dialog;
    }
}
