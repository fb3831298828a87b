package com.torbelio.android.jinnang.activity.debug;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.deviceinfomanager.netlog.logengine.NetLogUtil;
import com.example.deviceinfomanager.netlog.ui.activity.NetControllerActivity;
import com.ixletro.http.JoyHttp;
import com.torbelio.android.guide.launcher.ui.GuideJnListActivity;
import com.tencent.smtt.sdk.CookieManager;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.manager.lib.SDKManager;
import com.torbelio.android.jinnang.utils.CookieUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The developer screen: all guides (their list comes from the backend stand-in, through a path with
 * "//" after the host), and the network log, which lists the requests that the app made.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private DebugActivity debug;

    @Before
    public void setUp() throws Exception {
        File data = tmp.newFolder("data");
        File list = new File(data, "guide/category_country_list.json");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), ("{\"status\":1,\"info\":\"\",\"data\":["
                + "{\"cn_name\":\"亚洲\",\"child_nodes\":[{\"id\":\"11\",\"cn_name\":\"日本\"}]},"
                + "{\"cn_name\":\"欧洲\",\"child_nodes\":[{\"id\":\"21\",\"cn_name\":\"法国\"}]}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(JoyHttp.BACKEND_PROPERTY, BackendStandIn.start(data, 0));
        SDKManager.init();
        // the log starts empty: the requests of earlier tests stay in the shared in-memory store
        NetLogUtil.getRealmInstance().executeTransaction(realm -> realm.deleteAll());
        debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
    }

    private ListView openAllGuides() throws Exception {
        debug.findViewById(R.id.btnJnAll).performClick();
        Activity guides = Robolectric.buildActivity(GuideJnListActivity.class,
                shadowOf(debug).getNextStartedActivity()).setup().get();
        ListView categories = guides.findViewById(com.torbelio.android.guide.R.id.lv_category);
        await(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 2);
        return categories;
    }

    @Test
    public void allGuidesListsTheCategoriesFromTheBackend() throws Exception {
        ListView categories = openAllGuides();
        assertEquals("欧洲", text(categories, 1, com.torbelio.android.guide.R.id.tv_name));
    }

    @Test
    public void theNetworkLogListsTheGuideListRequest() throws Exception {
        openAllGuides();
        debug.findViewById(R.id.tvNetWork).performClick();
        Intent log = shadowOf(debug).getNextStartedActivity();
        assertEquals(NetControllerActivity.class.getName(), log.getComponent().getClassName());
        // the log is written on its own thread: look again until the request is there
        await(() -> {
            NetControllerActivity screen = Robolectric.buildActivity(NetControllerActivity.class, log).setup().get();
            ListView list = (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            list.getAdapter().getView(0, null, list).performClick();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if ("GET /guide/category_country_list".equals(text(list, i, com.example.deviceinfomanager.R.id.path))) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void theCookieButtonPutsTheSignedInUsersTokenIntoTheWebViewsCookies() throws Exception {
        Screens.signIn();
        Screens.write(new File(tmp.getRoot(), "data"), "user/setuserlogincookie.json", "\"ok\"");
        CookieUtil.removeLocalCookie(debug);

        debug.findViewById(R.id.tvCookie).performClick();

        await(() -> "成功, s:ok".equals(ShadowToast.getTextOfLatestToast()));
        String cookies = CookieManager.getInstance().getCookie(HttpApi.BASE_H5_URL);
        assertTrue("the web view's cookies are " + cookies, cookies != null && cookies.contains("oauth_token=tok-1"));
    }

    private static String text(ListView list, int position, int id) {
        ListAdapter adapter = list.getAdapter();
        View row = adapter.getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("not reached in 10 s", condition.call());
    }
}
