/*
 * Builds the rows of the header from a HomePost. A null post gives an empty list, the banner row
 * comes first only when slides exist, and then each gate entry follows in order.
 */
package com.torbelio.android.jinnang.activity.main.post;

import com.rentalor.util.CollectionUtil;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.bean.main.MainPostBannerData;
import com.torbelio.android.jinnang.bean.post.HomePost;
import com.torbelio.android.jinnang.bean.post.MainPostGateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the home page's data into the rows of its header list: the banner (type 5) when there are
 * slides, then one icon (type 44) for each gate entry.
 */
public class MainPostDataController {

    public List<IMainPostItem> combineData(HomePost postList) {
        List<IMainPostItem> items = new ArrayList<>();
        if (postList == null) {
            return items;
        }
        if (CollectionUtil.isNotEmpty(postList.getSlide())) {
            items.add(new MainPostBannerData(postList.getSlide()));
        }
        MainPostGateItem gateItem = postList.getGateItem();
        if (gateItem != null && CollectionUtil.isNotEmpty(gateItem.getList())) {
            // Gate entries are added one by one as separate rows, while MainPostAskFragment adds
            // the whole gate item as a single row.
            items.addAll(gateItem.getList());
        }
        return items;
    }
}
