package com.torbelio.android.jinnang.activity.launcher;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ixletro.http.JoyHttp;
import com.qy.qycontract.QyContractDialog;
import com.qy.qycontract.R;
import com.tencent.smtt.sdk.CookieManager;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.activity.launcher.browsepage.TempCommonPostByKeywordsActivity;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.CookieUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static com.torbelio.android.jinnang.activity.Screens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start, under the manifest's QaApplication: the agreement first, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private File data;

    @Before
    public void setUp() throws Exception {
        data = tmp.newFolder("data");
        System.setProperty(JoyHttp.BACKEND_PROPERTY, BackendStandIn.start(data, 0));
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
    }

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
    public void theMainScreenShowsTheUpdateThatTheBackendOffers() throws Exception {
        File answer = new File(data, "startpage/check_version.json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), ("{\"status\":1,\"info\":\"\",\"data\":{\"version\":\"9.60.0\",\"build\":\"96000\","
                + "\"link\":\"https://example.org/app.apk\",\"changelog\":\"新功能\"}}").getBytes(StandardCharsets.UTF_8));
        openSplash().findViewById(R.id.agreeTv).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        Dialog update = null;
        long end = System.currentTimeMillis() + 10000;
        while (update == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && latest.findViewById(com.torbelio.library.qyappupdate.R.id.tvTitle) != null) {
                update = latest;
            }
            Thread.sleep(20);
        }
        assertTrue("no update dialog in 10 s", update != null);
        assertEquals("发现新版本", ((TextView) update.findViewById(com.torbelio.library.qyappupdate.R.id.tvTitle)).getText().toString());
        assertEquals("新功能", ((TextView) update.findViewById(com.torbelio.library.qyappupdate.R.id.tvContent)).getText().toString());
    }

    @Test
    public void aVideoLaunchAdWithoutAPictureOpensTheAdScreen() throws Exception {
        write(data, "qyer/startpage/banner.json",
                "{\"isvideoad\":1,\"video_url\":\"https://example.org/ad.mp4\",\"photo\":null,\"hold_time\":3}");
        openSplash().findViewById(R.id.agreeTv).performClick();
        await("the launch ad answered", () -> !JoyHttp.isRequestLaunched(HttpApi.URL_HOME_DEAL));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue("no screen after the splash", next != null);
        assertEquals(SplashAdActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSignedInUsersTokenGoesIntoTheWebViewsCookiesAtTheStart() throws Exception {
        Screens.signIn();
        write(data, "user/setuserlogincookie.json", "\"ok\"");
        CookieUtil.removeLocalCookie(app);
        openSplash().findViewById(R.id.agreeTv).performClick();
        await("the web view's cookies hold the token", () -> {
            String cookies = CookieManager.getInstance().getCookie(HttpApi.BASE_H5_URL);
            return cookies != null && cookies.contains("oauth_token=tok-1");
        });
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
