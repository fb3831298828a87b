/*
 * Shows a paged list of destination search results for a keyword, type and city id, and lets the
 * user toggle want-to-go (planto) and been-to (beento) marks on rows. The base class asks
 * getRequest or getXListViewRequest for each page and hands each SearchDest to
 * getListOnInvalidateContent. initContentView attaches the adapter that initData builds, so it
 * relies on initData running first. Toggle taps from the adapter come back through
 * OnClickListener, which calls sendDestPlanto or sendDestBeento. Each sends one request,
 * broadcasts the new state on success and adjusts the row on failure.
 */
package com.torbelio.android.jinnang.activity.search;

import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.adapter.search.PlantoDestListAdapter;
import com.torbelio.android.jinnang.bean.search.DestItem;
import com.torbelio.android.jinnang.bean.search.SearchDest;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.List;

import rx.functions.Action1;

public class PlantoDestListFragment extends QaHttpFrameXlvFragment<SearchDest> implements AdapterClickListener {

	/**
	 * Passed to the adapter in initData; it stays false when the no-argument constructor is used.
	 */
	private boolean				isPlanto;
	private PlantoDestListAdapter		mAdapter;
	private String				key;
	private String				type;
	private String				poiCityId;
	/**
	 * Set once onActivityCreated has run. Until then setKeyWords only stores the query, and the
	 * first load picks it up.
	 */
	private boolean				isInit;

	public PlantoDestListFragment() {

	}

	public PlantoDestListFragment(boolean isPlanto) {
		this.isPlanto = isPlanto;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setContentListView();
		getFrameView().setBackgroundResource(R.color.qa_bg_app_main);
		isInit = true;
		// The first load uses whatever key, type and poiCityId setKeyWords stored beforehand; they
		// may still be null.
		launchRefreshOnly();
	}

	public void setKeyWords(String keywords, String type, String poiCityId, boolean isRefresh) {
		this.key = keywords;
		this.type = type;
		this.poiCityId = poiCityId;
		// Before isInit is set, the refresh is skipped and the load in onActivityCreated uses the
		// new values instead.
		if (isRefresh && isInit) {
			launchRefreshOnly();
		}
	}

	@Override
	protected Request<SearchDest> getRequest() {
		// Loads the first page, taking the start index and limit from the base class;
		// initContentView sets the limit to 20.
		return getXListViewRequest(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected Request<SearchDest> getXListViewRequest(int startIndex, int limit) {
		// The token is read on every page request, so a login change between pages shows up in the
		// next request.
		String userToken = QaApplication.getUserManager().getUser().getAccessToken();
		return QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_ALL, SearchDest.class,
			SearchHttpUtil.getSearchPlantoDestinyContentParams(key, userToken, type, limit, startIndex, poiCityId));
	}

	@Override
	protected void initData() {
		mAdapter = new PlantoDestListAdapter(getActivity(), isPlanto, type);
		mAdapter.setListener(this);
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View itemView) {
				DestItem item = mAdapter.getItem(position);
				if (item == null) {
					return;
				}
				// A missing or non-numeric type parses to -1 and, like any value other than 1, 2
				// or 3, matches no case, so the tap does nothing. For example, type "2" opens the
				// city page for the item's id.
				int type = NumberUtil.parseInt(item.getType(), -1);
				switch (type) {
					case 1:// poi
						PoiDetailActivity.startActivity(getActivity(), item.getId());
						break;
					case 2:// city
						CityDetailActivity.startActivity(getActivity(), item.getId());
						break;
					case 3:// country
						CountryDetailActivity.startActivity(getActivity(), item.getId());
						break;
				}
			}
		});
	}

	@Override
	protected void initContentView() {
		// Twenty rows per page; getXListViewRequest receives this as limit.
		setPageLimit(20);
		getListView().setBackgroundResource(android.R.color.white);
		// mAdapter is created in initData, so that must have run before this line.
		getListView().setAdapter(mAdapter);
		setSwipeRefreshEnable(false);
	}

	@Override
	protected List<?> getListOnInvalidateContent(SearchDest result) {
		// Only the entry list of each response feeds the list view.
		return result.getEntry();
	}

	@Override
	public void OnClickListener(Bundle data) {
		if (data == null) return;
		// A missing Position defaults to 0 and a missing DestID to an empty string, so a bundle
		// without them acts on the first row.
		int position = data.getInt("Position", 0);
		String id = data.getString("DestID", "");
		data.getBoolean("isCity", false);
		String mType = data.getString("type");
		// The presence of an isPlanto key, not its value, picks the path. Any bundle without it is
		// treated as a beento toggle, with isBeento defaulting to false, which selects removal.
		if (data.get("isPlanto") != null) {
			sendDestPlanto(mType, data.getBoolean("isPlanto", false), id, position);
		} else {
			sendDestBeento(mType, data.getBoolean("isBeento", false), id, position);
		}
	}

	/**
	 * Held so the next sendDestPlanto call can pass it to JoyHttp.abort before starting a new
	 * request.
	 */
	QyerRequest<Object>	requestPlanto;

	private void sendDestPlanto(final String type, final boolean isPlanto, final String ID, final int position) {
		JoyHttp.abort(requestPlanto);
		String userToken = QaApplication.getUserManager().getUserToken();
		// isPlanto selects the create or the remove endpoint. The beento path uses the same
		// endpoints and is told apart by the "planto" tag passed to changeFootPrint.
		requestPlanto = QyerReqFactory.newGet(isPlanto ? HttpApi.URL_POST_CREATE_FOOT_PRINT : HttpApi.URL_POST_REMOVE_FOOT_PRINT,
			Object.class, DestHtpUtil.changeFootPrint(isPlanto, userToken, type, ID, "planto"), DestHtpUtil.getBaseHeader());
		JoyHttp.getLauncher().launchRefreshOnly(requestPlanto).subscribe(new Action1<Object>() {
			@Override
			public void call(Object object) {
				// Analytics and the toast fire only when a mark is added; a removal succeeds
				// without a toast.
				if (isPlanto) {
					if (TextUtil.isNotEmpty(type) && type.equals("city")) {
						onUmengEvent("CityLike");
					} else if (TextUtil.isNotEmpty(type) && type.equals("country")) {
						onUmengEvent("Like(Country)");
					}
					showToast(R.string.toast_want_already);
				}
				// The broadcasts need the activity, so they are skipped once it is finishing; the
				// toast and analytics above still run.
				if (isActivityFinishing()) {
					return;
				}
				// A null type, or any type other than city, country or poi, sends no broadcast.
				if (TextUtil.isNotEmpty(type) && type.equals("city")) {
					QaIntentUtil.sendCityPlantoUpdateBroadcast(getActivity(), ID, isPlanto);
				} else if (TextUtil.isNotEmpty(type) && type.equals("country")) {
					QaIntentUtil.sendCountryPlantoUpdateBroadcast(getActivity(), ID, isPlanto);
				} else if (TextUtil.isNotEmpty(type) && type.equals("poi")) {
					QaIntentUtil.sendPoiPlantoUpdateBroadcast(getActivity(), ID, isPlanto);
				}
			}
		}, new QyerErrorAction() {

			@Override
			public void call(Throwable e) {
				super.call(e);
			}

			@Override
			public void call(JoyError e) {
				super.call(e);
				// skip positions outside the adapter's data
				if (position < 0 || position >= mAdapter.getCount()) {
					return;
				}
				// A server-defined error sets the row to the requested state, and any other error
				// sets it to the opposite. For example, a failed add (isPlanto true) with a
				// non-server error leaves planto "0".
				if (e.isServerDefinedError()) {
					// position is range-checked above, as in the beento path; the list may
					// have been refreshed since the tap.
					mAdapter.getData().get(position).setPlanto(isPlanto ? "1" : "0");
				} else {
					mAdapter.getData().get(position).setPlanto(isPlanto ? "0" : "1");
				}
				// Redraws the list after the row's flag changes, then reports that the add or the
				// cancel failed.
				mAdapter.notifyDataSetChanged();
				showToast(isPlanto ? R.string.toast_want_create_failed : R.string.toast_want_cancel_failed);
			}
		});
	}

	QyerRequest<Object>	requestBeento;

	/**
	 * Works like sendDestPlanto but uses the beento flag, the "beento" tag and its own
	 * requestBeento slot, so a planto request and a beento request can be in flight together.
	 */
	private void sendDestBeento(final String type, final boolean isBeento, final String id, final int position) {
		JoyHttp.abort(requestBeento);
		String userToken = QaApplication.getUserManager().getUserToken();
		requestBeento = QyerReqFactory
			.newGet(isBeento ? HttpApi.URL_POST_CREATE_FOOT_PRINT : HttpApi.URL_POST_REMOVE_FOOT_PRINT, Object.class,
				DestHtpUtil.changeFootPrint(isBeento, userToken, type, id, "beento"), DestHtpUtil.getBaseHeader());
		JoyHttp.getLauncher().launchRefreshOnly(requestBeento).subscribe(new Action1<Object>() {
			@Override
			public void call(Object object) {
				if (isBeento) {
					if (TextUtil.isNotEmpty(type) && type.equals("city")) {
						onUmengEvent("BeenTo(City)");
					} else if (TextUtil.isNotEmpty(type) && type.equals("country")) {
						onUmengEvent("BeenTo(Country)");
					}
					showToast(R.string.toast_been_already);
				}
				if (isActivityFinishing()) {
					return;
				}
				if (TextUtil.isNotEmpty(type) && type.equals("city")) {
					QaIntentUtil.sendCityBeentoUpdateBroadcast(getActivity(), id, isBeento);
				} else if (TextUtil.isNotEmpty(type) && type.equals("country")) {
					QaIntentUtil.sendCountryBeentoUpdateBroadcast(getActivity(), id, isBeento);
				} else if (TextUtil.isNotEmpty(type) && type.equals("poi")) {
					QaIntentUtil.sendPoiBeentoUpdateBroadcast(getActivity(), id, isBeento);
				}
			}
		}, new QyerErrorAction() {

			@Override
			public void call(Throwable e) {
				super.call(e);
			}

			@Override
			public void call(JoyError e) {
				super.call(e);
				// skip positions outside the adapter's data
				if (position < 0 || position >= mAdapter.getCount()) {
					return;
				}
				// Same rule as the planto path: a server-defined error keeps the requested state,
				// and any other error reverts it.
				if (e.isServerDefinedError()) {
					mAdapter.getData().get(position).setBeento(isBeento ? "1" : "0");
				} else {
					mAdapter.getData().get(position).setBeento(isBeento ? "0" : "1");
				}
				mAdapter.notifyDataSetChanged();
				showToast(isBeento ? R.string.toast_been_create_failed : R.string.toast_been_cancel_failed);
			}
		});
	}

	/**
	 * Forwards to the adapter, which exists only after initData; calling this earlier throws
	 * NullPointerException.
	 */
	public void setShowContent(boolean isShow) {
		mAdapter.setShow(isShow);
	}
}
