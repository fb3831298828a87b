/*
 * Holds the two hot-city lists for the flight picker as a Serializable object: departures as
 * HotDest items and destinations as HotDestination items.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.torbelio.android.jinnang.bean.main.deal.MarketHomeFlight;

import java.io.Serializable;
import java.util.List;

public class FlightHotCityList implements Serializable {
    /**
     * The lists are stored and returned as given, with no copy and no empty default, so a getter
     * returns null until its setter has been called.
     */
    List<MarketHomeFlight.HotDest> departureList;
    List<MarketHomeFlight.HotDestination> destinationList;

    public void setDepartureList(List<MarketHomeFlight.HotDest> departureList) {
        this.departureList = departureList;
    }

    public void setDestinationList(List<MarketHomeFlight.HotDestination> destinationList) {
        this.destinationList = destinationList;
    }

    public List<MarketHomeFlight.HotDest> getDepartureList() {
        return departureList;
    }

    public List<MarketHomeFlight.HotDestination> getDestinationList() {
        return destinationList;
    }
}
