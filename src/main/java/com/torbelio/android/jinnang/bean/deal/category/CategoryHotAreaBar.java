/*
 * Groups a tab label with the list of CategoryHotPoiBlock entries shown under it. Both fields
 * start null and are stored and returned unchanged.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import java.util.List;

/**
 * 热门大爆款(热门地点精选)
 */
public class CategoryHotAreaBar {
    private String tab_name;
    private List<CategoryHotPoiBlock> blocks;

    public String getTab_name() {
        return tab_name;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    public List<CategoryHotPoiBlock> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<CategoryHotPoiBlock> blocks) {
        this.blocks = blocks;
    }
}
