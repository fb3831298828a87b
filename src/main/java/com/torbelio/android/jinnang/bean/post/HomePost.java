package com.torbelio.android.jinnang.bean.post;

import com.torbelio.android.jinnang.bean.search.SearchSpecialExtra;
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
    protected String homePost;
    protected List<HomeSlide> hot = new ArrayList<>();
    protected String home_together_act;
    protected String list;
    protected List<HomeSlide> slide = new ArrayList<>();
    protected MainPostGateItem gateItem;
    protected boolean errorTogetherActionData;

    public AdSfBean getAd_sf() {
        return ad_sf;
    }

    public List<TagGroup> getTag_list() {
        return tag_list;
    }

    public List<SearchSpecialExtra> getSearchSpecialExtras() {
        return searchSpecialExtras;
    }

    public String getHomePost() {
        return homePost;
    }

    public List<HomeSlide> getHot() {
        return hot;
    }

    public String getHome_together_act() {
        return home_together_act;
    }

    public String getList() {
        return list;
    }

    public List<HomeSlide> getSlide() {
        return slide;
    }

    public MainPostGateItem getGateItem() {
        return gateItem;
    }

    public boolean isErrorTogetherActionData() {
        return errorTogetherActionData;
    }

    public static class AdSfBean implements Serializable {

    }

    public static class HomeHotArray implements Serializable {

    }

    public static class HotData implements Serializable {

    }

}
