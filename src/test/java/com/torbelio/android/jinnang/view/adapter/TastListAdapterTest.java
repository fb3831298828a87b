package com.torbelio.android.jinnang.view.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.connection.ConnListenService;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.downloadutils.DownloadManager;
import com.torbelio.android.jinnang.util.listControl.JnClickHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The download list's rows: a long press deletes the guide of its row. */
@RunWith(RobolectricTestRunner.class)
public class TastListAdapterTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void deletingAWaitingGuideKeepsTheOtherGuideDownloading() {
        // the download manager's connection service binds as on a device
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ConnListenService.class),
                Robolectric.setupService(ConnListenService.class).onBind(null));
        JinNang running = guide("1", "kyoto"), waiting = guide("2", "osaka");
        JnClickHandler.handleUnDownload(running); // a tap on each guide's download button, as the guide lists do
        JnClickHandler.handleUnDownload(waiting);
        DownloadManager download = Gl.getTaskMgr().getTask();
        // the download list's rows in a list view, as TaskListController sets them
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(screen);
        screen.setContentView(list);
        list.setAdapter(new TastListAdapter(screen, list));
        ShadowLooper.idleMainLooper();

        View row = (View) Screens.textView(list, "osaka").getParent();
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, DataMgr.getInstance().getTaskJns().size());
        assertSame(download, Gl.getTaskMgr().getTask());
        assertTrue(Gl.getTaskMgr().isDownloading());
    }

    private static JinNang guide(String id, String name) {
        JinNang jn = new JinNang();
        jn.setValue(JinNang.TJnAttrs.EId, id);
        jn.setValue(JinNang.TJnAttrs.EName, name);
        jn.setValue(JinNang.TJnAttrs.EEnName, name);
        jn.setValue(JinNang.TJnAttrs.EUpdateTime, "1371717253");
        jn.setValue(JinNang.TJnAttrs.EMobileFileSize, "1572864");
        // nothing answers on this port, so the download ends at its first request and never completes
        jn.setValue(JinNang.TJnAttrs.EZipDownloadUrl, "http://127.0.0.1:9/" + name + ".zip");
        return jn;
    }
}
