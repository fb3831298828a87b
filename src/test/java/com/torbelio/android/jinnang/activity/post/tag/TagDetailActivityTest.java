/*
 * Opens the tag page with canned tag feeds and checks the texts in its window. Each feed is
 * written per tag id under gettagfeed/tag_id=<id>.json, so each test answers only its own tag.
 * shows waits for the last given word, then asserts that every word is among the window's texts.
 * The last test writes no feed for its tag and only checks that the loading indicator closes.
 */
package com.torbelio.android.jinnang.activity.post.tag;

import android.app.Activity;
import android.view.View;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.utils.LoadingUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static com.torbelio.android.jinnang.activity.Screens.texts;
import static com.torbelio.android.jinnang.activity.Screens.write;
import static org.junit.Assert.assertTrue;

/** A tag page, opened as a post or a search opens it, shows the tag and its posts; a hotel tag's page too, with its post button; a page that fails to load is left without its loading. */
@RunWith(RobolectricTestRunner.class)
public class TagDetailActivityTest {

    /**
     * A two-post list spliced into both feeds, so both pages are expected to show the same two
     * titles.
     */
    private static final String POSTS = "\"list\":["
            + "{\"id\":\"501\",\"title\":\"京都红叶季三日\",\"username\":\"阿青\",\"likes\":\"12\"},"
            + "{\"id\":\"502\",\"title\":\"岚山小火车攻略\",\"username\":\"小林\",\"likes\":\"3\"}]";

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    /**
     * Waits only for the last word, so callers pass the words in page order with the last post's
     * title at the end. Each word's failure message lists all the window's texts. The window's
     * decor view is returned for further checks.
     */
    private View shows(Activity tag, String... words) throws Exception {
        View decor = tag.getWindow().getDecorView();
        await("the tag page's posts", () -> texts(decor).contains(words[words.length - 1]));
        for (String word : words) {
            assertTrue(word + " in " + texts(decor), texts(decor).contains(word));
        }
        return decor;
    }

    @Test
    public void aTagPageShowsTheTagAndItsPosts() throws Exception {
        // A type "0" tag whose name, desc and two post titles are the four words checked.
        write(standIn.data, "qyer/fugc/post/gettagfeed/tag_id=7001.json", "{\"tag_id\":\"7001\",\"tag_name\":\"京都红叶\",\"type\":\"0\","
                + "\"desc\":\"秋天的京都\"," + POSTS + "}");
        Activity tag = Screens.open(caller -> TagDetailActivity.startActivity(caller, "7001"));
        shows(tag, "京都红叶", "秋天的京都", "京都红叶季三日", "岚山小火车攻略");
    }

    @Test
    public void aHotelTagPageShowsTheHotelItsPostsAndThePostButton() throws Exception {
        // A type "2" tag with a hotel_id. 酒店详情 is checked although no feed field holds it, so the
        // screen itself must add it for a hotel tag.
        write(standIn.data, "qyer/fugc/post/gettagfeed/tag_id=7002.json", "{\"tag_id\":\"7002\",\"tag_name\":\"虹夕诺雅京都\",\"type\":\"2\","
                + "\"hotel_id\":\"88\",\"desc\":\"岚山河畔的旅馆\"," + POSTS + "}");
        Activity tag = Screens.open(caller -> TagDetailActivity.startActivity(caller, "7002", true));
        View decor = shows(tag, "虹夕诺雅京都", "岚山河畔的旅馆", "酒店详情", "京都红叶季三日", "岚山小火车攻略");
        View post = decor.findViewById(R.id.tvPost);
        // isShown and a positive height are both required, so a hidden or collapsed button fails
        // even when its text is 发帖.
        assertTrue(post.isShown() && post.getHeight() > 0 && texts(post).contains("发帖"));
    }

    @Test
    public void aTagPageWhoseDetailFailsToLoadIsNotLeftUnderItsLoading() throws Exception {
        // No feed is written for tag 7003, so the page's request has no response.
        Screens.open(caller -> TagDetailActivity.startActivity(caller, "7003"));
        await("the loading closed", () -> !LoadingUtil.isShowing());
    }
}
