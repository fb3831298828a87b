/*
 * Shows ticket search suggestions as tabs over a view pager. On creation it binds the tab strip
 * and pager, then reads the stored ticket recommendation. It builds a pager adapter with one
 * general tab, or two when a city is known. With a city, the city tab starts selected, and
 * selecting it sends an analytics event with the city id.
 */
package com.torbelio.android.jinnang.activity.search.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.view.ExViewPager;
import com.ixletro.ui.utils.DimenCons;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.SearchTicketRecommend;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.prefs.CommonMMKV;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.view.tablayout.TabLayout;

public class SearchTicketSuggestWidget extends ExLayoutWidget implements UmengEvent, TabLayout.OnTabSelectedListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vpContent)
    ExViewPager vpContent;

    private SearchTicketSuggestPagerAdapter searchTicketSuggestPagerAdapter;

    public SearchTicketSuggestWidget(Activity activity) {
        super(activity);
    }

    public SearchTicketSuggestWidget(Activity activity, Object... params) {
        super(activity, params);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.view_ticket_search_suggest, null);
        ButterKnife.bind(this, contentView);
        initContentView(contentView);
        return contentView;
    }

    private void initContentView(View rootView) {
        // The recommendation may be null, and the adapter's isCity then reports no city.
        SearchTicketRecommend ticketRecommend = CommonMMKV.getInstance(getActivity()).getTicketRecommendInfo();
        // getActivity must be a FragmentActivity for this cast to succeed, because the pages are
        // fragments.
        searchTicketSuggestPagerAdapter = new SearchTicketSuggestPagerAdapter(((FragmentActivity) getActivity()).getSupportFragmentManager(), ticketRecommend);
        // Two tabs get a centered strip with a 4dp indicator, while a single tab is left-aligned
        // with the indicator hidden.
        if (searchTicketSuggestPagerAdapter.isCity()) {
            tabLayout.setSelectedTabIndicatorHeight(DimenCons.DP_4);
            ((LinearLayout.LayoutParams) tabLayout.getLayoutParams()).gravity = Gravity.CENTER;
        } else {
            ((LinearLayout.LayoutParams) tabLayout.getLayoutParams()).gravity = Gravity.START;
            tabLayout.setSelectedTabIndicatorHeight(0);
        }
        // The listener is added before the city tab is selected below, so that selection can reach
        // onTabSelected.
        tabLayout.addOnTabSelectedListener(this);
        vpContent.setAdapter(searchTicketSuggestPagerAdapter);
        tabLayout.setupWithViewPager(vpContent);
        searchTicketSuggestPagerAdapter.notifyDataSetChanged();

        // With two tabs, the city tab at index 1 starts selected instead of the general tab.
        if (searchTicketSuggestPagerAdapter.isCity()) {
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            if (tab != null) {
                tab.select();
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only the city tab logs. isCity guarantees getCityInfo is non-null before its id is read.
        if (tab.getPosition() == 1) {
            if (searchTicketSuggestPagerAdapter != null && searchTicketSuggestPagerAdapter.isCity()) {
                QyerAgent.onQyEvent("9.37_z_ticket_local", new QyerAgent.QyEvent("cityid", searchTicketSuggestPagerAdapter.mCity.getCityInfo().getId()));
            }

        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
