/*
 * Checks how ExpandableTextView cuts and toggles long text for a given width. Text that overflows
 * is shown shrunk with an expand suffix, and each tap flips between expanded and shrunk, reporting
 * to the expand and click listeners. Text that fits is shown whole and a tap does not toggle.
 * Native graphics mode gives the text layout real glyph widths, so the overflow decision depends
 * on actual measurement.
 */
package com.rentalor.view.expandabletextview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpandableTextViewTest {

    /**
     * 80 repeats of "word " make 400 characters, far more than fits the width of 200 passed below.
     */
    private static String longText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 80; i++) {
            sb.append("word ");
        }
        return sb.toString();
    }

    @Test
    public void longTextShrinksAndATapExpandsAndShrinksIt() {
        ExpandableTextView view = new ExpandableTextView(RuntimeEnvironment.getApplication());
        // expands[0] counts onExpand calls and expands[1] counts onShrink calls.
        final int[] expands = new int[2];
        final boolean[] lastToggled = new boolean[1];
        view.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView v, boolean viaAnim) {
                expands[0]++;
            }

            @Override
            public void onShrink(ExpandableTextView v) {
                expands[1]++;
            }
        });
        view.setExpandClickListener(new ExpandableTextView.OnExpandClickListener() {
            @Override
            public void onClick(View v, boolean toggled) {
                lastToggled[0] = toggled;
            }
        });

        view.updateForRecyclerView(longText(), 200);
        assertEquals(ExpandableTextView.STATE_SHRINK, view.getExpandState());
        assertTrue(view.getText().toString().endsWith(".. 展开"));

        // The first tap toggles: the click listener gets true, the state turns to expanded with
        // the collapse suffix, and onExpand fires once.
        view.performClick();
        assertTrue(lastToggled[0]);
        assertEquals(ExpandableTextView.STATE_EXPAND, view.getExpandState());
        assertTrue(view.getText().toString().endsWith("收起"));
        assertEquals(1, expands[0]);

        // The second tap shrinks the text again and fires onShrink exactly once.
        view.performClick();
        assertEquals(ExpandableTextView.STATE_SHRINK, view.getExpandState());
        assertEquals(1, expands[1]);
    }

    @Test
    public void shortTextShowsWholeAndATapDoesNotToggle() {
        ExpandableTextView view = new ExpandableTextView(RuntimeEnvironment.getApplication());
        // Starts as true, so the assertFalse below passes only if the listener really ran and
        // received false.
        final boolean[] lastToggled = {true};
        view.setExpandClickListener(new ExpandableTextView.OnExpandClickListener() {
            @Override
            public void onClick(View v, boolean toggled) {
                lastToggled[0] = toggled;
            }
        });
        // "short" fits in a width of 2000, so the text is set unchanged, with no suffix.
        view.updateForRecyclerView("short", 2000);
        assertEquals("short", view.getText().toString());
        view.performClick();
        assertFalse(lastToggled[0]);
        // Text that fits still reports STATE_SHRINK, and the tap leaves it there.
        assertEquals(ExpandableTextView.STATE_SHRINK, view.getExpandState());
    }
}
