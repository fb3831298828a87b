/*
 * Static factories build the order module's dialogs: alert, confirm, text-progress and warm-tips
 * dialogs, each created from a Context, given its content text and returned without show() being
 * called here, so the caller displays it. The int overloads resolve a string resource through the
 * Context and delegate to the String overloads, and every progress variant funnels into
 * getProgressDialog with a cancelable flag. The alert and confirm builders share
 * setDialogCancelable, so back-key and outside-touch cancelling stay in step.
 */
package com.torbelio.android.order.dialog.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.view.View;

import com.torbelio.android.order.dialog.base.QaAlertDialog;
import com.torbelio.android.order.dialog.base.QaBaseDialog;
import com.torbelio.android.order.dialog.base.QaBaseDialog.OnViewClickListener;
import com.torbelio.android.order.dialog.base.QaConfirmDialog;
import com.torbelio.android.order.dialog.base.QaTextProgressDialog;
import com.torbelio.android.order.dialog.base.QaWarmTipsDialog;
import com.torbelio.order.R;

public class QaDialogBaseUtil {

    /**
     * Sets back-key and outside-touch cancelling together from one flag. Only when enabled does it
     * install a cancel listener that dismisses the dialog; with false, any listener already set is
     * left as it was.
     */
    public static void setDialogCancelable(Dialog dialog, boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        if (cancelable) {
            dialog.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * contentId is resolved with Context.getString, so it must be a valid string resource id or
     * the lookup throws Resources.NotFoundException.
     */
    public static QaAlertDialog getAlertDialog(Context context, int contentId) {
        return getAlertDialog(context, context.getString(contentId));
    }

    /**
     * Single-button alert that is cancelable through setDialogCancelable and has a confirm button
     * labelled from qyorder_confirm_ding whose click only dismisses the dialog.
     */
    public static QaAlertDialog getAlertDialog(Context context, String contentStr) {
        QaAlertDialog qaAlertDialog = new QaAlertDialog(context);
        setDialogCancelable(qaAlertDialog, true);

        qaAlertDialog.setContentText(contentStr);
        qaAlertDialog.setConfirmText(R.string.qyorder_confirm_ding);
        qaAlertDialog.setOnConfirmViewClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View view) {
                dialog.dismiss();
            }
        });
        return qaAlertDialog;
    }

    public static QaConfirmDialog getConfirmDialog(Context context, int contentId,
                                                   OnViewClickListener viewClickListener) {
        return getConfirmDialog(context, context.getString(contentId), viewClickListener);
    }

    /**
     * Two-button confirm dialog: the caller's listener handles the confirm click and must dismiss
     * the dialog itself if needed, while the cancel button only dismisses.
     */
    public static QaConfirmDialog getConfirmDialog(Context context, String contentStr,
                                                   OnViewClickListener viewClickListener) {
        QaConfirmDialog dialog = new QaConfirmDialog(context);
        setDialogCancelable(dialog, true);
        // A fixed literal label rather than a string resource, unlike the button texts set below.
        dialog.setLableTip("提示");
        dialog.setContentText(contentStr);
        dialog.setConfirmText(R.string.qyorder_confirm_ding);
        dialog.setOnConfirmViewClickListener(viewClickListener);
        dialog.setCancelText(R.string.qyorder_cancel);
        dialog.setOnCancelViewClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 显示Progressdialog，且无法取消,点击返回键，点击周围区域不能取消！！！
     */
    public static QaTextProgressDialog getProgressDialogCancelDisable(Context context,
                                                                      int contentId) {
        return getProgressDialogCancelDisable(context, context.getString(contentId));
    }

    public static QaTextProgressDialog getProgressDialogCancelDisable(Context context,
                                                                      String contentStr) {

        // Delegates with cancelable false and no cancel listener, so neither the back key nor an
        // outside touch closes it and the caller must dismiss it.
        return getProgressDialog(context, contentStr, false, null);
    }

    /**
     * 显示Progressdialog，可以取消
     */
    public static QaTextProgressDialog getProgressDialogCancelable(Context context, int contentId,
                                                                   final OnCancelListener onCancelListener) {
        return getProgressDialogCancelable(context, context.getString(contentId), onCancelListener);
    }


    public static QaTextProgressDialog getProgressDialogCancelable(Context context,
                                                                   String contentStr,
                                                                   final OnCancelListener onCancelListener) {
        // The listener is passed through unchanged and may be null.
        return getProgressDialog(context, contentStr, true, onCancelListener);
    }

    /**
     * Unlike the alert and confirm builders, this skips setDialogCancelable: it applies the flag
     * to both cancel paths directly and always sets the caller's listener, including null, in
     * place of a dismiss-on-cancel listener.
     */
    public static QaTextProgressDialog getProgressDialog(Context context, String contentStr,
                                                         boolean cancelable,
                                                         OnCancelListener onCancelListener) {
        QaTextProgressDialog textProgressDialog = new QaTextProgressDialog(context);
        textProgressDialog.setContentText(contentStr);
        textProgressDialog.setCancelable(cancelable);
        textProgressDialog.setCanceledOnTouchOutside(cancelable);
        textProgressDialog.setOnCancelListener(onCancelListener);
        return textProgressDialog;
    }

    /**
     * Only outside-touch cancelling is turned off; setCancelable is not called, so back-key
     * behavior is whatever QaWarmTipsDialog sets.
     */
    public static QaWarmTipsDialog getWarmTipsDialog(Context context, String tips) {
        QaWarmTipsDialog warmTipsDialog = new QaWarmTipsDialog(context);
        warmTipsDialog.setCanceledOnTouchOutside(false);
        warmTipsDialog.setContentText(tips);
        return warmTipsDialog;
    }
}
