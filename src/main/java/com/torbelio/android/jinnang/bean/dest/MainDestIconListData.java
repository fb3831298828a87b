/*
 * Wraps a list of icons, each with a picture, a link and a label, together with a destination id.
 * Through IMainPostItem the whole group counts as one item of a main post feed.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.torbelio.android.jinnang.bean.main.IMainPostItem;

import java.io.Serializable;
import java.util.List;

public class MainDestIconListData implements IMainPostItem {


    private String mDestId;

    public String getDestId() {
        return mDestId;
    }

    public void setDestId(String mDestId) {
        this.mDestId = mDestId;
    }

    public MainDestIconListData() {
    }

    /**
     * Keeps the given list reference. The no-argument constructor leaves the list null, so getList
     * can return null.
     */
    public MainDestIconListData(List<Icon> icon_list) {
        this.icon_list = icon_list;
    }

    private List<Icon> icon_list;

    public List<Icon> getList() {
        return icon_list;
    }

    public void setIcon_list(List<Icon> icon_list) {
        this.icon_list = icon_list;
    }

    /**
     * Always 50 for this class, whatever the list or id holds.
     */
    @Override
    public int getItemIType() {
        return 50;
    }

    /**
     * Its fields start as empty strings, but its setters store input unchanged, null included.
     */
    public static class Icon implements Serializable {
        private String icon_pic = "";
        private String link_url = "";
        private String icon = "";

        public String getIcon_pic() {
            return icon_pic;
        }

        public void setIcon_pic(String icon_pic) {
            this.icon_pic = icon_pic;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
