/*
 * Hosts two DealListFragment tabs in a tab pager, labelled with the newdeal and localdeal strings.
 * The tabs are built from the arguments the static factories set. When ID or STATE is empty both
 * tabs use default mode; otherwise they are tied to that destination and get the time, order and
 * abroad filters. SetArguments sends new filter values to tabs that already exist. The two
 * listeners reach the tabs only when they are built, so they must be set before initContentView
 * runs. onDestroy removes both child fragments from the fragment manager.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import android.widget.AbsListView;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.QaTabViewPagerFragment;
import com.torbelio.android.jinnang.activity.hotel.OnDataLoadListener;

import java.util.ArrayList;
import java.util.List;

public class TwoTabDealFragment extends QaTabViewPagerFragment {

	/**
	 * Destination ID from the arguments; the factories pass null in as "" through
	 * TextUtil.filterNull.
	 */
	String ID;

	/**
	 * State as a string; the factories store "" for state 0.
	 */
	String State;

	/**
	 * Filter defaults used when the destination tabs are built, unless SetArguments changes them
	 * first.
	 */
	String mTime = "1";
	String mOrder = "2";
	String mAborad = "";

	/**
	 * Null until getTabFragments runs; SetArguments and onDestroy check for that.
	 */
	DealListFragment freefragment;

	DealListFragment localfragment;

	/**
	 * The load listener goes only to the first tab; the scroll listener goes to both.
	 */
	OnDataLoadListener listener;
	AbsListView.OnScrollListener scrollListener;
	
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

		// Tab opened first; defaults to 0 because instantiateForHot and instantiateForLocal do not
		// set SELECT.
		int select = getArguments().getInt("SELECT", 0);

		setTabAndFragment(getTabNames(), getTabFragments(), select, true);
	}

	/**
	 * Before the tabs exist, the values are only stored, and the default-mode branch never uses
	 * them. After the tabs exist, they are forwarded to both.
	 */
	public void SetArguments(String time, String order, String abord) {
		mTime = time;
		mOrder = order;
		mAborad = abord;
		if (freefragment != null) {
			freefragment.SetArguments(mTime, mOrder, mAborad);
		}

		if (localfragment != null) {
			localfragment.SetArguments(mTime, mOrder, mAborad);
		}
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
		// The child fragments are removed only while the manager is alive. commitAllowingStateLoss
		// is used because a plain commit after state has been saved throws IllegalStateException.
		if (!getFragmentManager().isDestroyed()) {
			FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();
			if (freefragment != null) {
				transaction.remove(freefragment);
			}
			if (localfragment != null) {
				transaction.remove(localfragment);
			}
			transaction.commitAllowingStateLoss();
		}
	}
	
	public void setListener(OnDataLoadListener listener) {
		this.listener = listener;
	}
	
	public void setScrollListener(AbsListView.OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@SuppressWarnings("rawtypes")
	private List<? extends Fragment> getTabFragments() {
		List<Fragment> fragmentList = new ArrayList<Fragment>();
		// Example: instantiate with State 0 stores STATE as "", so both tabs use default mode even
		// when an ID is given.
		if (TextUtil.isEmpty(ID) || TextUtil.isEmpty(State)) {
			freefragment = DealListFragment.instantiateForDefult(getActivity(),
					DealListFragment.INENT_VALUE_PRODUCT_DEFULT_FREE);
			localfragment = DealListFragment.instantiateForDefult(
					getActivity(),
					DealListFragment.INENT_VALUE_PRODUCT_DEFULT_LOACL);
		} else {
			freefragment = DealListFragment.instantiateForDestFree(getActivity(),
					ID, State, mTime, mOrder, mAborad, 0);
			localfragment = DealListFragment.instantiateForDestLocal(getActivity(),
					ID, State, mTime, mOrder, mAborad, 0);
		}
		// The listeners are attached only here, so a setter called after the tabs are built does
		// not reach them.
		if(scrollListener != null){
			freefragment.setScrollListener(scrollListener);
			localfragment.setScrollListener(scrollListener);
		}
		if(listener != null){
			freefragment.setLoadListener(listener);
		}
		fragmentList.add(freefragment);
		fragmentList.add(localfragment);

		return fragmentList;
	}

	private List<String> getTabNames() {
		List<String> tabNameList = new ArrayList<String>();
		tabNameList.add(getString(R.string.newdeal));
		tabNameList.add(getString(R.string.localdeal));
		return tabNameList;
	}

	public static TwoTabDealFragment instantiate(FragmentActivity context,
			String ID, int State, int select) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("defult", false);
		bundle.putString("ID", TextUtil.filterNull(ID));
		// State 5 becomes "5"; 0 becomes "", which getTabFragments treats as no destination.
		bundle.putString("STATE", State == 0 ? "" : Integer.toString(State));
		bundle.putInt("SELECT", select);
		// With three arguments this resolves to Fragment.instantiate(Context, String, Bundle),
		// which uses the bundle as the fragment's arguments.
		return (TwoTabDealFragment) TwoTabDealFragment.instantiate(context,
				TwoTabDealFragment.class.getName(), bundle);
	}
	
	
	public static TwoTabDealFragment instantiateForHot(FragmentActivity context,
			String ID, int State) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("defult", false);
		bundle.putString("ID", TextUtil.filterNull(ID));
		bundle.putString("STATE", State == 0 ? "" : Integer.toString(State));
		return (TwoTabDealFragment) TwoTabDealFragment.instantiate(context,
				TwoTabDealFragment.class.getName(), bundle);
	}
	
	public static TwoTabDealFragment instantiateForLocal(FragmentActivity context,
			String ID, int State) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("defult", true);
		bundle.putString("ID", TextUtil.filterNull(ID));
		bundle.putString("STATE", State == 0 ? "" : Integer.toString(State));
		return (TwoTabDealFragment) TwoTabDealFragment.instantiate(context,
				TwoTabDealFragment.class.getName(), bundle);
	}

}
