/*
 * A point-of-interest entry whose string fields start as "" so getters return a value before any
 * setter runs. Most setters pass input through TextUtil.filterNull; setTag, setHotrank,
 * setIntroduction and setDiscounts store it as given. The string planto and the boolean isPlanto
 * are kept in step by two overloads of setPlanto. toMapPoi converts the entry into a MapPoi by
 * parsing its coordinate and count strings.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.map.MapPoi;

import java.io.Serializable;
import java.util.List;

public class PoiEntry implements Serializable {

    private String  id              = "";
    private String  firstname       = "";
    private String  secondname      = "";
    private String  chinesename     = "";
    private String  englishname     = "";
    private String  localName       = "";
    private boolean has_mguide;

    private String lat         = "";
    private String lng         = "";
    private String grade       = "";//等级
    private String gradescores = "";//评分
    private String photo       = "";
    private String recommendnumber = "";
    private String recommendstr    = "";
    private String beennumber      = "";
    private String beenstr         = "";

    private String                  planto          = "";
    private String                  beento          = "";
    /**
     * Null until set, unlike the string fields, which start as "".
     */
    private List<PoiListDiscount>   discounts;
    private String                  distance        = "";       //距离
    private String mapstatus         = ""; //是否显示
    private String tag               = ""; //标签
    private String hotrank          = ""; //热门排行
    private String introduction    = ""; //介绍

    /**
     * Mirrors planto; both setPlanto overloads update the two fields together.
     */
    private boolean isPlanto;

    /**
     * True only for exactly "1"; the default "", "0" and "true" all give false.
     */
    public boolean getMapstatus() {
        return "1".equals(mapstatus);
    }

    public void setMapstatus(String mapstatus) {
        this.mapstatus = TextUtil.filterNull(mapstatus);
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public boolean isPlanto() {
        return isPlanto;
    }

    /**
     * Writes the matching "1" or "0" back into planto so that getPlanto agrees with isPlanto.
     */
    public void setPlanto(boolean planto) {
        isPlanto = planto;
        if (isPlanto) {
            this.planto = "1";
        } else {
            this.planto = "0";
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = TextUtil.filterNull(firstname);
    }

    public String getSecondname() {
        return secondname;
    }

    public void setSecondname(String secondname) {
        this.secondname = TextUtil.filterNull(secondname);
    }

    public String getChinesename() {
        return chinesename;
    }

    public void setChinesename(String chinesename) {
        this.chinesename = TextUtil.filterNull(chinesename);
    }

    public String getEnglishname() {
        return englishname;
    }

    public void setEnglishname(String englishname) {
        this.englishname = TextUtil.filterNull(englishname);
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = TextUtil.filterNull(localName);
    }

    public boolean isHas_mguide() {
        return has_mguide;
    }

    public void setHas_mguide(boolean has_mguide) {
        this.has_mguide = has_mguide;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = TextUtil.filterNull(lat);
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = TextUtil.filterNull(lng);
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = TextUtil.filterNull(grade);
    }

    public String getGradescores() {
        return gradescores;
    }

    public void setGradescores(String gradescores) {
        this.gradescores = TextUtil.filterNull(gradescores);
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = TextUtil.filterNull(photo);
    }

    public String getRecommendnumber() {
        return recommendnumber;
    }

    public void setRecommendnumber(String recommendnumber) {
        this.recommendnumber = TextUtil.filterNull(recommendnumber);
    }

    public String getRecommendstr() {
        return recommendstr;
    }

    public void setRecommendstr(String recommendstr) {
        this.recommendstr = TextUtil.filterNull(recommendstr);
    }

    public String getBeennumber() {
        return beennumber;
    }

    public void setBeennumber(String beennumber) {
        this.beennumber = TextUtil.filterNull(beennumber);
    }

    public String getBeenstr() {
        return beenstr;
    }

    public void setBeenstr(String beenstr) {
        this.beenstr = TextUtil.filterNull(beenstr);
    }

    public List<PoiListDiscount> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<PoiListDiscount> discounts) {
        this.discounts = discounts;
    }

    public String getPlanto() {
        return planto;
    }

    /**
     * The filtered value is stored first and then overwritten by the boolean overload, so planto
     * always ends as "1" or "0". Example: "true" becomes "0" and isPlanto becomes false. The calls
     * with literals resolve to setPlanto(boolean), so there is no recursion.
     */
    public void setPlanto(String planto) {
        this.planto = TextUtil.filterNull(planto);
        if ("1".equals(planto)) {
            setPlanto(true);
        } else {
            setPlanto(false);
        }
    }

    public String getTag() {
        return tag;
    }

    /**
     * Stored without filtering, so a null passed in is kept.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getHotrank() {
        return hotrank;
    }

    public void setHotrank(String hotrank) {
        this.hotrank = hotrank;
    }

    public String getBeento() {
        return beento;
    }

    public void setBeento(String beento) {
        this.beento = TextUtil.filterNull(beento);
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = TextUtil.filterNull(distance);
    }

    /**
     * Needs lat and lng to parse as doubles and beennumber to parse as an int. The default "" or a
     * value such as "1.5" for beennumber throws NumberFormatException. Arguments go in the order
     * id, chinesename, englishname, lat, lng, photo, beennumber, distance.
     */
    public MapPoi toMapPoi() {
        return new MapPoi(id, chinesename, englishname, Double.valueOf(getLat()), Double.valueOf(getLng())
                , getPhoto(), Integer.valueOf(getBeennumber()), getDistance());
    }
}
