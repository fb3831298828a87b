package com.torbelio.android.jinnang.activity.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** 专题首页: a subject opens as a page under its own title. */
@RunWith(RobolectricTestRunner.class)
public class SubjectMainActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void aSubjectOpensUnderItsTitle() throws Exception {
        Screens.write(standIn.data, "qyer/special/topic/special_list.json",
                "[{\"title\":\"京都赏枫\",\"url\":\"https://m.torbelio.com/zt/kyoto.html\"},"
                        + "{\"title\":\"冰岛极光\",\"url\":\"https://m.torbelio.com/zt/iceland.html\"}]");
        SubjectMainActivity main = Screens.open(SubjectMainActivity::startActivity);
        ListView list = list(main.getWindow().getDecorView());
        Screens.await("the subjects", () -> list.getAdapter().getCount() > 2);

        list.performItemClick(null, 2, 0);

        SubjectDetailActivity page = (SubjectDetailActivity) Screens.openNext();
        assertEquals("冰岛极光", page.getTitleText());
    }

    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = list(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
