/*
 * Groups a city's POIs into planto and beento lists, each paired with a total kept as a string
 * rather than derived from the list size.
 */
package com.torbelio.android.jinnang.bean.user;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;

import java.util.ArrayList;

public class OnWayWantCity {

    /**
     * Totals start empty and pass through TextUtil.filterNull; nothing here ties them to the list
     * lengths.
     */
    private String planto_total = "";
    private String beento_total = "";
    private ArrayList<OnWayWantPoi> planto;
    private ArrayList<OnWayWantPoi> beento;

    public String getPlanto_total() {
        return planto_total;
    }

    public void setPlanto_total(String planto_total) {
        this.planto_total = TextUtil.filterNull(planto_total);
    }

    public ArrayList<OnWayWantPoi> getPlanto() {
        return planto;
    }

    public void setPlanto(ArrayList<OnWayWantPoi> planto) {
        this.planto = planto;
    }

    public String getBeento_total() {
        return beento_total;
    }

    public void setBeento_total(String beento_total) {
        this.beento_total = TextUtil.filterNull(beento_total);
    }

    public ArrayList<OnWayWantPoi> getBeento() {
        return beento;
    }

    public void setBeento(ArrayList<OnWayWantPoi> beento) {
        this.beento = beento;
    }

    /**
     * True only when both lists are empty per CollectionUtil.isEmpty; one non-empty list is enough
     * to make it false.
     */
    public boolean isEmpty() {
        return CollectionUtil.isEmpty(planto) && CollectionUtil.isEmpty(beento);
    }

}
