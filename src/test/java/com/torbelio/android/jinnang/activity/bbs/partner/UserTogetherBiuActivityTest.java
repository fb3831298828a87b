package com.torbelio.android.jinnang.activity.bbs.partner;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ixletro.http.JoyHttp;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.activity.editmedia.together.BiuTogetherEditActivity;
import com.torbelio.android.jinnang.utils.QaQyerIntent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static com.torbelio.android.jinnang.activity.Screens.open;
import static com.torbelio.android.jinnang.activity.Screens.tap;
import static com.torbelio.android.jinnang.activity.Screens.textView;
import static com.torbelio.android.jinnang.activity.Screens.texts;
import static com.torbelio.android.jinnang.activity.Screens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的结伴: the + in the title bar opens the together editor. */
@RunWith(RobolectricTestRunner.class)
public class UserTogetherBiuActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Before
    public void setUp() throws Exception {
        Screens.signIn();
    }

    @After
    public void tearDown() {
        JoyHttp.getLauncher().getCache().clear();
    }

    @Test
    public void thePlusOfMyTogetherOpensTheTogetherEditor() throws Exception {
        write(standIn.data, "qyer/fugc/post/getuserfeed.json", "[" + together(1, "Hiking in Yunnan") + "," + together(2, "Tibet by train") + "]");
        // The link goes through QaQyerIntent. open returns the screen that was started, which must
        // be a UserTogetherBiuActivity for the assignment to hold.
        UserTogetherBiuActivity mine = open(host -> QaQyerIntent.startQyerActivity(host, "qyer://user/together"));
        await("my two togethers", () -> texts(mine.getWindow().getDecorView()).containsAll(
                Arrays.asList("Hiking in Yunnan", "Tibet by train")));

        // the title bar's right views: the + stands before the (hidden) 更多
        View plus = ((ViewGroup) mine.getTitleMoreView().getParent()).getChildAt(0);
        // The intent is read from the application's shadow, which records starts made from any
        // context, not only from this activity.
        tap(plus);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no screen was started", next != null);
        // Only the component class is checked; the intent's extras are not.
        assertEquals(BiuTogetherEditActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theSuperExposureDialogShowsItsButtonWhoseTapPostsTheExposure() throws Exception {
        write(standIn.data, "qyer/fugc/post/getuserfeed.json", "[" + together(1, "Hiking in Yunnan") + "]");
        write(standIn.data, "qyer/fugc/post/togetherexpose.json", "\"\"");
        UserTogetherBiuActivity mine = open(host -> QaQyerIntent.startQyerActivity(host, "qyer://user/together"));
        // isShown needs the view and all its ancestors to be visible, so this also waits for the
        // loaded row that holds the icon.
        await("the 超级曝光 row", () -> mine.findViewById(R.id.ivSuperExposure).isShown());

        tap(mine.findViewById(R.id.ivSuperExposure));
        // The latest dialog is taken right after the tap, so the tap must show the dialog before
        // it returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(textView(dialog.getWindow().getDecorView(), "超级曝光"));
        // String.valueOf turns a null toast text, before any toast has shown, into "null", so the
        // check fails cleanly instead of throwing.
        await("the exposure posted", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("超级曝光成功"));
    }

    /**
     * Builds one feed entry with the given id, sent as a string, and the title, used as both title
     * and content; is_together and the together_info status fields are fixed for every entry.
     */
    private static String together(int id, String title) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"content\":\"" + title + "\",\"username\":\"amy\",\"cover\":\"\","
                + "\"is_together\":1,\"together_info\":{\"status\":1,\"up_status\":0}}";
    }
}
