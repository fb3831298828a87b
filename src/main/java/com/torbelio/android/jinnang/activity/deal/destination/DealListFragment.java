/*
 * Shows a paged list of deals for one destination, on a list-fragment base class that asks for one
 * request per page. The static factories pack the destination, product types, filters and header
 * height into arguments, and initData reads them back. The product_type string then picks both the
 * URL that getXListViewRequest calls and the analytics event a row click sends. SetArguments swaps
 * the time, order and abord filters and reloads. Each parsed page hands its area data to an
 * optional load listener and returns its item list to the base class.
 */
package com.torbelio.android.jinnang.activity.deal.destination;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.common.HeadViewPagerScrollActivity;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.hotel.OnDataLoadListener;
import com.torbelio.android.jinnang.adapter.deal.DestDealFreeAdapter;
import com.torbelio.android.jinnang.bean.deal.DealMain;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;

import java.util.List;

@Deprecated
public class DealListFragment extends QaHttpFrameXlvFragment<DealMain> {

	// 当地 PRODUCT_TYPE
	public static String		INENT_VALUE_PRODUCT_DEFULT_LOACL	= "1017,1021,1049,1785,2410";
	public static String		INENT_VALUE_PRODUCT_CITY_LOACL		= "2410";
	public static String		INENT_VALUE_PRODUCT_COUNTRY_LOACL	= "2410";

	// 自由行 PRODUCT_TYPE
	public static String		INENT_VALUE_PRODUCT_DEFULT_FREE		= "1016,1018,9999,1020";
	public static String		INENT_VALUE_PRODUCT_CITY_FREE		= "1016,1018,1020";
	public static String		INENT_VALUE_PRODUCT_COUNTRY_FREE	= "1016,1018,1020";

	public static String		INTENT_KEY_PRODUCT_TYPE				= "PRODUCT_TYPE";

	private String				destType				= "";
	private String				destId					= "";
	private String				product_type			= "";

	/**
	 * These filter values go with every page request; initData defaults time and order to "1" when
	 * the arguments lack them.
	 */
	private String				abord					= "";
	private String				time					= "";
	private String				order					= "";
	DestDealFreeAdapter			adapter;

	private OnDataLoadListener	loadListener;
	private AbsListView.OnScrollListener	scrollListener;
	/**
	 * When this is 0 or less, initContentView adds no transparent header or footer.
	 */
	private int					mHeadHeight				= 0;
	/** Whether this is the tab shown first in its pager. */
	private boolean				mFront;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentListView();
		// Starts the first load once the list view is set up.
		launchRefreshOnly();
	}

	@Override
	protected Request<DealMain> getRequest() {
		// The first request uses the base class's start index and page size, so it goes through
		// the same paged path as later pages.
		return getXListViewRequest(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected Request<DealMain> getXListViewRequest(int page, int count) {
		// Any product_type that contains "2410" goes to the local URL, and everything else goes to
		// the tickets/free-walker URL. For example, "1016,1018,1020" takes the second branch. Both
		// branches build the same parameters, with page and count sent as strings.
		if (TextUtil.isNotEmpty(product_type) && product_type.contains("2410")) {
			return QyerReqFactory.newGet(DealHtpUtil.URL_DISCOUNT_GET_DEST_LOCAL, DealMain.class, DealHtpUtil.getDestDealLocalListParams(destType, destId, count + "", page + "", product_type, abord, time, order), DealHtpUtil.getBaseHeader());
		} else {
			return QyerReqFactory.newGet(DealHtpUtil.URL_DISCOUNT_GET_DEST_TICKETS_FREEWALKER, DealMain.class, DealHtpUtil.getDestDealLocalListParams(destType, destId, count + "", page + "", product_type, abord, time, order), DealHtpUtil.getBaseHeader());
		}
	}

	@Override
	protected void initData() {
		adapter = new DestDealFreeAdapter();
		adapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View v) {
				// Ignores clicks that arrive after the host activity has started finishing, so no
				// detail screen is opened from a closing activity.
				if (isActivityFinishing()) {
					return;
				}
				DealDetailActivity.startActivity(getActivity(), adapter.getItem(position).getId());
				onUmengMessage();
			}
		});
		// The adapter has to exist before initContentView attaches it to the list. A missing
		// product_type falls back to the default free list. A missing headHeight reads as 0, which
		// is what instantiateForDefult leaves.
		product_type = getArguments().getString("product_type", INENT_VALUE_PRODUCT_DEFULT_FREE);
		destId = getArguments().getString("destId", "");
		destType = getArguments().getString("destType", "");
		time = getArguments().getString("time", "1");
		order = getArguments().getString("order", "1");
		abord = getArguments().getString("abord", "");
		mHeadHeight = getArguments().getInt("headHeight");
	}

	/** 当地与自由行、城市与国家分开统计 */
	private void onUmengMessage() {
		// The event name comes from two tests: local versus free, and destType "2" versus any
		// other value. For example, product_type "2410" with destType "1" sends
		// "Countrydaytourclick".
		if (TextUtil.isNotEmpty(product_type) && product_type.contains("2410")) {
			if (destType.equals("2")) {
				onUmengEvent("Citydaytourlist");
			} else {
				onUmengEvent("Countrydaytourclick");
			}
		} else {
			if (destType.equals("2")) {
				onUmengEvent("Cityfreewalkerlist");
			} else {
				onUmengEvent("Countryfreewalkerlist");
			}
		}
	}

	@Override
	protected void initContentView() {
		// Header and footer views are added only when a positive header height was passed in.
		if (mHeadHeight > 0) {
			HeadViewPagerScrollActivity.addTransparentHeadView(getListView(), mHeadHeight);
			getListView().addFooterView(HeadViewPagerScrollActivity.getFooterView());
		}
		getListView().setAdapter(adapter);
		// Scroll events are passed on to whatever listener setScrollListener stored. Because of
		// the null checks, that setter can be called at any time, or not at all.
		getListView().setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollListener != null) {
					scrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (scrollListener != null) {
					scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
			}
		});
		getListView().setBackgroundColor(getResources().getColor(android.R.color.white));
		// Pull-to-refresh is turned off, and the top padding matches the header height so the
		// first rows start below it.
		setSwipeRefreshEnable(false);
		setPaddingTop(mHeadHeight);
	}

	/**
	 * Empty time and order fall back to "1", and a null abord becomes empty. The list then reloads
	 * with the new filters.
	 */
	public void SetArguments(String time, String order, String abord) {
		this.time = TextUtil.filterEmpty(time, "1");
		this.order = TextUtil.filterEmpty(order, "1");
		this.abord = TextUtil.filterNull(abord);
		launchRefreshOnly();
	}

	@Override
	protected List<?> getListOnInvalidateContent(DealMain result) {
		// The area is reported only when both it and a listener exist. The list is returned either
		// way for the base class to display.
		if (result.getArea() != null && loadListener != null) {
			loadListener.OnDataLoad(result.getArea());
		}
		return result.getList();
	}

	public void setLoadListener(OnDataLoadListener loadListener) {
		this.loadListener = loadListener;
	}

	public void setScrollListener(AbsListView.OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public void setFront(boolean front) {
		mFront = front;
	}

	/** 添加默认的DealListFragment */
	public static DealListFragment instantiateForDefult(FragmentActivity activity, String productType) {
		// Only product_type is set, so destId and destType read as empty, time and order as "1",
		// and the header height as 0.
		Bundle args = new Bundle();
		args.putString("product_type", productType);
		return (DealListFragment) Fragment.instantiate(activity, DealListFragment.class.getName(), args);
	}

	/** 添加用于目的地本地的DealListFragment */
	public static DealListFragment instantiateForDestLocal(FragmentActivity activity, String destId, String type, String time, String order, String abord, int headHeight) {
		return DealListFragment.instantiate(activity, true, destId, type, time, order, abord, headHeight);
	}

	/** 添加用于目的地自由行的DealListFragment */
	public static DealListFragment instantiateForDestFree(FragmentActivity activity, String destId, String type, String time, String order, String abord, int headHeight) {
		return DealListFragment.instantiate(activity, false, destId, type, time, order, abord, headHeight);
	}

	/**
	 * When type is "2" the city lists are used, and otherwise the country lists. Because each pair
	 * of lists holds the same value, type changes only destType and the analytics event. type must
	 * be non-null, or equals throws.
	 */
	public static DealListFragment instantiate(FragmentActivity activity, boolean isLocal, String destId, String type, String time, String order, String abord, int headHeight) {
		Bundle args = new Bundle();
		if (isLocal) {
			args.putString("product_type", type.equals("2") ? DealListFragment.INENT_VALUE_PRODUCT_CITY_LOACL : DealListFragment.INENT_VALUE_PRODUCT_COUNTRY_LOACL);
		} else {
			args.putString("product_type", type.equals("2") ? DealListFragment.INENT_VALUE_PRODUCT_CITY_FREE : DealListFragment.INENT_VALUE_PRODUCT_COUNTRY_FREE);
		}
		args.putString("destId", destId);
		args.putString("destType", type);
		args.putString("time", time);
		args.putString("order", order);
		args.putString("abord", abord);
		args.putInt("headHeight", headHeight);
		return (DealListFragment) Fragment.instantiate(activity, DealListFragment.class.getName(), args);
	}
}
