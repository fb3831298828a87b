/*
 * Hosts two DealListFragment tabs, free and local, under a tab pager, and passes both the same
 * time, order and abroad filter values. initData reads ID and STATE from the arguments.
 * getTabFragments then creates default instances when either is empty, and destination instances
 * seeded with the current filter values otherwise. Listeners are forwarded only when the tabs are
 * built, so they must be set before that. SetArguments pushes later filter changes to both tabs,
 * and onDestroy removes the tabs from the fragment manager.
 */
package com.torbelio.android.jinnang.activity.deal.destination;

import android.os.Bundle;
import android.widget.AbsListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.QaTabViewPagerFragment;
import com.torbelio.android.jinnang.activity.hotel.OnDataLoadListener;

import java.util.ArrayList;
import java.util.List;

public class TwoTabDealFragment extends QaTabViewPagerFragment {

    /**
     * Read from the "ID" and "STATE" arguments; the factories store "" for STATE when given 0.
     */
    String ID;
    String State;

    OnDataLoadListener listener;//加载数据监听
    AbsListView.OnScrollListener scrollListener;//滚动监听
    DealListFragment freefragment;
    DealListFragment localfragment;
    /**
     * Filter values handed to both tabs; these defaults apply until SetArguments replaces them.
     */
    String mTime = "1";
    String mOrder = "2";
    String mAborad = "";


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentViewWithTab();

    }

    @Override
    protected void initData() {
        ID = getArguments().getString("ID");
        State = getArguments().getString("STATE");

    }

    @Override
    protected void initContentView() {
        // Initially selected tab index, defaulting to 0, the free tab; only instantiate puts this
        // argument.
        int select = getArguments().getInt("SELECT", 0);


        setTabAndFragment(getTabNames(), getTabFragments(), select, true);

    }

    /**
     * Stores the filters and forwards them to any tab already created. If the tabs do not exist
     * yet, the stored values seed destination tabs when they are built.
     */
    public void SetArguments(String mTime, String mOrder, String mAborad) {
        this.mTime = mTime;
        this.mOrder = mOrder;
        this.mAborad = mAborad;
        if (freefragment != null)
            freefragment.SetArguments(mTime, mOrder, mAborad);
        if (localfragment != null)
            localfragment.SetArguments(this.mTime, this.mOrder, this.mAborad);
    }

    public String getTime() {
        return mTime;
    }

    public String getOrder() {
        return mOrder;
    }

    public String getAborad() {
        return mAborad;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The transaction is skipped once the manager is destroyed. commitAllowingStateLoss avoids
        // the exception a plain commit throws after state has been saved.
        if (!getFragmentManager().isDestroyed()) {
            FragmentTransaction fmTransaction = getFragmentManager().beginTransaction();
            if (freefragment != null)
                fmTransaction.remove(freefragment);
            if (localfragment != null)
                fmTransaction.remove(localfragment);
            fmTransaction.commitAllowingStateLoss();
        }
    }


    public void setListener(OnDataLoadListener listener) {
        this.listener = listener;
    }

    public void setScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    private List<? extends Fragment> getTabFragments() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        // An empty ID or State selects the default product lists, which ignore the filter fields.
        // For example, instantiate with State 0 stores "" and so yields default tabs.
        if (TextUtil.isEmpty(ID) || TextUtil.isEmpty(State)) {
            freefragment = DealListFragment.instantiateForDefult(getActivity(), DealListFragment.INENT_VALUE_PRODUCT_DEFULT_FREE);
            localfragment = DealListFragment.instantiateForDefult(getActivity(), DealListFragment.INENT_VALUE_PRODUCT_DEFULT_LOACL);
        } else {
            freefragment = DealListFragment.instantiateForDestFree(getActivity(), ID, State,
                    mTime, mOrder, mAborad, 0);
            localfragment = DealListFragment.instantiateForDestLocal(getActivity(), ID, State,
                    mTime, mOrder, mAborad, 0);
        }

        if (scrollListener != null) {
            freefragment.setScrollListener(scrollListener);
            localfragment.setScrollListener(scrollListener);
        }

        if (listener != null) {
            // Only the free tab receives the load listener.
            freefragment.setLoadListener(listener);
        }


        fragments.add(freefragment);
        fragments.add(localfragment);
        // Only the free tab is marked as front; the local tab is left as is.
        freefragment.setFront(true);
        return fragments;
    }

    /**
     * Titles follow the fragment list order, free then local, so index 0 labels the free tab.
     */
    private List<String> getTabNames() {
        List<String> tabNames = new ArrayList<String>();
        tabNames.add(getString(R.string.newdeal));
        tabNames.add(getString(R.string.localdeal));
        return tabNames;
    }


    /**
     * Packs the arguments read later by initData and initContentView. The "defult" flag is stored
     * but not read in this class.
     */
    public static TwoTabDealFragment instantiate(FragmentActivity activity, String ID, int State, int selectTab) {
        Bundle args = new Bundle();
        args.putBoolean("defult", false);
        args.putString("ID", TextUtil.filterNull(ID));
        args.putString("STATE", State == 0 ? "" : Integer.toString(State));
        args.putInt("SELECT", selectTab);
        return (TwoTabDealFragment) Fragment.instantiate(activity, TwoTabDealFragment.class.getName(), args);
    }

    /**
     * Same as instantiate without SELECT, so the free tab is selected first.
     */
    public static TwoTabDealFragment instantiateForHot(FragmentActivity activity, String ID, int State) {
        Bundle args = new Bundle();
        args.putBoolean("defult", false);
        args.putString("ID", TextUtil.filterNull(ID));
        args.putString("STATE", State == 0 ? "" : Integer.toString(State));
        return (TwoTabDealFragment) Fragment.instantiate(activity, TwoTabDealFragment.class.getName(), args);
    }

    /**
     * 默认折扣
     */
    public static TwoTabDealFragment instantiateForLocal(FragmentActivity activity, String ID, int State) {
        Bundle args = new Bundle();
        args.putBoolean("defult", true);
        args.putString("ID", TextUtil.filterNull(ID));
        args.putString("STATE", State == 0 ? "" : Integer.toString(State));
        return (TwoTabDealFragment) Fragment.instantiate(activity, TwoTabDealFragment.class.getName(), args);
    }

}
