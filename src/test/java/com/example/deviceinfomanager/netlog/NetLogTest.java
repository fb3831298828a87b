/*
 * Drives the network log end to end under Robolectric. Entries are handed to NetLogUtil.recoder as
 * JSON, the test waits until they are in the Realm store, and then reads them back through the day
 * list, the request list and the detail tabs. A before-step opens the store and empties it, so
 * every test starts with no entries. The trimming test fills a day directly and checks what
 * checkAndEllipsize keeps. A last test reads the device facts list.
 */
package com.example.deviceinfomanager.netlog;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.example.deviceinfomanager.R;
import com.example.deviceinfomanager.deviceinfo.DeviceManager;
import com.example.deviceinfomanager.deviceinfo.InfoBean;
import com.example.deviceinfomanager.netlog.database.NetDBLog;
import com.example.deviceinfomanager.netlog.database.OverView;
import com.example.deviceinfomanager.netlog.logengine.NetLogUtil;
import com.example.deviceinfomanager.netlog.ui.activity.NetControllerActivity;
import com.example.deviceinfomanager.netlog.ui.activity.NetRecordTabActivity;
import com.example.deviceinfomanager.netlog.ui.bean.NetOverViewInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetLogTest {

    /**
     * Builds the day key as year-month-day with no zero padding. Calendar months start at 0, hence
     * the +1, so day 5 of month 3 reads as year-3-5. The day row is expected to show this same
     * form.
     */
    private static String today() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    /** A request entry as the connection wrapper writes it once the response has come. */
    private static JSONObject request(String trackId, String method, String url, long start) {
        // The overview carries the timing, status code and size fields; connectFinishTime is fixed
        // 30 ms after start.
        JSONObject overView = new JSONObject();
        overView.put("url", url);
        overView.put("method", method);
        overView.put("requestStartTime", start);
        overView.put("connectFinishTime", start + 30);
        overView.put("statusCode", 200);
        overView.put("transmission", 20L);
        JSONObject header = new JSONObject();
        header.put("Accept", "application/json");
        JSONObject params = new JSONObject();
        // Stored URL-encoded; the detail tab is expected to show it decoded as a b.
        params.put("q", "a%20b");
        JSONObject requestJSON = new JSONObject();
        requestJSON.put("header", header);
        requestJSON.put("params", params);
        JSONObject responseJSON = new JSONObject();
        responseJSON.put("header", new JSONObject());
        JSONObject json = new JSONObject();
        // track_id is the key that pairs this entry with its completion entry from answer.
        json.put("track_id", trackId);
        json.put("netOverView", overView);
        json.put("request", requestJSON);
        json.put("response", responseJSON);
        return json;
    }

    /** The completion entry the response stream writes when its body is read. */
    private static JSONObject answer(String trackId, String body) {
        JSONObject json = new JSONObject();
        json.put("track_id", trackId);
        // data_size is the body length in chars. For the body {"status":0} used in the first test
        // that is 12, which the request list shows as 12 B.
        json.put("data_size", (long) body.length());
        json.put("readFinishTime", System.currentTimeMillis());
        json.put("append", true);
        json.put("data", body);
        json.put("dataCode", "0");
        // info becomes the middle part of the detail status line, 200 / OK / Complete.
        json.put("info", "OK");
        json.put("error_description", "");
        return json;
    }

    /**
     * Polls the store up to 100 times, 50 ms apart, about 5 s in all, because recoder may store
     * entries after it returns. It returns only once at least count entries exist for the date and
     * the completedTrackId entry has status Complete, so its answer has been taken in as well.
     */
    private static List<NetDBLog> waitForLogs(String date, int count, String completedTrackId) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            List<NetDBLog> logs = NetLogUtil.getNetLogList(date);
            if (logs != null && logs.size() >= count) {
                for (NetDBLog log : logs) {
                    if (log.getTrack_id().equals(completedTrackId) && "Complete".equals(log.getNetOverview().getStatus())) {
                        return logs;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the recorder did not store the entries");
    }

    /**
     * Asks the adapter for a fresh row with no recycled view; the test relies on that row's own
     * click listener when it calls performClick.
     */
    private static View row(ListView listView, int position) {
        ListAdapter adapter = listView.getAdapter();
        return adapter.getView(position, null, listView);
    }

    @Before
    public void emptyLog() {
        // init runs before getRealmInstance is used; deleting everything in one transaction keeps
        // tests from seeing each other's entries.
        NetLogUtil.init(RuntimeEnvironment.getApplication());
        NetLogUtil.getRealmInstance().executeTransaction(realm -> realm.deleteAll());
    }

    @Test
    public void recordedRequestsShowInOverviewAndRequestLists() throws Exception {
        String first = UUID.randomUUID().toString();
        String second = UUID.randomUUID().toString();
        long now = System.currentTimeMillis();
        // The later request is handed over first; the list orders by start time.
        NetLogUtil.recoder(request(second, "POST", "http://localhost/v1/second", now + 1000));
        // Only the first request gets an answer, so only it reaches Complete.
        NetLogUtil.recoder(request(first, "GET", "http://localhost/v1/first", now));
        NetLogUtil.recoder(answer(first, "{\"status\":0}"));
        String date = today();
        waitForLogs(date, 2, first);

        ActivityController<NetControllerActivity> controller = Robolectric.buildActivity(NetControllerActivity.class).setup();
        NetControllerActivity activity = controller.get();
        // The list is taken as the first child of the content view rather than by id.
        ListView listView = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Both requests fall on today, so the first screen shows a single day row.
        assertEquals(1, listView.getAdapter().getCount());
        View day = row(listView, 0);
        assertEquals(date, ((TextView) day.findViewById(R.id.tvDate)).getText().toString());
        assertEquals("2条", ((TextView) day.findViewById(R.id.tvNumber)).getText().toString());

        // After the click the same ListView lists that day's two requests.
        day.performClick();
        assertEquals(2, listView.getAdapter().getCount());
        // Row 0 is the GET even though it was recorded second, because its start time is 1000 ms
        // earlier.
        View firstRow = row(listView, 0);
        assertEquals("GET /v1/first", ((TextView) firstRow.findViewById(R.id.path)).getText().toString());
        assertEquals("localhost", ((TextView) firstRow.findViewById(R.id.host)).getText().toString());
        assertEquals("50ms", ((TextView) firstRow.findViewById(R.id.duration)).getText().toString());
        // 12 B is the answer's data_size of 12 chars.
        assertEquals("12 B", ((TextView) firstRow.findViewById(R.id.size)).getText().toString());
        assertEquals("POST /v1/second", ((TextView) row(listView, 1).findViewById(R.id.path)).getText().toString());

        // Robolectric records the started intent instead of launching it, so the tab activity is
        // built from that intent by hand.
        firstRow.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetRecordTabActivity.class.getName(), detail.getComponent().getClassName());
        NetRecordTabActivity tabs = Robolectric.buildActivity(NetRecordTabActivity.class, detail).setup().get();
        ListView overView = (ListView) tabs.findViewById(R.id.listview);
        // Item 2 of the overview tab is the status line, joining statusCode, the answer's info and
        // the stored status.
        NetOverViewInfo status = (NetOverViewInfo) overView.getAdapter().getItem(2);
        assertEquals("200 / OK / Complete", status.getValue());
        TextView url = (TextView) tabs.findViewById(R.id.tvUrl);
        assertEquals("http://localhost/v1/first", url.getText().toString());
        LinearLayout params = (LinearLayout) tabs.findViewById(R.id.llRequestParams);
        assertEquals("a b", ((TextView) params.getChildAt(0).findViewById(R.id.tvValue)).getText().toString());
    }

    @Test
    public void fullDayDropsItsOldestHalf() {
        final String date = today();
        Realm realm = NetLogUtil.getRealmInstance();
        // Writes MAX_SIZE entries for today straight into Realm with indices 1 to MAX_SIZE, each
        // with its own overview, bypassing recoder and its wait.
        realm.executeTransaction(r -> {
            for (int i = 1; i <= NetLogUtil.MAX_SIZE; i++) {
                NetDBLog log = new NetDBLog();
                log.setTrack_id("t" + i);
                log.setDate(date);
                log.setIndex(i);
                OverView overView = new OverView();
                overView.setDate(date);
                overView.setIndex(i);
                log.setNetOverview(overView);
                r.copyToRealm(log);
            }
        });
        NetLogUtil.checkAndEllipsize();
        // Indices 1 to 101 go, with their overviews.
        RealmResults<NetDBLog> left = realm.where(NetDBLog.class).equalTo("date", date).findAllSorted("index");
        // With 99 left starting at index 102, 101 were removed, so these numbers hold only for a
        // MAX_SIZE of 200.
        assertEquals(99, left.size());
        assertEquals(102, left.get(0).getIndex());
        // The overview count shows that the removed entries' overviews were deleted along with
        // them.
        assertEquals(99, realm.where(OverView.class).count());
        // All entries share one date, so the day list has one group.
        assertEquals(1, NetLogUtil.getNetLogOverViewList().size());
    }

    @Test
    public void deviceFactsAreListed() {
        List<InfoBean> facts = DeviceManager.getInfo(RuntimeEnvironment.getApplication());
        assertNotNull(facts);
        assertEquals("设备", facts.get(0).getmKey());
        // The first fact's value is the manufacturer and the model joined by a space.
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, facts.get(0).getmValue());
        // Inserting at 0 succeeds only because getInfo returns a modifiable list.
        facts.add(0, new InfoBean("UUID", "x"));
        assertEquals("UUID", facts.get(0).getmKey());
    }
}
