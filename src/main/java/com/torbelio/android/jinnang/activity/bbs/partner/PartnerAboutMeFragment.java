/*
 * Shows a paged list of partner posts tied to the logged-in user, fetched with that user's token.
 * A first load starts in onActivityCreated only when logged in; otherwise it starts the first time
 * the page is selected, because isLoadData stays false until invalidateContent receives a result.
 * invalidateContent chooses between an empty state (gray list plus a float tip) and a filled state
 * (white list plus a header tip shown until dismissed). A floating plus button opens the publish
 * screen with the country and city lists and the time range that executeSearch stores. That call
 * does not refresh the list.
 */
package com.torbelio.android.jinnang.activity.bbs.partner;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.prefs.ExSharedPrefs;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.bbs.ArticleDetailActivity;
import com.torbelio.android.jinnang.activity.bbs.view.PartnerPublishHeadView;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.bbs.CommonPostAdapter;
import com.torbelio.android.jinnang.bean.bbs.partner.CityDetail;
import com.torbelio.android.jinnang.bean.bbs.partner.SearchPartner;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.PartnerHtpUtil;
import com.torbelio.android.jinnang.manager.user.UserManager;
import com.torbelio.android.jinnang.view.QaFloatView;
import com.torbelio.android.jinnang.view.QaPartnerAboutMeFloatTip;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 和我有关 Fragment
 */

public class PartnerAboutMeFragment extends QaHttpFrameXlvFragment<List<SearchPartner>> implements UmengEvent {

	private String						mCountryId;
	private CommonPostAdapter<SearchPartner>	mBaseAdapter;
	/**
	 * Created at most once, when a non-empty result arrives and the header has not been dismissed.
	 */
	private PartnerPublishHeadView		mHeadView				= null;
	/**
	 * Built on the first empty result and reused after that; hidden once a non-empty result
	 * arrives.
	 */
	private QaPartnerAboutMeFloatTip	mPartnerAboutFloatTip	= null;
	private QaFloatView					qaFloatView;
	private ArrayList<CityDetail>		mCountrys;
	private ArrayList<CityDetail>		mCitys;
	private long						mStartTime;
	private long						mEndTime;
	/**
	 * Set by the first result, empty or not, and never cleared; it gates both
	 * onViewPageSelectChanged and reload.
	 */
	private boolean						isLoadData				= false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentListView();
		initFloatBtnPublish();
		// Logged-out users get no request here; loading waits for a page selection.
		if (QaApplication.getUserManager().isLogin()) {
			executeFrameRefresh();
		}
	}

	@Override
	protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex, int pageLimit) {
		// Only the token and paging go into the request; the stored countries, cities and times
		// are not sent from this tab.
		return new HttpFrameParams(PartnerHtpUtil.getAboutList(getUserToken(), nextPageStartIndex, pageLimit),
				SearchPartner.class);
	}

	private String getUserToken() {
		return UserManager.getInstance(getActivity()).getUserToken();
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		// The frame's own execute path builds the same request as paging, starting from the
		// current page start index.
		return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected boolean invalidateContent(List<SearchPartner> result) {

		if (CollectionUtil.isEmpty(result)) {
			if (null == mPartnerAboutFloatTip) {
				getListView().setBackgroundColor(getResources().getColor(R.color.ql_gray_trans_6));
				// The tip is sized from the float button's measured size, and qaFloatView comes
				// from initFloatBtnPublish, which runs before the first refresh in
				// onActivityCreated.
				mPartnerAboutFloatTip = new QaPartnerAboutMeFloatTip(getActivity(), qaFloatView.getMeasuredWidth(),
						qaFloatView.getMeasuredHeight());
				getFrameView().addView(mPartnerAboutFloatTip);
			}
		}
		else {
			// While mHeadView is null, each non-empty result checks the preference again, so a
			// dismissal saved in the meantime stops the header being added.
			if (null == mHeadView) {
				//获取SharedPreferences对象
				boolean isClickKnow = new ExSharedPrefs(getActivity(), "PartnerPublishHeadView")
						.getBoolean("is_know");
				if (!isClickKnow) {
					mHeadView = new PartnerPublishHeadView(getActivity(), R.string.partner_about_me_tip);
					getListView().addHeaderViewFirst(mHeadView);
				}
			}
			if (null != mPartnerAboutFloatTip) ViewUtil.goneView(mPartnerAboutFloatTip);
			getListView().setBackgroundColor(getResources().getColor(android.R.color.white));
		}
		// Setting this before the super call also marks an empty result as loaded, so reload works
		// afterwards.
		isLoadData = true;
		super.invalidateContent(result);
		setLoadMoreEnable(true);
		return true;
	}

	@Override
	protected void initData() {
		mCountryId = getArguments().getString("countryId");
		// These lists come from the arguments written by instantiate and are passed on unchanged
		// to the publish screen.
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
	public void onViewPageSelectChanged(boolean isSelect) {
		super.onViewPageSelectChanged(isSelect);

		// Each selection retries the load until some result has arrived; after that, selecting the
		// page only shows the tip again if it exists.
		if (!isLoadData) {
			executeFrameRefresh();
		}
		if (null == mPartnerAboutFloatTip) return;
		mPartnerAboutFloatTip.show();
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

	public void executeSearch(long startTime, long endTime, ArrayList<CityDetail> countrys, ArrayList<CityDetail> citys) {
		this.mStartTime = startTime;
		this.mEndTime = endTime;
		this.mCountrys = countrys;
		this.mCitys = citys;

	}

	public void reload() {
		// Before any result has arrived there is nothing to reload; the first load comes from
		// onActivityCreated or page selection.
		if (!isLoadData) {
			return;
		}
		setPageStartIndex(1);
		// The running request is aborted before the page-1 refresh starts, so the refresh is not
		// left running beside it.
		abortFrameHttpTaskIfRunning();
		executeFrameRefresh();
	}

	private void initFloatBtnPublish() {
		// The null check lets the button be added to the frame only once per fragment instance.
		if (getActivity() != null && null == qaFloatView) {
			qaFloatView = new QaFloatView(getActivity());
			qaFloatView.setImageResource(R.drawable.ic_plus);
			qaFloatView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (QaApplication.getUserManager().isLogin()) {
						// Request code 1003; the lists and times are read at click time, so values
						// set later by executeSearch are used.
						PartnerPublishActivity.startActivityForResult(getActivity(), 1003,
								mCountrys, mCitys, mStartTime, mEndTime);
						UmengAgent.onEvent(getActivity(), "Togelistadd");
					}
					else {
						LoginActivity.startActivity(getActivity());
					}

				}
			});
			getFrameView().addView(qaFloatView);
		}
	}

	public static PartnerAboutMeFragment instantiate(Context context, String countryName, String countryId,
			ArrayList<CityDetail> citys, ArrayList<CityDetail> countrys) {
		Bundle bundle = new Bundle();
		bundle.putString("countryName", countryName);
		bundle.putSerializable("citys", citys);
		bundle.putSerializable("countrys", countrys);
		bundle.putString("countryId", countryId);
		// Fragment.instantiate creates the class by name and attaches the bundle as its arguments,
		// which initData reads back.
		return (PartnerAboutMeFragment) Fragment.instantiate(context, PartnerAboutMeFragment.class.getName(), bundle);
	}

}
