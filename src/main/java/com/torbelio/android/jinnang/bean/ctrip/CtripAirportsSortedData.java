/*
 * Bundles two airport lists and two lists of AlphaPosition items into one Serializable object, one
 * list of each kind per group, so a prepared split can be stored or passed around as a single
 * value. The fields have no defaults and each setter stores the list it is given, so each getter
 * returns null until its setter runs.
 */
package com.torbelio.android.jinnang.bean.ctrip;

import com.torbelio.android.jinnang.activity.deal.filter.ctrip.CtripSelectCityActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class CtripAirportsSortedData  implements Serializable{
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds while the fields
     * stay compatible; serializing also requires every element type held in these lists to be
     * Serializable.
     */
    private static final long serialVersionUID = 7150186457634208509L;
    private ArrayList<CtripAirportsResponseBean.CtripAirport> chinaAirportsList;
    private ArrayList<CtripAirportsResponseBean.CtripAirport> internationalAirportsList;

    private ArrayList<CtripSelectCityActivity.AlphaPosition> chinaAlphaPositions;
    private ArrayList<CtripSelectCityActivity.AlphaPosition> internationalAlphaPositions;

    /**
     * Returns the stored list itself, so changes made through it show up in this object and in
     * anything else that holds the same list.
     */
    public ArrayList<CtripAirportsResponseBean.CtripAirport> getChinaAirportsList() {
        return chinaAirportsList;
    }

    public void setChinaAirportsList(ArrayList<CtripAirportsResponseBean.CtripAirport> chinaAirportsList) {
        this.chinaAirportsList = chinaAirportsList;
    }

    public ArrayList<CtripAirportsResponseBean.CtripAirport> getInternationalAirportsList() {
        return internationalAirportsList;
    }

    public void setInternationalAirportsList(ArrayList<CtripAirportsResponseBean.CtripAirport> internationalAirportsList) {
        this.internationalAirportsList = internationalAirportsList;
    }

    public ArrayList<CtripSelectCityActivity.AlphaPosition> getChinaAlphaPositions() {
        return chinaAlphaPositions;
    }

    public void setChinaAlphaPositions(ArrayList<CtripSelectCityActivity.AlphaPosition> chinaAlphaPositions) {
        this.chinaAlphaPositions = chinaAlphaPositions;
    }

    public ArrayList<CtripSelectCityActivity.AlphaPosition> getInternationalAlphaPositions() {
        return internationalAlphaPositions;
    }

    public void setInternationalAlphaPositions(ArrayList<CtripSelectCityActivity.AlphaPosition> internationalAlphaPositions) {
        this.internationalAlphaPositions = internationalAlphaPositions;
    }
}
