/*
 * Supplies one page fragment per forum section for a view pager, with each BBSForumTypeInfor data
 * item giving one page titled by its name. createFragment picks the fragment class from the
 * section id and hands it the forum id, the current filter string and the scroll listener. getItem
 * keeps whatever the base adapter returns for a position in a map, so repeat requests get the same
 * instance. The filter widget, listener and forum id are read only when a page is built, so they
 * must be set before pages are requested. The partner page is remembered so setPartnerData can
 * forward result data to it.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import android.content.Intent;
import android.widget.AbsListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.torbelio.android.jinnang.activity.bbs.BBSArticleListFragment;
import com.torbelio.android.jinnang.activity.bbs.BBSAskLiastFragment;
import com.torbelio.android.jinnang.activity.bbs.BBSPartnerListFragment;
import com.torbelio.android.jinnang.activity.bbs.BbsForumFilterWidget;
import com.torbelio.android.jinnang.bean.bbs.BBSForumTypeInfor;

import java.util.HashMap;

/**
 * 论坛板块列表适配器
 */
public class BBSForumAdapter extends ExFragmentPagerAdapter<BBSForumTypeInfor> {

    BbsForumFilterWidget filterWidget;
    AbsListView.OnScrollListener listener;
    String forumID;
    /**
     * Keyed by page position; no entry is removed in this class, so a position keeps its first
     * fragment for the adapter's lifetime.
     */
    HashMap<Integer, Fragment> fragmentHashMap;//fragment   缓存，保持单一实例
    BBSAskLiastFragment askfragment;//问答     基本单一实例
    /**
     * Points at the most recently created partner page; set in createFragment and read by
     * setPartnerData.
     */
    BBSPartnerListFragment partnerfragment;//结伴  基本单一实例

    public BBSForumAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        setFragmentItemDestoryEnable(true);
        fragmentHashMap = new HashMap<>();
    }


    public void setFilterWidget(BbsForumFilterWidget filterWidget) {
        this.filterWidget = filterWidget;
    }

    public void setListener(AbsListView.OnScrollListener listener) {
        this.listener = listener;
    }

    public void setForumID(String forumID) {
        this.forumID = forumID;
    }

    @Override
    public Fragment getItem(int position) {
        // Boxed Integer keys compare by value, so position 2 always reaches the same entry even
        // though a new Integer is built on each call.
        if (!fragmentHashMap.containsKey(new Integer(position))) {
            fragmentHashMap.put(new Integer(position), super.getItem(position));
        }
        return fragmentHashMap.get(new Integer(position));
    }

    @Override
    protected Fragment createFragment(FragmentActivity activity, int position) {

        // Empty string when no filter widget is attached; otherwise the widget's params are
        // captured once here, so later filter changes do not reach a page that already exists.
        String filter = "";
        if (filterWidget != null) {
            filter = filterWidget.getFilterParams();
        }
        // Section id 92 gets the ask list page and id 3 the partner list page; every other id gets
        // an article list that also receives the section item itself.
        if (getDataItem(position).getId() == 92) {
            askfragment = BBSAskLiastFragment.instantiateByFilter(activity, forumID, filter);
            // The scroll listener is attached only if it was set before this page was built;
            // setting it later does not reach existing pages.
            if (listener != null) {
                askfragment.setListener(listener);
            }
            return askfragment;//问答
        } else if (getDataItem(position).getId() == 3) {//    结伴

            partnerfragment = BBSPartnerListFragment.instantiateByFilter(activity, forumID, filter);
            if (listener != null) {
                partnerfragment.setListener(listener);
            }
            return partnerfragment;
        } else {
            BBSArticleListFragment bbsListFragment = BBSArticleListFragment.instantiatebyFilter(activity, forumID, filter, getDataItem(position));
            if (listener != null) {
                bbsListFragment.setListener(listener);
            }
            return bbsListFragment;
        }
    }

    @Override
    protected void invalidateFragment(Fragment fragment, int position) {
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return getDataItem(position).getName();
    }

    /**
     * Forwards the position and result intent to the partner page; a call made before that page
     * exists is dropped without notice.
     */
    public void setPartnerData(int position, Intent data) {
        if (partnerfragment != null) {
            partnerfragment.setdata(position, data);
        }
    }

}
