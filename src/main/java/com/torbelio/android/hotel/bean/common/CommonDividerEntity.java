/*
 * A divider item with a height, a color, a level and an item type chosen by the caller. It is
 * configured through chained setters that each return the same instance. Through IExpandable it
 * always reports itself as a leaf that is never expanded.
 */
package com.torbelio.android.hotel.bean.common;

import com.ixletro.ui.extension.adapter.IExpandable;
import com.torbelio.android.hotel.bean.IMainHotelItem;

import java.util.List;

public class CommonDividerEntity implements IMainHotelItem, IExpandable<Object> {

    private int height;
    private int color;

    private int mItemType;

    private int _level;

    public CommonDividerEntity(int type) {
        mItemType = type;
    }

    @Override
    public int getItemIType() {
        return mItemType;
    }

    /**
     * Height and color have no defaults beyond 0, so a divider built only with a type reads 0 for
     * both until these are called.
     */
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

    /**
     * The level is only ever set here, and getLevel returns it; it chains with height and color
     * like the other setters.
     */
    public CommonDividerEntity set_level(int _level) {
        this._level = _level;
        return this;
    }

    /**
     * Returns null rather than an empty list, so any IExpandable caller has to handle a null child
     * list for this item.
     */
    @Override
    public List<Object> getSubItems() {
        return null;
    }

    @Override
    public boolean isExpanded() {
        return false;
    }

    @Override
    public void setExpanded(boolean expanded) {

    }
}
