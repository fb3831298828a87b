/*
 * Shows three tabs of a user's questions, built with newInstanceByUserAsk,
 * newInstanceByUserSameAsk and newInstanceByUserReplyAsk, all for the user id given to
 * newInstance. onActivityCreated sets up the tabbed content, and initContentView pairs the tab
 * titles with their fragments by index.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ask.UserProfileAskRvFragment;
import com.torbelio.android.jinnang.activity.common.QaTabViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class UserProfileAskTabFragment extends QaTabViewPagerFragment {

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentViewWithTab();
    }

    @Override
    protected void initContentView() {
        setTabAndFragment(getTabTexts(), getTabFragments(), 0, true);
    }

    @Override
    protected void onSelectChanged(int position, boolean reload) {

    }

    /**
     * Titles must stay in the same order as the fragments from getTabFragments, because tabs and
     * pages are matched by position.
     */
    protected List<String> getTabTexts() {
        List<String> tabs = new ArrayList<>();
        tabs.add(getString(R.string.publish_ask));
        tabs.add(getString(R.string.with_ask));
        tabs.add(getString(R.string.reply_ask));
        return tabs;
    }

    protected List<Fragment> getTabFragments() {
        // Reads the id stored by newInstance. A fragment created without those arguments gets null
        // from getArguments and throws here.
        String userId = getArguments().getString("userId");
        List<Fragment> fragments = new ArrayList<Fragment>();

        fragments.add(UserProfileAskRvFragment.newInstanceByUserAsk(getActivity(), userId));
        fragments.add(UserProfileAskRvFragment.newInstanceByUserSameAsk(getActivity(), userId));
        fragments.add(UserProfileAskRvFragment.newInstanceByUserReplyAsk(getActivity(), userId));

        return fragments;
    }

    /**
     * Stores the id under the userId key that getTabFragments reads back.
     */
    public static Fragment newInstance(Context context, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", id);
        return Fragment.instantiate(context, UserProfileAskTabFragment.class.getName(), bundle);
    }
}
