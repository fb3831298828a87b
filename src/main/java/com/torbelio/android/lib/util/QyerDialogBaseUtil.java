/*
 * Builds the app's standard dialogs and closes them without throwing. Each factory creates a
 * dialog, fills in its text through setters and returns it unshown; the int overloads turn
 * resource ids into strings with context.getString and delegate to the String overloads. Most
 * factories call setDialogCancelable, so back press and outside touch both cancel, and give the
 * cancel button or the lone confirm button a listener that only dismisses, while a caller-supplied
 * confirm listener is attached as given. The progress and image factories set their cancel
 * behaviour themselves.
 */
package com.torbelio.android.lib.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.view.View;

import com.torbelio.android.guide.R;
import com.torbelio.android.lib.dialog.QyerAlertDialog;
import com.torbelio.android.lib.dialog.QyerAlertTitleDialog;
import com.torbelio.android.lib.dialog.QyerBaseDialog;
import com.torbelio.android.lib.dialog.QyerBaseDialog.OnViewClickListener;
import com.torbelio.android.lib.dialog.QyerConfirmDialog;
import com.torbelio.android.lib.dialog.QyerConfirmTitleDialog;
import com.torbelio.android.lib.dialog.QyerImageDialog;
import com.torbelio.android.lib.dialog.QyerTextProgressDialog;

public class QyerDialogBaseUtil {

    /**
     * Dismisses only a non-null dialog that is showing, so a second call or a null argument does
     * nothing; any exception from dismiss is printed, not rethrown.
     */
    public static void dismissDialog(Dialog dialog) {
        try {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guards as dismissDialog but calls cancel, which in Android's Dialog runs the dialog's
     * OnCancelListener before dismissing, while dismiss does not run that listener.
     */
    public static void cancelDialog(Dialog dialog) {
        try {
            if (null != dialog && dialog.isShowing())
                dialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 可取消Dialog统一处理
     *
     * @param dialog
     * @param cancelable
     */
    public static void setDialogCancelable(Dialog dialog, boolean cancelable) {
        // Unlike dismissDialog there is no null check, so a null dialog throws
        // NullPointerException; the one flag sets both back-key and outside-touch cancelling.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // When cancelable, this replaces any OnCancelListener already on the dialog with one that
        // only dismisses, so a listener set before this call is lost; when not cancelable the
        // existing listener is left in place.
        if (cancelable) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 获取AlertDialog(整个Dialog可关闭)
     *
     * @param context
     * @param contentStrId 内容
     * @param confirmStrId 确定按钮字符串
     * @return
     */
    public static QyerAlertDialog getAlertDialog(Context context, int contentStrId, int confirmStrId) {
        // Both ids go through context.getString, which throws Resources.NotFoundException for an
        // id it does not know.
        return getAlertDialog(context, context.getString(contentStrId), context.getString(confirmStrId));
    }

    /**
     * 获取AlertDialog(默认confirm按钮)
     *
     * @param context
     * @param contentStrId
     * @return
     */
    public static QyerAlertDialog getAlertDialog(Context context, int contentStrId) {
        return getAlertDialog(context, context.getString(contentStrId));
    }

    /**
     * 获取AlertDialog(默认confirm按钮)
     *
     * @param context
     * @param contentStr
     * @return
     */
    public static QyerAlertDialog getAlertDialog(Context context, String contentStr) {
        QyerAlertDialog alertDialog = new QyerAlertDialog(context);
        // The confirm button shows R.string.confirm_ding and its listener only dismisses, so
        // tapping it closes the dialog with no other action; back press or outside touch also
        // cancel it.
        QyerDialogBaseUtil.setDialogCancelable(alertDialog, true);
        alertDialog.setContentText(contentStr);
        alertDialog.setConfirmText(R.string.confirm_ding);
        alertDialog.setOnConfirmViewClickListener(new OnViewClickListener() {

            @Override
            public void onViewClick(QyerBaseDialog dialog, View view) {
                dialog.dismiss();
            }
        });
        return alertDialog;
    }

    /**
     * 获取AlertDialog(默认confirm按钮)
     *
     * @param context
     * @param contentStr
     * @param confirmText
     * @return
     */
    public static QyerAlertDialog getAlertDialog(Context context, String contentStr, String confirmText) {
        QyerAlertDialog alertDialog = new QyerAlertDialog(context);
        setDialogCancelable(alertDialog, true);
        alertDialog.setContentText(contentStr);
        // Same as the single-string overload except the confirm label is the caller's text instead
        // of R.string.confirm_ding.
        alertDialog.setConfirmText(confirmText);
        alertDialog.setOnConfirmViewClickListener(new OnViewClickListener() {

            @Override
            public void onViewClick(QyerBaseDialog dialog, View view) {
                dialog.dismiss();
            }
        });
        return alertDialog;
    }

    /**
     * 获取ConfirmDialog(默认有确定和取消按钮)
     *
     * @param context
     * @param contentStrId
     * @param onConfirmClickListener
     * @return
     */
    public static QyerConfirmDialog getConfirmDialog(Context context, int contentStrId, OnViewClickListener onConfirmClickListener) {
        return getConfirmDialog(context, context.getString(contentStrId), onConfirmClickListener);
    }

    /**
     * 获取ConfirmDialog(默认有确定和取消按钮)
     *
     * @param context
     * @param contentStr
     * @param onConfirmClickListener
     * @return
     */
    public static QyerConfirmDialog getConfirmDialog(Context context, String contentStr, OnViewClickListener onConfirmClickListener) {
        QyerConfirmDialog confirmDialog = new QyerConfirmDialog(context);
        setDialogCancelable(confirmDialog, true);
        confirmDialog.setContentText(contentStr);
        confirmDialog.setConfirmText(R.string.confirm_ding);
        // Whether confirm closes the dialog is left to the caller's listener and QyerBaseDialog;
        // only the R.string.cancel button gets a listener here that dismisses.
        confirmDialog.setOnConfirmViewClickListener(onConfirmClickListener);
        confirmDialog.setCancelText(R.string.cancel);
        confirmDialog.setOnCancelViewClickListener(new OnViewClickListener() {

            @Override
            public void onViewClick(QyerBaseDialog dialog, View view) {
                dialog.dismiss();
            }
        });
        return confirmDialog;
    }

    /**
     * 获取不可取消的进度Dialog
     *
     * @param context
     * @param contentStrId
     * @return
     */
    public static QyerTextProgressDialog getProgressDialogCancelDisable(Context context, int contentStrId) {
        // Passes cancelable false and a null OnCancelListener, so back press and outside touch do
        // not close this dialog; it has to be closed in code, for example through dismissDialog.
        return getProgressDialog(context, context.getString(contentStrId), false, null);
    }

    /**
     * 获取不可取消的进度Dialog
     *
     * @param context
     * @param contentStr
     * @return
     */
    public static QyerTextProgressDialog getProgressDialogCancelDisable(Context context, String contentStr) {
        return getProgressDialog(context, contentStr, false, null);
    }

    /**
     * 获取可取消的进度Dialog
     *
     * @param context
     * @param contentStrId
     * @return
     */
    public static QyerTextProgressDialog getProgressDialogCancelable(Context context, int contentStrId, OnCancelListener onCancelListener) {
        // The cancelable variants hand the caller's listener straight to getProgressDialog.
        return getProgressDialog(context, context.getString(contentStrId), true, onCancelListener);
    }

    /**
     * 获取可取消的进度Dialog
     *
     * @param context
     * @param contentStr
     * @return
     */
    public static QyerTextProgressDialog getProgressDialogCancelable(Context context, String contentStr, OnCancelListener onCancelListener) {
        return getProgressDialog(context, contentStr, true, onCancelListener);
    }

    /**
     * 获取进度Dialog(提供可取消)
     *
     * @param context
     * @param contentStr
     * @param cancelable
     * @param onCancelListener
     * @return
     */
    public static QyerTextProgressDialog getProgressDialog(Context context, String contentStr, boolean cancelable, OnCancelListener onCancelListener) {
        // setDialogCancelable is not used here, so the caller's onCancelListener, or null, is
        // installed as given instead of being replaced by a dismiss-only one. E.g.
        // getProgressDialogCancelable(ctx, "Loading", l) lets back press or outside touch cancel
        // the dialog and then calls l.
        QyerTextProgressDialog qyerTextProgressDialog = new QyerTextProgressDialog(context);
        qyerTextProgressDialog.setContentText(contentStr);
        qyerTextProgressDialog.setCancelable(cancelable);
        qyerTextProgressDialog.setCanceledOnTouchOutside(cancelable);
        qyerTextProgressDialog.setOnCancelListener(onCancelListener);
        return qyerTextProgressDialog;
    }

    /**
     * @param context
     * @param titleStrId
     * @param contentStr
     * @return
     */
    public static QyerAlertTitleDialog getAlertTitleDialog(Context context, int titleStrId, String contentStr) {
        // The title comes from a resource id while the content is taken as a ready string.
        return getAlertTitleDialog(context, context.getString(titleStrId), contentStr);
    }

    /**
     * @param context
     * @param titleStrId
     * @param contentStrId
     * @return
     */
    public static QyerAlertTitleDialog getAlertTitleDialog(Context context, int titleStrId, int contentStrId) {
        return getAlertTitleDialog(context, context.getString(titleStrId), context.getString(contentStrId));
    }

    /**
     * @param context
     * @param titleStr
     * @param contentStr
     * @return
     */
    public static QyerAlertTitleDialog getAlertTitleDialog(Context context, String titleStr, String contentStr) {
        QyerAlertTitleDialog dialog = new QyerAlertTitleDialog(context);
        // The same single-button pattern as getAlertDialog with a title added; the confirm label
        // is R.string.confirm_ding and its listener only dismisses.
        setDialogCancelable(dialog, true);
        dialog.setTitleText(titleStr);
        dialog.setContentText(contentStr);
        dialog.setConfirmText(R.string.confirm_ding);
        dialog.setOnConfirmViewClickListener(new OnViewClickListener() {

            @Override
            public void onViewClick(QyerBaseDialog dialog, View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 有确定和取消的带标题Dialog
     *
     * @param context
     * @param titleStrId
     * @param contentStrId
     * @param onConfirmClickListener
     * @return
     */
    public static QyerConfirmTitleDialog getConfirmTitleDialog(Context context, int titleStrId,
                                                               int contentStrId, OnViewClickListener onConfirmClickListener) {
        // Both ids are resolved here before delegating to the String overload.
        return getConfirmTitleDialog(context, context.getString(titleStrId), context.getString(contentStrId), onConfirmClickListener);
    }

    /**
     * 有确定和取消的带标题Dialog
     *
     * @param context
     * @param titleStrId
     * @param contentStr
     * @param onConfirmClickListener
     * @return
     */
    public static QyerConfirmTitleDialog getConfirmTitleDialog(Context context, int titleStrId, String contentStr,
                                                               OnViewClickListener onConfirmClickListener) {
        return getConfirmTitleDialog(context, context.getString(titleStrId), contentStr, onConfirmClickListener);
    }

    /**
     * 有确定和取消的带标题Dialog
     *
     * @param context
     * @param titleStr
     * @param contentStr
     * @param onConfirmClickListener
     * @return
     */
    public static QyerConfirmTitleDialog getConfirmTitleDialog(Context context, String titleStr, String contentStr,
                                                               OnViewClickListener onConfirmClickListener) {
        QyerConfirmTitleDialog confirmDialog = new QyerConfirmTitleDialog(context);
        // Mirrors getConfirmDialog with a title added: the caller's listener handles confirm, and
        // the R.string.cancel button only dismisses.
        setDialogCancelable(confirmDialog, true);
        confirmDialog.setTitleText(titleStr);
        confirmDialog.setContentText(contentStr);
        confirmDialog.setConfirmText(R.string.confirm_ding);
        confirmDialog.setOnConfirmViewClickListener(onConfirmClickListener);
        confirmDialog.setCancelText(R.string.cancel);
        confirmDialog.setOnCancelViewClickListener(new OnViewClickListener() {

            @Override
            public void onViewClick(QyerBaseDialog dialog, View view) {
                dialog.dismiss();
            }
        });
        return confirmDialog;
    }

    /**
     * 图片Dialog
     *
     * @param context
     * @param drawableResId
     * @param canceledOnTouchOutside
     * @return
     */
    public static QyerImageDialog getImageDialog(Context context, int drawableResId, boolean canceledOnTouchOutside) {
        QyerImageDialog imageDialog = new QyerImageDialog(context);
        // Only outside-touch cancelling is set from the flag; setCancelable is not called, so
        // back-key handling keeps the dialog's default, and no cancel listener is added.
        imageDialog.setContentImage(drawableResId);
        imageDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return imageDialog;
    }

    /**
     * 通用删除ConfirmDialog
     *
     * @param context
     * @param onConfirmClickListener
     * @return
     */
    public static QyerConfirmDialog getCommonDeleteDialog(Context context, OnViewClickListener onConfirmClickListener) {
        // A fixed delete prompt: content R.string.confirm_delete, confirm label R.string.delete,
        // and a cancel button that only dismisses; only the confirm action comes from the caller.
        final QyerConfirmDialog confirmDialog = new QyerConfirmDialog(context);
        setDialogCancelable(confirmDialog, true);
        confirmDialog.setContentText(R.string.confirm_delete);
        confirmDialog.setCancelText(R.string.cancel);
        confirmDialog.setOnCancelViewClickListener(new OnViewClickListener() {

            @Override
            public void onViewClick(QyerBaseDialog dialog, View view) {
                dialog.dismiss();
            }
        });
        confirmDialog.setConfirmText(R.string.delete);
        confirmDialog.setOnConfirmViewClickListener(onConfirmClickListener);
        return confirmDialog;
    }
}
