package com.torbelio.android.jinnang.bean.bbs.partner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * PartnerFilters as the server sends it; fastjson fills the fields by their JSON names.
 */
public class PartnerFilters implements Serializable {

    protected ArrayList<TimesRange> times_range;
    protected ArrayList<Destination> destination;

    public ArrayList<TimesRange> getTimes_range() {
        return times_range;
    }

    public ArrayList<Destination> getDestination() {
        return destination;
    }

    public static class Destination implements Serializable {

    }

    public static class TimesRange implements Serializable {
        protected String description;
        protected String start_time;
        protected String end_time;

        public String getDescription() {
            return description;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

    }

}
