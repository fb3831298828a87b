/*
 * Serves a caller-supplied list of fragments to a ViewPager through FragmentPagerAdapter. getItem
 * and getCount read the list, titles come from each BaseUiFragment's label resource, and
 * destroyItem is forwarded only while destroying is enabled. FragmentPagerAdapter looks for a
 * fragment it already added for a position before it calls getItem, so a list set after pages were
 * created does not replace fragments already shown.
 */
package com.ixletro.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixletro.ui.fragment.BaseUiFragment;

import java.util.List;

/**
 * A ViewPager adapter over a list of fragments; with item destroying off, pages that leave the
 * screen keep their fragment and its views.
 */
public class ExFragmentPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private List<T> mFragments;
    /**
     * Defaults to true, so off-screen pages are handled as FragmentPagerAdapter normally does
     * until setFragmentItemDestoryEnable(false) is called.
     */
    private boolean mFragmentItemDestoryEnable = true;

    public ExFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<T> fragments) {
        mFragments = fragments;
    }

    public List<T> getFragments() {
        return mFragments;
    }

    public void setFragmentItemDestoryEnable(boolean enable) {
        mFragmentItemDestoryEnable = enable;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    /** A BaseUiFragment's label, if it has one. */
    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = getItem(position);
        // A label of 0 means no label. getString needs the fragment attached to a context, so a
        // detached fragment falls back to the default title.
        if (fragment instanceof BaseUiFragment && ((BaseUiFragment) fragment).getLabel() != 0
                && fragment.getContext() != null) {
            return fragment.getString(((BaseUiFragment) fragment).getLabel());
        }
        return super.getPageTitle(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mFragmentItemDestoryEnable) {
            super.destroyItem(container, position, object);
        }
    }
}
