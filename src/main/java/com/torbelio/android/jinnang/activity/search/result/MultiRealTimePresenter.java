/*
 * Fetches live prices for a batch of hotels in one GET request, writes each returned supplier list
 * onto the matching HotelSubItem, then tells the attached view to refresh. Callers attach a view,
 * call one of the two loadRealTimePrice overloads, and later call dettach, which drops the view
 * and aborts pending JoyHttp requests. Both overloads build the request and handle the response
 * the same way. They differ only in where the sent ids come from: every key of the map, or the ids
 * of a given page list. In both, the map is what locates the item to update.
 */
package com.torbelio.android.jinnang.activity.search.result;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.hotel.HotelSubItem;
import com.torbelio.android.jinnang.bean.search.MultiRealTimePriceList;
import com.torbelio.android.jinnang.httptask.HotelHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class MultiRealTimePresenter {

	private MultiRealTimeView multiRealTimeView;

	public void attach(MultiRealTimeView multiRealTimeView) {
		this.multiRealTimeView = multiRealTimeView;
	}

	/**
	 * Requests prices for every key in the map; returns without any request when the network is
	 * off or the map is empty.
	 */
	public void loadRealTimePrice(final HashMap<String, HotelSubItem> hotelHashMap, final Map<String, String> header) {
		if (DeviceUtil.isNetworkDisable()) {
			return;
		}
		if (hotelHashMap.size() <= 0) {
			return;
		}
		final StringBuilder builder = new StringBuilder();
		// Joins ids with commas in HashMap iteration order, e.g. keys "12" and "34" give "12,34,"
		// before the trailing comma is stripped.
		for (String key : hotelHashMap.keySet()) {
			builder.append(key).append(',');
		}
		LogMgr.e(builder.toString());

		// Starts from a copy of the caller's header map, so adding hotel_ids and the token leaves
		// the caller's map unchanged.
		Map<String,String> params = new HashMap<>(header);
		// The ",$" pattern removes only the final comma, so "12,34," becomes "12,34".
		params.put("hotel_ids", builder.toString().replaceAll(",$", ""));
		// The user token is sent only when it is non-empty.
		if (TextUtil.isNotEmpty(QaApplication.getUserManager().getUserToken())) {
			params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		}
		QyerRequest qyerRequest = QyerReqFactory.newGet(HttpApi.URL_GET_HOTEL_MULTI_REAL_TIME_PRICE,
				MultiRealTimePriceList.class, params, HotelHtpUtil.getBaseHeader());

		JoyHttp.getLauncher().launchRefreshOnly(qyerRequest).subscribe(new Action1<MultiRealTimePriceList>() {
			@Override
			public void call(MultiRealTimePriceList multiRealTimePriceList) {
				// A null response or an empty price list leaves all items untouched and does not
				// notify the view.
				if (multiRealTimePriceList != null && CollectionUtil.isNotEmpty(multiRealTimePriceList.getPrice_list())) {
					for (int i = 0; i < multiRealTimePriceList.getPrice_list().size(); i++) {
						MultiRealTimePriceList.PriceListBean priceListBean = multiRealTimePriceList.getPrice_list().get(i);
						// Each price is matched to an item by hotel id against the map keys;
						// prices whose id is not in the map are skipped.
						HotelSubItem hotelItem = hotelHashMap.get(priceListBean.getHotel_id());
						if (priceListBean != null && hotelItem != null) {
							hotelItem.setHasLoadedRealTimePrice(true);
							hotelItem.setSuppliers(priceListBean.getList());
						}
					}
					// The view is notified once, after every matched item has been updated.
					multiRealTimeView.onLoadMultiRealTimeSuccess();
				}
			}
		}, new QyerErrorAction() {
			// Both error overrides only delegate to QyerErrorAction, so a failed request never
			// reaches the view.
			@Override
			public void call(Throwable throwable) {
				super.call(throwable);
			}

			@Override
			public void call(JoyError joyError) {
				super.call(joyError);
			}
		});

	}

	/**
	 * @param hotelHashMap
	 * @param header
	 * @param list 只加载当前这页的实时价格
	 */
	public void loadRealTimePrice(final HashMap<String, HotelSubItem> hotelHashMap,final Map<String, String> header, final List<? extends HotelSubItem> list) {
		// Returns without a request when offline or when the page list is empty.
		if (DeviceUtil.isNetworkDisable()) {
			return;
		}
		if (CollectionUtil.isEmpty(list)) {
			return;
		}
		// Only the ids of the given page list are sent, but matching still goes through the map.
		// An id in the list but missing from the map is requested yet never updated.
		final StringBuilder builder = new StringBuilder();
		for (HotelSubItem item : list)  {
			builder.append(item.getId()).append(',');
		}
		LogMgr.e(builder.toString());

		Map<String,String> params = new HashMap<>(header);
		params.put("hotel_ids", builder.toString().replaceAll(",$", ""));
		if (TextUtil.isNotEmpty(QaApplication.getUserManager().getUserToken())) {
			params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		}
		QyerRequest qyerRequest = QyerReqFactory.newGet(HttpApi.URL_GET_HOTEL_MULTI_REAL_TIME_PRICE,
				MultiRealTimePriceList.class, params, HotelHtpUtil.getBaseHeader());

		JoyHttp.getLauncher().launchRefreshOnly(qyerRequest).subscribe(new Action1<MultiRealTimePriceList>() {
			@Override
			public void call(MultiRealTimePriceList multiRealTimePriceList) {
				if (multiRealTimePriceList != null && CollectionUtil.isNotEmpty(multiRealTimePriceList.getPrice_list())) {
					for (int i = 0; i < multiRealTimePriceList.getPrice_list().size(); i++) {
						MultiRealTimePriceList.PriceListBean priceListBean = multiRealTimePriceList.getPrice_list().get(i);
						HotelSubItem hotelItem = hotelHashMap.get(priceListBean.getHotel_id());
						if (priceListBean != null && hotelItem != null) {
							hotelItem.setHasLoadedRealTimePrice(true);
							hotelItem.setSuppliers(priceListBean.getList());
						}
					}
					multiRealTimeView.onLoadMultiRealTimeSuccess();
				}
			}
		}, new QyerErrorAction() {
			@Override
			public void call(Throwable throwable) {
				super.call(throwable);
			}

			@Override
			public void call(JoyError joyError) {
				super.call(joyError);
			}
		});

	}

	/**
	 * Besides clearing the view, this calls the static JoyHttp.abortAll, which takes no request
	 * argument and so is not limited to this presenter's request.
	 */
	public void dettach() {
		multiRealTimeView = null;
		JoyHttp.abortAll();
	}

	/**
	 * Implemented by the screen and called after prices have been written onto the items.
	 */
	public interface MultiRealTimeView {
		void onLoadMultiRealTimeSuccess();
	}
}
