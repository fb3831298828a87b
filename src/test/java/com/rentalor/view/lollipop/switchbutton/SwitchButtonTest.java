/*
 * Checks that SwitchButton's two-argument setChecked with false changes the state without calling
 * the OnCheckedChangeListener, while a tap and setChecked with true both notify it. The listener
 * counts its calls, and each step asserts the running total.
 */
package com.rentalor.view.lollipop.switchbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CompoundButton;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwitchButtonTest {

    @Test
    public void showingAStoredStateDoesNotCallTheListenerButATapDoes() {
        SwitchButton button = new SwitchButton(RuntimeEnvironment.getApplication());
        final int[] calls = new int[1];
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calls[0]++;
            }
        });

        // The second argument false sets the state silently, so the count stays 0.
        button.setChecked(true, false);
        assertTrue(button.isChecked());
        assertEquals(0, calls[0]);

        // The tap toggles the button from checked to unchecked and notifies once.
        button.performClick();
        assertEquals(1, calls[0]);
        // This turns the button from unchecked back to checked, and with true the listener runs
        // again, for 2 calls in all.
        button.setChecked(true, true);
        assertEquals(2, calls[0]);
    }
}
