/*
 * Pager adapter that supplies BaseUiFragment pages through a FragmentManager and adds nothing to
 * the inherited ExFragmentPagerAdapter behaviour.
 */
package com.torbelio.android.guide.online.adapter;

import androidx.fragment.app.FragmentManager;

import com.ixletro.ui.adapter.ExFragmentPagerAdapter;
import com.ixletro.ui.fragment.BaseUiFragment;

public class GuideOnlineFragmentPagerAdapter extends ExFragmentPagerAdapter<BaseUiFragment> {

    public GuideOnlineFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

}
