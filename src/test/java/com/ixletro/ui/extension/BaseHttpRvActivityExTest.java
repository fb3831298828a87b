/*
 * Drives a paged list screen end to end against a local backend that serves JSON files from a
 * temporary folder. Each test writes its page files, starts CityListActivity and then polls until
 * the loads, which finish asynchronously, have reached the screen. setUp points JoyHttp at the
 * backend before any activity is built, and tearDown undoes that so tests never share a backend.
 * The activity asks for the first page itself, later pages arrive through load-more, and a swipe
 * refresh starts again from page 1.
 */
package com.ixletro.ui.extension;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseHttpRvActivityExTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Root of the files the backend serves: the request path list/cities/page1 is answered from
     * list/cities/page1.json below it.
     */
    private File mData;

    @Before
    public void setUp() throws Exception {
        mData = tmp.newFolder("data");
        // The address returned by start is published under JoyHttp.BACKEND_PROPERTY before
        // initialize runs, so it is already in place when the client is set up.
        System.setProperty(JoyHttp.BACKEND_PROPERTY, BackendStandIn.start(mData, 0));
        JoyHttp.initialize(RuntimeEnvironment.getApplication(), false);
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
    }

    @Test
    public void theFirstPageShowsItsRowsAndTheNextPageIsAppended() throws Exception {
        // Page 1 holds two rows and page 2 holds one, so the three rows awaited below appear only
        // once both pages have been loaded and appended.
        write("list/cities/page1.json", "{\"status\":1,\"info\":\"\",\"data\":[{\"name\":\"Kyoto\"},{\"name\":\"Lyon\"}]}");
        write("list/cities/page2.json", "{\"status\":1,\"info\":\"\",\"data\":[{\"name\":\"Oslo\"}]}");
        CityListActivity activity = start();

        await(() -> activity.getAdapter().getRealItemCount() == 3);
        RecyclerView rv = activity.getRecyclerView();
        assertEquals("Kyoto", ((TextView) rv.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals(View.VISIBLE, activity.getContentView().getVisibility());
        assertEquals(View.GONE, activity.tipView().getVisibility());
        assertEquals(2, activity.getPageIndex());
    }

    @Test
    public void aRefreshAfterTheLastPageLoadsLaterPagesAgain() throws Exception {
        write("list/cities/page1.json", "{\"status\":1,\"info\":\"\",\"data\":[{\"name\":\"Kyoto\"},{\"name\":\"Lyon\"}]}");
        write("list/cities/page2.json", "{\"status\":1,\"info\":\"\",\"data\":[]}");
        CityListActivity activity = start();
        // The empty second page leaves the index at 2 and turns load-more off, so no third page is
        // requested.
        await(() -> activity.getPageIndex() == 2 && !activity.isLoadMoreEnable());

        // A city is added on the server's second page, and the user pulls the list to refresh.
        write("list/cities/page2.json", "{\"status\":1,\"info\":\"\",\"data\":[{\"name\":\"Oslo\"}]}");
        // The refresh starts again from page 1 with load-more on, so page 2 is fetched anew and
        // now adds Oslo: 2 + 1 = 3 rows.
        activity.launchSwipeRefresh();
        await(() -> activity.getAdapter().getRealItemCount() == 3);
    }

    @Test
    public void anErrorAnswerShowsTheFailureTip() {
        // No page file is written, so the first-page request gets no rows and the screen must end
        // with the tip shown, the loading view gone and the content invisible.
        CityListActivity activity = start();

        await(() -> activity.tipView().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.loadingView().getVisibility());
        assertEquals(View.INVISIBLE, activity.getContentView().getVisibility());
        assertEquals(0, activity.getAdapter().getRealItemCount());
    }

    private CityListActivity start() {
        ActivityController<CityListActivity> controller = Robolectric.buildActivity(CityListActivity.class).setup();
        return controller.get();
    }

    private void write(String path, String content) throws Exception {
        File file = new File(mData, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Polls for up to 10 seconds. Each round runs the main looper's queued tasks, where loaded
     * pages are delivered, checks the condition and then sleeps 20 ms. assertTrue checks once more
     * after the deadline, and its AssertionError passes the catch unwrapped because it is an
     * Error. Exceptions thrown by the condition are wrapped in AssertionError.
     */
    private static void await(java.util.concurrent.Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
            assertTrue("not reached in 10 s", condition.call());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A list screen as the app writes them: a page request and an adapter set in initContentView. */
    public static class CityListActivity extends BaseHttpRvActivityEx<java.util.List<City>> {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            launchRefreshOnly();
        }

        @Override
        protected void initContentView() {
            // super runs first so the base class's views exist before the adapter is set on them.
            super.initContentView();
            setAdapter(new BaseRvAdapter<City, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                @Override
                protected void convert(BaseViewHolder helper, City item) {
                    helper.setText(android.R.id.text1, item.getName());
                }
            });
        }

        View tipView() {
            return mTipView;
        }

        View loadingView() {
            return mLoadingView;
        }

        @Override
        protected ObjectRequest<java.util.List<City>> getRequest(int pageIndex, int pageLimit) {
            // The page index becomes the last path segment, so page 1 is read from
            // list/cities/page1.json, and each entry of its data array becomes a City.
            return QyerReqFactory.newGet("https://api.example.travel/list/cities/page" + pageIndex, City.class);
        }
    }

    /**
     * Row model filled from the name key of each data entry.
     */
    public static class City {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
