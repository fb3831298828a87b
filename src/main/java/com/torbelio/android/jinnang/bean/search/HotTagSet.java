/*
 * Models a titled set of hot tags on three nested levels. The set holds a list of HotTagItem, each
 * tag holds an id, a name, an activity flag and its own list of HotTagSubItem, and each sub item
 * holds only a cover. Nothing is copied: getList returns the stored list itself, so changes made
 * through it show in the bean.
 */
package com.torbelio.android.jinnang.bean.search;

import java.io.Serializable;
import java.util.List;

public class HotTagSet implements Serializable {

    private static final long serialVersionUID = 1L;
    private String title;
    private List<HotTagItem> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HotTagItem> getList() {
        return list;
    }

    public void setList(List<HotTagItem> list) {
        this.list = list;
    }

    public static class HotTagItem implements Serializable {

        private static final long serialVersionUID = 1L;
        private String id;
        private String tag_name;
        /**
         * Primitive, so it reads false until set, while both lists stay null until set.
         */
        private boolean hasActivity;
        private List<HotTagSubItem> list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public boolean isHasActivity() {
            return hasActivity;
        }

        public void setHasActivity(boolean hasActivity) {
            this.hasActivity = hasActivity;
        }

        public List<HotTagSubItem> getList() {
            return list;
        }

        public void setList(List<HotTagSubItem> list) {
            this.list = list;
        }

        /**
         * Serializing a HotTagSet writes its tags and their sub items too, which is why each
         * nested class is Serializable with its own serialVersionUID.
         */
        public static class HotTagSubItem implements Serializable {

            private static final long serialVersionUID = 1L;
            private String cover;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }
    }
}
