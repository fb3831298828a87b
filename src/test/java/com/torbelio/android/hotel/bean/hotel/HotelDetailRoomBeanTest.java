/*
 * Checks how HotelDetailRoomBean expands into rows for the detail list. The first three rate plans
 * come out directly, further plans sit under a collapsed HotelDetailExpandableTitle, and a
 * HotelDetailFakeStickyBean closes the room. roomWithPlans builds rooms from blank plans, so only
 * the plan count matters.
 */
package com.torbelio.android.hotel.bean.hotel;

import com.ixletro.ui.BaseApplication;
import com.torbelio.android.hotel.bean.HotelDetailExpandableTitle;
import com.torbelio.android.hotel.bean.HotelDetailFakeStickyBean;
import com.torbelio.android.hotel.bean.IMainHotelItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * A room on a hotel's detail page shows its first three rate plans; more plans wait behind a
 * "show all" row that expands into them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HotelDetailRoomBeanTest {

    private static HotelDetailRoomBean roomWithPlans(int count) {
        List<HotelDetailRatePlan> plans = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            plans.add(new HotelDetailRatePlan());
        }
        HotelDetailRoomBean room = new HotelDetailRoomBean();
        room.setRatePlan(plans);
        return room;
    }

    @Test
    public void aRoomShowsItsPlansAndHidesThoseAfterTheThirdBehindShowAll() {
        HotelDetailRoomBean room = roomWithPlans(5);
        List<IMainHotelItem> rows = room.getSubItems();

        // With 5 plans, rows 0 to 2 are the plan objects themselves, row 3 is the title and row 4
        // the sticky footer. The title holds three children starting with plan 3, one level deeper
        // than the room, and its text carries the count 5.
        assertEquals(5, rows.size());
        assertSame(room.getRatePlan().get(2), rows.get(2));
        HotelDetailExpandableTitle showAll = (HotelDetailExpandableTitle) rows.get(3);
        assertEquals("查看全部5个价格方案", showAll.getText());
        assertFalse(showAll.isExpanded());
        assertEquals(3, showAll.getSubItems().size());
        assertSame(room.getRatePlan().get(3), showAll.getSubItems().get(0));
        assertEquals(room.getLevel() + 1, showAll.getLevel());
        assertTrue(rows.get(4) instanceof HotelDetailFakeStickyBean);

        // Three plans also give 5 rows, so besides the plans two more rows are added, and none of
        // them is a show-all title.
        List<IMainHotelItem> few = roomWithPlans(3).getSubItems();
        assertEquals(5, few.size());
        for (IMainHotelItem row : few) {
            assertFalse(row instanceof HotelDetailExpandableTitle);
        }
    }

    @Test
    public void aRoomWithoutRatePlansExpandsToItsDividerAndFooter() {
        List<IMainHotelItem> rows = new HotelDetailRoomBean().getSubItems();

        // An empty plan list still yields two rows, the second being the sticky footer.
        assertEquals(2, rows.size());
        assertTrue(rows.get(1) instanceof HotelDetailFakeStickyBean);
    }
}
