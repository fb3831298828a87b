package com.torbelio.android.jinnang.activity.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.ExViewPager;
import com.rentalor.view.magicIndicator.MagicIndicator;
import com.rentalor.view.magicIndicator.buildins.commonnavigator.CommonNavigator;
import com.rentalor.view.magicIndicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.rentalor.view.magicIndicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.rentalor.view.magicIndicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.rentalor.view.magicIndicator.buildins.commonnavigator.indicators.BezierPagerIndicator;
import com.rentalor.view.magicIndicator.buildins.commonnavigator.titles.ColorTransitionTitle;
import com.rentalor.view.magicIndicator.buildins.commonnavigator.titles.SimpleTitle;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.lib.activity.QyerFragment;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MainBbsFragment extends QyerFragment {

    /**
     * Opaque white is used for the selected title and the indicator; unselected titles use the
     * same color at alpha 130.
     */
    private static int    COLOR         = 0xffffffff;

    private MagicIndicator     mIndicator;
	private ImageView mSearch;
	private ExViewPager mVpContent;
	private View mFrame;
	private List<Fragment> fragmentList;
    private ExFragmentFixedPagerAdapter mPagerAdapter;
    public static MainBbsFragment instantiate(FragmentActivity context) {
        return (MainBbsFragment) Fragment.instantiate(context, MainBbsFragment.class.getName(), new Bundle());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(onCreateContentWithTab());
    }

    protected View onCreateContentWithTab() {
        mFrame = ViewUtil.inflateLayout(R.layout.fmt_main_bbs);
        mIndicator = (MagicIndicator) mFrame.findViewById(R.id.bbs_tab_indicator);
        mSearch = (ImageView) mFrame.findViewById(R.id.bbs_tab_search);
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QyerSearchActivity.startActivity(getActivity(), 1);
            }
        });
        mVpContent = (ExViewPager) mFrame.findViewById(R.id.vpContent);
        return mFrame;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        initTab();
        initAdapter(getTabFragments(), true);
    }

    @Override
    public void onViewPageSelectChanged(boolean isSelect) {
        super.onViewPageSelectChanged(isSelect);
    }

    private void initTab() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab names come from a new two-item list on each call, so the count is always
                // 2.
                return getTabNames() == null ? 0 : getTabNames().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimpleTitle colorTransitionPagerTitleView = new ColorTransitionTitle(context);
                colorTransitionPagerTitleView.setNormalColor(Color.argb(130, Color.red(COLOR), Color.green(COLOR), Color.blue(COLOR)));
                colorTransitionPagerTitleView.setSelectedColor(COLOR);
                // The index i must stay within getTabNames, which matches the two fragments from
                // getTabFragments.
                colorTransitionPagerTitleView.setText(getTabNames().get(i));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title only moves the pager; the indicator then follows through
                        // the page listener below.
                        mVpContent.setCurrentItem(i);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                BezierPagerIndicator bezierPagerIndicator = new BezierPagerIndicator(context);
                bezierPagerIndicator.setColors(COLOR);
                return bezierPagerIndicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // The pager's scroll events are forwarded to the indicator so the bezier mark tracks
        // swipes.
        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    protected void initAdapter(List<? extends Fragment> fragmentList, boolean isCache) {
        mPagerAdapter = new ExFragmentFixedPagerAdapter(getChildFragmentManager());
        // The isCache flag is passed as the item-destroy setting; initContentView passes true.
        mPagerAdapter.setFragmentItemDestoryEnable(isCache);
        mPagerAdapter.setFragments(fragmentList);
        mVpContent.setAdapter(mPagerAdapter);
    }

    private List<? extends Fragment> getTabFragments() {
        // Each call builds new fragment instances and replaces the list that getFragmentList
        // returns.
        fragmentList = new ArrayList<>();
		Fragment fragmentHot= new MainBBSHotArticleFragment();
		Fragment fragmentGroup= new MainBBSGroupFragment();
        // The fragment order must match the tab name order in getTabNames.
        fragmentList.add(fragmentHot);
        fragmentList.add(fragmentGroup);
        return fragmentList;
    }
    public List<Fragment> getFragmentList(){
        return fragmentList;
    }
    private List<String> getTabNames() {
        List<String> tabNameList = new ArrayList<>();
        tabNameList.add(getString(R.string.bbs_tab_hotarticle));
        tabNameList.add(getString(R.string.bbs_tab_group));
        return tabNameList;
    }
}
