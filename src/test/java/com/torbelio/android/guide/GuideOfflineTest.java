/*
 * Exercises GuideManager's download, storage and history behaviour under Robolectric. Zip files
 * are served by a small HTTP server on a free local port, and its address is set as
 * JoyHttp.BACKEND_PROPERTY. Tests write a zip into the data folder, start a download for a JnInfo
 * built by guide, and call waitFor, which idles the main looper until the Listener reports a
 * completed, cancelled or failed download. GuideManager is a shared instance, so tearDown releases
 * it and stops the host, giving the next test a fresh manager and server.
 */
package com.torbelio.android.guide;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixletro.http.JoyHttp;
import com.torbelio.android.guide.bean.online.PageInfo;
import com.torbelio.android.guide.offline.GuideJnDownloadDBHelper;
import com.torbelio.android.guide.offline.GuideJnDownloader;
import com.torbelio.android.guide.offline.GuideJnRecorder;
import com.torbelio.android.guide.offline.GuideManager;
import com.torbelio.android.guide.offline.JnDownloadInfo;
import com.torbelio.android.guide.offline.JnInfo;
import com.torbelio.android.guide.util.GuideStorageUtil;
import com.torbelio.android.guide.util.IOUtil;
import com.torbelio.android.guide.view.GuideJnActionView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Downloading a guide into storage, reading it back offline, and the
 * download and storage rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuideOfflineTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private File data;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        data = tmp.newFolder("data");
        System.setProperty(JoyHttp.BACKEND_PROPERTY, startFileHost(data));
    }

    @After
    public void tearDown() {
        GuideManager.releaseInstance();
        sFileHost.stop(0);
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
    }

    @Test
    public void downloadedGuidePagesReadOfflineFromStorage() throws Exception {
        writeZip("guide/tokyo.zip", "page1.html", "<h1>浅草</h1>");
        Listener listener = new Listener();

        // The overload that takes a listener starts the download; waitFor then allows about 10 s,
        // that is 500 rounds of 20 ms.
        assertTrue(GuideManager.getInstance(app).startDownloadByJnInfo(guide(12, "tokyo"), listener));
        waitFor(listener);

        assertTrue(listener.completed);
        JnDownloadInfo info = GuideManager.getInstance(app).getJnDownloadInfoById(12);
        assertTrue(info.isDownloaded());
        assertEquals(1, GuideManager.getInstance(app).getJnDownloadedLocalList().size());

        // a new start of the app finds the guide in storage and reads its pages without the server
        GuideManager.releaseInstance();
        // With the host stopped, any request now fails, so everything read after this point must
        // come from storage.
        sFileHost.stop(0);
        final boolean[] initialized = {false};
        GuideManager.getInstance(app).asyncInit(new GuideManager.JnInitListener() {
            @Override
            public void onJnInitPre() {
            }

            @Override
            public void onJnInitFailed() {
            }

            @Override
            public void onJnInitSuccess(GuideManager guideManager) {
                initialized[0] = true;
            }
        });
        // Allows up to 250 rounds of 20 ms, about 5 s, for asyncInit to read the stored records
        // and report success.
        for (int i = 0; i < 250 && !initialized[0]; i++) {
            idle();
        }
        assertTrue(initialized[0]);
        JnDownloadInfo stored = GuideManager.getInstance(app).getJnDownloadInfoById(12);
        assertNotNull(stored);
        assertTrue(stored.isDownloaded());
        // The stored zip is opened directly, and its page1.html entry is read in 256-byte chunks
        // and compared with the text that writeZip put in.
        try (ZipFile zip = new ZipFile(GuideStorageUtil.getGuideJnZipFile(stored.getNameEn()))) {
            InputStream in = zip.getInputStream(zip.getEntry("page1.html"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            assertEquals("<h1>浅草</h1>", new String(out.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void cancelledDownloadLeavesNothingBehind() throws Exception {
        writeZip("guide/kyoto.zip", "page1.html", "<h1>祇園</h1>");
        Listener listener = new Listener();
        GuideManager manager = GuideManager.getInstance(app);

        assertTrue(manager.startDownloadByJnInfo(guide(13, "kyoto"), listener));
        // The overload without a listener must return false while guide 13 is still downloading.
        assertFalse("a running download is not started twice", manager.startDownloadByJnInfo(guide(13, "kyoto")));
        // Cancels straight after the start; the listener must then report onCancelled rather than
        // completion.
        manager.cancelDownload(13);
        waitFor(listener);

        assertTrue(listener.cancelled);
        assertNull(manager.getJnDownloadInfoById(13));
        assertTrue(manager.getJnDownloadLocalList().isEmpty());
        // Neither the partial kyoto.temp file nor the final zip may remain in the zip folder.
        assertFalse(new File(GuideStorageUtil.getGuideJnZipDir(), "kyoto.temp").exists());
        assertFalse(GuideStorageUtil.getGuideJnZipFile("kyoto").exists());
    }

    @Test
    public void anUpgradeAddsEveryMissingColumnWhenOneIsThereAlready() {
        // Builds an older database by hand: version 6100, with a jn_download_info table that has
        // only three of its columns.
        SQLiteDatabase old = app.openOrCreateDatabase("qyer_download.db", 0, null);
        old.execSQL("CREATE TABLE jn_download_info(_id INTEGER PRIMARY KEY AUTOINCREMENT, jn_id TEXT, jn_category_id TEXT)");
        old.setVersion(6100);
        old.close();

        // Opening the database through the helper runs its upgrade from 6100, which must add the
        // missing columns even though jn_id and jn_category_id are already there.
        GuideJnDownloadDBHelper helper = new GuideJnDownloadDBHelper(app);
        List<String> columns = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("PRAGMA table_info(jn_download_info)", null)) {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            helper.close();
        }
        // The column list is used as the failure message, so a failure shows which columns the
        // upgrade left.
        assertTrue(columns.toString(), columns.contains("jn_local_file_download_count"));
    }

    @Test
    public void aGuideTheHostLacksIsNotRecordedAsDownloaded() throws Exception {
        // No osaka zip is written, so the host answers 404; the download must then neither
        // complete nor leave a zip behind.
        Listener listener = new Listener();

        assertTrue(GuideManager.getInstance(app).startDownloadByJnInfo(guide(14, "osaka"), listener));
        waitFor(listener);

        assertFalse(listener.completed);
        assertFalse(GuideStorageUtil.getGuideJnZipFile("osaka").exists());
    }

    @Test
    public void anUnreadableHistoryIsReplacedByTheNextPage() throws Exception {
        GuideManager manager = GuideManager.getInstance(app);
        // A history file that is not valid JSON must not stop the next save; the saved page
        // replaces the unreadable content.
        IOUtil.writeObj("not json", manager.getAppHistoryDir(), "history.txt");

        manager.saveJnLocalHistoryList(page(3, "第三页"));

        assertEquals("第三页", manager.getJnLocalHistoryList().get(0).getName());
    }

    @Test
    public void theGuideButtonDownloadsOnATapAndCancelsOnTheNext() throws Exception {
        writeZip("guide/nara.zip", "page1.html", "<h1>東大寺</h1>");
        GuideManager manager = GuideManager.getInstance(app);
        GuideJnActionView button = new GuideJnActionView(app);
        // The button takes its state from the guide; the first tap starts a download, and the
        // second tap, while that download runs, cancels it.
        button.invalidateJnState(guide(15, "nara"));

        button.performClick();
        assertTrue(manager.getJnDownloadInfoById(15).isDownloading());

        button.performClick();
        // Allows up to 500 rounds of 20 ms for the cancel to remove the download record.
        for (int i = 0; i < 500 && manager.getJnDownloadInfoById(15) != null; i++) {
            idle();
        }
        assertNull("the download was cancelled", manager.getJnDownloadInfoById(15));
    }

    @Test
    public void recordsHistoryAndStorageRules() throws Exception {
        // a record written by an older version lacks keys: they read as empty or 0
        File recordDir = tmp.newFolder("records");
        Properties old = new Properties();
        old.setProperty("jnId", "7");
        old.setProperty("nameEn", "paris");
        // A length that is not a number is expected to read as 0, as the assertion on
        // getDownloadFileLength shows.
        old.setProperty("downloadFileLength", "x");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(recordDir, "paris.dli"))) {
            old.store(out, null);
        }
        // GuideJnRecorder reads every file with the .dli suffix in recordDir as one
        // JnDownloadInfo, so the single file gives a single record.
        List<JnDownloadInfo> records = new GuideJnRecorder(recordDir, ".dli").getJnDownloadInfoAll();
        assertEquals(1, records.size());
        assertEquals(7, records.get(0).getJnId());
        assertEquals(0L, records.get(0).getDownloadFileLength());
        assertEquals("", records.get(0).getNameCn());

        // the reading history keeps the last page only
        GuideManager manager = GuideManager.getInstance(app);
        manager.saveJnLocalHistoryList(page(1, "第一页"));
        manager.saveJnLocalHistoryList(page(2, "第二页"));
        List<PageInfo> history = manager.getJnLocalHistoryList();
        assertEquals(1, history.size());
        assertEquals("第二页", history.get(0).getName());
        // Removing the only stored page leaves the history empty.
        manager.removeJnLocalHistory(page(2, "第二页"));
        assertTrue(manager.getJnLocalHistoryList().isEmpty());

        // deleting with an empty id never touches the unpacked pages of other guides
        File pages = GuideStorageUtil.getGuideJnHtmlFileDir("tokyo");
        pages.mkdirs();
        Files.write(new File(pages, "page1.html").toPath(), new byte[]{1});
        GuideStorageUtil.deleteGuideJnHtmlFileDir("");
        assertTrue(new File(pages, "page1.html").exists());
        // Called with the real name, the same method does remove tokyo's pages.
        GuideStorageUtil.deleteGuideJnHtmlFileDir("tokyo");
        assertFalse(new File(pages, "page1.html").exists());
    }

    /**
     * Shared by startFileHost and tearDown; each test's setUp starts a new host and stores it
     * here.
     */
    private static HttpServer sFileHost;

    /**
     * The download host: the files of the data folder, with their length on HEAD (which the
     * downloader asks first; the backend stand-in answers HEAD with no length).
     */
    private static String startFileHost(final File root) throws Exception {
        // Port 0 lets the system pick a free port; the chosen port is read back from getAddress to
        // build the returned URL.
        sFileHost = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        sFileHost.createContext("/", exchange -> {
            // The request path, such as /guide/tokyo.zip, is looked up under the data folder,
            // which is where writeZip puts each guide's zip.
            File file = new File(root, exchange.getRequestURI().getPath());
            if (!file.isFile()) {
                // A missing file gets 404 with no body (-1 as the length); the osaka test relies
                // on this answer.
                exchange.sendResponseHeaders(404, -1);
            } else if ("HEAD".equals(exchange.getRequestMethod())) {
                // HEAD gets the file's length in Content-Length but no body, because -1 is passed
                // as the response length.
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(file.length()));
                exchange.sendResponseHeaders(200, -1);
            } else {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            // Closing the exchange ends the response in every branch.
            exchange.close();
        });
        sFileHost.start();
        return "http://127.0.0.1:" + sFileHost.getAddress().getPort();
    }

    /**
     * Builds the minimal JnInfo a download needs: the id, the English name used for file names, a
     * fixed update time, a file count of 3, and a zip URL whose path ends in /guide/<name>.zip.
     */
    private static JnInfo guide(int id, String nameEn) {
        JnInfo info = new JnInfo();
        info.setJnId(id);
        info.setNameEn(nameEn);
        info.setNameCn(nameEn);
        info.setUpdateTime(1500000000000L);
        info.setDownloadFileCount("3");
        info.setDownloadFileUrl("https://static.guide.example/guide/" + nameEn + ".zip");
        return info;
    }

    private static PageInfo page(int jnId, String name) {
        PageInfo page = new PageInfo();
        page.setJn_id(jnId);
        page.setName(name);
        return page;
    }

    /**
     * Writes a zip holding a single entry with the UTF-8 content, creating the parent folders
     * first.
     */
    private void writeZip(String path, String entry, String content) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new java.io.FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(content.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
    }

    /**
     * Waits up to 500 rounds of 20 ms for a final listener callback, then fails the test if none
     * came.
     */
    private static void waitFor(Listener listener) {
        for (int i = 0; i < 500 && !listener.done; i++) {
            idle();
        }
        assertTrue("download gave no result in 10 s", listener.done);
    }

    /**
     * One waiting round: run whatever is queued on the main looper, then sleep 20 ms so download
     * threads can make progress.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Records which final callback arrived; onPre, onStart and onProgressUpdate are ignored.
     */
    private static class Listener implements GuideJnDownloader.JnDownloadListener {
        /**
         * Only done is volatile because the test thread polls it; completed and cancelled are read
         * only after done has been seen.
         */
        volatile boolean done;
        boolean completed;
        boolean cancelled;
        /**
         * Stays -1 until onError stores the reported state.
         */
        int errorState = -1;

        @Override
        public void onPre(JnDownloadInfo downloadInfo, int downloadingProgress, boolean downloadingWait) {
        }

        @Override
        public void onStart(JnDownloadInfo downloadInfo, int downloadingProgress) {
        }

        @Override
        public void onProgressUpdate(JnDownloadInfo downloadInfo, int downloadingProgress) {
        }

        @Override
        public void onCompleted(JnDownloadInfo downloadInfo) {
            completed = true;
            done = true;
        }

        @Override
        public void onCancelled(JnDownloadInfo downloadInfo) {
            cancelled = true;
            done = true;
        }

        @Override
        public void onError(JnDownloadInfo downloadInfo, int errorState) {
            this.errorState = errorState;
            done = true;
        }
    }
}
