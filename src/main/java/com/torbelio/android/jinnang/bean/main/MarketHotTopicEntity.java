/*
 * Describes one shopping topic. It adds a subtitle, a topic type, a route, an image, a filter-list
 * entry list and a DealDetail list to the fields of MarketSaleEntity, and acts as an IMainDealItem
 * itself. Its item type is a field defaulting to 7 that setItemType can change, so the same class
 * can report another type. String fields start empty, but the setters store their arguments
 * unchanged.
 */
package com.torbelio.android.jinnang.bean.main;

import com.torbelio.android.jinnang.activity.deal.DealFilterList;

import com.torbelio.android.jinnang.bean.deal.DealDetail;

import java.util.List;

public class MarketHotTopicEntity extends MarketSaleEntity implements IMainDealItem{


    public static final String TOPIC_TAYPE_A = "tt_a";
    //每日限购，多款
    public static final String TOPIC_TAYPE_B = "tt_b";
    //出发品类，二级专题
    public static final String TOPIC_TAYPE_C = "tt_c";


    public MarketHotTopicEntity() {


    }

    public String getSubtitile() {
        return subtitile;
    }

    public void setSubtitile(String subtitile) {
        this.subtitile = subtitile;
    }

    public String getTopic_type() {
        return topic_type;
    }

    public void setTopic_type(String topic_type) {
        this.topic_type = topic_type;
    }

    public String getTopic_context() {
        return topic_context;
    }

    public void setTopic_context(String topic_context) {
        this.topic_context = topic_context;
    }

    public List<DealFilterList.ListEntity> getList() {
        return list;
    }

    public void setList(List<DealFilterList.ListEntity> list) {
        this.list = list;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    /**
     * 副标题
     */
    private String subtitile = "";
    /**
     * 专题类型
     */
    private String topic_type = "";
    /**
     * 跳转路由
     */
    private String topic_context = "";
    private List<DealFilterList.ListEntity> list;

    private String img_url = "";

    /** The deals shown in the topic's horizontal list (topic types other than tt_a). */
    private List<DealDetail> elite;

    public List<DealDetail> getElite() {
        return elite;
    }

    public void setElite(List<DealDetail> elite) {
        this.elite = elite;
    }

    /**
     * Settable, unlike most items in this package, whose types are constants. For example,
     * setItemType(8) makes getItemIType return 8 from then on.
     */
    private int itemType = 7;

    @Override
    public int getItemIType() {
        return itemType;
    }


    public void setItemType(int itemType){
        this.itemType = itemType;
    }

}
