/*
 * Shows a scrolling home feed whose list header holds a banner, icon and topic rows and a
 * horizontal tag strip, with a floating search bar and a second copy of the tag strip laid over
 * the list. Both overlays are moved as the list scrolls. Loading waits until the fragment is first
 * visible, and lazyLoad starts the first fetch and registers a broadcast receiver once.
 * getXListViewRequest chooses the home or the notice endpoint from mTagIds. Results pass through
 * invalidateContent and getListOnInvalidateContent, which add ad items and an app-review prompt to
 * the feed entries. Tag clicks and horizontal strip scrolls from either strip reach this fragment,
 * which keeps both strips on the same selection and offset.
 */
package com.torbelio.android.jinnang.activity.main.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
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
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ToastUtil;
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
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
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
import com.torbelio.android.jinnang.bean.main.VoteResponseInfo;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.jinnang.qrcode.CaptureActivity;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.jinnang.utils.OnScrollYListener;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.lib.BaseBean;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.QyerExtraRequest;
import com.torbelio.android.lib.QyerExtraRequestFactory;
import com.torbelio.android.lib.httptask.ExtraEntity;
import com.torbelio.android.lib.util.QyerAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Serves as the click listener for the widgets, the tag listener for both tag strips and their
 * horizontal-scroll callback, so every strip event funnels into one set of handlers.
 */
@Deprecated
public class MainHomeFragment extends QaHttpFrameXlvFragment<BaseBean> implements QaDimenConstant, ExBaseWidget.OnWidgetViewClickListener,
		UmengEvent, OnItemClickListener<HomeFeedTag>, HomeHeaderWidget.RecyclerViewScroll {
	private HomeAdapter mAdapter;
	private MainHomeSearchWidget mSearchWidget;
	private HomeHeaderWidget mHeaderWidget;
	private HomeFeedTagWidget mFeedTagWidget;
	/**
	 * Together with mTagIds, identifies the selected feed tag. invalidateSelectedFeedTag needs
	 * both to match, and onItemClick ignores a tag whose ids equal mTagIds.
	 */
	private String mTagName = "全部";
	/**
	 * Sent as the tag filter of each home request. When it equals "12315", getXListViewRequest
	 * asks the notice endpoint instead.
	 */
	private String mTagIds = "";
	/**
	 * Set by initShowAppCommentState and cleared once the user taps either button of the review
	 * prompt.
	 */
	private boolean mIsShowAppComment;// 是否显示应用市场评论
	/**
	 * Warning from the most recent Home result, read by showContent after the content appears.
	 */
	private PassportWarn mPassportWarn;

	/**
	 * Guards setUserVisibleHint, which a pager can call before this fragment's views exist.
	 */
	private boolean mRootViewCreated;
	/**
	 * Only onActivityResult compares against this code, to recheck the camera permission on return
	 * from app settings.
	 */
	private static final int REQ_SETTING_PERMISSION = 112;
	/**
	 * Comma-separated subitem types passed to getHomeDataParams, both for the request and for its
	 * cache key.
	 */
	private String subitem_types="6,7,8,11,12";//子项类型，以逗号作为分割符

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentListView();
		initShowAppCommentState();
		mRootViewCreated = true;
		// mIsFirstVisible is already false if the fragment was shown before its views were ready.
		// setUserVisibleHint skipped loading then, so the load happens here as long as the
		// fragment is still visible.
		if (!mIsFirstVisible && getUserVisibleHint()) {
			lazyLoad();
		}
	}

	/**
	 * Acts on login, logout and notice broadcasts only while index 1 of the floating strip (the
	 * notice tab, as onItemClick treats it) is selected. It then reloads the notice feed with a
	 * scroll to top and never opens the notice popup.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (null != mFeedTagWidget.getAdapter().getItem(1) && mFeedTagWidget.getAdapter().getItem(1).isSelected()) {
				showNoticeTagActivity(true, false);
			}
		}
	};

	private void registerBroadcastReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.qa.action.login");
		intentFilter.addAction("android.intent.qa.action.login.out");
		intentFilter.addAction("android.intent.qa.action.notice");
		// Called only from lazyLoad, which runs once, so the receiver is registered at most once
		// per instance.
		getActivity().registerReceiver(broadcastReceiver, intentFilter);
	}

	/**
	 * Stays true until the fragment first receives a visible hint.
	 */
	private boolean mIsFirstVisible = true;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Records that the fragment has been visible at least once, even before views exist, so
		// onActivityCreated can catch up.
		if (mIsFirstVisible && isVisibleToUser) {
			mIsFirstVisible = false;
		}
		// Before the root view exists, only the flag above changes. The widgets and the adapter
		// are told about visibility only after that point.
		if (mRootViewCreated) {
			if (isVisibleToUser) {
				lazyLoad();
			}
			onViewPageSelectChanged(isVisibleToUser);
			if (null != mAdapter) {
				mAdapter.setUserVisibleHint(isVisibleToUser);
			}
		}
	}

	/**
	 * Makes lazyLoad a one-time action. onDestroy also uses it to know whether the receiver was
	 * registered.
	 */
	private boolean hasLoaded;

	private void lazyLoad() {
		if (!hasLoaded) {
			hasLoaded = true;
			launchCacheAndRefreshByNetworkStatus();
			registerBroadcastReceiver();
		}
	}

	@Override
	public void onViewPageSelectChanged(boolean isViewPageSelect) {
		super.onViewPageSelectChanged(isViewPageSelect);
		// Forwards pager selection to the header and search widgets, null-checked because they are
		// built in initContentView.
		if (mHeaderWidget != null)
			mHeaderWidget.setUserVisibleHint(isViewPageSelect);
		if (mSearchWidget!=null)mSearchWidget.setUserVisibleHint(isViewPageSelect);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Passes resume to the header, the adapter and the search bar. Each may still be null if
		// the view was never built.
		if (null != mHeaderWidget) {
			mHeaderWidget.onResume();
		}
		if (null != mAdapter) {
			mAdapter.onResume();
		}
        if(null!=mSearchWidget)mSearchWidget.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses the same three parts that onResume resumes.
		if (null != mHeaderWidget) {
			mHeaderWidget.onPause();
		}
		if (null != mAdapter) {
			mAdapter.onPause();
		}
        if(null!=mSearchWidget)mSearchWidget.onPause();
	}

	@Override
	public void onDestroy() {
		if (null != mHeaderWidget) {
			mHeaderWidget.onDestroy();
		}
		if (mFeedTagWidget != null) {
			mFeedTagWidget.onDestroy();
		}
		if(null!=mSearchWidget)mSearchWidget.onDestroy();
		// Unregisters only when lazyLoad ran, because unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		if (hasLoaded) {
			getActivity().unregisterReceiver(broadcastReceiver);
		}
		super.onDestroy();
	}

	@Override
	protected void initData() {
		// The adapter is created here, and initContentView later hands it to setAdapter, so
		// mAdapter must exist before that call.
		mAdapter = new HomeAdapter(getActivity(), getListView());
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View clickView) {
				callbackOnItemViewClickListener(position, clickView);
			}
		});
		// The calculator wraps the adapter and a position getter for the list. The scroll listener
		// feeds it scroll states and scroll steps to pick the single active item.
		mCalculator = new SingleListViewItemActiveCalculator(mAdapter, new ListViewItemPositionGetter(getListView()));
	}

	@Override
	protected void showContent() {
		super.showContent();
		// When a passport warning applies, waits 10 * 1000 ms on this thread's Handler. It then
		// opens the bind-phone screen only if the activity is not finishing and the user is still
		// logged in.
		if (isPassportWarn(mPassportWarn)) {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					if (!isActivityFinishing() && QaApplication.getUserManager().isLogin()) {
						LoginBindPhoneActivity.startActivity(getActivity(), true);
					}
				}
			}, 10 * 1000);

		}
	}

	@Override
	protected void initContentView() {
		getFrameView().setBackgroundColor(getResources().getColor(R.color.qa_bg_app_main));
		// The search bar sits over the list in the frame and stays hidden until onScrollY reveals
		// it.
		mSearchWidget = new MainHomeSearchWidget(getActivity());
		getFrameView().addView(mSearchWidget.getContentView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		mSearchWidget.setOnWidgetViewClickListener(this);
		ViewUtil.hideView(mSearchWidget.getContentView());
		// Doubles the platform scroll friction, so flings travel about half as far.
		getListView().setFriction(ViewConfiguration.getScrollFriction() * 2);
		mHeaderWidget = new HomeHeaderWidget(getActivity());
		mHeaderWidget.setOnWidgetViewClickListener(this);
		mHeaderWidget.setOnFeedTagClickListener(this);
		mHeaderWidget.setOnTagScrollListener(this);
		// The header scrolls with the list as a header view. The floating tag strip added next
		// stays fixed in the frame and is hidden until the header's own strip scrolls under it.
		addHeaderView(mHeaderWidget.getContentView());
		mFeedTagWidget = new HomeFeedTagWidget(getActivity());
		getFrameView().addView(mFeedTagWidget.getContentView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		ViewUtil.hideView(mFeedTagWidget.getContentView());
		mFeedTagWidget.setOnWidgetViewClickListener(this);
		mFeedTagWidget.setOnFeedTagClickListener(this);
		mFeedTagWidget.setOnTagScrollListener(this);
		setAdapter(mAdapter);
		getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Watches both the scroll state and the vertical offset. The offset drives the positions
		// of the overlays and the active-item calculator.
		getListView().setOnScrollListener(new OnScrollYListener(getListView()) {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				super.onScrollStateChanged(view, scrollState);
				// Kept so onScrollY can pass the latest state to the calculator.
				mScrollState = scrollState;
				if (scrollState == SCROLL_STATE_IDLE && mAdapter.getCount() > 0) {
					mCalculator.onScrollStateIdle();
				}
				// The image pipeline pauses during a fling and resumes when the list is idle.
				// Touch scrolling leaves it as it is.
				switch (scrollState) {
					case SCROLL_STATE_IDLE:
						Fresco.getImagePipeline().resume();
						break;
					case SCROLL_STATE_FLING:
						Fresco.getImagePipeline().pause();
						break;
					default:
						break;
				}
			}

			@Override
			protected void onScrollY(int scrolledY) {
				FrameLayout banner = (FrameLayout) mHeaderWidget.getContentView().findViewById(R.id.flBannerDiv);
				int headHeight = mHeaderWidget.getContentView().getHeight();
				int searchHeight = mSearchWidget.getContentView().getHeight();
				int feedTagHeight = mFeedTagWidget.getContentView().getHeight();
				int bannerHeight = banner.getHeight();
				int padingHeight = DensityUtil.dip2px(15);
				// Example at 3x density: with a 500 px banner and 15dp = 45 px, the threshold is
				// 455. From 455 px scrolled, the bar shows with the title-bar color at y = 0. At
				// 300 px it is hidden and moved to 500 - 300 - 45 = 155.
				if (scrolledY >= bannerHeight - padingHeight) {
					ViewUtil.showView(mSearchWidget.getContentView());
					mSearchWidget.setColor(true, MainHomeFragment.this.getResources().getColor(R.color.qa_bg_title_bar_main));
					mSearchWidget.getContentView().animate().y(0).setDuration(0).start();
				} else {
					ViewUtil.hideView(mSearchWidget.getContentView());
					mSearchWidget.setColor(false,0);
					mSearchWidget.getContentView().animate().y(bannerHeight - scrolledY - DensityUtil.dip2px(15)).setDuration(0).start();
				}
				// Skips strip positioning while the floating strip is 100 px tall or less, for
				// example before layout when its height is 0.
				if (getListView().getVisibility() == View.VISIBLE && feedTagHeight>100) {
					// Example: header 1200, search 150, strip 120 gives a threshold of 930. At
					// 1000 scrolled, the strip goes to y = 80 and the search bar to -70, above the
					// screen. At 1100 scrolled, the strip's -20 clamps to 0.
					int feedtagY = headHeight - scrolledY - feedTagHeight;
					int searchY = (headHeight - scrolledY - searchHeight - feedTagHeight);
					if (scrolledY>=(headHeight - searchHeight - feedTagHeight)) {
						if (mFeedTagWidget.getContentView().getVisibility() != View.VISIBLE) {
							// The strip's adapter is notified only when the strip becomes visible,
							// so its selection matches the header strip at that moment.
							mFeedTagWidget.getContentView().setVisibility(View.VISIBLE);
							mFeedTagWidget.getAdapter().notifyDataSetChanged();
						}
						mFeedTagWidget.getContentView().animate().y((feedtagY<0?0:feedtagY)).setDuration(0).start();
						if (scrolledY > -searchHeight) {
							mSearchWidget.getContentView().animate().y(searchY).setDuration(0).start();
						}
					} else {
						// Below the threshold the strip is hidden but still moved to its matching
						// spot above the header, so it reappears in line.
						ViewUtil.hideView(mFeedTagWidget.getContentView());
						mFeedTagWidget.getContentView().animate().y(headHeight - scrolledY - feedTagHeight).setDuration(0).start();
					}
				}
				mCalculator.onScrolled(mScrollState);
			}
		});
	}

	/**
	 * Chooses a single active list item from the adapter and list positions. It is updated on idle
	 * and on each scroll step.
	 */
	private SingleListViewItemActiveCalculator mCalculator;

	private int mScrollState;

	private void initShowAppCommentState() {
		// The prompt turns on only after the app has been opened at least 3 times and the user has
		// not opted out. TimeUtil.compareDate between the last alert time and now must also exceed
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
		ViewUtil.hideView(mSearchWidget.getContentView());//加载失败时隐藏SearchWidget和FeedTagWidget
		ViewUtil.hideView(mFeedTagWidget.getContentView());
	}

	@Override
	protected boolean invalidateContent(BaseBean result) {
		// The return value tells the base class whether the result holds content. A Home result
		// counts if it has any slide, a comment entry, a keyword or feed entries. A HomeNotice
		// counts only if it has user feed entries, and any other type gives false.
		if (result instanceof Home) {
			Home data = (Home) result;
			invaliteHome(data);
			return CollectionUtil.isNotEmpty(data.getSlide()) || data.getComment_entry() != null
					|| TextUtil.isNotEmpty(data.getKeyword()) || (data.getFeed() != null && CollectionUtil.isNotEmpty(data.getFeed().getEntry()));
		} else if (result instanceof HomeNotice) {
			HomeNotice data = (HomeNotice) result;
			invalidateNoticeContent(data);
			return CollectionUtil.isNotEmpty(data.getUser_feed().getEntry());
		}
		return false;
	}

	private void invalidateHomeSearchWidget(Home data) {
		// The keyword is stored in prefs as the main search hint as well as shown in the bar.
		QaApplication.getCommonPrefs().saveMainSearchHint(data.getKeyword());
		mSearchWidget.setHint(data.getKeyword());
	}

	private void showNoticeTagActivity(final boolean allowScrollToTop, final boolean allowPop) {
		// Stops any running launcher request first, so an older response cannot overwrite the
		// notice feed. The first page is then fetched refresh-only.
		abortLauncher();
		LoadingUtil.show(getActivity());
		QyerRequest<HomeNotice> request = QyerReqFactory.newGet(HttpApi.URL_GET_BOOK_FEED_TAG, HomeNotice.class,
				MainHtpUtil.getNoticeTagParams(getPageStartIndex()), MainHtpUtil.getBaseHeader());
		JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<HomeNotice>() {

			@Override
			public void call(HomeNotice result) {
				LoadingUtil.hide();
				// Clears every selection, then selects index 1 in both strips, the same index
				// onItemClick treats as the notice tab.
				for (int i = 0; i < mFeedTagWidget.getAdapter().getItemCount(); i++) {
					mFeedTagWidget.getAdapter().getItem(i).setSelected(false);
				}
				mFeedTagWidget.getAdapter().getItem(1).setSelected(true);
				mFeedTagWidget.getAdapter().notifyDataSetChanged();
				for (int i = 0; i < mHeaderWidget.getAdapter().getItemCount(); i++) {
					mHeaderWidget.getAdapter().getItem(i).setSelected(false);
				}
				mHeaderWidget.getAdapter().getItem(1).setSelected(true);
				mHeaderWidget.getAdapter().notifyDataSetChanged();
				mFeedTagWidget.invalidateNoticeLayout(result.getUser_tag_list());
				mHeaderWidget.invalidateNoticeLayout(result.getUser_tag_list());
				if (allowScrollToTop) {
					// Posting the scroll lets the notice layout changes above be laid out before
					// the list scrolls.
					mFeedTagWidget.getContentView().post(new Runnable() {

						@Override
						public void run() {
							feedScrollToTop(0);
						}
					});
				}
				mAdapter.setData(result.getUser_feed().getEntry());
				if (CollectionUtil.isNotEmpty(result.getUser_feed().getEntry())) {
					// The first entry's id is saved, and getXListViewRequest later sends it with
					// every home request.
					QaApplication.getCommonPrefs().saveNoticeFirstFeedId(result.getUser_feed().getEntry().get(0).getId());
				}
				mAdapter.notifyDataSetChanged();
                // The notice popup opens only when this call allows it (tag clicks do, broadcasts
                // do not), the user is logged in and has no tags, and the never-pop flag is still
                // true. The flag is then set false, so later calls skip it.
                if (allowPop && QaApplication.getUserManager().isLogin()&& CollectionUtil.isEmpty(result.getUser_tag_list())) {
                    if (QaApplication.getCommonPrefs().getNoticeIsNeverPop()) {
                        QaApplication.getCommonPrefs().saveNoticeNeverPop(false);
                        HomeFeedNoticeActivity.startActivity(getActivity());
                    }
                }
			}
		}, new QyerErrorAction() {

			@Override
			public void call(Throwable throwable) {
				// Hides the loading dialog before the default error handling. The JoyError case
				// only defers to the parent.
				LoadingUtil.hide();
				super.call(throwable);
			}

			@Override
			public void call(JoyError error) {
				super.call(error);
			}
		});
	}

	private void invalidateNoticeContent(HomeNotice data) {
		// Used for notice results arriving through the paged list path. It rebuilds both strips'
		// notice layouts and replaces the adapter data.
		mFeedTagWidget.invalidateNoticeLayout(data.getUser_tag_list());
		mHeaderWidget.invalidateNoticeLayout(data.getUser_tag_list());
		mAdapter.setData(data.getUser_feed().getEntry());
		mAdapter.notifyDataSetChanged();
	}

	private void invalidateHomeContent(Home data, boolean isClickTag) {
		// Marks the matching tag in the new tag list before the floating strip receives it.
		invalidateSelectedFeedTag(data);
		mFeedTagWidget.invalidateFeedTags(data.getFeed_tags(), data.hasNewBook());
		mHeaderWidget.invalidate(data);
		mPassportWarn = data.getPassport_warn();
		// The review prompt is inserted only when no passport warning applies.
		if (!isPassportWarn(mPassportWarn)) {
			setAndInsertAppComment(data.getFeed());
		}
		// The base class applies the Home result after the feed list has been changed above. The
		// scroll to top follows only for tag clicks.
		super.invalidateContent(data);
		if (isClickTag) {
			feedScrollToTop(0);
		}
	}

	private void feedScrollToTop(int height) {
		// Scrolls list position 2 so that it ends up just below the floating search bar, with
		// height as extra offset.
		int offset = mSearchWidget.getContentView().getHeight() + height;
		getListView().smoothScrollToPositionFromTop(2, offset);
	}

	private void invalidateSelectedFeedTag(Home data) {
		if (CollectionUtil.isNotEmpty(data.getFeed_tags())) {
			for (HomeFeedTag item : data.getFeed_tags()) {
				// Every tag whose name and ids both equal the stored pair is marked. If none
				// matches, nothing is selected.
				if (mTagName.equals(item.getTag_name()) && mTagIds.equals(item.getTag_ids())) {
					item.setSelected(true);
				}
			}
		}
	}

	@Override
	protected List<?> getListOnInvalidateContent(BaseBean result) {
		if (result instanceof Home) {
			Home data = (Home) result;
			// For Home, ads are inserted into the feed entries in place before that same list is
			// returned. A missing feed gives an empty list.
			if (data.getFeed() != null) {
				setAndInsertAllAdsEntity(data.getFeed(), data.getExtra());
				return data.getFeed().getEntry();
			} else {
				return new ArrayList<HomeFeedItem>();
			}

		} else if (result instanceof HomeNotice) {
			HomeNotice data = (HomeNotice) result;
			if (data.getUser_feed() != null) {
				return data.getUser_feed().getEntry();
			}
		}
		// A HomeNotice without user_feed, or any other result type, gives null.
		return null;
	}

	private void callbackOnItemViewClickListener(int position, View v) {
		// Dispatches on the clicked child view's id. Both review buttons save the opt-out and
		// clear the flag, so the prompt is not inserted again.
		if (v.getId() == R.id.ivNeverAlert) {
			QaApplication.getCommonPrefs().saveNeverAlertAppComment(true);
			mIsShowAppComment = false;
		} else if (v.getId() == R.id.ivGotoComment) {
			onUmengEvent("feed_appstore_appearance");
			QyerAgent.onQyEvent("feed_appstore_appearance");
			QaApplication.getCommonPrefs().saveNeverAlertAppComment(true);
			ActivityUtil.startAppMarketActivity(getActivity());
			mIsShowAppComment = false;
		} else if (v.getId() == R.id.tvAddVote) {//点击参与投票
			// Voting needs a logged-in user and a network. Otherwise it shows a toast, and for a
			// logged-out user also opens the login screen.
			if (!QaApplication.getUserManager().isLogin()) {
				showToast("请先登录再添加投票！");
				LoginActivity.startActivity(getActivity());
			} else {
				if (DeviceUtil.isNetworkDisable()) {
					showToast(R.string.toast_common_no_network);
				} else {
					HomeFeedItem item = mAdapter.getItem(position);
					// The vote item id is the view's tag turned into a string, so a null tag
					// becomes the text "null".
					addVote(item, position, v.getTag() + "");
				}
			}

		} else {
			// Any other click opens the item's URL.
			String url = mAdapter.getItem(position).getUrl();
			ActivityUrlUtil.startActivityByHttpUrl(getActivity(), url);
		}
	}

	//添加投票
	private void addVote(final HomeFeedItem item, final int position, String voteItemID) {
		// Posts the vote, with the loading dialog shown on subscribe and hidden in both callbacks.
		// On success the vote counts of the feed item are rebuilt in place.
		ObjectRequest<VoteResponseInfo> request = QyerReqFactory.newPost(HttpApi.URL_ADD_VOTE, VoteResponseInfo.class,
				MainHtpUtil.addVote(voteItemID, item.getId()), MainHtpUtil.getBaseHeader());
		JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
			@Override
			public void call() {
				LoadingUtil.show(MainHomeFragment.this.getActivity());
			}
		}).subscribe(new Action1<VoteResponseInfo>() {
			@Override
			public void call(VoteResponseInfo result) {
				LoadingUtil.hide();
				if (null != result && CollectionUtil.isNotEmpty(result.getVote_result())) {
					String voteId = result.getVoted_item();
					// Entry i of vote_result is written to subitem i, so the response must list
					// results in the item's subitem order and have no more entries than the item
					// has subitems.
					for (int i = 0; i < result.getVote_result().size(); i++) {
						HomeFeedItemSubitems.Extra extra = new HomeFeedItemSubitems.Extra();
						extra.setPercent(result.getVote_result().get(i).getPercent());
						extra.setVote_count(result.getVote_result().get(i).getVote_count());
						// Only the entry whose item_id equals voted_item is marked as the user's
						// vote. If voted_item is empty, none is.
						if (TextUtil.isNotEmpty(voteId) && voteId.equals(result.getVote_result().get(i).getItem_id())) {
							extra.setUser_voted(true);
						}else {
							extra.setUser_voted(false);
						}
						item.getSubitems().get(i).setItem_extra(extra);
					}
					// A null or empty vote result hides the loading dialog without any toast or
					// refresh.
					mAdapter.notifyDataSetChanged();
					ToastUtil.showToast("投票成功！");
				}
			}
		}, new QyerErrorAction() {
			@Override
			public void call(Throwable throwable) {
				LoadingUtil.hide();
				ToastUtil.showToast("投票出错，请重试");
			}
		});
	}

	@Override
	public void onWidgetViewClick(View v) {
		// The scan button goes through the camera permission check. The search entry opens search
		// and logs a "home_search" event.
		switch (v.getId()) {
			case R.id.ivScan:
				checkCameraPermission();
				break;
			case R.id.tv_search:
				QyerSearchActivity.startActivity(getActivity());
				onUmengEvent("home_search");
				QyerAgent.onQyEvent("home_search");
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(int pos, View v, HomeFeedTag item) {
		// Tapping the tag that is already selected does nothing. Otherwise both strips scroll to
		// the same position and the stored name and ids change before any request is built.
		if (!mTagIds.equals(item.getTag_ids())) {
			mFeedTagWidget.scrollToPosition(pos);
			mHeaderWidget.scrollToPosition(pos);
			mTagName = item.getTag_name();
			mTagIds = item.getTag_ids();
			QyerAgent.onQyEvent("home_feed_tabs", new QyerAgent.QyEvent("tagIds", mTagIds));
			// Position 1 is the notice tab. It clears the never-click flag, records the red-point
			// click and redraws both strips, then loads notices with scroll to top and the popup
			// allowed. Other tabs reload the home feed filtered by the new ids.
			if (pos == 1) {
				if (QaApplication.getCommonPrefs().getNoticeIsNeverClick()) {
					QaApplication.getCommonPrefs().saveNoticeNeverClick(false);
				}
				QaApplication.getCommonPrefs().saveUserClickRedPoint();
				mFeedTagWidget.getAdapter().notifyDataSetChanged();
				mHeaderWidget.getAdapter().notifyDataSetChanged();
				showNoticeTagActivity(true, true);
			} else {
				executeGetHomeFeedByTags();
			}
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		// Applies the same horizontal dx to the header's strip and the floating strip to keep
		// their offsets aligned.
		mHeaderWidget.getmRvFeedTags().scrollBy(dx, 0);
		mFeedTagWidget.getRecyclerView().scrollBy(dx, 0);
	}

	@Override
	protected Request<BaseBean> getRequest() {
		// Always builds the first-page request with the current tag ids.
		return getXListViewRequest(getPageStartIndex(), getPageLimit());
	}

	@Override
	public void doOnRetry() {
		launchRefreshAndCache();
	}

	@Override
	protected Request<BaseBean> getXListViewRequest(int nextPageStartIndex, int pageLimit) {
		// Only a first-page request also refreshes the icon, topic and search-key config.
		if (nextPageStartIndex == getPageStartIndex()) {
			executeGetIconListAndRefreshSearchKey();
		}
		QyerRequest request;
		// A later page uses the notice endpoint only when mTagIds is exactly "12315". Any other
		// value, including empty, gets the home endpoint.
		if (mTagIds.equals("12315")) {
			request = QyerReqFactory.newGet(HttpApi.URL_GET_BOOK_FEED_TAG, HomeNotice.class, MainHtpUtil.getNoticeTagParams(nextPageStartIndex),
							MainHtpUtil.getBaseHeader());
		} else {
			QyerExtraRequest extraRequest = QyerExtraRequestFactory
					.newGet(HttpApi.URL_GET_HOME, Home.class,
							MainHtpUtil.getHomeDataParams(nextPageStartIndex, true, mTagIds, QaApplication.getCommonPrefs().getNoticeFirstFeedId(),false,subitem_types), MainHtpUtil.getBaseHeader());
			// The cache key is the URL, "##", and the params rebuilt with the fifth argument set
			// to true instead of false. The key therefore differs from the sent query in that one
			// value.
			extraRequest.setCacheKey(HttpApi.URL_GET_HOME + "##" + ParamsUtil.createUrl(MainHtpUtil.getHomeDataParams(nextPageStartIndex,
					true, mTagIds, QaApplication.getCommonPrefs().getNoticeFirstFeedId(),true,subitem_types)));
			request = extraRequest;
		}
		return request;
	}


	public void executeGetIconListAndRefreshSearchKey() {
		ObjectRequest<HomeConfigList> request = QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, HomeConfigList.class,
				MainHtpUtil.getHomeConfigParams("qyer/config/get:homeIconList,qyer/config/get:searchSpecialExtras,qyer/home/home_city_info:homeCity",
						"icon,searchKey"), MainHtpUtil.getBaseHeader());
		// A fixed cache key, so every fetch reads and writes the same cached config.
		request.setCacheKey("qyer_app-index_home1");
        LaunchMode mLaunchMode;
        // Online, the request is launched with CACHE_AND_REFRESH, and offline with
        // CACHE_OR_REFRESH.
        if (DeviceUtil.isNetworkEnable()) {
            mLaunchMode=LaunchMode.CACHE_AND_REFRESH;
        }else {
            mLaunchMode=LaunchMode.CACHE_OR_REFRESH;
        }
		JoyHttp.getLauncher().launch(request,mLaunchMode).subscribe(new Action1<HomeConfigList>() {
			@Override
			public void call(HomeConfigList result) {
				// Each config section falls back to its widget's empty state when the result or
				// that section is missing, so one absent section does not blank the others.
				if (null != result && CollectionUtil.isNotEmpty(result.getSearchSpecialExtras())) {
					mHeaderWidget.invalidateViewFlipper(result.getSearchSpecialExtras());
					mSearchWidget.invalidateViewFlipper(result.getSearchSpecialExtras());
				} else {
					mHeaderWidget.invalidateViewFlipper(null);
					mSearchWidget.updateEmptyViewFlipper();
				}
				if (null != result && null != result.getHomeCity()) {
					mHeaderWidget.invalidateTopic(result.getHomeCity().getHorizontal_slide());
				} else {
					mHeaderWidget.updateEmptyViewTopic();
				}
				if (null != result && CollectionUtil.isNotEmpty(result.getHomeIconList())) {
					mHeaderWidget.invalidateIconList(result.getHomeIconList());
				} else {
					mHeaderWidget.updateEmptyViewIcon();
				}
			}
		}, new QyerErrorAction() {
			@Override
			public void call(Throwable e) {
				// Both widgets are null-checked because the error can arrive after they were
				// released.
				if (null != mHeaderWidget) {
					mHeaderWidget.updateErrorStatus();
				}
				if (null != mSearchWidget) {
					mSearchWidget.updateErrorStatus();
				}
			}
		});
	}

	private void invaliteHome(Home data) {
		invalidateHomeSearchWidget(data);
		invalidateHomeContent(data, false);
		// A Home result clears the notice layouts of both strips by passing null.
		mFeedTagWidget.invalidateNoticeLayout(null);
		mHeaderWidget.invalidateNoticeLayout(null);
	}

	private void executeGetHomeFeedByTags() {
		// Cancels any running request, then fetches the first page refresh-only with the newly
		// chosen tag ids. The result is handled as a Home with a scroll to top.
		abortLauncher();
		LoadingUtil.show(getActivity());
		JoyHttp.getLauncher().launchRefreshOnly(getRequest()).subscribe(new Action1<BaseBean>() {
			@Override
			public void call(BaseBean result) {
				LoadingUtil.hide();
				invalidateHomeContent((Home) result, true);
				mFeedTagWidget.invalidateNoticeLayout(null);
				mHeaderWidget.invalidateNoticeLayout(null);
			}
		}, new QyerErrorAction() {
			@Override
			public void call(JoyError error) {
				// Only the JoyError callback is overridden, so it alone hides the loading dialog
				// here.
				LoadingUtil.hide();
			}
		});
	}

	/**
	 * 设置并插入app评论
	 *
	 * @param result
	 */
	private void setAndInsertAppComment(HomeFeed result) {
		// Runs only while the prompt is enabled. Each time it runs, it logs an appearance event
		// and saves the current time as the last alert time, which initShowAppCommentState later
		// measures from.
		if (mIsShowAppComment && null != result) {
			onUmengEvent("feed_appstore_appearance");
			QyerAgent.onQyEvent("feed_appstore_appearance");
			if (CollectionUtil.isNotEmpty(result.getEntry())) {
				// The placeholder item with id "-2" becomes the second entry, or the only entry if
				// the feed is empty.
				result.getEntry().add(1, new HomeFeedItem("-2"));
			} else {
				result.getEntry().add(new HomeFeedItem("-2"));
			}
			QaApplication.getCommonPrefs().saveAppCommentAlertTime(System.currentTimeMillis());
			QaApplication.getCommonPrefs().saveShownAppCommentAlert(true);
		}
	}

	/**
	 * 将 type 为 qyer_app_v720_feed_list_subject、keys 为 feed.entry 的广告实体插到list中
	 *
	 * @param result
	 */
	private void setAndInsertAllAdsEntity(HomeFeed result, ExtraEntity extra) {
		// Only ads of this type whose keys are "feed.entry" are inserted. All others are ignored.
		if (null != result && null != extra && CollectionUtil.isNotEmpty(extra.getAds())) {
			for (ExtraEntity.AdsEntity adsData : extra.getAds()) {
				if (TextUtil.isNotEmpty(adsData.getType()) && "qyer_app_v720_feed_list_subject".equals(adsData.getType())
						&& "feed.entry".equals(adsData.getKeys())) {
					insertAdData(result.getEntry(), adsData);
				}
			}
		}
	}

	/**
	 * 插入广告数据
	 *
	 * @param result
	 * @param adsData
	 */
	private void insertAdData(List<HomeFeedItem> result, ExtraEntity.AdsEntity adsData) {
		// Item positions start at 1. Example with 10 entries: position 3 goes to index 2, and 0 or
		// less goes to index 0. Position 10 is skipped because 10 > 9.
		if (CollectionUtil.isNotEmpty(adsData.getItems())) {
			for (ExtraEntity.AdsEntity.ItemsEntity adItem : adsData.getItems()) {
				// The size is read again for each ad, so earlier insertions let later ads reach
				// further down the list.
				if (adItem.getPosition() <= CollectionUtil.size(result) - 1) {
					HomeFeedItem feedItem = new HomeFeedItem();
					if (null != adItem.getEntry()) {
						feedItem.setId(getEntryData(adItem.getEntry(), "id"));
						feedItem.setType(getEntryData(adItem.getEntry(), "type"));
						feedItem.setTitle(getEntryData(adItem.getEntry(), "title"));
						feedItem.setAuthor(getAuthor(adItem));
						feedItem.setCover(getEntryData(adItem.getEntry(), "cover"));
						feedItem.setUrl(getEntryData(adItem.getEntry(), "url"));
						feedItem.setColumn(getEntryData(adItem.getEntry(), "column"));
						feedItem.setSubject(getEntryData(adItem.getEntry(), "subject"));
						feedItem.setIcon_url(getEntryData(adItem.getEntry(), "icon_url"));
						feedItem.setSubitems(getSubitems(adItem));
						feedItem.setColumn(getEntryData(adItem.getEntry(), "column"));
						feedItem.setVideo_url(getEntryData(adItem.getEntry(), "video_url"));
						feedItem.setVideo_size(getEntryData(adItem.getEntry(), "video_size"));
						feedItem.setVideo_title(getEntryData(adItem.getEntry(), "video_title"));
						feedItem.setVideo_desc(getEntryData(adItem.getEntry(), "video_desc"));
					}
					// The ad flag is set even when the entry map is null, which leaves an
					// otherwise empty item.
					feedItem.setAds(true);

					int position;
					if (adItem.getPosition() > 0) {
						position = adItem.getPosition() - 1;
					} else {
						position = 0;
					}
					result.add(position, feedItem);// 插入广告位到实际位置
				}
			}
		}

		if (CollectionUtil.isNotEmpty(adsData.getSlide_ads())) {// slideAd大图广告
			// All slide ads go into a single item of type "-11", placed using only the first ad's
			// position.
			HomeFeedItem mHomeFeedItem = new HomeFeedItem();
			List<ExtraEntity.AdsEntity.HomeFeedSlideAd> ads = adsData.getSlide_ads();
			mHomeFeedItem.setSlideAds(ads);
			mHomeFeedItem.setType("-11");
			mHomeFeedItem.setAds(true);
			if (CollectionUtil.isNotEmpty(ads)) {
				// Like the item ads, a slide ad position of 0 or below is clamped to the head of
				// the list, and a position past the feed size is dropped.
				int position = Math.max(ads.get(0).getPosition() - 1, 0);
				// With 10 entries, a first position of 11 gives index 10 and appends. A position
				// of 12 gives index 11 and drops the item.
				if (position <= CollectionUtil.size(result)) {
					result.add(position, mHomeFeedItem);
				}
			}
		}
	}

	private String getEntryData(Map map, String key) {
		// A missing key gives "". An Integer value becomes its decimal string and any other value
		// is cast to String, so a value of another type throws ClassCastException.
		String str = "";
		if (map.containsKey(key)) {
			Object val = map.get(key);
			str = val instanceof Integer ? String.valueOf(val) : (String) val;
		}
		return TextUtil.filterNull(str);
	}

	@SuppressWarnings("unchecked")
	private HomeFeedItemAuthor getAuthor(ExtraEntity.AdsEntity.ItemsEntity adItem) {
		// Returns an author only when the "author" map has a pic or a username. Otherwise it
		// returns null.
		if (adItem.getEntry().containsKey("author")) {
			Map<String, Object> authorMap = (Map<String, Object>) adItem.getEntry().get("author");
			if (authorMap.containsKey("pic") || authorMap.containsKey("username")) {// 可以有头像和用户名
				HomeFeedItemAuthor feedItemAuthor = new HomeFeedItemAuthor();
				feedItemAuthor.setPic(getEntryData(authorMap, "pic"));
				feedItemAuthor.setUsername(getEntryData(authorMap, "username"));
				return feedItemAuthor;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private List<HomeFeedItemSubitems> getSubitems(ExtraEntity.AdsEntity.ItemsEntity adItem) {
		// Always returns a list, empty when there are no subitems. Each built subitem is flagged
		// as an ad.
		List<HomeFeedItemSubitems> listData = new ArrayList<HomeFeedItemSubitems>();
		if (adItem.getEntry().containsKey("subitems")) {
			List<Map<String, Object>> subitems = (List<Map<String, Object>>) adItem.getEntry().get("subitems");
			if (CollectionUtil.isNotEmpty(subitems)) {
				for (Map<String, Object> submap : subitems) {
					HomeFeedItemSubitems data = new HomeFeedItemSubitems();
					data.setItem_type(getEntryData(submap, "item_type"));
					data.setItem_id(getEntryData(submap, "item_id"));
					data.setItem_url(getEntryData(submap, "item_url"));
					data.setItem_name(getEntryData(submap, "item_name"));
					data.setItem_address(getEntryData(submap, "item_address"));
					data.setItem_cover(getEntryData(submap, "item_cover"));
					data.setItemIsAds(true);
					listData.add(data);
				}
			}
		}
		return listData;
	}

	/**
	 * 检查摄像机权限
	 */
	private void checkCameraPermission() {
		// Before API 23 the camera permission is granted at install, so the scanner opens
		// directly. From 23 on it is requested at runtime with code 101.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (getContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				// 有权限
				startCaptureActivity();
			} else {// 没有权限
				requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
			}
		} else {
			startCaptureActivity();
		}
	}

	private void startCaptureActivity() {
		Intent intent = new Intent(getActivity(), CaptureActivity.class);
		startActivity(intent);
	}

	@TargetApi(23)
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Opens the scanner only when the first result is a granted camera permission. A denial
		// does nothing.
		if (requestCode == 101 && permissions.length > 0) {
			if (Manifest.permission.CAMERA.equals(permissions[0])
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startCaptureActivity();
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The header widget gets every activity result before this fragment's own check of the
		// request code.
		if (null != mHeaderWidget) {
			mHeaderWidget.onActivityResult(requestCode, resultCode, data);
		}
		if (requestCode == REQ_SETTING_PERMISSION) {// 从应用设置界面返回，再次检查相机权限
			checkCameraPermission();
		}
	}

	public static MainHomeFragment instantiate(FragmentActivity homeActivity) {
		// Builds the fragment through Fragment.instantiate with an empty Bundle and casts it to
		// this type.
		return (MainHomeFragment) Fragment.instantiate(homeActivity, MainHomeFragment.class.getName(), new Bundle());
	}

	private boolean isPassportWarn(PassportWarn warn) {
		// A CACHE_OR_REFRESH launch never counts as a warning. Otherwise both the warning's
		// content and its info URL must be non-empty.
		return getLaunchMode() != LaunchMode.CACHE_OR_REFRESH && warn != null && TextUtil.isNotEmpty(warn.getContent()) && TextUtil.isNotEmpty(warn.getInfo_url());
	}

}
