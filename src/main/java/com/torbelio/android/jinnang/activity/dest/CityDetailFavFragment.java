/*
 * Shows the signed-in user's "want to go" points of interest for one city, as a paged list under a
 * city map header, with an overlay view when the list is empty. The city id comes from the
 * fragment arguments and goes into every page request. Each result supplies mCity, and the clicks
 * on the map header and the empty view do nothing until it is set. A long press offers deletion,
 * which posts a footprint change and removes the row locally on success. Planto-update and login
 * broadcasts trigger a full reload.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.dest.map.CityPoiMapNewActivity;
import com.torbelio.android.jinnang.adapter.dest.CityDetailFavPoiAdapter;
import com.torbelio.android.jinnang.bean.dest.CityFootprintPoi;
import com.torbelio.android.jinnang.bean.user.FootprintPoi;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.List;

import rx.functions.Action1;

public class CityDetailFavFragment extends QaHttpFrameXlvFragment<CityFootprintPoi> implements HttpApi,
		OnItemViewClickListener, OnItemViewLongClickListener, ExBaseWidget.OnWidgetViewClickListener {

	private CityDetailFavPoiAdapter mAdapter;
	private CityDetailMapWidget mMapWidget;

	/**
	 * City block of the latest response. It stays null until the first result with a city arrives.
	 */
	private CityFootprintPoi.FootprintPoiCity mCity;
	private String mCityId;
	private View mViewEmpty;
	private TextView tvSetRemind;
	/**
	 * Stays null when the host is not a CityDetailActivity. Then the title and empty-view texts
	 * are never refreshed from a result.
	 */
	private CityDetailActivity mActivity;
	private String mCityName;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The content list must exist before the first request fills it.
		setContentListView();
		// Without a login there is no user id to query, so nothing loads until a login broadcast
		// arrives.
		if (QaApplication.getUserManager().isLogin()) {
			launchRefreshOnly();
		}
		if (getActivity() instanceof CityDetailActivity) {
			mActivity = (CityDetailActivity) getActivity();
		}
	}


	@Override
	protected void initData() {
		// Defaults to an empty string when the argument is missing, so mCityId is never null here.
		mCityId = getArguments().getString("cityId", "");

		mAdapter = new CityDetailFavPoiAdapter();
		mAdapter.setOnItemViewClickListener(this);
		mAdapter.setOnItemViewLongClickListener(this);
	}

	@Override
	protected void initContentView() {
		mMapWidget = new CityDetailMapWidget(getActivity());
		mMapWidget.setOnWidgetViewClickListener(this);
		// The map widget sits as a list header, so it scrolls with the POIs.
		addHeaderView(mMapWidget.getContentView());

		setAdapter(mAdapter);

		initDataEmptyView();
	}

	@Override
	protected boolean invalidateContent(CityFootprintPoi result) {
		// A result without a city leaves the header, the title and the empty-view state untouched,
		// but still reaches the base class.
		if (result.getCity() != null) {
			mCity = result.getCity();
			mMapWidget.invalidateFavPage(result.getCity().getCity_map(), result.getCity().getCnname());


			if (mCity != null && mActivity != null) {
				mActivity.invalidateTitleText(mCity.getCnname(), mCity.getEnname());

				// The empty-view texts were first formatted before any city name was known, so
				// they are formatted again here with the real name.
				mCityName = mCity.getCnname();
				((TextView) mViewEmpty.findViewById(R.id.tvNotCollectDest))
						.setText(mActivity.getResources().getString(R.string.fmt_not_collect_dest, mCityName));
				((TextView) mViewEmpty.findViewById(R.id.tvCheckDest))
						.setText(mActivity.getResources().getString(R.string.fmt_checkout_dest_click, mCityName));
				tvSetRemind.setText(mActivity.getResources().getString(R.string.fmt_checkout_dest, mCityName));
			}

			// The overlay follows only this page's POI list. An empty list shows the custom empty
			// view instead of hiding the map header.
			if (CollectionUtil.isEmpty(result.getPoi_list())) {
				showEmptyView();
			} else {
				hideEmptyView();
			}
		}
		return super.invalidateContent(result);
	}

	@Override
	protected void showEmptyTip() {
		super.showEmptyTip();
		// The base empty tip is shown and then hidden at once, so the custom empty view is the
		// only thing that stays visible.
		hideEmptyTip();
		showEmptyView();
	}

	@Override
	protected Request<CityFootprintPoi> getRequest() {
		// The first load and later pages build their requests the same way, from the base class's
		// start index and page limit.
		return getXListViewRequest(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected Request<CityFootprintPoi> getXListViewRequest(int nextPageStartIndex, int pageLimit) {
		return QyerReqFactory.newGet(UserHtpUtil.URL_USER_WANTGO_POI, CityFootprintPoi.class,
				UserHtpUtil.getWantGoPoisParams(QaApplication.getUserManager().getUserId(), mCityId, null, nextPageStartIndex, pageLimit),
				UserHtpUtil.getBaseHeader());
	}

	@Override
	protected List<?> getListOnInvalidateContent(CityFootprintPoi result) {
		return result.getPoi_list();
	}

	@Override
	public void onWidgetViewClick(View v) {
		// Clicks before the city has loaded are ignored, because both targets need the city name.
		if (mCity != null) {
			switch (v.getId()) {
				case R.id.rlCityDetailMapDiv:
					onUmengEvent("CityMap");
					CityPoiMapNewActivity.startActivity(getActivity(), mCity.getCnname(), mCity.getEnname(), mCityId);
					break;
				case R.id.llCityFavPoisDiv:
					NewPoiListActivity.startActivityForCity(getActivity(), mCityId, PoiCategory.VIEW.id, mCity.getCnname());
					break;
			}
		}
	}

	@Override
	public void onItemViewClick(int position, View clickView) {
		// The POI id is an int in the bean but is passed to the detail screen as a string.
		PoiDetailActivity.startActivity(getActivity(), Integer.toString(mAdapter.getItem(position).getId()));
	}

	@Override
	public void onItemViewLongClick(int position, View clickView) {
		showDeleteDialog(mAdapter.getItem(position));
	}

	private void initDataEmptyView() {
		// The view is inflated without a parent and then added to the frame by hand. It starts
		// INVISIBLE until showEmptyView reveals it.
		mViewEmpty = getActivity().getLayoutInflater().inflate(R.layout.view_my_planto_empty, null);

		((TextView) mViewEmpty.findViewById(R.id.tvNotCollectDest)).setText(getString(R.string.fmt_not_collect_dest, mCityName));
		((TextView) mViewEmpty.findViewById(R.id.tvCheckDest)).setText(getString(R.string.fmt_checkout_dest_click, mCityName));
		tvSetRemind = ((TextView) mViewEmpty.findViewById(R.id.tvSetRemind));
		tvSetRemind.setText(getString(R.string.fmt_checkout_dest, mCityName));
		mViewEmpty.setVisibility(View.INVISIBLE);
		getFrameView().addView(mViewEmpty);
		tvSetRemind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCity != null) {
					NewPoiListActivity.startActivityForCity(getActivity(), mCityId, PoiCategory.VIEW.id, mCity.getCnname());
				}
			}
		});
	}

	private void showEmptyView() {
		showView(mViewEmpty);
	}

	private void hideEmptyView() {
		hideView(mViewEmpty);
	}

	/**
	 * 删除想去弹窗
	 */
	private void showDeleteDialog(final FootprintPoi data) {
		// The dialog closes before the network check, so an offline tap only shows a toast and
		// leaves the item in place.
		QaDialogUtil.getCommonDeleteDialog(getActivity(), new QaBaseDialog.OnViewClickListener() {

			@Override
			public void onViewClick(QaBaseDialog dialog, View v) {
				dialog.dismiss();
				if (DeviceUtil.isNetworkEnable()) {
					executeDelPlanto(data);
				} else {
					showToast(R.string.toast_common_no_network);
				}
			}
		}).show();
	}

	/**
	 * 执行删除想去任务
	 */
	private void executeDelPlanto(final FootprintPoi data) {
		// When the POI is not marked planto, the create URL is posted, otherwise the remove URL.
		// The same token and POI id parameters go with either one.
		JoyHttp.getLauncher()
				.launchRefreshOnly(
						QyerReqFactory.newPost(
								!data.isPlanto() ? URL_POI_FOOTPRINT_CREATE : URL_POI_FOOTPRINT_REMOVE, Object.class,
								DestPoiHtpUtil.getPoiFootprintPlantoChangeParams(QaApplication.getUserManager().getUserToken(), Integer.toString(data.getId())),
								DestPoiHtpUtil.getBaseHeader()))
				.subscribe(new Action1<Object>() {
							@Override
							public void call(Object obj) {
								// On success the row is removed locally without a reload. The
								// broadcast then tells other screens that this POI's planto flag
								// is now false.
								mAdapter.remove(data);
								mAdapter.notifyDataSetChanged();
								QaIntentUtil.sendPoiPlantoUpdateBroadcast(getActivity(), Integer.toString(data.getId()), false);
							}
						}, new QyerErrorAction() {
							@Override
							public void call(JoyError joyError) {
								// Only errors the server did not define get this toast.
								if (!joyError.isServerDefinedError()) {
									showToast(R.string.toast_collect_cancel_failed);
								}
							}
						});
	}


	protected void onReceiveBroadcast(Intent intent) {
		// Either action reloads the list from the first page, which also covers the first load
		// after a later login.
		if (intent.getAction().equals("android.qa.intent.action.planto.update") || intent.getAction().equals("android.intent.qa.action.login")) {
			launchRefreshOnly();
		}
	}

	public static CityDetailFavFragment newInstance(Context context, String cityId) {
		Bundle args = new Bundle();
		// initData reads this key back, so the two strings must stay the same.
		args.putString("cityId", cityId);
		return (CityDetailFavFragment) Fragment.instantiate(context, CityDetailFavFragment.class.getName(), args);
	}

}
