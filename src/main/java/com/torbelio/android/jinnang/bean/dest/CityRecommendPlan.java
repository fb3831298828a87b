/*
 * Serializable holder whose only content is the nested static PlanBean, a flat record of a plan's
 * cover, day count, name, routes and url, all as strings. The outer class has no fields, so its
 * instances carry no data, and PlanBean is built and serialized on its own.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;

public class CityRecommendPlan implements Serializable {

    private static final long serialVersionUID = 1L;

    public static class PlanBean implements Serializable {

        private static final long serialVersionUID = 1L;
        private String cover;
        /**
         * A string, so the day count is neither parsed nor checked here.
         */
        private String daynum;
        private String name;
        private String routes;
        private String url;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getDaynum() {
            return daynum;
        }

        public void setDaynum(String daynum) {
            this.daynum = daynum;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRoutes() {
            return routes;
        }

        public void setRoutes(String routes) {
            this.routes = routes;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
