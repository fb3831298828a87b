/*
 * Holds a list of randomly recommended cities. Each entry carries an id, two names, a cover image,
 * a display type and flags for mainland China and an ad slot. The list is null until set. The type
 * is written through the constructor or setType and is read back only through isRecommendType.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.util.ArrayList;

public class MainDestRandomRecommend {

    private ArrayList<RandomRecommendCity> list;

    public ArrayList<RandomRecommendCity> getList() {
        return list;
    }

    public void setList(ArrayList<RandomRecommendCity> list) {
        this.list = list;
    }

    public static class RandomRecommendCity {
        /** 城市id */
        private String id;
        /** 城市中文名字 */
        private String cnname;
        /** 城市英文名字 */
        private String enname;
        /** 封面图 */
        private String cover;
        /** 随机推荐类型 0：普通 1：推荐 (展示特殊样式) */
        private int type;
        /** 是否为中国大陆地区 */
        private boolean china_mainland;

        /** 标识此数据是否为穷家百货广告位 */
        private boolean unipay_ad_flag;
        /** 穷家百货广告位icon */
        private String unipay_ad_icon;

        /**
         * Leaves every field null, 0 or false until set.
         */
        public RandomRecommendCity() {
        }

        /**
         * Sets only the five basic fields; china_mainland and unipay_ad_flag stay false and
         * unipay_ad_icon stays null.
         */
        public RandomRecommendCity(String id, String cnname, String enname, String cover, int type) {
            this.id = id;
            this.cnname = cnname;
            this.enname = enname;
            this.cover = cover;
            this.type = type;
        }
        
        public boolean isChina_mainland() {
            return china_mainland;
        }

        public void setChina_mainland(boolean china_mainland) {
            this.china_mainland = china_mainland;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCnname() {
            return cnname;
        }

        public void setCnname(String cnname) {
            this.cnname = cnname;
        }

        public String getEnname() {
            return enname;
        }

        public void setEnname(String enname) {
            this.enname = enname;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }


        /**
         * Defaults to false for entries built with either constructor.
         */
        public boolean isUnipay_ad_flag() {
            return unipay_ad_flag;
        }

        public void setUnipay_ad_flag(boolean unipay_ad_flag) {
            this.unipay_ad_flag = unipay_ad_flag;
        }

        public String getUnipay_ad_icon() {
            return unipay_ad_icon;
        }

        public void setUnipay_ad_icon(String unipay_ad_icon) {
            this.unipay_ad_icon = unipay_ad_icon;
        }

        /**
         * True only for type 1; type 0 and any other value give false. A city built with the
         * no-argument constructor has type 0 and so is not a recommendation.
         */
        public boolean isRecommendType() {
            return type == 1;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
