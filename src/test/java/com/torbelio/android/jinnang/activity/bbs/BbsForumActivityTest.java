package com.torbelio.android.jinnang.activity.bbs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.activity.bbs.ask.AskListMainH5Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A forum of the board, opened from a search result, names its tabs and lists the articles of the first one; a tap on
 * an article's title opens the article; the board listing's 推荐 group lists the Q&A entry and the boards the user visited.
 */
@RunWith(RobolectricTestRunner.class)
public class BbsForumActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void aForumsTabsGetTheirNamesAndTheFirstListsItsArticles() throws Exception {
        // Two types, 游记 and 问答, the second with forum_type 92. The test expects the second tab to
        // get the Q&A fragment and the first an article list.
        write("qyer/bbs/forum_info.json", "{\"status\":1,\"info\":\"\",\"data\":{\"id\":5,\"name\":\"日本\","
                + "\"types\":[{\"id\":1,\"name\":\"游记\",\"forum_type\":\"1\"},{\"id\":92,\"name\":\"问答\",\"forum_type\":\"92\"}]}}");
        write("qyer/bbs/forum_thread_list.json", "{\"status\":1,\"info\":\"\",\"data\":{\"entry\":["
                + "{\"id\":\"301\",\"title\":\"京都五日\",\"forum_type\":0,\"username\":\"阿青\"},"
                + "{\"id\":\"302\",\"title\":\"大阪吃什么\",\"forum_type\":0,\"username\":\"小林\"}]}}");

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BbsForumActivity.startAcitvityWithCommunity(from, "5");
        // The host's shadow records the intent startAcitvityWithCommunity started, and that intent
        // is used to build the forum.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // visible() attaches the window, so isShown holds for the views the helpers read.
        BbsForumActivity screen = Robolectric.buildActivity(BbsForumActivity.class, intent).setup().visible().get();

        ViewPager pager = screen.findViewById(R.id.vpContent);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("游记", String.valueOf(pager.getAdapter().getPageTitle(0)));
        assertEquals("问答", String.valueOf(pager.getAdapter().getPageTitle(1)));
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        assertTrue(tabs.getItem(1) instanceof BBSAskLiastFragment);

        BBSArticleListFragment first = (BBSArticleListFragment) tabs.getItem(0);
        // The first tab's list fills from forum_thread_list, which has two entries.
        await(() -> first.adapter != null && first.adapter.getCount() == 2);
        View root = screen.getWindow().getDecorView();
        // Laying out at 1080×1920 creates the list's rows. The test then expects the second entry,
        // with forum_type 0, to have view type 0.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertEquals(0, first.adapter.getItemViewType(1));
    }

    @Test
    public void aTapOnAnArticlesTitleOpensTheArticle() throws Exception {
        write("qyer/bbs/forum_info.json", "{\"status\":1,\"info\":\"\",\"data\":{\"id\":5,\"name\":\"日本\","
                + "\"types\":[{\"id\":1,\"name\":\"游记\",\"forum_type\":\"1\"}]}}");
        write("qyer/bbs/forum_thread_list.json", "{\"status\":1,\"info\":\"\",\"data\":{\"entry\":["
                + "{\"id\":\"301\",\"title\":\"京都五日\",\"username\":\"阿青\",\"view_url\":\"https://bbs.example/thread/301\"},"
                + "{\"id\":\"302\",\"title\":\"大阪吃什么\",\"username\":\"小林\",\"view_url\":\"https://bbs.example/thread/302\"}]}}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BbsForumActivity.startAcitvityWithCommunity(from, "5");
        BbsForumActivity screen = Robolectric.buildActivity(BbsForumActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        ViewPager pager = screen.findViewById(R.id.vpContent);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        BBSArticleListFragment list = (BBSArticleListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        await(() -> list.adapter != null && list.adapter.getCount() == 2);
        View root = screen.getWindow().getDecorView();
        // Laid out at 480×1600 so that both rows exist as children of the list view.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);

        // a tap on the title reaches the nearest clickable view around it
        View tapped = null;
        // Finds the row whose title reads 大阪吃什么, the second entry; if several match, the last one
        // wins.
        for (int i = 0; i < list.getListView().getChildCount(); i++) {
            TextView title = list.getListView().getChildAt(i).findViewById(R.id.tv_article_title);
            if (title != null && "大阪吃什么".contentEquals(title.getText())) {
                tapped = title;
            }
        }
        // Climbs the parents to the clickable view a real tap on the title would reach.
        while (!tapped.isClickable()) {
            tapped = (View) tapped.getParent();
        }
        tapped.performClick();
        ShadowLooper.idleMainLooper(); // the row's debounced click listener takes taps again

        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("a tap on the title opened nothing", article != null);
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // The extra must equal the tapped entry's own view_url, the second one, not the first.
        assertEquals("https://bbs.example/thread/302", article.getStringExtra("url"));
    }

    @Test
    public void recommendedListsTheQaEntryAndTheBoardsVisited() throws Exception {
        // 推荐 holds boards 7 and 8, and 亚洲 holds boards 5 and 6.
        write("qyer/bbs/entry.json", "{\"status\":1,\"info\":\"\",\"data\":{\"counts\":{\"ask\":\"128\"},\"forum_list\":["
                + "{\"id\":\"1\",\"name\":\"推荐\",\"group\":[{\"id\":7,\"name\":\"结伴同游\"},{\"id\":8,\"name\":\"摄影\"}]},"
                + "{\"id\":\"2\",\"name\":\"亚洲\",\"group\":[{\"id\":5,\"name\":\"日本\"},{\"id\":6,\"name\":\"泰国\"}]}]}}");
        BbsAllForumActivity screen = Screens.open(BbsAllForumActivity::startActivity);
        ListView groups = screen.findViewById(R.id.lV_bbs_group);
        ListView boards = screen.findViewById(R.id.lV_bbs_froum);
        await(() -> groups.getCount() == 2);
        // Before any visit, 推荐 lists the Q&A entry ahead of its own two boards.
        assertEquals("[问答, 结伴同游, 摄影]", names(screen, boards).toString());

        // Switches to 亚洲 and opens 泰国. openNext builds the forum it started and checks its class.
        row(screen, groups, "亚洲").findViewById(R.id.tv_group_name).performClick();
        row(screen, boards, "泰国").findViewById(R.id.ll_content).performClick();
        assertEquals(BbsForumActivity.class.getName(), Screens.openNext().getClass().getName());
        row(screen, groups, "推荐").findViewById(R.id.tv_group_name).performClick();
        // Back in 推荐, the visited 泰国 now comes first, ahead of the Q&A entry.
        assertEquals("[泰国, 问答, 结伴同游, 摄影]", names(screen, boards).toString());

        // The Q&A entry opens the Q&A list screen, which is checked by class name only.
        row(screen, boards, "问答").findViewById(R.id.ll_content).performClick();
        assertEquals(AskListMainH5Activity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper(); // the tap's debounce lets the next taps through again
    }

    /** The board names that the list shows, once the screen is laid out as a phone's. */
    private static List<String> names(Activity screen, ListView list) {
        // Reads only the rows that exist as children after layout, each through its tv_forum_name
        // view, in screen order.
        layOut(screen);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_forum_name)).getText().toString());
        }
        return names;
    }

    private static View row(Activity screen, ListView list, String text) {
        // Returns the first laid-out row whose shown texts include text. Otherwise it fails with a
        // message listing every text the list shows.
        layOut(screen);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + Screens.texts(list));
    }

    private static void layOut(Activity screen) {
        // Idles first so an adapter change posted by a click applies before the measure. It then
        // lays out at 1080×1920 so the list's children are current.
        ShadowLooper.idleMainLooper();
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Writes content unchanged, unlike Screens.write, so the callers include the envelope
     * themselves.
     */
    private void write(String path, String content) throws Exception {
        File file = new File(standIn.data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Polls like Screens.await. After the 10 s it checks the condition one last time, so a
     * condition that turns true at the deadline still passes.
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
