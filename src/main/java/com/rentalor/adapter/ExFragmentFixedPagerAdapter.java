/*
 * Feeds a pager from a list of fragments copied into its own list, with optional titles by
 * position and a switch that keeps pages from being destroyed when they leave range.
 */
package com.rentalor.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a fixed list of fragments. By default a page that leaves the pager's range is
 * destroyed as usual; with setFragmentItemDestoryEnable(false) its fragment stays and keeps its
 * state.
 */
public class ExFragmentFixedPagerAdapter extends FragmentPagerAdapter {

    /**
     * Final and refilled in place by setFragments, so the list that getFragments returns stays the
     * same object.
     */
    private final List<Fragment> mFragments = new ArrayList<Fragment>();
    private List<String> mTitles;
    private boolean mFragmentItemDestoryEnable = true;

    public ExFragmentFixedPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<? extends Fragment> fragments) {
        mFragments.clear();
        if (fragments != null) {
            // The copy means later changes to the caller's list do not reach the pager.
            mFragments.addAll(fragments);
        }
    }

    public List<Fragment> getFragments() {
        return mFragments;
    }

    /**
     * The page titles, by position.
     */
    public void setTitles(List<String> titles) {
        mTitles = titles;
    }

    /**
     * The title set for the position, "" when there is none.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles != null && position >= 0 && position < mTitles.size() ? mTitles.get(position) : "";
    }

    public void setFragmentItemDestoryEnable(boolean enable) {
        mFragmentItemDestoryEnable = enable;
    }

    /**
     * The fragment at position, or null for a position outside the list.
     */
    @Override
    public Fragment getItem(int position) {
        return position >= 0 && position < mFragments.size() ? mFragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // When the switch is off, the fragment is neither detached nor removed, so it stays in the
        // fragment manager and its view stays in the container.
        if (mFragmentItemDestoryEnable) {
            super.destroyItem(container, position, object);
        }
    }
}
