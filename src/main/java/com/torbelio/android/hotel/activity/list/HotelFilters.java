/*
 * Holds the filter choices for a city's hotel list: district groups with their places, points of
 * interest, star and price bands, sort orders and tags. Each choice carries its own selected flag,
 * so the filter's state lives in these objects and nowhere else. getDistrictType finds a district
 * group by type, and the type helpers on the nested beans tell area, city and point-of-interest
 * entries apart. DistrictBean, PoisBean and StarPricesBean are Parcelable, so single choices can
 * be passed between Android components. The order in which each one writes its fields must match
 * the order its parcel constructor reads them.
 */
package com.torbelio.android.hotel.activity.list;

import android.os.Parcelable;
import android.text.TextUtils;
import com.torbelio.android.hotel.bean.list.HotelFilterTag;
import java.util.List;

/**
 * The filters a city's hotel list offers: districts and their places, points of interest, star and price bands, sort orders and tags.
 */
public class HotelFilters {

    /**
     * District groups, each with a type, a name and its list of entries.
     */
    private List<District> district;
    private List<PoisBean> pois;
    private List<StarPricesBean> star_prices;
    private List<OrderbyBean> orderby;
    /**
     * Tags are held as HotelFilterTag.
     */
    private List<HotelFilterTag> tag;
    private boolean hasBrand;
    private boolean hasSelection;
    public List<District> getDistrict() {
        return district;
    }

    public void setDistrict(List<District> district) {
        this.district = district;
    }

    public List<PoisBean> getPois() {
        return pois;
    }

    public void setPois(List<PoisBean> pois) {
        this.pois = pois;
    }

    public List<StarPricesBean> getStar_prices() {
        return star_prices;
    }

    public void setStar_prices(List<StarPricesBean> star_prices) {
        this.star_prices = star_prices;
    }

    public List<OrderbyBean> getOrderby() {
        return orderby;
    }

    public void setOrderby(List<OrderbyBean> orderby) {
        this.orderby = orderby;
    }

    public List<HotelFilterTag> getTag() {
        return tag;
    }

    public void setTag(List<HotelFilterTag> tag) {
        this.tag = tag;
    }

    public boolean isHasBrand() {
        return hasBrand;
    }

    public void setHasBrand(boolean hasBrand) {
        this.hasBrand = hasBrand;
    }

    public boolean isHasSelection() {
        return hasSelection;
    }

    public void setHasSelection(boolean hasSelection) {
        this.hasSelection = hasSelection;
    }

    /** The district group of the given type (such as "area"), or null. */
    public District getDistrictType(String type) {
        if (district == null) {
            return null;
        }
        for (District d : district) {
            if (TextUtils.equals(d.getType(), type)) {
                return d;
            }
        }
        return null;
    }
    
    /**
     * One district group; its entries are DistrictBean objects.
     */
    public static class District {

        private String type;
        private String name;
        private List<DistrictBean> list;
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DistrictBean> getList() {
            return list;
        }

        public void setList(List<DistrictBean> list) {
            this.list = list;
        }

        /** The group of business areas (type "area"). */
        public boolean isArea() {
            return TextUtils.equals(type, "area");
        }
        
        /**
         * One place in a district group. It is Parcelable, and its parcel form is the fourteen
         * strings followed by the two flags as bytes.
         */
        public static class DistrictBean implements Parcelable {

            private String id;
            private String name;
            private String type;
            private String value;
            private String lat;
            private String lng;
            private String search_distance;
            private String percent;
            private String desc;
            private String enname;
            private String cityId;
            private String country_id;
            private String hotel_city_id;
            private String hotel_country_id;
            /**
             * Both flags are part of the parcel form, so a choice passed to another screen keeps
             * its state.
             */
            private boolean outter;
            private boolean selected;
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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public String getSearch_distance() {
                return search_distance;
            }

            public void setSearch_distance(String search_distance) {
                this.search_distance = search_distance;
            }

            public String getPercent() {
                return percent;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getEnname() {
                return enname;
            }

            public void setEnname(String enname) {
                this.enname = enname;
            }

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getCountry_id() {
                return country_id;
            }

            public void setCountry_id(String country_id) {
                this.country_id = country_id;
            }

            public String getHotel_city_id() {
                return hotel_city_id;
            }

            public void setHotel_city_id(String hotel_city_id) {
                this.hotel_city_id = hotel_city_id;
            }

            public String getHotel_country_id() {
                return hotel_country_id;
            }

            public void setHotel_country_id(String hotel_country_id) {
                this.hotel_country_id = hotel_country_id;
            }

            public boolean isOutter() {
                return outter;
            }

            public void setOutter(boolean outter) {
                this.outter = outter;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            /**
             * Builds an entry of type "area", so isCity and isPoi are both false for it; every
             * other field stays null and both flags false.
             */
            public DistrictBean(String id, String name) {
                this.id = id;
                this.name = name;
                this.type = "area";
            }
        
            /** Another city: choosing it searches that city instead. */
            public boolean isCity() {
                return TextUtils.equals(type, "city");
            }
        
            /** A point of interest: hotels are searched around its coordinates. */
            public boolean isPoi() {
                // An entry of type "poi" is a point of interest; a null type is false.
                return TextUtils.equals(type, "poi");
            }
        
            /**
             * Leaves every field null and both flags false.
             */
            public DistrictBean() {
            }

            /**
             * Reads fields in exactly the order writeToParcel writes them: id through
             * hotel_country_id as strings, then outter and selected. Adding a field means adding
             * it at the same spot in both methods, or every later field is read wrongly.
             */
            protected DistrictBean(android.os.Parcel in) {
                id = in.readString();
                name = in.readString();
                type = in.readString();
                value = in.readString();
                lat = in.readString();
                lng = in.readString();
                search_distance = in.readString();
                percent = in.readString();
                desc = in.readString();
                enname = in.readString();
                cityId = in.readString();
                country_id = in.readString();
                hotel_city_id = in.readString();
                hotel_country_id = in.readString();
                // Any byte other than 0 reads as true, matching the 1 or 0 written below.
                outter = in.readByte() != 0;
                selected = in.readByte() != 0;
            }

            /**
             * 0 means the parcel holds no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(android.os.Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
                dest.writeString(type);
                dest.writeString(value);
                dest.writeString(lat);
                dest.writeString(lng);
                dest.writeString(search_distance);
                dest.writeString(percent);
                dest.writeString(desc);
                dest.writeString(enname);
                dest.writeString(cityId);
                dest.writeString(country_id);
                dest.writeString(hotel_city_id);
                dest.writeString(hotel_country_id);
                dest.writeByte((byte) (outter ? 1 : 0));
                dest.writeByte((byte) (selected ? 1 : 0));
            }

            /**
             * Android finds this under the name CREATOR to rebuild beans from a Parcel.
             */
            public static final Creator<DistrictBean> CREATOR = new Creator<DistrictBean>() {
                @Override
                public DistrictBean createFromParcel(android.os.Parcel source) {
                    return new DistrictBean(source);
                }

                @Override
                public DistrictBean[] newArray(int size) {
                    return new DistrictBean[size];
                }
            };

        }
    }

    /**
     * A point of interest with coordinates, its order percent and hotel count, a selected flag and
     * a type that isCity checks.
     */
    public static class PoisBean implements Parcelable {

        private String id;
        private String name;
        private String lat;
        private String lng;
        private String order_percent;
        private String hotel_count;
        private boolean selected;
        /**
         * Read only by isCity; it is the last field in the parcel form.
         */
        private String type;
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

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getOrder_percent() {
            return order_percent;
        }

        public void setOrder_percent(String order_percent) {
            this.order_percent = order_percent;
        }

        public String getHotel_count() {
            return hotel_count;
        }

        public void setHotel_count(String hotel_count) {
            this.hotel_count = hotel_count;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /** A city among the places: choosing it searches that city instead of around a point. */
        public boolean isCity() {
            return TextUtils.equals(type, "city");
        }

        public PoisBean() {
        }

        /** A place to search hotels around (as a sight's page passes it). */
        public PoisBean(String id, String name, String lat, String lng) {
            this.id = id;
            this.name = name;
            this.lat = lat;
            this.lng = lng;
        }

        /**
         * The order is six strings, the selected byte, then type. It must match writeToParcel
         * field for field.
         */
        protected PoisBean(android.os.Parcel in) {
            id = in.readString();
            name = in.readString();
            lat = in.readString();
            lng = in.readString();
            order_percent = in.readString();
            hotel_count = in.readString();
            selected = in.readByte() != 0;
            type = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(lat);
            dest.writeString(lng);
            dest.writeString(order_percent);
            dest.writeString(hotel_count);
            dest.writeByte((byte) (selected ? 1 : 0));
            dest.writeString(type);
        }

        public static final Creator<PoisBean> CREATOR = new Creator<PoisBean>() {
            @Override
            public PoisBean createFromParcel(android.os.Parcel source) {
                return new PoisBean(source);
            }

            @Override
            public PoisBean[] newArray(int size) {
                return new PoisBean[size];
            }
        };

    }

    /**
     * A star or price band with its display name, value, price range, position and two flags; it
     * is Parcelable.
     */
    public static class StarPricesBean implements Parcelable {

        private String name;
        private String value;
        private String price_range;
        /**
         * Written with writeInt, so it takes a full int in the parcel, between the strings and the
         * flag bytes.
         */
        private int position;
        private boolean outter;
        private boolean selected;
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getPrice_range() {
            return price_range;
        }

        public void setPrice_range(String price_range) {
            this.price_range = price_range;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isOutter() {
            return outter;
        }

        public void setOutter(boolean outter) {
            this.outter = outter;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public StarPricesBean() {
        }

        /**
         * Three strings, an int and two bytes, in the same order writeToParcel uses.
         */
        protected StarPricesBean(android.os.Parcel in) {
            name = in.readString();
            value = in.readString();
            price_range = in.readString();
            position = in.readInt();
            outter = in.readByte() != 0;
            selected = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(value);
            dest.writeString(price_range);
            dest.writeInt(position);
            dest.writeByte((byte) (outter ? 1 : 0));
            dest.writeByte((byte) (selected ? 1 : 0));
        }

        public static final Creator<StarPricesBean> CREATOR = new Creator<StarPricesBean>() {
            @Override
            public StarPricesBean createFromParcel(android.os.Parcel source) {
                return new StarPricesBean(source);
            }

            @Override
            public StarPricesBean[] newArray(int size) {
                return new StarPricesBean[size];
            }
        };

    }

    /**
     * A sort order with a name, a value and a selected flag; it is not Parcelable, unlike the
     * beans above.
     */
    public static class OrderbyBean {

        private String name;
        private String value;
        private boolean selected;
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }

    /**
     * A tag with a name, value, order percent and selected flag; it is not Parcelable.
     */
    public static class TagBean {

        private String name;
        private String value;
        private String order_percent;
        private boolean selected;
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getOrder_percent() {
            return order_percent;
        }

        public void setOrder_percent(String order_percent) {
            this.order_percent = order_percent;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public TagBean() {
        }
        
        /**
         * Sets everything except order_percent, which stays null.
         */
        public TagBean(String name, String value, boolean selected) {
            this.name = name;
            this.value = value;
            this.selected = selected;
        }
        
    }


}
