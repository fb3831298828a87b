package com.torbelio.android.jinnang.view.video;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The folding text of the hotel comments and descriptions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpandableTextViewTest {

    @Test
    public void aNewTextSetAfterALongOneIsShown() {
        ExpandableTextView view = new ExpandableTextView(RuntimeEnvironment.getApplication());
        view.updateForRecyclerView(words("kyoto"), 200);
        view.setText(words("osaka"));
        assertTrue(view.getText().toString().startsWith("osaka"));
    }

    private static String words(String word) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 80; i++) {
            sb.append(word).append(' ');
        }
        return sb.toString();
    }
}
