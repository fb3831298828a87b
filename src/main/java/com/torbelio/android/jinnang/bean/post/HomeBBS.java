/*
 * Holds a bbs home response: slides, a banner, a bbs block, ad items, a counter bean, a gate item,
 * a list and tab definitions, all null until set. getAllBBS is the only method with logic. It
 * merges the first ad into the bbs block's list in place and returns that same list object, so the
 * ad becomes part of the BBS data. The nested Banner, BBS and BBSTab are non-static inner classes
 * tied to an enclosing HomeBBS.
 */
package com.torbelio.android.jinnang.bean.post;

import com.alibaba.fastjson.annotation.JSONField;
import com.rentalor.util.CollectionUtil;
import com.torbelio.android.jinnang.bean.dest.city.CityHomeBean;

import java.util.List;

public class HomeBBS {

    private List<HomeSlide> slide ;
    private Banner banner;
    private BBS bbs;
    private List<PostBbsArticleItem> bbsAd;
    private CityHomeBean bbsNumber ;
    private MainPostGateItem gateItem;
    private List<PostBbsArticleItem> list;
    private List<BBSTab> bbsTab;

    public Banner getBanner() {
        return banner;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    public BBS getBbs() {
        return bbs;
    }

    // Inserts the first ad into the bbs list at its 1-based position
    public List<PostBbsArticleItem> getAllBBS() {
        // Only the first ad is considered; any others in bbsAd are ignored here.
        if (CollectionUtil.isNotEmpty(bbsAd)) {
            PostBbsArticleItem itemAd = bbsAd.get(0);
            // Converts the ad's 1-based position to a list index; for example, getPos() of 3 gives
            // index 2.
            int pos = itemAd.getPos() - 1;
            // The strict bounds skip index 0 (position 1 or less) and any index at or past the
            // list size, so the ad is never placed first or appended. With five items, position 6
            // gives index 5, which is skipped.
            if (pos > 0 && pos < CollectionUtil.size(getBbs().getList())) {
                // Inserts into the list held by the BBS object itself, so the change persists in
                // that object and shifts later items by one.
                getBbs().getList().add(pos, itemAd);
                return getBbs().getList();
            }
        }

        // Reached when there are no ads or the position is out of range; the list comes back
        // unchanged.
        return getBbs().getList();
    }

    public List<PostBbsArticleItem> getBbsAd() {
        return bbsAd;
    }

    public void setBbsAd(List<PostBbsArticleItem> bbsAd) {
        this.bbsAd = bbsAd;
    }

    public List<HomeSlide> getSlide() {
        return slide;
    }

    public void setSlide(List<HomeSlide> slide) {
        this.slide = slide;
    }

    public void setBbs(BBS bbs) {
        this.bbs = bbs;
    }

    public CityHomeBean getBbsNumber() {
        return bbsNumber;
    }

    public void setBbsNumber(CityHomeBean bbsNumber) {
        this.bbsNumber = bbsNumber;
    }

    /**
     * Fastjson accepts "list" or "entry" for this top-level list, which is separate from the list
     * inside BBS.
     */
    @JSONField(name =  "list", alternateNames =  "entry")
    public List<PostBbsArticleItem> getList() {
        return list;
    }

    @JSONField(name =  "list", alternateNames =  "entry")
    public void setList(List<PostBbsArticleItem> list) {
        this.list = list;
    }

    public MainPostGateItem getGateItem() {
        return gateItem;
    }

    public void setGateItem(MainPostGateItem gateItem) {
        this.gateItem = gateItem;
    }

    public List<BBSTab> getBbsTab() {
        return bbsTab;
    }

    public void setBbsTab(List<BBSTab> bbsTab) {
        this.bbsTab = bbsTab;
    }

    public class Banner{

        /**
         * Banner's own slide field shadows HomeBBS.slide, so these accessors touch the banner's
         * list; JSON may supply it under "slide" or "entry".
         */
        @JSONField(name =  "slide", alternateNames =  "entry")
        public List<HomeSlide> getSlide() {
            return slide;
        }

        @JSONField(name =  "slide", alternateNames =  "entry")
        public void setSlide(List<HomeSlide> slide) {
            this.slide = slide;
        }

        public List<HomeSlide> slide;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * Total defaults to empty text and is stored as a string.
         */
        public String total = "";
    }

    public class BBS{
        private List<PostBbsArticleItem> list ;
        @JSONField(name =  "list", alternateNames =  "entry")
        public List<PostBbsArticleItem> getList() {
            return list;
        }

        @JSONField(name =  "list", alternateNames =  "entry")
        public void  setList(List<PostBbsArticleItem> list) {
           this.list = list;
        }
    }

    public class BBSTab {
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private String title;

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        private String subTitle;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        private String icon;

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        private int fid;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        private String url;
        /**
         * Colors come in two forms, integer lists and hex strings; nothing here converts one into
         * the other or keeps them in step.
         */
        private List<Integer> titleColor;
        public List<Integer> getTitleColor() {
            return titleColor;
        }
        public void setTitleColor(List<Integer> titleColor) {
            this.titleColor = titleColor;
        }

        public List<Integer> getBgColor() {
            return bgColor;
        }

        public void setBgColor(List<Integer> bgColor) {
            this.bgColor = bgColor;
        }

        private List<Integer> bgColor;

        public String getTitleColorHex() {
            return titleColorHex;
        }

        public void setTitleColorHex(String titleColorHex) {
            this.titleColorHex = titleColorHex;
        }

        public String getBgColorHex() {
            return bgColorHex;
        }

        public void setBgColorHex(String bgColorHex) {
            this.bgColorHex = bgColorHex;
        }

        private String titleColorHex;
        private String bgColorHex;
    }
}
