package com.torbelio.android.jinnang.activity.main.deal;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rentalor.util.CollectionUtil;
import com.torbelio.android.jinnang.activity.deal.filter.DealListFilterFragment;
import com.torbelio.android.jinnang.bean.main.MarketHomeModelV2;

import java.util.List;

/**
 * Supplies one product list fragment per tab, using the mall type, and takes its titles and tab
 * ids from setTitles. The titles and orderType arrays are parallel and always the same length, and
 * getCount follows titles. The item ids come from the tab id hash and getItemPosition returns
 * POSITION_NONE, so pages are rebuilt when the tabs change.
 */
public class MainDealProductViewPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;

    private String mCity;

    public MainDealProductViewPagerAdapter(Context context, String cityId, FragmentManager fm) {
        super(fm);
        this.mContext = context;
        this.mCity = cityId;
    }

    String[] titles = new String[0];
    String[] orderType = new String[0];

    /**
     * Both arrays are rebuilt together, so each position's title and tab id come from the same
     * tab; empty or null input clears both arrays.
     */
    public void setTitles(List<MarketHomeModelV2.AppRecBean.TabListBean> tabList) {
        if (CollectionUtil.isEmpty(tabList)) {
            titles = new String[0];
            orderType = new String[0];
        } else {
            titles = new String[tabList.size()];
            orderType = new String[tabList.size()];
            for (int i = 0; i < tabList.size(); i++) {
                titles[i] = tabList.get(i).getName();
                orderType[i] = tabList.get(i).getId();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * FragmentPagerAdapter caches fragments by item id. The item id follows the tab id, so after
     * setTitles a position whose tab id changed gets a new fragment.
     */
    @Override
    public MainDealProductFragment getItem(int position) {
        return MainDealProductFragment.newInstance(mContext, orderType[position], DealListFilterFragment.DEALS_FOR_MALL);
    }

    @Override
    public long getItemId(int position) {
        // String.valueOf turns a null tab id into "null", so the hash never fails; tabs with equal
        // ids share one item id.
        return String.valueOf(orderType[position]).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged in
        // setTitles.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
