/*
 * Holds a city's hotel summary as plain serializable data: a list of areas, each with a name and a
 * percentage, and one Order record with price, star and grade. The nested types are static, so
 * each can be built and serialized on its own. Every value is a string kept exactly as received,
 * nothing is computed or checked, and every field stays null until its setter runs.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;
import java.util.List;

public class CityHotel implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Null until setArea is called; the getter returns the same list object, so changes made
     * through it show up here.
     */
    private List<HotelArea> area;
    private Order order;

    public List<HotelArea> getArea() {
        return area;
    }

    public void setArea(List<HotelArea> area) {
        this.area = area;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public static class HotelArea implements Serializable {

        private static final long serialVersionUID = 1L;
        private String cn_name;
        /**
         * Kept as text; no parsing or range check happens here, so callers that need a number must
         * parse it and handle null.
         */
        private String percentage;

        public String getCn_name() {
            return cn_name;
        }

        public void setCn_name(String cn_name) {
            this.cn_name = cn_name;
        }

        public String getPercentage() {
            return percentage;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }
    }

    public static class Order implements Serializable {

        private static final long serialVersionUID = 1L;
        private String price;
        /**
         * A string like price and grade; no numeric limit is enforced.
         */
        private String star;
        private String grade;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }
    }
}
