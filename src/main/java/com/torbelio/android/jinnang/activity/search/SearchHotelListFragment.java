/*
 * Shows hotel search results for the current keyword in a paged list, fetching each page from the
 * combined search endpoint with the "hotel" type. setSearchKey stores the keyword and starts a
 * fresh load only after onActivityCreated has built the list and set isInit. A first-page request
 * clears moreUrl and hides the "more hotels" footer. When isRequestCity is set, the first page's
 * keyword decides whether a city or country header is attached above the list and the footer is
 * shown. initContentView attaches the adapter that initData creates.
 */
package com.torbelio.android.jinnang.activity.search;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.activity.search.widget.HotelHeaderWidget;
import com.torbelio.android.jinnang.adapter.hotel.ChinaHotelRecommendAdapter;
import com.torbelio.android.jinnang.bean.hotel.HotelSubItem;
import com.torbelio.android.jinnang.bean.search.SearchHotel;
import com.torbelio.android.jinnang.bean.search.SearchKeyWord;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.view.QaBoldTextView;

import java.util.List;

public class SearchHotelListFragment extends QaHttpFrameXlvFragment<SearchHotel> implements SearchFragment {

	/**
	 * Set once the list view exists, so setSearchKey never launches a request before the fragment
	 * is ready.
	 */
	private boolean isInit;
	private String key;
	/**
	 * Items per page, handed to the paging base class in initContentView.
	 */
	private int pageLimit = 20;
	private ChinaHotelRecommendAdapter mAdapter;
	private QaBoldTextView mTvSeeMoreHotel;
	/**
	 * Footer container that stays hidden unless a city or country header is shown for the first
	 * page.
	 */
	private View mBottomView;
	/** 是否请求城市列表 */
	private boolean isRequestCity;

	/** 列表头部 */
	private LinearLayout headerLayout;
	private HotelHeaderWidget headerWidget;
	private TextView otherRecommendText;

	/**
	 * Keyword returned with the first page when isRequestCity is set; the header and footer click
	 * handlers both read it.
	 */
	private SearchKeyWord keyword;
	/** 跳转更多url */
	private String moreUrl;

	public SearchHotelListFragment() {
	}

	public void setRequestCity(boolean isRequestCity) {
		this.isRequestCity = isRequestCity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentListView();
		isInit = true;
		// The first load uses whatever key setSearchKey stored before the activity was created.
		launchRefreshOnly();
	}

	@Override
	public void setSearchKey(String KeyWord, boolean isFlash) {
		this.key = KeyWord;
		// Before init this only records the key, and the load in onActivityCreated picks it up.
		if (isFlash && isInit) {
			launchRefreshOnly();
		}
	}

	@Override
	protected void initData() {
		mAdapter = new ChinaHotelRecommendAdapter();
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View clickView) {
				try {
					HotelSubItem item = mAdapter.getItem(position);
					// Rows with no item or an empty URL ignore the click.
					if (item != null && TextUtil.isNotEmpty(item.getUrl())) {
						BookingHotelActivity.startActivity(getActivity(), item.getUrl(), "");
					}
				} catch (Exception e) {

				}

			}
		});

		// 顶部搜索结果
		headerWidget = new HotelHeaderWidget(getActivity());
		headerWidget.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {
			@Override
			public void onWidgetViewClick(View v) {
				// Only a click on the recommendation block opens the recommend screen, passing the
				// stored keyword.
				if (v.getId() == R.id.llRecommendContent) {
					HotelRecommendActivity.startActivity(getActivity(), keyword);
				}
			}

		});
		// addHeader only builds headerLayout; getListOnInvalidateContent decides later whether to
		// attach it.
		addHeader();

	}

	@Override
	protected void initContentView() {
		setPageLimit(pageLimit);
		getListView().setBackgroundResource(R.color.qa_bg_app_main);
		getListView().setAdapter(mAdapter);
		setSwipeRefreshEnable(false);
		// The footer is always added but starts hidden, so it is shown or hidden rather than added
		// and removed.
		addFooterView(getBottom());
		ViewUtil.goneView(mBottomView);

	}

	@Override
	public void onDestroy() {
		if (headerWidget != null) {
			headerWidget.onDestroy();
		}
		super.onDestroy();
	}

	private void addHeader() {
		headerLayout = new LinearLayout(getActivity());
		headerLayout.setOrientation(LinearLayout.VERTICAL);

		headerLayout.addView(headerWidget.getContentView());

		// 其他酒店推荐
		otherRecommendText = new TextView(getActivity());
		otherRecommendText.setBackgroundColor(otherRecommendText.getResources().getColor(R.color.white_normal));
		otherRecommendText.setTextColor(otherRecommendText.getResources().getColor(R.color.black_trans80));
		otherRecommendText.setText("其他酒店推荐");
		otherRecommendText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		otherRecommendText.setPadding(DensityUtil.dip2px(15),DensityUtil.dip2px(15),0,DensityUtil.dip2px(5));
		otherRecommendText.setGravity(Gravity.CENTER_VERTICAL);

		// 10dp spacer between the header widget and the recommendation label.
		headerLayout.addView(ViewUtil.inflateSpaceViewBydp(10));
		headerLayout.addView(otherRecommendText);

	}

	private View getBottom() {
		View view = ViewUtil.inflateLayout(R.layout.view_fav_hotel_bottom);
		mBottomView = view.findViewById(R.id.llBottom);
		view.findViewById(R.id.flMoreHotel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Requires a keyword with info, but the raw key string is what gets passed on.
					if (keyword != null && keyword.getInfo() != null) {
						BookingHotelActivity.startActivityByKeywords(getActivity(), key,
								"app_android_search_hoteltab_result_listmore");
					}
				} catch (Exception e) {
				}

			}
		});
		mTvSeeMoreHotel = (QaBoldTextView) view.findViewById(R.id.tvMoreHotel);

		return view;
	}

	@Override
	protected Request<SearchHotel> getRequest() {
		return getXListViewRequest(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected Request<SearchHotel> getXListViewRequest(int nextPageStartIndex, int pageLimit) {
		// Page 1 means a new search, so footer state left from a previous keyword is reset.
		if (nextPageStartIndex == 1) {
			moreUrl = "";
			ViewUtil.goneView(mBottomView);
		}

		return QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_ALL, SearchHotel.class,
				SearchHttpUtil.getSearchListContentParams(key, pageLimit, nextPageStartIndex, "hotel", isRequestCity),
				SearchHttpUtil.getBaseHeader());
	}

	@Override
	protected void onLoadMoreRefreshResult(SearchHotel result) {
		try {

			super.onLoadMoreRefreshResult(result);

			// Caps city searches at 30 rows: with 20 per page, a second page brings the count to
			// 40, the adapter keeps the first 30, and load-more is turned off. Any exception also
			// turns load-more off.
			if (mAdapter != null && mAdapter.getCount() >= 30 && keyword != null && keyword.getType().equals("place") && isRequestCity) {
				mAdapter.setData(mAdapter.getData().subList(0, 30));
				mAdapter.notifyDataSetChanged();
				setLoadMoreEnable(false);
			}
		} catch (Exception e) {
			setLoadMoreEnable(false);
		}

	}

	@Override
	protected List<?> getListOnInvalidateContent(SearchHotel result) {

		// Header handling runs only for the first page; later pages just append entries.
		if (getCurrentPageIndex() == 1 && result != null) {
			try {

				if (isRequestCity) {

					// The header is removed first so repeated searches never stack it; it is only
					// re-added for a city or country keyword.
					getListView().removeHeaderView(headerLayout);
					keyword = result.getKeyword();
					moreUrl = result.getMorl_url();

					// 搜索城市
					if (keyword != null && keyword.getType().equals("place") && keyword.getInfo() != null
							&& TextUtil.isNotEmpty(keyword.getInfo().getId()) && TextUtil.isNotEmpty(keyword.getInfo().getPlace_type())
							&& keyword.getInfo().getPlace_type().equals("city")) {

						// City keyword: label becomes "其他" + city name + "酒店推荐".
						otherRecommendText.setText("其他" + keyword.getInfo().getCn_name() + "酒店推荐");

						headerWidget.addCityHeader();
						addHeaderView(headerLayout);
						mTvSeeMoreHotel.setText("更多相关酒店");
						ViewUtil.showView(mBottomView);

					} else if (keyword != null && keyword.getType().equals("place") && keyword.getInfo() != null
							&& TextUtil.isNotEmpty(keyword.getInfo().getId()) && TextUtil.isNotEmpty(keyword.getInfo().getPlace_type())
							&& keyword.getInfo().getPlace_type().equals("country")) {

						// Country keyword: label becomes country name + "人气酒店", and the country
						// header receives the whole keyword.
						otherRecommendText.setText(keyword.getInfo().getCn_name() + "人气酒店");

						headerWidget.addCountryHeader(keyword);
						addHeaderView(headerLayout);
						mTvSeeMoreHotel.setText("更多相关酒店");
						ViewUtil.showView(mBottomView);
					}

				}
			} catch (Exception e) {
			}

		}
		// The list rows for every page come from the result's entry list.
		return result.getEntry();
	}

}
