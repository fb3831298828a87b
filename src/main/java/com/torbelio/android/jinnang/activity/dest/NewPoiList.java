/*
 * Holds a POI list's data as plain serializable objects: a contribution link, a list of tag
 * entries and a list of POI entries, and each entry may carry discounts. The getters return the
 * stored lists themselves, not copies, so changes made through them change this object. Every
 * class is Serializable with a fixed serialVersionUID, and each nested type must stay Serializable
 * for the whole object to serialize.
 */
package com.torbelio.android.jinnang.activity.dest;

import com.rentalor.view.autoscrollviewpager.BaseImgInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The lists may be null until they are set; nothing here creates them.
 */
public class NewPoiList implements Serializable {

    /**
     * A fixed value means that adding fields does not by itself make earlier serialized copies
     * unreadable, though changing a field's type still would.
     */
    private static final long serialVersionUID = 1L;
    private String poi_contrib_link;
    /**
     * Declared as ArrayList rather than List, so setTags accepts only an ArrayList, which is
     * Serializable; the List interface does not promise that.
     */
    private ArrayList<TagsEntity> tags;
    /**
     * Serializing this object needs the list given to setEntry to be a serializable implementation
     * such as ArrayList.
     */
    private List<EntryEntity> entry;

    public String getPoi_contrib_link() {
        return poi_contrib_link;
    }

    public void setPoi_contrib_link(String poi_contrib_link) {
        this.poi_contrib_link = poi_contrib_link;
    }

    public ArrayList<TagsEntity> getTags() {
        return tags;
    }

    public void setTags(ArrayList<TagsEntity> tags) {
        this.tags = tags;
    }

    public List<EntryEntity> getEntry() {
        return entry;
    }

    public void setEntry(List<EntryEntity> entry) {
        this.entry = entry;
    }

    /**
     * Implements BaseImgInfo as well as Serializable, and since the class is not abstract, the
     * accessors below meet whatever BaseImgInfo declares.
     */
    public static class TagsEntity implements BaseImgInfo, Serializable {

        private static final long serialVersionUID = 1L;
        private int type;
        private String link;
        private String title;
        private String photo;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }

    /**
     * One POI row. Most values, even numeric-looking ones such as grade, rank and distance, are
     * kept as strings, so callers parse them as needed.
     */
    public static class EntryEntity implements Serializable {

        private static final long serialVersionUID = 1L;
        private int id;
        private String beennumber;
        private String beenstr;
        private String catename;
        private String chinesename;
        private String englishname;
        private String distance;
        private String grade;
        private String photo;
        private String rank;
        private String recommend;
        private String tag_name;
        private int price_level;
        private boolean has_mguide;
        private ArrayList<DiscountsEntity> discounts;

        /**
         * 1 when the user wants to go, 0 when not, -1 when unknown.
         */
        private int planto;
        
        /**
         * Returns the raw three-state value, including -1.
         */
        public int getPlanto() {
            return planto;
        }
        
        /**
         * Stores any int as given; values other than 1, 0 and -1 are not rejected, and isPlanto
         * treats them as false.
         */
        public void setPlanto(int planto) {
            this.planto = planto;
        }
        
        /**
         * Collapses the three states into two: only 1 gives true, so both 0 and -1 give false.
         */
        public boolean isPlanto() {
            return planto == 1;
        }
        
        /**
         * This overload can store only 1 or 0, never -1, so calling it loses the unknown state. A
         * newly constructed entry starts at 0, not -1.
         */
        public void setPlanto(boolean planto) {
            this.planto = planto ? 1 : 0;
        }
        
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBeennumber() {
            return beennumber;
        }

        public void setBeennumber(String beennumber) {
            this.beennumber = beennumber;
        }

        public String getBeenstr() {
            return beenstr;
        }

        public void setBeenstr(String beenstr) {
            this.beenstr = beenstr;
        }

        public String getCatename() {
            return catename;
        }

        public void setCatename(String catename) {
            this.catename = catename;
        }

        public String getChinesename() {
            return chinesename;
        }

        public void setChinesename(String chinesename) {
            this.chinesename = chinesename;
        }

        public String getEnglishname() {
            return englishname;
        }

        public void setEnglishname(String englishname) {
            this.englishname = englishname;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public int getPrice_level() {
            return price_level;
        }

        public void setPrice_level(int price_level) {
            this.price_level = price_level;
        }

        public boolean isHas_mguide() {
            return has_mguide;
        }

        public void setHas_mguide(boolean has_mguide) {
            this.has_mguide = has_mguide;
        }

        /**
         * Null when no discounts were set, so callers must check before iterating.
         */
        public ArrayList<DiscountsEntity> getDiscounts() {
            return discounts;
        }

        public void setDiscounts(ArrayList<DiscountsEntity> discounts) {
            this.discounts = discounts;
        }

        /**
         * One discount attached to an entry; price and priceoff are strings, and no arithmetic is
         * done on them here.
         */
        public static class DiscountsEntity implements Serializable {

            private static final long serialVersionUID = 1L;

            private int id;
            private String title;
            private String price;
            private String priceoff;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPriceoff() {
                return priceoff;
            }

            public void setPriceoff(String priceoff) {
                this.priceoff = priceoff;
            }
        }
    }
}
