/*
 * Holds a category tree for points of interest: a list of top-level ListEntity categories, each
 * with LabelEntity children, plus a cbd category flagged by has_cbd, plus hotel filter groups.
 * Each hotel filter group is a ChildrenEntity that pairs a sub_key with LabelEntity options. The
 * nested types are static, so they need no outer instance and serialize on their own. No field is
 * defaulted, so any list may be null.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;
import java.util.List;

public class PoiCategoryNew implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * has_cbd is a separate flag from cbd and nothing here ties them together, so cbd can be null
     * while has_cbd is true. Readers should check both.
     */
    private boolean has_cbd;
    private ListEntity cbd;
    private HotelFilterEntity hotel_filter;
    private List<ListEntity> list;

    public boolean isHas_cbd() {
        return has_cbd;
    }

    public void setHas_cbd(boolean has_cbd) {
        this.has_cbd = has_cbd;
    }

    public ListEntity getCbd() {
        return cbd;
    }

    public void setCbd(ListEntity cbd) {
        this.cbd = cbd;
    }

    public HotelFilterEntity getHotel_filter() {
        return hotel_filter;
    }

    public void setHotel_filter(HotelFilterEntity hotel_filter) {
        this.hotel_filter = hotel_filter;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * One category with its id, its category text and its child labels. It is also the type of
     * cbd, so cbd has the same shape as the entries in list.
     */
    public static class ListEntity implements Serializable {

        private static final long serialVersionUID = 1L;
        private String id;
        private String category;
        private List<LabelEntity> children;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public List<LabelEntity> getChildren() {
            return children;
        }

        public void setChildren(List<LabelEntity> children) {
            this.children = children;
        }
    }

    public static class HotelFilterEntity implements Serializable {

        private static final long serialVersionUID = 1L;
        private List<ChildrenEntity> children;

        public List<ChildrenEntity> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenEntity> children) {
            this.children = children;
        }

        /**
         * One filter group: sub_key is the group's key and options are its choices, using the same
         * LabelEntity type as the categories.
         */
        public static class ChildrenEntity implements Serializable {

            private static final long serialVersionUID = 1L;
            private String sub_key;
            private List<LabelEntity> options;

            public String getSub_key() {
                return sub_key;
            }

            public void setSub_key(String sub_key) {
                this.sub_key = sub_key;
            }

            public List<LabelEntity> getOptions() {
                return options;
            }

            public void setOptions(List<LabelEntity> options) {
                this.options = options;
            }
        }
    }
}
