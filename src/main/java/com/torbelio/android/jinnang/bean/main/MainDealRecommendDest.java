/*
 * Holds a list of recommended destinations and reports TYPE_MODULE_DEST as its item type; each
 * Dest in the list also reports its own type as an ISearchDealItem, so the same object can sit in
 * two kinds of list. MarketHomeModelV2 reuses Dest for its hot_place list.
 */
package com.torbelio.android.jinnang.bean.main;

import com.torbelio.android.jinnang.bean.deal.ISearchDealItem;
import java.io.Serializable;
import java.util.List;

public class MainDealRecommendDest implements Serializable, IMainDealItemV2 {

    /**
     * Null until setList runs; there is no empty default.
     */
    private List<Dest> list;

    public List<Dest> getList() {
        return list;
    }

    public void setList(List<Dest> list) {
        this.list = list;
    }

    @Override
    public int getItemIType() {
        return TYPE_MODULE_DEST;
    }

    /** One recommended destination; in the deal search page it is a hot destination (type 2). */
    public static class Dest implements Serializable, ISearchDealItem {

        private String name;
        private String desc;
        private String photo;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Fixed for every Dest, so all destinations look alike to code that groups items by type.
         */
        @Override
        public int getItemIType() {
            return TYPE_HOT_DESTINATION;
        }
    }

}
