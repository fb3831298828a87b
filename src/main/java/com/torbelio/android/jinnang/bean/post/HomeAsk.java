/*
 * Fastjson-bound holder of slides, a list of ask items, a gate item and a nested ASK wrapper that
 * keeps its own item list.
 */
package com.torbelio.android.jinnang.bean.post;

import com.alibaba.fastjson.annotation.JSONField;
import com.torbelio.android.jinnang.adapter.main.MainAskItem;

import java.util.List;

public class HomeAsk {

    public List<HomeSlide> slide ;
    public List<MainAskItem> list ;
    public MainPostGateItem gateItem;
    public ASK ask;

    public List<HomeSlide> getSlide() {
        return slide;
    }

    public void setSlide(List<HomeSlide> slide) {
        this.slide = slide;
    }

    /**
     * When parsing, fastjson maps either a "list" or an "entry" key in the JSON onto this list.
     */
    @JSONField(name =  "list", alternateNames =  "entry")
    public List<MainAskItem> getList() {
        return list;
    }

    @JSONField(name =  "list", alternateNames =  "entry")
    public void setList(List<MainAskItem> list) {
        this.list = list;
    }

    public MainPostGateItem getGateItem() {
        return gateItem;
    }

    public void setGateItem(MainPostGateItem gateItem) {
        this.gateItem = gateItem;
    }

    public ASK getAsk() {
        return ask;
    }

    public void setAsk(ASK ask) {
        this.ask = ask;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing HomeAsk; its list accepts
     * the same "list" or "entry" keys.
     */
    public class ASK{

        private List<MainAskItem> list ;
        @JSONField(name =  "list", alternateNames =  "entry")
        public List<MainAskItem> getList() {
            return list;
        }

        @JSONField(name =  "list", alternateNames =  "entry")
        public void  setList(List<MainAskItem> list) {
           this.list = list;
        }
    }

}
