package com.torbelio.android.jinnang.activity.bbs.partner;

import android.app.Activity;

import com.ixletro.http.JoyHttp;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.activity.user.UserDetailTaActivity;
import com.torbelio.android.jinnang.event.RfhEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static com.torbelio.android.jinnang.activity.Screens.open;
import static com.torbelio.android.jinnang.activity.Screens.openNext;
import static com.torbelio.android.jinnang.activity.Screens.tap;
import static com.torbelio.android.jinnang.activity.Screens.textView;
import static com.torbelio.android.jinnang.activity.Screens.texts;
import static com.torbelio.android.jinnang.activity.Screens.write;

/** A user's page: TA的约伴 opens the user's partner list with the partners the server gives. */
@RunWith(RobolectricTestRunner.class)
public class UserPartnerActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed.
        JoyHttp.getLauncher().getCache().clear();
    }

    @Test
    public void aUsersPartnerListShowsTheirPartners() throws Exception {
        // Profile answer for the user page; its username bob is what the first wait looks for.
        write(standIn.data, "qyer/user/profile.json", "{\"user_id\":\"7\",\"username\":\"bob\"}");
        // The two titles are what the final wait needs; every entry names bob as its user, as the
        // partner helper builds it.
        write(standIn.data, "qyer/company/person_list.json", "[" + partner(1, "Hiking in Yunnan") + "," + partner(2, "Tibet by train") + "]");
        Activity page = open(host -> UserDetailTaActivity.startActivityByImId(host, "im-7"));
        await("the user's page loaded", () -> texts(page.getWindow().getDecorView()).contains("bob"));

        tap(textView(page.getWindow().getDecorView(), "TA的约伴"));
        // openNext gives the screen that the tap on TA的约伴 started.
        Activity partners = openNext();
        await("the two partners", () -> texts(partners.getWindow().getDecorView()).containsAll(
                Arrays.asList("Hiking in Yunnan", "Tibet by train")));
    }

    @Test
    public void aPartnerRefreshReloadsTheShownUsersPartners() throws Exception {
        Screens.signIn(); // amy, uid 42
        // Answers split by uid. 7 is the shown user and 42 the signed-in one, so the list passes
        // only if it asks for the shown user's partners; the signed-in user's answer carries a
        // different title.
        write(standIn.data, "qyer/company/person_list/uid=7.json", "[" + partner(1, "Hiking in Yunnan") + "]");
        write(standIn.data, "qyer/company/person_list/uid=42.json", "[" + partner(3, "Amy in Lhasa") + "]");
        Activity partners = open(host -> UserPartnerActivity.startActivityByUserTa(host, "7"));
        await("bob's partner", () -> texts(partners.getWindow().getDecorView()).contains("Hiking in Yunnan"));

        // Rewritten before the event, so two titles can only show if the refresh asks the backend
        // again with uid 7. A reload for uid 42 would show Amy in Lhasa, and the wait would time
        // out.
        write(standIn.data, "qyer/company/person_list/uid=7.json", "[" + partner(1, "Hiking in Yunnan") + "," + partner(2, "Tibet by train") + "]");
        EventBus.getDefault().post(new RfhEvent(RfhEvent.REF_USERPARTNER)); // as deleting one of amy's own partners does
        await("bob's two partners", () -> texts(partners.getWindow().getDecorView()).containsAll(
                Arrays.asList("Hiking in Yunnan", "Tibet by train")));
    }

    /**
     * Builds one partner entry as JSON with the given id and title; all other fields are the same
     * for every entry, and the id is also appended to the view URL.
     */
    private static String partner(int id, String title) {
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"username\":\"bob\",\"citys_str\":\"Kunming\",\"views\":3,\"replys\":1,"
                + "\"start_time\":1700000000,\"end_time\":1700600000,\"publish_time\":1690000000,\"appview_url\":\"https://bbs.example/p/" + id + "\"}";
    }
}
