/*
 * A list of product blocks as serializable data; each DestProductBlock carries strings for stgid,
 * title, price, sold and url plus two boolean switches. The strings are kept as received and never
 * parsed, so price and sold must be parsed by callers. The booleans are primitives, so an unset
 * block reads false for both, and nothing here ties jumpUrl to url being present.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;
import java.util.List;

public class DestDealModel implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<DestProductBlock> product_city_block;

    public List<DestProductBlock> getProduct_city_block() {
        return product_city_block;
    }

    public void setProduct_city_block(List<DestProductBlock> product_city_block) {
        this.product_city_block = product_city_block;
    }

    public static class DestProductBlock implements Serializable {

        private static final long serialVersionUID = 1L;
        private String stgid;
        private String title;
        /**
         * Text, so a value such as "199" is not a number until a caller parses it.
         */
        private String price;
        /**
         * Also text; no parsing or check is done here.
         */
        private String sold;
        private String url;
        /**
         * Primitive boolean, false unless set.
         */
        private boolean jumpUrl;
        /**
         * False by default and set independently of every other field.
         */
        private boolean showCompleteIcon;

        public String getStgid() {
            return stgid;
        }

        public void setStgid(String stgid) {
            this.stgid = stgid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSold() {
            return sold;
        }

        public void setSold(String sold) {
            this.sold = sold;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(boolean jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public boolean isShowCompleteIcon() {
            return showCompleteIcon;
        }

        public void setShowCompleteIcon(boolean showCompleteIcon) {
            this.showCompleteIcon = showCompleteIcon;
        }
    }
}
