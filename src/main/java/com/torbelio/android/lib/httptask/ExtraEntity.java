/*
 * Plain beans for the ad block of a list response, with a getter and setter for each field; the
 * underscored accessor names (getSlide_ads, getAd_name, getIs_ads, getCustomer_name) keep the
 * property names equal to the JSON keys, so a bean-based JSON parser maps them directly. An
 * AdsEntity picks its target list through keys, and isHomeAd is the one check for the home feed.
 * Every nested class is Serializable with a fixed serialVersionUID, so the whole block can be
 * serialized as one object graph.
 */
package com.torbelio.android.lib.httptask;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The "extra" block a list response sends next to its "data": the ads to put into the list.
 * Each {@link AdsEntity} names the list it belongs to (type, keys), the items to insert at their
 * positions and the slide ads shown as one row.
 */
public class ExtraEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Starts null, not empty, so callers must check it before iterating; items, slide_ads and
     * entry below behave the same way.
     */
    private List<AdsEntity> ads;

    public List<AdsEntity> getAds() {
        return ads;
    }

    public void setAds(List<AdsEntity> ads) {
        this.ads = ads;
    }

    /**
     * The ads for one list: type and keys select the list, while items and slide_ads hold what
     * goes into it. Either list may be null.
     */
    public static class AdsEntity implements Serializable {

        private static final long serialVersionUID = 1L;

        /** The path of the home feed's entries, the list the home ads go into. */
        public static final String KEYS_HOME_FEED = "feed.entry";

        /**
         * The strings default to "" so an ad without type or keys reads as empty rather than null,
         * unless a setter is given null.
         */
        private String type = "";
        private String keys = "";
        private List<ItemsEntity> items;
        private List<HomeFeedSlideAd> slide_ads;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getKeys() {
            return keys;
        }

        public void setKeys(String keys) {
            this.keys = keys;
        }

        public List<ItemsEntity> getItems() {
            return items;
        }

        public void setItems(List<ItemsEntity> items) {
            this.items = items;
        }

        public List<HomeFeedSlideAd> getSlide_ads() {
            return slide_ads;
        }

        public void setSlide_ads(List<HomeFeedSlideAd> slide_ads) {
            this.slide_ads = slide_ads;
        }

        /**
         * True for ads that go into the home feed's entries.
         */
        public boolean isHomeAd() {
            // The constant comes first, so a null keys set through setKeys gives false instead of
            // throwing. The default "" also gives false; only the exact text feed.entry matches.
            return KEYS_HOME_FEED.equals(keys);
        }

        /**
         * One ad: its 1-based position in the list, its row's fields (entry) or, for a banner, its photo.
         */
        public static class ItemsEntity implements Serializable {

            private static final long serialVersionUID = 1L;

            /**
             * Stays 0 when the JSON has no position, which lies before the first 1-based slot.
             */
            private int position;
            private String ad_name = "";
            private String link = "";
            private String photo = "";
            /**
             * Untyped map of the row's fields, holding whatever value objects the parser produced.
             * Java serialization of the entity fails if one of those values is not Serializable.
             */
            private Map<String, Object> entry;

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public String getAd_name() {
                return ad_name;
            }

            public void setAd_name(String ad_name) {
                this.ad_name = ad_name;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            /** The picture of a banner ad. */
            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public Map<String, Object> getEntry() {
                return entry;
            }

            public void setEntry(Map<String, Object> entry) {
                this.entry = entry;
            }
        }

        /**
         * One slide ad; is_ads is 1 when it is marked as an ad.
         */
        public static class HomeFeedSlideAd implements Serializable {

            private static final long serialVersionUID = 1L;

            private int position;
            /**
             * Stays 0 when absent, so a slide without the key is not marked as an ad.
             */
            private int is_ads;
            /**
             * Unlike ItemsEntity's untyped map, a slide's fields are typed in Entry.
             */
            private Entry entry;

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public int getIs_ads() {
                return is_ads;
            }

            public void setIs_ads(int is_ads) {
                this.is_ads = is_ads;
            }

            public Entry getEntry() {
                return entry;
            }

            public void setEntry(Entry entry) {
                this.entry = entry;
            }

            public static class Entry implements Serializable {

                private static final long serialVersionUID = 1L;

                /**
                 * Every Entry field defaults to "", so a slide without one of these keys reads as
                 * empty text rather than null.
                 */
                private String id = "";
                private String title = "";
                private String cover = "";
                private String url = "";
                private String customer_name = "";

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getCustomer_name() {
                    return customer_name;
                }

                public void setCustomer_name(String customer_name) {
                    this.customer_name = customer_name;
                }
            }
        }
    }
}
