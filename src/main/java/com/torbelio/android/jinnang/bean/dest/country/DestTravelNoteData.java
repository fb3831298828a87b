/*
 * Wraps a SearchArticle of travel notes as an IMainDestItem of fixed type 13; the article is null
 * until setTravel_notes is called.
 */
package com.torbelio.android.jinnang.bean.dest.country;

import com.torbelio.android.jinnang.bean.main.IMainDestItem;
import com.torbelio.android.jinnang.bean.search.SearchArticle;

public class DestTravelNoteData implements IMainDestItem {

    private SearchArticle travel_notes;

    public SearchArticle getTravel_notes() {
        return travel_notes;
    }

    public void setTravel_notes(SearchArticle travel_notes) {
        this.travel_notes = travel_notes;
    }

    @Override
    public int getItemIType() {
        return 13;
    }
}
