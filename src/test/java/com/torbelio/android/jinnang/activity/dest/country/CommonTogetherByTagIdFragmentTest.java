package com.torbelio.android.jinnang.activity.dest.country;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torbelio.android.jinnang.activity.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;

/** A country's together tab lists the posts of the place tag that the country detail hands it. */
@RunWith(RobolectricTestRunner.class)
public class CommonTogetherByTagIdFragmentTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void aTagIdGivenWhileTheFirstPageLoadsIsLoadedToo() throws Exception {
        Screens.write(standIn.data, "qyer/fugc/post/gettogetherlist/hot_place_id=日本.json", "{\"biulist\":["
                + "{\"id\":\"11\",\"type\":\"1\",\"username\":\"小明\",\"title\":\"东京同行\",\"content\":\"东京同行\"}]}");
        Screens.write(standIn.data, "qyer/fugc/post/gettogetherlist/hot_place_id=77.json", "{\"biulist\":["
                + "{\"id\":\"21\",\"type\":\"1\",\"username\":\"小红\",\"title\":\"大阪同行\",\"content\":\"大阪同行\"}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        CommonTogetherByTagIdFragment tab = CommonTogetherByTagIdFragment.newInstance(host, "日本");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // the country detail hands on its place tag while the tab's first page is still on its way
        tab.launchTogetherList("77");

        View decor = host.getWindow().getDecorView();
        Screens.await("the tag's posts", () -> Screens.textView(decor, "大阪同行") != null);
        assertNull(Screens.textView(decor, "东京同行"));
    }
}
