/*
 * Shows the items saved in one collection folder as a paged list, with a horizontal strip of tag
 * filters above it, and lets the user open or delete each item. The folder id and title come from
 * the intent that startActivity builds, and getRequest sends the folder id and the selected tag
 * with every page request. Selecting a tag stores it in mCurrentTag and reloads from the first
 * page. When the unfiltered list or the hotel tag is shown, the hotel items from each page are
 * collected into a map and passed to a real-time price presenter, and the list is redrawn when
 * prices arrive. A long press asks for confirmation, then calls the delete endpoint that matches
 * the item's tag and removes the row on success.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.http.volley.Request;
import com.ixletro.http.volley.toolbox.JsonObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.TimeUtil;
import com.torbelio.android.hotel.activity.MultiRealTimePresenter;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.utils.LatestVisitHotelUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.post.detail.UgcDetailListActivity;
import com.torbelio.android.jinnang.adapter.base.LinearSpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.user.UserCollectionFolderListRvAdapter;
import com.torbelio.android.jinnang.adapter.user.UserCollectionFolderListTagAdapter;
import com.torbelio.android.jinnang.bean.common.ResultJsonBean;
import com.torbelio.android.jinnang.bean.post.UpdateFolderResult;
import com.torbelio.android.jinnang.bean.user.FolderListBean;
import com.torbelio.android.jinnang.bean.user.FolderListItemBean;
import com.torbelio.android.jinnang.bean.user.FolderTagListBean;
import com.torbelio.android.jinnang.bean.user.ZhuanLanCollectResult;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.CommonResultJsonUtil;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UgcHttpUtil;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Serves as its own item click, item long-click and price-view listener, so the adapter and the
 * presenter both call back into this activity.
 */
public class UserCollectionFolderListActivity extends BaseHttpRvActivityEx<FolderListBean> implements BaseRvAdapter.OnItemClickListener<FolderListItemBean>, BaseRvAdapter.OnItemLongClickListener<FolderListItemBean>, MultiRealTimePresenter.MultiRealTimeView {

    private static final String TAG = UserCollectionFolderListActivity.class.getSimpleName();
    /**
     * Extra key that startActivity writes and getIntentData reads for the folder title; the folder
     * id uses the literal key "id" in both places.
     */
    private static final String FOLDER_NAME = "folderName";

    private UserCollectionFolderListRvAdapter mAdapter;
    private UserCollectionFolderListTagAdapter mTagAdapter;
    /**
     * Tag selected in the strip. It stays null until the user taps a tag; getRequest then sends an
     * empty tag string and getListInvalidateContent treats the list like the hotel tab.
     */
    private FolderTagListBean mCurrentTag;
    private String mFolderName = "";
    /**
     * Sent as the folder filter in every page request, and as the old folder id when a UGC item is
     * removed from this folder.
     */
    private String mFolderId = "";
    /**
     * Context used inside the anonymous callbacks when starting activities and sending broadcasts.
     */
    private Activity mActivity;
    private RecyclerView mTagRv;
    /**
     * Container of the tag strip; the content view is pushed down by its measured height once tags
     * arrive.
     */
    private RelativeLayout mRlTagLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Must run before getTagListData, because the tag callback sets the adapter on mTagRv and
        // reads the measured height of mRlTagLayout.
        addTagView();
        getTagListData();
        // Loads the first page with no tag selected, while the tag list request runs in parallel.
        launchRefreshOnly();
    }

    @Override
    protected void onDestroy() {
        // The presenter only exists once a hotel-capable list has loaded, so the null check covers
        // screens that never requested prices.
        if (multiRealTimePresenter != null) multiRealTimePresenter.dettach();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Reads the extras before the adapter is created; initTitleView relies on mFolderName
        // already being set when it builds the title.
        getIntentData();
        mAdapter = new UserCollectionFolderListRvAdapter(this);
        setAdapter(mAdapter);
    }

    public void getIntentData() {
        if (getIntent() == null)
            return;
        // getStringExtra returns null for a missing extra, so the empty-string defaults can be
        // replaced by null here.
        mFolderName = getIntent().getStringExtra(FOLDER_NAME);
        mFolderId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initTitleView() {
        addTitleBackView(R.drawable.ic_back_black);
        setTitle(mFolderName);
        setTitleTextColor(android.graphics.Color.BLACK);
        getToolbar().setElevation(0);
    }

    @Override
    protected void initContentView() {
        // Ten items per page; the base class uses this limit when it asks getRequest for a page.
        setPageLimit(10);
        getRecyclerView().setBackgroundResource(R.color.gray_f4f4f4);
        getRecyclerView().addItemDecoration(new LinearSpaceItemDecoration(DensityUtil.dip2px(9), DensityUtil.dip2px(5), DensityUtil.dip2px(5)));
        // Listeners are attached here, so mAdapter must already have been created in initData.
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
    }

    /**
     * 增加tag的布局和view
     */
    private void addTagView() {
        mRlTagLayout = new RelativeLayout(UserCollectionFolderListActivity.this);
        mRlTagLayout.setBackgroundResource(R.color.white_normal);
        mTagRv = new RecyclerView(UserCollectionFolderListActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTagRv.setLayoutManager(layoutManager);
        mTagRv.setBackgroundResource(R.color.transparent);
        mTagRv.setId(R.id.recyclerView);
        mTagRv.addItemDecoration(new LinearSpaceItemDecoration(DensityUtil.dip2px(15), DensityUtil.dip2px(24), DensityUtil.dip2px(15)));
        mRlTagLayout.addView(mTagRv);

        FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the strip 56dp down from the top of the content parent. The list itself is
        // shifted separately once the height of the strip is known.
        flParams.topMargin = DensityUtil.dip2px(56);
        flParams.gravity = Gravity.TOP;
        getContentParent().addView(mRlTagLayout, flParams);
    }

    @Override
    protected boolean invalidateContent(FolderListBean data) {
        boolean b = super.invalidateContent(data);
        // After a first-page result with at least one item, load-more is switched back on. Later
        // pages and an empty first page keep whatever state the base call left.
        if (getPageIndex() == PAGE_START_INDEX && mAdapter.getRealItemCount() != 0) {
            setLoadMoreEnable(true);
        }
        return b;
    }

    /**
     * Hotel details from the loaded pages, keyed by detail id and handed to the price presenter.
     * It is created lazily, together with the presenter and the params helper.
     */
    private HashMap<String, HotelSubItem> hotelHashMap;
    private MultiRealTimePresenter multiRealTimePresenter;
    /**
     * Holds the stay dates and guest fields for the price request; it is built once, on the first
     * hotel-capable load.
     */
    private HotelDetailParamsHelper mParamsHelper;

    @Override
    protected List<?> getListInvalidateContent(FolderListBean data) {
        // Prices are fetched when no tag is selected, when the tag is empty, or when the tag is
        // "4", which matches the item tag 4 used for hotels below. For any other tag the list is
        // returned with no price request.
        if (null == mCurrentTag || TextUtil.isEmpty(mCurrentTag.getTag()) || TextUtil.isEquals(mCurrentTag.getTag(), String.valueOf(4))) {//酒店tab
            // Check-in and check-out are taken from the dates of the most recent hotel visit and
            // formatted by TimeUtil. Because this runs only once, later changes to those dates
            // don't reach this screen.
            if (null == mParamsHelper) {
                mParamsHelper = new HotelDetailParamsHelper();
                HotelDetailParamsHelper hotelCheckinInfo = LatestVisitHotelUtil.getHotelCheckinInfo();
                mParamsHelper.checkIn = TimeUtil.getSimpleTime(hotelCheckinInfo.getStartDateInMillis());
                mParamsHelper.checkOut = TimeUtil.getSimpleTime(hotelCheckinInfo.getEndDateInMillis());
            }
            if (null == multiRealTimePresenter) {
                multiRealTimePresenter = new MultiRealTimePresenter();
                // Registers this activity as the view, so onLoadMultiRealTimeSuccess is called
                // back when prices load.
                multiRealTimePresenter.attach(this);
            }
            if (null == hotelHashMap) {//实时价格列表
                hotelHashMap = new HashMap<>();
            }
            getRealTimePrice(data.getList());
        }
        // The page list is returned as it is; prices show up later, when
        // onLoadMultiRealTimeSuccess redraws the rows.
        return data.getList();
    }

    /**
     * 如果是酒店，则请求实时价格
     */
    private void getRealTimePrice(List<FolderListItemBean> list) {
        // When mTempIndex equals PAGE_START_INDEX, the map is cleared so hotels from a previous
        // tag or refresh are not priced again. Later pages add to the map, so after two pages with
        // 3 hotels each the request covers all 6.
        if (mTempIndex == PAGE_START_INDEX) //第一页要先清空
        {
            hotelHashMap.clear();
        }
        if (CollectionUtil.isNotEmpty(list)) {
            for (int i = 0; i < CollectionUtil.size(list); i++) {
                FolderListItemBean itemBean = list.get(i);
                // Only items tagged 4 that have a detail are priced. A repeated detail id
                // overwrites the earlier entry, so each hotel appears once in the map.
                if (itemBean.getTag() == 4 && itemBean.getDetail() != null) {
                    hotelHashMap.put(itemBean.getDetail().getId(), itemBean.getDetail());
                }
            }
            // The request goes out for every non-empty page, even one with no hotels, and it
            // always carries the whole accumulated map, not just this page's hotels.
            multiRealTimePresenter.loadRealTimePrice(hotelHashMap, HotelHtpUtil.hotelMultiPriceListParams(mParamsHelper.hotelId, mParamsHelper.checkIn, mParamsHelper.checkOut,
                    mParamsHelper.adultCount, mParamsHelper.childrenCount, mParamsHelper.childrenDetail, "qyerandroid-my-fav-hotel"));
        }
    }

    @Override
    public void onLoadMultiRealTimeSuccess() {
        // Redraws every row, so that rows bound to hotel details pick up the prices the presenter
        // has loaded.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected ObjectRequest getRequest(int pageIndex, int pageSize) {
        String url = HttpApi.GET_USER_COLLECT_LIST;
        // An empty tag string is sent until a tag has been chosen.
        String tagString = null != mCurrentTag ? mCurrentTag.getTag() : "";
        QyerRequest request = QyerReqFactory.newGet(url, FolderListBean.class,
                UserHtpUtil.getFolderListParams(mFolderId, pageIndex, pageSize, tagString), DestHtpUtil
                        .getBaseHeader());
        // The cache key is the bare URL, so every folder, tag and page shares a single cache
        // entry.
        request.setCacheKey(url);
        return request;
    }


    /**
     * 获取tag列表
     */
    public void getTagListData() {
        QyerRequest request = QyerReqFactory.newGet(HttpApi.GET_FOLDER_TAG_LIST, FolderTagListBean.class, UserHtpUtil.getFolderTagListParams());
        // The mTagAdapter null check means only the first non-empty list that reaches this
        // callback builds the strip; any later delivery from the cache-and-refresh launch is
        // ignored.
        JoyHttp.getLauncher().launchCacheAndRefresh(request).subscribe(
                new Action1<List<FolderTagListBean>>() {
                    @Override
                    public void call(List<FolderTagListBean> bean) {
                        if (mTagAdapter == null && CollectionUtil.isNotEmpty(bean)) {
                            mTagAdapter = new UserCollectionFolderListTagAdapter();
                            // Tapping a tag highlights it, stores it as the filter and reloads the
                            // list from the first page.
                            mTagAdapter.setOnItemClickListener((selectedPosition, itemView, item) -> {
                                mTagAdapter.selectedPosition = selectedPosition;
                                mTagAdapter.notifyDataSetChanged();
                                mCurrentTag = item;
                                launchRefreshOnly();
                            });
                            mTagRv.setAdapter(mTagAdapter);
                            // The data is set after the adapter is attached to mTagRv, and the
                            // explicit notify makes the strip draw it.
                            mTagAdapter.setData(bean);
                            mTagAdapter.notifyDataSetChanged();
                            // Waits 50ms so the strip has been measured, then adds its height to
                            // the content view's top margin so the list starts below the tags.
                            // This runs only once, because it sits inside the null-adapter check.
                            mTagRv.postDelayed(() -> {
                                // The activity may be closing or its content gone by the time the
                                // delayed task runs; in that case the margin is left alone.
                                if (isFinishing() || getContentView() == null) {
                                    return;
                                }
                                getContentViewLp().topMargin = getContentViewLp().topMargin + mRlTagLayout.getMeasuredHeight();
                                getContentView().requestLayout();
                            }, 50);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // Tag errors are only logged, and only in debug builds. The strip then
                        // stays empty and the content is not shifted.
                        if (LogMgr.isDebug()) LogMgr.e(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, FolderListItemBean bean) {
        if (null == bean)
            return;
        // The item's tag decides how it opens; tags outside 1 to 7 do nothing.
        switch (bean.getTag()) {
            case 1://Ugc
                // UGC items open the detail list, with the numeric id turned into a string.
                UgcDetailListActivity.startActivity(this, bean.getId() + "");
                break;
            case 2:
            case 3:
            case 5:
            case 6:
                // These tags open their link through the URL router, which hands the matched type,
                // options and scheme to ActivityUrlUtil2. An empty link does nothing.
                if (TextUtil.isNotEmpty(bean.getLink()))
                    QaApplication.getUrlRouter().doMatch(bean.getLink(), new MatchListener() {
                        @Override
                        public boolean callBack(TypePool typePool, UrlOption urlOption, String scheme) {
                            return ActivityUrlUtil2.startActivityByHttpUrl(mActivity, typePool, urlOption, scheme);
                        }
                    });
                break;
            case 4://酒店，没有详情链接时按普通链接打开
                if (null != bean.getDetail() && TextUtil.isNotEmpty(bean.getDetail().getUrl())) {
                    ActivityUrlUtil2.startActivityByHttpUrl(mActivity, bean.getDetail().getUrl());
                    break;
                }
            case 7://文章
                if (TextUtil.isNotEmpty(bean.getUrl()))
                    ActivityUrlUtil2.startActivityByHttpUrl(mActivity, bean.getUrl());
                break;
        }
    }

    @Override
    public boolean onItemLongClick(BaseRvAdapter adapter, View view, int position, FolderListItemBean bean) {
        showDeleteDialog(position, bean);
        // Returns true to report the long press as handled.
        return true;
    }


    protected void showDeleteDialog(final int position, final FolderListItemBean item) {
        QaDialogUtil.getCommonDeleteDialog(UserCollectionFolderListActivity.this, new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View view) {
                dialog.dismiss();
                // Dismisses the dialog first, then starts deletion for the position captured when
                // the item was long-pressed.
                executeDeleteTask(position, item);
            }
        }).show();
    }

    private void executeDeleteTask(final int position, FolderListItemBean bean) {
        if (bean == null)
            return;
        // With no network the delete stops here and shows a toast, so no request is sent.
        if (DeviceUtil.isNetworkDisable(UserCollectionFolderListActivity.this)) {
            showToast(R.string.toast_common_no_network);
            return;
        }

        // Each delete endpoint takes the item id as a string, built by concatenation.
        String infoId = bean.getId() + "";

        // Each tag has its own endpoint: tag 2 goes through the POI footprint removal, UGC items
        // go through the folder update with isDeleted "0", and tags without a case are ignored.
        switch (bean.getTag()) {
            case 2:
                executeDelPlanto(position, infoId);
                break;
            case 1://ugc
                updateCollect(position, mFolderId, infoId, "0");
                break;
            case 3://论坛文章
                executeDeleteArticleHttpTask(position, infoId);
                break;
            case 6://专栏文章
                executeDeleteZLArticleHttpTask(position, infoId);
                break;
            case 4://酒店
            case 7://热点文章
                executeDeleteHttpTask(position, infoId);
                break;
            case 5://优惠
                executeDelFavoriteDeal(position, infoId);
                break;
        }
    }

    /**
     * 收藏夹移动或者取消
     */
    private void updateCollect(final int position, String oldFolderId, String ugcId, String isDeleted) {
        QyerRequest request = QyerReqFactory
                .newGet(HttpApi.GET_UGC_COLLECT_UPDATE, UpdateFolderResult.class, UgcHttpUtil.getUgcCollectUpdate(oldFolderId, ugcId, isDeleted));
        // On success the row is removed. If it was the last row, the content is hidden and the
        // empty tip shown, instead of reloading.
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<UpdateFolderResult>() {
                                                                       @Override
                                                                       public void call(UpdateFolderResult updateFolderResult) {
                                                                           if (request != null) {
                                                                               mAdapter.remove(position);
                                                                               if (mAdapter.getRealItemCount() == 0) {
                                                                                   hideContent();
                                                                                   showEmptyTip();
                                                                               }
                                                                               showToast(R.string.toast_delete_success);
                                                                           }
                                                                       }
                                                                   }
                , new JoyErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }

                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                        // Cancelled requests show no failure toast.
                        if (!joyError.isCancelCaused()) {
                            showToast(R.string.toast_common_delete_failed);
                        }
                    }
                });
    }


    /**
     * 文章 删除
     */
    private void executeDeleteArticleHttpTask(final int position, String infoId) {
        // The user token, the item id and the false flag form the forum favourite update; any
        // non-null response bean counts as success.
        Map<String, String> options = BbsHttpUtil.getUserTripbbsCollectOption(QaApplication
                .getUserManager().getUserToken(), infoId, false);
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_USER_TRIPBBS_FAV_UPDATE,
                ResultJsonBean.class, options, BbsHttpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<ResultJsonBean>() {
                                                                       @Override
                                                                       public void call(ResultJsonBean resultJsonBean) {
                                                                           if (resultJsonBean != null) {
                                                                               mAdapter.remove(position);
                                                                               if (mAdapter.getRealItemCount() == 0) {
                                                                                   hideContent();
                                                                                   showEmptyTip();
                                                                               }
                                                                               showToast(R.string.toast_delete_success);
                                                                           }
                                                                       }
                                                                   }
                , new QyerErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }

                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                        if (!joyError.isCancelCaused()) {
                            showToast(R.string.toast_common_delete_failed);
                        }
                    }
                });
    }

    /**
     * 热点文章/热点酒店 删除 4/7
     */
    private void executeDeleteHttpTask(final int position, String infoId) {
        QyerRequest request = QyerReqFactory.newPost(HttpApi.URL_USER_COLLECTION_DELETE,
                ResultJsonBean.class, UserHtpUtil.delFavHotel(infoId),
                UserHtpUtil.getBaseHeader());
        // doOnSubscribe shows the in-progress toast as soon as the request is subscribed, before
        // any response arrives.
        JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                showToast(R.string.toast_delete_ing);
            }
        }).subscribe(new Action1<ResultJsonBean>() {
                         @Override
                         public void call(ResultJsonBean resultJsonBean) {
                             if (resultJsonBean != null) {
                                 mAdapter.remove(position);
                                 if (mAdapter.getRealItemCount() == 0) {
                                     // Emptying the list reloads the first page rather than
                                     // showing the empty tip, so items from later pages come back
                                     // into view.
                                     launchRefreshOnly();
                                 }
                                 showToast(R.string.toast_delete_success);
                             }
                         }
                     }
                , new QyerErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        // Every error that reaches this overload shows the failure toast, with no
                        // check for cancellation.
                        showToast(R.string.toast_common_delete_failed);
                    }
                });
    }

    /**
     * 专栏 删除 zhuanlan 6
     */
    private void executeDeleteZLArticleHttpTask(final int position, String infoId) {
        // Built from the user token and the item id; the response is mapped to
        // ZhuanLanCollectResult, and any non-null result counts as success.
        Map<String, String> options = UserHtpUtil.getUserZLCollectOption(QaApplication
                .getUserManager().getUserToken(), infoId);
        QyerRequest request = QyerReqFactory.newPost(HttpApi.URL_USER_ZHUANLIAN_FAV_DELETE,
                ZhuanLanCollectResult.class, options, UserHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                showToast(R.string.toast_delete_ing);
            }
        }).subscribe(new Action1<ZhuanLanCollectResult>() {
                         @Override
                         public void call(ZhuanLanCollectResult resultJsonBean) {
                             if (resultJsonBean != null) {
                                 mAdapter.remove(position);
                                 if (mAdapter.getRealItemCount() == 0) {
                                     // As with hotels and hot articles, an emptied list triggers a
                                     // first-page reload.
                                     launchRefreshOnly();
                                 }
                                 showToast(R.string.toast_delete_success);
                             }
                         }
                     }
                , new QyerErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }

                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                        // Cancelled requests show no failure toast.
                        if (!joyError.isCancelCaused()) {
                            showToast(R.string.toast_common_delete_failed);
                        }
                    }
                });
    }

    /**
     * 删除优惠收藏
     */
    private void executeDelFavoriteDeal(final int position, String infoId) {
        // A raw JSON request is used here, so success is decided by parsing the body in
        // callbackParseFavDelResponse rather than by a typed bean.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, HttpApi.URL_USERDEAL_FAVORITE_DEL);
        request.setParams(DealHtpUtil.getFavDealAddOrDelParams(infoId));
        request.setHeaders(DealHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                showToast(R.string.toast_delete_ing);
            }
        }).subscribe(new Action1<JSONObject>() {
            @Override
            public void call(JSONObject jsonObject) {
                callbackParseFavDelResponse(jsonObject, position);
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }

            // Errors get only the base handling; no failure toast is shown for deals.
            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
            }
        });
    }

    private void callbackParseFavDelResponse(JSONObject response, final int position) {
        // A true common result removes the row and sends the deal-favourite update broadcast; a
        // false one shows the no-network toast.
        if (CommonResultJsonUtil.parseCommonResult(response)) {
            onFavoriteDelSuccess(position);
            QaIntentUtil.sendDealFavoriteUpdateBroadcast(this, position + "", false);
        } else {
            showToast(R.string.toast_common_no_network);
        }
    }

    private void onFavoriteDelSuccess(int position) {
        mAdapter.remove(position);
        if (mAdapter.getRealItemCount() == 0) {
            // The empty tip is shown without hideContent, unlike the UGC and forum paths.
            showEmptyTip();
        }
    }

    /**
     * 删除POI足迹
     */
    private void executeDelPlanto(final int position, final String planToPoiId) {
        // The body is mapped to a plain Object, so non-null is the only success check applied.
        QyerRequest request = QyerReqFactory.newPost(HttpApi.URL_POI_FOOTPRINT_REMOVE, Object.class,
                DestPoiHtpUtil.getPoiFootprintPlantoChangeParams(QaApplication.getUserManager().getUserToken(), planToPoiId), DestPoiHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<Object>() {
                                                                       @Override
                                                                       public void call(Object obj) {
                                                                           if (obj != null) {
                                                                               mAdapter.remove(position);
                                                                               if (mAdapter.getRealItemCount() == 0) {
                                                                                   launchRefreshOnly();
                                                                               }
                                                                               showToast(R.string.toast_delete_success);
                                                                               // The POI planto update broadcast carries the
                                                                               // removed id and false.
                                                                               QaIntentUtil.sendPoiPlantoUpdateBroadcast(mActivity, planToPoiId, false);
                                                                           }
                                                                       }
                                                                   }
                , new QyerErrorAction() {
                    @Override
                    public void call(JoyError joyError) {
                        // Server-defined errors show no toast here; every other error shows the
                        // cancel-failed toast.
                        if (!joyError.isServerDefinedError()) {
                            showToast(R.string.toast_collect_cancel_failed);
                        }
                    }
                });
    }


    public static void startActivity(Activity activity) {
        // Opens the screen with an empty title and an empty folder id.
        startActivity(activity, "", "");
    }

    public static void startActivity(Activity activity, String name, String folderId) {
        // A null activity is ignored, so nothing is started.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        // These keys must match the ones getIntentData reads, or the title and folder id arrive as
        // null.
        intent.putExtra(FOLDER_NAME, name);
        intent.putExtra("id", folderId);
        intent.setClass(activity, UserCollectionFolderListActivity.class);
        activity.startActivity(intent);
    }

}
