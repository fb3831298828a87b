/*
 * Holds one hotel block of search results as a plain data holder that can also sit in a search
 * list as an ISearchAllType row. Hotel items may be carried in entry, in list or inside the nested
 * SearchListService. A separate selection of HotelListDes may be held directly in selection_list
 * or inside the nested TopicSelection. No method here links or copies between these fields, so
 * each caller decides which one to read, and show_selection is a plain int with no meaning
 * enforced here.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.bean.post.HotelListDes;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;

import java.util.List;

public class SearchHotel implements ISearchAllType {

    /**
     * total, morl_url and type start as empty strings rather than null, but their setters store
     * whatever they receive, null included.
     */
    private String total           = "";
    private String morl_url        = "";
    private String type            = "";
    /**
     * entry and list hold the same item type but are separate fields; nothing here fills one from
     * the other.
     */
    private List<SearchHotelItem> entry;

    private SearchKeyWord keyword;
    private List<SearchHotelItem> list;
    private TopicSelection searchTopic;
    private SearchListService searchList;
    private int show_selection;
    private List<HotelListDes> selection_list;

    public void setSearchTopic(TopicSelection searchTopic) {
        this.searchTopic = searchTopic;
    }

    public TopicSelection getSearchTopic() {
        return searchTopic;
    }

    /**
     * The parameter has the same name as the SearchListService type; inside this method that name
     * refers to the argument.
     */
    public void setSearchList(SearchListService SearchListService) {
        this.searchList = SearchListService;
    }

    public SearchListService getSearchList() {
        return searchList;
    }

    public void setShow_selection(int show_selection) {
        this.show_selection = show_selection;
    }

    public int getShow_selection() {
        return show_selection;
    }

    public void setSelection_list(List<HotelListDes> list) {
        this.selection_list = list;
    }

    public List<HotelListDes> getSelection_list() {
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

    /**
     * Returns the constant code 2; each ISearchAllType class in this package returns its own code,
     * and all of them are different.
     */
    @Override
    public int getItemIType() {
        return 2;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing SearchHotel and
     * needs one to be created.
     */
    public class TopicSelection {
        List<HotelListDes> selection_list;

        public void setSelection_list(List<HotelListDes> selection_list) {
            this.selection_list = selection_list;
        }

        public List<HotelListDes> getSelection_list() {
            return selection_list;
        }
    }

    public class SearchListService {
        private List<SearchHotelItem> list;

        public void setList(List<SearchHotelItem> list) {
            this.list = list;
        }

        public List<SearchHotelItem> getList() {
            return list;
        }
    }
}
