/*
 * Builds two preconfigured dialogs and returns them unshown, so the caller decides when to show
 * them and supplies the confirm action.
 */
package com.torbelio.android.hotel.utils;

import android.content.Context;
import android.view.View;

import com.ixletro.ui.view.dialog.QaAlertDialog;
import com.ixletro.ui.view.dialog.QaBaseDialog;
import com.ixletro.ui.view.dialog.QaConfirmDialog;
import com.torbelio.android.hotel.R;

public class QhDialogUtil {

    /**
     * The cancel button is wired to dismiss the dialog, while the confirm button is wired only to
     * the caller's listener.
     */
    public static QaConfirmDialog getCommonDeleteDialog(Context activity, QaBaseDialog.OnViewClickListener confirmClickListener) {
        QaConfirmDialog dialog = new QaConfirmDialog(activity);
        dialog.setContentText(R.string.qh_confirm_delete);
        dialog.setCancelText(R.string.cancel);
        dialog.setOnCancelViewClickListener(new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmText(R.string.qh_delete);
        dialog.setOnConfirmViewClickListener(confirmClickListener);
        return dialog;
    }

    /**
     * Unlike the delete dialog, every text comes from the caller and no cancel listener is set.
     */
    public static QaAlertDialog getCommonAlertDialog(Context activity, String title, String content, String comformStr, QaBaseDialog.OnViewClickListener
            confirmClickListener) {
        QaAlertDialog dialog = new QaAlertDialog(activity);
        dialog.setContentText(content);
        dialog.setTitleText(title);
        dialog.setConfirmText(comformStr);
        dialog.setOnConfirmViewClickListener(confirmClickListener);
        return dialog;
    }

}
