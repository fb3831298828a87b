/*
 * Supplies the three tabs of the featured-posts pager. Position i pairs titles[i] with
 * orderType[i], and each page is a new CreamOfBBSFragment for the same city.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class CreamOfBBSViewPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    /**
     * The index order matters: CreamOfBBSFragment compares against orderType[0] and orderType[1]
     * directly.
     */
    public static String[] orderType            = {"default", "digest", "new"};
    String[] titles = {"热门游记", "精华必读", "最新发表"};
    private String         mCity;

    public CreamOfBBSViewPagerAdapter(Context context,String city, FragmentManager fm) {
        super(fm);
        mContext = context;
        mCity=city;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int i) {

        return CreamOfBBSFragment.newInstance(mContext,mCity,orderType[i]);
    }

    @Override
    public int getCount() {
        // The tab count comes from titles, so orderType must have at least as many entries.
        return titles.length;
    }
}
