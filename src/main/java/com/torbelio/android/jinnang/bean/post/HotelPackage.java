/*
 * Groups a list of PostItem entries with a list of filter tags. Both lists start as empty
 * ArrayLists, so the getters return non-null until a setter is given null. Each Tag pairs an id
 * and name from the input with a client-side _selected flag that defaults to false.
 */
package com.torbelio.android.jinnang.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * HotelPackage as the server sends it; fastjson fills the fields by their JSON names.
 */
public class HotelPackage implements Serializable {

    protected List<PostItem> list = new ArrayList<>();
    protected List<HotelPackage.Tag> tag_list = new ArrayList<>();

    public List<PostItem> getList() {
        return list;
    }

    public void setList(List<PostItem> list) {
        this.list = list;
    }

    public List<HotelPackage.Tag> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<HotelPackage.Tag> tag_list) {
        this.tag_list = tag_list;
    }

    public static class Tag implements Serializable {

        protected String id;
        protected String name;
        /**
         * Changed only through set_selected and read through is_selected; nothing in Tag or
         * HotelPackage clears the other tags when one is selected.
         */
        protected boolean _selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean is_selected() {
            return _selected;
        }

        public void set_selected(boolean selected) {
            this._selected = selected;
        }
    }

}
