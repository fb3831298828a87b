/*
 * Collects several destination lists as serializable data: HomeSlide lists top_ad and down_ad, a
 * place advert, a zt_ad block, MainDestBean lists visa_waiver and island, and titled
 * ThemePlaceOrMonthBean groups for month and theme_place. MainDestBean and ListBeanX each carry a
 * type string, and their isCity, isCountry, isPoi and isMguide tests compare it with fixed words,
 * so callers branch on the kind of item without handling the raw string. Nothing is validated and
 * every field is null until set.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.torbelio.android.jinnang.bean.main.HomeSlide;
import java.io.Serializable;
import java.util.List;

public class MainDest implements Serializable {

    private static final long serialVersionUID = 1L;
    private MainDestAdvertisementBean place_ad;
    /**
     * Uses ThemePlaceOrMonthBean, as theme_place does, so both lists are read the same way.
     */
    private List<ThemePlaceOrMonthBean> month;
    /**
     * Same item type as island, so both lists go through the same type tests.
     */
    private List<MainDestBean> visa_waiver;
    private List<MainDestBean> island;
    private List<ThemePlaceOrMonthBean> theme_place;
    /**
     * HomeSlide entries, like down_ad; the two lists are held and set separately.
     */
    private List<HomeSlide> top_ad;
    private List<HomeSlide> down_ad;
    private DestTopicAd zt_ad;

    public MainDestAdvertisementBean getPlace_ad() {
        return place_ad;
    }

    public void setPlace_ad(MainDestAdvertisementBean place_ad) {
        this.place_ad = place_ad;
    }

    public List<ThemePlaceOrMonthBean> getMonth() {
        return month;
    }

    public void setMonth(List<ThemePlaceOrMonthBean> month) {
        this.month = month;
    }

    public List<MainDestBean> getVisa_waiver() {
        return visa_waiver;
    }

    public void setVisa_waiver(List<MainDestBean> visa_waiver) {
        this.visa_waiver = visa_waiver;
    }

    public List<MainDestBean> getIsland() {
        return island;
    }

    public void setIsland(List<MainDestBean> island) {
        this.island = island;
    }

    public List<ThemePlaceOrMonthBean> getTheme_place() {
        return theme_place;
    }

    public void setTheme_place(List<ThemePlaceOrMonthBean> theme_place) {
        this.theme_place = theme_place;
    }

    public List<HomeSlide> getTop_ad() {
        return top_ad;
    }

    public void setTop_ad(List<HomeSlide> top_ad) {
        this.top_ad = top_ad;
    }

    public List<HomeSlide> getDown_ad() {
        return down_ad;
    }

    public void setDown_ad(List<HomeSlide> down_ad) {
        this.down_ad = down_ad;
    }

    public DestTopicAd getZt_ad() {
        return zt_ad;
    }

    public void setZt_ad(DestTopicAd zt_ad) {
        this.zt_ad = zt_ad;
    }

    public static class DestTopicAd implements Serializable {

        private static final long serialVersionUID = 1L;
        private String url;
        /**
         * Each ListBean has its own url, kept apart from this outer url.
         */
        private List<ListBean> list;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * An image and a link as two strings, both null until set.
         */
        public static class ListBean implements Serializable {

            private static final long serialVersionUID = 1L;
            private String img;
            private String url;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    public static class MainDestBean implements Serializable {

        private static final long serialVersionUID = 1L;
        private String id;
        private String cn_name;
        private String en_name;
        private String photo;
        private String type;

        /**
         * Putting the literal first means a null type returns false instead of throwing; the match
         * is exact and case-sensitive, so "City" fails.
         */
        public boolean isCity() {
            return "city".equals(type);
        }
        
        /**
         * The four tests are independent exact matches, so at most one is true, and a type such as
         * "region" or null makes all four false.
         */
        public boolean isCountry() {
            return "country".equals(type);
        }
        
        public boolean isPoi() {
            return "poi".equals(type);
        }
        
        public boolean isMguide() {
            return "mguide".equals(type);
        }
        
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCn_name() {
            return cn_name;
        }

        public void setCn_name(String cn_name) {
            this.cn_name = cn_name;
        }

        public String getEn_name() {
            return en_name;
        }

        public void setEn_name(String en_name) {
            this.en_name = en_name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class ThemePlaceOrMonthBean implements Serializable {

        private static final long serialVersionUID = 1L;
        private String title;
        /**
         * Stored per group; nothing here clears the flag on other groups when one is set, so a
         * rule of one selected group is not enforced by this class.
         */
        private boolean selected;
        private List<ListBeanX> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        public static class ListBeanX implements Serializable {

            private static final long serialVersionUID = 1L;
            private String id;
            private String photo;
            private String title;
            private String type;
            private String url;

            /**
             * Same exact, null-tolerant comparison as in MainDestBean; a null type gives false for
             * all four tests.
             */
            public boolean isCity() {
                return "city".equals(type);
            }
            
            public boolean isCountry() {
                return "country".equals(type);
            }
            
            public boolean isPoi() {
                return "poi".equals(type);
            }
            
            public boolean isMguide() {
                return "mguide".equals(type);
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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
}
