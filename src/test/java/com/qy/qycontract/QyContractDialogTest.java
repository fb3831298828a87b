/*
 * Checks the contract consent dialog on a Robolectric activity. Refusing fires onCancel, closes
 * the dialog and leaves consent unset. Agreeing fires onConfirm and stores consent. A later show
 * with consent stored confirms at once without appearing, and a higher contract version makes
 * isAgree false again. Every callback appends a tag to one shared list, so the assertions read it
 * by index in the order the dialogs were shown.
 */
package com.qy.qycontract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QyContractDialogTest {

    /**
     * Shared by every show() in the test, so index 0 is the first dialog's callback, index 1 the
     * second's and index 2 the third's.
     */
    private final List<String> calls = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private QyContractDialog show() {
        return new QyContractDialog.Builder(activity).setEventListener(new QyContractDialog.EventListener() {
            @Override
            public void onClickContract(String url) {
                calls.add("contract");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }

            @Override
            public void onConfirm() {
                calls.add("confirm");
            }
        }).show();
    }

    @Test
    public void refuseCallsBackAndAsksAgain_acceptIsRemembered() {
        // Consent is tied to the contract version, as the later switch to 8 shows, so the version
        // is fixed before anything is stored.
        QyContractDialog.setContractVersion(7);

        QyContractDialog dialog = show();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.disagreeTv).performClick();
        assertEquals("cancel", calls.get(0));
        assertFalse(dialog.isShowing());
        assertFalse(QyContractDialog.isAgree(activity));

        dialog = show();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.agreeTv).performClick();
        assertEquals("confirm", calls.get(1));
        assertFalse(dialog.isShowing());
        assertTrue(QyContractDialog.isAgree(activity));

        // once agreed the dialog confirms without showing
        dialog = show();
        assertFalse(dialog.isShowing());
        // The third entry proves the listener still receives onConfirm even though this dialog
        // never became visible.
        assertEquals("confirm", calls.get(2));

        // a new contract version asks again
        QyContractDialog.setContractVersion(8);
        assertFalse(QyContractDialog.isAgree(activity));
    }
}
