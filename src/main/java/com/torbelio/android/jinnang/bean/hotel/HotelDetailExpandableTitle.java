/*
 * Serves as a collapsible row in a hotel detail list. It exposes its hidden rows through
 * IExpandable and reports its row kind through IMainHotelItem. level is fixed at construction,
 * expanded starts false, and subItems stays null until setSubItems is called. An expandable
 * adapter reads these to decide what to show.
 */
package com.torbelio.android.jinnang.bean.hotel;

import com.ixletro.ui.extension.adapter.IExpandable;
import java.util.List;

/**
 * A "show all" row of a hotel's detail: it holds the rows it hides until expanded.
 */
public class HotelDetailExpandableTitle implements IExpandable<IMainHotelItem>, IMainHotelItem {

    private String text;
    private int backgroundColor;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Final and set only by the constructor, so the nesting depth cannot change after creation.
     */
    private final int level;
    private boolean expanded;
    /**
     * Null until set. Expanding before setSubItems leaves no rows to reveal.
     */
    private List<IMainHotelItem> subItems;
    
    public HotelDetailExpandableTitle(int level) {
        this.level = level;
    }
    
    @Override
    public boolean isExpanded() {
        return expanded;
    }
    
    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
    
    @Override
    public List<IMainHotelItem> getSubItems() {
        return subItems;
    }
    
    public void setSubItems(List<IMainHotelItem> subItems) {
        this.subItems = subItems;
    }
    
    @Override
    public int getLevel() {
        return level;
    }
    
    @Override
    public int getItemIType() {
        // Always the same constant, so every instance is drawn as the expandable-title row kind.
        return ITEM_TYPE_EXPANDABLE_TITLE;
    }
    
}
