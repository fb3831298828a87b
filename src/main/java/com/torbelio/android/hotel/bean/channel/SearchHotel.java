/*
 * Carries one hotel search result: total and more-link strings, a keyword, curated topic and entry
 * blocks, selection lists, two hotel item lists and a nice-room record. It is a holder with
 * getters and setters, plus two nested wrapper classes that each hold one list. As an
 * ISearchAllType it tags itself with item type 2, so it can sit in a mixed search list beside its
 * own keyword and items.
 */
package com.torbelio.android.hotel.bean.channel;

import com.torbelio.android.hotel.bean.ISearchAllType;
import com.torbelio.android.hotel.bean.list.HotelNiceRoom;
import com.torbelio.android.hotel.bean.selection.HotelListDes;

import java.util.List;

public class SearchHotel implements ISearchAllType {

    /**
     * 总数
     */
    private String               total      = "";
    /**
     * 更多入口信息
     */
    private String               morl_url   = "";
    /**
     * Defaults to ""; it can be set here but is not read anywhere in this class.
     */
    private String               type       = "";
    private SearchKeyWord        keyword;
    /**
     * 精选主题
     */
    private TopicSelection searchTopic;
    /**
     * 精选入口
     */
    private SearchListService searchList;

    /**
     * Stored as a raw int with no check on its range.
     */
    private int show_selection;
    /**
     * The same element type as TopicSelection.selection_list, but a separate field; setting one
     * does not change the other.
     */
    private List<HotelListDes> selection_list;//精选列表

    private List<SearchHotelItem> list;

    /**
     * A second list of the same item type as list, stored and returned separately.
     */
    private List<SearchHotelItem> entry;

    private HotelNiceRoom hotelNiceRoom;

    public void setSearchTopic(TopicSelection searchTopic) {
        this.searchTopic = searchTopic;
    }

    public TopicSelection getSearchTopic() {
        return searchTopic;
    }

    public void setSearchList(SearchListService searchList) {
        this.searchList = searchList;
    }

    public SearchListService getSearchList() {
        return searchList;
    }

    public void setShow_selection(int show_selection){
        this.show_selection = show_selection;
    }

    public int getShow_selection(){
        return show_selection;
    }

    public void setSelection_list(List<HotelListDes> selection_list){
        this.selection_list = selection_list;
    }

    public List<HotelListDes> getSelection_list(){
        return selection_list;
    }


    public SearchKeyWord getKeyword() {
        return keyword;
    }

    public void setKeyword(SearchKeyWord keyword) {
        this.keyword = keyword;
    }

    public void setList(List<SearchHotelItem> list) {
        this.list = list;
    }

    public List<SearchHotelItem> getList() {
        return list;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<SearchHotelItem> getEntry() {
        return entry;
    }

    public void setEntry(List<SearchHotelItem> entry) {
        this.entry = entry;
    }

    public String getMorl_url() {
        return morl_url;
    }

    public void setMorl_url(String morl_url) {
        this.morl_url = morl_url;
    }

    public HotelNiceRoom getHotelNiceRoom() {
        return hotelNiceRoom;
    }

    public void setHotelNiceRoom(HotelNiceRoom hotelNiceRoom) {
        this.hotelNiceRoom = hotelNiceRoom;
    }

    /**
     * An inner class rather than a static nested one, so creating it from outside needs an
     * enclosing SearchHotel instance (outer.new TopicSelection()).
     */
    public class TopicSelection {

        List<HotelListDes> selection_list;

        public void setSelection_list(List<HotelListDes> selection_list){
            this.selection_list = selection_list;
        }

        public List<HotelListDes> getSelection_list(){
            return selection_list;
        }
    }

    /**
     * Also an inner class, so new instances are tied to an enclosing SearchHotel.
     */
    public class SearchListService {
        private List<SearchHotelItem> list;
        public void setList(List<SearchHotelItem> list) {
            this.list = list;
        }

        public List<SearchHotelItem> getList() {
            return list;
        }
    }

    @Override
    public int getItemIType() {
        return 2;
    }
}
