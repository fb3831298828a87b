/*
 * Shows a browsable list of partner posts, filtered by the selected countries and cities and, when
 * a start time is set, by a time range. Loading starts in onActivityCreated. executeSearch
 * replaces the filters and reloads from page 1. getXListViewHttpParams builds either a
 * default-list request or a search request, joining ids into comma strings and turning millisecond
 * times into seconds. A floating plus button is added once, on the first result, and opens the
 * publish screen with the current filters, or the login screen when logged out.
 */
package com.torbelio.android.jinnang.activity.bbs.partner;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.CollectionUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.bbs.ArticleDetailActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.bbs.CommonPostAdapter;
import com.torbelio.android.jinnang.bean.bbs.partner.CityDetail;
import com.torbelio.android.jinnang.bean.bbs.partner.SearchPartner;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.PartnerHtpUtil;
import com.torbelio.android.jinnang.manager.user.UserManager;
import com.torbelio.android.jinnang.view.QaFloatView;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 结伴浏览 Fragment
 */

public class PartnerSearchFragment extends QaHttpFrameXlvFragment<List<SearchPartner>> implements UmengEvent {

	private CommonPostAdapter<SearchPartner>	mBaseAdapter;
	private String						mCountryId;

	/**
	 * Set only after the button is actually added, so if the activity was gone the next result
	 * tries again.
	 */
	private boolean						mFloatBtnIsShowOn		= false;
	/**
	 * Millisecond time range; a start of zero or less means no time filter.
	 */
	private long						mStartTime;
	private long						mEndTime;
	private ArrayList<CityDetail>		mCountrys;
	private ArrayList<CityDetail>		mCitys;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentListView();
		// Runs without a login check; the token from UserManager goes into the request either way.
		executeFrameRefresh();
	}

	@Override
	protected void initData() {
		mCountryId = getArguments().getString("countryId");
		// Initial filters from instantiate's arguments; executeSearch may replace them later.
		mCitys = (ArrayList<CityDetail>) getArguments().getSerializable("citys");
		mCountrys = (ArrayList<CityDetail>) getArguments().getSerializable("countrys");

		mBaseAdapter = new CommonPostAdapter<SearchPartner>();
		mBaseAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View clickView) {
				SearchPartner searchPartner = (SearchPartner) mBaseAdapter.getItem(position);
				if (null != searchPartner) {
					ArticleDetailActivity.startActivityByPartner(getActivity(), searchPartner.getAppview_url());
					UmengAgent.onEvent(getActivity(), "Togelistcity");
				}
			}
		});
		mBaseAdapter.setItemCountLabelIconRes(R.drawable.ic_dest_trip_see, R.drawable.ic_dest_trip_comment);

	}

	@Override
	protected boolean invalidateContent(List<SearchPartner> result) {
		// Placing the button on the first result rather than at creation means it appears only
		// after a load has completed.
		if (!mFloatBtnIsShowOn) initFloatBtnPublish();
		return super.invalidateContent(result);
	}

	@Override
	protected void initContentView() {
		// 设置背景颜色
		getListView().setBackgroundColor(getResources().getColor(android.R.color.white));
		// 禁用下拉刷新
		setSwipeRefreshEnable(false);
		setAdapter(mBaseAdapter);
		// 设置Loadmore，背景为灰色
		setLoadmoreProgressBackgroundIcon(R.drawable.ic_loading_yuan_gray);
	}

	private String getIdStr(ArrayList<CityDetail> datas) {
		// A null or empty list gives an empty string, which is sent as the id filter.
		if (CollectionUtil.isEmpty(datas)) {
			return "";
		}
		else {
			StringBuilder builder = new StringBuilder();
			for (CityDetail cityDetail : datas) {
				builder.append(cityDetail.getId()).append(",");
			}
			// Drops the trailing comma: ids 12 and 34 build "12,34," and return "12,34".
			builder.delete(builder.length() - 1, builder.length());
			return builder.toString();
		}
	}

	@Override
	protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex, int pageLimit) {
		HttpTaskParams httpTaskParams = null;
		// Only the start time chooses the branch, so an end time with a start of 0 still gives the
		// default list.
		if (mStartTime <= 0) {
			httpTaskParams = PartnerHtpUtil.getDefaultList(getUserToken(), getIdStr(mCountrys), getIdStr(mCitys),
					nextPageStartIndex, pageLimit);
		}
		else {
			// The API takes seconds, so a start of 5000 ms is sent as 5; the empty string is sent
			// as the second argument.
			httpTaskParams = PartnerHtpUtil.getSearchList(getUserToken(), "", mStartTime / 1000, mEndTime / 1000,
					getIdStr(mCountrys), getIdStr(mCitys), nextPageStartIndex, pageLimit);
		}
		return new HttpFrameParams(httpTaskParams, SearchPartner.class);
	}

	private String getUserToken() {
		return UserManager.getInstance(getActivity()).getUserToken();
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		// The frame's own execute path and paging build the same request, starting from the
		// current page start index.
		return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
	}

	public void executeSearch(long startTime, long endTime, ArrayList<CityDetail> countrys, ArrayList<CityDetail> citys) {
		this.mStartTime = startTime;
		this.mEndTime = endTime;
		this.mCountrys = countrys;
		this.mCitys = citys;
		// The new filters take effect at once through a page-1 reload.
		reload();
	}

	public void reload() {
		setPageStartIndex(1);
		// Any request still running is aborted before the new one starts, so results from the old
		// filters are not shown.
		abortFrameHttpTaskIfRunning();
		executeFrameRefresh();
	}

	private void initFloatBtnPublish() {
		if (getActivity() == null) return;
		// Unlike the other tab, no field keeps this button; mFloatBtnIsShowOn alone prevents
		// adding a second one.
		QaFloatView fvAdd = new QaFloatView(getActivity());
		fvAdd.setImageResource(R.drawable.ic_plus);
		fvAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (QaApplication.getUserManager().isLogin()) {
					// Filters are read at click time, so the publish screen receives the latest
					// search values; request code 1003.
					PartnerPublishActivity.startActivityForResult(getActivity(), 1003, mCountrys,
							mCitys, mStartTime, mEndTime);
					UmengAgent.onEvent(getActivity(), "Togelistadd");
				}
				else {
					LoginActivity.startActivity(getActivity());
				}
			}
		});
		mFloatBtnIsShowOn = true;
		getFrameView().addView(fvAdd);

	}

	public static PartnerSearchFragment instantiate(Context context, String countryName, String countryId,
			ArrayList<CityDetail> citys, ArrayList<CityDetail> countrys) {
		Bundle bundle = new Bundle();
		bundle.putString("countryName", countryName);
		bundle.putSerializable("citys", citys);
		bundle.putSerializable("countrys", countrys);
		bundle.putString("countryId", countryId);
		// Same argument keys as PartnerAboutMeFragment; initData here reads back countryId, citys
		// and countrys.
		return (PartnerSearchFragment) Fragment.instantiate(context, PartnerSearchFragment.class.getName(), bundle);
	}

}
