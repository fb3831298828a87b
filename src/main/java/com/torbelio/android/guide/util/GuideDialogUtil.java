/*
 * Builds ready-made QyerConfirmDialog instances for the guide screens. Each factory sets the
 * content and button text from string resources and attaches the caller's cancel and confirm
 * listeners. It returns the dialog without showing it, so the caller decides when to show it.
 */
package com.torbelio.android.guide.util;

import android.content.Context;

import com.torbelio.android.guide.R;
import com.torbelio.android.lib.dialog.QyerBaseDialog;
import com.torbelio.android.lib.dialog.QyerConfirmDialog;
import com.torbelio.android.lib.util.QyerDialogBaseUtil;

public class GuideDialogUtil extends QyerDialogBaseUtil {

    public static QyerConfirmDialog getJnUpdateDialog(Context context, QyerBaseDialog.OnViewClickListener cancleListener, QyerBaseDialog.OnViewClickListener confirmListener) {
        QyerConfirmDialog confirmDialog = new QyerConfirmDialog(context);
        // Passes true here, while getJnBrokenDialog passes false, so the two dialogs differ in how
        // they can be dismissed.
        setDialogCancelable(confirmDialog, true);
        confirmDialog.setContentText(R.string.qy_guide_jn_has_update);
        confirmDialog.setCancelText(R.string.qy_guide_jn_ignore_update_read);
        confirmDialog.setOnCancelViewClickListener(cancleListener);
        confirmDialog.setConfirmText(R.string.qy_guide_jn_update_right_now);
        confirmDialog.setOnConfirmViewClickListener(confirmListener);
        return confirmDialog;
    }

    //qy_guide_guide_jn_broken_tip
    public static QyerConfirmDialog getJnBrokenDialog(Context context, QyerBaseDialog.OnViewClickListener cancleListener, QyerBaseDialog.OnViewClickListener confirmListener) {
        QyerConfirmDialog confirmDialog = new QyerConfirmDialog(context);
        // Cancelable is set to false through the inherited setDialogCancelable, the opposite of
        // the update dialog.
        setDialogCancelable(confirmDialog, false);
        confirmDialog.setContentText(R.string.qy_guide_guide_jn_broken_tip);
        confirmDialog.setCancelText(R.string.cancel);
        confirmDialog.setOnCancelViewClickListener(cancleListener);
        confirmDialog.setConfirmText(R.string.qy_guide_download_reset);
        confirmDialog.setOnConfirmViewClickListener(confirmListener);
        return confirmDialog;
    }


}
