/*
 * Builds pager pages from a data list. FragmentPagerAdapter calls getItem, and so createFragment,
 * only for a page with no fragment yet, and instantiateItem calls invalidateFragment when a
 * fragment already exists under the page's tag. A switch can also keep fragments from being
 * detached when their pages leave range.
 */
package com.rentalor.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager with one fragment per data item. createFragment makes a page's fragment the first time;
 * when the pager reuses a fragment it already holds, invalidateFragment refreshes it.
 */
public abstract class ExFragmentPagerAdapter<T> extends FragmentPagerAdapter {

    /**
     * Supplies the fragment manager for the superclass and for the tag lookup, and is passed to
     * createFragment.
     */
    private final FragmentActivity mFragmentActivity;
    private List<T> mData;
    private boolean mFragmentItemDestoryEnable = true;

    public ExFragmentPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity.getSupportFragmentManager());
        mFragmentActivity = fragmentActivity;
    }

    public FragmentActivity getFragmentActivity() {
        return mFragmentActivity;
    }

    public void setData(List<T> data) {
        mData = data;
    }

    public List<T> getData() {
        return mData;
    }

    public T getDataItem(int position) {
        if (mData == null || position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(mFragmentActivity, position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getItemId is the position by default, so container id 7 and position 2 give the tag
        // "android:switcher:7:2".
        String tag = makeTag(container.getId(), getItemId(position));
        // Looked up before super.instantiateItem, which attaches an existing fragment or adds a
        // new one under this tag, so the answer tells whether the fragment existed already.
        boolean reused = mFragmentActivity.getSupportFragmentManager().findFragmentByTag(tag) != null;
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // A new fragment is not refreshed, since createFragment has just built it for this
        // position.
        if (reused) {
            invalidateFragment(fragment, position);
        }
        return fragment;
    }

    /**
     * With false, a page that scrolls away keeps its fragment instead of having it destroyed.
     */
    public void setFragmentItemDestoryEnable(boolean enable) {
        mFragmentItemDestoryEnable = enable;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mFragmentItemDestoryEnable) {
            super.destroyItem(container, position, object);
        }
    }

    private static String makeTag(int viewId, long id) {
        // The tag FragmentPagerAdapter gives the fragments it adds.
        return "android:switcher:" + viewId + ":" + id;
    }

    protected abstract Fragment createFragment(FragmentActivity fragmentActivity, int position);

    protected abstract void invalidateFragment(Fragment fragment, int position);
}
