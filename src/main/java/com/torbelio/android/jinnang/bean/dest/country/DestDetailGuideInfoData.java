/*
 * Carries the guide section for a country, city or province detail page: the kind of destination,
 * its id and country id, its name, a key string, the guide count as text and the guide list. It is
 * a plain holder filled through setters, and it reports list item type 25.
 */
package com.torbelio.android.jinnang.bean.dest.country;

import com.torbelio.android.jinnang.bean.guide.JnInfoJson;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;

import java.util.List;

/**
 * 目的地详情和区域详情指南信息
 */
public class DestDetailGuideInfoData implements IMainPostItem {

    /**
     * mDestType starts null rather than NONE, so a reader sees null until setDestType is called.
     */
    public enum DEST_TYPE {
        NONE,
        COUNTRY,// 国家
        CITY,// 城市
        PROVINCE
    }

    private DEST_TYPE mDestType;
    private String destId;
    private String countryId;
    private String destName;
    private String umengKey;
    /**
     * 指南数量
     */
    private String guideNumber;
    private List<JnInfoJson> guideList;

    public String getUmengKey() {
        return umengKey;
    }

    public void setUmengKey(String umengKey) {
        this.umengKey = umengKey;
    }

    public DEST_TYPE getDestType() {
        return mDestType;
    }

    public void setDestType(DEST_TYPE mDestType) {
        this.mDestType = mDestType;
    }

    public String getDestId() {
        return destId;
    }

    public void setDestId(String destId) {
        this.destId = destId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getDestName() {
        return destName;
    }

    public void setDestName(String destName) {
        this.destName = destName;
    }

    public String getGuideNumber() {
        return guideNumber;
    }

    public void setGuideNumber(String guideNumber) {
        this.guideNumber = guideNumber;
    }

    public List<JnInfoJson> getGuideList() {
        return guideList;
    }

    public void setGuideList(List<JnInfoJson> guideList) {
        this.guideList = guideList;
    }

    @Override
    public int getItemIType() {
        return 25;
    }
}
