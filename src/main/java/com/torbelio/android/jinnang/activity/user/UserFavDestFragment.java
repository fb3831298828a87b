/*
 * Shows the current user's want-to-go countries as groups of an expandable list, loading each
 * country's cities only when its group is expanded or retried. The base frame fetches the country
 * list through getRequest and hands the result to invalidateContent. City loads go through
 * executeGetWantCities, which moves a group through LOADING, then SUCCESS, EMPTY or FAILED, via
 * refreshAdapter. Broadcasts about plan changes only set flags, and onResume turns them into
 * either a full refresh or a reload of the one country group last touched. A floating add button
 * is attached to the frame on the first content load and hides or shows with list gestures.
 */
package com.torbelio.android.jinnang.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.OnItemChildViewClickListener;
import com.rentalor.adapter.OnItemGroupViewClickListener;
import com.rentalor.util.DensityUtil;
import com.rentalor.view.listener.OnTouchGestureListener;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameELvFragment;
import com.torbelio.android.jinnang.activity.dest.CityDetailFavActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.activity.search.SearchPlantoDestActivity;
import com.torbelio.android.jinnang.adapter.user.UserFavDestAdapter;
import com.torbelio.android.jinnang.bean.user.FootprintCity;
import com.torbelio.android.jinnang.bean.user.FootprintCountry;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.view.QaFloatHorView;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class UserFavDestFragment extends QaHttpFrameELvFragment<List<FootprintCountry>> implements UmengEvent {

	/** UserA 访问 A  or  UserA 访问 B  **/
	private static final String EXTRA_USER_FROM	= "EXTRA_USER_FORM";
	private static final String EXTRA_USER_ID	= "EXTRA_USER_ID";
	public static final String FROMTA = "FROM_TA";
	public static final String FROMSELF = "FROM_SELF";

	/**
	 * Taken from the user manager in initData and used for both the country and the city requests.
	 */
	private String						mUserId;
	private UserFavDestAdapter			mAdapter;

	private QaFloatHorView				mFloatBtnAdd;
	/**
	 * Group of the last tapped child, or -1 for none; it lets a city update reload just that group
	 * instead of the whole list.
	 */
	private int							mGroupPos		= -1;
	private boolean						mFloatBtnIsShowOn = false; // floatButton是否得到了显示

	/**
	 * Set by broadcasts and cleared in onResume, so changes made in other screens are applied when
	 * this fragment is visible again.
	 */
	private boolean						mIsNeedToRefreshCountry = false;
	private boolean						mIsNeedToRefreshCity = false;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The receiver is registered here and unregistered in onDestroy, so broadcasts are seen
		// for the whole fragment lifetime, not only while resumed.
		registerReceiver();
		setContentListView();
		launchRefreshOnly();
	}

	@Override
	public void onResume() {
		super.onResume();
		updateViewsIfChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver();
	}

	@Override
	protected void showEmptyTip() {
		super.showEmptyTip();
		getTipView().getmContent().setText(getResources().getString(R.string.no_fav_content));
	}

	@Override
	protected Request<List<FootprintCountry>> getRequest() {
		return QyerReqFactory.newGet(HttpApi.URL_USER_WANTGO_COUNTRY, FootprintCountry.class,
				UserHtpUtil.getWantGoCountriesParams(mUserId), UserHtpUtil.getBaseHeader());
	}

	@Override
	protected boolean invalidateContent(List<FootprintCountry> listData) {
		// Runs on every content load; addFloatButtonOnView guards against adding the button to the
		// frame twice.
		addFloatButtonOnView();
		// 操作adapter和界面
		mAdapter.setData(listData);
		getListView().setAdapter(mAdapter);
		// Expanding group 0 fires the expand listener, so with three countries whose groups are in
		// NONE state, only the first country's cities are requested right away.
		if (!mAdapter.isEmpty()) {
			getListView().expandGroup(0);
		}
		// The result reports whether there is any country to show.
		return !mAdapter.isEmpty() ? true : false;
	}

	@Override
	protected void initData() {
		// userid
        mUserId = QaApplication.getUserManager().getUserId();

		// adapter
		mAdapter = new UserFavDestAdapter();
		mAdapter.setOnItemChildViewClickListener(new OnItemChildViewClickListener() {
			@Override
			public void onChildViewClick(int groupPos, int childPos, View view) {
				// The child tapped here is an add entry or a city, so remember its group to reload
				// only those cities when a city update broadcast arrives.
				onUmengEvent("Mytogocityadd");
				mGroupPos = groupPos;
				// A child flagged isDef opens the country screen, using the group's id; any other
				// child opens its city by the child's own id.
				if (mAdapter.getChild(groupPos, childPos).isDef()) {
					CountryDetailActivity.startActivity(getActivity(), mAdapter.getGroup(groupPos).getId());
				} else {
					CityDetailFavActivity.startActivity(getActivity(), mAdapter.getChild(groupPos, childPos).getId());
				}
			}
		});
		mAdapter.setOnItemGroupViewClickListener(new OnItemGroupViewClickListener() {
			@Override
			public void onGroupViewClick(int groupPos, View view) {
				// A LinearLayout group view opens the country; any other view retries the city
				// load, but only for a group whose last load FAILED.
				if (view instanceof LinearLayout) {
					CountryDetailActivity.startActivity(getActivity(), mAdapter.getGroup(groupPos).getId());
				} else {
					if (mAdapter.getGroup(groupPos).getItemStatus() == FootprintCountry.ItemStatusEnum.FAILED) {
						executeGetWantCities(groupPos, mAdapter.getGroup(groupPos).getId());
					}
				}
			}
		});
	}

	@Override
	protected void initContentView() {
		// adapter
		getListView().setAdapter(mAdapter);

		// listview
		getListView().setOnGroupClickListener(blockedScrollListener);
		getListView().setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				// Groups already LOADING, SUCCESS or EMPTY are not fetched again on expand, so
				// collapsing and re-expanding reuses loaded cities.
				if (mAdapter.getGroup(groupPosition).getItemStatus() == FootprintCountry.ItemStatusEnum.FAILED || 
						mAdapter.getGroup(groupPosition).getItemStatus() == FootprintCountry.ItemStatusEnum.NONE) {
					executeGetWantCities(groupPosition, mAdapter.getGroup(groupPosition).getId());
				}
			}
		});

		initFloatBtnView();
	}

	private void initFloatBtnView() {
		mFloatBtnAdd = new QaFloatHorView(getActivity());
		mFloatBtnAdd.setImageResource(R.drawable.ic_plus);
		mFloatBtnAdd.setImageOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first tap removes the bubble tip at index 0 and saves the flag, so the tip
				// is added only until the user has used the button once.
				if (QaApplication.getCommonPrefs().isFirstAddFootprintCountryCity()) {
					mFloatBtnAdd.removeViewAtIndex(0);
					QaApplication.getCommonPrefs().saveFirstAddFootprintCountryCity();
				}
				onUmengEvent("Mytogoadd");
				SearchPlantoDestActivity.startActivityFromPlanto(getActivity());
			}
		});
		// 首次冒泡提示
		if (QaApplication.getCommonPrefs().isFirstAddFootprintCountryCity()) {
			TextView tv = new TextView(getActivity());
			tv.setBackgroundResource(R.drawable.bg_user_footprint_popup);
			tv.setTextColor(Color.WHITE);
			tv.setGravity(Gravity.CENTER);
			tv.setText(R.string.add_want_country);
			// Padding is given in dp and converted to pixels: 12 on the left, 16 on the right.
			tv.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(16), 0);
			mFloatBtnAdd.addViewAtIndex(tv, 0);
		}
		getListView().setOnTouchListener(new OnTouchGestureListener() {
			@Override
			public void onGestureChanged(int gestureAction) {
				// Gesture code 2 shows the button and code 1 hides it; any other code leaves it as
				// it is.
				if (gestureAction == 2) {
					mFloatBtnAdd.show();
				} else if (gestureAction == 1) {
					mFloatBtnAdd.hide();
				}
			}
		});
	}

	private void addFloatButtonOnView() {
		if (mFloatBtnAdd != null && !mFloatBtnIsShowOn) {
			mFloatBtnIsShowOn = true;
			getFrameView().addView(mFloatBtnAdd);
		}
	}

	private void onReceiveBroadcast(Intent intent) {
		if (intent.getAction().equals("android.qa.intent.action.country.planto.update")) {
			mIsNeedToRefreshCountry = true;
		} else if (intent.getAction().equals("android.qa.intent.action.planto.update")) {
			mIsNeedToRefreshCity = true;
		}
	}

	private void updateViewsIfChanged() {
		// A country update wins and refreshes everything; the city flag is not cleared in that
		// branch, so it is acted on at a later resume.
		if (mIsNeedToRefreshCountry) {
			mIsNeedToRefreshCountry = false;
			launchRefreshOnly();
		} else if (mIsNeedToRefreshCity) {
			mIsNeedToRefreshCity = false;
			// With a remembered group only that country's cities are reloaded; otherwise the whole
			// list is refreshed.
			if (mGroupPos != -1) {
				executeGetWantCities(mGroupPos, mAdapter.getGroup(mGroupPos).getId());
				mGroupPos = -1;
			} else {
				launchRefreshOnly();
			}
		}
	}

	/**
	 * 点击group时展开、收融，child不滚动
	 */
	private ExpandableListView.OnGroupClickListener	blockedScrollListener	= new ExpandableListView.OnGroupClickListener() {
																@Override
																public boolean onGroupClick(ExpandableListView parent,
																		View v, int groupPosition, long id) {
																	// Expands or collapses by hand and returns true to
																	// consume the click, so the list's own group click
																	// handling, and its scrolling, is skipped.
																	if (parent.isGroupExpanded(groupPosition)) {
																		parent.collapseGroup(groupPosition);
																	} else {
																		parent.expandGroup(groupPosition);
																	}
																	return true;
																}
															};

    /**
     * Loads the cities of one country and keeps the group's item status in step with the request.
     */
    private void executeGetWantCities(final int section, final String countryId) {
		final QyerRequest<List<FootprintCity>> request = QyerReqFactory.newGet(HttpApi.URL_USER_WANTGO_CITY, FootprintCity.class,
				UserHtpUtil.getWantGoCitiesParams(mUserId, countryId), UserHtpUtil.getBaseHeader());
		JoyHttp.getLauncher().launchRefreshOnly(request)
				.doOnSubscribe(new Action0() {
					@Override
					public void call() { //loading state must be finished before the subsequent operations. 
						// Setting LOADING clears the group's old cities before any result arrives,
						// so a later success or failure never shows stale cities mixed with new
						// ones.
						refreshAdapter(section, FootprintCountry.ItemStatusEnum.LOADING);
					}
				})
				.subscribe(new Action1<List<FootprintCity>>() {
					@Override
					public void call(List<FootprintCity> listData) {
						// Cities are stored first so isChildrenEmpty sees the new list when
						// choosing EMPTY or SUCCESS.
						mAdapter.getGroup(section).setCities(listData);
						if (mAdapter.isChildrenEmpty(section)) {
							refreshAdapter(section, FootprintCountry.ItemStatusEnum.EMPTY);
						} else {
							refreshAdapter(section, FootprintCountry.ItemStatusEnum.SUCCESS);
						}
					}
				}, new QyerErrorAction() {
					@Override
					public void call(Throwable e) {
						// Marks the group FAILED so a group tap or the next expand retries it.
						refreshAdapter(section, FootprintCountry.ItemStatusEnum.FAILED);
						super.call(e);
					}

					@Override
					public void call(JoyError error) {
						super.call(error);
						// JoyError failures are also passed to the frame's onHttpFailed after the
						// default error action.
						onHttpFailed(error);
					}
				});
	}

	private void refreshAdapter(int section, FootprintCountry.ItemStatusEnum itemStatus) {
		// Only the LOADING state empties the city list; other states keep whatever setCities
		// stored.
		if (FootprintCountry.ItemStatusEnum.LOADING == itemStatus) {
			mAdapter.getGroup(section).getCities().clear();
		}
		mAdapter.getGroup(section).setItemStatus(itemStatus);
		// Redraws all groups, since the status change alters what the group and its children show.
		mAdapter.notifyDataSetChanged();
	}

	private BroadcastReceiver	mReceiver	= new BroadcastReceiver() {
												@Override
												public void onReceive(Context context, Intent intent) {
													// Only flags are set here; the actual reload waits
													// for onResume.
													onReceiveBroadcast(intent);
												}
											};

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.qa.intent.action.country.planto.update");
		filter.addAction("android.qa.intent.action.planto.update");
		getActivity().registerReceiver(mReceiver, filter);
	}

	private void unregisterReceiver() {
		// Guards against a fragment already detached from its activity when it is destroyed.
		if (getActivity() != null && mReceiver != null) {
			getActivity().unregisterReceiver(mReceiver);
		}
	}

	public static UserFavDestFragment instantiate(FragmentActivity activity) {
		// Created without arguments, so the user id always comes from the user manager in
		// initData.
		return (UserFavDestFragment) Fragment.instantiate(activity, UserFavDestFragment.class.getName());
	}
}
