/*
 * Drives one type of route-recommendation list on an on-the-way screen. It loads recommended POIs
 * for the current city and last known location, drops POIs the user has deleted, and hands the
 * list to the adapter's route action for mType. onItemViewClickListener sends clicks to one of
 * several actions: POI detail, the route map, a popup whose only visible entry deletes a POI,
 * been-to marking, and refresh or re-plan requests. The callbacks share several pieces of state:
 * the delete-id list (mirrored in common prefs), the map POI list, the pending delete position and
 * the net-error and none flags that the activity reads.
 */
package com.torbelio.android.jinnang.activity.onway;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.utillib.Arrays;
import com.rentalor.window.pop.ExPopWindow;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.activity.dest.map.MapActivity;
import com.torbelio.android.jinnang.adapter.onway.main.OnWayMainAdapter;
import com.torbelio.android.jinnang.adapter.onway.main.RouteAdapterAction;
import com.torbelio.android.jinnang.bean.onway.MightBeen;
import com.torbelio.android.jinnang.bean.onway.RouteBeenPoiList;
import com.torbelio.android.jinnang.bean.onway.RouteMap;
import com.torbelio.android.jinnang.bean.onway.RouteRecommend;
import com.torbelio.android.jinnang.bean.onway.RouteRecommendList;
import com.torbelio.android.jinnang.bean.onway.RouteTrafficList;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.jinnang.httptask.OnWayHtpUtil;
import com.torbelio.android.jinnang.manager.onway.OnWayManager;
import com.torbelio.android.jinnang.utils.LocationUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaOnWayUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.httptask.QyerJsonListener;
import com.torbelio.android.lib.httptask.QyerResponse;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路推荐相关业务逻辑
 * 
 */
public class OnWayRouteBC implements QaDimenConstant, UmengEvent {

	private OnWayRecommendActivity mActivity;
	private QaOnWayUtil mOnWayUtil;
	/**
	 * Held so that executeGetRecommend can skip starting a second request while this one is still
	 * running.
	 */
	private HttpTask httpTask;

	/** 首次请求，需要判断是否网络不好，或重复刷新的情况没有返回数据 */
	private boolean isHasNetRequest = false;
	/**
	 * Set when a recommend or re-plan request fails and cleared on the next success; while set,
	 * excuteGetData forces a network load.
	 */
	private boolean isNetError = false;
	/**
	 * Set when a loaded list is empty after filtering, and reset by the next successful result.
	 */
	private boolean isNone = false;

	/**
	 * Read once in initData; if no location is known, mLat and mLon stay 0.0.
	 */
	private String mCityId;
	private double mLat, mLon;
	/**
	 * Picks which route action of the shared adapter this object drives, and is sent with each
	 * recommend, re-plan and delete request.
	 */
	private int mType;// 推荐类型

	/**
	 * What codes passed to mActivity.executeHttpTask; traffic and been-to requests pass a POI id
	 * in their place.
	 */
	private final int HTTPTASK_WHAT_RECOMMEND = 0;// 获取推荐
	private final int HTTPTASK_WHAT_RE_RECOMMEND = 1;// 重新规划
	private final int HTTPTASK_WHAT_DEL_POI = 2;// 删除poi
	private final int HTTPTASK_WHAT_BEEN_POI = 3;// 去过Poi

	private OnWayMainAdapter mAdapter;
	private ExPopWindow mMorePopWindow;

	/** 列表中要删除的position */
	private int delPos = -1;
	/** 要删除的poId集合 */
	private ArrayList<Integer> mDelPoiIds = new ArrayList<Integer>();
	/**
	 * Recommendations handed to the route map; it is rebuilt on load and shrinks when a delete
	 * succeeds.
	 */
	private ArrayList<RouteRecommend> mMapPoiIds = new ArrayList<RouteRecommend>();

	/**
	 * initData runs at once, so OnWayManager must already hold the city before construction.
	 */
	public OnWayRouteBC(OnWayRecommendActivity activity, int type, OnWayMainAdapter adapter) {
		this.mAdapter = adapter;
		this.mType = type;
		this.mActivity = activity;
		initData();
	}

	public void excuteGetData() {
		isHasNetRequest = true;
		// After a failure, cache-only is forced off so the network is retried; otherwise the cache
		// is read only when todayHaveRequest is true.
		executeGetRecommend(isNetError ? false : mOnWayUtil.todayHaveRequest());
	}

	public boolean isNetError() {
		return isNetError;
	}

	public boolean isNone() {
		return isNone;
	}

	private RouteAdapterAction getRouteAdapterAction() {
		return mAdapter.getRouteAction(mType);
	}

	public boolean isHasNetRequest() {
		return isHasNetRequest;
	}

	/**
	 * Dispatches on the clicked view's id, where position is the adapter position of the row.
	 */
	public void onItemViewClickListener(final int position, View clickView) {
		// 查看目的地poi简介
		if (clickView.getId() == R.id.rlContent) {
			// The detail screen opens only when the item at position is a RouteRecommend.
			if (mAdapter.getItem(position) instanceof RouteRecommend) {
				PoiDetailActivity.startActivity(mActivity, "" + ((RouteRecommend) mAdapter.getItem(position)).getPoi_id());
			}
		} else if (clickView.getId() == R.id.llRouteMapRoot) {
			UmengAgent.onEvent(mActivity, "otwRouteMap");
			// Passes the current mMapPoiIds, so POIs deleted since the last load are already left
			// out.
			MapActivity.startActivityForCityRoute(mActivity, mCityId, "线路地图", mMapPoiIds);
		} else if (clickView.getId() == R.id.ivMore) {
			// Stored before the popup shows because the popup's click handler reads delPos later.
			delPos = position;
			showMorePopWindow(clickView);
		} else if (clickView.getId() == R.id.llRouteBeen) {
			RouteRecommend mRecommend = getRouteAdapterAction().getRecommend(position);
			if (mRecommend != null) {
				// The item's current been-to flag is passed as isAdd to excutePoi.
				excutePoi(mRecommend.getPoi_id(), mRecommend.isBeento());
			}
		} else if (clickView.getId() == R.id.tvRouteBtn) {
			// The button's action is chosen by comparing its tag with string resources: refresh
			// asks for confirmation first, while re-plan runs at once.
			if (mActivity.getString(R.string.route_refresh).equals(clickView.getTag().toString())) {
				QaDialogUtil.getConfirmDialog(mActivity, R.string.alert_route_refresh, new QaBaseDialog.OnViewClickListener() {
					@Override
					public void onViewClick(QaBaseDialog dialog, View v) {
						dialog.dismiss();
						UmengAgent.onEvent(mActivity, "otwRefreshRoute");
						// A network load, which also clears the stored delete list on success.
						executeGetRecommend(false);
					}
				}).show();
			} else if (mActivity.getString(R.string.route_re_recommend).equals(clickView.getTag().toString())) {
				UmengAgent.onEvent(mActivity, "otwPlanRoute");
				executeGetReRecommend();
			}
		} else if (clickView.getId() == R.id.llBeento) {
			MightBeen mightBeen = getRouteAdapterAction().getMightBeen(position);
			if (mightBeen != null) {
				excutePoi(mightBeen.getId(), mightBeen.getBeento());
			}
		}
	}

	protected void initData() {
		mCityId = OnWayManager.getInstance(mActivity).getCityId();
		mOnWayUtil = new QaOnWayUtil(mActivity, OnWayManager.getInstance(mActivity).getCityTimeZone(), mCityId);
		LocationUtil.QaLocation location = QaApplication.getLocationUtil().getLastKnownLocation();
		if (location != null) {
			mLat = location.lat;
			mLon = location.lon;
		}
		// Replaces the empty initial list with the stored deletions, so they are still filtered
		// after a restart.
		mDelPoiIds = QaApplication.getCommonPrefs().getOnwayRouteDelPois();
	}

	/**
	 * isReplan is passed on to invalidateRouteBtn; the loads pass false and a successful delete
	 * passes true. For example, with ids 5, 7 and 9 and mDelPoiIds holding 7, the shown list is 5
	 * and 9, with 5 marked first and 9 marked last.
	 */
	private void invalidateContentData(RouteRecommendList result, boolean isReplan) {

		if (!CollectionUtil.isEmpty(mDelPoiIds)) {
			List<RouteRecommend> itemsToRemove = new ArrayList<RouteRecommend>();
			for (RouteRecommend route : result.getPoi_list()) {
				if (mDelPoiIds.contains(route.getPoi_id())) {
					itemsToRemove.add(route);
				}
			}
			if (!CollectionUtil.isEmpty(itemsToRemove)) {
				// Items are collected first and removed afterwards, since removing inside the
				// for-each would throw ConcurrentModificationException.
				result.getPoi_list().removeAll(itemsToRemove);
			}
		}

		mMapPoiIds.clear();
		if (!CollectionUtil.isEmpty(result.getPoi_list())) {
			for (RouteRecommend routeRecommend : result.getPoi_list()) {
				// mMapPoiIds is rebuilt on each successful load, so the route map receives only
				// the POIs of the shown list.
				mMapPoiIds.add(routeRecommend);
			}
			// The request time is written only when the filtered list is non-empty.
			mOnWayUtil.writeRequestPhoneTime();
			// With a single item, both flags land on the same entry; the delete path reads these
			// flags to decide whether a distance must be recomputed.
			result.getPoi_list().get(0).setTheFirst(true);
			result.getPoi_list().get(result.getPoi_list().size() - 1).setTheLast(true);
			getRouteAdapterAction().clearRoute();
			getRouteAdapterAction().setAll(result.getPoi_list());
			getRouteAdapterAction().setRouteMap(new RouteMap(mLat, mLon, 15));

			invalidateRouteBtn(isReplan);
		} else {
			// The empty case shows the none view and leaves the adapter's previous route
			// untouched.
			isNone = true;
			mActivity.showNoneView();
		}
	}

	private void invalidateRouteBtn(boolean isReplan) {
		// Night branch, taken when todayHaveRequest and localTimeIn2200T2400 both return true.
		// Otherwise a time string of hour plus a two-digit minute is built: hour "9" with minute
		// "5" gives "905", and "9" with "45" gives "945"; if the adapter reports the route empty
		// for that time, a new network load starts.
		if (mOnWayUtil.todayHaveRequest() && mOnWayUtil.localTimeIn2200T2400()) {
			executeGetBeenPoiIds();
		} else {
			if (getRouteAdapterAction().invalidateRecommendEmpty(
					mOnWayUtil.getCurrentHourStr()
							+ (mOnWayUtil.getCurrentMinuteStr().length() > 1 ? mOnWayUtil.getCurrentMinuteStr() : "0" + mOnWayUtil.getCurrentMinuteStr()), isReplan)) {
				ToastUtil.showToast(R.string.route_recommend_new);
				executeGetRecommend(false);
			}
		}
	}

	private void executeGetBeenPoiIds() {
		// Night mode is set before the request, so it stays on even if the been-to request fails.
		getRouteAdapterAction().setmIsNight(true);
		// Brackets and spaces are stripped from the id string, so a text like "[12, 34]" is sent
		// as "12,34".
		mActivity.executeHttpTask(HTTPTASK_WHAT_BEEN_POI,
				OnWayHtpUtil.getRouteBeenPoiId(Arrays.toString(mDelPoiIds.toArray()).replace("[", "").replace("]", "").replace(" ", ""), QaApplication.getUserManager().getUserToken()),
				new QyerJsonListener<RouteBeenPoiList>(RouteBeenPoiList.class) {
					@Override
					public void onTaskResult(RouteBeenPoiList result) {
						ArrayList<Integer> mightBeens = new ArrayList<Integer>();
						// Ids are collected as Integers for setNightBeens; a failed request is
						// ignored and leaves the night list as it was.
						for (RouteBeenPoiList.PoiId poiId : result.getPoi()) {
							mightBeens.add(Integer.valueOf(poiId.getId()));
						}
						getRouteAdapterAction().setNightBeens(mightBeens);
					}

					@Override
					public void onTaskFailed(int failedCode, String msg) {
					}
				});
	}

	/**
	 * 线路推荐
	 * 
	 * @param readCacheOnly
	 *            仅读取缓存
	 */
	private void executeGetRecommend(final boolean readCacheOnly) {
		// Starts a new request only when none is running, so repeated refreshes during a load are
		// dropped.
		if (httpTask == null || !httpTask.isRunning()) {
			httpTask = new HttpTask();
			httpTask.setHttpTaskParams(OnWayHtpUtil.getRouteRecommend(mCityId, mLat, mLon, mType, QaApplication.getUserManager().getUserToken(), QaApplication.getOnWayManager()
					.getMode()));
			httpTask.setCacheOnly(readCacheOnly);
			httpTask.setListener(new QyerJsonListener<RouteRecommendList>(RouteRecommendList.class) {
				@Override
				public boolean onTaskSaveCache(QyerResponse<RouteRecommendList> qyResponse) {
					// Reports the response as cacheable only when it has data with a non-empty POI
					// list.
					return qyResponse.getData() != null && !CollectionUtil.isEmpty(qyResponse.getData().getPoi_list());
				}

				@Override
				public void onTaskPre() {
					super.onTaskPre();
					// The dialog tag includes mType so that the matching hide call closes this
					// dialog and not one for another type.
					mActivity.showLoadingDialog("executeGetRecommend" + mType);
				}

				@Override
				public void onTaskResult(RouteRecommendList result) {
					// The tip view is hidden only when an earlier error had shown it.
					if (isNetError) {
						mActivity.hideTipView();
					}
					isNetError = false;
					isNone = false;
					mActivity.hideLoadingDialog("executeGetRecommend" + mType);
					// A fresh network result replaces every earlier deletion, so the in-memory and
					// stored delete lists are both cleared before the new list is filtered.
					if (!readCacheOnly) {
						mDelPoiIds.clear();
						QaApplication.getCommonPrefs().removeOnwayRouteDelPois();
					}
					invalidateContentData(result, false);
				}

				@Override
				public void onTaskFailed(int failedCode, String msg) {
					mActivity.hideLoadingDialog("executeGetRecommend" + mType);
					isNetError = true;
					// Clears the route so old rows are not shown beside the error view.
					getRouteAdapterAction().clearRoute();
					mActivity.showErrorNet();
				}
			});
			httpTask.execute();
		}
	}

	/**
	 * Goes through the activity's executeHttpTask rather than httpTask, so a running recommend
	 * request does not block it. The current delete ids are sent with the request, and both delete
	 * lists are cleared once the new plan arrives.
	 */
	private void executeGetReRecommend() {
		ToastUtil.showToast(R.string.toast_route_re_recommend);
		mActivity.executeHttpTask(
				HTTPTASK_WHAT_RE_RECOMMEND,
				OnWayHtpUtil.getRouteReRecommend(mCityId, mLat, mLon, mType, Arrays.toString(mDelPoiIds.toArray()).replace("[", "").replace("]", "").replace(" ", ""), QaApplication
						.getUserManager().getUserToken(), QaApplication.getOnWayManager().getMode()), new QyerJsonListener<RouteRecommendList>(RouteRecommendList.class) {

					@Override
					public boolean onTaskSaveCache(QyerResponse<RouteRecommendList> qyResponse) {
						return qyResponse.getData() != null && !CollectionUtil.isEmpty(qyResponse.getData().getPoi_list());
					}

					@Override
					public void onTaskPre() {
						super.onTaskPre();
						mActivity.showLoadingDialog("executeGetReRecommend" + mType);
					}

					@Override
					public void onTaskResult(RouteRecommendList result) {
						if (isNetError) {
							mActivity.hideTipView();
						}
						isNetError = false;
						isNone = false;
						mActivity.hideLoadingDialog("executeGetReRecommend" + mType);
						mDelPoiIds.clear();
						QaApplication.getCommonPrefs().removeOnwayRouteDelPois();
						invalidateContentData(result, false);
					}

					@Override
					public void onTaskFailed(int failedCode, String msg) {
						mActivity.hideLoadingDialog("executeGetReRecommend" + mType);
						getRouteAdapterAction().clearRoute();
						isNetError = true;
						mActivity.showErrorNet();
					}
				});
	}

	private void executeDeleteRoutePoi(final int position) {
		// -1 means no row has been chosen for deletion yet.
		if (position == -1)
			return;
		// The id is captured before the request so that the callback uses the POI that was asked
		// for.
		final int poiId = getRouteAdapterAction().getRecommend(position).getPoi_id();
		mActivity.executeHttpTask(HTTPTASK_WHAT_DEL_POI,
				OnWayHtpUtil.getRouteDeletePoi(mCityId, mLat, mLon, mType, QaApplication.getUserManager().getUserToken(), poiId), new QyerJsonListener<Object>(Object.class) {
					@Override
					public void onTaskResult(Object result) {
						UmengAgent.onEvent(mActivity, "otwPOIdelete");
						// Saved to prefs as well, so later cache or network loads filter the POI
						// out in invalidateContentData.
						mDelPoiIds.add(poiId);
						QaApplication.getCommonPrefs().saveOnwayRouteDelPois(mDelPoiIds);
						// Walks backwards so that each removal does not shift the indices still to
						// be checked.
						for (int i = mMapPoiIds.size() - 1; i >= 0; i--) {
							if (mMapPoiIds.get(i).getPoi_id() == poiId) {
								mMapPoiIds.remove(i);
							}
						}
						// Only a middle item leaves a gap, so the distance from position-1 to
						// position+1 is requested; position-1 stays valid after removeRecommend
						// because it lies before the removed row.
						if (!getRouteAdapterAction().getRecommend(position).isTheFirst() && !getRouteAdapterAction().getRecommend(position).isTheLast() && getRouteAdapterAction().getRecommendCount() > 1) {
							executeGetTrafficInfo(position - 1, getRouteAdapterAction().getRecommend(position - 1), getRouteAdapterAction().getRecommend(position + 1));
						}
						getRouteAdapterAction().removeRecommend(position);
						// true marks this as a re-plan after deletion.
						invalidateRouteBtn(true);
					}

					@Override
					public void onTaskFailed(int failedCode, String msg) {
						// The server's message is preferred; otherwise a generic delete-failed
						// toast is shown.
						if (!TextUtil.isEmpty(msg)) {
							ToastUtil.showToast(msg);
						} else {
							ToastUtil.showToast(R.string.toast_common_delete_failed);
						}
					}
				});
	}

	/**
	 * 删除某个POI后，重新计算其前后两个POI之间的距离。<br/>
	 * 算出距离后更新到前一个POI上
	 */
	private void executeGetTrafficInfo(final int position, RouteRecommend prevRecommend, RouteRecommend nextRecommend) {

		// The what code is the previous POI's id rather than one of the HTTPTASK constants.
		mActivity.executeHttpTask(
				prevRecommend.getPoi_id(),
				OnWayHtpUtil.getRouteTrafficInfo(prevRecommend.getPoi_id(), prevRecommend.getLat(), prevRecommend.getLon(), nextRecommend.getPoi_id(), nextRecommend.getLat(),
						nextRecommend.getLon()), new QyerJsonListener<RouteTrafficList>(RouteTrafficList.class) {

					@Override
					public void onTaskPre() {
						super.onTaskPre();
						// 修改为 加载中状态
						refreshAdapter(position, RouteRecommend.ItemStatusEnum.LOADING);
					}

					@Override
					public void onTaskResult(RouteTrafficList result) {
						if (!CollectionUtil.isEmpty(result.getTraffic_list())) {
							// Stores the first traffic entry's distance on the previous POI; with
							// an empty list the distance is unchanged, but the status still
							// becomes SUCCESS.
							getRouteAdapterAction().getRecommend(position).setNext_poi_distance(result.getTraffic_list().get(0).getDistance());
						}
						// 修改为 成功状态
						refreshAdapter(position, RouteRecommend.ItemStatusEnum.SUCCESS);
					}

					@Override
					public void onTaskFailed(int failedCode, String msg) {
						// 修改为 失败状态
						refreshAdapter(position, RouteRecommend.ItemStatusEnum.FAILED);
						if (!TextUtil.isEmpty(msg)) {
							ToastUtil.showToast(msg);
						}
					}
				});
	}

	public void excutePoi(final int poiId, final boolean isAdd) {
		HttpTaskParams httpParams;
		// isAdd picks the create or the remove request. On success the adapter gets isAdd and on
		// failure !isAdd, so isAdd true followed by a failure sets the flag to false.
		if (isAdd) {
			httpParams = DestPoiHtpUtil.getPoiBeenCreate(QaApplication.getUserManager().getUserToken(), Integer.toString(poiId));
		} else {
			httpParams = DestPoiHtpUtil.getPoiBeenRemove(QaApplication.getUserManager().getUserToken(), Integer.toString(poiId));
		}
		mActivity.executeHttpTask(poiId, httpParams, new QyerJsonListener<Object>(Object.class) {

			@Override
			public void onTaskPre() {
			}

			@Override
			public void onTaskResult(Object result) {
				mAdapter.setBeenTo(poiId, isAdd);
			}

			@Override
			public void onTaskFailed(int failedCode, String msg) {
				mAdapter.setBeenTo(poiId, !isAdd);
			}
		});
	}

	/** 更新对应位置POI的状态并刷新列表 */
	private void refreshAdapter(int position, RouteRecommend.ItemStatusEnum itemStatusEnum) {
		// position indexes the current recommend list, and notifyDataSetChanged redraws the whole
		// list.
		getRouteAdapterAction().getRecommend(position).setItemStatus(itemStatusEnum);
		mAdapter.notifyDataSetChanged();
	}

	private void showMorePopWindow(View anchor) {
		// Created lazily on first use and reused afterwards.
		if (mMorePopWindow == null) {
			initMorePop();
		}
		if (!mMorePopWindow.isShowing()) {
			mMorePopWindow.setDropDownAttr(anchor, 0, -DP_1_PX * 33);
			// For the last row, a different upward offset replaces the one set just above.
			if (delPos == mAdapter.getCount() - 1) {
				mMorePopWindow.setDropDownAttr(anchor, 0, -DP_10_PX * 5);
			}
			mMorePopWindow.showAsDropDown();
		}
	}

	private void initMorePop() {
		View v = LayoutInflater.from(mActivity).inflate(R.layout.view_more_plane, null);
		// The shared layout's share entry is hidden and its refresh entry is reused as a "not
		// interesting" delete action.
		v.findViewById(R.id.llShare).setVisibility(View.GONE);
		TextView llRefresh = (TextView) v.findViewById(R.id.llRefresh);
		llRefresh.setText(R.string.route_not_interesting);
		llRefresh.setCompoundDrawables(null, null, null, null);
		llRefresh.setBackgroundResource(R.drawable.bg_card_item_round);
		llRefresh.setPadding(DP_16_PX, DP_10_PX, DP_16_PX, DP_10_PX);
		llRefresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// delPos is read at click time, so the deletion targets the row whose more button
				// opened the popup.
				dismissPopWindow();
				executeDeleteRoutePoi(delPos);
			}
		});

		mMorePopWindow = new ExPopWindow(mActivity);
		mMorePopWindow.setContentView(v);
		mMorePopWindow.setFramePadding(0, 0, DP_16_PX, 0);
		mMorePopWindow.setLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private void dismissPopWindow() {
		// Safe to call when the popup was never created or is already hidden.
		if (mMorePopWindow != null && mMorePopWindow.isShowing()) {
			mMorePopWindow.dismiss();
		}
	}

}
