/*
 * Runs with the Application from the manifest, so whatever its start-up wires (url router, order
 * module, census receiver) is in place. The Screens.StandIn rule supplies a data folder, and write
 * puts JSON bodies at request paths under it; the tests expect the app's requests to be answered
 * from there. Both tests are asynchronous and rely on await, which idles the main looper and polls
 * a condition for up to 10 s.
 */
package com.torbelio.android.jinnang.manager.lib;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.receiver.QaEventReceiver;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.order.activity.OrderDealDetailActivity;
import com.torbelio.android.order.activity.OrderTypeFilterActivity;
import com.torbelio.census.QyerCensus;
import com.torbelio.census.store.EventStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the app's start-up sets going: the order module behind deal links, and census uploads. */
@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {

    /**
     * As a JUnit rule it is set up before and torn down after each test; its data folder is where
     * write places the answers.
     */
    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    /**
     * Robolectric's Application for this test; shadowOf(app) records the activities started
     * through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aDealLinkOpensTheOrderModulesDealScreen() throws Exception {
        // Answer for the order module's raileuro request. With is_raileuro "2", the test expects
        // the filter screen to go on to the deal detail rather than stop.
        write("qyer/discount/zk/get_raileuro.json", "{\"status\":1,\"info\":\"\",\"data\":{\"is_raileuro\":\"2\"}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The router matches the deal link and hands pool, option and value to ActivityUrlUtil2,
        // which starts from host. The first screen started is the order type filter, not the
        // detail.
        QaApplication.getUrlRouter().doMatch("https://z.torbelio.com/deal/125167",
                (pool, option, value) -> ActivityUrlUtil2.startActivityByHttpUrl(host, pool, option, value));
        Intent filter = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderTypeFilterActivity.class.getName(), filter.getComponent().getClassName());

        // Setting up the filter screen with its intent sets its work going, but the next start
        // arrives asynchronously. So await polls for it, and the one-element array carries the
        // intent out of the lambda.
        Robolectric.buildActivity(OrderTypeFilterActivity.class, filter).setup();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(OrderDealDetailActivity.class.getName(), next[0].getComponent().getClassName());
        // The deal id, 125167, is the link's last path segment; it passes through the filter into
        // the detail's id extra.
        assertEquals("125167", next[0].getStringExtra("id"));
    }

    @Test
    public void onWifiTheAppsReceiverSendsTheRecordedCensusEventsToTheBackend() throws Exception {
        // Answer to the census upload request; the final wait only ends if this reply counts as a
        // success.
        write("api/v0/.json", "{\"successful\":true}");
        Bundle event = new Bundle();
        event.putString("p", "main");
        event.putString("r", "splash");
        // onEvent stores the event in a file right away, which is why exactly one file exists
        // before any network change.
        QyerCensus.onEvent(app, event);
        assertEquals(1, EventStore.getFileList(app).size());

        // A connected Wi-Fi NetworkInfo, built through Robolectric's shadow because NetworkInfo
        // has no public constructor.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The explicit component delivers the network-change broadcast straight to
        // QaEventReceiver, with the Wi-Fi info in the extra it reads.
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .setComponent(new ComponentName(app, QaEventReceiver.class))
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, wifi));
        // the stand-in accepts the upload, so the events' file goes
        await(() -> EventStore.getFileList(app).isEmpty());
    }

    /**
     * Creates the parent folders first because a fresh data folder has no nested paths. An
     * existing file at the path is overwritten.
     */
    private void write(String path, String body) throws Exception {
        File file = new File(standIn.data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Checks the condition every 20 ms for up to 10 s, idling the main looper before each check so
     * posted callbacks run. After the deadline, a last check fails with the message, and a
     * condition that throws ends the wait with that exception.
     */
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
