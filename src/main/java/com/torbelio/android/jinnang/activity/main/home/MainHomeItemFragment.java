/*
 * Shows one tab of a home feed list, loading either a general home feed with server ads inserted
 * into it, or a followed-tag notice feed when the tag id argument selects it. getRequest builds
 * the request and the base class hands each response to invalidateContent. On the first page, that
 * method turns the response into rows and replaces the adapter data; getListInvalidateContent
 * hands the entry list to the base class for later pages. Taps are routed by item type to voting,
 * login, the app market, a feed group screen or a URL-based screen. Login, logout and
 * notice-refresh events reload the list only while the tab is visible.
 */
package com.torbelio.android.jinnang.activity.main.home;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.rentalor.util.ActivityUtil;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.utils.ParamsUtil;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.auth.event.LoginDoneEvent;
import com.torbelio.android.auth.event.LogoutEvent;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.HomeFeedNoticeActivity;
import com.torbelio.android.jinnang.activity.main.FeedGroupActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.main.MainHomeRvAdapter;
import com.torbelio.android.jinnang.adapter.video.calculator.SingleListViewItemActiveCalculator;
import com.torbelio.android.jinnang.adapter.video.scroll.RecyclerViewItemPositionGetter;
import com.torbelio.android.jinnang.bean.main.Home;
import com.torbelio.android.jinnang.bean.main.HomeFeed;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;
import com.torbelio.android.jinnang.bean.main.HomeFeedItemAuthor;
import com.torbelio.android.jinnang.bean.main.HomeFeedItemSubitems;
import com.torbelio.android.jinnang.bean.main.HomeNotice;
import com.torbelio.android.jinnang.bean.main.IMainHomeItem;
import com.torbelio.android.jinnang.bean.main.VoteResponseInfo;
import com.torbelio.android.jinnang.event.RfhEvent;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.QyerExtraRequest;
import com.torbelio.android.lib.QyerExtraRequestFactory;
import com.torbelio.android.lib.httptask.ExtraEntity;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action0;
import rx.functions.Action1;

@Deprecated
public class MainHomeItemFragment extends BaseHttpRvFragmentEx<Object> implements QaDimenConstant, UmengEvent {

    /**
     * Created in initData and shared by the content view, both click handlers and the vote result
     * update. Its rows are IMainHomeItem values whose getItemIType picks the click handling.
     */
    private       MainHomeRvAdapter                 mHomeRvAdapter;
    private final float                             BANNER_ASPECT_RATIO  = 1.88f;
    /**
     * Set by initShowAppCommentState and read by setAndInsertAppComment. Tapping either button on
     * the app comment row (type -2) clears it again.
     */
    private       boolean                           mIsShowAppComment    = false;
    /**
     * Read from the "tagIds" argument, defaulting to "". The value "12315" switches getRequest to
     * the notice endpoint; any other value is sent as the tag parameter of the home request and is
     * also part of its cache key.
     */
    private       String                            mTagIds              = "";
    /**
     * Read from the "position" argument; in this class it only appears in the RfhEvent log line.
     */
    private       int                               mPosition            = 0;
    private static final int                        REQ_SETTING_PERMISSION = 0x70;
    private              SingleListViewItemActiveCalculator mCalculator;
    /**
     * Passed unchanged into the home request parameters, both for the request itself and for its
     * cache key.
     */
    private              String                     subitem_types        = "6,7,8,11,12";

    public MainHomeItemFragment() {
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Loading waits until the tab is first shown, so tabs that are never opened send no
        // request.
        launchCacheAndRefreshByNetworkStatus();
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisibleToUser) {
        super.onFragmentVisibleChanged(isVisibleToUser);
        // The guard skips forwarding until initData has created the adapter. After that, the
        // adapter is paused and resumed with the tab's visibility.
        if (mHomeRvAdapter != null) {
            if (isVisibleToUser) {
                mHomeRvAdapter.onResume();
            } else {
                mHomeRvAdapter.onPause();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginDoneEvent event) {
        // Login and logout both reload through doOnRetry, but only in the visible tab, so hidden
        // tabs keep their current rows.
        if (event != null && isFragmentVisible()) {
            doOnRetry();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        if (event != null && isFragmentVisible()) {
            doOnRetry();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RfhEvent rfhEvent) {
        LogMgr.e("RfhEvent onEventMainThread" + mPosition + isFragmentVisible());
        // Only refresh events flagged as home-notice events reload the list, and again only while
        // this tab is visible.
        if (rfhEvent != null && rfhEvent.isHomeNotice() && isFragmentVisible()) {
            doOnRetry();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs many times in a fragment's life, so the check stops a second registration.
        // Unregistering happens in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initData() {
        // Arguments come from newInstance. Without them, the defaults "" and 0 stay and the home
        // endpoint is used.
        if (getArguments() != null) {
            mTagIds = getArguments().getString("tagIds", "");
            mPosition = getArguments().getInt("position", 0);
        }
        mHomeRvAdapter = new MainHomeRvAdapter(getActivity());
        // The calculator reads item positions through the RecyclerView's layout manager, which
        // must be a LinearLayoutManager for this cast to hold.
        mCalculator = new SingleListViewItemActiveCalculator(mHomeRvAdapter, new RecyclerViewItemPositionGetter((LinearLayoutManager) getRecyclerView().getLayoutManager(), getRecyclerView()));
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the latest scroll state so that onScrolled, which gets no state of its own,
            // can pass it to the calculator.
            private int mScrollState;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mScrollState = newState;
                // The active-item pass runs only when scrolling stops and the adapter has at least
                // one row.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mHomeRvAdapter.getItemCount() > 0) {
                    mCalculator.onScrollStateIdle();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mCalculator.onScrolled(mScrollState);
            }
        });

    }

    @Override
    protected void initContentView() {
        setAdapter(mHomeRvAdapter);
        // Pull-to-refresh is turned off; reloads come only from the events above and from
        // doOnRetry.
        getSwipeRefreshLayout().setEnabled(false);
        mHomeRvAdapter.setOnItemClickListener((adapter, view, position, item) -> {
            // Clicks on null items are dropped here, so the handlers below can assume a non-null
            // item.
            if (item != null) {
                callHomeRvAdapterItemClickListener(adapter, view, position, item);
            }
        });
        mHomeRvAdapter.setOnItemChildClickListener((adapter, view, position, item) -> {
            if (item != null) {
                callHomeRvAdapterItemChildClickListener(adapter, view, position, item);
            }
        });
    }

    @Override
    public void showLoading() {
        // The full-page loading state appears only while the list is empty, so a reload over
        // existing rows keeps them on screen.
        if (getAdapter().getItemCount() == 0) {
            super.showLoading();
        }
    }

    private void callHomeRvAdapterItemChildClickListener(BaseRvAdapter adapter, View view, int position, IMainHomeItem item) {
        // Item type 8 is a vote row: only its add-vote button is handled, after a login check and
        // then a network check. Every other type opens the item's URL, so those items must be
        // HomeFeedItem instances.
        switch (item.getItemIType()) {
            case 8:
                if (view.getId() == R.id.tvAddVote) {
                    if (!QaApplication.getUserManager().isLogin()) {
                        showToast("请先登录再添加投票！");
                        LoginActivity.startActivity(getActivity());
                    } else {
                        if (DeviceUtil.isNetworkDisable()) {
                            showToast(R.string.toast_common_no_network);
                        } else {
                            // The tapped view's tag holds the vote option id. String concatenation
                            // turns a null tag into the text "null".
                            addVote((HomeFeedItem) item, position, view.getTag() + "");
                        }
                    }
                }
                break;

            default:
                HomeFeedItem feedItem = (HomeFeedItem) item;
                ActivityUrlUtil.startActivityByHttpUrl(getActivity(), feedItem.getUrl());
                break;
        }

    }

    /**
     * Posts the chosen option for this feed item. On success it rebuilds the vote data of each
     * sub-item from the response and redraws only that row.
     */
    private void addVote(HomeFeedItem item, int position, String voteItemID) {
        ObjectRequest<VoteResponseInfo> request = QyerReqFactory.newPost(HttpApi.URL_ADD_VOTE, VoteResponseInfo.class,
                MainHtpUtil.addVote(voteItemID, item.getId()), MainHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The loading dialog opens when the request is subscribed, and each
                        // callback hides it again.
                        LoadingUtil.show(getActivity());
                    }
                })
                .subscribe(new Action1<VoteResponseInfo>() {
                               @Override
                               public void call(VoteResponseInfo result) {
                                   LoadingUtil.hide();

                                   // A null response or an empty vote_result only hides the
                                   // dialog, with no row update and no toast.
                                   if (result != null && CollectionUtil.isNotEmpty(result.getVote_result())) {
                                       String voteId = result.getVoted_item();
                                       // Results are matched to sub-items by index, not by id. For
                                       // example, result 0 goes to subitems[0] and result 2 to
                                       // subitems[2], so the item needs at least as many
                                       // sub-items, in the same order, as the server returns.
                                       for (int i = 0; i < result.getVote_result().size(); i++) {
                                           HomeFeedItemSubitems.Extra extra = new HomeFeedItemSubitems.Extra();
                                           extra.setPercent(result.getVote_result().get(i).getPercent());
                                           extra.setVote_count(result.getVote_result().get(i).getVote_count());
                                           // Only the option whose item_id equals the voted_item
                                           // in the response is marked as the user's vote; all
                                           // others are reset to false.
                                           if (TextUtil.isNotEmpty(voteId) && voteId.equals(result.getVote_result().get(i).getItem_id())) {
                                               extra.setUser_voted(true);
                                           } else {
                                               extra.setUser_voted(false);
                                           }
                                           item.getSubitems().get(i).setItem_extra(extra);
                                       }
                                       // Only this one row is rebound, so the rest of the list
                                       // keeps its scroll and state.
                                       mHomeRvAdapter.notifyItemChanged(position);
                                       ToastUtil.showToast("投票成功！");
                                   }
                               }
                           }
                        , new QyerErrorAction() {
                            @Override
                            public void call(Throwable throwable) {
                                LoadingUtil.hide();
                                ToastUtil.showToast("投票出错，请重试");
                            }
                        });
    }

    private void onHomeNoticeClickListener() {
        // Logged-in users go to the notice settings screen and others to login, and each path logs
        // its own analytics event.
        if (QaApplication.getUserManager().isLogin()) {
            UmengAgent.onEvent(getActivity(), "Home_feed_follow_setup");
            HomeFeedNoticeActivity.startActivity(getActivity());
        } else {
            UmengAgent.onEvent(getActivity(), "Home_feed_follow_login");
            LoginActivity.startActivity(getActivity());
        }
    }

    private void callHomeRvAdapterItemClickListener(BaseRvAdapter adapter, View view, int position, IMainHomeItem item) {
        // The cast happens before the switch, so every clicked item must be a HomeFeedItem,
        // including the -4 and -2 rows this class builds itself.
        HomeFeedItem feedItem = (HomeFeedItem) item;
        switch (item.getItemIType()) {
            // Type -4 is the header row that convertHomeNotice2List puts at the top of the notice
            // feed.
            case -4:
                onHomeNoticeClickListener();
                break;

            case -2:
                // Type -2 is the app comment row. Both buttons store the never-alert preference,
                // so the row is not offered again; only the second one also opens the app market.
                if (view.getId() == R.id.ivNeverAlert) {
                    QaApplication.getCommonPrefs().saveNeverAlertAppComment(true);
                    mIsShowAppComment = false;
                } else if (view.getId() == R.id.ivGotoComment) {
                    UmengAgent.onEvent(getContext(), "feed_appstore_appearance");
                    QaApplication.getCommonPrefs().saveNeverAlertAppComment(true);
                    ActivityUtil.startAppMarketActivity(getActivity());
                    mIsShowAppComment = false;
                }
                break;

            case 7:
                // The item title goes into the analytics event, and the item id picks the feed
                // group to open.
                UmengAgent.onEvent(getContext(), "home_feed_selected", feedItem.getTitle());
                FeedGroupActivity.startActivity(getActivity(), feedItem.getId());
                break;

            case 8:
                // Vote rows ignore whole-row taps; their button is handled in the child click
                // handler.
                break;

            default:
                ActivityUrlUtil.startActivityByHttpUrl(getActivity(), feedItem.getUrl());
                break;
        }

    }

    /**
     * Turns on the app comment row only if all three checks below pass. Otherwise the flag keeps
     * whatever value it already had.
     */
    private void initShowAppCommentState() {
        if (QaApplication.getCommonPrefs().getOpenAppTimes() >= 3) {//打开程序三次及以上
            if (!QaApplication.getCommonPrefs().isNeverAlertAppComment()) {//没有选择永不提示过
                String timeStr = TimeUtil.getSimpleTime(QaApplication.getCommonPrefs().getAppCommentAlertTime());
                String timeNowStr = TimeUtil.getSimpleTime(System.currentTimeMillis());
                // The last alert time and the current time are both turned into simple time
                // strings before they are compared. The row is enabled only when the result is
                // greater than 14.
                if (TimeUtil.compareDate(timeStr, timeNowStr, 0) > 14) {
                    mIsShowAppComment = true;
                }
            }
        }
    }

    @Override
    protected boolean invalidateContent(Object data) {
        // A null response is reported as having no content.
        if (data == null) {
            return false;
        } else {
            // Only first-page Home and HomeNotice responses are handled here, and each replaces
            // the whole adapter list. Other pages and other types go to the base class.
            if (mTempIndex == PAGE_START_INDEX) {
                if (data instanceof Home) {
                    Home home = (Home) data;
                    invaliteHome(home);
                    // Paging is re-enabled and the page index reset only once isFinalResponse() is
                    // true. The rows are replaced in both cases.
                    if (isFinalResponse()) {
                        setLoadMoreEnable(true);
                        setPageIndex(PAGE_START_INDEX);
                    }
                    // Returning false for a missing or empty feed tells the base class there is no
                    // content, even though the adapter may already hold rows.
                    if (home.getFeed() == null || !CollectionUtil.isNotEmpty(home.getFeed().getEntry())) {
                        return false;
                    }
                    return true;
                } else if (data instanceof HomeNotice) {
                    HomeNotice homeNotice = (HomeNotice) data;
                    invaliteHomeNotice(homeNotice);
                    // For the notice feed, the adapter list still holds its -4 header row even
                    // when this returns false.
                    if (homeNotice.getUser_feed() == null || !CollectionUtil.isNotEmpty(homeNotice.getUser_feed().getEntry())) {
                        return false;
                    }
                    return true;
                }
            }
        }
        return super.invalidateContent(data);
    }

    @Override
    protected List<?> getListInvalidateContent(Object baseBean) {
        // The base class gets the raw entry list. A Home response here is expected to have a
        // non-null feed, and a HomeNotice a non-null user_feed.
        if (baseBean instanceof Home) {
            Home home = (Home) baseBean;
            return home.getFeed().getEntry();
        }
        if (baseBean instanceof HomeNotice) {
            HomeNotice homeNotice = (HomeNotice) baseBean;
            return homeNotice.getUser_feed().getEntry();
        }
        return super.getListInvalidateContent(baseBean);
    }

    @Override
    protected ObjectRequest<Object> getRequest(int pageIndex, int pageLimit) {
        QyerRequest request;
        // The literal tag id "12315" selects the notice feed endpoint, which is parsed as
        // HomeNotice; every other tag id requests the home feed, parsed as Home.
        if (mTagIds.equals("12315")) {
            request = QyerReqFactory.newGet(HttpApi.URL_GET_BOOK_FEED_TAG, HomeNotice.class,
                    MainHtpUtil.getNoticeTagParams(pageIndex), MainHtpUtil.getBaseHeader());
        } else {
            // The cache key is the home URL, then "##", then the encoded parameters. Those
            // parameters are rebuilt with the fifth argument set to true instead of false, so the
            // key does not match the sent query exactly.
            request = QyerExtraRequestFactory.newGet(HttpApi.URL_GET_HOME, Home.class,
                    MainHtpUtil.getHomeDataParams(pageIndex, true, mTagIds, QaApplication.getCommonPrefs()
                            .getNoticeFirstFeedId(), false, subitem_types),
                    MainHtpUtil.getBaseHeader());
            ((QyerExtraRequest) request).setCacheKey(HttpApi.URL_GET_HOME + "##" + ParamsUtil.createUrl(MainHtpUtil.getHomeDataParams(pageIndex, true, mTagIds, QaApplication.getCommonPrefs().getNoticeFirstFeedId(), true, subitem_types)));
        }
        return request;
    }

    @Override
    public void doOnRetry() {
        // With no network only a toast appears; otherwise a refresh is started that also updates
        // the cache.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
        } else {
            launchRefreshAndCache();
        }
    }

    //========================请求数据解析==========================

    private void invaliteHomeNotice(HomeNotice homeNotice) {
        // The whole adapter list is replaced, not added to.
        List<IMainHomeItem> list = convertHomeNotice2List(homeNotice);
        mHomeRvAdapter.setData(list);
    }

    public List<IMainHomeItem> convertHomeNotice2List(HomeNotice result) {
        List<IMainHomeItem> list = new ArrayList<>();
        // The -4 header row always goes first and carries the tag text, so the list has at least
        // one row even for an empty feed.
        list.add(new HomeFeedItem(-4, result.getTagStr()));
        if (result.getUser_feed() != null && CollectionUtil.isNotEmpty(result.getUser_feed().getEntry())) {
            list.addAll(result.getUser_feed().getEntry());
        }
        return list;
    }

    private void invaliteHome(Home home) {
        // Ads must be inserted into the response's own entry list before it is copied into rows.
        // Otherwise the ad items would not show up.
        setAndInsertAllAdsEntity(home.getFeed(), home.getExtra());
        List<IMainHomeItem> list = convertHomeInfo2List(home);
        mHomeRvAdapter.setData(list);
    }

    public List<IMainHomeItem> convertHomeInfo2List(Home result) {
        List<IMainHomeItem> list = new ArrayList<>();
        // A missing feed or empty entries gives an empty list rather than null.
        if (result.getFeed() != null && CollectionUtil.isNotEmpty(result.getFeed().getEntry())) {
            list.addAll(result.getFeed().getEntry());
        }
        return list;
    }

    private void setAndInsertAppComment(HomeFeed result) {
        // When the flag is set, a type -2 row is added and the alert time and shown-state are
        // saved. This keeps the 14 check in initShowAppCommentState counting from this display.
        if (mIsShowAppComment) {
            UmengAgent.onEvent(getContext(), "feed_appstore_appearance");
            if (CollectionUtil.isNotEmpty(result.getEntry())) {
                // The row goes second when entries exist (for entries A, B it becomes A, -2, B)
                // and is the only row when the list is empty.
                result.getEntry().add(1, new HomeFeedItem(-2));
            } else {
                result.getEntry().add(new HomeFeedItem(-2));
            }
            QaApplication.getCommonPrefs().saveAppCommentAlertTime(System.currentTimeMillis());
            QaApplication.getCommonPrefs().saveShownAppCommentAlert(true);
        }
    }

    private void setAndInsertAllAdsEntity(HomeFeed result, ExtraEntity extra) {
        // Only ads with a non-empty type and a home-ad flag are inserted, one after another, into
        // the same entry list.
        if (result != null && extra != null && CollectionUtil.isNotEmpty(extra.getAds())) {
            for (ExtraEntity.AdsEntity adsData : extra.getAds()) {
                if (TextUtil.isNotEmpty(adsData.getType()) && adsData.isHomeAd()) {
                    insertAdData(result.getEntry(), adsData);
                }
            }
        }
    }

    private void insertAdData(List<HomeFeedItem> result, ExtraEntity.AdsEntity entity) {
        if (CollectionUtil.isNotEmpty(entity.getItems())) {
            for (ExtraEntity.AdsEntity.ItemsEntity adItem : entity.getItems()) {
                // Ad positions are 1-based and must be smaller than the current list size. For
                // example, with 10 entries, position 3 goes to index 2 and position 10 is skipped.
                // Each insert grows the list, which shifts later checks and indexes.
                if (adItem.getPosition() <= CollectionUtil.size(result) - 1) {
                    HomeFeedItem feedItem = new HomeFeedItem();
                    if (adItem.getEntry() != null) {
                        // Ad fields come from a loose map; keys that are missing become "" through
                        // getEntryData.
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
                    // An ad item with no entry map is still inserted, as an otherwise empty row
                    // marked as an ad.
                    feedItem.setAds(true);
                    result.add(adItem.getPosition() > 0 ? adItem.getPosition() - 1 : 0, feedItem);

                }
            }
        }
        // Slide ads are placed after the single ad items, so their position is measured against
        // the list that already includes those inserts.
        if (CollectionUtil.isNotEmpty(entity.getSlide_ads())) {
            HomeFeedItem homeFeedItem = new HomeFeedItem();
            List<ExtraEntity.AdsEntity.HomeFeedSlideAd> ads = entity.getSlide_ads();
            homeFeedItem.setSlideAds(ads);
            homeFeedItem.setType("-11");
            homeFeedItem.setAds(true);
            if (CollectionUtil.isNotEmpty(ads)) {
                // The whole slide-ad list becomes one row of type "-11". Only the first slide ad's
                // position counts, and it is made 0-based (position 5 goes to index 4). Position 0
                // or below goes to index 0, and an index past the end of the list leaves the row out.
                int position = ads.get(0).getPosition() > 0 ? ads.get(0).getPosition() - 1 : 0;
                if (position <= CollectionUtil.size(result)) {
                    result.add(position, homeFeedItem);
                }
            }
        }
    }

    private String getEntryData(Map map, String key) {
        // Integer values become their decimal string. Any other value is cast to String, so the
        // map must hold only strings, integers or null under the keys that are read.
        if (map.containsKey(key)) {
            Object obj = map.get(key);
            if (obj instanceof Integer) {
                obj = String.valueOf(obj);
            } else {
                obj = (String) obj;
            }
            return TextUtil.filterNull((String) obj);
        } else {
            return "";
        }
    }

    private HomeFeedItemAuthor getAuthor(ExtraEntity.AdsEntity.ItemsEntity adItem) {
        // The "author" value must be a string-keyed map. An author is returned only if it has a
        // pic or a username; otherwise the result is null.
        if (adItem.getEntry().containsKey("author")) {
            Map<String, Object> map = (Map<String, Object>) adItem.getEntry().get("author");
            if (map.containsKey("pic") || map.containsKey("username")) {
                HomeFeedItemAuthor author = new HomeFeedItemAuthor();
                author.setPic(getEntryData(map, "pic"));
                author.setUsername(getEntryData(map, "username"));
                return author;
            }
        }
        return null;
    }

    private List<HomeFeedItemSubitems> getSubitems(ExtraEntity.AdsEntity.ItemsEntity adItem) {
        // Always returns a list, empty when there are no "subitems". Each sub-item is marked as
        // coming from an ad.
        List<HomeFeedItemSubitems> listData = new ArrayList<>();
        if (adItem.getEntry().containsKey("subitems")) {
            List<Map<String, Object>> list = (List<Map<String, Object>>) adItem.getEntry().get("subitems");
            if (CollectionUtil.isNotEmpty(list)) {
                for (Map<String, Object> map : list) {
                    HomeFeedItemSubitems data = new HomeFeedItemSubitems();
                    data.setItem_type(getEntryData(map, "item_type"));
                    data.setItem_id(getEntryData(map, "item_id"));
                    data.setItem_url(getEntryData(map, "item_url"));
                    data.setItem_name(getEntryData(map, "item_name"));
                    data.setItem_address(getEntryData(map, "item_address"));
                    data.setItem_cover(getEntryData(map, "item_cover"));
                    data.setItemIsAds(true);
                    listData.add(data);
                }
            }
        }
        return listData;
    }

    public static MainHomeItemFragment newInstance(Context context, String tagIds, int position) {
        // The two keys must match the ones initData reads back. Fragment.instantiate attaches the
        // bundle as the new fragment's arguments.
        Bundle bundle = new Bundle();
        bundle.putString("tagIds", tagIds);
        bundle.putInt("position", position);
        return (MainHomeItemFragment) Fragment.instantiate(context, MainHomeItemFragment.class.getName(), bundle);
    }

}
