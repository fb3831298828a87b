/*
 * Gathers the sections of one channel page: a top slide block plus islan_model, promot,
 * dis_model_list and hot_play lists. The four list getters lazily install an empty ArrayList, but
 * getTop_slide returns the field as it is, so it is the one section that can come back null. Promo
 * and HotPromo are the string-only entries of promot and hot_play, with getters falling back to
 * "". TopSlide pairs a count with its slide list.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class IslandChannelResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private TopSlide top_slide;
    /**
     * These element types are defined elsewhere, so serializing the whole result also needs them
     * to be Serializable.
     */
    private List<CategoryHotAreaBar> islan_model;
    private List<Promo> promot;
    private List<CategoryProductBlcok> dis_model_list;
    private List<HotPromo> hot_play;

    /**
     * Unlike the list getters, no default object is created here, so check for null before reading
     * count or slides.
     */
    public TopSlide getTop_slide() {
        return top_slide;
    }

    public void setTop_slide(TopSlide top_slide) {
        this.top_slide = top_slide;
    }

    public List<CategoryHotAreaBar> getIslan_model() {
        if (islan_model == null) islan_model = new ArrayList<>();
        return islan_model;
    }

    public void setIslan_model(List<CategoryHotAreaBar> islan_model) {
        this.islan_model = islan_model;
    }

    public List<Promo> getPromot() {
        if (promot == null) promot = new ArrayList<>();
        return promot;
    }

    public void setPromot(List<Promo> promot) {
        this.promot = promot;
    }

    public List<CategoryProductBlcok> getDis_model_list() {
        if (dis_model_list == null) dis_model_list = new ArrayList<>();
        return dis_model_list;
    }

    public void setDis_model_list(List<CategoryProductBlcok> dis_model_list) {
        this.dis_model_list = dis_model_list;
    }

    public List<HotPromo> getHot_play() {
        if (hot_play == null) hot_play = new ArrayList<>();
        return hot_play;
    }

    public void setHot_play(List<HotPromo> hot_play) {
        this.hot_play = hot_play;
    }

    public static class TopSlide implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * The count is taken as given and is not tied to slide_data, so it may differ from
         * getSlide_data().size(). For example, a count of 5 with three slides would run past the
         * list if used as an index bound.
         */
        private int count;
        private List<CategorySlide> slide_data;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Uses the same lazy default as the outer lists: a null slide_data becomes a stored empty
         * list, so a TopSlide with no slides yields size 0.
         */
        public List<CategorySlide> getSlide_data() {
            if (slide_data == null) slide_data = new ArrayList<>();
            return slide_data;
        }

        public void setSlide_data(List<CategorySlide> slide_data) {
            this.slide_data = slide_data;
        }
    }

    public static class Promo implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * tag, cover, title and url stay null until set, and each getter returns "" in that case
         * without storing it.
         */
        private String tag;
        private String cover;
        private String title;
        private String url;

        public String getTag() {
            return tag == null ? "" : tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getCover() {
            return cover == null ? "" : cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class HotPromo implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Mirrors Promo, with subtitle in place of tag and pic in place of cover, and the same ""
         * fallback.
         */
        private String pic;
        private String title;
        private String subtitle;
        private String url;

        public String getPic() {
            return pic == null ? "" : pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle == null ? "" : subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
