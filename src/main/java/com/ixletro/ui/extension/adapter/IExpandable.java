/*
 * Lets a list keep each item's expanded state and get its sub items of type T and its level.
 */
package com.ixletro.ui.extension.adapter;

import java.util.List;

/**
 * An item of a list that holds sub items, shown below it while it is expanded.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
