/*
 * Holds a tab bar whose selected index is kept in type and a search key stored by setSearchKey.
 * initContentView builds five named tabs from string resources with an empty fragment list,
 * selecting type, and each tab click updates type and the current item.
 */
package com.torbelio.android.jinnang.activity.search;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.rentalor.util.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.QaTabViewPagerFragment;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SearchTabFragment extends QaTabViewPagerFragment implements SearchFragment {

    /**
     * Selected tab index; set by setType before the content is built, used as the first selection
     * and updated on every tab click.
     */
    private int type = 0;
    private String key;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentViewWithTab();
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setShow(boolean isShow) {
        if (isShow) {
            showView(getFrameView());
        } else {
            hideView(getFrameView());
        }
    }

    @Override
    public void setSearchKey(String key, boolean isContent) {
        // Only stores the key; isContent is not used.
        this.key = key;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Commits an empty transaction, and only while the fragment manager is not destroyed.
        if (!getFragmentManager().isDestroyed())
            getFragmentManager().beginTransaction().commitAllowingStateLoss();
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initContentView() {
        //tab
        setTabTextSize(14);
        // Five tab names are passed with an empty fragment list; type picks the first selected
        // tab.
        setTabAndFragment(getTabNames(), getTabFragments(), type, true);
        if (getUnderlineIndicator() != null) {
            getUnderlineIndicator().setUnderLineLeftRightPadingPx(DensityUtil.dip2px(12));
        }
        updateSelectText(type);
    }

    @Override
    protected boolean onClickTabTriggered(int position) {
        // Position 3 is the fourth name, search_Deal, whose click is reported to Umeng before
        // switching.
        if (position == 3) {
            UmengAgent.onEvent(getActivity(), "search_lmsectionclick");
        }
        setCurrentItem(position);
        type = position;
        return super.onClickTabTriggered(position);
    }

    private List<? extends Fragment> getTabFragments() {
        return new ArrayList<>();
    }

    private List<String> getTabNames() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.search_travel));
        list.add(getString(R.string.search_Article));
        list.add(getString(R.string.search_Ask));
        list.add(getString(R.string.search_Deal));
        list.add(getString(R.string.search_User));
        return list;
    }

}
