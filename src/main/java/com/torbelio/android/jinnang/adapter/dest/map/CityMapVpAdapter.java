/*
 * Supplies a ViewPager with fragments from a list given to the constructor or to setListFragment,
 * and gives fixed tab titles by position. The page count follows the list size, so a null list
 * yields an empty pager. getPageTitle does not read the titles list held by getTitles and
 * setTitles; it picks labels by position alone. The lifecycle overrides hand straight to
 * FragmentPagerAdapter.
 */
package com.torbelio.android.jinnang.adapter.dest.map;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CityMapVpAdapter extends FragmentPagerAdapter {
    /**
     * Starts as an empty list, so getTitles returns null only after setTitles is given null.
     */
    private List<String> titles = new ArrayList<>();

    public CityMapVpAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public CityMapVpAdapter(@NonNull FragmentManager fm, List<Fragment> listFragment) {
        super(fm);
        this.listFragment = listFragment;
    }

    /**
     * Stays null when the one-argument constructor is used, which is why getItem and getCount both
     * check it.
     */
    private List<Fragment> listFragment;

    public List<Fragment> getListFragment() {
        return listFragment;
    }

    public void setListFragment(List<Fragment> listFragment) {
        this.listFragment = listFragment;
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A null or empty list returns no fragment. Otherwise position must be below the list
        // size, since List.get throws for any index at or past it.
        if (listFragment != null && listFragment.size() != 0) {
            return listFragment.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return listFragment == null ? 0 : listFragment.size();
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Positions 0 to 3 map to four fixed category labels no matter how many fragments the list
        // holds. Any other position gets an empty title.
        switch (position) {
            case 0:
                return "景点";
            case 1:
                return "美食";
            case 2:
                return "购物";
            case 3:
                return "活动";
        }
        return "";
    }


}
