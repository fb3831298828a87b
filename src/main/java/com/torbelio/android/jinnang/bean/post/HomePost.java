/*
 * Holds the post home feed's parts: ad, tag groups, hot and slide lists, a together action, the
 * post list and a gate item. The list fields start as empty ArrayLists and the single objects as
 * null, and isErrorTogetherActionData reports only whether home_together_act is null. Nested types
 * cover the saved ad state (AdSfBean, also Parcelable), the hot list as one feed row
 * (HomeHotArray) and its entries (HotData).
 */
package com.torbelio.android.jinnang.bean.post;

import com.torbelio.android.jinnang.bean.search.SearchSpecialExtra;
import com.torbelio.android.jinnang.bean.together.TogetherAction;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * HomePost as the server sends it; fastjson fills the fields by their JSON names.
 */
public class HomePost implements Serializable {

    protected AdSfBean ad_sf;
    protected List<TagGroup> tag_list = new ArrayList<>();
    protected List<SearchSpecialExtra> searchSpecialExtras = new ArrayList<>();
    /**
     * homePost has the same type as its owner, so one feed object can carry another.
     */
    protected HomePost homePost;
    protected List<HomeSlide> hot = new ArrayList<>();
    protected TogetherAction home_together_act;
    protected List<PostItem> list = new ArrayList<>();
    protected List<HomeSlide> slide = new ArrayList<>();
    protected MainPostGateItem gateItem;

    public AdSfBean getAd_sf() {
        return ad_sf;
    }

    public void setAd_sf(AdSfBean ad_sf) {
        this.ad_sf = ad_sf;
    }

    public List<TagGroup> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<TagGroup> tag_list) {
        this.tag_list = tag_list;
    }

    public List<SearchSpecialExtra> getSearchSpecialExtras() {
        return searchSpecialExtras;
    }

    public void setSearchSpecialExtras(List<SearchSpecialExtra> searchSpecialExtras) {
        this.searchSpecialExtras = searchSpecialExtras;
    }

    public HomePost getHomePost() {
        return homePost;
    }

    public void setHomePost(HomePost homePost) {
        this.homePost = homePost;
    }

    public List<HomeSlide> getHot() {
        return hot;
    }

    public void setHot(List<HomeSlide> hot) {
        this.hot = hot;
    }

    public TogetherAction getHome_together_act() {
        return home_together_act;
    }

    public void setHome_together_act(TogetherAction home_together_act) {
        this.home_together_act = home_together_act;
    }

    public List<PostItem> getList() {
        return list;
    }

    public void setList(List<PostItem> list) {
        this.list = list;
    }

    public List<HomeSlide> getSlide() {
        return slide;
    }

    public void setSlide(List<HomeSlide> slide) {
        this.slide = slide;
    }

    public MainPostGateItem getGateItem() {
        return gateItem;
    }

    public void setGateItem(MainPostGateItem gateItem) {
        this.gateItem = gateItem;
    }

    public boolean isErrorTogetherActionData() {
        // Checks only for null; a together action that is present but empty counts as valid here.
        return home_together_act == null;
    }

    /**
     * AdSfBean is both Serializable and Parcelable; as a Parcelable it writes and reads one long,
     * timeWhenSaved.
     */
    public static class AdSfBean implements Serializable, android.os.Parcelable {

        /** When the bean was saved for the next start (ms). */
        private long timeWhenSaved;

        public AdSfBean() {
        }

        protected AdSfBean(android.os.Parcel in) {
            // Reads the single long in the order writeToParcel wrote it; any field added later has
            // to be written and read at the same position in both.
            timeWhenSaved = in.readLong();
        }

        public long getTimeWhenSaved() {
            return timeWhenSaved;
        }

        public void setTimeWhenSaved(long timeWhenSaved) {
            this.timeWhenSaved = timeWhenSaved;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeLong(timeWhenSaved);
        }

        /**
         * CREATOR is the static field Android looks up to rebuild an AdSfBean from a Parcel.
         * createFromParcel calls the Parcel constructor, and newArray makes an empty array of the
         * asked size.
         */
        public static final Creator<AdSfBean> CREATOR = new Creator<AdSfBean>() {
            @Override
            public AdSfBean createFromParcel(android.os.Parcel in) {
                return new AdSfBean(in);
            }

            @Override
            public AdSfBean[] newArray(int size) {
                return new AdSfBean[size];
            }
        };
    }

    /**
     * The 24-hour hot list as one feed row (view type ITEM_VIEW_TYPE_HOT).
     */
    public static class HomeHotArray implements Serializable, com.torbelio.android.jinnang.bean.main.IMainPostItem {

        private List<HotData> hotDataList = new ArrayList<>();

        public HomeHotArray() {
        }

        /**
         * The list passed in is kept as is, so a null argument replaces the empty default.
         */
        public HomeHotArray(List<HotData> hotDataList) {
            this.hotDataList = hotDataList;
        }

        public List<HotData> getHotDataList() {
            return hotDataList;
        }

        @Override
        public int getItemIType() {
            // Every HomeHotArray is one row of type ITEM_VIEW_TYPE_HOT, however many HotData it
            // holds.
            return ITEM_VIEW_TYPE_HOT;
        }
    }

    /**
     * One hot entry: a tag ("tag" type) or another hot item; drawable is the placeholder picked
     * for a tag without photo, -1 until one is picked.
     */
    public static class HotData implements Serializable {

        /**
         * The String fields are public and start as "", and is_active is false until set.
         */
        public String id = "";
        public String title = "";
        public String sub_title = "";
        public String url = "";
        public String photo = "";
        public String type = "";
        public boolean is_active;
        private int iconRes;
        /**
         * Because -1 is the marker, a caller checks getDrawable() == -1; setDrawable stores any
         * int it is given, -1 included.
         */
        private int drawable = -1;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getUrl() {
            return url;
        }

        public String getPhoto() {
            return photo;
        }

        public boolean isTag() {
            // Comparing with "tag".equals keeps a null type from throwing and treats it as not a
            // tag; the match is case-sensitive.
            return "tag".equals(type);
        }

        public boolean isActive() {
            return is_active;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getDrawable() {
            return drawable;
        }

        public void setDrawable(int drawable) {
            this.drawable = drawable;
        }
    }

}
