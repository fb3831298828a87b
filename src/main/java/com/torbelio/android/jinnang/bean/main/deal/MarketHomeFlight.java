/*
 * Holds the flight search grid's hot cities and a flight search's found cities as three
 * Serializable nested types. Each one is also an ISearchHotelItem, so a list that mixes them can
 * ask getItemIType which row layout to use. Every String field starts as "" so a row can bind text
 * without a null check, unless a setter is passed null.
 */
package com.torbelio.android.jinnang.bean.main.deal;

import com.torbelio.android.jinnang.bean.hotel.ISearchHotelItem;

import java.io.Serializable;

/**
 * The flight part of the deal tab: its hot departure and destination cities and the cities a
 * flight search finds, as the server sends them; fastjson fills the fields by their JSON names.
 */
public class MarketHomeFlight implements Serializable {

    /** A hot departure city of the flight search grid. */
    public static class HotDest implements Serializable, ISearchHotelItem {

        private String id = "";
        private String name = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * HotDest answers the same item type as HotDestination, so a list that branches on
         * getItemIType lays both out alike.
         */
        @Override
        public int getItemIType() {
            return TYPE_HOT_DESTINATION;
        }
    }

    /** A hot destination city of the flight search grid. */
    public static class HotDestination implements Serializable, ISearchHotelItem {

        private String id = "";
        private String name = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int getItemIType() {
            return TYPE_HOT_DESTINATION;
        }
    }

    /** A city that a flight search found: its name, a line about it, and the key sent with its id. */
    public static class SearchResult implements Serializable, ISearchHotelItem {

        /**
         * id, name, key and desc start empty. The no-arg constructor leaves them so, and the
         * three-argument one sets all but desc, which stays "" until setDesc.
         */
        private String id = "";
        private String name = "";
        private String key = "";
        private String desc = "";

        public SearchResult() {
        }

        public SearchResult(String id, String name, String key) {
            this.id = id;
            this.name = name;
            this.key = key;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Found cities report TYPE_RESULT, which sets them apart from the hot-city rows in the
         * same list.
         */
        @Override
        public int getItemIType() {
            return TYPE_RESULT;
        }
    }
}
