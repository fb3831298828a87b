/*
 * Holds the slide list for a post feed item with the fixed type 5. It has the same fields and
 * methods as Main24HotBannerData, which differs only in returning 38.
 */
package com.torbelio.android.jinnang.bean.main;

import com.torbelio.android.jinnang.bean.post.HomeSlide;

import java.util.List;

/**
 * type = 5, 首页post 顶部向上滚动轮播图
 *
 */
public class MainPostBannerData implements IMainPostItem {
    public List<HomeSlide> slide;

    public MainPostBannerData() {
    }

    public MainPostBannerData(List<HomeSlide> slide) {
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
        return 5;
    }

}
