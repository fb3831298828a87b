/*
 * Pager adapter that turns each PageDetail into one fragment page titled with its category name.
 * createFragment picks GuideTagFragment when the detail has a display abstract and
 * PageListFragment otherwise. Both fragments receive the full data list, the chosen detail and the
 * JnInfoJson given to the constructor.
 */
package com.torbelio.android.guide.online.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torbelio.android.guide.base.adapter.ExFragmentPagerAdapter;
import com.torbelio.android.guide.bean.dest.JnInfoJson;
import com.torbelio.android.guide.bean.online.PageDetail;
import com.torbelio.android.guide.online.ui.GuideTagFragment;
import com.torbelio.android.guide.online.ui.PageListFragment;

public class GuideOnlineFragmentPageAdapter extends ExFragmentPagerAdapter<PageDetail> {

    private JnInfoJson mJnInfo;

    public GuideOnlineFragmentPageAdapter(FragmentActivity fragmentActivity, JnInfoJson jnInfoJson) {
        super(fragmentActivity);
        this.mJnInfo = jnInfoJson;
    }

    @Override
    protected Fragment createFragment(FragmentActivity activity, int position) {
        PageDetail detail = getDataItem(position);
        // Only a null abstract selects the plain page list; an empty string still gets the tag
        // fragment.
        if (detail.getDisplay_abstract() != null) {
            return GuideTagFragment.newInstance(activity, getData(), detail, mJnInfo);
        } else {
            return PageListFragment.newInstance(activity, getData(), detail, mJnInfo, false);
        }
    }

    @Override
    protected void invalidateFragment(Fragment fragment, int position) {

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getDataItem(position).getCategory_name();
    }

}
