/*
 * Home tab that fills a paged list from one home-data request and then appends trip pages when the
 * list loads more. Page 1 returns a HomeInfo, which rebuilds the header widget and resets the
 * adapter with discounts and the first discount subject. Later pages return HomeTrip lists, which
 * HomeLoadJsonListener appends while advancing the page index. The header widget is created in
 * initContentView and receives the fragment's resume, pause, activity-result and pager-selection
 * calls. Adapter item clicks are routed by view id to detail, list, web, reminder or login
 * screens, mostly with analytics events.
 */
package com.torbelio.android.jinnang.activity.main;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.bbs.ArticleDetailActivity;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.DealMainActivity;
import com.torbelio.android.jinnang.activity.deal.DealRemindAddActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectWebViewActivity;
import com.torbelio.android.jinnang.adapter.main.HomeListAdapter;
import com.torbelio.android.jinnang.bean.main.HomeDiscount;
import com.torbelio.android.jinnang.bean.main.HomeDiscountSubject;
import com.torbelio.android.jinnang.bean.main.HomeInfo;
import com.torbelio.android.jinnang.bean.main.HomeTrip;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;
import com.torbelio.android.lib.util.RaAnalysis;

import java.net.URLEncoder;
import java.util.List;

/**
 * 首页
 */

public class MainHomeFragmentBK extends QaHttpFrameXlvFragment<HomeInfo> implements UmengEvent {

	private HomeListAdapter				mAdapter;
	private MainHomeHeaderWidget		mHomeHeaderWidget;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentListView();
		executeFrameCacheAndRefresh();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mHomeHeaderWidget != null) {
			mHomeHeaderWidget.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Unlike onActivityResult, this call has no null check, so it relies on initContentView
		// having already created the header.
		mHomeHeaderWidget.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mHomeHeaderWidget.onPause();
	}

	@Override
	protected void initData() {
		mAdapter = new HomeListAdapter();
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View v) {
				onListViewItemClick(position, v);
			}
		});
	}

	@Override
	protected void initContentView() {
		// Ten items per page; the trip listener compares each result's size with this limit to
		// decide whether more pages remain.
		setPageLimit(10);
		mHomeHeaderWidget = new MainHomeHeaderWidget(getActivity());
		addHeaderView(mHomeHeaderWidget.getContentView());
		// A 16 dp spacer is the footer that appears once loading more stops.
		setLoadMoreFooterView(ViewUtil.inflateSpaceViewBydp(16));
		setAdapter(mAdapter);
	}

	@Override
	protected boolean invalidateContent(HomeInfo httpBean) {
		// The header and the list are both rebuilt from the same response, and the returned value
		// reports whether any home section has data.
		mHomeHeaderWidget.invalidate(httpBean);
		invalidateListView(httpBean);
		return checkHomeDataEmpty(httpBean);
	}

	@Override
	protected HttpFrameParams getXListViewHttpParams(int startPageIndex, int pageLimit) {
		// Page 1 is the full home request with the user's token. Later pages fetch trips with the
		// index shifted down by one, so list page 3 asks for trip page 2 with the same limit.
		if (startPageIndex == 1) {
			return new HttpFrameParams(MainHtpUtil.getHomeData(QaApplication.getUserManager().getUserToken()), HomeInfo.class);
		}
		return new HttpFrameParams(MainHtpUtil.getHomeTripMoreData(startPageIndex - 1, pageLimit), HomeTrip.class);
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		// Frame loads always take the page 1 branch, which ignores the limit argument.
		return getXListViewHttpParams(1, 1);
	}

	@Override
	protected QyerJsonListener<?> getLodMoreListener(HttpFrameParams hfp) {
		// The listener decodes into the class chosen in getXListViewHttpParams, which is HomeTrip
		// for every page after the first.
		return new HomeLoadJsonListener(hfp.clazz);
	}

	@Override
	protected List<?> getListOnInvalidateContent(HomeInfo result) {
		return result.getDiscount();
	}

	@Override
	protected void showFailed(int failedCode, String failedMsg) {
		super.showFailed(failedCode, failedMsg);
	}

	class HomeLoadJsonListener extends QyerJsonListener<List<HomeTrip>> {

		public HomeLoadJsonListener(Class<?> clazz) {
			super(clazz);
		}

		@Override
		public void onTaskPre() {	}

		@Override
		public void onTaskResult(List<HomeTrip> result) {
			mAdapter.addTrip(result);
			mAdapter.notifyDataSetChanged();
			// A full page means more may follow: with a limit of 10, a result of 10 trips keeps
			// load-more on, and a result of 7 turns it off.
			setLoadMoreEnable(CollectionUtil.size(result) >= getPageLimit());
			setCurrentPageIndex(getCurrentPageIndex() + 1);
			// The spacer footer is shown only once no further pages are expected.
			if (isLoadMoreEnable()) {
				goneLoadMoreFooterView();
			} else {
				showLoadMoreFooterView();
			}
			getListView().stopLoadMore();
		}

		@Override
		public void onTaskFailed(int failedCode, String msg) {
			// On failure the page index is not advanced, so the next load asks for the same page
			// again.
			getListView().stopLoadMoreFailed();
		}
	}

	/**
	 * 处理事件监听
	 * 
	 * @param view
	 */
	private void onListViewItemClick(int position, View view) {
		switch (view.getId()) {
			case R.id.llSeeAll: {
				onUmengEvent("Homezkall");
				RaAnalysis.getInstance().trigger(getClass().getSimpleName(), RaAnalysis.RaDealModel.HomePage_Lm_More);
				DealMainActivity.startActivity(getActivity());
			}
				break;
			case R.id.rlContent: {
				HomeTrip homeTrip = mAdapter.getTrip(position);
				if (homeTrip != null) {
					onUmengEvent("Homethread");
					ArticleDetailActivity.startActivityByTopic(getActivity(), homeTrip.getView_url(), false);
				}
			}
				break;
			case R.id.aivHomeBannerPhoto: {
				// The banner item takes its URL from the subject the adapter received in
				// invalidateListView, not from the clicked position.
				String url = mAdapter.getHomeDiscountSubject().getUrl();
				SubjectWebViewActivity.startActivity(getActivity(), url, "HomeLMTopicLM");// url,统计使用
				onUmengEvent("homezkzt");
				RaAnalysis.getInstance().trigger(getClass().getSimpleName(), RaAnalysis.RaDealModel.HomePage_OP, URLEncoder.encode(url));
			}
				break;
			case R.id.rlLeftPanle:
			case R.id.rlRightPanle: {
				HomeDiscount discount = mAdapter.getDiscount(position);
				if (discount != null) {
					// The discount id goes as a string both to the detail screen and to the
					// analytics trigger.
					String uid = Integer.toString(discount.getId());
					onUmengEvent("Homezk", discount.getTitle());
					DealDetailActivity.startActivity(getActivity(), uid);
					RaAnalysis.getInstance().trigger(getClass().getSimpleName(), RaAnalysis.RaDealModel.HomePage_Lm_List, uid);
				}
			}
				break;
			case R.id.llAlert:
				// Adding a reminder needs a logged-in user; otherwise the login screen opens, and
				// no analytics event is sent.
				if (QaApplication.getUserManager().getUser().isLogin()) {
					onUmengEvent("homezkadd");
					DealRemindAddActivity.startActivity(getActivity());
				} else {
					LoginActivity.startActivity(getActivity());
				}
				break;
			default:
				break;
		}
	}

	private void invalidateListView(HomeInfo httpBean) {
		mAdapter.clear();
		// Only the first discount subject, or null when there is none, is passed to the adapter,
		// and the middle argument stays null.
		mAdapter.addAll(httpBean.getDiscount(), null,
				CollectionUtil.isEmpty(httpBean.getDiscount_subject()) ? null : httpBean.getDiscount_subject().get(0));
		mAdapter.notifyDataSetChanged();
		// A new first page turns load-more back on and resets the page index to the start, so
		// paging restarts after each refresh.
		setLoadMoreEnable(true);
		setCurrentPageIndex(getPageStartIndex());
	}

	/**
	 * 检查首页是否有数据
	 * 
	 * @param httpBean
	 * @return 任一数据不为空时为 true
	 */
	private boolean checkHomeDataEmpty(HomeInfo httpBean) {
		// True when at least one of the five sections is non-empty, and false when all five are
		// empty.
		return !CollectionUtil.isEmpty(httpBean.getDiscount()) || !CollectionUtil.isEmpty(httpBean.getMguide())
				|| !CollectionUtil.isEmpty(httpBean.getTrip()) || !CollectionUtil.isEmpty(httpBean.getSubject())
				|| !CollectionUtil.isEmpty(httpBean.getSlide());
	}

	@Override
	public void onViewPageSelectChanged(boolean selected) {
		super.onViewPageSelectChanged(selected);
		// Guarded like onActivityResult, because the header exists only after initContentView has
		// run.
		if (mHomeHeaderWidget != null) {
			mHomeHeaderWidget.parentViewPagerChanged(selected);
		}
	}

	public static MainHomeFragmentBK instantiate(FragmentActivity context) {
		// Built through Fragment.instantiate with an empty argument bundle.
		return (MainHomeFragmentBK) Fragment.instantiate(context, MainHomeFragmentBK.class.getName(), new Bundle());
	}
}
