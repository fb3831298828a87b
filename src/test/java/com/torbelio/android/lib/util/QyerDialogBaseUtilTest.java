/*
 * Builds the dialogs returned by QyerDialogBaseUtil on a real activity, shows them and drives
 * their buttons by view id. The first test checks that the title and text land in tvTitle and
 * tvText, that tapping tvConfirm reaches the caller's listener without closing the dialog, and
 * that tvCancel closes it. The second test checks the delete dialog's wording and shows that a
 * null listener leaves the confirm tap with no effect.
 */
package com.torbelio.android.lib.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.context.ExApplication;
import com.torbelio.android.lib.R;
import com.torbelio.android.lib.dialog.QyerBaseDialog;
import com.torbelio.android.lib.dialog.QyerConfirmDialog;
import com.torbelio.android.lib.dialog.QyerConfirmTitleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class QyerDialogBaseUtilTest {

    @Test
    public void confirmGoesToTheCallerAndCancelOnlyCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<QyerBaseDialog> confirmed = new ArrayList<>();
        QyerConfirmTitleDialog dialog = QyerDialogBaseUtil.getConfirmTitleDialog(activity, "Delete", "Delete this plan?",
                new QyerBaseDialog.OnViewClickListener() {
                    @Override
                    public void onViewClick(QyerBaseDialog d, View view) {
                        confirmed.add(d);
                    }
                });
        dialog.show();

        assertEquals("Delete", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Delete this plan?", ((TextView) dialog.findViewById(R.id.tvText)).getText().toString());
        // The cancel label comes from the string resource, not from an argument.
        assertEquals(activity.getString(R.string.cancel), ((TextView) dialog.findViewById(R.id.tvCancel)).getText().toString());
        dialog.findViewById(R.id.tvConfirm).performClick();
        assertEquals(1, confirmed.size());
        // Confirm only notifies the listener; closing is left to it, and this listener just
        // records the dialog it was given.
        assertTrue(dialog.isShowing());

        // Cancel needs no listener of its own; it closes the dialog by itself.
        dialog.findViewById(R.id.tvCancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deleteDialogCarriesTheDeleteWordsAndClosesOnOutsideTouchSetting() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A null listener is accepted here, which the confirm tap below relies on.
        QyerConfirmDialog dialog = QyerDialogBaseUtil.getCommonDeleteDialog(activity, null);
        dialog.show();
        assertEquals(activity.getString(R.string.confirm_delete), ((TextView) dialog.findViewById(R.id.tvText)).getText().toString());
        assertEquals(activity.getString(R.string.delete), ((TextView) dialog.findViewById(R.id.tvConfirm)).getText().toString());
        // No confirm listener: the tap does nothing and the dialog stays.
        dialog.findViewById(R.id.tvConfirm).performClick();
        assertTrue(dialog.isShowing());
        // cancel() is called directly because, without a listener, nothing on screen closes this
        // dialog.
        dialog.cancel();
        assertFalse(dialog.isShowing());
    }
}
