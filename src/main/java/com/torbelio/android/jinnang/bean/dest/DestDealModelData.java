/*
 * Bundles a DestDealModel and a list of PostItem entries with cityId, countryId and umengKey
 * strings, and answers IMainPostItem's item-type query with 31 for every instance. It is
 * serializable, so serializing it needs the deal, the list and its PostItem entries to be
 * serializable too.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.bean.post.PostItem;
import java.io.Serializable;
import java.util.List;

public class DestDealModelData implements IMainPostItem, Serializable {

    private static final long serialVersionUID = 1L;
    private String cityId;
    private String countryId;
    private String umengKey;
    private DestDealModel deal;
    /**
     * Null until set; stored by reference.
     */
    private List<PostItem> hp_list;

    @Override
    public int getItemIType() {
        // Fixed, so the reported type never varies with the fields held.
        return 31;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getUmengKey() {
        return umengKey;
    }

    public void setUmengKey(String umengKey) {
        this.umengKey = umengKey;
    }

    public DestDealModel getDeal() {
        return deal;
    }

    public void setDeal(DestDealModel deal) {
        this.deal = deal;
    }

    public List<PostItem> getHp_list() {
        return hp_list;
    }

    public void setHp_list(List<PostItem> hp_list) {
        this.hp_list = hp_list;
    }
}
