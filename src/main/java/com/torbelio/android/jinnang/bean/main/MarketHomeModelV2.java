/*
 * Groups three parts of one response: app_rec with its tabs, discount_rec with a url plus product
 * and comment lists, and hot_place, a list of MainDealRecommendDest.Dest. Nested static classes
 * model each part, so they can be built without an outer instance. Every level is Serializable,
 * which serializing the whole tree requires.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;
import java.util.List;

public class MarketHomeModelV2 implements Serializable {

    /**
     * Null until set, so callers must check each of the three parts before reading inside it.
     */
    private AppRecBean app_rec;
    private DiscountRecBean discount_rec;
    /**
     * Reuses Dest, so each entry also reports TYPE_HOT_DESTINATION as an ISearchDealItem.
     */
    private List<MainDealRecommendDest.Dest> hot_place;

    public AppRecBean getApp_rec() {
        return app_rec;
    }

    public void setApp_rec(AppRecBean app_rec) {
        this.app_rec = app_rec;
    }

    public DiscountRecBean getDiscount_rec() {
        return discount_rec;
    }

    public void setDiscount_rec(DiscountRecBean discount_rec) {
        this.discount_rec = discount_rec;
    }

    public List<MainDealRecommendDest.Dest> getHot_place() {
        return hot_place;
    }

    public void setHot_place(List<MainDealRecommendDest.Dest> hot_place) {
        this.hot_place = hot_place;
    }

    /**
     * Only wraps the tab list; nothing else is kept at this level.
     */
    public static class AppRecBean implements Serializable {

        private List<TabListBean> tab_list;

        public List<TabListBean> getTab_list() {
            return tab_list;
        }

        public void setTab_list(List<TabListBean> tab_list) {
            this.tab_list = tab_list;
        }

        /**
         * A tab is an id and a name, both strings; the id is never parsed here.
         */
        public static class TabListBean implements Serializable {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * The url belongs to the whole discount block, while the two lists hold its products and
     * comments; nothing here ties a product to a comment.
     */
    public static class DiscountRecBean implements Serializable {

        private String url;
        private List<ProductListBean> product_list;
        private List<CommentListBean> comment_list;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public void setProduct_list(List<ProductListBean> product_list) {
            this.product_list = product_list;
        }

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        public void setComment_list(List<CommentListBean> comment_list) {
            this.comment_list = comment_list;
        }

        /**
         * Keeps only a photo per product, so no title or price reaches callers through this type.
         */
        public static class ProductListBean implements Serializable {

            private String photo;

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }
        }

        /**
         * One comment: the commenter's avatar and the comment text.
         */
        public static class CommentListBean implements Serializable {

            private String avatar;
            private String content;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }

}
