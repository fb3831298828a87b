package com.torbelio.android.jinnang.activity.launcher;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.qy.qycontract.QyContractDialog;
import com.qy.qycontract.R;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.launcher.browsepage.TempCommonPostByKeywordsActivity;
import com.torbelio.android.jinnang.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start, under the manifest's QaApplication: the agreement first, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Dialog openSplash() {
        assertTrue(app instanceof QaApplication);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QyContractDialog && dialog.isShowing());
        return dialog;
    }

    @Test
    public void acceptingTheAgreementOpensTheMainScreenWithItsTabs() {
        openSplash().findViewById(R.id.agreeTv).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(!main.isFinishing() && main.getSupportFragmentManager().getFragments().size() > 0);
    }

    @Test
    public void refusingTheAgreementOpensOnlyThePublicPage() {
        openSplash().findViewById(R.id.disagreeTv).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TempCommonPostByKeywordsActivity.class.getName(), next.getComponent().getClassName());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
