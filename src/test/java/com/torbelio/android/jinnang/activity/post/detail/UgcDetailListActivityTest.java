/*
 * Drives the post detail screen and a city's post group with canned JSON and checks what a user
 * would see. Each test writes response files under standIn.data by request path before the screen
 * opens. It opens the screen either directly from UgcIntentHelper.getBaseIntent or through
 * Screens.open. It then waits, by a hand-written polling loop or by Screens.await, for the rows
 * before reading text or tapping. The later tests use the Screens helpers to write files, find
 * text views by their text and tap. Launched screens are checked through the shadow of the
 * activity that started them.
 */
package com.torbelio.android.jinnang.activity.post.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.activity.dest.CityBiuPostGroupActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A feed card's tap opens the post's detail, which lists the post and the next one from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UgcDetailListActivityTest {

    /**
     * A new Screens.StandIn for each test, whose data folder receives the response files.
     */
    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void aPostsDetailShowsThePostAndTheNextOne() throws Exception {
        // The parent folder is created first so Files.write does not fail. In this response,
        // ugcDetail is the opened post and ugcFirstPage lists the post after it.
        File file = new File(standIn.data, "app/api/fetch.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("{\"status\":1,\"info\":\"\",\"data\":{"
                + "\"ugcDetail\":{\"id\":\"101\",\"type\":\"1\",\"username\":\"小明\",\"content\":\"西湖的早晨\",\"comments\":\"0\","
                + "\"img_info\":[{\"id\":\"1\",\"url\":\"\",\"width\":300,\"height\":300}]},"
                + "\"ugcFirstPage\":[{\"id\":\"102\",\"type\":\"1\",\"username\":\"小红\",\"content\":\"外滩夜景\",\"comments\":\"0\","
                + "\"img_info\":[{\"id\":\"2\",\"url\":\"\",\"width\":300,\"height\":300}]}]}}").getBytes(StandardCharsets.UTF_8));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        // Built straight from the base intent for post "101" instead of through a launched start.
        UgcDetailListActivity detail = Robolectric.buildActivity(UgcDetailListActivity.class,
                UgcIntentHelper.getBaseIntent(caller, "101", false, null)).setup().visible().get();

        RecyclerView list = detail.getRecyclerView();
        long end = System.currentTimeMillis() + 10000;
        // Stops as soon as one child view exists or 10 s pass, running main-looper work with a 20
        // ms sleep between tries.
        while (list.getChildCount() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Checked as a lower bound, so rows the adapter adds beyond the two posts do not fail the
        // test.
        assertTrue(list.getAdapter().getItemCount() >= 2);
        // The message carries the list's height, so a list laid out at zero height can be told
        // apart from an empty one.
        assertTrue("the list is " + list.getHeight() + " px high", list.getHeight() > 0 && list.getChildCount() > 0);
        // Row 0 is the ugcDetail post, so its author is 小明 and not the next post's 小红.
        assertEquals("小明", ((TextView) list.getChildAt(0).findViewById(R.id.tvAuthorName)).getText().toString());
    }

    @Test
    public void aCitysPostGroupListsItsPosts() throws Exception {
        // Two posts in the group: 小明's first and 小红's second. The second is found only after
        // scrolling.
        Screens.write(standIn.data, "qyer/place/biuCityPostgroup.json", "{\"name\":\"西湖精华\",\"note\":\"湖边的早晨和夜晚\",\"post_list\":["
                + "{\"id\":\"101\",\"type\":\"1\",\"username\":\"小明\",\"content\":\"西湖的早晨\",\"comments\":\"0\","
                + "\"img_info\":[{\"id\":\"1\",\"url\":\"\",\"width\":300,\"height\":300}]},"
                + "{\"id\":\"102\",\"type\":\"1\",\"username\":\"小红\",\"content\":\"断桥夜景\",\"comments\":\"0\","
                + "\"img_info\":[{\"id\":\"2\",\"url\":\"\",\"width\":300,\"height\":300}]}]}");

        // Screens.open runs the lambda with a caller activity and returns the screen it starts.
        CityBiuPostGroupActivity group = Screens.open(a -> CityBiuPostGroupActivity.startActivity(a, "7"));
        RecyclerView list = group.getRecyclerView();
        Screens.await("the group lists its first post", () -> Screens.textView(list, "小明") != null);
        Screens.await("the group lists its second post", () -> {
            // Scrolled on each try, so rows that come after the first post are reached too.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return Screens.textView(list, "小红") != null;
        });
    }

    @Test
    public void aTogetherVideoPostWithoutATextColorShowsItsText() throws Exception {
        // A type 3 together post whose together_info holds only an empty sj_cover and no color
        // field. This is the case under test: the content text must still be found in the list.
        Screens.write(standIn.data, "app/api/fetch.json", "{\"ugcDetail\":{\"id\":\"201\",\"type\":\"3\",\"is_together\":1,\"username\":\"小明\","
                + "\"content\":\"湖边一起看日落\",\"comments\":\"0\",\"together_info\":{\"sj_cover\":\"\"}},\"ugcFirstPage\":[{\"id\":\"202\",\"type\":\"1\",\"username\":\"小红\",\"content\":\"外滩夜景\",\"comments\":\"0\","
                + "\"img_info\":[{\"id\":\"2\",\"url\":\"\",\"width\":300,\"height\":300}]}]}");
        UgcDetailListActivity detail = Screens.open(a -> a.startActivity(UgcIntentHelper.getBaseIntent(a, "201", false, null)));
        RecyclerView list = detail.getRecyclerView();
        Screens.await("the post's text shows", () -> Screens.textView(list, "湖边一起看日落") != null);
    }

    /**
     * The collect tap should show a snackbar that names the folder from do.json. The bar must sit
     * at the window's bottom edge, and tapping its text must open a dialog listing every folder.
     */
    @Test
    public void afterCollectASnackbarAtTheBottomNamesTheFolderAndOpensTheFolders() throws Exception {
        // The test runs signed in, and the collect tap is exercised in that state.
        Screens.signIn();
        Screens.write(standIn.data, "app/api/fetch.json", "{\"ugcDetail\":{\"id\":\"9002\",\"type\":\"1\",\"username\":\"小明\",\"content\":\"浅草寺\",\"comments\":\"0\","
                + "\"img_info\":[{\"id\":\"1\",\"url\":\"\",\"width\":300,\"height\":300}]},\"ugcFirstPage\":[{\"id\":\"9003\",\"type\":\"1\",\"username\":\"小红\",\"content\":\"清水寺\",\"comments\":\"0\","
                + "\"img_info\":[{\"id\":\"2\",\"url\":\"\",\"width\":300,\"height\":300}]}]}");
        // C京都 appears only in this folder list, so finding it in the dialog later shows the dialog
        // was filled from list_folder.json.
        Screens.write(standIn.data, "qyer/fugc/collect/list_folder.json",
                "{\"list\":[{\"folder_id\":\"1\",\"name\":\"C东京\"},{\"folder_id\":\"2\",\"name\":\"C京都\"}]}");
        // The collect answer names folder 1, C东京, which the snackbar text 已收藏至C东京 must contain.
        Screens.write(standIn.data, "qyer/collect/do.json", "{\"collect_id\":\"77\",\"folder\":{\"folder_id\":\"1\",\"name\":\"C东京\"}}");
        UgcDetailListActivity detail = Screens.open(a -> a.startActivity(UgcIntentHelper.getBaseIntent(a, "9002", false, null)));
        RecyclerView list = detail.getRecyclerView();
        Screens.await("the post shows", () -> list.getChildCount() > 0);

        // Taps the collect icon on row 0, the 9002 post.
        Screens.tap(list.getChildAt(0).findViewById(R.id.ivCollect));
        View root = detail.getWindow().getDecorView();
        Screens.await("the snackbar names the folder", () -> Screens.textView(root, "已收藏至C东京") != null);
        // The TextView's grandparent is taken as the bar, which assumes the text sits exactly two
        // levels below the bar view.
        View bar = (View) Screens.textView(root, "已收藏至C东京").getParent().getParent();
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // Three limits apply. The bar must be at least 48 dp tall (48 px at density 1.0, 96 px at
        // 2.0) and under a quarter of the window height. Its top plus its height must equal the
        // window height, so it touches the bottom edge.
        assertTrue("the snackbar is " + bar.getHeight() + " px high at " + at[1],
                bar.getHeight() >= 48 * root.getResources().getDisplayMetrics().density && bar.getHeight() < root.getHeight() / 4
                        && at[1] + bar.getHeight() == root.getHeight());

        Screens.tap(Screens.textView(root, "已收藏至C东京"));
        // The dialog must be showing, not only created, and its window must contain the second
        // folder's name.
        Screens.await("the folder dialog lists the folders", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "C京都") != null);
    }

    @Test
    public void aPostsSingleSightTagOpensTheSight() throws Exception {
        // One tag of type 1, carrying poi_id 555 and city_name 杭州. The row shows it as the city, a
        // middle dot, then the tag name.
        Screens.write(standIn.data, "app/api/fetch.json", "{\"ugcDetail\":{\"id\":\"301\",\"type\":\"1\",\"username\":\"小明\",\"content\":\"塔下看湖\",\"comments\":\"0\","
                + "\"img_info\":[{\"id\":\"1\",\"url\":\"\",\"width\":300,\"height\":300}],"
                + "\"tag_info\":[{\"id\":\"5\",\"type\":\"1\",\"name\":\"雷峰塔\",\"poi_id\":\"555\",\"city_name\":\"杭州\"}]},\"ugcFirstPage\":[{\"id\":\"302\",\"type\":\"1\",\"username\":\"小红\",\"content\":\"外滩夜景\",\"comments\":\"0\","
                + "\"img_info\":[{\"id\":\"2\",\"url\":\"\",\"width\":300,\"height\":300}]}]}");
        UgcDetailListActivity detail = Screens.open(a -> a.startActivity(UgcIntentHelper.getBaseIntent(a, "301", false, null)));
        RecyclerView list = detail.getRecyclerView();
        Screens.await("the post shows its sight tag", () -> Screens.textView(list, "杭州 · 雷峰塔") != null);

        // The tap must start PoiDetailActivity from the detail screen. Its "id" extra is the tag's
        // poi_id "555", not the tag id "5".
        Screens.tap(Screens.textView(list, "杭州 · 雷峰塔"));
        Intent sight = shadowOf(detail).getNextStartedActivity();
        assertTrue("the tap opened " + sight, sight != null && PoiDetailActivity.class.getName().equals(sight.getComponent().getClassName()));
        assertEquals("555", sight.getStringExtra("id"));
    }
}
