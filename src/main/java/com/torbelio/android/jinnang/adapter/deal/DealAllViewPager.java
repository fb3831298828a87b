/*
 * Two-page fragment pager whose data items are string resource ids. Each id picks one of the two
 * fragments given to the constructor, and the same id, resolved to text, serves as the page title.
 */
package com.torbelio.android.jinnang.adapter.deal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.destination.DealListFragment;

import java.util.ArrayList;
import java.util.List;

public class DealAllViewPager extends ExFragmentPagerAdapter<Integer> {
    DealListFragment freefragment;
    DealListFragment localfragment;

    public DealAllViewPager(FragmentActivity context, DealListFragment f, DealListFragment l) {
        super(context);
        freefragment = f;
        localfragment = l;
        List<Integer> list = new ArrayList<Integer>();
        // The order here fixes the page order: the newdeal page first, then the localdeal page.
        list.add(R.string.newdeal);
        list.add(R.string.localdeal);
        setData(list);
    }

    @Override
    protected Fragment createFragment(FragmentActivity context, int position) {
        // Returns the instances supplied to the constructor rather than new ones; any id other
        // than newdeal maps to the local fragment.
        if (getDataItem(position) == R.string.newdeal) {
            return freefragment;
        } else {
            return localfragment;
        }
    }

    /**
     * Left empty because the fragments come ready-made and need no per-position update.
     */
    @Override
    protected void invalidateFragment(Fragment fragment, int position) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return QaApplication.getExResources().getString(getDataItem(position));
    }

}
