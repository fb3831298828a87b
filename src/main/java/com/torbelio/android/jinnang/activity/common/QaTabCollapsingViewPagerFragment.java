/*
 * Builds a fragment whose content is an inflated frame holding a custom pager and a tab strip. It
 * fills the pager with a fixed list of child fragments and can give each tab a custom view with a
 * title and an icon. onCreateContent, usually reached through setContentViewWithTab, must run
 * first, because it stores the frame and pager that every other method reads. setTabAndFragment
 * then wires adapter and tabs once the fragment list is known, and the tab layout field stays null
 * until it runs.
 */
package com.torbelio.android.jinnang.activity.common;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.rentalor.view.ExViewPager;
import com.ixletro.http.volley.Request;
import com.ixletro.ui.extension.BaseHttpUiFragment;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.lib.view.tablayout.TabLayout;

import java.util.List;

public class QaTabCollapsingViewPagerFragment extends BaseHttpUiFragment {

    private View                           mFrame;
    private ExViewPager mVpContent;
    private TabLayout             mTabLayout;
    private ExFragmentFixedPagerAdapter mPagerAdapter;

    /**
     * Hands the frame built by onCreateContent to the base class, which is the normal way the
     * frame and pager fields get created before any pager call.
     */
    protected void setContentViewWithTab() {
        setContentView(onCreateContent());
    }

    protected View onCreateContent() {
        mFrame = getActivity().getLayoutInflater().inflate(R.layout.act_aframe_tab_viewpager_collapsing, null);
        mVpContent = (ExViewPager) mFrame.findViewById(R.id.vpContent);
        return mFrame;
    }


    protected View getFrameView() {
        return mFrame;
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    public ExViewPager getContentViewPager() {
        return mVpContent;
    }

    @Override
    protected Request getRequest() {
        return null;
    }

    @Override
    protected boolean invalidateContent(Object result) {
        return false;
    }

    /**
     * Each pager accessor below dereferences mVpContent directly, so calling one before
     * onCreateContent throws a NullPointerException.
     */
    protected int getCurrentItem() {
        return mVpContent.getCurrentItem();
    }

    protected void setCurrentItem(int position) {
        mVpContent.setCurrentItem(position);
    }

    protected void setCurrentItem(int position, boolean smoothScroll) {
        mVpContent.setCurrentItem(position, smoothScroll);
    }

    protected void setViewPagerLimit(int limit) {
        mVpContent.setOffscreenPageLimit(limit);
    }

    protected void setViewPagerScrollEnabled(boolean scrollEnabled) {
        mVpContent.setScrollEnabled(scrollEnabled);
    }

    protected void setPageMargin(int width) {
        mVpContent.setPageMargin(width);
    }

    /**
     * 注意必须在{@link #onCreateContent}后调用
     */
    public void setTabAndFragment(List<? extends Fragment> fragmentList, int defTabPos, boolean saveFragmentOnSwitch) {
        // Passes null title and icon lists, so setTabLayoutItem only logs a warning and gives no
        // tab a custom view.
        setTabAndFragment(null, null, fragmentList, defTabPos, saveFragmentOnSwitch);
    }

    public void setTabAndFragment(List<String> tabList, List<Integer> idList, List<? extends Fragment> fragmentList, int defTabPos, boolean saveFragmentOnSwitch) {
        // The adapter is installed first so setupWithViewPager in initTabLayout runs against a
        // pager that already has its pages, and setTabLayoutItem then walks the tabs present after
        // that call. Page 0 is the pager's starting item and needs no move; any other default page
        // is scrolled to smoothly.
        initFragments(fragmentList, saveFragmentOnSwitch);
        initTabLayout();
        setTabLayoutItem(tabList, idList);
        if (defTabPos != 0) setCurrentItem(defTabPos, true);
    }

    /**
     * Returns a new adapter on every call, bound to the child fragment manager so the pages are
     * nested in this fragment; an override changes what initFragments installs.
     */
    public ExFragmentFixedPagerAdapter getFixedPagerAdapter() {
        return new ExFragmentFixedPagerAdapter(getChildFragmentManager());
    }

    private void initFragments(List<? extends Fragment> fragmentList, boolean saveFragmentOnSwitch) {
        mPagerAdapter = getFixedPagerAdapter();
        // The flag is inverted: saveFragmentOnSwitch true turns off destroying page fragments when
        // the user switches away.
        mPagerAdapter.setFragmentItemDestoryEnable(!saveFragmentOnSwitch);
        mPagerAdapter.setFragments(fragmentList);
        mVpContent.setAdapter(mPagerAdapter);
    }

    private void initTabLayout() {
        mTabLayout = (TabLayout) mFrame.findViewById(R.id.tab_layout);
        mTabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT); //不显示
        mTabLayout.setupWithViewPager(mVpContent);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    private void setTabLayoutItem(List<String> tabList, List<Integer> idList) {
        // Both lists are indexed by tab position, so each must hold at least getTabCount()
        // entries; with three tabs and two titles, get(2) throws IndexOutOfBoundsException. If
        // either list is null or empty, no tab is changed.
        if (CollectionUtil.isNotEmpty(tabList) && CollectionUtil.isNotEmpty(idList)) {
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                tab.setCustomView(createCustomView(tabList.get(i), idList.get(i)));
            }
        } else {
            LogMgr.w("QaTabCollapsingViewPagerFragment.setTabLayoutItem() params tabNames or tabIcons maybe empty");
        }
    }

    /**
     * Inflates a fresh view on each call with no parent; imageId must be a drawable resource id
     * because it goes to setImageResource.
     */
    public View createCustomView(String str, int imageId) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_customview_city_biu, null);
        TextView tv = (TextView) view.findViewById(R.id.text1);
        tv.setText(str);
        ImageView img = (ImageView) view.findViewById(R.id.icon);
        img.setImageResource(imageId);
        return view;
    }
}
