/*
 * Checks the census event pipeline under Robolectric. CensusEvent.onEvent appends each bundle as
 * one JSON line to a file in the app's cache folder named by the user id. QyerCensus.sendEvent
 * posts the stored files to the collector that BackendStandIn serves. The first test reads those
 * files back. The second points JoyHttp at the local server through a system property, and shows
 * that a file survives an unusable answer and is removed once the collector reports success.
 */
package com.torbelio.census;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.ixletro.http.JoyHttp;
import com.torbelio.census.store.EventStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QyerCensusTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @After
    public void tearDown() {
        // Also runs after the first test, which starts no server; stop() does nothing when none is
        // running.
        BackendStandIn.stop();
        // Clearing the property keeps a stopped server's URL from reaching the next test run in
        // the same JVM.
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
    }

    /**
     * Each line of a store file is one event's JSON, so the line count is the event count.
     */
    private static List<String> lines(File file) throws Exception {
        return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
    }

    @Test
    public void eventsAreStoredPerUserAndKind() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bundle view = new Bundle();
        view.putString("p", "city");
        view.putString("r", "home");
        view.putDouble("lat", 31.2);
        // The user id "7" becomes the file name, so this bundle goes to cache/7.
        CensusEvent.onEvent(context, view, "7");

        Bundle click = new Bundle();
        click.putString("p", "button");
        click.putString("v", "ok");
        // Same user, but this bundle lands in cache/e7, the user-event file, as the reads below
        // show.
        CensusEvent.onEvent(context, click, "7");

        List<String> viewLines = lines(new File(context.getCacheDir(), "7"));
        assertEquals(1, viewLines.size());
        JSONObject json = new JSONObject(viewLines.get(0));
        assertEquals("city", json.getString("p"));
        assertEquals("home", json.getString("r"));
        // The number keeps its type: lat comes back as a double and is compared with a small
        // tolerance.
        assertEquals(31.2, json.getDouble("lat"), 0.0001);

        List<String> userLines = lines(new File(context.getCacheDir(), "e7"));
        assertEquals(1, userLines.size());
        JSONObject user = new JSONObject(userLines.get(0));
        assertEquals("ok", user.getString("v"));
        // the last known position is reused by an event without one
        assertEquals(31.2, user.getDouble("lat"), 0.0001);

        // EventStore lists the two kinds of file apart: the plain file in getFileList, the
        // e-prefixed one in getUserEventFileList.
        assertTrue(EventStore.getFileList(context).contains(new File(context.getCacheDir(), "7")));
        assertTrue(EventStore.getUserEventFileList(context).contains(new File(context.getCacheDir(), "e7")));
    }

    @Test
    public void storedEventsAreSentAndKeptUntilTheCollectorAccepts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Port 0 lets BackendStandIn take any free port; its returned base URL is set before the
        // event is stored and sent.
        System.setProperty(JoyHttp.BACKEND_PROPERTY, BackendStandIn.start(data.getRoot(), 0));
        Bundle view = new Bundle();
        view.putString("p", "city");
        CensusEvent.onEvent(context, view, "9");
        File file = new File(context.getCacheDir(), "9");
        assertTrue(file.exists());

        // the collector answers nothing usable: the events stay
        QyerCensus.sendEvent(context);
        // With an empty data folder, the local server answers every path with its error envelope
        // {"status":0,...}, so sendEvent keeps the file.
        assertTrue(file.exists());

        // the collector's path is /api/v0/: the stand-in reads api/v0/.json
        File api = new File(data.getRoot(), "api/v0");
        api.mkdirs();
        // find() lists api/v0, and ".json" less its extension is the empty name, which every query
        // contains, so this file is picked and served as written, not wrapped in an envelope.
        Files.write(new File(api, ".json").toPath(), "{\"successful\":true}".getBytes(StandardCharsets.UTF_8));
        QyerCensus.sendEvent(context);
        // Only the {"successful":true} answer lets sendEvent delete the stored file.
        assertFalse(file.exists());
    }
}
