/*
 * Serves a caller-owned list of fragments to a pager and takes page titles from a tag group list
 * set separately and matched by index. The fragment list is read live, so the caller must notify
 * the pager if it changes. setPrimaryItem records the page in front, and getPostFragment reads it.
 * getFollowFragment searches the whole list, whether or not that page is in front.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torbelio.android.jinnang.activity.main.post.MainPostItemFragment;
import com.torbelio.android.jinnang.activity.user.follow.MainFollowPostFragment;
import com.torbelio.android.jinnang.bean.post.TagGroup;

import java.util.List;

/**
 * Pages of the home page's tag tabs: one fragment per tag group, titled with the tag's name.
 */
public class TagGroupPostAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private List<TagGroup> mListTagGroup;
    private Fragment mPrimaryFragment;

    public TagGroupPostAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    public void setListTagGroup(List<TagGroup> listTagGroup) {
        mListTagGroup = listTagGroup;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions at or past the end give null; getCount stops the pager from asking for those.
        return position < mFragments.size() ? mFragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is empty when no groups are set, when there are fewer groups than fragments,
        // or when a group is null; three fragments with two groups, for example, give page 2 an
        // empty title.
        if (mListTagGroup != null && position < mListTagGroup.size() && mListTagGroup.get(position) != null) {
            return mListTagGroup.get(position).getTag_name();
        }
        return "";
    }

    /** The tag FragmentPagerAdapter gives the page at position in the pager with the given id. */
    public String makeFragmentName(int viewId, long position) {
        // Builds the same name FragmentPagerAdapter gives a page's fragment, so findFragmentByTag
        // can find a page the manager restored; getItemId defaults to the position, so view id 7
        // and position 2 give android:switcher:7:2.
        return "android:switcher:" + viewId + ":" + getItemId((int) position);
    }

    public MainFollowPostFragment getFollowFragment() {
        // Returns the first follow page in list order, or null if the list has none.
        for (Fragment fragment : mFragments) {
            if (fragment instanceof MainFollowPostFragment) {
                return (MainFollowPostFragment) fragment;
            }
        }
        return null;
    }

    /** The post page in front, or null when the page in front is no post page. */
    public MainPostItemFragment getPostFragment() {
        return mPrimaryFragment instanceof MainPostItemFragment ? (MainPostItemFragment) mPrimaryFragment : null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this whenever the page in front changes, so mPrimaryFragment follows it;
        // before the first call it is null and getPostFragment returns null.
        mPrimaryFragment = (Fragment) object;
    }
}
