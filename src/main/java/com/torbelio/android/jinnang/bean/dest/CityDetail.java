/*
 * Describes one city page: ids and names of the city and its country, a map, a picture list,
 * recommendation tags, discount lists, a not-miss block and travel necessities. The nested classes
 * supply the element types of these sections. Every getter returns the stored field as is, with no
 * "" or empty-list fallback, so any section absent from the data comes back null and must be
 * checked before use. The selected flag is local state changed by both toggleSelect and
 * setSelected.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;
import java.util.List;

public class CityDetail implements Serializable {

    /**
     * A fixed id keeps the serialized form's version stable when fields change compatibly. Without
     * it, Java computes an id from the class members, and adding a field would stop older
     * serialized data from being read.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Both id and city_id are held; nothing here keeps them equal or derives one from the other.
     */
    private String id;
    /**
     * Defaults to false on a new instance, and within this class only toggleSelect and setSelected
     * change it.
     */
    private boolean selected;
    private String city_id;
    private String cnname;
    private String enname;
    /**
     * Kept as raw text; nothing here parses it, so a null or non-numeric value passes through
     * unchanged.
     */
    private String beento;
    private String city_map;
    /**
     * Null when absent, and an empty list is a separate case the caller sees as well.
     */
    private List<String> city_pic;
    private List<CityRecommendTagBean> city_recommend_tag;
    private String country_id;
    private String country_cnname;
    private String country_enname;
    /**
     * local_discount and new_discount share the element type HotDeal, defined elsewhere. Both may
     * be null, and serializing a CityDetail also needs HotDeal to be Serializable.
     */
    private List<HotDeal> local_discount;
    private List<HotDeal> new_discount;
    private NotMissBean not_miss;
    private List<RecommendDiscountBean> recommend_discount;
    private List<TravelNecessaryBean> travel_necessary;

    /**
     * Flips the flag in place, so calling it twice restores the starting value: false becomes
     * true, then false again. It shares the field with setSelected, so a later setSelected(x)
     * overrides any number of earlier toggles.
     */
    public void toggleSelect() {
        selected = !selected;
    }
    
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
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

    public String getBeento() {
        return beento;
    }

    public void setBeento(String beento) {
        this.beento = beento;
    }

    public String getCity_map() {
        return city_map;
    }

    public void setCity_map(String city_map) {
        this.city_map = city_map;
    }

    /**
     * Returns the held list itself, or null if none was set. A city without pictures gives null
     * rather than an empty list, so size() must not be called on the result unchecked.
     */
    public List<String> getCity_pic() {
        return city_pic;
    }

    public void setCity_pic(List<String> city_pic) {
        this.city_pic = city_pic;
    }

    public List<CityRecommendTagBean> getCity_recommend_tag() {
        return city_recommend_tag;
    }

    public void setCity_recommend_tag(List<CityRecommendTagBean> city_recommend_tag) {
        this.city_recommend_tag = city_recommend_tag;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getCountry_cnname() {
        return country_cnname;
    }

    public void setCountry_cnname(String country_cnname) {
        this.country_cnname = country_cnname;
    }

    public String getCountry_enname() {
        return country_enname;
    }

    public void setCountry_enname(String country_enname) {
        this.country_enname = country_enname;
    }

    public List<HotDeal> getLocal_discount() {
        return local_discount;
    }

    public void setLocal_discount(List<HotDeal> local_discount) {
        this.local_discount = local_discount;
    }

    public List<HotDeal> getNew_discount() {
        return new_discount;
    }

    public void setNew_discount(List<HotDeal> new_discount) {
        this.new_discount = new_discount;
    }

    /**
     * May be null, and NotMissBean's own events and pois lists can each be null too. Reading a poi
     * name therefore needs three checks: not_miss, then getPois(), then the element.
     */
    public NotMissBean getNot_miss() {
        return not_miss;
    }

    public void setNot_miss(NotMissBean not_miss) {
        this.not_miss = not_miss;
    }

    public List<RecommendDiscountBean> getRecommend_discount() {
        return recommend_discount;
    }

    public void setRecommend_discount(List<RecommendDiscountBean> recommend_discount) {
        this.recommend_discount = recommend_discount;
    }

    public List<TravelNecessaryBean> getTravel_necessary() {
        return travel_necessary;
    }

    public void setTravel_necessary(List<TravelNecessaryBean> travel_necessary) {
        this.travel_necessary = travel_necessary;
    }

    /**
     * One tag group: a name and its lists entries, each a ListsBean with id, photo, tag_name, type
     * and url. The lists field may be null.
     */
    public static class CityRecommendTagBean implements Serializable {

        private static final long serialVersionUID = 1L;
        private String name;
        private List<ListsBean> lists;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        public static class ListsBean implements Serializable {

            private static final long serialVersionUID = 1L;
            private String id;
            private String photo;
            private String tag_name;
            /**
             * The type is a free string; nothing here restricts its values.
             */
            private String type;
            private String url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Combines two lists for one block, events and pois, each with its own element type; neither
     * list is created on demand.
     */
    public static class NotMissBean implements Serializable {

        private static final long serialVersionUID = 1L;
        private List<EventsBean> events;
        private List<PoisBean> pois;

        public List<EventsBean> getEvents() {
            return events;
        }

        public void setEvents(List<EventsBean> events) {
            this.events = events;
        }

        public List<PoisBean> getPois() {
            return pois;
        }

        public void setPois(List<PoisBean> pois) {
            this.pois = pois;
        }

        /**
         * A point with grade, price and product_type all held as strings, so any ordering by grade
         * or price needs parsing by the caller, which must also allow for null.
         */
        public static class PoisBean implements Serializable {

            private static final long serialVersionUID = 1L;
            private String id;
            private String grade;
            private String name;
            private String photo;
            private String price;
            private String product_type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getProduct_type() {
                return product_type;
            }

            public void setProduct_type(String product_type) {
                this.product_type = product_type;
            }
        }

        /**
         * An event with icon, name, photo and url strings, all returned as stored, null included.
         */
        public static class EventsBean implements Serializable {

            private static final long serialVersionUID = 1L;
            private String icon;
            private String name;
            private String photo;
            private String url;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * A standalone entry with desc, link_url, name and pic_url. Its field names differ from
     * EventsBean (link_url against url, pic_url against photo), so the two are not
     * interchangeable.
     */
    public static class NotMissEntity implements Serializable {

        private static final long serialVersionUID = 1L;
        private String desc;
        private String link_url;
        private String name;
        private String pic_url;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }
    }

    /**
     * A discount entry whose more flag separates ordinary deals from the extra item built by the
     * three-argument constructor; the no-argument constructor leaves more false.
     */
    public static class RecommendDiscountBean implements Serializable {

        private static final long serialVersionUID = 1L;
        private String id;
        private String photo;
        private String price;
        private String title;
        private boolean more;

        /**
         * Leaves every field null and more false, so the values come only from setters.
         */
        public RecommendDiscountBean() {
        }
        
        /**
         * The "more" item that ends the list: a title and a picture, no deal.
         */
        public RecommendDiscountBean(String title, String photo, boolean more) {
            // id and price are left null for this item, so code reading them for every entry must
            // expect null. For example, new RecommendDiscountBean("All", pic, true) answers
            // getPrice() with null.
            this.title = title;
            this.photo = photo;
            this.more = more;
        }
        
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isMore() {
            return more;
        }

        public void setMore(boolean more) {
            this.more = more;
        }
    }

    /**
     * A travel necessity with category_id, icon, name, price and url, all strings returned as
     * stored. The price stays text, so a caller adding prices must parse it and handle null.
     */
    public static class TravelNecessaryBean implements Serializable {

        private static final long serialVersionUID = 1L;
        /**
         * Kept separate from url; nothing here builds one from the other.
         */
        private String category_id;
        private String icon;
        private String name;
        private String price;
        private String url;

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
