/*
 * Two-level category tree for poi: each PoiCategory has an id, a category name and a list of
 * ChildrenEntity entries, each with its own id and name, in the shape shown by the field javadoc.
 * String fields start empty, and their setters pass values through TextUtil.filterNull.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.rentalor.util.TextUtil;

import java.util.List;

public class PoiCategory {

    /**
     * id : 1
     * category : 餐饮
     * children : [{"id":"7","name":"美食"},{"id":"30","name":"购物"},{"id":"35","name":"品牌馆"},{"id":"108","name":"酒店"}]
     */

    private String id = "";
    private String category = "";
    /**
     * No default list: getChildren returns null until setChildren is called, so callers must check
     * for null before iterating.
     */
    private List<ChildrenEntity> children;

    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
    }

    public void setCategory(String category) {
        this.category = TextUtil.filterNull(category);
    }

    public void setChildren(List<ChildrenEntity> children) {
        this.children = children;
    }

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public List<ChildrenEntity> getChildren() {
        return children;
    }

    /**
     * Leaf entry of the tree with its own id and name; it keeps no link back to its parent
     * category.
     */
    public static class ChildrenEntity {
        /**
         * id : 7
         * name : 美食
         */

        private String id = "";
        private String name = "";

        public void setId(String id) {
            this.id = TextUtil.filterNull(id);
        }

        public void setName(String name) {
            this.name = TextUtil.filterNull(name);
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
