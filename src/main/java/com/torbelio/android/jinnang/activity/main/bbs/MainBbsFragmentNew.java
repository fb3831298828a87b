/*
 * Shows a community home tab as a list: a header widget with slides and icons, followed by cards
 * for topics, asks, companies and a thread list, with ad and digest-author entries inserted among
 * the threads. Loading is lazy: the first time the tab is both visible and has its view, lazyLoad
 * registers the broadcast receiver and starts the first-page request. That request fetches every
 * section in one call, and invalidateContent builds the rows from it. Its final response triggers
 * RequestThread, which swaps a fresh thread list into the shared BbsResult and rebuilds the rows.
 * Later pages ask only for threads after lastTid. When new threads arrive, a popup offers to jump
 * to them and closes itself after five seconds.
 */
package com.torbelio.android.jinnang.activity.main.bbs;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.bbs.ask.AskListMainH5Activity;
import com.torbelio.android.jinnang.activity.bbs.partner.PartnerMainActivity;
import com.torbelio.android.jinnang.adapter.main.MainBbsHomePageAdapter;
import com.torbelio.android.jinnang.bean.main.BbsHotArticle;
import com.torbelio.android.jinnang.bean.main.BbsHotAskList;
import com.torbelio.android.jinnang.bean.main.BbsHotCompanyList;
import com.torbelio.android.jinnang.bean.main.BbsThreadList;
import com.torbelio.android.jinnang.bean.main.BbsThreadTitle;
import com.torbelio.android.jinnang.bean.main.MainBBSHot;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.OnScrollYListener;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.pop.HotArticleUpdatePop;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.QyerExtraRequestFactory;
import com.torbelio.android.lib.httptask.ExtraEntity;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.functions.Action1;

/**
 * Lives in a view pager, so loading waits for setUserVisibleHint and onActivityCreated, which can
 * arrive in either order.
 */
@Deprecated
public class MainBbsFragmentNew extends QaHttpFrameXlvFragment<MainBBSHot> {

    private MainBbsHeaderWidgetNew headerWidget;
    private HotArticleUpdatePop updatePop;
    private Timer popDismissTimer;
    private ExtraEntity adExtra;
    /**
     * Set in onActivityCreated; until then setUserVisibleHint does nothing beyond recording first
     * visibility.
     */
    private boolean mRootViewCreated;
    /**
     * Becomes false at the first visible hint, so onActivityCreated can tell that the tab was
     * shown before its view existed.
     */
    private boolean mIsFirstVisible = true;
    /**
     * True until the first full page has been followed by a thread-list request, so only that
     * first request may show the jump popup.
     */
    private boolean mIsFirstSelectTab = true;
    /**
     * Guards lazyLoad so that the receiver is registered and the first load is started once per
     * fragment.
     */
    private boolean hasLoaded;
    private MainBbsHomePageAdapter adapter;
    private int mScrollState;
    /**
     * Tid of the first thread on the latest first-page thread list, sent with thread refreshes and
     * load-more requests.
     */
    private String lastTid;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        mRootViewCreated = true;
        // If the visible hint came before the view existed, setUserVisibleHint skipped loading, so
        // the load is done here instead.
        if (!mIsFirstVisible && getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the whole tab when request code 1000 returns RESULT_OK.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            launchRefreshAndCache();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mIsFirstVisible && isVisibleToUser) {
            mIsFirstVisible = false;
        }
        // Hints that arrive before onActivityCreated do nothing here.
        if (mRootViewCreated) {
            if (hasLoaded) {
                // On a return to an already loaded tab, threads are refreshed only when the
                // preference asks for it, the network is up and the tab is visible. isShowDialog
                // is true, so the list changes only if the response reports has_update.
                if (QaApplication.getCommonPrefs().isNeedRefreshBbs() && DeviceUtil.isNetworkEnable() && isVisibleToUser) {
                    RequestThread(1, getPageLimit(), true, false);
                }
            }
            // lazyLoad is a no-op after the first time, so repeated visible hints do not reload.
            if (isVisibleToUser) {
                lazyLoad();
            }
            onViewPageSelectChanged(isVisibleToUser);
        }
    }

    private void lazyLoad() {
        // hasLoaded is set before the work, and onDestroy uses it to decide whether to unregister
        // the receiver.
        if (!hasLoaded) {
            hasLoaded = true;
            QaApplication.getCommonPrefs().saveBbsEnterTime();
            registerMessageBroadcast();
            launchCacheAndRefreshByNetworkStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (headerWidget != null) {
            headerWidget.onResume();
        }
        // Same refresh rule as in setUserVisibleHint, but without the network check.
        if (getUserVisibleHint() && QaApplication.getCommonPrefs().isNeedRefreshBbs()) {
            RequestThread(1, getPageLimit(), true, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (headerWidget != null) {
            headerWidget.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.onDestroyRecyView();
        }
        // Cancelling stops a pending TimerTask from dismissing the popup after the fragment is
        // gone.
        if (popDismissTimer != null) {
            popDismissTimer.cancel();
        }
        if (updatePop != null && updatePop.isShowing()) {
            updatePop.dismiss();
        }
        // Clearing the field makes any later updatePop call a no-op.
        updatePop = null;
        // the receiver is only registered once the tab has been loaded
        if (hasLoaded) {
            unRegisterMessageBroadcast();
        }
    }

    // ========================Data处理=======================================================================

    @Override
    protected void initData() {
        adapter = new MainBbsHomePageAdapter(getActivity());
        setAdapter(adapter);

        updatePop = new HotArticleUpdatePop(getActivity());
        // Any dismissal, whether by the tap-outside close or by the timer, cancels the
        // auto-dismiss timer. updatePop then discards the cancelled timer before it schedules
        // again.
        updatePop.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (popDismissTimer != null) {
                    popDismissTimer.cancel();
                }
            }
        });
        initPop();
    }

    // ========================Ui处理===============================================================================
    @Override
    protected void initContentView() {
        this.getFrameView().setBackgroundColor(getResources().getColor(R.color.qa_bg_app_main));
        headerWidget = new MainBbsHeaderWidgetNew(getActivity());
        this.addHeaderView(headerWidget.getContentView());
        // Doubling the default friction makes flings stop sooner.
        getListView().setFriction(ViewConfiguration.getScrollFriction() * 2);
        getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        getListView().setOnScrollListener(new OnScrollYListener(getListView()) {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
                mScrollState = scrollState;
                // Image loading is paused during a fling and resumed only at idle, so a touch
                // scroll leaves the pipeline in whatever state it was in.
                switch (scrollState) {
                    case SCROLL_STATE_FLING:
                        Fresco.getImagePipeline().pause();
                        break;
                    case SCROLL_STATE_IDLE:
                        Fresco.getImagePipeline().resume();
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                }
            }

            @Override
            protected void onScrollY(int scrolledY) {
            }
        });
    }

    private void initPop() {
        updatePop.setOnConfirmViewClickListner(new QaBaseDialog.OnViewClickListener() {

            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                if (null != v) {
                    switch (v.getId()) {
                        case R.id.rlUpdateContent:
                            // threadPosition is zero only when none of the qyer, ask, company or
                            // thread sections were added. In that case the tap does nothing.
                            if (threadPosition > 0) {
                                UmengAgent.onEvent(getActivity(),
                                        "bbsHomeGotoCardClick");
                                // Posting defers the scroll to the list's message queue.
                                // setSelection then snaps to the target row after the smooth
                                // scroll starts.
                                getListView().post(
                                        new Runnable() {

                                            @Override
                                            public void run() {
                                                // With the qyer, ask and company cards plus a thread
                                                // list present, invalidateListView leaves
                                                // threadPosition at 5, so the target position is 6.
                                                getListView().smoothScrollToPosition(
                                                        threadPosition + 1);
                                                getListView().setSelection(
                                                        threadPosition + 1);
                                            }
                                        });
                            }
                            break;
                        default:
                            break;
                    }
                }

            }

        });
        Window win = updatePop.getWindow();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.x = 0;
        // Places the popup window at x 0 and y equal to screen height minus
        // DensityUtil.dip2px(100), near the bottom of the screen.
        params.y = DeviceUtil.getScreenHeight() - DensityUtil.dip2px(100);
        win.setAttributes(params);
        updatePop.setCanceledOnTouchOutside(true);
    }

    /**
     * Counts rows before the thread entries; invalidateListView recomputes it on every rebuild.
     */
    int threadPosition = 0;

    private void updatePop() {
        // A popup already showing is left alone, so its existing five-second timer keeps running.
        if (updatePop != null && !updatePop.isShowing()) {
            onUmengEvent("bbsHomeGotoCardShow");
            if (popDismissTimer != null) {
                popDismissTimer.cancel();
                // a cancelled Timer cannot schedule again
                popDismissTimer = null;
            }

            updatePop.show();
            if (popDismissTimer == null) {
                popDismissTimer = new Timer();
            }
            // The task runs 5000 ms later on the Timer's own thread. It dismisses the popup and
            // then cancels that timer, which ends its thread.
            popDismissTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    updatePop.dismiss();
                    popDismissTimer.cancel();
                }
            }, 5000);
        }

    }

    @Override
    public void onViewPageSelectChanged(boolean isSelected) {
        super.onViewPageSelectChanged(isSelected);
        // Forwards page selection to the header widget, which is null before initContentView.
        if (headerWidget != null) {
            headerWidget.setUserVisibleHint(isSelected);
        }
    }
    // ====================================================================================================

    @Override
    protected Request<MainBBSHot> getRequest() {
        // The frame's own load always requests the first page.
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected void switchFailedOnFrameRefresh() {
        super.switchFailedOnFrameRefresh();
        hideLoading();
        // After a failed refresh, rows already shown stay visible; the error tip appears only when
        // the adapter is empty.
        if (adapter != null && !adapter.isEmpty()) {
            showContent();
        } else {
            hideContent();
            showErrorTip();
        }
    }

    @Override
    public void doOnRetry() {
        launchRefreshAndCache();
    }

    @Override
    protected Request<MainBBSHot> getXListViewRequest(int nextPageStartIndex, int pageLimit) {
        QyerRequest<MainBBSHot> request;
        // The first page fetches many named sections in one call, each given as a path:name pair
        // in item_str. Later pages request only thread_list.
        if (nextPageStartIndex == getPageStartIndex()) {
            String item_str = "qyer/community/hotbbs/top_slide:top_slide"
                    + ",qyer/config/get:icon_list,qyer/community/hotbbs/topic_list:today_topic_list"
                    + ",qyer/community/hotbbs/today_qyer:today_qyer"
                    + ",qyer/community/hotbbs/hot_ask:hot_ask,qyer/community/hotbbs/hot_company:hot_company"
                    + ",qyer/community/hotbbs/more_digest_author_link:more_digest_author"
                    + ",qyer/community/hotbbs/digest_author:digest_author";
            request = QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH,
                    MainBBSHot.class,
                    BbsHttpUtil.gethHotArticleListParams(nextPageStartIndex,
                            pageLimit,
                            item_str,
                            ""),
                    BbsHttpUtil.getBaseHeader());
            // The cache key joins item_str with the user id, so cached first pages are kept apart
            // per user.
            request.setCacheKey(item_str + "?user_id="
                    + QaApplication.getUserManager().getUserId());
        } else {
            // Later pages pass lastTid, which ties paging to the thread list that was last loaded.
            request = QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH,
                    MainBBSHot.class,
                    BbsHttpUtil.gethHotArticleListParams(nextPageStartIndex,
                            pageLimit,
                            "qyer/community/hotbbs/thread_list:thread_list",
                            lastTid),
                    BbsHttpUtil.getBaseHeader());
        }
        return request;
    }

    /**
     * Fetches a thread list with refresh only. Success depends on isShowDialog: when true, the
     * enter time is saved and the list is replaced only if has_update, and the popup shows
     * whenever the tab is visible. When false, the list is always replaced, and the popup shows
     * only if isFirstSelect is set and the tab is visible. Errors get the default QyerErrorAction
     * handling.
     */
    private void RequestThread(int page, int pageLimit, final boolean isShowDialog, final boolean isFirstSelect) {
        Request<BbsThreadList> request = QyerExtraRequestFactory.newGet(HttpApi.URL_GET_BBS_THREAD, BbsThreadList.class,
                BbsHttpUtil.gethHotArticleListParams(page,
                        pageLimit, lastTid),
                BbsHttpUtil.getBaseHeader());

        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(
                new Action1<BbsThreadList>() {
                    @Override
                    public void call(BbsThreadList response) {
                        if (isShowDialog) {
                            QaApplication.getCommonPrefs().saveBbsEnterTime();
                            if (response.isHas_update()) {
                                // The page index is reset before updateThreadList, since that
                                // method applies the list only on page 1.
                                setCurrentPageIndex(1);
                                updateThreadList(response);
                                if (MainBbsFragmentNew.this.getUserVisibleHint()) {
                                    updatePop();
                                }
                            }
                        } else {
                            setCurrentPageIndex(1);
                            updateThreadList(response);
                            if (isFirstSelect && MainBbsFragmentNew.this.getUserVisibleHint()) {
                                updatePop();
                            }
                        }
                    }
                },
                new QyerErrorAction() {
                    @Override
                    public void call(Throwable t) {
                        super.call(t);
                    }

                    @Override
                    public void call(JoyError error) {
                        super.call(error);
                    }
                });
    }

    // ====================================================================================================
    MainBBSHot BbsResult;
    /**
     * Link for the "more digest authors" entry, taken from the first-page response and passed to
     * the adapter.
     */
    private String moreDigestUrl;

    @Override
    protected boolean invalidateContent(MainBBSHot result) {
        if (null != result) {
            // The index is set to 1 just before the check below, so that branch runs for every
            // non-null result.
            setCurrentPageIndex(1);
            BbsResult = result;
            // Load-more stays off until RequestThread delivers a thread list and updateThreadList
            // turns it back on.
            setLoadMoreEnable(false);
            if (getCurrentPageIndex() == 1) {
                if (null != BbsResult.getMore_digest_author() && TextUtil.isNotEmpty(BbsResult.getMore_digest_author().getMore_digest_author())) {
                    moreDigestUrl = BbsResult.getMore_digest_author().getMore_digest_author();
                    adapter.setAddAutherUrl(moreDigestUrl);
                }
                headerWidget.invalidateContent(result.getTop_slide(), result.getIcon_list());
                adapter.setData(invalidateListView(result));
                adapter.notifyDataSetChanged();
                // The separate thread request is made only when isFinalResponse() is true, and
                // mIsFirstSelectTab is cleared after the first one.
                if (isFinalResponse()) {
                    RequestThread(1, getPageLimit(), false, mIsFirstSelectTab);
                    mIsFirstSelectTab = false;
                }
                QaApplication.getCommonPrefs().saveBbsEnterTime();//设置攻略问答刷新时间点
            }
        }
        // Returns true when any section has content. icon_list counts whenever it is non-null,
        // even if empty. A null result leaves BbsResult as before, so the answer then reflects the
        // previous data, or false if none.
        return (BbsResult != null && (CollectionUtil.isNotEmpty(BbsResult.getTop_slide())
                || null != BbsResult.getIcon_list() || (null != BbsResult.getToday_topic_list() && CollectionUtil.isNotEmpty(BbsResult.getToday_topic_list().getList())) || CollectionUtil.isNotEmpty(BbsResult.getDigest_author())
                || (null != BbsResult.getToday_qyer() && CollectionUtil.isNotEmpty(BbsResult.getToday_qyer().getThread_list())) || CollectionUtil.isNotEmpty(BbsResult.getHot_ask()) || CollectionUtil.isNotEmpty(BbsResult.getHot_company())
                    || (null != BbsResult.getThread_list() && CollectionUtil.isNotEmpty(BbsResult.getThread_list().getList()))))
                ;
    }

    private void updateThreadList(BbsThreadList threadList) {
        // A thread list that arrives before any first-page result is dropped, because BbsResult is
        // still null.
        if (threadList != null && BbsResult != null) {
            if (getCurrentPageIndex() == 1) {
                // The ad data shown is always the one from the latest thread response, and
                // invalidateListView uses it when it inserts ads.
                adExtra = threadList.getExtra();
                BbsResult.setThread_list(threadList);
                if (threadList.getList() != null && CollectionUtil.isNotEmpty(threadList.getList())) {
                    lastTid = threadList.getList().get(0).getTid();
                }
                if (null != BbsResult.getMore_digest_author() && TextUtil.isNotEmpty(BbsResult.getMore_digest_author().getMore_digest_author())) {
                    moreDigestUrl = BbsResult.getMore_digest_author().getMore_digest_author();
                    adapter.setAddAutherUrl(moreDigestUrl);
                }
                adapter.setData(invalidateListView(BbsResult));
                adapter.notifyDataSetChanged();

            }
            // Load-more is turned on for any non-null response once BbsResult exists, including
            // responses on pages other than 1.
            setLoadMoreEnable(true);
        }
    }

    @Override
    protected void setLoadMoreSubscribe(Observable observable) {
        observable.subscribe(new Action1<MainBBSHot>() {
            @Override
            public void call(MainBBSHot result) {
                // Each load-more page appends only the thread_list entries of its response.
                invalidateLoadMoreData(result.getThread_list().getList());
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable t) {
                super.call(t);
                // Only the Throwable path marks the footer as failed; JoyError gets the default
                // handling alone.
                getListView().stopLoadMoreFailed();
            }

            @Override
            public void call(JoyError error) {
                super.call(error);
            }
        });
    }

    private void invalidateLoadMoreData(List<BbsHotArticle> result) {
        int dataCount = CollectionUtil.size(result);
        adapter.addAll(transHotIndextListData(result));
        adapter.notifyDataSetChanged();
        // An empty page turns load-more off, which shows the end footer; any items keep it enabled
        // and hide the footer.
        setLoadMoreEnable(dataCount > 0);
        setCurrentPageIndex(getCurrentPageIndex() + 1);
        if (!isLoadMoreEnable()) {
            showLoadMoreFooterView();
        } else {
            goneLoadMoreFooterView();
        }
        getListView().stopLoadMore();
    }

    /**
     * Copies the articles into a raw list for the adapter; null or empty input gives an empty
     * list.
     */
    private List transHotIndextListData(List<BbsHotArticle> data) {
        List list = new ArrayList<>();
        if (!CollectionUtil.isEmpty(data)) {
            int dataCount = data.size();
            for (int i = 0; i < dataCount; i++) {
                BbsHotArticle item = data.get(i);
                list.add(item);
            }
        }
        return list;
    }

    public List invalidateListView(MainBBSHot result) {
        // Order of rows: topic list, qyer card, hot asks, hot companies, then a title row and the
        // threads. The topic list is not counted in threadPosition.
        threadPosition = 0;
        List<Object> list = new ArrayList<>();
        if (result.getToday_topic_list() != null && CollectionUtil.isNotEmpty(result.getToday_topic_list().getList())) {
            list.add(result.getToday_topic_list());
        }
        if (null != result.getToday_qyer() && TextUtil.isNotEmpty(result.getToday_qyer().getUid())) {
            threadPosition++;
            list.add(result.getToday_qyer());
        }
        //加热门问答、热门结伴数据
        if (CollectionUtil.isNotEmpty(result.getHot_ask())) {
            threadPosition++;
            // Hot asks and companies are wrapped in list beans so each section takes a single row.
            BbsHotAskList askList = new BbsHotAskList();
            askList.setList(result.getHot_ask());
            list.add(askList);
        }
        if (CollectionUtil.isNotEmpty(result.getHot_company())) {
            threadPosition++;
            BbsHotCompanyList hotList = new BbsHotCompanyList();
            hotList.setList(result.getHot_company());
            list.add(hotList);
        }
        if (result.getThread_list() != null && CollectionUtil.isNotEmpty(result.getThread_list().getList())) {
            BbsThreadTitle title = new BbsThreadTitle();
            // With a thread list, threadPosition rises by one here and by one more in
            // setAndInsertAllAdsEntity.
            threadPosition++;
            list.add(title);
            //加精华/广告内容
            list.addAll(setAndInsertAllAdsEntity(result.getThread_list().getList(), adExtra));
        }
        return list;
    }

    /**
     * 添加精华作者及广告
     *
     */
    private List<BbsHotArticle> setAndInsertAllAdsEntity(List<BbsHotArticle> list, ExtraEntity extra) {
        // Called only when a thread list exists, so this second increment happens only in that
        // case.
        threadPosition++;
        // The digest-author card is inserted only when there are more than five threads and digest
        // authors exist. It goes at index 3 when ads are present and index 4 otherwise, so with 10
        // threads and ads it becomes the fourth thread row. Item type 3 marks it and type 2 marks
        // ads.
        if (CollectionUtil.isNotEmpty(list) && list.size() > 5 && BbsResult != null && CollectionUtil.isNotEmpty(BbsResult.getDigest_author())) {
            BbsHotArticle hotArticle = new BbsHotArticle();
            hotArticle.setDigestAuthorList(BbsResult.getDigest_author());
            hotArticle.setItemType(3);
            hotArticle.setTitle("精华作者精华作者");
            if (extra != null && CollectionUtil.isNotEmpty(extra.getAds())) {
                // Inserts into the given list in place, so the thread list held by BbsResult gains
                // these entries too.
                list.add(3, hotArticle);
            } else {
                list.add(4, hotArticle);
            }
        }

        if (list != null && CollectionUtil.isNotEmpty(list) && extra != null && CollectionUtil.isNotEmpty(extra.getAds())) {

            for (ExtraEntity.AdsEntity adsData : extra.getAds()) {
                // Only ad groups with this exact type and the keys value "data" are inserted.
                if (TextUtil.isNotEmpty(adsData.getType()) && "qyer_app_v704_bbs_hot_list".equals(adsData.getType()) && "data".equals(adsData.getKeys())) {
                    insertAdData(list, adsData);
                }
            }
        }
        return list;
    }

    private void insertAdData(List<BbsHotArticle> result, ExtraEntity.AdsEntity entity) {
        if (CollectionUtil.isNotEmpty(entity.getItems())) {
            for (ExtraEntity.AdsEntity.ItemsEntity adItem : entity.getItems()) {
                // Positions count from 1: position p goes at index p-1, and 0 or below goes at
                // index 0. A position is used only if it is at most size-1 at that moment. With 8
                // threads, position 4 lands at index 3 and position 8 is skipped. Each insert
                // grows the list, so later items see a larger size.
                if (adItem.getPosition() <= CollectionUtil.size(result) - 1) {
                    BbsHotArticle hotArticle = new BbsHotArticle();
                    // Without an entry map the ad row is still inserted, with only its item type
                    // set.
                    if (null != adItem.getEntry()) {
                        hotArticle.setTitle(getEntryData(adItem.getEntry(), "title"));
                        hotArticle.setUsername(getEntryData(adItem.getEntry(), "author"));
                        hotArticle.setAvatar(getEntryData(adItem.getEntry(), "avatar"));
                        hotArticle.setAd_name(adItem.getAd_name());
                        List<String> bigPics = getEntryListData(adItem.getEntry(), "bigpic_arr");
                        if (CollectionUtil.isNotEmpty(bigPics)) {
                            // Only the first image of bigpic_arr is used as the photo.
                            hotArticle.setPhoto(bigPics.get(0));
                        }
                        hotArticle.setView_url(adItem.getLink());
                    }
                    hotArticle.setItemType(2);
                    result.add(adItem.getPosition() > 0 ? adItem.getPosition() - 1 : 0, hotArticle);
                }
            }
        }
    }

    public static MainBbsFragmentNew instantiate(FragmentActivity context) {
        // Created through Fragment.instantiate with an empty Bundle rather than a constructor.
        return (MainBbsFragmentNew) Fragment.instantiate(context,
                MainBbsFragmentNew.class.getName(), new Bundle());
    }

    //==========================================================================================
    //广播接收登录、退出及攻略问答新问题通知
    private static final String ACTION_NEW_QUESTION_ADDED = "ACTION_NEW_QUESTION_ADDED";
    private static final String ACTION_NEW_PARTNER_ADDED = "ACTION_NEW_PARTNER_ADDED";
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while the activity is finishing are ignored.
            if (!isActivityFinishing()) {
                onReceiveMessageUpdate(intent);
            }
        }
    };

    private void registerMessageBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.qa.action.login");
        intentFilter.addAction("android.intent.qa.action.login.out");
        intentFilter.addAction(ACTION_NEW_QUESTION_ADDED);
        intentFilter.addAction(ACTION_NEW_PARTNER_ADDED);
        // The receiver is registered on the hosting activity, and unRegisterMessageBroadcast must
        // use that same activity.
        getActivity().registerReceiver(mMessageReceiver, intentFilter);
    }

    private void unRegisterMessageBroadcast() {
        getActivity().unregisterReceiver(mMessageReceiver);
    }

    private void onReceiveMessageUpdate(Intent intent) {
        final String action = intent.getAction();
        // An intent with no action is ignored.
        if (action == null) {
            return;
        }
        switch (action) {
            case "android.intent.qa.action.login":
            case "android.intent.qa.action.login.out":
                // Login and logout both reload the tab from the network.
                launchRefreshOnly();
                break;
            case ACTION_NEW_QUESTION_ADDED:
                AskListMainH5Activity.startActivity(getActivity());
                break;
            case ACTION_NEW_PARTNER_ADDED:
                PartnerMainActivity.startActivity(getActivity());
                break;
        }
    }

    private String getEntryData(Map map, String key) {
        String itemContent = "";
        // A missing key gives "". An Integer value becomes its decimal string; any other
        // non-String value makes the cast throw ClassCastException.
        if (map.containsKey(key)) {
            Object o = map.get(key);
            if (o instanceof Integer) {
                o = String.valueOf(o);
            } else {
                o = (String) o;
            }
            itemContent = TextUtil.filterNull((String) o);
        }
        return itemContent;
    }

    private List<String> getEntryListData(Map map, String key) {
        List<String> itemContent = null;
        // Returns null when the key is absent. The cast is unchecked, so wrong element types show
        // up only when the elements are read.
        if (map.containsKey(key)) {
            itemContent = (List<String>) map.get(key);
        }
        return itemContent;
    }
}
