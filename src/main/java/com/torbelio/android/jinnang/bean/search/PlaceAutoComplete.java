/*
 * Holds one autocomplete answer for place search. entry is the list of suggested places, each with
 * an id, Chinese and English names, a description and a place_type string. All values are stored
 * and returned unchanged, with no defaults.
 */
package com.torbelio.android.jinnang.bean.search;

import java.io.Serializable;
import java.util.List;

public class PlaceAutoComplete implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<PlaceAutoCompleteItem> entry;

    public List<PlaceAutoCompleteItem> getEntry() {
        return entry;
    }

    public void setEntry(List<PlaceAutoCompleteItem> entry) {
        this.entry = entry;
    }

    public static class PlaceAutoCompleteItem implements Serializable {

        private static final long serialVersionUID = 1L;
        private String id;
        /**
         * cnname and enname are set separately, so either one can be null while the other holds a
         * name.
         */
        private String cnname;
        private String enname;
        private String desc;
        /**
         * A free string rather than an enum, so any value that is set is kept as it is.
         */
        private String place_type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCnname() {
            return cnname;
        }

        public void setCnname(String cnname) {
            this.cnname = cnname;
        }

        public String getEnname() {
            return enname;
        }

        public void setEnname(String enname) {
            this.enname = enname;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPlace_type() {
            return place_type;
        }

        public void setPlace_type(String place_type) {
            this.place_type = place_type;
        }
    }
}
