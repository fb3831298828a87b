/*
 * Home-tab list screen that shows a header, a floating search bar and a floating tag strip over
 * one feed list, and fills the list either from the home feed or from a notice feed. On creation,
 * the frame's cache-and-refresh launch builds a request in getXListViewRequest, which picks the
 * request type from mTagIds; results flow through invalidateContent and getListOnInvalidateContent
 * into the widgets and HomeAdapter. Tapping a tag changes mTagName and mTagIds and then reloads,
 * so the stored tag state drives every later request. Ad items from the response's extra block are
 * inserted into the feed list before display. A scroll listener repositions the two floating bars,
 * and a broadcast receiver reloads the notice feed after account or notice broadcasts.
 */
package com.torbelio.android.jinnang.activity.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.ActivityUtil;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.LaunchMode;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.utils.ParamsUtil;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.http.volley.Request;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.auth.activity.LoginBindPhoneActivity;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.jinnang.adapter.main.HomeAdapter;
import com.torbelio.android.jinnang.adapter.video.calculator.SingleListViewItemActiveCalculator;
import com.torbelio.android.jinnang.adapter.video.scroll.ListViewItemPositionGetter;
import com.torbelio.android.jinnang.bean.main.Home;
import com.torbelio.android.jinnang.bean.main.HomeConfigList;
import com.torbelio.android.jinnang.bean.main.HomeFeed;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;
import com.torbelio.android.jinnang.bean.main.HomeFeedItemAuthor;
import com.torbelio.android.jinnang.bean.main.HomeFeedItemSubitems;
import com.torbelio.android.jinnang.bean.main.HomeFeedTag;
import com.torbelio.android.jinnang.bean.main.HomeNotice;
import com.torbelio.android.jinnang.bean.main.PassportWarn;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.jinnang.qrcode.CaptureActivity;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.jinnang.utils.OnScrollYListener;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.window.dialog.PermissionSettingDialog;
import com.torbelio.android.lib.BaseBean;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.QyerExtraRequest;
import com.torbelio.android.lib.QyerExtraRequestFactory;
import com.torbelio.android.lib.httptask.ExtraEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class MainHomeFragment extends QaHttpFrameXlvFragment<BaseBean> implements QaDimenConstant, ExBaseWidget.OnWidgetViewClickListener,
		UmengEvent, OnItemClickListener<HomeFeedTag> {

	/**
	 * Request code for the system app-settings screen; onActivityResult matches it to run the
	 * camera permission check again after the user returns.
	 */
	private static final int REQ_SETTING_PERMISSION = 112;
	private HomeHeaderWidget mHeaderWidget;
	private MainHomeSearchWidget mSearchWidget;
	private HomeFeedTagWidget mFeedTagWidget;
	private HomeAdapter mAdapter;
	/**
	 * Last state reported by onScrollStateChanged, handed to the calculator on every scroll offset
	 * change.
	 */
	private int mScrollState;
	private SingleListViewItemActiveCalculator mCalculator;

	/**
	 * Set in onActivityCreated from stored preferences; cleared when the user dismisses or follows
	 * the rating row, and read by setAndInsertAppComment.
	 */
	private boolean mIsShowAppComment;
	/**
	 * Kept from the last home result so showContent can decide whether to schedule the
	 * phone-binding screen.
	 */
	private PassportWarn mPassportWarn;
	/**
	 * The current tag selection as name plus ids; both must match a returned tag for
	 * invalidateSelectedFeedTag to mark it, and mTagIds picks the request type in
	 * getXListViewRequest.
	 */
	private String mTagName = "全部";
	private String mTagIds ="";
	//用来监听 当前用户信息发生变化，如login/logout notice
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reloads only while the tag at index 1 is selected, which is the tag onItemClick
			// routes to the notice feed; it passes false for allowPop, so a broadcast never opens
			// the notice screen.
			if(mFeedTagWidget.getAdapter().getItem(1)!=null){
				if(mFeedTagWidget.getAdapter().getItem(1).isSelected()) {
					showNoticeTagActivity(true, false);
				}
			}
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters here: the list must be set up before the cached-then-network launch, and
		// the rating flag must be set before any home result reaches setAndInsertAppComment.
		setContentListView();
		initShowAppCommentState();
		launchCacheAndRefreshByNetworkStatus();
		registerBroadcastReceiver();
	}

	private void registerBroadcastReceiver(){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.qa.action.login");
		intentFilter.addAction("android.intent.qa.action.login.out");
		intentFilter.addAction("android.intent.qa.action.notice");
		getActivity().registerReceiver(broadcastReceiver, intentFilter);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		onViewPageSelectChanged(isVisibleToUser);
		// The adapter is only created in initData, so this hint can arrive while it is still null.
		if(mAdapter!=null){
			mAdapter.setUserVisibleHint(isVisibleToUser);
		}
	}

	@Override
	public void onViewPageSelectChanged(boolean isSelected) {
		super.onViewPageSelectChanged(isSelected);
		if (mHeaderWidget != null) {
			mHeaderWidget.setUserVisibleHint(isSelected);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mHeaderWidget != null) {
			mHeaderWidget.onResume();
		}

		if (mAdapter != null) {
			mAdapter.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mHeaderWidget != null) {
			mHeaderWidget.onPause();
		}
		if (mAdapter != null) {
			mAdapter.onPause();
		}
	}

	@Override
	public void onDestroy() {
		if (mHeaderWidget != null) {
			mHeaderWidget.onDestroy();
		}
		if(mFeedTagWidget != null){
			mFeedTagWidget.onDestroy();
		}
		// Must pair with registerBroadcastReceiver in onActivityCreated; unregistering a receiver
		// that was never registered throws IllegalArgumentException.
		getActivity().unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	/********************************************************
	 ********************** 初始化实现方法 **********************
	 ********************************************************/
	@Override
	protected void initData() {
		// The adapter's item-view clicks go to callbackOnItemViewClickListener, and the calculator
		// reads item positions from the same list view.
		mAdapter = new HomeAdapter(getActivity(), getListView());
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View clickView) {
				callbackOnItemViewClickListener(position, clickView);
			}
		});
		mCalculator = new SingleListViewItemActiveCalculator(mAdapter, new ListViewItemPositionGetter(getListView()));
	}

	@Override
	protected void showContent() {
		super.showContent();
		// The delay is 10000 ms; when it fires, the phone-binding screen opens only if the
		// activity is not finishing and the user is still logged in.
		if(isPassportWarn(mPassportWarn)){
			//十秒后弹出
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if(!isActivityFinishing()&& QaApplication.getUserManager().isLogin()){
						LoginBindPhoneActivity.startActivity(getActivity(),true);
					}
				}
			},10000);
		}
	}

	@Override
	protected void initContentView() {
		getFrameView().setBackgroundColor(getResources().getColor(R.color.qa_bg_app_main));
		// searchWidget
		mSearchWidget = new MainHomeSearchWidget(getActivity());
		// The search and tag widgets are added to the frame as overlays above the list, not as
		// list rows, which is why onScrollY moves them by hand with animate().y().
		getFrameView().addView(mSearchWidget.getContentView(), new RelativeLayout.LayoutParams(-1, -2));
		mSearchWidget.setOnWidgetViewClickListener(this);
		// 初始隐藏
		ViewUtil.hideView(mSearchWidget.getContentView());
		//把滚动摩擦调为2倍
		getListView().setFriction(ViewConfiguration.getScrollFriction() * 2);
		// headerWidget
		mHeaderWidget = new HomeHeaderWidget(getActivity());
		mHeaderWidget.setOnWidgetViewClickListener(this);
		// The header scrolls with the list; its banner height is what onScrollY measures against.
		addHeaderView(mHeaderWidget.getContentView());

		//home顶部标签的引用
		mFeedTagWidget = new HomeFeedTagWidget(getActivity());
		getFrameView().addView(mFeedTagWidget.getContentView(), new RelativeLayout.LayoutParams(-1, -2));
		ViewUtil.hideView(mFeedTagWidget.getContentView());
		mFeedTagWidget.setOnWidgetViewClickListener(this);
		mFeedTagWidget.setOnFeedTagClickListener(this);


		setAdapter(mAdapter);
		getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
		getListView().setOnScrollListener(new OnScrollYListener(getListView()) {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				super.onScrollStateChanged(view, scrollState);
				mScrollState = scrollState;
				// The calculator is told only when the list has stopped and has items.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mAdapter.getCount() > 0) {
					mCalculator.onScrollStateIdle();
				}
				switch (scrollState) {
					// listview结束滚动后恢复加载
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						// Image loading is paused during a fling and resumed only at idle, so a
						// touch scroll leaves the pipeline in whichever state it already had.
						Fresco.getImagePipeline().resume();
						break;
					// 快速滑动时暂停加载
					case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
						Fresco.getImagePipeline().pause();
						break;
				}

			}

			@Override
			protected void onScrollY(int scrolledY) {
				FrameLayout banner = (FrameLayout) mHeaderWidget.getContentView().findViewById(R.id.flBannerDiv);
				int headHeight =(int) mHeaderWidget.getContentView().getHeight();
				int searchHeight = mSearchWidget.getContentView().getHeight();
				int feedTagHeight = mFeedTagWidget.getContentView().getHeight();
				int bannerHeight = banner.getHeight();
				// With a 600 px banner and a 30 px offset (15 dp at density 2), a scroll of 200
				// places the search bar at 370; from 570 on it is pinned at y 0 and tinted.
				if(scrolledY >= bannerHeight-DensityUtil.dip2px(15)) {
					mSearchWidget.setColor(true,getResources().getColor(R.color.qa_bg_title_bar_main));
					mSearchWidget.getContentView().animate().y(0).setDuration(0).start();
				}else{
					mSearchWidget.setColor(false,0);
					mSearchWidget.getContentView().animate().y(bannerHeight - scrolledY -DensityUtil.dip2px(15)).setDuration(0).start();
				}
				//随着滑动，控制悬浮的FeedTag是否显示
				if(feedTagHeight > 100){
					ViewUtil.showView(mFeedTagWidget.getContentView());
					// With header 1000, search 120 and tags 150, the threshold is 730; at a scroll
					// of 500 the strip sits at 350, and from 730 it is pinned at 120, right under
					// the search bar, with no jump at the boundary.
					if (scrolledY >= headHeight-searchHeight - feedTagHeight) {
						mFeedTagWidget.getContentView().animate().y(searchHeight).setDuration(0).start();
					}else{
						mFeedTagWidget.getContentView().animate().y((headHeight - scrolledY) - feedTagHeight).setDuration(0).start();
					}
				}

				mCalculator.onScrolled(mScrollState);

			}

		});
	}

	private void initShowAppCommentState() {
		// Needs at least three app opens and no never-ask choice; it then compares the last alert
		// time with now and shows the rating row only when TimeUtil.compareDate returns more than
		// 14.
		if (QaApplication.getCommonPrefs().getOpenAppTimes() >= 3 && !QaApplication.getCommonPrefs().isNeverAlertAppComment()) {
			String timeStr = TimeUtil.getSimpleTime(QaApplication.getCommonPrefs().getAppCommentAlertTime());
			String timeNowStr = TimeUtil.getSimpleTime(System.currentTimeMillis());
			if (TimeUtil.compareDate(timeStr, timeNowStr, 0) > 14) {
				mIsShowAppComment = true;
			}
		}
	}

	@Override
	protected void switchFailedOnFrameRefresh() {
		super.switchFailedOnFrameRefresh();
		// 隐藏搜索框
		ViewUtil.hideView(mSearchWidget.getContentView());
		ViewUtil.hideView(mFeedTagWidget.getContentView());
	}

	@Override
	protected boolean invalidateContent(BaseBean result) {
		boolean isValid = false;
		// Home results update the widgets through invaliteHome and count as content when any of
		// slide, comment entry, keyword or feed entries is present. Notice results count only when
		// their feed has entries.
		if (result instanceof Home) {
			Home homeResult = ((Home) result);
			invaliteHome(homeResult);
			isValid = CollectionUtil.isNotEmpty(((Home) result).getSlide())
					|| (((Home) result).getComment_entry() != null) || TextUtil.isNotEmpty(((Home) result).getKeyword())
					|| (((Home) result).getFeed() != null && CollectionUtil.isNotEmpty(((Home) result).getFeed().getEntry()));
		}else if (result instanceof HomeNotice) {
			HomeNotice noticeResult = ((HomeNotice) result);
			invalidateNoticeContent(noticeResult);
			isValid = CollectionUtil.isNotEmpty(((HomeNotice) result).getUser_feed().getEntry());
		}
        return isValid;
	}

	private void invalidateHomeSearchWidget(Home homeResult) {
		// The keyword is stored in preferences as well as shown in the bar.
		QaApplication.getCommonPrefs().saveMainSearchHint(homeResult.getKeyword());
		mSearchWidget.setHint(homeResult.getKeyword());
		//显示搜索框
		ViewUtil.showView(mSearchWidget.getContentView());
	}

	private void showNoticeTagActivity(final boolean allowScrollToTop, final boolean allowPop) {
		// Cancels any running frame launch so its result cannot overwrite the notice feed loaded
		// here.
		abortLauncher();
		LoadingUtil.show(getActivity());
		QyerRequest<HomeNotice> requestNew = QyerReqFactory.newGet(HttpApi.URL_GET_BOOK_FEED_TAG, HomeNotice.class,
				MainHtpUtil.getNoticeTagParams(getPageStartIndex()), MainHtpUtil.getBaseHeader());
		JoyHttp.getLauncher().launchRefreshOnly(requestNew).subscribe(new Action1<HomeNotice>() {
			@Override
			public void call(HomeNotice homeNotice) {
				LoadingUtil.hide();
				//手动选择到第二个
				for(int i=0;i<mFeedTagWidget.getAdapter().getItemCount();i++){
					mFeedTagWidget.getAdapter().getItem(i).setSelected(false);
				}
				mFeedTagWidget.getAdapter().getItem(1).setSelected(true);
				mFeedTagWidget.getAdapter().notifyDataSetChanged();

				mFeedTagWidget.invalidateNoticeLayout(homeNotice.getUser_tag_list());
				mHeaderWidget.invalidateNoticeLayout(homeNotice.getUser_tag_list());

				if (allowScrollToTop) {
					// The scroll is posted so the tag strip's height is read after the new notice
					// layout has been applied.
					mFeedTagWidget.getContentView().post(new Runnable() {
						@Override
						public void run() {
							feedScrollToTop(mFeedTagWidget.getContentView().getHeight());
						}
					});
				}
				mAdapter.setData(homeNotice.getUser_feed().getEntry());
				//记录通知列表第一条的feed id
				if (CollectionUtil.isNotEmpty(homeNotice.getUser_feed().getEntry())) {
					// The first entry's id is stored, and getXListViewRequest later sends it with
					// home feed requests.
					QaApplication.getCommonPrefs().saveNoticeFirstFeedId(homeNotice.getUser_feed().getEntry().get(0).getId());
				}
				mAdapter.notifyDataSetChanged();

				if(allowPop) {
					// The notice screen opens only for a logged-in user with no user tags while
					// the never-pop preference is still true; that preference is then set to
					// false, so this happens at most once until something resets it.
					if (QaApplication.getUserManager().isLogin() && CollectionUtil.isEmpty(homeNotice.getUser_tag_list())
							&& QaApplication.getCommonPrefs().getNoticeIsNeverPop()) {
						QaApplication.getCommonPrefs().saveNoticeNeverPop(false);
						HomeFeedNoticeActivity.startActivity(getActivity());
					}
				}
			}
		}, new QyerErrorAction() {
			@Override
			public void call(Throwable t) {
				LoadingUtil.hide();
				super.call(t);
			}

			@Override
			public void call(JoyError joyError) {
				LoadingUtil.hide();
				super.call(joyError);
			}
		});


	}


	private void invalidateNoticeContent(HomeNotice homeNotice) {
		// Unlike showNoticeTagActivity, this path does not touch tag selection or the stored first
		// feed id.
		mFeedTagWidget.invalidateNoticeLayout(homeNotice.getUser_tag_list());
		mHeaderWidget.invalidateNoticeLayout(homeNotice.getUser_tag_list());
		mAdapter.setData(homeNotice.getUser_feed().getEntry());
		mAdapter.notifyDataSetChanged();
	}

	private void invalidateHomeContent(Home homeResult, boolean isClickTag) {
		// Selection is restored on the new tag objects before the tag widget receives them.
		invalidateSelectedFeedTag(homeResult);
		mFeedTagWidget.invalidateFeedTags(homeResult.getFeed_tags(),homeResult.hasNewBook());
		mHeaderWidget.invalidate(homeResult);
        mPassportWarn = homeResult.getPassport_warn();
		// The rating row is only inserted when no phone-binding warning is pending, so the two
		// prompts are never triggered by the same result.
		if(!isPassportWarn(mPassportWarn)){
			setAndInsertAppComment(homeResult.getFeed());
		}
		// This calls the frame's own invalidateContent, not this class's override, so it does not
		// loop back into invaliteHome.
		super.invalidateContent(homeResult);
		if (isClickTag) {
			feedScrollToTop(mFeedTagWidget.getRecyclerView().getHeight());
		}
	}

	private void feedScrollToTop(int existHeight) {
		// Position 2 is brought to that many pixels from the top so it lands below both floating
		// bars; for example, a 120 px search bar plus a 150 px tag strip gives an offset of 270.
		int scrollHeight = mSearchWidget.getContentView().getHeight() + existHeight;
		getListView().smoothScrollToPositionFromTop(2, scrollHeight);
	}

	private void invalidateSelectedFeedTag(Home homeResult) {
		//根据之前选定的ids检查新拿的ids是否一样，如果一样，选中之
		if (CollectionUtil.isNotEmpty(homeResult.getFeed_tags())) {
			for (HomeFeedTag item : homeResult.getFeed_tags()) {
				if (mTagName.equals(item.getTag_name()) && mTagIds.equals(item.getTag_ids())) {
					item.setSelected(true);
				}
			}
		}

	}

	@Override
	protected List<?> getListOnInvalidateContent(BaseBean result) {
		List<HomeFeedItem> listData;
		if (result instanceof Home) {
			Home home = (Home) result;
			if(home.getFeed() != null){
				// Ad entries are inserted into the feed list in place before the list is returned
				// to the frame.
				setAndInsertAllAdsEntity(home.getFeed(), home.getExtra());
				listData = home.getFeed().getEntry();
			} else {
				listData = new ArrayList<HomeFeedItem>();
			}
			return listData;
		} else if (result instanceof HomeNotice){
			HomeNotice noticeresult = (HomeNotice) result;
			if(noticeresult.getUser_feed() != null){
				return noticeresult.getUser_feed().getEntry();
			}
		}
		// Also reached for a notice result with no user feed.
		return null;
	}

	/*********************************************************
	 ***************************** 回调 ********************
	 ********************************************************/
	private void callbackOnItemViewClickListener(int position, View clickView) {
		// Both rating-row buttons store the never-ask choice and clear the flag, so no later
		// refresh inserts the row again.
		if (clickView.getId() == R.id.ivNeverAlert) {
			QaApplication.getCommonPrefs().saveNeverAlertAppComment(true);
			mIsShowAppComment = false;
		} else if (clickView.getId() == R.id.ivGotoComment) {
			onUmengEvent("feed_appstore_appearance");
			QaApplication.getCommonPrefs().saveNeverAlertAppComment(true);
			ActivityUtil.startAppMarketActivity(getActivity());
			mIsShowAppComment = false;
		} else {
			// Any other view in a row opens that row's URL.
			String url = mAdapter.getItem(position).getUrl();
			ActivityUrlUtil.startActivityByHttpUrl(getActivity(), url);
		}
	}

	/**
	 * 标题栏扫一扫及搜索点击
	 */
	@Override
	public void onWidgetViewClick(View view) {
		switch (view.getId()) {
			case R.id.tv_search:
				QyerSearchActivity.startActivity(getActivity());
				onUmengEvent("home_search");
				break;
			case R.id.ivScan:
				checkCameraPermission();
				break;
		}

	}

	@Override
	public void onItemClick(int position, View view, HomeFeedTag tag) {
		// Tapping the tag that is already selected does nothing; comparison is by tag ids, not by
		// position.
		if(!mTagIds.equals(tag.getTag_ids())){
			mFeedTagWidget.scrollToPosition(position);
			mTagName = tag.getTag_name();
			mTagIds = tag.getTag_ids();
			// Index 1 loads the notice feed with scrolling and the possible notice pop-up; any
			// other index rebuilds the home request from the ids just stored.
			if (position == 1) {
				if(QaApplication.getCommonPrefs().getNoticeIsNeverClick()) {
					QaApplication.getCommonPrefs().saveNoticeNeverClick(false);
				}
				QaApplication.getCommonPrefs().saveUserClickRedPoint();
				this.mFeedTagWidget.getAdapter().notifyDataSetChanged();
				showNoticeTagActivity(true,true);
			} else {
				executeGetHomeFeedByTags();
			}

		}

	}

	/*********************************************************
	 ***************************** 网络 ********************
	 ********************************************************/
	@Override
	protected Request<BaseBean> getRequest() {
		// Always asks for the first page, so a tag change restarts paging.
		return getXListViewRequest(getPageStartIndex(), getPageLimit());
	}

	@Override
	public void doOnRetry() {
		launchRefreshAndCache();
	}

	@Override
	protected Request<BaseBean> getXListViewRequest(int start, int limit) {
		QyerRequest request;

		// 第一页主页才加载icon接口
		if (start == getPageStartIndex()) {
			executeGetIconListAndRefreshSearchKey();
		}
		// When mTagIds equals this fixed value, paging requests the notice feed; every other
		// value, including the initial empty string, requests the home feed filtered by those ids.
		if (mTagIds.equals("12315")) {
			request = QyerReqFactory.newGet(HttpApi.URL_GET_BOOK_FEED_TAG, HomeNotice.class, MainHtpUtil.getNoticeTagParams(start),
					MainHtpUtil.getBaseHeader());
		} else {
			QyerExtraRequest<Home> requestNew = QyerExtraRequestFactory.newGet(HttpApi.URL_GET_HOME, Home.class,
					MainHtpUtil.getHomeDataParams(start,true, mTagIds, QaApplication.getCommonPrefs().getNoticeFirstFeedId(),false),
					MainHtpUtil.getBaseHeader());
			// The cache key is the home URL, "##" and the params rebuilt with the last argument
			// set to true, so the key can differ from the query actually sent.
			requestNew.setCacheKey(HttpApi.URL_GET_HOME+"##"+ParamsUtil.createUrl(MainHtpUtil.getHomeDataParams(start,true,mTagIds,
					QaApplication.getCommonPrefs().getNoticeFirstFeedId(),true)));
			request = requestNew;
		}
		return request;
	}

	/**
	 * 获取主页icon、搜索热词及城市主题
	 */
	public void executeGetIconListAndRefreshSearchKey() {
		ObjectRequest<HomeConfigList> request = QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, HomeConfigList.class, MainHtpUtil
				.getHomeConfigParams("qyer/config/get:homeIconList,qyer/config/get:searchSpecialExtras,qyer/home/home_city_info:homeCity",
						"icon,searchKey"), MainHtpUtil.getBaseHeader());
		// A fixed cache key means every page-one load shares one cached config response.
		request.setCacheKey("qyer_app-index_home1");
		JoyHttp.getLauncher().launchCacheAndRefresh(request).subscribe(new Action1<HomeConfigList>() {
			@Override
			public void call(HomeConfigList homeConfigList) {
				//  更新changefilpper
				if (homeConfigList != null && CollectionUtil.isNotEmpty(homeConfigList.getSearchSpecialExtras())) {
					mHeaderWidget.invalidateViewFlipper(homeConfigList.getSearchSpecialExtras());
					mSearchWidget.invalidateViewFlipper(homeConfigList.getSearchSpecialExtras());
				}else{
					mHeaderWidget.updateEmptyViewFlipper();
				}

				// 更新主题
				if (homeConfigList != null && (homeConfigList.getHomeCity() != null)) {
					mHeaderWidget.invalidateTopic(homeConfigList.getHomeCity().getHorizontal_slide());
				}else{
					mHeaderWidget.updateEmptyViewTopic();
				}

				// 更新所有icon
				if (homeConfigList != null && CollectionUtil.isNotEmpty(homeConfigList.getHomeIconList())) {
					mHeaderWidget.invalidateIconList(homeConfigList.getHomeIconList());
				}else{
					mHeaderWidget.updateEmptyViewIcon();
				}
			}
		}, new QyerErrorAction() {
			@Override
			public void call(Throwable t) {
				if (mHeaderWidget != null) {
					mHeaderWidget.updateErrorStatus();
				}

			}
		});

	}

	private void invaliteHome(Home homeResult) {
		invalidateHomeSearchWidget(homeResult);
		invalidateHomeContent(homeResult, false);
		// Passing null clears any notice layout left from the notice feed.
		mFeedTagWidget.invalidateNoticeLayout(null);
		mHeaderWidget.invalidateNoticeLayout(null);
	}



	private void executeGetHomeFeedByTags() {
		abortLauncher();
		LoadingUtil.show(getActivity());
		JoyHttp.getLauncher().launchRefreshOnly(getRequest()).subscribe(new Action1<BaseBean>() {
			@Override
			public void call(BaseBean t) {
				LoadingUtil.hide();
				// The result is cast to Home, and isClickTag true scrolls the feed to just under
				// the tag strip.
				invalidateHomeContent((Home) t, true);
				mFeedTagWidget.invalidateNoticeLayout(null);
				mHeaderWidget.invalidateNoticeLayout(null);
			}
		}, new QyerErrorAction() {
			@Override
			public void call(JoyError joyError) {
				LoadingUtil.hide();
			}
		});
	}

	/*********************************************************
	 ********************** 对数据进行处理 **********************
	 ********************************************************/
	private void setAndInsertAppComment(HomeFeed feed) {
		// 获取是否显示应用商店评论
		if (mIsShowAppComment && feed != null) {
			onUmengEvent("feed_appstore_appearance");
			if (CollectionUtil.isNotEmpty(feed.getEntry())) {
				// The rating marker goes in as the second row, or as the only row when the feed is
				// empty; the alert time is saved so the 14 check restarts.
				feed.getEntry().add(1, new HomeFeedItem("-2"));
			} else {
				feed.getEntry().add(new HomeFeedItem("-2"));
			}
			QaApplication.getCommonPrefs().saveAppCommentAlertTime(System.currentTimeMillis());
			QaApplication.getCommonPrefs().saveShownAppCommentAlert(true);
		}
	}

	/**
	 * 从extra中取出feed列表广告，插入到feed列表中
	 */
	private void setAndInsertAllAdsEntity(HomeFeed feed, ExtraEntity extra) {
		if (feed == null || extra == null) {
			return;
		}
		List<ExtraEntity.AdsEntity> listAd = extra.getAds();
		if (CollectionUtil.isNotEmpty(listAd)) {
			for (ExtraEntity.AdsEntity adsData : listAd) {
				// Only ads of this exact type that target the feed entry key are inserted.
				if (TextUtil.isNotEmpty(adsData.getType()) && "qyer_app_v720_feed_list_subject".equals(adsData.getType())
						&& "feed.entry".equals(adsData.getKeys())) {
					insertAdData(feed.getEntry(), adsData);
				}
			}
		}
	}

	private void insertAdData(List<HomeFeedItem> listData, ExtraEntity.AdsEntity adsData) {
		if (CollectionUtil.isNotEmpty(adsData.getItems())) {
			for (ExtraEntity.AdsEntity.ItemsEntity adsItem : adsData.getItems()) {
				// Items are inserted one by one into the growing list, so each check sees earlier
				// insertions. With 10 feed items, position 3 goes to index 2, position 0 to index
				// 0, and position 10 is skipped.
				if (adsItem.getPosition() <= CollectionUtil.size(listData) - 1) {
					HomeFeedItem item = new HomeFeedItem();
					if (adsItem.getEntry() != null) {
						item.setType(getEntryData(adsItem.getEntry(), "type"));
						item.setTitle(getEntryData(adsItem.getEntry(), "title"));
						item.setAuthor(getAuthor(adsItem));
						item.setCover(getEntryData(adsItem.getEntry(), "cover"));
						item.setUrl(getEntryData(adsItem.getEntry(), "url"));
						item.setColumn(getEntryData(adsItem.getEntry(), "column"));
						item.setSubject(getEntryData(adsItem.getEntry(), "subject"));
						item.setIcon_url(getEntryData(adsItem.getEntry(), "icon_url"));
						item.setSubitems(getSubitems(adsItem));
						item.setColumn(getEntryData(adsItem.getEntry(), "column"));
						//video
						item.setVideo_url(getEntryData(adsItem.getEntry(), "video_url"));
						item.setVideo_size(getEntryData(adsItem.getEntry(), "video_size"));
						item.setVideo_title(getEntryData(adsItem.getEntry(), "video_title"));
						item.setVideo_desc(getEntryData(adsItem.getEntry(), "video_desc"));
					}
					// Rows are marked as ads even when the item has no entry map and all fields
					// stay unset.
					item.setAds(true);

					int index = adsItem.getPosition() > 0 ? adsItem.getPosition() - 1 : 0;
					listData.add(index, item);
				}
			}
		}


		//Slide广告独立处理
		if(CollectionUtil.isNotEmpty(adsData.getSlide_ads())){
			HomeFeedItem item = new HomeFeedItem();
			List<ExtraEntity.AdsEntity.HomeFeedSlideAd> listSlideData = adsData.getSlide_ads();
			item.setSlideAds(listSlideData);
			// Slide ads are grouped into one row of this type instead of one row per slide.
			item.setType("-11");
			item.setAds(true);

			if(CollectionUtil.isNotEmpty(listSlideData)) {
				// The slide ad block goes in at its first slide's position minus one, so a
				// position of 1 puts it at the head of the list. Zero or negative positions go to
				// the head, and positions past the end of the list are dropped.
				int index = listSlideData.get(0).getPosition() -1;
				if (index <= listData.size()) {
					listData.add(Math.max(index, 0), item);
				}
			}
		}
	}

	/**
	 * 尝试去获得某个值，没有的话返回空串  有的话转化成String并过滤null
	 */
	private String getEntryData(Map entryData, String Key){
		String Value = "";
		// A missing key gives an empty string; Integer values become their decimal text, and every
		// other value is cast to String.
		if(entryData.containsKey(Key)){
			Object obj = entryData.get(Key);
			if(obj instanceof Integer){
				obj = String.valueOf(obj);
			}else{
				obj = (String)obj;
			}
			Value = TextUtil.filterNull((String) obj);
		}
		return Value;
	}

	/**
	 * 从广告entry的map中获取作者
	 */
	private HomeFeedItemAuthor getAuthor(ExtraEntity.AdsEntity.ItemsEntity items){
		HomeFeedItemAuthor author = null;
		// Returns null unless the author map has a pic or a username.
		if(items.getEntry().containsKey("author")){
			Map<String,Object> tempAuthor = (Map<String,Object>) items.getEntry().get("author");
			if(tempAuthor.containsKey("pic") || tempAuthor.containsKey("username")){
				author = new HomeFeedItemAuthor();
				author.setPic(getEntryData(tempAuthor,"pic"));
				author.setUsername(getEntryData(tempAuthor,"username"));
			}
		}
		return author;
	}

	private List<HomeFeedItemSubitems> getSubitems(ExtraEntity.AdsEntity.ItemsEntity adsItem) {
		// Never returns null; a missing or empty subitems list gives an empty list.
		List<HomeFeedItemSubitems> listData = new ArrayList<HomeFeedItemSubitems>();
		if (adsItem.getEntry().containsKey("subitems")) {
			List<Map<String, Object>> listSubitem = (List<Map<String,Object>>) adsItem.getEntry().get("subitems");
			if (CollectionUtil.isNotEmpty(listSubitem)) {
				for (Map<String, Object> subitem : listSubitem
						) {
					HomeFeedItemSubitems data = new HomeFeedItemSubitems();
					data.setItem_type(getEntryData(subitem, "item_type"));
					data.setItem_id(getEntryData(subitem, "item_id"));
					data.setItem_url(getEntryData(subitem, "item_url"));
					data.setItem_name(getEntryData(subitem, "item_name"));
					data.setItem_address(getEntryData(subitem, "item_address"));
					data.setItem_cover(getEntryData(subitem, "item_cover"));
					// Each subitem is flagged as an ad, like its parent row.
					data.setItemIsAds(true);
					listData.add(data);
				}
			}
		}

		return listData;
	}


	//权限获取相关
	/**
	 * 检查是否有相机权限，未有就请求
	 */
	private void checkCameraPermission() {
		//android 6.0需要动态获取相机权限
		if(Build.VERSION.SDK_INT>=23){
			if(getContext().checkSelfPermission(Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED) {
				startCaptureActivity();
			}else {
				// The code 101 ties this request to the branch in onRequestPermissionsResult.
				requestPermissions(new String[]{Manifest.permission.CAMERA},101);
			}
		}else{
			startCaptureActivity();
		}
	}

	/**
	 * 启动二维码扫描页面
	 */
	private void startCaptureActivity() {
		Intent i = new Intent(getActivity(),CaptureActivity.class);
		startActivity(i);
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 101) {
			// An empty result or a different first permission, for example after a cancelled
			// request, also shows the settings dialog.
			if(permissions.length>0 && Manifest.permission.CAMERA.equals(permissions[0])) {
				if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					startCaptureActivity();
				}else {
					showMissingPermissionDialog();
				}
			}else {
				showMissingPermissionDialog();
			}

		}
	}

	private PermissionSettingDialog mDialog;

	/**
	 * 显示设置相机权限提示
	 */
	private void showMissingPermissionDialog() {
		// The dialog is built once and reused, so its texts and listener are fixed on first use.
		if(mDialog == null) {
			mDialog = new PermissionSettingDialog(getActivity());
			mDialog.setTitle("获取相机权限");
			mDialog.setMessage("我们需要获取您的相机权限，才能正常使用扫一扫功能。 设置路径：设置->应用->穷游->权限");
			mDialog.setOnButtonClickListener(new PermissionSettingDialog.OnButtonClickListener() {
				@Override
				public void onCancelClick() {
					mDialog.dismiss();
				}

				@Override
				public void onSettingClick() {
					// Opens this app's details page in system settings; the result comes back to
					// onActivityResult with REQ_SETTING_PERMISSION.
					Intent i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
					i.setData(Uri.parse("package:" + QaApplication.getContext().getPackageName()));
					MainHomeFragment.this.startActivityForResult(i, REQ_SETTING_PERMISSION);
					mDialog.dismiss();
				}
			});
		}
		mDialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(mHeaderWidget != null){
			// The header widget sees every activity result before the permission check.
			mHeaderWidget.onActivityResult(requestCode, resultCode, data);
		}
		//相机权限设置
		if(requestCode == REQ_SETTING_PERMISSION) {
			// On return from settings the check runs again: it opens the scanner if the permission
			// is now granted, or requests it again otherwise.
			checkCameraPermission();
		}
	}

	public static MainHomeFragment instantiate(FragmentActivity activity) {
		// Creates the fragment with an empty argument bundle.
		return (MainHomeFragment) Fragment.instantiate(activity, MainHomeFragment.class.getName(), new Bundle());
	}



	/**
	 * @return true 强制绑定手机号
     */
	private boolean isPassportWarn(PassportWarn passportWarn){
		// True only when the frame is not in cache-or-refresh launch mode and the warning has both
		// content and an info URL.
		return (getLaunchMode()!= LaunchMode.CACHE_OR_REFRESH && passportWarn!=null && TextUtil.isNotEmpty(passportWarn.getContent())
				&&  TextUtil.isNotEmpty(passportWarn.getInfo_url()));
	}

}
