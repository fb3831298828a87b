/*
 * Holds everything one selection page shows: the page texts, the city and tag the page is for, the
 * selection being shown, the list of sibling selections, and that selection's hotels as
 * HotelSubItem entries. The nested types each hold one part and have no logic. Nothing keeps them
 * consistent: the selection id need not match any entry in selection_list, and the select flags
 * are stored apart from selection.
 */
package com.torbelio.android.hotel.bean.selection;

import com.torbelio.android.hotel.bean.HotelSubItem;
import java.util.List;

/**
 * A hotel selection page: the selections of a city or tag, and the hotels of the chosen one.
 */
public class HotelListDetail {

    private String title;
    private String subTitle;
    private String hotelSelectionEndText;
    /**
     * Separate references; either may be null, and nothing here requires exactly one of city and
     * tag to be set.
     */
    private CityEntity city;
    private TagEntity tag;
    private SelectionEntity selection;
    /**
     * Held as the same List reference given to the setter, so edits through getSelection_list,
     * such as flipping select flags, change this object's list.
     */
    private List<SelectionListEntity> selection_list;
    private List<HotelSubItem> hotel_list;
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getHotelSelectionEndText() {
        return hotelSelectionEndText;
    }

    public void setHotelSelectionEndText(String hotelSelectionEndText) {
        this.hotelSelectionEndText = hotelSelectionEndText;
    }

    public CityEntity getCity() {
        return city;
    }

    public void setCity(CityEntity city) {
        this.city = city;
    }

    public TagEntity getTag() {
        return tag;
    }

    public void setTag(TagEntity tag) {
        this.tag = tag;
    }

    public SelectionEntity getSelection() {
        return selection;
    }

    public void setSelection(SelectionEntity selection) {
        this.selection = selection;
    }

    public List<SelectionListEntity> getSelection_list() {
        return selection_list;
    }

    public void setSelection_list(List<SelectionListEntity> selection_list) {
        this.selection_list = selection_list;
    }

    public List<HotelSubItem> getHotel_list() {
        return hotel_list;
    }

    public void setHotel_list(List<HotelSubItem> hotel_list) {
        this.hotel_list = hotel_list;
    }

    /**
     * Only the id and cn_name of the page's city; same fields as HotelBoardModel.CityBean but a
     * distinct type.
     */
    public static class CityEntity {

        private String id;
        private String cn_name;
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCn_name() {
            return cn_name;
        }

        public void setCn_name(String cn_name) {
            this.cn_name = cn_name;
        }

    }

    public static class TagEntity {

        private String id;
        private String name;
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

    }

    /**
     * The shown selection: its id, a note, and display_no, a boolean that reads false when never
     * set.
     */
    public static class SelectionEntity {

        private String id;
        private String note;
        private boolean display_no;
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public boolean isDisplay_no() {
            return display_no;
        }

        public void setDisplay_no(boolean display_no) {
            this.display_no = display_no;
        }

    }

    /**
     * One entry of the sibling list, with its cover, city name and hotel count all as strings.
     */
    public static class SelectionListEntity {

        private String id;
        private String title;
        private String cover;
        private String city_cnname;
        /**
         * Text; nothing here parses it, so convert it before any arithmetic.
         */
        private String hotelCount;
        /**
         * Starts false and changes only through setSelect. Several entries can be true at once,
         * since nothing here clears the others.
         */
        private boolean select;
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCity_cnname() {
            return city_cnname;
        }

        public void setCity_cnname(String city_cnname) {
            this.city_cnname = city_cnname;
        }

        public String getHotelCount() {
            return hotelCount;
        }

        public void setHotelCount(String hotelCount) {
            this.hotelCount = hotelCount;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

    }


}
