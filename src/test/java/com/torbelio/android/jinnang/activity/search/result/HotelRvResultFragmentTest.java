package com.torbelio.android.jinnang.activity.search.result;

import com.torbelio.android.jinnang.bean.search.SearchListParamsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The hotel list's requests: a first page carries the user's filters, nested under searchList. */
@RunWith(RobolectricTestRunner.class)
public class HotelRvResultFragmentTest {

    @Test
    public void aFirstPageAfterALaterPageAsksForTheFiltersAlone() {
        HotelRvResultFragment list = new HotelRvResultFragment();
        list.setRequestCity(false, 2);
        SearchListParamsHelper helper = new SearchListParamsHelper();
        Map<String, String> filters = new HashMap<>();
        filters.put("city_id", "11");
        helper.setRequestParams(filters);
        list.setSearchKey(helper, false);

        list.getParms(2, 20, "");
        Map<String, String> first = list.getParms(1, 20, "qyer/hotel/search_list_service:searchList,qyer/hotel/selection/list:searchTopic");

        assertEquals("11", first.get("searchList[city_id]"));
        assertFalse("a stale page in " + first, first.containsKey("searchList[page]"));
    }
}
