/*
 * Supplies the ticket suggestion pages. Position 0 is a general recent-hot page. A second page for
 * the city is added when the recommendation carries a city name. isCity decides both the page
 * count and whether the city page exists.
 */
package com.torbelio.android.jinnang.activity.search.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.activity.search.SearchTicketSuggestFragment;
import com.torbelio.android.jinnang.bean.search.SearchTicketRecommend;

public class SearchTicketSuggestPagerAdapter extends FragmentStatePagerAdapter {
    public final SearchTicketRecommend mCity;

    public SearchTicketSuggestPagerAdapter(FragmentManager fm, SearchTicketRecommend city) {
        super(fm);
        mCity = city;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 1 exists only when getCount returns 2, which requires isCity, so the city info
        // read here is non-null.
        return position == 0 ? "近期热门" : mCity.getCityInfo().getCityname();
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? SearchTicketSuggestFragment.newInstance() : SearchTicketSuggestFragment.newInstance(mCity);
    }

    @Override
    public int getCount() {
        return isCity() ? 2 : 1;
    }

    public boolean isCity() {
        return mCity != null && mCity.getCityInfo() != null && TextUtil.isNotEmpty(mCity.getCityInfo().getCityname());
    }
}
