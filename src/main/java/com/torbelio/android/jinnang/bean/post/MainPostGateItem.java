/*
 * Holds the GateItem entries shown as one row; the row and each entry both act as IMainPostItem,
 * each with its own fixed item type. A GateItem can be filled through the no-arg constructor and
 * setters, which leaves the colour and photo ints at 0. It can also be built with the full
 * constructor, the only way to set textColor, photo and bgColor, since those fields have getters
 * but no setters.
 */
package com.torbelio.android.jinnang.bean.post;

import com.torbelio.android.jinnang.bean.main.IMainPostItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The row of entrances (gates) at the top of a post tab; each gate opens its url.
 */
public class MainPostGateItem implements Serializable, IMainPostItem {

    /**
     * Starts empty, so getList returns non-null until setList is given null.
     */
    protected List<GateItem> list = new ArrayList<>();

    public List<GateItem> getList() {
        return list;
    }

    public void setList(List<GateItem> list) {
        this.list = list;
    }

    @Override
    public int getItemIType() {
        // Returns the same value for every row, whatever its list holds; the entries inside report
        // their own, different type.
        return 35;
    }

    /**
     * One entrance: from the server (title, pic, url), or built by the app for a forum tab with
     * its colours and a local photo resource (0 for none).
     */
    public static class GateItem implements Serializable, IMainPostItem {

        protected String title;
        protected String des;
        protected String pic;
        protected String url;
        protected int textColor;
        protected int photo;
        protected int bgColor;

        public GateItem() {
        }

        /**
         * Argument order differs from field order, with textColor and photo coming before url. pic
         * is not a parameter, so it stays null for items built this way.
         */
        public GateItem(String title, String des, int textColor, int photo, String url, int bgColor) {
            this.title = title;
            this.des = des;
            this.textColor = textColor;
            this.photo = photo;
            this.url = url;
            this.bgColor = bgColor;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getTextColor() {
            return textColor;
        }

        public int getPhoto() {
            return photo;
        }

        public int getBgColor() {
            return bgColor;
        }

        @Override
        public int getItemIType() {
            return 44;
        }
    }
}
