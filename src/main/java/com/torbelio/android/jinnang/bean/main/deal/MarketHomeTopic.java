/*
 * Holds one deal topic for the deal home list: title and links, a lids string, and its deals as
 * DealFilterList.ListEntity items. As an IMainDealItem it tells the list which row type to use. No
 * field has a default, so every one is null until set.
 */
package com.torbelio.android.jinnang.bean.main.deal;

import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.bean.main.IMainDealItem;
import java.io.Serializable;
import java.util.List;

public class MarketHomeTopic implements Serializable, IMainDealItem {

    private String title;
    private String url;
    private String get_more_url;
    private String more;
    /**
     * lids is kept as one String as it arrives; nothing here splits it into separate ids.
     */
    private String lids;
    private List<DealFilterList.ListEntity> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGet_more_url() {
        return get_more_url;
    }

    public void setGet_more_url(String get_more_url) {
        this.get_more_url = get_more_url;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public String getLids() {
        return lids;
    }

    public void setLids(String lids) {
        this.lids = lids;
    }

    public List<DealFilterList.ListEntity> getList() {
        return list;
    }

    public void setList(List<DealFilterList.ListEntity> list) {
        this.list = list;
    }

    /** A topic row is a deal group (21). */
    @Override
    public int getItemIType() {
        return TYPE_DEAL_GROUP;
    }

}
