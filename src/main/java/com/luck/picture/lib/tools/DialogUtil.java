/*
 * Builds a ready-made confirm dialog asking whether to abandon publishing, with caller-supplied
 * listeners attached to its cancel and confirm buttons.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

import com.ixletro.ui.view.dialog.QaBaseDialog;
import com.ixletro.ui.view.dialog.QaConfirmDialog;

public class DialogUtil {

    public static QaConfirmDialog getExitPostBiuDialog(Context context,
                                                       QaBaseDialog.OnViewClickListener onCancelClickListener,
                                                       QaBaseDialog.OnViewClickListener onConfirmClickListener){
        QaConfirmDialog dialog = new QaConfirmDialog(context);
        dialog.setContentText("确定不发布了吗？" +
                "\b😶");
        // The cancel button offers postponing and the confirm button offers continuing to publish.
        // The dialog is returned without being shown here.
        dialog.setCancelText("下次再说");
        dialog.setOnCancelViewClickListener(onCancelClickListener);
        dialog.setConfirmText("继续发布");
        dialog.setOnConfirmViewClickListener(onConfirmClickListener);
        return dialog;
    }

}
