/*
 * A PostItem that reports ITEM_VIEW_TYPE_POST (1) so it can sit in a POI detail list.
 */
package com.torbelio.android.jinnang.bean.dest.poi;

import com.torbelio.android.jinnang.bean.post.PostItem;

public class PoiPostItem extends PostItem implements IPoiDetailItem {
    @Override
    public int getItemIType() {
        return IPoiDetailItem.ITEM_VIEW_TYPE_POST;
    }
}
