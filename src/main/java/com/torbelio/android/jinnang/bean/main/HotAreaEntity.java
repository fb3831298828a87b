/*
 * Groups a region type code with its places and deals as one main-deal row of item type 2, the
 * same value as MainDealItem.Place. getTypeName looks the type up in a per-instance map that the
 * constructor fills with four codes.
 */
package com.torbelio.android.jinnang.bean.main;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotAreaEntity implements IMainDealItem {

    private String type;
    private List<PlaceEntity> place;
    private List<MainDealListEntity> list;

    @Override
    public int getItemIType() {
        return 2;
    }

    public void setType(String type) {
        this.type = type;
    }


    public void setPlace(List<PlaceEntity> place) {
        this.place = place;
    }

    public void setList(List<MainDealListEntity> list) {
        this.list = list;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns null for a type outside the four stored keys, and also when type is null, since no
     * null key is ever put. Example: type "gat" gives "港澳台".
     */
    public String getTypeName(){
       return map.get(type);
    }

    public List<PlaceEntity> getPlace() {
        return place;
    }

    public List<MainDealListEntity> getList() {
        return list;
    }

    /**
     * Field initializers run before the constructor body, so the map already exists when the
     * constructor puts the four entries.
     */
    Map<String,String> map = new HashMap<String,String>();

    public HotAreaEntity() {
        map.put("rh","日韩");
        map.put("gat","港澳台");
        map.put("dny","东南亚");
        map.put("om","欧美");
    }
}
