/*
 * Holds a card list of MapDetail objects plus two id lists, and derives filtered lists from them.
 * plantoList holds the cards whose ids appear in planto_poilists, and noPlantoList keeps the first
 * card followed by the cards named in map_poilists. Each setter for the cards or the id lists
 * tries to build the derived lists, so the data can arrive in any order. Each builder returns
 * early once its list is non-empty, so a list is built at most once unless it is cleared first.
 */
package com.torbelio.android.jinnang.bean.map;

import com.rentalor.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class NearMapDeatil {
    private List<MapDetail> card_poilists;
    private List<Integer> map_poilists;
    private List<Integer> planto_poilists;

    /**
     * The value 1 makes isHavePlanto return true; any other value returns false.
     */
    private int has_plantolist = 0;

    private List<MapDetail> plantoList;
    private List<MapDetail> noPlantoList;
    private List<MapDetail> poiList;

    public NearMapDeatil() {

    }

    public List<Integer> getPlanto_poilists() {
        return planto_poilists;
    }

    public void setPlanto_poilists(List<Integer> planto_poilists) {
        this.planto_poilists = planto_poilists;
        getPlantoPoiListById(planto_poilists);
    }

    public List<Integer> getMap_poilists() {
        return map_poilists;
    }

    public void setMap_poilists(List<Integer> map_poilists) {
        this.map_poilists = map_poilists;
        noPlantoList = null;
        getPoiListById(map_poilists);
    }

    public List<MapDetail> getCard_poilists() {
        return card_poilists;
    }

    public void setCard_poilists(List<MapDetail> card_poilists) {
        this.card_poilists = card_poilists;
        getPoiListById(map_poilists);
        getPlantoPoiListById(planto_poilists);
    }

    public List<MapDetail> getPlantoList() {
        return plantoList;
    }

    public List<MapDetail> getPoiList() {
        return poiList;
    }

    public int getHas_plantolist() {
        return has_plantolist;
    }

    public void setHas_plantolist(int has_plantolist) {
        this.has_plantolist = has_plantolist;
    }

    public List<MapDetail> getNoPlantoList() {
        // With no planto ids the full, unfiltered card list is returned rather than noPlantoList.
        if (CollectionUtil.isEmpty(planto_poilists)) {
            return card_poilists;
        } else {
            return noPlantoList;
        }
    }

    public boolean isHavePlanto() {
        return has_plantolist == 1;
    }

    /**
     * 不在泊岸内的体验列表
     *
     * @param map_poilists
     */
    private void getPoiListById(List<Integer> map_poilists) {
        // Builds only once. A list that is already non-empty is not rebuilt here; setMap_poilists
        // clears it so that new map ids are applied.
        if (CollectionUtil.isNotEmpty(noPlantoList) || CollectionUtil.isEmpty(card_poilists)) {
            return;
        }
        noPlantoList = new ArrayList<MapDetail>();
        // The first card is always kept, and the matching loop starts at index 1. For example,
        // cards with ids 1, 2 and 3 and map ids [3] give [card 1, card 3]. If map_poilists is
        // empty, only the first card remains.
        noPlantoList.add(0, card_poilists.get(0));
        if (CollectionUtil.isEmpty(map_poilists)) {
            return;
        }
        for (int i = 1; i < card_poilists.size(); i++) {
            MapDetail bean = card_poilists.get(i);
            for (Integer idInteger : map_poilists) {
                // Ids are compared as strings, so Integer 12 matches a card whose id is "12"; a
                // card with a null id would throw here.
                if (bean.getId().equals(idInteger.toString())) {
                    noPlantoList.add(bean);
                    break;
                }
            }
        }
    }

    /**
     * 获取泊岸列表
     *
     * @param plantoIds
     */
    private void getPlantoPoiListById(List<Integer> plantoIds) {
        // Nothing in this class clears plantoList, so once it is non-empty, later calls to
        // setPlanto_poilists or setCard_poilists leave it unchanged. Unlike noPlantoList, the
        // first card gets no special treatment: cards 1, 2 and 3 with planto ids [1, 3] give [card
        // 1, card 3].
        if (CollectionUtil.isNotEmpty(getPlantoList()) || CollectionUtil.isEmpty(plantoIds) || CollectionUtil.isEmpty(card_poilists)) {
            return;
        }
        plantoList = new ArrayList<MapDetail>();
        for (MapDetail detail : card_poilists) {
            for (Integer idInteger : plantoIds) {
                if (detail.getId().equals(idInteger.toString())) {
                    plantoList.add(detail);
                    break;
                }
            }
        }
    }

}
