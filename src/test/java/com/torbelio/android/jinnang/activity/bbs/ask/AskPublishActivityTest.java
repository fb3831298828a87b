/*
 * Opens the question editor with empty arguments, types a draft and sends a full back-key press.
 * It then checks that the screen stays open and shows the give-up dialog. The main looper is idled
 * after the key events, so any work they posted has run before the asserts.
 */
package com.torbelio.android.jinnang.activity.bbs.ask;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;

import com.torbelio.android.jinnang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.torbelio.android.jinnang.activity.Screens.open;
import static com.torbelio.android.jinnang.activity.Screens.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A new question: a typed draft is not thrown away without asking. */
@RunWith(RobolectricTestRunner.class)
public class AskPublishActivityTest {

    @Test
    public void theBackKeyOnATypedQuestionAsksBeforeGivingItUp() throws Exception {
        AskPublishActivity ask = open(caller -> AskPublishActivity.startActivityForResult(caller, "", "", "", "", "", 1));
        ((EditText) ask.findViewById(R.id.etContent)).setText("京都秋天去哪里看红叶");

        // Android acts on back at the up event after a tracked down event, so both halves of the
        // press are sent.
        ask.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ask.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();

        assertFalse("the draft was thrown away", ask.isFinishing());
        // getLatestDialog returns the last dialog shown in this test. The assert also needs that
        // dialog to be showing and to hold the give-up string, so an unrelated dialog does not
        // pass.
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked != null && asked.isShowing()
                && texts(asked.getWindow().getDecorView()).contains(ask.getString(R.string.u_sure_give_up_editing)));
    }
}
