/*
 * Shows QaConfirmTitleDialog and QaAlertTitleDialog over a bare activity and checks the views of
 * their layouts. Texts set before show appear in tvTitle and tvText, a cancel listener receives
 * the dialog and the clicked view, and an alert without a confirm listener dismisses itself.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QaAlertDialogTest {

    /**
     * Each dialog gets a freshly started activity, with the qa_ex_theme_dialog theme set on it
     * before the dialog is created from it.
     */
    private Activity newActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.qa_ex_theme_dialog);
        return activity;
    }

    @Test
    public void confirmTitleDialogShowsItsTextsAndReportsTheClickedButton() {
        QaConfirmTitleDialog dialog = new QaConfirmTitleDialog(newActivity());
        dialog.setTitleText("Title");
        dialog.setContentText("Content");
        dialog.setConfirmText("OK");
        dialog.setCancelText("Cancel");
        // One-element arrays let the anonymous listener hand back what it was called with.
        final View[] clicked = new View[1];
        final QaBaseDialog[] from = new QaBaseDialog[1];
        dialog.setOnCancelViewClickListener(new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog d, View v) {
                from[0] = d;
                clicked[0] = v;
            }
        });
        // The text setters run before show, and the assertions read what the views display
        // afterwards.
        dialog.show();

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        assertEquals("Title", tvTitle.getText().toString());
        assertEquals(View.VISIBLE, tvTitle.getVisibility());
        assertEquals("Content", ((TextView) dialog.findViewById(R.id.tvText)).getText().toString());
        View cancel = dialog.findViewById(R.id.tvCancel);
        // The click reaches the listener with the dialog and the view, and with a listener set the
        // dialog stays open.
        cancel.performClick();
        assertSame(dialog, from[0]);
        assertSame(cancel, clicked[0]);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void alertWithoutConfirmListenerClosesOnConfirmAndHidesAnEmptyTitle() {
        QaAlertTitleDialog dialog = new QaAlertTitleDialog(newActivity());
        dialog.setContentText("Content");
        dialog.show();

        // No title text was set, so tvTitle is GONE rather than shown empty.
        assertEquals(View.GONE, dialog.findViewById(R.id.tvTitle).getVisibility());
        // With no confirm listener set, a confirm click closes the dialog.
        dialog.findViewById(R.id.tvConfirm).performClick();
        assertFalse(dialog.isShowing());
    }
}
