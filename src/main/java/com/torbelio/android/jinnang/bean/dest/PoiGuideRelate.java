/*
 * Holds guides related to a point of interest: a total count as text, the categories as
 * CategoryBean ids, and poi_list.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;
import java.util.List;

public class PoiGuideRelate implements Serializable {

    private static final long serialVersionUID = 1L;
    private String total;
    private List<CategoryBean> category;
    /**
     * poi_list is typed List<Object>, so this class does not fix its element type. Readers must
     * check and cast each element.
     */
    private List<Object> poi_list;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public List<Object> getPoi_list() {
        return poi_list;
    }

    public void setPoi_list(List<Object> poi_list) {
        this.poi_list = poi_list;
    }

    /**
     * Each category keeps only a cate_id; it carries no name or other detail.
     */
    public static class CategoryBean implements Serializable {

        private static final long serialVersionUID = 1L;
        private String cate_id;

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }
    }
}
