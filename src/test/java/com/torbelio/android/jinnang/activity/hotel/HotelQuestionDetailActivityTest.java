/*
 * Opens the hotel question answers screen through Screens.open with the ids "55" and "7", after
 * writing the JSON its request is answered with to app/api/fetch.json in the rule's data folder.
 * The test then waits until the text under the screen's decor view contains both the answer and
 * the question.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;

import com.torbelio.android.jinnang.activity.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static com.torbelio.android.jinnang.activity.Screens.texts;
import static com.torbelio.android.jinnang.activity.Screens.write;

/** A hotel question's answers screen shows the question above its answers. */
@RunWith(RobolectricTestRunner.class)
public class HotelQuestionDetailActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void aQuestionAnsweredWithoutHotelDetailShowsItsText() throws Exception {
        // detail.info carries only an id and the content, with no hotel fields, which is the case
        // the test name describes; answerList holds a single answer.
        write(standIn.data, "app/api/fetch.json", "{\"detail\":{\"info\":{\"id\":\"7\",\"content\":\"酒店有停车场吗？\"}},"
                + "\"answerList\":{\"total\":1,\"list\":[{\"content\":\"有，免费停车。\",\"create_time\":\"1500000000\"}]}}");
        Activity detail = Screens.open(caller -> HotelQuestionDetailActivity.startActivity(caller, "55", "7"));

        // Each text is awaited on its own, so a failure names the one that never showed.
        await("the answer", () -> texts(detail.getWindow().getDecorView()).contains("有，免费停车。"));
        await("the question", () -> texts(detail.getWindow().getDecorView()).contains("酒店有停车场吗？"));
    }
}
