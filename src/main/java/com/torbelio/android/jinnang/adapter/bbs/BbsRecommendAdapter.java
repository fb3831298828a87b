/*
 * Turns each recommendation tag into a pager page. createFragment builds a RecommendListFragment
 * for the tag's topic id, and getPageTitle shows the tag's topic name. invalidateFragment is
 * empty, so existing pages are left unchanged.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.torbelio.android.jinnang.activity.bbs.RecommendListFragment;
import com.torbelio.android.jinnang.bean.bbs.RecommendTag;

public class BbsRecommendAdapter extends ExFragmentPagerAdapter<RecommendTag> {

    public BbsRecommendAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    protected Fragment createFragment(FragmentActivity fragmentActivity, int position) {
        RecommendTag tag = getDataItem(position);
        // Uses the activity held by the base adapter, not the fragmentActivity argument.
        return RecommendListFragment.instantiate(getFragmentActivity(), tag.getTopic_id());
    }


    @Override
    protected void invalidateFragment(Fragment inFragment, int position) {

    }


    @Override
    public CharSequence getPageTitle(int position) {
        return getDataItem(position).getTopic_name();
    }

}
