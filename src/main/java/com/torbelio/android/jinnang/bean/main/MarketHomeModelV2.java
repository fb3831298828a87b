package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;
import java.util.List;

public class MarketHomeModelV2 implements Serializable {

    private AppRecBean app_rec;
    private DiscountRecBean discount_rec;
    private List<MainDealRecommendDest.Dest> hot_place;

    public AppRecBean getApp_rec() {
        return app_rec;
    }

    public DiscountRecBean getDiscount_rec() {
        return discount_rec;
    }

    public List<MainDealRecommendDest.Dest> getHot_place() {
        return hot_place;
    }

    public static class AppRecBean implements Serializable {

        private List<TabListBean> tab_list;

        public List<TabListBean> getTab_list() {
            return tab_list;
        }

        public static class TabListBean implements Serializable {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    public static class DiscountRecBean implements Serializable {

        private String url;
        private List<ProductListBean> product_list;
        private List<CommentListBean> comment_list;

        public String getUrl() {
            return url;
        }

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        public static class ProductListBean implements Serializable {

            private String photo;

            public String getPhoto() {
                return photo;
            }
        }

        public static class CommentListBean implements Serializable {

            private String avatar;
            private String content;

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }
        }
    }

}
