/*
 * Shows a community home feed made of header cards followed by a list of threads, and pages
 * through more threads on scroll. The base class loads pages through getRequest and delivers
 * responses to invalidateContent. Page one is a combined hot-content response that is turned into
 * header cards, and once its final response arrives RequestThread fetches the first threads.
 * updateThreadList appends those threads with an author card and ad rows inserted. threadPosition
 * and lastTid are shared between these steps: the first locates where threads begin for the update
 * pop, and the second is sent with every thread request. A receiver registered on first visibility
 * reacts to login and to new question or partner broadcasts.
 */
package com.torbelio.android.jinnang.activity.main.bbs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.http.volley.Request;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.bbs.ask.AskListMainH5Activity;
import com.torbelio.android.jinnang.activity.bbs.partner.PartnerMainActivity;
import com.torbelio.android.jinnang.activity.main.deal.MainDealHeaderWidgetRv;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.jinnang.adapter.main.MainBbsRvAdapter;
import com.torbelio.android.jinnang.bean.bbs.BbsBannerList;
import com.torbelio.android.jinnang.bean.bbs.BbsCatrgory;
import com.torbelio.android.jinnang.bean.main.BbsHotArticle;
import com.torbelio.android.jinnang.bean.main.BbsHotAuthor;
import com.torbelio.android.jinnang.bean.main.BbsHotCompanyList;
import com.torbelio.android.jinnang.bean.main.BbsThreadList;
import com.torbelio.android.jinnang.bean.main.BbsThreadTitle;
import com.torbelio.android.jinnang.bean.main.IMainBbsItem;
import com.torbelio.android.jinnang.bean.main.MainBBSHot;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.LoadingUtil;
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

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Typed to Object because page one returns MainBBSHot while later pages return BbsThreadList, and
 * both pass through the same callbacks.
 */
@Deprecated
public class MainBbsRvExFragment extends BaseHttpRvFragmentEx<Object> {

    /**
     * Stays true until the first thread request made after a final hot response, so the update pop
     * can only be triggered by that initial load or by later refreshes that report an update.
     */
    private boolean mIsFirstSelectTab = true;
    private MainBbsRvAdapter adapter;
    private MainDealHeaderWidgetRv mHeaderWidget;
    /**
     * Last hot response, kept so header cards can be rebuilt after the list is cleared and so the
     * author card can be built from its digest authors.
     */
    private MainBBSHot BbsResult;
    private String moreDigestUrl;
    /**
     * Auto-dismiss timer for the update pop; it is replaced on each show, because a cancelled
     * Timer cannot schedule again.
     */
    private Timer mPopDismissTimer;
    private HotArticleUpdatePop updatePop;
    /**
     * Counts the header cards built by convertBbsInfoToList, plus one per thread load. For
     * example, a banner and icons give 2, then 3 after threads arrive. The pop scrolls to this
     * position.
     */
    private int threadPosition = 0;
    private ExtraEntity adExtra;
    /**
     * Tid of the first thread in the last thread response, sent as a parameter with every thread
     * request.
     */
    private String lastTid;

    /**
     * Builds the fragment through Fragment.instantiate with an empty argument Bundle.
     */
    public static MainBbsRvExFragment instantiate(FragmentActivity mActivity) {
        return (MainBbsRvExFragment) Fragment.instantiate(mActivity,
                MainBbsRvExFragment.class.getName(), new Bundle());
    }

    @Override
    protected void onFragmentFirstVisible() {
        QaApplication.getCommonPrefs().saveBbsEnterTime();
        super.onFragmentFirstVisible();
        // The receiver is registered only here, which is why onDestroy unregisters only once first
        // visibility has happened.
        registerMessageBroadcast();
        // Starts the page-one load, whose responses arrive in invalidateContent.
        launchCacheAndRefreshByNetworkStatus();
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisibleToUser) {
        super.onFragmentVisibleChanged(isVisibleToUser);
        // Forwards visibility to the adapter as resume or pause. The null check covers visibility
        // changes before initData has created the adapter.
        if (adapter != null) {
            if (isVisibleToUser) {
                adapter.onResume();
            } else {
                adapter.onPause();
            }
        }
        // When the stored flag asks for a refresh, the network is up and the tab becomes visible,
        // page one of threads is reloaded in update-check mode: the list is replaced only if the
        // server reports has_update.
        if (QaApplication.getCommonPrefs().isNeedRefreshBbs() && DeviceUtil.isNetworkEnable() && isVisibleToUser) {
            RequestThread(1, getPageLimit(), true, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // isFirstVisible still being true means onFragmentFirstVisible never ran, so no receiver
        // was registered and unregistering would fail.
        if (!isFirstVisible()) {
            unRegisterMessageBroadcast();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new MainBbsRvAdapter(getActivity());
        updatePop = new HotArticleUpdatePop(getActivity());
        // Cancelling the timer on any dismiss keeps a pending auto-dismiss from running after the
        // pop was already closed by hand or by touch outside.
        updatePop.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mPopDismissTimer != null) {
                    mPopDismissTimer.cancel();
                }
            }
        });
        initPop();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setSwipeRefreshEnable(true);
        // Ten matches the page size hard-coded in the RequestThread call made from
        // invalidateContent.
        setPageLimit(10);
        setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<IMainBbsItem>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, IMainBbsItem entity) {
                // Only items of type 4 are cast to BbsHotArticle and opened through their view
                // url; ad rows get type 2 in insertAdData, so clicks on them are ignored here.
                if (entity != null && entity.getItemIType() == 4) {
                    String url = ((BbsHotArticle) entity).getView_url();
                    if (TextUtil.isNotEmpty(url)) {
                        // The URL router matches the link, and its callback starts the matching
                        // activity with the parsed type, options and path.
                        QaApplication.getUrlRouter().doMatch(url, (typePool, urlOption, tagPath) -> ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), typePool, urlOption, tagPath));
                    }
                }
            }
        });

        // The header widget supplies the search entry above the list; only a click on its search
        // text view opens search.
        mHeaderWidget = new MainDealHeaderWidgetRv(getActivity());
        mHeaderWidget.invalidateSearchText("搜索游记、攻略、问答");
        addHeaderView(mHeaderWidget.getContentView());
        mHeaderWidget.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {
            @Override
            public void onWidgetViewClick(View v) {
                if (v.getId() == com.torbelio.android.jinnang.R.id.tv_search) {
                    UmengAgent.onEvent(getActivity(), "bbsHomeSearchClick");
                    QyerSearchActivity.startActivity(getActivity(), 0);
                }
            }
        });

    }

    @Override
    public void doOnRetry() {
        // When offline only a toast is shown, so a retry never fires a request that cannot
        // succeed.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(com.torbelio.android.jinnang.R.string.toast_common_no_network);
        } else {
            launchRefreshAndCache();
        }
    }


    @Override
    protected ObjectRequest<Object> getRequest(int page, int pageLimit) {
        QyerRequest requsetType = null;
        // Page one is a single combined fetch. The url string lists module paths, each followed by
        // the response alias after a colon.
        if (page == PAGE_START_INDEX) {
            String url = "qyer/community/hotbbs/top_slide:top_slide,qyer/config/get:icon_list,qyer/community/hotbbs/topic_list:today_topic_list,qyer/community/hotbbs/today_qyer:today_qyer,qyer/community/hotbbs/hot_company:hot_company,qyer/community/hotbbs/more_digest_author_link:more_digest_author,qyer/community/hotbbs/digest_author:digest_author";
            requsetType = QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, MainBBSHot.class,
                    BbsHttpUtil.gethHotArticleListParams(page, pageLimit, url, ""),
                    BbsHttpUtil.getBaseHeader());
            // The cache key includes the user id, so after a login change the cached page of
            // another user is not reused.
            requsetType.setCacheKey(url + "?user_id=" + QaApplication.getUserManager().getUserId());
        } else {
            // Later pages fetch only threads, passing lastTid along with page and limit.
            requsetType = QyerReqFactory.newGet(HttpApi.URL_GET_BBS_THREAD, BbsThreadList.class,
                    BbsHttpUtil.gethHotArticleListParams(page, pageLimit, lastTid),
                    BbsHttpUtil.getBaseHeader());
        }

        return requsetType;
    }

    @Override
    protected boolean invalidateContent(Object object) {
        if (object != null) {
            // Only the combined response is handled here; thread-list pages fall through to the
            // base class, which reads them through getListInvalidateContent.
            if (object instanceof MainBBSHot) {
                BbsResult = (MainBBSHot) object;
                List<IMainBbsItem> current = convertBbsInfoToList((MainBBSHot) object);
                adapter.setData(current);
                if (BbsResult.getMore_digest_author() != null && TextUtil.isNotEmpty(BbsResult.getMore_digest_author().getMore_digest_author())) {
                    moreDigestUrl = BbsResult.getMore_digest_author().getMore_digest_author();
                }
                // Load-more stays off until a thread list arrives; updateThreadList turns it back
                // on.
                setLoadMoreEnable(false);
                //如果是初始数据就去请求攻略列表
                if (isFinalResponse()) {
                    setPageIndex(PAGE_START_INDEX);
                    // Passing false for isShowDialog means the threads are always appended, and
                    // the pop can show only while mIsFirstSelectTab is still true.
                    RequestThread(1, 10, false, mIsFirstSelectTab);
                    mIsFirstSelectTab = false;
                    QaApplication.getCommonPrefs().saveBbsEnterTime();
                }
                return true;
            }

            return super.invalidateContent(object);
        }
        return false;
    }

    @Override
    protected List<?> getListInvalidateContent(Object o) {
        // Hands the base class the raw thread list from a later page so it can append it.
        if (o != null && o instanceof BbsThreadList) {
            return ((BbsThreadList) o).getList();
        }
        return super.getListInvalidateContent(o);
    }

    /**
     * Fetches threads with refresh only, outside the base paging. With isShowDialog true, the list
     * is rebuilt only when has_update is set. With it false, the threads are appended at once.
     */
    private void RequestThread(int page, int pageLimit, final boolean isShowDialog, final boolean isFirstSelect) {
        Request<BbsThreadList> request = QyerExtraRequestFactory.newGet(HttpApi.URL_GET_BBS_THREAD, BbsThreadList.class,
                BbsHttpUtil.gethHotArticleListParams(page, pageLimit, lastTid),
                BbsHttpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // The loading view is shown on subscribe and hidden on success and in both error
                // callbacks, so it never stays up after the request ends.
                LoadingUtil.show(getActivity());
            }
        }).subscribe(new Action1<BbsThreadList>() {
            @Override
            public void call(BbsThreadList response) {
                LoadingUtil.hide();
                if (isShowDialog) {
                    // The enter time is saved on every response in this mode, whether or not the
                    // server reports an update.
                    QaApplication.getCommonPrefs().saveBbsEnterTime();
                    if (response.isHas_update()) {
                        // The adapter is cleared and the header cards rebuilt from the kept
                        // BbsResult before the new threads are added. This resets threadPosition
                        // to the header count before the increment below.
                        setPageIndex(1);
                        adapter.clear();
                        if (BbsResult != null) {
                            List<IMainBbsItem> current = convertBbsInfoToList(BbsResult);
                            adapter.setData(current);
                        }
                        // Adds one to the header count for the thread title item that
                        // convertBbsInfoToList places after the cards.
                        threadPosition++;
                        updateThreadList(response);
                        // The pop is shown only while the fragment is visible to the user.
                        if (getUserVisibleHint()) {
                            updatePop();
                        }
                    }
                } else {
                    setPageIndex(1);
                    threadPosition++;
                    updateThreadList(response);
                    // Without update checking, the pop is shown only for the first thread load
                    // after the first hot response.
                    if (isFirstSelect && getUserVisibleHint()) {
                        updatePop();
                    }
                }
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable t) {
                // The base error action runs first and the loading view is hidden afterwards; the
                // same order holds for JoyError below.
                super.call(t);
                LoadingUtil.hide();
            }

            @Override
            public void call(JoyError error) {
                super.call(error);
                LoadingUtil.hide();
            }
        });
    }

    private void updateThreadList(BbsThreadList response) {
        if (response != null) {
            // Ads are stored before the list is built, because setAndInsertAllAdsEntity receives
            // them to pick the author card index and the ad rows.
            adExtra = response.getExtra();
            if (response.getList() != null && CollectionUtil.isNotEmpty(response.getList())) {
                // lastTid is taken from the first thread only when the list is not empty;
                // otherwise the previous value is kept.
                lastTid = response.getList().get(0).getTid();
            }
            adapter.addAll(setAndInsertAllAdsEntity(response.getList(), adExtra));
            setLoadMoreEnable(true);
        }

    }

    /**
     * Builds header items in a fixed order, adding each card only when its data is present. For
     * example, if all five are present they take indexes 0–4, the title sits at index 5 and
     * threadPosition becomes 5.
     */
    private List<IMainBbsItem> convertBbsInfoToList(MainBBSHot result) {
        threadPosition = 0;
        List<IMainBbsItem> list = new ArrayList<>();
        /**banner*/
        if (result.getTop_slide() != null && CollectionUtil.isNotEmpty(result.getTop_slide())) {
            threadPosition++;
            BbsBannerList bannerList = new BbsBannerList();
            bannerList.setList(result.getTop_slide());
            list.add(bannerList);
        }
        /**类目*/
        if (result.getIcon_list() != null && CollectionUtil.isNotEmpty(result.getIcon_list())) {
            threadPosition++;
            BbsCatrgory catrgory = new BbsCatrgory();
            catrgory.setList(result.getIcon_list());
            list.add(catrgory);
        }
        /**话题列表*/
        if (result.getToday_topic_list() != null && CollectionUtil.isNotEmpty(result.getToday_topic_list().getList())) {
            threadPosition++;
            list.add(result.getToday_topic_list());
        }
        /**今日推荐用户*/
        if (result.getToday_qyer() != null && TextUtil.isNotEmpty(result.getToday_qyer().getUid())) {
            threadPosition++;
            list.add(result.getToday_qyer());
        }
        /**旅行社*/
        if (result.getHot_company() != null && CollectionUtil.isNotEmpty(result.getHot_company())) {
            threadPosition++;
            BbsHotCompanyList companyList = new BbsHotCompanyList();
            companyList.setList(result.getHot_company());
            list.add(companyList);
        }
        /**游记推荐*/
        list.add(new BbsThreadTitle().title("游记推荐"));
        return list;
    }

    /**
     * 多于5篇时插入作者推荐：
     * 有广告时插在第3位，否则插在第4位
     */
    private List<IMainBbsItem> setAndInsertAllAdsEntity(List<BbsHotArticle> originList, ExtraEntity extra) {
        // Copies into a new list, so the inserts below leave the response list unchanged. A null
        // list gives an empty result.
        List<IMainBbsItem> currentList = new ArrayList<>();
        if (originList != null) {
            currentList.addAll(originList);
        }
        // Requiring more than 5 threads keeps index 4 in range. For example, with 10 threads the
        // author card lands at index 3 when ads exist and at index 4 when they don't.
        if (CollectionUtil.isNotEmpty(currentList) && currentList.size() > 5 && BbsResult != null && CollectionUtil.isNotEmpty(BbsResult.getDigest_author())) {
            BbsHotAuthor recommenAuthor = new BbsHotAuthor();
            recommenAuthor.setDigest_author(BbsResult.getDigest_author());
            if (TextUtil.isNotEmpty(moreDigestUrl)) {
                recommenAuthor.setMore_digest_author(moreDigestUrl);
            }
            if (extra != null && CollectionUtil.isNotEmpty(extra.getAds())) {
                currentList.add(3, recommenAuthor); //有广告
            } else {
                currentList.add(4, recommenAuthor); //无广告
            }
        }
        // Ads are inserted after the author card, so ad positions count that card as a row.
        if (CollectionUtil.isNotEmpty(currentList) && extra != null && CollectionUtil.isNotEmpty(extra.getAds())) {
            for (ExtraEntity.AdsEntity adsData : extra.getAds()) {
                // Only ad blocks with this type whose keys value is "data" are inserted.
                if (TextUtil.isNotEmpty(adsData.getType()) && "qyer_app_v704_bbs_hot_list".equals(adsData.getType())
                        && "data".equals(adsData.getKeys())) {
                    insertAdData(currentList, adsData);
                }
            }
        }
        return currentList;
    }

    /**
     * Ad positions are 1-based: position p goes to index p-1, and 0 or less goes to the front. An
     * item is skipped when p exceeds size-1. For example, with 11 rows p=5 goes to index 4 and
     * p=11 is skipped. Each insert grows the list before the next item is checked.
     */
    private void insertAdData(List<IMainBbsItem> result, ExtraEntity.AdsEntity entity) {
        if (CollectionUtil.isNotEmpty(entity.getItems())) {
            for (ExtraEntity.AdsEntity.ItemsEntity adItem : entity.getItems()) {
                if (adItem.getPosition() <= CollectionUtil.size(result) - 1) {
                    BbsHotArticle hotArticle = new BbsHotArticle();
                    if (adItem.getEntry() != null) {
                        hotArticle.setTitle(getEntryData(adItem.getEntry(), "title"));
                        hotArticle.setUsername(getEntryData(adItem.getEntry(), "author"));
                        hotArticle.setAvatar(getEntryData(adItem.getEntry(), "avatar"));
                        hotArticle.setAd_name(adItem.getAd_name());
                        List<String> bigPics = getEntryListData(adItem.getEntry(), "bigpic_arr");
                        if (CollectionUtil.isNotEmpty(bigPics)) {
                            hotArticle.setPhoto(bigPics.get(0));
                        }
                        hotArticle.setView_url(adItem.getLink());
                    }
                    // The ad row is inserted with type 2 even when it has no entry map, in which
                    // case it carries no title, author or link.
                    hotArticle.setItemType(2);
                    result.add(adItem.getPosition() > 0 ? adItem.getPosition() - 1 : 0, hotArticle);
                }
            }
        }
    }

    /**
     * Returns "" when the key is missing. Integer values are turned into their decimal string,
     * other values are cast to String, and the result is passed through TextUtil.filterNull.
     */
    private String getEntryData(Map map, String key) {
        String temp = "";
        if (map.containsKey(key)) {
            Object obj = map.get(key);
            if (obj instanceof Integer) {
                obj = String.valueOf(obj);
            } else {
                obj = (String) obj;
            }
            temp = TextUtil.filterNull((String) obj);
        }
        return temp;
    }

    /**
     * Returns null when the key is missing; otherwise the value is cast, unchecked, to a list of
     * strings.
     */
    private List<String> getEntryListData(Map map, String key) {
        List<String> temp = null;
        if (map.containsKey(key)) {
            temp = (List<String>) map.get(key);
        }
        return temp;
    }

    /**
     * Tapping the pop's update area scrolls the list so that threadPosition sits at the top;
     * nothing happens while threadPosition is 0.
     */
    private void initPop() {
        updatePop.setOnConfirmViewClickListner(new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                if (v != null && v.getId() == com.torbelio.android.jinnang.R.id.rlUpdateContent) {
                    if (threadPosition > 0) {
                        UmengAgent.onEvent(getActivity(), "bbsHomeGotoCardClick");
                        ((LinearLayoutManager) getRecyclerView().getLayoutManager()).
                                scrollToPositionWithOffset(threadPosition, 0);
                    }
                }
            }
        });
        Window win = updatePop.getWindow();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.x = 0;
        // Places the pop 100 dp above the screen bottom. For example, a 1920 px tall screen at
        // density 3 gives y = 1920 - 300 = 1620.
        params.y = DeviceUtil.getScreenHeight() - DensityUtil.dip2px(100);
        win.setAttributes(params);
        updatePop.setCanceledOnTouchOutside(true);
    }

    /**
     * The pop is not shown again while already showing or when the activity is gone or finishing.
     */
    private void updatePop() {
        if (updatePop != null
                && !updatePop.isShowing()
                && getActivity() != null
                && !getActivity().isFinishing()) {
            UmengAgent.onEvent(getActivity(), "bbsHomeGotoCardShow");
            if (mPopDismissTimer != null) {
                mPopDismissTimer.cancel();
                // a cancelled Timer cannot schedule again
                mPopDismissTimer = null;
            }
            updatePop.show();
            if (mPopDismissTimer == null) {
                mPopDismissTimer = new Timer();
            }
            // Dismisses the pop after 5000 ms. Cancelling afterwards ends the timer, whose single
            // task has then run.
            mPopDismissTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    updatePop.dismiss();
                    mPopDismissTimer.cancel();
                }
            }, 5000);
        }
    }


    /////////////////////////////message broadcast//////////////////////////////////////////////////

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        // Broadcasts arriving while finishing are dropped instead of refreshing or starting
        // screens.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isFinishing()) {
                onReceiveMessageUpdate(intent);
            }
        }
    };

    /**
     * Registered on the host activity, so unregistering must go through the same activity.
     */
    private void registerMessageBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.qa.action.login");
        intentFilter.addAction("android.intent.qa.action.login.out");
        intentFilter.addAction("ACTION_NEW_QUESTION_ADDED");
        intentFilter.addAction("ACTION_NEW_PARTNER_ADDED");
        getActivity().registerReceiver(mMessageReceiver, intentFilter);
    }

    private void unRegisterMessageBroadcast() {
        getActivity().unregisterReceiver(mMessageReceiver);
    }

    /**
     * Login and logout refresh the feed only. New question and new partner broadcasts open the ask
     * list and the partner screen.
     */
    private void onReceiveMessageUpdate(Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "android.intent.qa.action.login":
                case "android.intent.qa.action.login.out":
                    launchRefreshOnly();
                    break;
                case "ACTION_NEW_QUESTION_ADDED":
                    AskListMainH5Activity.startActivity(getActivity());
                    break;
                case "ACTION_NEW_PARTNER_ADDED":
                    PartnerMainActivity.startActivity(getActivity());
                    break;
                default:
                    break;
            }
        }
    }

}
