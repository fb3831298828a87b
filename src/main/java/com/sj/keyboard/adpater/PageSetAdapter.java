/*
 * Treats its page sets as one flat run of pages: a pager position is found by walking the sets in
 * order, adding each set's page count until the position falls inside one. instantiateItem lets
 * that page's entity build its view. getItemPosition always returns POSITION_NONE, so the pager
 * rebuilds every page on notifyDataSetChanged. add() appends non-null sets at the end.
 */
package com.sj.keyboard.adpater;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.sj.keyboard.data.PageEntity;
import com.sj.keyboard.data.PageSetEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pages of all its page sets, one set after the other.
 */
public class PageSetAdapter extends PagerAdapter {

    private final List<PageSetEntity> mPageSetEntityList = new ArrayList<>();

    public List<PageSetEntity> getPageSetEntityList() {
        return mPageSetEntityList;
    }

    public void add(PageSetEntity pageSetEntity) {
        if (pageSetEntity != null) {
            mPageSetEntityList.add(pageSetEntity);
        }
    }

    /**
     * @return the position of the first page of the set, -1 when it isn't here
     */
    public int getPageSetStartPosition(PageSetEntity pageSetEntity) {
        int start = 0;
        for (PageSetEntity entity : mPageSetEntityList) {
            // Sets are matched by identity, not by equals, so an equal copy is not found.
            if (entity == pageSetEntity) {
                return start;
            }
            // Example: sets of 3 and 5 pages start at positions 0 and 3.
            start += entity.getPageCount();
        }
        return -1;
    }

    /**
     * @return the set that holds the page at position, null when there is none
     */
    public PageSetEntity getPageSetEntity(int position) {
        int start = 0;
        for (PageSetEntity entity : mPageSetEntityList) {
            // Example: with sets of 3 and 5 pages, position 4 is past 3 and falls in the second
            // set; positions from 8 on give null.
            if (position < start + entity.getPageCount()) {
                return entity;
            }
            start += entity.getPageCount();
        }
        return null;
    }

    public PageEntity getPageEntity(int position) {
        PageSetEntity set = getPageSetEntity(position);
        if (set == null) {
            return null;
        }
        // The index inside the set is the position less the set's start, so position 4 in the
        // example is page 1 of the second set.
        return (PageEntity) set.getPageEntityList().get(position - getPageSetStartPosition(set));
    }

    @Override
    public int getCount() {
        int count = 0;
        for (PageSetEntity entity : mPageSetEntityList) {
            count += entity.getPageCount();
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageEntity pageEntity = getPageEntity(position);
        View view = pageEntity.instantiateItem(container, position, pageEntity);
        // The view is added to the container only when it has no parent, so a view the entity
        // already attached is not added twice.
        if (view.getParent() == null) {
            container.addView(view);
        }
        // The view itself is the page key, which isViewFromObject compares by identity and
        // destroyItem removes.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
