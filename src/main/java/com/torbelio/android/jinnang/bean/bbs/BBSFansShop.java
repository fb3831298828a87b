/*
 * Models the fans-shop page as a tree of serializable beans. The outer object holds the top slides
 * and the icon row as lists, plus three named sections; each section holds a name, a link, banner
 * pictures and goods. Apart from FansShopSlice.isAds, every type is a plain getter-setter holder
 * with no logic. Every nested type declared here is Serializable too, so the beans defined here
 * serialize along with the outer object.
 */
package com.torbelio.android.jinnang.bean.bbs;

import com.rentalor.view.autoscrollviewpager.BaseBannerSlide;
import com.torbelio.android.jinnang.bean.dest.IconListEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The fans-shop home page: banner slices, an icon row and three sections (jne, play, qyerpay),
 * each with its own banner, goods and a "see all" link.
 */
public class BBSFansShop implements Serializable {

    /**
     * Both lists start empty, so an object whose lists were never set returns empty lists and not
     * null. A setter given null still replaces the list with null.
     */
    private List<FansShopSlice> slice = new ArrayList<>();
    private List<IconListEntity> icon_list = new ArrayList<>();
    /**
     * Unlike the lists, the three sections have no default and are null until set. Callers must
     * check each one before reading it.
     */
    private Section jne;
    private Section play;
    private Section qyerpay;

    public List<FansShopSlice> getSlice() {
        return slice;
    }

    public void setSlice(List<FansShopSlice> slice) {
        this.slice = slice;
    }

    public List<IconListEntity> getIcon_list() {
        return icon_list;
    }

    public void setIcon_list(List<IconListEntity> icon_list) {
        this.icon_list = icon_list;
    }

    public Section getJne() {
        return jne;
    }

    public void setJne(Section jne) {
        this.jne = jne;
    }

    public Section getPlay() {
        return play;
    }

    public void setPlay(Section play) {
        this.play = play;
    }

    public Section getQyerpay() {
        return qyerpay;
    }

    public void setQyerpay(Section qyerpay) {
        this.qyerpay = qyerpay;
    }

    /** One section of the page. */
    public static class Section implements Serializable {
        /**
         * name and url start null, while banner and list start as empty lists that a setter can
         * later replace.
         */
        private String name;
        private String url;
        private List<BannerEntity> banner = new ArrayList<>();
        private List<ListEntity> list = new ArrayList<>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<BannerEntity> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerEntity> banner) {
            this.banner = banner;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }
    }

    /** A banner picture of a section. */
    public static class BannerEntity implements Serializable {
        /**
         * Unlike Section's lists, these fields have no defaults and stay null until set.
         */
        private String cover;
        private String title;
        private String url;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /** A good of a section. */
    public static class ListEntity implements Serializable {
        private String cover;
        private String title;
        /**
         * price is kept as a String, so it is shown as given and is neither parsed nor checked
         * here.
         */
        private String price;
        private String url;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /** A slide of the page's top banner. */
    public static class FansShopSlice implements BaseBannerSlide, Serializable {
        private String title;
        private String photo;
        private String url;

        /**
         * getTitle, getPhoto and getUrl implement BaseBannerSlide, so a slide can be passed
         * wherever that interface is expected.
         */
        @Override
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        @Override
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * A fans-shop slide is never reported as an ad, whatever data it holds.
         */
        @Override
        public boolean isAds() {
            return false;
        }
    }
}
