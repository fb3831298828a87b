/*
 * Holds POI entries split into tabbed sections: list holds POISectionData sections, each with a
 * tab_name, a selected flag and its own PoiDataBeanV2 rows. getAdapterList turns one section's
 * rows into a new List<IMainPostItem>, which works because PoiDataBeanV2 implements IMainPostItem.
 * Both the outer object and every row report item type 42.
 */
package com.torbelio.android.jinnang.bean.dest.city;

import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityTopPoiDataV2 implements IMainPostItem, Serializable {

    private static final long serialVersionUID = 1L;
    private List<POISectionData> list;

    /**
     * The rows of the section at the given position.
     */
    public List<IMainPostItem> getAdapterList(int position) {
        // Copies into a new ArrayList so the result can be typed List<IMainPostItem>. Adding to or
        // removing from the copy leaves the section's list unchanged, but the row objects are
        // shared. It needs list to be set and 0 <= position < list.size(); for example, with two
        // sections, position 2 throws IndexOutOfBoundsException. A section whose list is null
        // makes the ArrayList constructor throw NullPointerException.
        return new java.util.ArrayList<IMainPostItem>(list.get(position).getList());
    }
    
    @Override
    public int getItemIType() {
        return 42;
    }

    public List<POISectionData> getList() {
        return list;
    }

    public void setList(List<POISectionData> list) {
        this.list = list;
    }

    public static class POISectionData implements Serializable {

        private static final long serialVersionUID = 1L;
        private String tab_name;
        /**
         * selected belongs to one section. Nothing here keeps exactly one section selected, so
         * code that switches tabs must clear the others itself.
         */
        private boolean selected;
        private List<PoiDataBeanV2> list;

        public String getTab_name() {
            return tab_name;
        }

        public void setTab_name(String tab_name) {
            this.tab_name = tab_name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<PoiDataBeanV2> getList() {
            return list;
        }

        public void setList(List<PoiDataBeanV2> list) {
            this.list = list;
        }

        public static class PoiDataBeanV2 implements IMainPostItem, Serializable {

            private static final long serialVersionUID = 1L;
            private String title;
            private String desc;
            private String intro;
            private String photo;
            private String url;

            /**
             * Returns 42, the same code as the outer CityTopPoiDataV2, so the type code alone does
             * not tell a row from its container.
             */
            @Override
            public int getItemIType() {
                return 42;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
