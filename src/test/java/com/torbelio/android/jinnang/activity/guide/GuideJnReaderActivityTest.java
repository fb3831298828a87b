/*
 * Checks that a guide saved as a zip at the path QaStorageUtil derives from its English name gets
 * unpacked and opened in the reader. openReader writes the zip and calls
 * GuideJnReaderActivity.startActivity on a bare host activity. It then follows the started
 * intents: first to the cover screen, then, after a tap, to the reader, which it returns for the
 * tests to inspect. The start's outcome shows up only after later main-looper passes, so await
 * polls and idles the looper until it appears. The last test deletes the guide's html directory
 * and expects a broken-guide toast and no screen.
 */
package com.torbelio.android.jinnang.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.manager.guide.JnDownloadInfo;
import com.torbelio.android.jinnang.utils.QaStorageUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A downloaded guide opens from storage: its zip is unpacked, menu.json gives the reader its pages. */
@RunWith(RobolectricTestRunner.class)
public class GuideJnReaderActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    /**
     * A plain Activity built by Robolectric, so that its shadow records whatever intent
     * startActivity sends from it.
     */
    private Activity host;
    /**
     * The English name "tokyo" is the key for both the zip path and the html directory, so it must
     * match the name passed to QaStorageUtil in openReader and in the broken-guide test.
     */
    private JnDownloadInfo guide;

    @Before
    public void setUp() throws Exception {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        guide = new JnDownloadInfo();
        guide.setJnId(12);
        guide.setNameEn("tokyo");
        guide.setNameCn("东京");
    }

    @Test
    public void aDownloadedGuideOpensInTheReaderWithItsPages() throws Exception {
        GuideJnReaderActivity activity = openReader();
        View titleBar = activity.findViewById(R.id.llTitleBar);
        // The title comes from the first JsonRoot entry of menu.json and is trimmed before
        // comparing.
        assertEquals("Intro", ((TextView) titleBar.findViewById(R.id.tvTitle)).getText().toString().trim());
        // "1 / 2" is the first page out of the two entries menu.json lists, even though only
        // p1.html is packed.
        assertEquals("1 / 2", ((TextView) titleBar.findViewById(R.id.tvIndex)).getText().toString());
        assertEquals(View.VISIBLE, titleBar.findViewById(R.id.btnMap).getVisibility());
    }

    @Test
    public void theReadersFirstPageShowsUnderItsTitleBar() throws Exception {
        GuideJnReaderActivity activity = openReader();
        // The extra idle lets the pager create its first WebView page and load it before the page
        // is read.
        ShadowLooper.idleMainLooper();
        View titleBar = activity.findViewById(R.id.llTitleBar);
        ViewPager pages = activity.findViewById(R.id.vpReader);
        WebView page = (WebView) pages.getChildAt(0);
        // Only the end of the URL is checked, so the test does not depend on the directory the
        // page was unpacked to.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("1.html"));
        // Together with the next check, this confirms the pager got a real height and was placed
        // below the bar rather than under it.
        assertTrue("the pages have a height", pages.getHeight() > titleBar.getHeight());
        assertTrue("the page is under the title bar", pages.getTop() >= titleBar.getBottom());
    }

    /** Stores the guide's zip, opens it from its detail's start and taps the cover, as a user does. */
    private GuideJnReaderActivity openReader() throws Exception {
        File zip = new File(QaStorageUtil.getGuideJnZipPath("tokyo"));
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Pages come from the JsonRoot array in its order; each entry pairs a title with the
            // html file it shows.
            put(out, "menu.json", "{\"JsonRoot\":[{\"title\":\"Intro\",\"file\":\"p1.html\"},"
                    + "{\"title\":\"Food\",\"file\":\"p2.html\"}]}");
            put(out, "p1.html", "<p>intro</p>");
            put(out, "poi.json", "[{\"id\":\"1\"}]");
        }

        GuideJnReaderActivity.startActivity(host, guide, "c1", null, null);
        // The start completes asynchronously, so the test waits for the host's shadow to hold a
        // started intent before reading it.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent cover = shadowOf(host).getNextStartedActivity();
        // A stored guide goes first to the cover screen, not straight to the reader.
        assertEquals(GuideJnReaderCoverActivity.class.getName(), cover.getComponent().getClassName());
        assertFalse("the zip is removed once unpacked", zip.exists());
        assertTrue(new File(QaStorageUtil.getGuideJnHtmlFileDirPath("tokyo"), "p1.html").exists());

        GuideJnReaderCoverActivity coverActivity =
                Robolectric.buildActivity(GuideJnReaderCoverActivity.class, cover).setup().get();
        // Tapping the cover's root view is what sends the reader intent read next.
        coverActivity.findViewById(R.id.root).performClick();
        Intent reader = shadowOf(coverActivity).getNextStartedActivity();
        assertNotNull(reader);

        return Robolectric.buildActivity(GuideJnReaderActivity.class, reader).setup().get();
    }

    @Test
    public void aGuideWithNoFilesIsReportedBrokenAndNotOpened() throws Exception {
        // Removing the unpacked directory, with no zip written, leaves the guide with no files at
        // all.
        QaStorageUtil.deleteGuideJnHtmlFileDir("tokyo");

        GuideJnReaderActivity.startActivity(host, guide, "c1", null, null);
        // No screen starts in this case, so the test waits for the toast instead.
        await(() -> ShadowToast.getLatestToast() != null);

        assertEquals(host.getString(R.string.guide_jn_broken_tip), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when nothing was started, so this confirms the
        // reader was never opened.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    /**
     * Writes one entry as UTF-8; closeEntry must run before the next putNextEntry.
     */
    private static void put(ZipOutputStream out, String name, String text) throws Exception {
        out.putNextEntry(new ZipEntry(name));
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.closeEntry();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is 10 s of wall time; each pass idles the main looper, then sleeps 20 ms so
        // work off the main thread can move on.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // The condition is checked one last time after the deadline, so a late success still
        // passes and a failure carries this message.
        assertTrue("not reached in 10 s", condition.call());
    }
}
