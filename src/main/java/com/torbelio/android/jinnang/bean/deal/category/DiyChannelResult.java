/*
 * Holds a custom channel page: a header slide, hot-area bars, product blocks, a goods list and
 * subcategory icons. It reuses CruiseChannelResult.HeaderSlide for its header but has no shortcut
 * getter like CruiseChannelResult's getSlide. Callers must therefore read slides through
 * getHead_slide().getSlide_data() after a null check. All fields stay null until set.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import com.torbelio.android.jinnang.activity.deal.DealFilterList;

import java.util.List;

/**
 * 自定义活动频道结果
 */
public class DiyChannelResult {

    private CruiseChannelResult.HeaderSlide head_slide;
    /**
     * Each CategoryHotAreaBar carries its own list of blocks, giving tab-grouped content kept
     * apart from the flat blocks list.
     */
    private List<CategoryHotAreaBar> bar;
    private List<CategoryProductBlcok> blocks;
    private List<DealFilterList.ListEntity> good_list;
    private List<CategoryBarIcon> subcate;

    public CruiseChannelResult.HeaderSlide getHead_slide() {
        return head_slide;
    }

    public void setHead_slide(CruiseChannelResult.HeaderSlide head_slide) {
        this.head_slide = head_slide;
    }

    public List<CategoryBarIcon> getSubcate() {
        return subcate;
    }

    public void setSubcate(List<CategoryBarIcon> subcate) {
        this.subcate = subcate;
    }

    public List<CategoryHotAreaBar> getBar() {
        return bar;
    }

    public void setBar(List<CategoryHotAreaBar> bar) {
        this.bar = bar;
    }

    public List<CategoryProductBlcok> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<CategoryProductBlcok> blocks) {
        this.blocks = blocks;
    }

    public List<DealFilterList.ListEntity> getGood_list() {
        return good_list;
    }

    public void setGood_list(List<DealFilterList.ListEntity> good_list) {
        this.good_list = good_list;
    }
}
