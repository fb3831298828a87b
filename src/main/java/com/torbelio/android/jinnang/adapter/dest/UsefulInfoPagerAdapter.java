/*
 * Supplies the pages of a destination's guide reading. The page at each position is a
 * DestGuideReadPagerFragment created from the appview URL of the AreaUsefulInfo at that position.
 */
package com.torbelio.android.jinnang.adapter.dest;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.torbelio.android.jinnang.activity.dest.DestGuideReadPagerFragment;
import com.torbelio.android.jinnang.bean.dest.AreaUsefulInfo;

/**
 * 目的地的攻略读物
 */
public class UsefulInfoPagerAdapter extends ExFragmentPagerAdapter<AreaUsefulInfo> {

    public UsefulInfoPagerAdapter(FragmentActivity fActivity) {
        super(fActivity);
    }

    @Override
    protected Fragment createFragment(FragmentActivity fActivity, int position) {
        return DestGuideReadPagerFragment.newInstance(fActivity, getDataItem(position).getAppview_url());
    }

    @Override
    protected void invalidateFragment(Fragment fragment, int position) {
    }

}
