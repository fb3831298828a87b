/*
 * Holds a city impression and a list of BeenPoi entries. getPoi prunes entries with id 0 from the
 * stored list before returning it, and getUserCityImpression looks up one user's comment in the
 * impression, trying the current user's own comment before the others.
 */
package com.torbelio.android.jinnang.bean.user;

import com.rentalor.util.CollectionUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.dest.CityImpression;
import com.torbelio.android.jinnang.bean.dest.CommentBean;

import java.util.Iterator;
import java.util.List;

public class BeenPoiList {
    private CityImpression impression;
    private List<BeenPoi> poi;

    public List<BeenPoi> getPoi() {
        if (CollectionUtil.isNotEmpty(poi)) {
            for (Iterator<BeenPoi> iterator = poi.iterator(); iterator.hasNext(); ) {
                BeenPoi beenPoi = iterator.next();
                // An id of 0 drops the entry through the iterator, so the stored list shrinks in
                // place; e.g. ids [5, 0, 7] leave [5, 7] in the same instance that is returned.
                if (beenPoi.getId() == 0) {
                    iterator.remove();
                }
            }
        }
        return poi;
    }

    public void setPoi(List<BeenPoi> poi) {
        this.poi = poi;
    }


    public CityImpression getImpression() {
        return impression;
    }

    public void setImpression(CityImpression impression) {
        this.impression = impression;
    }

    public CommentBean getUserCityImpression(String user_id) {
        // user_id must be non-null, since equals is called on it. For the current user with no own
        // comment, the search falls through to othercomment; no match returns null.
        if (user_id.equals(QaApplication.getUserManager().getUserId())) {
            if (impression != null && impression.getMycomment() != null) {
                return impression.getMycomment();
            }
        }
        if (impression != null && CollectionUtil.isNotEmpty(impression.getOthercomment())) {
            for (CommentBean commentBean : impression.getOthercomment()) {
                if (commentBean.getUid().equals(user_id)) {
                    return commentBean;
                }
            }
        }

        return null;
    }
}
