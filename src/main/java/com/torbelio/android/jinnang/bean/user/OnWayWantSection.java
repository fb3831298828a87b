/*
 * Names a section of POIs and holds its POI list, with HAVE_BEEN and HAVE_NO_BEEN defined as the
 * constants 1 and 0.
 */
package com.torbelio.android.jinnang.bean.user;

import com.rentalor.util.TextUtil;

import java.util.ArrayList;

public class OnWayWantSection {
    public static final int HAVE_BEEN = 1;
    public static final int HAVE_NO_BEEN = 0;

    private int sectionId;
    private String sectionName = "";
    /**
     * Starts as an empty list, so getPoisSize is 0 before setPois; passing null to setPois makes
     * getPoisSize and getPoi throw NullPointerException.
     */
    private ArrayList<OnWayWantPoi> pois = new ArrayList<>();

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = TextUtil.filterNull(sectionName);
    }

    public ArrayList<OnWayWantPoi> getPois() {
        return pois;
    }

    public void setPois(ArrayList<OnWayWantPoi> pois) {
        this.pois = pois;
    }

    public int getPoisSize() {
        return pois.size();
    }

    public OnWayWantPoi getPoi(int position) {
        // Delegates to ArrayList.get, so a position outside 0..size-1 throws
        // IndexOutOfBoundsException.
        return pois.get(position);
    }
}
