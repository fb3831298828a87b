/*
 * Builds a small list of HotCityItem beans and checks how SearchHotCity.setSortContent splits it
 * into groups. The item helper sets only the name, lev and hot flag, so any section seen
 * afterwards was set by the grouping itself.
 */
package com.torbelio.android.jinnang.bean.search;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot-city picker's grouping: hot cities first, then one group per letter (lev) in letter
 * order, each group headed by its first item's section.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchHotCityTest {

    /**
     * In this test, lev 2 items end up in the B group and the lev 20 item in the T group.
     */
    private static HotCityItem item(String name, int lev, boolean hot) {
        HotCityItem item = new HotCityItem();
        item.setCnname(name);
        item.setLev(lev);
        item.setIs_hot(hot);
        return item;
    }

    @Test
    public void groupsHotCitiesFirstThenByLetterInOrder() {
        List<HotCityItem> all = new ArrayList<>();
        all.add(item("Tokyo", 20, false));
        all.add(item("Bangkok", 2, false));
        all.add(item("Paris", 16, true));
        all.add(item("Berlin", 2, false));

        // Paris is hot, so it forms the first group on its own. Bangkok and Berlin share lev 2 and
        // Tokyo has lev 20, which gives three groups ordered by letter even though Tokyo came
        // first.
        List<List<HotCityItem>> groups = SearchHotCity.setSortContent(all);

        assertEquals(3, groups.size());
        assertEquals("Paris", groups.get(0).get(0).getCnname());
        assertEquals("热门", groups.get(0).get(0).getSection());
        assertEquals(2, groups.get(1).size());
        assertEquals("B", groups.get(1).get(0).getSection());
        // Only a group's first item gets a section; the later items in it keep null.
        assertEquals(null, groups.get(1).get(1).getSection());
        assertEquals("T", groups.get(2).get(0).getSection());
    }
}
