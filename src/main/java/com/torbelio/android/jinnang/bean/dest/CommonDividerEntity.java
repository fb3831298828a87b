/*
 * Represents a divider row placed in mixed lists. It reports the item type given at construction,
 * and its height, color and nesting level are set through chainable methods, e.g. new
 * CommonDividerEntity(t).height(10).color(c).set_level(1). It meets the expandable-item contract
 * as a leaf that never expands.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.ixletro.ui.extension.adapter.IExpandable;
import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;

import java.util.List;

/**
 * 列表中的分隔条目，可设置高度、颜色和层级
 */
public class CommonDividerEntity implements IMainPostItem, IMainHotelItem, com.torbelio.android.jinnang.bean.hotel.IMainHotelItem, IExpandable<Object> {

    private int mItemType;
    /**
     * Both default to 0 until height or color is called; the units and color format are up to
     * whatever draws the row.
     */
    private int height, color;
    private int _level;

    public CommonDividerEntity(int itemType) {
        mItemType = itemType;
    }

    /**
     * The value is fixed at construction; no setter changes it.
     */
    @Override
    public int getItemIType() {
        return mItemType;
    }

    public CommonDividerEntity height(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public CommonDividerEntity color(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }

    @Override
    public int getLevel() {
        return _level;
    }

    public CommonDividerEntity set_level(int subLevel) {
        this._level = subLevel;
        return this;
    }

    @Override
    public boolean isExpanded() {
        return false;
    }

    /**
     * Ignores its argument, so isExpanded stays false.
     */
    @Override
    public void setExpanded(boolean expanded) {

    }

    /**
     * Returns null rather than an empty list, so code that walks sub items must check for null.
     */
    @Override
    public List<Object> getSubItems() {
        return null;
    }
}
