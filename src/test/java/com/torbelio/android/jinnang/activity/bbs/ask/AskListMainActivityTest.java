package com.torbelio.android.jinnang.activity.bbs.ask;

import android.app.Activity;
import android.content.Intent;

import com.torbelio.android.jinnang.activity.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static com.torbelio.android.jinnang.activity.Screens.open;
import static com.torbelio.android.jinnang.activity.Screens.signIn;
import static com.torbelio.android.jinnang.activity.Screens.tap;
import static com.torbelio.android.jinnang.activity.Screens.textView;
import static com.torbelio.android.jinnang.activity.Screens.texts;
import static com.torbelio.android.jinnang.activity.Screens.write;

/** The questions screen's answers tab, for a user who signs in from it. */
@RunWith(RobolectricTestRunner.class)
public class AskListMainActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void theAnswersTabListsTheAnswersOfTheUserWhoSignedInFromIt() throws Exception {
        write(standIn.data, "qyer/ask/question/person_answer_list/uid=42.json",
                "{\"list\":[{\"id\":7,\"title\":\"京都秋天去哪里看红叶\"}],\"model_list\":{}}");
        Activity asks = open(AskListMainActivity::startActivity);
        tap(textView(asks.getWindow().getDecorView(), "我的回答"));

        signIn();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.qa.action.login"));
        ShadowLooper.idleMainLooper();
        tap(textView(asks.getWindow().getDecorView(), "我的回答"));

        await("the user's answers", () -> texts(asks.getWindow().getDecorView()).contains("京都秋天去哪里看红叶"));
    }
}
