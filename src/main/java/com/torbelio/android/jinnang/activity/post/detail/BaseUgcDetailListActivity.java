/*
 * Hosts a vertical list of UGC detail items that can open in the middle of a paged feed. It loads
 * later pages with load-more and earlier pages with pull-to-refresh, adding those earlier pages at
 * the top. Intent extras read in initData set the start page and the position inside it.
 * initContentView turns these into PAGE_START_INDEX and the scroll target, and the swipe listener
 * then walks back page by page toward page 1. Each response passes through
 * getListInvalidateContent, which turns the several response types into one list, finds the opened
 * post, closes the page if that post is deleted and starts hotel price loading. When the intent
 * marks a together-filter page, a TogetherPageCommander supplies requests, parsing, the filter
 * bar, activity results and back handling instead.
 */
package com.torbelio.android.jinnang.activity.post.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.RefreshMode;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.event.GioJson;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.partner.UserTogetherBiuActivity;
import com.torbelio.android.jinnang.adapter.post.detail.UgcDetailListAdapter;
import com.torbelio.android.jinnang.bean.dest.UgcSearchDataBean;
import com.torbelio.android.jinnang.bean.dest.UgcTagDataBean;
import com.torbelio.android.jinnang.bean.post.HotelPackage;
import com.torbelio.android.jinnang.bean.post.TogetherFilterConditions;
import com.torbelio.android.jinnang.bean.post.UgcAdBean;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.bean.post.UgcDetailFetchBean;
import com.torbelio.android.jinnang.view.video.UgcManagerHandler;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public abstract class BaseUgcDetailListActivity extends BaseHttpRvActivityEx<Object> implements UgcManagerHandler.UgcMediaPage {

    //---------------******************-----XML Views-----*******************-----------------
    private FrescoImageView mIvTitle;

    //---------------******************-----Instance Fields-----*******************-----------------
    private TogetherPageCommander mTogetherPageCommander;//找搭子筛选逻辑及公共数据仓库
    private int mPageItemType;
    protected UgcDetailListAdapter mAdapter;
    protected boolean mIsUpLoadMorePage;
    /**
     * Position of the tapped item in the caller's flat list; read only for an up-load-more page.
     */
    private int mIndexInOriginList;
    /**
     * When non-zero, used directly as the start page number, and mIndexInOriginList is then taken
     * as the position inside that page.
     */
    private int mItemInPage;
    /**
     * Item to scroll to in the first loaded page; getListInvalidateContent may move it to where
     * the opened post really is.
     */
    private int mIndexInStartPage;
    /**
     * Next earlier page that pull-to-refresh will load; counts down to 1.
     */
    private int mSwipeIndex;
    protected String mCurrentPostId;
    protected View mFocusView;
    protected boolean mAfterPostSubmitSuccess;//发布成功后进入详情界面

    protected List<UgcAdBean> mAdsList;

    protected UgcDetailListHotelRealPricePresenter mHotelPricePresenter;

    //---------------******************-----Life Cycle-----*******************-----------------


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //1、设置焦点点，主要是为了在有文本输入框的的情况下，滚动recyclerview的时候EditText失去焦点
        setFocusView();
        // Registers this page so UgcManagerHandler can drive media playback on it; paired with
        // onDetachPage in onDestroy.
        UgcManagerHandler.onAttachPage(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mTogetherPageCommander != null) {
            // Lets the together-filter helper handle results of screens it opened itself.
            mTogetherPageCommander.onActivityResult(requestCode, resultCode, data);
        }
    }

    public int getTempPageIndex(){
        return mTempIndex;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts focus back on the 1x1 focus view so no text field holds focus after returning.
        mFocusView.requestFocus();
        UgcManagerHandler.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UgcManagerHandler.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UgcManagerHandler.onDetachPage(this);
        // UgcAdBean.startIndex is static and shared, so it is set back to 0 here; otherwise the
        // next list page would start from this page's shifted offset.
        UgcAdBean.startIndex = 0;
    }

    //---------------******************-----Init Methods-----*******************-----------------

    @Override
    protected void initData() {
        super.initData();
        mIsUpLoadMorePage = UgcIntentHelper.isUpLoadMorePage(getIntent());
        if (mIsUpLoadMorePage) {
            mIndexInOriginList = UgcIntentHelper.getIndexInList(getIntent());
            mItemInPage = UgcIntentHelper.getItemInPage(getIntent());
        }
        mCurrentPostId = UgcIntentHelper.getPostId(getIntent());
        mPageItemType = UgcIntentHelper.getPageItemType(getIntent());
        mAfterPostSubmitSuccess = UgcIntentHelper.isAfterPostSuccess(getIntent());
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();

        setStatusBarColor(Color.WHITE);
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mIvTitle = findViewById(R.id.ivTitle);
        mIvTitle.setImageURI(R.drawable.ic_ugc_detail_title);

        mayInitTogetherPage();
    }

    private void mayInitTogetherPage() {
        if (UgcIntentHelper.isTogetherFilterPage(getIntent())) {
            // The helper gets PAGE_START_INDEX as it stands at this point. It is created before
            // initContentView can change that value.
            mTogetherPageCommander = new TogetherPageCommander(this, mCurrentPostId, UgcIntentHelper.getFilterConditions(getIntent()), PAGE_START_INDEX);
            FrameLayout flFilterBarContainer = findViewById(R.id.flFilterBarContainer);
            flFilterBarContainer.addView(mTogetherPageCommander.getFilterBarContentView());

            //注册条件变化监听
            mTogetherPageCommander.registerConditionChangedObserver(new TogetherFilterConditions.TogetherFilterObserver() {
                @Override
                public void onFilterConditionsChanged(TogetherFilterConditions togetherFilterConditions) {
                    // A new filter resets the together id and reloads the list through the base
                    // class's swipe refresh.
                    mTogetherPageCommander.clearTogetherId();
                    launchSwipeRefresh();
                }
            });

            mIvTitle.getLayoutParams().width = DensityUtil.dip2px(65);
            mIvTitle.getLayoutParams().height = DensityUtil.dip2px(18);
            mIvTitle.setImageURI(R.drawable.ic_tab_together_icon_select);

            TextView tvRight = findViewById(R.id.tvRight);
            tvRight.setOnClickListener(v -> {
                UserTogetherBiuActivity.startActivity(BaseUgcDetailListActivity.this, false);
                UmengAgent.onEvent(BaseUgcDetailListActivity.this, "MyToge");
                QyerAgent.onQyEvent("MyToge");
            });
            ViewUtil.showView(tvRight);
            UmengAgent.onEvent(this, "banContent");
            QyerAgent.onQyEvent("banContent");
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mAdapter = new UgcDetailListAdapter(this, mPageItemType, !UgcIntentHelper.isFromHotelPackageTab(getIntent()));
        mAdapter.setData(new ArrayList<>());
        setAdapter(mAdapter);

        setSwipeRefreshEnable(false);
        setLoadMoreEnable(true);
        setPageLimit(10);
        if (mIsUpLoadMorePage) {
            // Example: mItemInPage 0, mIndexInOriginList 23, page limit 10 gives start page
            // 23/10+1 = 3 and in-page index 23%10 = 3. With mItemInPage 4, the start page is 4 and
            // the index stays 23.
            int realStartPage = mItemInPage != 0 ? mItemInPage : mIndexInOriginList / getPageLimit() + 1;
            PAGE_START_INDEX = realStartPage;
            setPageIndex(PAGE_START_INDEX);
            mIndexInStartPage = mItemInPage != 0 ? mIndexInOriginList : mIndexInOriginList % getPageLimit();
            // Shared ad offset starts at the opened item so ads line up with the item's position
            // in the start page.
            UgcAdBean.startIndex = mIndexInStartPage;

            // Pull-to-refresh is only useful when earlier pages exist. Start page 3 gives
            // mSwipeIndex 2, so two pulls load pages 2 and then 1.
            if (realStartPage > 1) {
                mSwipeIndex = realStartPage - 1;
                setSwipeRefreshEnable(true);
                setOnRefreshListener(mSwipeRefreshListener);
            } else {
                setSwipeRefreshEnable(false);
            }
        }
        // Created after mAdapter, which it is given.
        mHotelPricePresenter = new UgcDetailListHotelRealPricePresenter(this, mAdapter);

        //提示视图移到外层容器中
        if (mTipView.getParent() != null) {
            ((ViewGroup) mTipView.getParent()).removeView(mTipView);
            FrameLayout flTipViewParent = findViewById(R.id.flTipViewParent);
            flTipViewParent.addView(mTipView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            hideTipView();
        }
    }


    /**
     * Left empty, so this page does nothing when asked to hide its content.
     */
    @Override
    public void hideContent() {
    }

    private SwipeRefreshLayout.OnRefreshListener mSwipeRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (isNetworkEnable()) {
                setRefreshMode(RefreshMode.SWIPE);
                // Requests the earlier page mSwipeIndex. The tag names page and size, so a
                // still-running request for the same page is aborted before a new one starts.
                ObjectRequest<Object> request = getRequest(mSwipeIndex, mPageLimit);
                request.setTag("SwipeRefresh_" + mSwipeIndex + "_" + mPageLimit);
                if (JoyHttp.getLauncher().isLaunched(request.getTag())) {
                    JoyHttp.getLauncher().abort(request);
                }
                JoyHttp.getLauncher().launchRefreshOnly(request).compose(bindToLifecycle()).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                }).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        hideLoading();
                        List<?> list = getListInvalidateContent(o);
                        if (CollectionUtil.isNotEmpty(list)) {
                            // Items prepended above shift every later position, so the shared ad
                            // offset grows by the same count.
                            UgcAdBean.startIndex += CollectionUtil.size(list);
                            mAdapter.addAll(0, (List<UgcDetail>) list);
                            // Refreshes the five items that now sit just below the inserted block,
                            // which were at the top before.
                            mAdapter.notifyItemRangeChanged(CollectionUtil.size(list), 5);
                        }
                        // Moves to the next earlier page even when the list came back empty. Once
                        // it passes page 1, pulling is turned off.
                        mSwipeIndex--;
                        if (mSwipeIndex < 1) {
                            setSwipeRefreshEnable(false);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable call) {
                        super.call(call);
                        hideLoading();
                    }

                    @Override
                    public void call(JoyError error) {
                        super.call(error);
                    }
                });
            } else {
                // With no network the spinner is stopped at once and nothing is requested.
                hideSwipeRefresh();
                showToast(R.string.toast_common_no_network);
            }
        }
    };

    @Override
    public View wrapSwipeRefresh() {
        mSwipeRl = new SwipeRefreshLayout(this);
        mSwipeRl.setId(R.id.root_swiperefreshlayout);
        mSwipeRl.setColorSchemeResources(R.color.color_accent);
        // No listener yet; initContentView attaches mSwipeRefreshListener only when earlier pages
        // exist.
        mSwipeRl.setOnRefreshListener(null);

        // The RecyclerView sits inside the SwipeRefreshLayout, which goes into
        // recyclerViewContainer of act_ugc_detail_list; that inflated layout is returned as the
        // content.
        mRecyclerView = provideRecyclerView();
        mRecyclerView.setLayoutManager(provideLayoutManager());
        mSwipeRl.addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //内容显示区域，默认添加RecyclerView
        View contentView = LayoutInflater.from(this).inflate(R.layout.act_ugc_detail_list, null);
        FrameLayout recyclerViewContainer = contentView.findViewById(R.id.recyclerViewContainer);
        recyclerViewContainer.addView(mSwipeRl, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return contentView;
    }

    @Override
    protected ObjectRequest<Object> getRequest(int page, int number) {
        if (mTogetherPageCommander != null) {
            return mTogetherPageCommander.getRequest(page, number);
        } else {
            // The intent decides which endpoint and body to use. PAGE_START_INDEX is passed along
            // with the requested page.
            return UgcIntentHelper.getRequest(getIntent(), PAGE_START_INDEX, page, number);
        }
    }

    @Override
    protected boolean invalidateContent(Object content) {
        boolean result = super.invalidateContent(content);
        // The extra work runs only for the start-page response, not for load-more pages.
        if (mTempIndex == PAGE_START_INDEX) {
            if (mTogetherPageCommander != null && isFinalResponse()) {
                //同去详情页面，只有首页请求完才能设置列表可以加载
                setLoadMoreEnable(true);
            }
            //开始加载，默认直接重置互动视频状态
            UgcManagerHandler.onVisibleItemPositionChanged(-1, -1);
            // Scrolls only when the base reported the content as valid, so an empty or failed
            // result leaves the list where it is.
            if (mIsUpLoadMorePage && result) {
                //只请求第一页，定位到从列表传递过来的点击项
                getRecyclerView().scrollToPosition(mIndexInStartPage);
            }
        }
        return result;
    }

    /**
     * 得到数据后从新设置值
     */
    @Override
    protected List<?> getListInvalidateContent(Object content) {
        UgcDetail ugcDetail = null;
        List<?> dataList = null;
        if (mTogetherPageCommander != null) {
            dataList = mTogetherPageCommander.getListInvalidateContent(content);
        } else if (content instanceof UgcDetailFetchBean) {
            UgcDetailFetchBean ugcDetailFetchBean = (UgcDetailFetchBean) content;
            ugcDetail = ugcDetailFetchBean.getUgcDetail();
            if (CollectionUtil.isEmpty(ugcDetailFetchBean.getUgcFirstPage())) {
                dataList = ugcDetailFetchBean.getFeedTagFirstPage().getList();
            } else {
                dataList = ugcDetailFetchBean.getUgcFirstPage();
            }

            mAdsList = ugcDetailFetchBean.getFeedAd();
            mAdapter.setAdsList(mAdsList);
            if (CollectionUtil.isEmpty(dataList)) {
                dataList = new ArrayList<>();
            }
            //头部添加
            if (ugcDetail != null) {
                UmengAgent.onEvent(BaseUgcDetailListActivity.this, "content");
                QyerAgent.onQyEvent("content", new QyerAgent.QyEvent("postid", ugcDetail.getId()),
                        new QyerAgent.QyEvent("pos", 0), new QyerAgent.QyEvent("reco_id", ugcDetail.getReco_id()));
                ((List) dataList).add(0, ugcDetail);
            }
        } else if (content instanceof UgcSearchDataBean) {
            dataList = ((UgcSearchDataBean) content).getEntry();
        } else if (content instanceof UgcTagDataBean) {
            dataList = ((UgcTagDataBean) content).getList();
        } else if (content instanceof HotelPackage) {
            dataList = ((HotelPackage) content).getList();
        } else if (content instanceof UgcDetail) {
            dataList = new ArrayList<>();
            ((List) dataList).add((UgcDetail) content);
        } else {
            dataList = super.getListInvalidateContent(content);
        }

        // In the start page, the index of the opened post overrides the computed one. If the post
        // sits at position 5, both mIndexInStartPage and the ad offset become 5.
        if (mTempIndex == PAGE_START_INDEX && CollectionUtil.isNotEmpty(dataList)
                && TextUtil.isNotEmpty(mCurrentPostId)) {
            for (int i = 0; i < CollectionUtil.size(dataList); i++) {
                ugcDetail = (UgcDetail) dataList.get(i);
                if (ugcDetail != null && mCurrentPostId.equals(ugcDetail.getId())) {
                    mIndexInStartPage = i;
                    UgcAdBean.startIndex = mIndexInStartPage;
                    break;
                }
            }
        }
        // A deleted opened post closes the page. Returning null hands no list back to the base
        // class.
        if (!checkStatus((List<UgcDetail>) dataList)) {
            ToastUtil.show("此内容已删除\uD83D\uDE1F");
            finish();
            return null;
        }

        mHotelPricePresenter.loadHotelRealPrice((List<UgcDetail>) dataList);

        //未取到详情时取起始页定位项
        if (ugcDetail == null && CollectionUtil.isNotEmpty(dataList) && mIndexInStartPage > -1 && mIndexInStartPage < CollectionUtil.size(dataList)) {
            ugcDetail = (UgcDetail) dataList.get(mIndexInStartPage);
        }
        //如果是第一次请求。默认进行相应的GIO上报
        if (mTempIndex == PAGE_START_INDEX && ugcDetail != null) {
            // Sent once, for the start page. Type codes "1", "2" and "3" map to fixed labels, and
            // any other code maps to an empty string.
            QyHotelConfig.getHotelGio().onEvent(this, "biuContent_event", new GioJson().putBiu(ugcDetail.getTitle(), ugcDetail.getId())
                    .putUser(ugcDetail.getUsername(), ugcDetail.getUid())
                    .putBiuType("1".equals(ugcDetail.getType()) ? "图文" : "2".equals(ugcDetail.getType()) ? "语音" : "3".equals(ugcDetail.getType()) ? "视频" : "",
                            ugcDetail.isTogether() ? "是" : "否").build());
        }

        return dataList;
    }

    /**
     * Returns false only when, in the start page, the opened item is marked deleted. Other pages
     * and empty lists always pass.
     */
    private boolean checkStatus(List<UgcDetail> data) {
        if (mTempIndex == PAGE_START_INDEX && CollectionUtil.isNotEmpty(data)) {
            UgcDetail item = null;
            try {
                // An up-load-more page checks the item at the start index, and other pages check
                // the first item. An index outside the list leaves item null, so the check passes.
                item = mIsUpLoadMorePage ? data.get(mIndexInStartPage) : data.get(0);
            } catch (IndexOutOfBoundsException e) {
                //索引越界时不做删除判断
            }
            if (item != null && item.isDeleted()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void doOnRetry() {
        // Retry reloads the data through the base class's refresh-only launch.
        launchRefreshOnly();
    }

    /**
     * 设置列表类点击外面消失失去焦点
     */
    private void setFocusView() {
        // A 1x1 focusable view in the centre of the content parent takes focus. This keeps text
        // fields from holding it while the list scrolls.
        mFocusView = new View(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(1, 1);
        params.gravity = Gravity.CENTER;
        mFocusView.setFocusable(true);
        mFocusView.setFocusableInTouchMode(true);
        mFocusView.requestFocus();
        mContentParent.addView(mFocusView, params);
    }

    @Override
    public void onBackPressed() {
        if (mTogetherPageCommander != null) {
            // The together helper returns false when it has handled Back itself, for example to
            // close something of its own. The activity then stays open.
            if (!mTogetherPageCommander.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
