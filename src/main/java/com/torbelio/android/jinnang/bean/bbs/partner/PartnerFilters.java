/*
 * Holds the filter choices offered for partner posts: a list of time ranges, and a list of
 * destinations grouped by continent, each continent holding its places. The nested types mirror
 * that nesting, from PartnerFilters to Destination to Place, with TimesRange alongside. No list is
 * created by default, so every list getter returns null until the JSON or a setter supplies one.
 */
package com.torbelio.android.jinnang.bean.bbs.partner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * PartnerFilters as the server sends it; fastjson fills the fields by their JSON names.
 */
public class PartnerFilters implements Serializable {

    /**
     * Both lists are ArrayList rather than List, so a setter accepts only that concrete type.
     */
    protected ArrayList<TimesRange> times_range;
    protected ArrayList<Destination> destination;

    public ArrayList<TimesRange> getTimes_range() {
        return times_range;
    }

    public void setTimes_range(ArrayList<TimesRange> times_range) {
        this.times_range = times_range;
    }

    public ArrayList<Destination> getDestination() {
        return destination;
    }

    public void setDestination(ArrayList<Destination> destination) {
        this.destination = destination;
    }

    /**
     * One continent and the places under it. Its place list is null unless set, so callers must
     * check it before iterating.
     */
    public static class Destination implements Serializable {
        protected String continent;
        protected ArrayList<Place> place;

        public String getContinent() {
            return continent;
        }

        public void setContinent(String continent) {
            this.continent = continent;
        }

        public ArrayList<Place> getPlace() {
            return place;
        }

        public void setPlace(ArrayList<Place> place) {
            this.place = place;
        }

        /**
         * One pickable place. Its id, name and type all stay strings, so any numeric meaning is
         * left to whoever reads the value.
         */
        public static class Place implements Serializable {
            protected String place_id;
            protected String place_name;
            protected String place_type;

            public String getPlace_id() {
                return place_id;
            }

            public void setPlace_id(String place_id) {
                this.place_id = place_id;
            }

            public String getPlace_name() {
                return place_name;
            }

            public void setPlace_name(String place_name) {
                this.place_name = place_name;
            }

            public String getPlace_type() {
                return place_type;
            }

            public void setPlace_type(String place_type) {
                this.place_type = place_type;
            }
        }
    }

    /**
     * A named time span. Start and end are kept as the strings received and are not parsed or
     * compared, so an end before the start passes through unchanged.
     */
    public static class TimesRange implements Serializable {
        protected String description;
        protected String start_time;
        protected String end_time;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

    }

}
