/*
 * Holds a topic's title, url, topic_type and an elite list of DealFilterList.ListEntity deals, and
 * reports one fixed item type as an IMainDealItem.
 */
package com.torbelio.android.jinnang.bean.main;

import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import java.io.Serializable;
import java.util.List;

public class MarketHotTopicProducts implements Serializable, IMainDealItem {

    private String title;
    private String url;
    /**
     * A String code; nothing here reads or checks it.
     */
    private String topic_type;
    /**
     * Null until setElite runs, so a topic whose deals were never set has a null list rather than
     * an empty one.
     */
    private List<DealFilterList.ListEntity> elite;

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

    public String getTopic_type() {
        return topic_type;
    }

    public void setTopic_type(String topic_type) {
        this.topic_type = topic_type;
    }

    public List<DealFilterList.ListEntity> getElite() {
        return elite;
    }

    public void setElite(List<DealFilterList.ListEntity> elite) {
        this.elite = elite;
    }

    /** The products row under a topic of the season (13). */
    @Override
    public int getItemIType() {
        return TYPE_SALES_HOT_IN_SEASON_PRODUCTS;
    }

}
