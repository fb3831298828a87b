/*
 * Serializable bean holding the filter options for a deal list: product types, departure cities,
 * time ranges, a continent-country-city destination tree and sort orders. Each nested entity is a
 * plain getter/setter holder with no logic. String fields start as "", so unset text reads as
 * empty, while every list field starts as null until its setter runs. Setters keep the caller's
 * list reference and getters return that same reference, so a change made through either side
 * shows in the bean.
 */
package com.torbelio.android.jinnang.activity.deal;

import com.rentalor.view.autoscrollviewpager.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class DealFilterCategory implements Serializable {

    /**
     * A fixed serialVersionUID, as in each nested class, keeps serialized instances readable after
     * compatible field changes such as added fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each list is null until set, so callers need a null check before iterating.
     */
    private ArrayList<TypeEntity>       type;
    private ArrayList<DepartureEntity>  departure;
    private ArrayList<TimesDrangeEntity> times_drange;
    private ArrayList<PoiEntity>        poi;
    private ArrayList<OrderEntity>      order;

    public void setType(ArrayList<TypeEntity> type) {
        this.type = type;
    }

    public void setDeparture(ArrayList<DepartureEntity> departure) {
        this.departure = departure;
    }

    public void setTimes_drange(ArrayList<TimesDrangeEntity> times_drange) {
        this.times_drange = times_drange;
    }

    public void setPoi(ArrayList<PoiEntity> poi) {
        this.poi = poi;
    }

    public void setOrder(ArrayList<OrderEntity> order) {
        this.order = order;
    }

    public ArrayList<TypeEntity> getType() {
        return type;
    }

    public ArrayList<DepartureEntity> getDeparture() {
        return departure;
    }

    public ArrayList<TimesDrangeEntity> getTimes_drange() {
        return times_drange;
    }

    public ArrayList<PoiEntity> getPoi() {
        return poi;
    }

    public ArrayList<OrderEntity> getOrder() {
        return order;
    }

    /**
     * One product-type option: a numeric id and type plus a display category name.
     */
    public static class TypeEntity implements Serializable {

        private static final long serialVersionUID = 1L;

        private int    id;
        private int    type;
        /**
         * Defaults to "" so an unset name reads as empty, though setCatename(null) can still store
         * null.
         */
        private String catename="";

        public void setId(int id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setCatename(String catename) {
            this.catename = catename;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getCatename() {
            return catename;
        }
    }

    /**
     * One departure option: a city value with a separate description text.
     */
    public static class DepartureEntity implements Serializable {

        private static final long serialVersionUID = 1L;

        private String city="";
        private String city_des="";

        public void setCity(String city) {
            this.city = city;
        }

        public void setCity_des(String city_des) {
            this.city_des = city_des;
        }

        public String getCity() {
            return city;
        }

        public String getCity_des() {
            return city_des;
        }
    }

    /**
     * One time-range option: a times value held as text, paired with its description.
     */
    public static class TimesDrangeEntity implements Serializable {

        private static final long serialVersionUID = 1L;

        private String times="";
        private String description="";

        public void setTimes(String times) {
            this.times = times;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTimes() {
            return times;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Top level of the destination tree. A continent holds countries and each country holds
     * cities, giving three levels of choice.
     */
    public static class PoiEntity implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * The continent id is an int, while the country and city ids below it are Strings, so code
         * that walks the tree has to handle both types.
         */
        private int                   continent_id;
        private String                continent_name="";
        /**
         * Null until setCountry is called, so an unset continent has no country list at all.
         */
        private ArrayList<CountryEntity> country;

        public void setContinent_id(int continent_id) {
            this.continent_id = continent_id;
        }

        public void setContinent_name(String continent_name) {
            this.continent_name = continent_name;
        }

        public void setCountry(ArrayList<CountryEntity> country) {
            this.country = country;
        }

        public int getContinent_id() {
            return continent_id;
        }

        public String getContinent_name() {
            return continent_name;
        }

        public ArrayList<CountryEntity> getCountry() {
            return country;
        }

        /**
         * Second level of the tree: one country under a continent, holding its own list of cities.
         */
        public static class CountryEntity implements Serializable {

            private static final long serialVersionUID = 1L;

            private String                  country_id="";
            private String                  country_name="";
            private ArrayList<CityListEntity> city_list;

            public void setCountry_id(String country_id) {
                this.country_id = country_id;
            }

            public void setCountry_name(String country_name) {
                this.country_name = country_name;
            }

            public void setCity_list(ArrayList<CityListEntity> city_list) {
                this.city_list = city_list;
            }

            public String getCountry_id() {
                return country_id;
            }

            public String getCountry_name() {
                return country_name;
            }

            public ArrayList<CityListEntity> getCity_list() {
                return city_list;
            }

            /**
             * Leaf level of the tree: a city id and a city name, both defaulting to "".
             */
            public static class CityListEntity implements Serializable {

                private static final long serialVersionUID = 1L;

                private String city_id="";
                private String city_name="";

                public void setCity_id(String city_id) {
                    this.city_id = city_id;
                }

                public void setCity_name(String city_name) {
                    this.city_name = city_name;
                }

                public String getCity_id() {
                    return city_id;
                }

                public String getCity_name() {
                    return city_name;
                }
            }
        }
    }

    /**
     * One sort option. Implementing BaseInfo lets code that takes a BaseInfo show it, with
     * getTitle supplying the label.
     */
    public static class OrderEntity implements Serializable, BaseInfo {

        private static final long serialVersionUID = 1L;

        private int    id;
        private String order_name="";

        public void setId(int id) {
            this.id = id;
        }

        public void setOrder_name(String order_name) {
            this.order_name = order_name;
        }

        public int getId() {
            return id;
        }

        public String getOrder_name() {
            return order_name;
        }

        /**
         * The title is the order name itself, so setOrder_name also changes what getTitle returns.
         */
        @Override public String getTitle() {
            return order_name;
        }
    }

}
