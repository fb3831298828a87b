/*
 * Carries a list of HomeSlide entries as one post feed item. getItemIType always returns 38, so
 * every instance reports the same type whatever its slides hold.
 */
package com.torbelio.android.jinnang.bean.main;

import com.torbelio.android.jinnang.bean.post.HomeSlide;

import java.util.List;

/**
 * type = 38, 首页post24 小时热点专用 向上滚动轮播图
 *
 */
public class Main24HotBannerData implements IMainPostItem {
    /**
     * Public, so callers can read or replace it directly as well as through the getter and setter.
     */
    public List<HomeSlide> slide;

    public Main24HotBannerData() {
    }

    public Main24HotBannerData(List<HomeSlide> slide) {
        this.slide = slide;
    }

    public List<HomeSlide> getSlide() {
        return slide;
    }

    public void setSlide(List<HomeSlide> slide) {
        this.slide = slide;
    }

    @Override
    public int getItemIType() {
        return 38;
    }

}
