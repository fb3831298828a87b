/*
 * Event carrying the list of recently visited destinations. The list is stored exactly as given
 * and stays null until it is set.
 */
package com.torbelio.android.jinnang.event;

import com.torbelio.android.jinnang.bean.dest.Dest;

import java.util.List;

public class RefreshLatestVisitEvent {

    List<Dest> mLatestVisitList;

    public List<Dest> getmLatestVisitList() {
        return mLatestVisitList;
    }

    public void setmLatestVisitList(List<Dest> mLatestVisitList) {
        this.mLatestVisitList = mLatestVisitList;
    }

}
