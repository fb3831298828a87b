/*
 * Answers whether a city has recommendations, carrying that city as a nested serializable
 * RecommendCity. has_recommend defaults to false and recommend_city to null. A caller should check
 * hasRecommend before reading the city.
 */
package com.torbelio.android.jinnang.bean.hotel;

import java.io.Serializable;

/**
 * Whether a booking page's city has hotel recommendations, and that city.
 */
public class HotelHasRecommend implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean has_recommend;
    /**
     * Null until set, even when the flag is true.
     */
    private RecommendCity recommend_city;

    /**
     * The getter is named hasRecommend rather than the setter-matching isHas_recommend. Tools that
     * pair getters with setters by name may not match the two.
     */
    public boolean hasRecommend() {
        return has_recommend;
    }

    public void setHas_recommend(boolean has_recommend) {
        this.has_recommend = has_recommend;
    }

    public RecommendCity getRecommend_city() {
        return recommend_city;
    }

    public void setRecommend_city(RecommendCity recommend_city) {
        this.recommend_city = recommend_city;
    }

    /**
     * Nested so the city's id and the two name fields travel with the flag in one serialized
     * object.
     */
    public static class RecommendCity implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id = "";
        private String cnname = "";
        private String enname = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCnname() {
            return cnname;
        }

        public void setCnname(String cnname) {
            this.cnname = cnname;
        }

        public String getEnname() {
            return enname;
        }

        public void setEnname(String enname) {
            this.enname = enname;
        }
    }
}
