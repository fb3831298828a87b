/*
 * Wraps one PoiCommentPhoto for a destination list and reports item type 18 so the list can pick
 * its row. The photo starts null until it is set.
 */
package com.torbelio.android.jinnang.bean.dest.poi;

import com.torbelio.android.jinnang.bean.dest.PoiCommentPhoto;
import com.torbelio.android.jinnang.bean.main.IMainDestItem;

/**
 * 点评
 */
public class PoiCommentPhotoData implements IMainDestItem {

    private PoiCommentPhoto poiCommentPhoto;

    public PoiCommentPhoto getPoiCommentPhoto() {
        return poiCommentPhoto;
    }

    public void setPoiCommentPhoto(PoiCommentPhoto poiCommentPhoto) {
        this.poiCommentPhoto = poiCommentPhoto;
    }

    @Override
    public int getItemIType() {
        return 18;
    }
}
