/*
 * Drives SettingActivity under Robolectric in two checks. The first sets the package's versionName
 * before the activity is built. It then compares the tvVersion line with the app name, that
 * version and the current calendar year. The second taps the video play setting row and builds
 * CommonSimpleSettingActivity from the intent that tap started. It then checks the default choice,
 * and that clicking the other radio button both stores the new choice and unchecks the first.
 */
package com.torbelio.android.jinnang.activity.setting;

import android.app.Application;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.view.video.UgcDetailSharePrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen: its copyright line and the video play setting it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void theCopyrightNamesTheAppItsVersionAndTheYear() {
        Application app = RuntimeEnvironment.getApplication();
        // This must run before buildActivity, because the screen reads the version while it is set
        // up; "9.8.0" then appears verbatim in the expected text.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "9.8.0";

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        assertEquals(app.getString(R.string.app_name) + " 9.8.0 Copyright © " + Calendar.getInstance().get(Calendar.YEAR),
                ((TextView) setting.findViewById(R.id.tvVersion)).getText().toString());
    }

    @Test
    public void theVideoSettingShowsTheStoredChoiceAndStoresANewOne() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.tap(Screens.textView(setting.getWindow().getDecorView(), setting.getString(R.string.video_play_setting)));
        // getNextStartedActivity takes the intent off Robolectric's queue, so only this call sees
        // it.
        Intent next = shadowOf(setting).getNextStartedActivity();

        CommonSimpleSettingActivity video = Robolectric.buildActivity(CommonSimpleSettingActivity.class, next).setup().get();
        // With no choice stored yet, the wifi-only option is the one checked.
        assertTrue(((RadioButton) video.findViewById(R.id.rbOnlyWifi)).isChecked());

        ((RadioButton) video.findViewById(R.id.rb4gWifi)).performClick();
        // Reads the preference itself rather than the UI, so the click must have stored the choice
        // by the time performClick returns.
        assertTrue(UgcDetailSharePrefsUtil.isVideoAutoPlayWithoutWifi());
        assertFalse(((RadioButton) video.findViewById(R.id.rbOnlyWifi)).isChecked());
    }
}
