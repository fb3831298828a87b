package com.torbelio.android.jinnang.activity.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.activity.bbs.partner.PartnerMainActivity;
import com.torbelio.android.jinnang.activity.common.PhotoAlbumPickActivity;
import com.torbelio.android.jinnang.bean.bbs.BBSForumInfor;
import com.torbelio.android.jinnang.bean.bbs.BBSForumPublishTypeInfor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static com.torbelio.android.jinnang.activity.Screens.open;
import static com.torbelio.android.jinnang.activity.Screens.tap;
import static com.torbelio.android.jinnang.activity.Screens.texts;
import static com.torbelio.android.jinnang.activity.Screens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The board: all boards, a tap on one opens its forum, the forum's article pager, the travel-partner board, a new thread's photos. */
@RunWith(RobolectricTestRunner.class)
public class BbsBoardScreensTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void aTapOnABoardsNameOpensItsForum() throws Exception {
        // One group of two boards with ids 11 and 12. The list's second row is therefore the board
        // whose id the forum intent must carry.
        write(standIn.data, "qyer/bbs/entry.json", "{\"counts\":{\"ask\":\"12\"},\"forum_list\":[{\"id\":\"5\",\"name\":\"亚洲\",\"group\":["
                + "{\"id\":11,\"name\":\"日本\",\"total_threads\":\"120\",\"description\":\"日本旅行\"},"
                + "{\"id\":12,\"name\":\"泰国\",\"total_threads\":\"80\",\"description\":\"泰国旅行\"}]}]}");
        Activity boards = Robolectric.buildActivity(BbsAllForumActivity.class).setup().get();
        ListView forums = boards.findViewById(R.id.lV_bbs_froum);
        await("two boards shown", () -> texts(forums).contains("日本") && texts(forums).contains("泰国"));

        // a tap on the name reaches the nearest clickable view around it
        View tapped = forums.getChildAt(1).findViewById(R.id.tv_forum_name);
        // Climbs the parents until it reaches a clickable view, the one a real tap on the name
        // would reach.
        while (!tapped.isClickable()) {
            tapped = (View) tapped.getParent();
        }
        tapped.performClick();
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        await("a screen started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent forum = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BbsForumActivity.class.getName(), forum.getComponent().getClassName());
        // The JSON id 12, a number, must arrive as the string extra "12".
        assertEquals("12", forum.getStringExtra("COMMUNITY_ID"));
    }

    @Test
    public void theForumsArticlePagerFillsTheScreenBelowItsHeader() throws Exception {
        write(standIn.data, "qyer/bbs/forum_info.json", "{\"id\":11,\"name\":\"日本\",\"total_threads\":120,\"description\":\"日本旅行\","
                + "\"types\":[{\"id\":1,\"name\":\"全部\"},{\"id\":2,\"name\":\"游记\"}]}");
        // Starts the forum from a host the same way another screen would. The answer's two types
        // are expected to give two pages.
        Activity forum = open(host -> BbsForumActivity.startAcitvityWithCommunity(host, "11"));
        ViewPager pager = forum.findViewById(R.id.vpContent);
        await("the article pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

        View content = forum.getWindow().getDecorView();
        // Measures exactly at 480×800 and lays out so the heights are real numbers. Over 400 means
        // the pager and the list each take more than half the 800 px height.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 800);
        assertTrue("pager " + pager.getHeight() + " px high", pager.getHeight() > 400);
        assertTrue(forum.findViewById(R.id.xlv).getHeight() > 400);
    }

    @Test
    public void thePartnerBoardShowsItsPartnerPostsAndItsPublishButton() throws Exception {
        // Page 1 holds two posts and a tip, and page 2 is empty, so a request for the next page
        // finds no posts.
        write(standIn.data, "app/api/fetch/partnerItems[page]=1.json", "{\"partnerItems\":["
                + "{\"id\":1,\"title\":\"十月去冰岛\",\"citys_str\":\"雷克雅未克\",\"username\":\"amy\",\"start_time\":1790000000,\"end_time\":1790600000},"
                + "{\"id\":2,\"title\":\"春节去清迈\",\"citys_str\":\"清迈\",\"username\":\"bob\",\"start_time\":1791000000,\"end_time\":1791600000}],"
                + "\"partnerTips\":[{\"url\":\"https://bbs.example/tip\",\"photo\":\"https://pic.example/tip.jpg\"}]}");
        write(standIn.data, "app/api/fetch/partnerItems[page]=2.json", "{\"partnerItems\":[]}");
        // Community "2" must start PartnerMainActivity, or the cast in open fails here.
        PartnerMainActivity partners = open(host -> BbsForumActivity.startAcitvityWithCommunity(host, "2"));
        await("two partner posts on screen", () -> texts(partners.getRecyclerView()).containsAll(Arrays.asList("十月去冰岛", "春节去清迈")));

        View publish = null;
        // Keeps the last FloatingActionButton among the coordinator layout's direct children; null
        // if there is none.
        for (int i = 0; i < partners.getCoordinatorLayout().getChildCount(); i++) {
            if (partners.getCoordinatorLayout().getChildAt(i) instanceof FloatingActionButton) {
                publish = partners.getCoordinatorLayout().getChildAt(i);
            }
        }
        assertTrue("no publish button", publish != null && publish.isShown());
    }

    @Test
    public void aNewThreadOpensShowingItsTitleLimitAndItsAddPhotoButtonOpensTheAlbum() throws Exception {
        // The forum and type beans the write screen is started with; only their id and name are
        // set.
        BBSForumInfor forum = new BBSForumInfor();
        forum.setId(11);
        forum.setName("日本");
        BBSForumPublishTypeInfor type = new BBSForumPublishTypeInfor();
        type.setId(1);
        type.setName("游记");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone's storage, where the album keeps its pictures
        // Nothing has been typed yet, and the test expects the title's counter view to read 40.
        Activity write = open(host -> BbsWriteArticleActivity.startActivityFromTypeforResult(host, forum, type, 1));
        assertEquals("40", ((TextView) write.findViewById(R.id.tv_title_content)).getText().toString());

        tap(write.findViewById(R.id.add_photo_item));

        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The latest toast is put into the failure message, so a screen that refuses to open the
        // album shows its reason.
        assertTrue("the album was not opened; toast: " + ShadowToast.getTextOfLatestToast(), album != null);
        assertEquals(PhotoAlbumPickActivity.class.getName(), album.getComponent().getClassName());
    }

    @Test
    public void aThreadWhosePhotoTheUploadRefusesSaysTheSendFailed() throws Exception {
        // Signs in before the screen opens, so the screen starts with a saved user.
        Screens.signIn();
        BBSForumInfor forum = new BBSForumInfor();
        forum.setId(11);
        BBSForumPublishTypeInfor type = new BBSForumPublishTypeInfor();
        type.setId(1);
        write(standIn.data, "qyer/picupload/bbs.json", "{\"params\":{\"key\":[\"p/1.jpg\"],\"token\":\"expired\"}}");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BbsWriteArticleActivity write = open(host -> BbsWriteArticleActivity.startActivityFromTypeforResult(host, forum, type, 1));
        ((TextView) write.findViewById(R.id.et_title)).setText("京都三日");
        ((TextView) write.findViewById(R.id.et_content)).setText("看红叶");
        tap(write.findViewById(R.id.add_photo_item));
        // The album was started for a result from the write screen. Its intent is paired with
        // RESULT_OK and one picked image path, as the album would return, so the thread has a
        // photo to upload.
        Intent album = shadowOf(write).getNextStartedActivityForResult().intent;
        shadowOf(write).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("images", new ArrayList<>(Arrays.asList("/sdcard/DCIM/1.jpg"))));

        // The first child on the title bar's right is the send button.
        tap(write.getTitleRightView().getChildAt(0));

        // Read from the screen's resources, so the check follows the app's own text.
        String failed = write.getString(R.string.toast_common_send_failed);
        await("the refused upload reported", () -> failed.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aThreadThatTheServerAnsweredEmptyIsSentAgainOnTheNextTap() throws Exception {
        Screens.signIn();
        BBSForumInfor forum = new BBSForumInfor();
        forum.setId(11);
        BBSForumPublishTypeInfor type = new BBSForumPublishTypeInfor();
        type.setId(1);
        // An envelope with data null, i.e. an answer that carries no thread.
        write(standIn.data, "qyer/bbs/thread_publish_new.json", "null");
        BbsWriteArticleActivity write = open(host -> BbsWriteArticleActivity.startActivityFromTypeforResult(host, forum, type, 1));
        ((TextView) write.findViewById(R.id.et_title)).setText("京都三日");
        ((TextView) write.findViewById(R.id.et_content)).setText("看红叶");
        // Kept in a variable so the second tap hits the same button after the failure.
        View send = write.getTitleRightView().getChildAt(0);
        tap(send);
        String failed = write.getString(R.string.toast_common_send_failed);
        await("the empty answer reported", () -> failed.equals(ShadowToast.getTextOfLatestToast()));

        // Replaced before the second tap, so the retry gets a thread id and a view URL. The test
        // counts the screen finishing as the send succeeding.
        write(standIn.data, "qyer/bbs/thread_publish_new.json", "{\"id\":\"7\",\"viewUrl\":\"https://bbs.example/t/7\"}");
        tap(send);
        await("the thread sent", write::isFinishing);
    }
}
