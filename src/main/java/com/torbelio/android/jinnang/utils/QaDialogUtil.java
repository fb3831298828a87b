/*
 * Builds preconfigured dialogs. Each factory method creates a dialog and, where it does so, sets
 * cancelability through the inherited setDialogCancelable. It then fills text from string
 * resources or literals, wires button listeners and returns the dialog, and none of the methods
 * here calls show. In most methods a local listener on one button only dismisses, while the
 * caller's listener handles the other. In a few, the confirm and cancel slots swap roles. The two
 * static helpers at the end dismiss or cancel any Dialog only when it is non-null and showing, and
 * they swallow errors.
 */
package com.torbelio.android.jinnang.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rentalor.util.ActivityUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.window.dialog.BiuTogetherConditionDialog;
import com.torbelio.android.jinnang.window.dialog.HotelBetterPriceDialog;
import com.torbelio.android.jinnang.window.dialog.HotelCollectAlertDialog;
import com.torbelio.android.jinnang.window.dialog.HotelServiceTelDialog;
import com.torbelio.android.jinnang.window.dialog.QaAlertServiceDialog;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog.OnViewClickListener;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmTitleDialog;
import com.torbelio.android.jinnang.window.dialog.QaNewConfirmTitleDialog;
import com.torbelio.android.jinnang.window.dialog.QaNewConfirmTitleDialog.OnConfirmViewClickListener;
import com.torbelio.android.jinnang.window.dialog.QaTextProgressAlertDialog;
import com.torbelio.android.jinnang.window.dialog.UserEditDialog;
import com.torbelio.android.jinnang.window.dialog.UserGenderDialog;
import com.torbelio.android.jinnang.window.dialog.UserPhotoDialog;
import com.torbelio.android.jinnang.window.dialog.UserQFLevelUpAlertDialog;
import com.torbelio.android.order.bean.OrderInfoSupplierNew;

import java.util.List;

public class QaDialogUtil extends QaDialogBaseUtil {

    /**
     * Delete confirmation: the cancel button is wired here to dismiss the dialog, and only the
     * confirm (delete) click reaches the caller's listener.
     */
    public static QaConfirmDialog getCommonDeleteDialog(Context mContext, OnViewClickListener onViewClickListener) {
        QaConfirmDialog confirmDialog = new QaConfirmDialog(mContext);
        setDialogCancelable(confirmDialog, true);
        confirmDialog.setContentText(R.string.confirm_delete);
        confirmDialog.setCancelText(R.string.cancel);
        confirmDialog.setOnCancelViewClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                dialog.dismiss();
            }
        });
        confirmDialog.setConfirmText(R.string.delete);
        confirmDialog.setOnConfirmViewClickListener(onViewClickListener);
        return confirmDialog;
    }

    /**
     * Only the listener is set here; any text is left to QaNewConfirmTitleDialog itself or to the
     * caller.
     */
    public static QaNewConfirmTitleDialog getConfirmTitleDialog(Context mContext, OnConfirmViewClickListener onConfirmViewClickListener) {
        QaNewConfirmTitleDialog confirmDialog = new QaNewConfirmTitleDialog(mContext);
        setDialogCancelable(confirmDialog, true);
        confirmDialog.setConfirmViewClickListener(onConfirmViewClickListener);
        return confirmDialog;
    }

    /**
     * Both buttons go to caller listeners, so the caller decides what ignoring the update does.
     * The parameter order is the cancel listener first, then confirm.
     */
    public static QaConfirmDialog getJnUpdateDialog(Context mContext, OnViewClickListener onCancelClickListener, OnViewClickListener onConfirmClickListener) {
        QaConfirmDialog confirmDialog = new QaConfirmDialog(mContext);
        setDialogCancelable(confirmDialog, true);
        confirmDialog.setContentText(R.string.jn_has_update);
        confirmDialog.setCancelText(R.string.jn_ignore_update_read);
        confirmDialog.setOnCancelViewClickListener(onCancelClickListener);
        confirmDialog.setConfirmText(R.string.jn_update_right_now);
        confirmDialog.setOnConfirmViewClickListener(onConfirmClickListener);
        return confirmDialog;
    }

    public static QaConfirmDialog getJnBrokenDialog(Context mContext, OnViewClickListener onCancelClickListener, OnViewClickListener onConfirmClickListener) {
        QaConfirmDialog confirmDialog = new QaConfirmDialog(mContext);
        // Cancelability is set to false here, unlike getJnUpdateDialog above, which passes true.
        setDialogCancelable(confirmDialog, false);
        confirmDialog.setContentText(R.string.guide_jn_broken_tip);
        confirmDialog.setCancelText(R.string.cancel);
        confirmDialog.setOnCancelViewClickListener(onCancelClickListener);
        confirmDialog.setConfirmText(R.string.download_reset);
        confirmDialog.setOnConfirmViewClickListener(onConfirmClickListener);
        return confirmDialog;
    }

    /**
     * The parameter order is the confirm listener first, then cancel, the reverse of
     * getJnUpdateDialog; swapping the arguments at a call site would swap the button actions.
     */
    public static QaConfirmDialog getWriteArticleDialog(Context mContext, OnViewClickListener onConfirmClickListener, OnViewClickListener onCancelClickListener) {
        QaConfirmDialog confirmDialog = new QaConfirmDialog(mContext);
        setDialogCancelable(confirmDialog, true);
        confirmDialog.setContentText(R.string.bbs_write_cancel_content);
        confirmDialog.setCancelText(R.string.bbs_write_cancel_content_cancel);
        confirmDialog.setOnCancelViewClickListener(onCancelClickListener);
        confirmDialog.setConfirmText(R.string.bbs_write_cancel_content_continue);
        confirmDialog.setOnConfirmViewClickListener(onConfirmClickListener);
        return confirmDialog;
    }

    public static QaConfirmDialog getExitRecordVoiceDialog(Context mContext, OnViewClickListener onConfirmClickListener, OnViewClickListener onCancelClickListener) {
        QaConfirmDialog confirmDialog = new QaConfirmDialog(mContext);
        setDialogCancelable(confirmDialog, true);
        // These texts are hard-coded literals rather than R.string resources, so they are not
        // resolved through resource localization.
        confirmDialog.setContentText("确定退出录制么");
        confirmDialog.setCancelText("取消");
        confirmDialog.setOnCancelViewClickListener(onCancelClickListener);
        confirmDialog.setConfirmText("确定");
        confirmDialog.setOnConfirmViewClickListener(onConfirmClickListener);
        return confirmDialog;
    }


    /**
     * Same pattern as the photo and gender dialogs below: cancelable, with one item-click listener
     * forwarded unchanged.
     */
    public static UserEditDialog getUserEditDialog(Context mContext, UserEditDialog.OnUserEditDialogItemClickListener onUserEditDialogItemClickListener) {
        UserEditDialog confirmDialog = new UserEditDialog(mContext);
        setDialogCancelable(confirmDialog, true);
        confirmDialog.setOnUserEditDialogItemClickListener(onUserEditDialogItemClickListener);
        return confirmDialog;
    }

    public static UserPhotoDialog getUserPhotoEditDialog(Context mContext, UserPhotoDialog.OnPhotoEditDialogItemClickListener onUserEditDialogItemClickListener) {
        UserPhotoDialog confirmDialog = new UserPhotoDialog(mContext);
        setDialogCancelable(confirmDialog, true);
        confirmDialog.setOnUserEditDialogItemClickListener(onUserEditDialogItemClickListener);
        return confirmDialog;
    }


    public static UserGenderDialog getUserGenderDialog(Context mContext, String currentGender, UserGenderDialog.OnGenderSelectedDialogItemClickListener onUserEditDialogItemClickListener) {
        UserGenderDialog confirmDialog = new UserGenderDialog(mContext);
        setDialogCancelable(confirmDialog, true);
        confirmDialog.setOnUserEditDialogItemClickListener(onUserEditDialogItemClickListener);
        // currentGender passes through TextUtil.filterEmpty with "0" as the second argument before
        // it selects the initial item, so the setter receives the filtered value, not the raw one.
        confirmDialog.setSelectedItem(TextUtil.filterEmpty(currentGender, "0"));
        return confirmDialog;
    }


    /**
     * Same shape as getCommonDeleteDialog, but with a title row: cancel only dismisses, and
     * confirm runs the caller's listener.
     */
    public static QaConfirmTitleDialog getMapDialog(Context mContext, OnViewClickListener onViewClickListener) {
        QaConfirmTitleDialog confirmDialog = new QaConfirmTitleDialog(mContext);
        setDialogCancelable(confirmDialog, true);
        confirmDialog.setTitleText(R.string.tip);
        confirmDialog.setContentText(R.string.map_route_dialog_content);
        confirmDialog.setCancelText(R.string.cancel);
        confirmDialog.setOnCancelViewClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                dialog.dismiss();
            }
        });
        confirmDialog.setConfirmText(R.string.confirm_ding);
        confirmDialog.setOnConfirmViewClickListener(onViewClickListener);
        return confirmDialog;
    }

    public static QaConfirmDialog getPlanInstallDialog(final Activity activity) {
        // getConfirmDialog comes from QaDialogBaseUtil; this listener dismisses first and then
        // starts the URI activity.
        QaConfirmDialog dialog = getConfirmDialog(activity, R.string.download_plan_to_edit, new OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                dialog.dismiss();
                ActivityUtil.startUriActivity(activity, "https://www.travelapp.example/getapp/plan", true);
            }
        });
        // Runs after getConfirmDialog, so the install label replaces whatever confirm label that
        // call set.
        dialog.setConfirmText(R.string.install);
        return dialog;
    }

    public static QaConfirmDialog getPlanOpenDialog(final Activity activity, int msgRes, final Intent intent) {
        QaConfirmDialog dialog = getConfirmDialog(activity, msgRes, new OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                dialog.dismiss();
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // intent. Any exception here becomes a toast, and the stack trace is printed only
                // in debug builds.
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showToast(R.string.toast_plan_app_version_low);
                    if (LogMgr.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Overrides the confirm label set by getConfirmDialog, so it must stay after that call.
        dialog.setConfirmText(R.string.open);
        return dialog;
    }

    public static QaConfirmDialog getThirdAppOpenDialog(final Activity activity, String msg, final String appName, final Intent intent) {
        QaConfirmDialog dialog = getConfirmDialog(activity, msg, new OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                dialog.dismiss();
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // The failure toast fills appName into the format resource via String.format;
                    // unlike getPlanOpenDialog, the exception is not printed.
                    ToastUtil.showToast(String.format(activity.getString(R.string.qyer_open_third_app_failed), appName));
                }
            }
        });
        dialog.setConfirmText(R.string.open);
        return dialog;
    }

    public static QaTextProgressAlertDialog getPublishLoadingDialog(Context mContext, OnViewClickListener onCancelClickListener) {
        QaTextProgressAlertDialog textProgressAlertDialog = new QaTextProgressAlertDialog(mContext);
        // The dialog is not cancelable, and its single button sits in the confirm slot but carries
        // the cancel label, so the caller's onCancelClickListener is the only handler wired here.
        setDialogCancelable(textProgressAlertDialog, false);
        textProgressAlertDialog.setContentText(R.string.loading_sending);
        textProgressAlertDialog.setConfirmText(R.string.cancel);
        textProgressAlertDialog.setOnConfirmViewClickListener(onCancelClickListener);
        return textProgressAlertDialog;
    }

    public static QaConfirmDialog getGiveUpEditingDialog(Context mContext, OnViewClickListener onGiveUpClickListener) {
        QaConfirmDialog confirmDialog = new QaConfirmDialog(mContext);
        setDialogCancelable(confirmDialog, true);
        confirmDialog.setContentText(R.string.u_sure_give_up_editing);
        confirmDialog.setConfirmText(R.string.continue_edit);
        // Button roles are swapped: the confirm slot is labelled to continue editing and only
        // dismisses, while the cancel slot (give up) runs the caller's listener.
        confirmDialog.setOnConfirmViewClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                dialog.dismiss();
            }
        });
        confirmDialog.setCancelText(R.string.giveup);
        confirmDialog.setOnCancelViewClickListener(onGiveUpClickListener);
        return confirmDialog;
    }

    public static QaConfirmDialog getLocationDialog(Context mContext, OnViewClickListener onGoSetClickListener) {
        QaConfirmDialog confirmDialog = new QaConfirmDialog(mContext);
        setDialogCancelable(confirmDialog, true);
        confirmDialog.setContentText(R.string.u_sure_location);
        confirmDialog.setConfirmText("拒绝");
        // As in getGiveUpEditingDialog, the confirm slot only dismisses and the cancel slot runs
        // onGoSetClickListener; both labels are literals, not resources.
        confirmDialog.setOnConfirmViewClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                dialog.dismiss();
            }
        });
        confirmDialog.setCancelText("去设置");
        confirmDialog.setOnCancelViewClickListener(onGoSetClickListener);
        return confirmDialog;
    }

    public static QaAlertServiceDialog getHotelServiceDialog(Context mContext) {
        // Returned exactly as constructed; no cancelability or listener is set here.
        return new QaAlertServiceDialog(mContext);
    }

    public static HotelServiceTelDialog getHotelServiceTelDialog(Context mContext, List<OrderInfoSupplierNew> list, OnViewClickListener onViewClickListener) {
        // The list goes straight into the constructor. Cancelability is left at the dialog's own
        // default, since setDialogCancelable is not called.
        HotelServiceTelDialog serviceTelDialog = new HotelServiceTelDialog(mContext, list);
        serviceTelDialog.setOnConfirmViewClickListener(onViewClickListener);
        return serviceTelDialog;
    }

    public static BiuTogetherConditionDialog getBiuTogetherConditionDialog(Context mContext, BiuTogetherConditionDialog.Condition condition, OnViewClickListener onViewClickListener) {
        // The condition is handed to the constructor; as with the tel dialog, cancelability is not
        // touched.
        BiuTogetherConditionDialog togetherConditionDialog = new BiuTogetherConditionDialog(mContext, condition);
        togetherConditionDialog.setOnConfirmViewClickListener(onViewClickListener);
        return togetherConditionDialog;
    }

    public static QaConfirmDialog getHistoryClearDialog(Context mContext, String title, String msg,
                                                        final OnViewClickListener onConfirmViewListener, final OnViewClickListener onCancelViewListener) {
        QaConfirmDialog confirmDialog = new QaConfirmDialog(mContext);
        // Called through the class name, this reaches the same inherited setDialogCancelable as
        // the unqualified calls elsewhere.
        QaDialogUtil.setDialogCancelable(confirmDialog, true);
        // The title goes through setTitle, not setTitleText as in getMapDialog, and both button
        // listeners come from the caller; nothing in this method dismisses the dialog.
        confirmDialog.setTitle(title);
        confirmDialog.setContentText(msg);
        confirmDialog.setCancelText(R.string.cancel);
        confirmDialog.setOnCancelViewClickListener(onCancelViewListener);
        confirmDialog.setConfirmText(R.string.confirm_ding);
        confirmDialog.setOnConfirmViewClickListener(onConfirmViewListener);
        return confirmDialog;
    }

    public static HotelCollectAlertDialog getHotelCollectAlertDialog(Context mContext, OnViewClickListener onViewClickListener) {
        HotelCollectAlertDialog collectAlertDialog = new HotelCollectAlertDialog(mContext);
        // Cancelability is set to false, and only the confirm listener is wired.
        QaDialogUtil.setDialogCancelable(collectAlertDialog, false);
        collectAlertDialog.setOnConfirmViewClickListener(onViewClickListener);
        return collectAlertDialog;
    }

    public static HotelBetterPriceDialog getHotelBetterPriceDialog(Context mContext, String hotelCount, String priceMax, String priceMin,
                                                                   String dateBegin, String dateEnd, String dateTogether, String extraInfo,
                                                                   OnViewClickListener onViewClickListener) {
        HotelBetterPriceDialog betterPriceDialog = new HotelBetterPriceDialog(mContext);
        QaDialogUtil.setDialogCancelable(betterPriceDialog, false);
        // The seven strings are forwarded to setData in the order they arrive, so call sites must
        // keep that positional order.
        betterPriceDialog.setData(hotelCount, priceMax, priceMin, dateBegin, dateEnd, dateTogether, extraInfo);
        betterPriceDialog.setOnConfirmViewClickListner(onViewClickListener);
        return betterPriceDialog;
    }

    public static QaConfirmDialog getCommonCustomDialog(Context mContext, String msg, String confirmStr, String cancelStr,
                                                        final OnViewClickListener onConfirmViewListener) {
        QaConfirmDialog confirmDialog = new QaConfirmDialog(mContext);
        // setDialogCancelable is not called. Only touch-outside cancelling is turned off, which
        // leaves back-key behaviour to the dialog's own cancelable setting.
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setContentText(msg);
        confirmDialog.setCancelText(cancelStr);
        confirmDialog.setOnCancelViewClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog qaBaseDialog, View view) {
                // Goes through dismissDialog, which skips the call when the dialog is null or not
                // showing.
                dismissDialog(qaBaseDialog);
            }
        });
        confirmDialog.setConfirmText(confirmStr);
        confirmDialog.setOnConfirmViewClickListener(onConfirmViewListener);
        return confirmDialog;
    }

    /**
     * No listeners are attached, so the caller must set both button handlers after this returns.
     */
    public static QaConfirmDialog getDraftAlertDialog(Context mContext) {
        QaConfirmDialog confirmDialog = new QaConfirmDialog(mContext);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setTitle("草稿提示");
        confirmDialog.setContentText("你有一篇草稿还未发布，快去完成吧");
        confirmDialog.setCancelText("丢弃");
        confirmDialog.setConfirmText("继续编辑");
        return confirmDialog;
    }

    public static UserQFLevelUpAlertDialog getUserQFLevelUpAlertDialog(Context mContext, String levelId, OnViewClickListener onViewClickListener) {
        UserQFLevelUpAlertDialog alertDialog = new UserQFLevelUpAlertDialog(mContext);
        // Two-step mapping: levelId "1", "2" or "3" becomes index 0, 1 or 2, and anything else
        // stays -1. For example, "2" gives 1, which picks ic_qflevel_up_alert_2, while "4" gives
        // -1 and image resource 0. A null levelId throws NullPointerException in the String
        // switch.
        int levelInt = -1;
        switch (levelId) {
            case "1":
                levelInt = 0;
                break;
            case "2":
                levelInt = 1;
                break;
            case "3":
                levelInt = 2;
                break;
            default:
                break;
        }
        switch (levelInt) {
            case 0:
                alertDialog.setAlertImageRes(R.drawable.ic_qflevel_up_alert_1);
                break;
            case 1:
                alertDialog.setAlertImageRes(R.drawable.ic_qflevel_up_alert_2);
                break;
            case 2:
                alertDialog.setAlertImageRes(R.drawable.ic_qflevel_up_alert_3);
                break;
            default:
                alertDialog.setAlertImageRes(0);
                break;
        }
        alertDialog.setOnConfirmViewClickListener(onViewClickListener);
        return alertDialog;
    }

    /**
     * Skips null or hidden dialogs, and catches any exception from dismiss, printing its stack
     * trace instead of rethrowing.
     */
    public static void dismissDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guards as dismissDialog, but Dialog.cancel also notifies the dialog's OnCancelListener
     * before it dismisses.
     */
    public static void cancelDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
