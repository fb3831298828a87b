package com.torbelio.android.jinnang.activity.search.widget;

import android.app.Activity;
import android.view.View;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.utils.QaShareUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.torbelio.android.jinnang.activity.Screens.texts;
import static org.junit.Assert.assertTrue;

/** The hotel page of the search's hot and history pages: the hotel searches made before, which a tap clears. */
@RunWith(RobolectricTestRunner.class)
public class HotelHistoryAndHotWidgetTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void clearedHistoryStaysClearedWhenTheWidgetOpensAgain() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QaShareUtil.saveGlobalSearchHistoryData(host, "东京", 6);
        QaShareUtil.saveGlobalSearchHotelHistoryData(host, "曼谷半岛酒店", 6);
        host.setContentView(new HotelHistoryAndHotWidget(host).getContentView());
        host.findViewById(R.id.tvClearHistory).performClick();

        host.setContentView(new HotelHistoryAndHotWidget(host).getContentView());
        View history = host.findViewById(R.id.historyDiv);
        assertTrue("history shown again: " + texts(history), texts(history).isEmpty());
    }
}
