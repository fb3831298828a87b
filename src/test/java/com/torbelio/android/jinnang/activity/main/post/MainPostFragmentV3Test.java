/*
 * Checks the main screen's home tab and the feed fragments beside it by writing JSON answers under
 * the StandIn rule's data folder, opening the screens in Robolectric and waiting, with
 * Screens.await or hand-written loops, for the expected views. Some tests host a single fragment
 * in a visible FragmentActivity, and others build the whole MainActivity. The touch tests share
 * state: openHomeFeed must run first, since it sets decor, screen and shown. The taps and the pull
 * then use these as the window to touch, the canvas to draw frames on and the on-screen rectangle
 * of a card title. JoyHttp's cache is cleared before tests whose answer an earlier test may have
 * cached.
 */
package com.torbelio.android.jinnang.activity.main.post;

import android.content.Intent;
import android.view.View;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixletro.http.JoyHttp;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.activity.main.MainActivityIntentHelper;
import com.torbelio.android.jinnang.activity.main.hotel.MainHotelPackageFragment;
import com.torbelio.android.jinnang.activity.post.detail.UgcDetailListActivity;
import com.torbelio.android.jinnang.activity.post.detail.UgcIntentHelper;
import com.torbelio.android.jinnang.activity.user.follow.MainFollowPostFragment;
import com.torbelio.android.jinnang.adapter.main.TagGroupPostAdapter;
import com.torbelio.android.jinnang.bean.post.HotelPackage;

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
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's home tab fills its feed tabs from the home feed the backend stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class MainPostFragmentV3Test {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    /**
     * Decor view of the MainActivity opened by openHomeFeed. Touches are sent here so they go
     * through the view tree's own hit-testing.
     */
    private View decor;
    /**
     * Canvas over a bitmap the size of decor. Drawing onto it produces the frames that let the
     * views settle.
     */
    private Canvas screen;
    /**
     * Filled by getGlobalVisibleRect in openHomeFeed with the window rectangle of the second
     * card's title. It is the target of the tap and the starting point of the pull.
     */
    private final Rect shown = new Rect();

    @Test
    public void theHomeFeedBuildsOneTabPerTagNamedByItAndOpensOnTheFirstAfterFollow() throws Exception {
        // Three tags, the first with tag_id 0, so the test expects three pages, a follow page at
        // 0, and the pager resting on page 1.
        write("qyer/fugc/post/home.json", "{\"status\":1,\"info\":\"\",\"data\":{\"tag_list\":["
                + "{\"tag_id\":\"0\",\"tag_name\":\"关注\"},{\"tag_id\":\"7\",\"tag_name\":\"推荐\"},"
                + "{\"tag_id\":\"8\",\"tag_name\":\"美食\"}]}}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivityIntentHelper.getIntentByNormal(RuntimeEnvironment.getApplication())).setup().get();

        ViewPager feeds = null;
        View tabs = null;
        long end = System.currentTimeMillis() + 10000;
        // Runs for up to 10 s of wall-clock time, idling the main looper each round and breaking
        // once a three-page pager is found. The tab layout is taken from the same fragment view.
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MainPostFragmentV3 && f.getView() != null) {
                    ViewPager pager = f.getView().findViewById(R.id.viewpager);
                    if (pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() == 3) {
                        feeds = pager;
                        tabs = f.getView().findViewById(R.id.tab_layout);
                    }
                }
            }
            if (feeds != null) {
                break;
            }
            Thread.sleep(20);
        }
        assertTrue("the home tab built no feed tabs in 10 s", feeds != null);
        // The pager must open on page 1, the tag right after the follow tag.
        assertEquals(1, feeds.getCurrentItem());
        assertEquals("推荐", String.valueOf(feeds.getAdapter().getPageTitle(1)));
        // Screens.texts of the tab layout lists the tab labels in order, so the tabs must show all
        // three names in answer order.
        assertEquals("[关注, 推荐, 美食]", Screens.texts(tabs).toString());
        // The page at 0 must be the follow feed and the page at 1 a MainPostItemFragment, so tag 0
        // gets a different fragment type than the other tags.
        assertTrue(((TagGroupPostAdapter) feeds.getAdapter()).getItem(0) instanceof MainFollowPostFragment);
        assertTrue(((TagGroupPostAdapter) feeds.getAdapter()).getItem(1) instanceof MainPostItemFragment);
    }

    @Test
    public void aTagListWithGapsBuildsTheTabsBeforeTheFirstGap() throws Exception {
        // The answer has no status and data envelope and two null entries in tag_list. The test
        // expects two pages, the second titled 推荐, with 美食 after the second null left out.
        Screens.write(standIn.data, "qyer/fugc/post/home.json", "{\"tag_list\":[null,{\"tag_id\":\"7\",\"tag_name\":\"推荐\"},"
                + "null,{\"tag_id\":\"8\",\"tag_name\":\"美食\"}]}");
        // Cleared so that a tag list cached by an earlier test is not used instead of this answer.
        JoyHttp.getLauncher().getCache().clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivityIntentHelper.getIntentByNormal(RuntimeEnvironment.getApplication())).setup().get();

        ViewPager[] feeds = new ViewPager[1];
        // The pager is kept in a one-element array so the lambda can set it. The wait ends once
        // the pager rests on page 1.
        Screens.await("the feed tabs before the gap", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MainPostFragmentV3 && f.getView() != null) {
                    feeds[0] = f.getView().findViewById(R.id.viewpager);
                }
            }
            return feeds[0] != null && feeds[0].getCurrentItem() == 1;
        });
        assertTrue(feeds[0].isShown());
        assertEquals(2, feeds[0].getAdapter().getCount());
        assertEquals("推荐", String.valueOf(feeds[0].getAdapter().getPageTitle(1)));
    }

    @Test
    public void aTagsFeedTabShowsItsCardsAndACardOpensItsPost() throws Exception {
        // A list answer with two posts, ids 11 and 12 with empty covers, for the single tag
        // fragment built below.
        write("qyer/fugc/post/home.json", "{\"status\":1,\"info\":\"\",\"data\":{\"list\":["
                + "{\"id\":\"11\",\"ids\":\"11\",\"title\":\"西湖的早晨\",\"username\":\"小明\",\"cover\":\"\"},"
                + "{\"id\":\"12\",\"ids\":\"12\",\"title\":\"外滩夜景\",\"username\":\"小红\",\"cover\":\"\"}]}}");
        // visible() attaches the window, so the feed's children get laid out and can be counted
        // and clicked.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();

        MainPostItemFragment tab = MainPostItemFragment.newInstance(host, "8", "美食", 2);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        RecyclerView feed = tab.getRecyclerView();
        long end = System.currentTimeMillis() + 10000;
        // Waits until the RecyclerView has laid out two children or 10 s pass. Each round advances
        // the main looper clock by 20 ms.
        while (feed.getChildCount() < 2 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals("西湖的早晨", ((TextView) feed.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("外滩夜景", ((TextView) feed.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());

        // A click on the second card must start UgcDetailListActivity for post 12, read back from
        // the intent through UgcIntentHelper.
        feed.getChildAt(1).performClick();
        Intent post = shadowOf(host).getNextStartedActivity();
        assertEquals(UgcDetailListActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("12", UgcIntentHelper.getPostId(post));
    }

    @Test
    public void aTapOnACardsTitleReachesTheCardsListener() throws Exception {
        openHomeFeed();
        // Drains every activity start queued while the main screen opened, so the next read sees
        // only what the tap starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens started before the tap
        }

        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the centre of the title's visible rectangle, sent
        // through the decor view. The touch therefore reaches the card only if no view on top of
        // it takes the event.
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.centerX(), shown.centerY(), 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.centerX(), shown.centerY(), 0));
        // Runs the click handling that the up event posted to the main looper.
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UgcDetailListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", UgcIntentHelper.getPostId(next));
    }

    @Test
    public void aLongPullOnHomeRefreshesItsFeed() throws Exception {
        openHomeFeed();
        // Climbs from the title's view through its parents to the first RecyclerView, which is the
        // feed holding the card.
        View feed = Screens.textView(decor, "外滩夜景");
        while (!(feed instanceof RecyclerView)) {
            feed = (View) feed.getParent();
        }
        RecyclerView list = (RecyclerView) feed;
        // the next page is asked for and its empty answer ends the list, before the pull: else it could land after the
        // refreshed page and be taken for it
        Screens.await("the next page's end of the list", () -> !((BaseRvAdapter<?, ?>) list.getAdapter()).isLoadMoreEnable());
        decor.draw(screen);
        // The feed's answer is replaced only now, after the first load, so the refresh gets a new
        // first card 断桥残雪 followed by the known 外滩夜景.
        Screens.write(standIn.data, "app/api/fetch/qyer_app-index_24hour_hot.json", "{\"homePost\":{\"list\":["
                + "{\"id\":\"13\",\"ids\":\"3\",\"title\":\"断桥残雪\",\"username\":\"小明\",\"cover\":\"\"},"
                + "{\"id\":\"12\",\"ids\":\"2\",\"title\":\"外滩夜景\",\"username\":\"小红\",\"cover\":\"\"}]}}");

        long now = SystemClock.uptimeMillis();
        float x = shown.centerX();
        // The pull starts 20 px above the title's top.
        float y = shown.top - 20;
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Thirty moves, 10 px and 16 ms apart, drag the finger down by 300 px over 480 ms. The
        // looper is idled after each move so every move is handled before the next.
        for (int i = 1; i <= 30; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 10, 0));
            ShadowLooper.idleMainLooper();
        }
        // The up event comes at 600 ms at the end point, 300 px below the start.
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_UP, x, y + 300, 0));

        // Each round advances the looper clock by 100 ms and draws a frame, until a view with the
        // new title exists.
        Screens.await("the refreshed feed's new card", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            decor.draw(screen);
            return Screens.textView(decor, "断桥残雪") != null;
        });
    }

    @Test
    public void aHotelPackageTagTappedAfterTheTagsChangeFiltersByIt() throws Exception {
        // the cards come with their colour: a card without one takes it from its cover, which the stand-in has not
        String tags3 = "{\"tag_list\":[{\"id\":\"1\",\"name\":\"亲子\"},{\"id\":\"2\",\"name\":\"海岛\"},{\"id\":\"3\",\"name\":\"温泉\"}],";
        Screens.write(standIn.data, "qyer/hotel/hotelproduct/home.json", tags3
                + "\"list\":[{\"id\":\"20\",\"title\":\"全部套餐\",\"vibrantColor\":1}]}");
        // One answer per tag file tag_id=N, each with the same three tags and a single package
        // with id 2N and title 套餐N. For example, tag 3 gives id 23 and 套餐3.
        for (String tag : new String[]{"1", "2", "3"}) {
            Screens.write(standIn.data, "qyer/hotel/hotelproduct/home/tag_id=" + tag + ".json", tags3
                    + "\"list\":[{\"id\":\"2" + tag + "\",\"title\":\"套餐" + tag + "\",\"vibrantColor\":1}]}");
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        MainHotelPackageFragment packages = MainHotelPackageFragment.newInstance(host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, packages).commitNow();
        View decor = host.getWindow().getDecorView();
        // The unfiltered answer's package 全部套餐 marks the end of the first load.
        Screens.await("the packages", () -> Screens.textView(decor, "全部套餐") != null);
        // The tag row is the RecyclerView inside the package list's first child. row keeps its
        // adapter, and the test goes on using both after the refresh below.
        RecyclerView tags = packages.getRecyclerView().getChildAt(0).findViewById(R.id.recyclerView);
        BaseRvAdapter<HotelPackage.Tag, ?> row = (BaseRvAdapter<HotelPackage.Tag, ?>) tags.getAdapter();

        // Position 2 is tag 3. A first tap filters to 套餐3, a second tap on the same tag brings
        // back all packages, and a tap on position 1 then filters to tag 2.
        tapTag(tags, 2);
        Screens.await("the packages of the tag", () -> Screens.textView(decor, "套餐3") != null);
        tapTag(tags, 2);
        Screens.await("all packages again", () -> Screens.textView(decor, "全部套餐") != null);
        tapTag(tags, 1);
        Screens.await("the packages of the other tag", () -> Screens.textView(decor, "套餐2") != null);

        // The home answer now lists only tag 1, so after the swipe refresh the row's data must
        // shrink to one tag before it is tapped.
        Screens.write(standIn.data, "qyer/hotel/hotelproduct/home.json", "{\"tag_list\":[{\"id\":\"1\",\"name\":\"亲子\"}],"
                + "\"list\":[{\"id\":\"20\",\"title\":\"全部套餐\",\"vibrantColor\":1}]}");
        packages.launchSwipeRefresh();
        Screens.await("the changed tags", () -> row.getData().size() == 1);
        tapTag(tags, 0);
        Screens.await("the packages of the tag", () -> Screens.textView(decor, "套餐1") != null);
        // The tapped tag must be marked selected in the row's data after the tag list changed.
        assertTrue(row.getItem(0).is_selected());
    }

    @Test
    public void theTravelNotesForumGatesEachShowTheirOwnColour() throws Exception {
        // Two forum gates with background colours #ff0000 and #0000ff.
        write("app/api/fetch.json", "{\"status\":1,\"info\":\"\",\"data\":{\"bbs\":{\"list\":[]},\"bbsTab\":["
                + "{\"title\":\"亚洲\",\"fid\":1,\"titleColorHex\":\"#333333\",\"bgColorHex\":\"#ff0000\"},"
                + "{\"title\":\"欧洲\",\"fid\":2,\"titleColorHex\":\"#333333\",\"bgColorHex\":\"#0000ff\"}]}}");
        JoyHttp.getLauncher().getCache().clear();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MainPostTravelNoteFragment.newInstance(host)).commitNow();
        View decor = host.getWindow().getDecorView();
        Screens.await("the forum gates", () -> Screens.textView(decor, "欧洲") != null);

        // Each gate's sdvCateCover is looked up in the same parent as its title, so each colour is
        // checked against its own gate.
        View asia = ((View) Screens.textView(decor, "亚洲").getParent()).findViewById(R.id.sdvCateCover);
        View europe = ((View) Screens.textView(decor, "欧洲").getParent()).findViewById(R.id.sdvCateCover);
        // The GradientDrawable background must carry each gate's bgColorHex with full alpha:
        // #ff0000 becomes 0xffff0000 and #0000ff becomes 0xff0000ff.
        assertEquals(0xffff0000, ((GradientDrawable) asia.getBackground()).getColor().getDefaultColor());
        assertEquals(0xff0000ff, ((GradientDrawable) europe.getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void aTravelNoteShowsItsViewsInThousandsToOneDecimal() throws Exception {
        // One note with views 1300 and replys 2.
        write("app/api/fetch.json", "{\"status\":1,\"info\":\"\",\"data\":{\"bbs\":{\"list\":["
                + "{\"id\":\"1\",\"title\":\"京都三日\",\"views\":\"1300\",\"replys\":\"2\"}]}}}");
        JoyHttp.getLauncher().getCache().clear();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MainPostTravelNoteFragment.newInstance(host)).commitNow();
        View decor = host.getWindow().getDecorView();
        Screens.await("the note", () -> Screens.textView(decor, "京都三日") != null);

        // tv_like shows the views in thousands to one decimal: 1300 / 1000 gives 1.3k.
        assertEquals("1.3k", ((TextView) decor.findViewById(R.id.tv_like)).getText().toString());
    }

    /** Taps the tag at a position of the hotel packages' tag row, scrolled to it. */
    private static void tapTag(RecyclerView tags, int position) {
        // Scrolls first so the tag's view holder gets laid out. The 100 ms idle lets the scroll
        // and binding run before the holder is looked up.
        tags.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        tags.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the click posts to the main looper.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the main screen on a home feed of two cards, with the second card's title on the screen. */
    private void openHomeFeed() throws Exception {
        // Two tags, follow with tag_id 0 and 推荐 with -1. The 推荐 feed's two cards come from the
        // 24hour_hot answer written next.
        Screens.write(standIn.data, "qyer/fugc/post/home.json", "{\"tag_list\":[{\"tag_id\":\"0\",\"tag_name\":\"关注\"},"
                + "{\"tag_id\":\"-1\",\"tag_name\":\"推荐\"}]}");
        Screens.write(standIn.data, "app/api/fetch/qyer_app-index_24hour_hot.json", "{\"homePost\":{\"list\":["
                + "{\"id\":\"11\",\"ids\":\"1\",\"title\":\"西湖的早晨\",\"username\":\"小明\",\"cover\":\"\"},"
                + "{\"id\":\"12\",\"ids\":\"2\",\"title\":\"外滩夜景\",\"username\":\"小红\",\"cover\":\"\"}]}}");
        JoyHttp.getLauncher().getCache().clear(); // no tabs cached by an earlier test
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivityIntentHelper.getIntentByNormal(RuntimeEnvironment.getApplication())).setup().get();
        decor = main.getWindow().getDecorView();
        View[] title = new View[1];
        // The bitmap takes the decor's size after setup, so whole-window frames can be drawn onto
        // it.
        screen = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        Screens.await("the card's title shown on the screen", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            decor.draw(screen); // frames move the pager to the feed tab it selects
            // getGlobalVisibleRect both fills shown and returns false while the title is off
            // screen. The wait therefore also covers the pager moving to the feed tab.
            return (title[0] = Screens.textView(decor, "外滩夜景")) != null && title[0].getGlobalVisibleRect(shown);
        });
    }

    private void write(String path, String content) throws Exception {
        File file = new File(standIn.data, path);
        // Creates the parent folders, then replaces any earlier file and writes the answer as
        // UTF-8.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }
}
