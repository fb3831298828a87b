/*
 * Shows a user's orders as two fixed tabs: a pager holding two child fragments, under a tab strip
 * built from a two-item title list. When the base class calls initContentView, the adapter is
 * attached, the pager's scrolling is turned off, and initTab links strip and pager both ways.
 * Tapping a title sets the pager item, and the pager's scroll and selection events are passed on
 * to the indicator so its highlight follows. The title list and the fragment list are built
 * separately and must keep the same length and order, since title index i selects page i.
 */
package com.torbelio.android.jinnang.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.rentalor.view.ExViewPager;
import com.rentalor.view.magicIndicator.MagicIndicator;
import com.rentalor.view.magicIndicator.buildins.commonnavigator.CommonNavigator;
import com.rentalor.view.magicIndicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.rentalor.view.magicIndicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.rentalor.view.magicIndicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.rentalor.view.magicIndicator.buildins.commonnavigator.titles.ColorTransitionTitle;
import com.rentalor.view.magicIndicator.buildins.commonnavigator.titles.SimpleTitle;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.lib.activity.QyerFragment;

import java.util.ArrayList;
import java.util.List;

public class UserOrderFragment extends QyerFragment {

    @BindView(R.id.vp_content)
    ExViewPager      orderContent;

    @BindView(R.id.order_tab_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.order_tab_back)
    ImageView         backArrow;

    @BindView(R.id.tv_service)
    TextView tvService;

    private static int     COLOR = 0xFF000000;

    private    ExFragmentFixedPagerAdapter mPagerAdapter;

    /**
     * The bound views stay null until onCreateContentView has run here, so any code that touches
     * orderContent, magicIndicator or the other bound fields must run after this call.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(onCreateContentView());
    }

    private View onCreateContentView() {
        // Inflated with a null parent, so the layout params on the XML root are not resolved
        // against any container.
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_user_order, null);
        // Fills every @BindView field from this inflated tree; without it each field above stays
        // null.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initContentView() {
        mPagerAdapter = initAdapter(getFragments());
        orderContent.setAdapter(mPagerAdapter);
        // With scrolling off, pages change through title taps; the scroll and selection events
        // from setCurrentItem still reach the page listener added in initTab.
        orderContent.setScrollEnabled(false);
        // A limit of 3 with only two pages keeps both child fragments alive, so switching tabs
        // never rebuilds either one.
        orderContent.setOffscreenPageLimit(3);
        initTab();
    }

    private void initTab() {
        backArrow.setOnClickListener((v) -> getActivity().onBackPressed());

        tvService.setOnClickListener((v) -> UserCustomerServiceActivity.startActivity(getActivity()));

        ViewUtil.goneView(tvService);


        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // getTabTitles builds a new two-item list on each call, so this returns 2.
                return getTabTitles() == null ? 0 : getTabTitles().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is black when not selected and green when selected; index is final so
                // each click listener keeps its own page number.
                SimpleTitle simpleTitle = new ColorTransitionTitle(context);
                simpleTitle.setNormalColor(getResources().getColor(R.color.black));
                simpleTitle.setSelectedColor(getResources().getColor(R.color.green));
                simpleTitle.setText(getTabTitles().get(index));
                simpleTitle.setTextSize(16);

                simpleTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        orderContent.setCurrentItem(index);
                    }
                });
                return simpleTitle;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Every pager callback goes to the indicator unchanged; without this listener the strip
        // would not follow page changes.
        orderContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Also stores the new adapter in mPagerAdapter; initContentView assigns the same object again
     * from the return value.
     */
    private ExFragmentFixedPagerAdapter initAdapter(List<? extends Fragment> fragments) {
        mPagerAdapter = new ExFragmentFixedPagerAdapter(getChildFragmentManager());
        mPagerAdapter.setFragments(fragments);
        return mPagerAdapter;
    }

    /**
     * DealOrderFragment is page 0 and HotelOrderFragment page 1, matching the order of
     * getTabTitles.
     */
    private List<? extends Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DealOrderFragment.instantiate(getActivity()));
        fragments.add(HotelOrderFragment.instantiate(getActivity()));
        return fragments;
    }

    private List<String> getTabTitles() {
        List<String> titles = new ArrayList<>();
        titles.add("穷游订单");
        titles.add("第三方订单");
        return titles;
    }

    /**
     * Goes through Fragment.instantiate with an empty Bundle, so the fragment has an argument
     * bundle and can be rebuilt by the fragment manager by class name.
     */
    public static UserOrderFragment instantiate(final FragmentActivity activity) {
        return (UserOrderFragment) instantiate(activity, UserOrderFragment.class.getName(), new Bundle());
    }


}
