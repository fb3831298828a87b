/*
 * Shows one deal's detail page. It loads the deal detail and its low-price data in parallel,
 * merges them, and hands the result to the title, header, web-detail, recommendation and footer
 * widgets stacked inside one scroll view. The scroll position drives the title bar's transparency
 * and which of its three tabs is selected. Tapping a tab scrolls to the matching region. Share,
 * collect, coupon and order actions are routed through OrderService callbacks. mDealDetail and
 * mDealId are shared state written by loadDealDetail and read by every click handler, so those
 * handlers act on whatever the last successful load returned.
 */
package com.torbelio.android.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.share.JoyShare;
import com.ixletro.share.ShareItem;
import com.ixletro.ui.activity.BaseHttpUiActivity;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.OnCollectListener;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.activity.widgets.detail.DealDetailFooterWidget;
import com.torbelio.android.order.activity.widgets.detail.DealDetailWebWidget;
import com.torbelio.android.order.activity.widgets.detail.DealHeaderWidget;
import com.torbelio.android.order.activity.widgets.detail.DealRecommendsWidget;
import com.torbelio.android.order.activity.widgets.detail.DealTitleWidget;
import com.torbelio.android.order.adapter.holder.DealHolderClickActions;
import com.torbelio.android.order.bean.EmptyBean;
import com.torbelio.android.order.bean.EuropeCountry;
import com.torbelio.android.order.bean.coupon.ShopCouponInfo;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.bean.deal.DealLowPrice;
import com.torbelio.android.order.dialog.base.QaTextProgressDialog;
import com.torbelio.android.order.dialog.detail.DealCouponListDialog;
import com.torbelio.android.order.dialog.detail.DealDetailOrderListDialog;
import com.torbelio.android.order.dialog.detail.DealLowPriceDialog;
import com.torbelio.android.order.dialog.utils.QaDialogBaseUtil;
import com.torbelio.android.order.event.OrderUmengAgent;
import com.torbelio.android.order.event.ScreenShotEvent;
import com.torbelio.android.order.http.OrderApi;
import com.torbelio.android.order.utils.DetailPageManager;
import com.torbelio.android.order.utils.OrderModuleRaUtil;
import com.torbelio.android.order.view.EmptyWidget;
import com.torbelio.android.order.view.ExBaseWidget;
import com.torbelio.android.order.view.ExScrollView;
import com.torbelio.order.R;
import com.torbelio.order.R2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * Description：Deal详情
 */
public class OrderDealDetailActivity extends BaseHttpUiActivity implements ExBaseWidget.OnWidgetViewClickListener,
        DealHolderClickActions, OnCollectListener {

    /**
     * These views are injected by ButterKnife.bind in initData, so they are null until that call
     * has run.
     */
    @BindView(R2.id.mFlTitle)
    FrameLayout          mFlTitle;
    @BindView(R2.id.mFlFooter)
    FrameLayout          mFlFooter;
    @BindView(R2.id.mFlHeaderInfo)
    FrameLayout          mFlHeaderInfo;
    @BindView(R2.id.mFlDetailInfo)
    FrameLayout          mFlDetailInfo;
    @BindView(R2.id.mFlRecommends)
    FrameLayout          mFlRecommends;
    /**
     * Root content container, exposed to other code through getContentRootView.
     */
    @BindView(R2.id.mRlContent)
    RelativeLayout       mRlContent;
    @BindView(R2.id.mScrollView)
    ExScrollView         mScrollView;
    //
    /** 分享弹窗中收藏项的位置 */
    private static final int KCollectionIndex = 8;
    /** 标题的高度 */
    private int              HEIGHT_TITLE     = 0;
    /**
     * Replaced on every load inside the zip combiner of loadDealDetail; initCollectedView later
     * writes the favourite flag back into it.
     */
    private DealDetail mDealDetail;//详情
    /**
     * Stays null until a load completes; onLowPriceClick returns early while it is null.
     */
    private DealLowPrice mDealLowPrice;//低价信息

    /**
     * The widgets are created in initTitleView and initContentView; the lifecycle methods
     * null-check them before forwarding calls.
     */
    private DealTitleWidget        mTitleWidget;
    private DealHeaderWidget       mHeaderWidget;
    private DealDetailWebWidget    mDetailWidget;
    private DealRecommendsWidget   mRecommendWidget;
    private DealDetailFooterWidget mFooterWidget;
    //
    private DealLowPriceDialog     mLowPriceDialog;
    /**
     * Recreated each time a coupon bind subscribes; hide() is used on it rather than dismiss().
     */
    private QaTextProgressDialog   mProgressDialog;
    /**
     * Built on the first order-list click, and its data is set only then, so later reloads do not
     * change what it shows.
     */
    private DealDetailOrderListDialog mOrderListDialog;
    /**
     * Built lazily on the first coupon click with the discount data of that moment; onDestroy
     * stops its timers.
     */
    private DealCouponListDialog   mShopCouponDialog;
    /**
     * Stays null until a load succeeds with head info, so the share button does nothing before
     * that.
     */
    private JoyShare             mJoyShare;
    /** 服务器返回的id 可能与请求的不一致*/
    private String mDealId;
    /**
     * Comma-joined codes from mEuropeCountryList, e.g. codes FR and DE give "FR,DE"; stays null
     * when the list is missing or empty, and is sent with the detail request and to the select
     * screen.
     */
    private String mEuropeContryCodes;
    /**
     * Read from the "euro_countries" extra; null when the extra is absent or the cast fails.
     */
    private List<EuropeCountry> mEuropeCountryList;
    /**
     * True only between onResume and onPause; the screenshot handler ignores events while it is
     * false.
     */
    private boolean              mIsForceGround   = false;                  // 是否在前端展示
    /**
     * Request code for every login launched from this screen (collect and coupon);
     * onActivityResult reacts to it only on RESULT_OK.
     */
    private final int ACTIVITY_REQUEST_CODE_LOGIN = 1;
    /** 处理触摸事件，判断是左右移动还是上下移动 */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        // These values live in the listener, so the start point recorded on ACTION_DOWN is reused
        // by the later MOVE and UP events of the same gesture.
        float xoffset = 0;
        float yoffset = 0;
        float startx  = 0;
        float starty  = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Decides whether the gesture is mostly horizontal. Example: a move from (100,200) to
            // (160,220) gives dx 60 and dy 20, so the scroll view is told not to intercept and the
            // web content gets the sideways swipe; a more vertical move lets the scroll view take
            // over again.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startx = event.getX();
                    starty = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = event.getX();
                    float y = event.getY();
                    xoffset = x - startx;
                    yoffset = y - starty;
                    if (Math.abs(xoffset) > Math.abs(yoffset)) {
                        mScrollView.requestDisallowInterceptTouchEvent(true);
                    } else {
                        mScrollView.requestDisallowInterceptTouchEvent(false);
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    float x2 = event.getX();
                    float y2 = event.getY();
                    xoffset = x2 - startx;
                    yoffset = y2 - starty;
                    if (Math.abs(xoffset) > Math.abs(yoffset)) {
                        mScrollView.requestDisallowInterceptTouchEvent(true);
                    } else {
                        mScrollView.requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                default:
                    break;

            }

            // Returning false leaves the event unconsumed, so the web view still handles it
            // normally.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the system UI flags. The fullscreen-stable flags draw
        // content under the transparent status bar, which is why initTitleView adds the status bar
        // height to the title height.
        setContentView(R.layout.qyorder_act_deal_detail);
        getContentParent().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarColor(Color.TRANSPARENT);
        loadDealDetail();
        // Registration is paired with unregister in onDestroy, and the DetailPageManager add below
        // with its remove there.
        EventBus.getDefault().register(this);
        DetailPageManager.getInstance().add(this);
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        // Results are forwarded to both widgets whatever the result code; only a successful login
        // result then triggers the callback with the current detail.
        super.onActivityResult(arg0, arg1, arg2);
        if (mDetailWidget != null) {
            mDetailWidget.onActivityResult(arg0, arg1, arg2);
        }
        if (mRecommendWidget != null) {
            mRecommendWidget.onActivityResult(arg0, arg1, arg2);
        }
        if (arg1 != RESULT_OK) {
            return;
        }
        switch (arg0) {
            case ACTIVITY_REQUEST_CODE_LOGIN:
                OrderService.getPayResultCallback().onActivityResultAction(this, mDealDetail);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The header widget exists only after initContentView; when it does, refresh lets it
        // re-lay out for the new configuration.
        if (mHeaderWidget == null) {
            return;
        }
        mHeaderWidget.refresh();

    }

    // 截屏事件
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDealDetailScreenShot(ScreenShotEvent event) { // 截屏
        // Runs on a background thread. It acts only when this screen is in the foreground and the
        // event names this exact activity class.
        if (!mIsForceGround || event == null || !getClass().getName().equals(event.getActivityName())) {
            return;
        }
        OrderUmengAgent.postUmentEvent(this, "lm_detailscreenshotclick");
        // The link uses mDealId, which after a load holds the id returned by the server rather
        // than the one requested.
        OrderService.getPayResultCallback().onDealDetailScreenShotAction(this, event.getPicPath(), "https://z.travel-deals.example/deal/" + mDealId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the title transparency for the current scroll position; true also lets the
        // title widget switch its icons.
        exchangeTitleAlpha(mScrollView.getScrollY(), true);
        mIsForceGround = true;
        if (mDetailWidget != null) {
            mDetailWidget.onResume();
        }
        if (mRecommendWidget != null) {
            mRecommendWidget.onResume();
        }
        OrderModuleRaUtil.getInstance().trigger(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsForceGround = false;
        if (mDetailWidget != null) {
            mDetailWidget.onPause();
        }
        if(mRecommendWidget != null){
            mRecommendWidget.onPause();
        }
        // The low-price dialog is dismissed only when the activity is actually finishing, not on
        // every pause.
        if (isFinishing()) {
            if (mLowPriceDialog != null && mLowPriceDialog.isShowing()) {
                mLowPriceDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first keeps screenshot events from reaching an activity that is being torn
        // down.
        EventBus.getDefault().unregister(this);
        if (mDetailWidget != null) {
            mDetailWidget.onDestroy();
        }
        if (mRecommendWidget != null) {
            mRecommendWidget.onDestroy();
        }
        DetailPageManager.getInstance().remove(this);
        if (mShopCouponDialog != null) {
            mShopCouponDialog.stopTimers();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Must run before any bound view is used.
        ButterKnife.bind(this);
        mDealId = getIntent().getStringExtra("id");
        // The unchecked cast is wrapped so that any failure leaves the list null, and then no
        // country codes are sent.
        try {
            mEuropeCountryList = (List<EuropeCountry>) getIntent().getSerializableExtra("euro_countries");
        } catch (Exception e) {
            mEuropeCountryList = null;
        }
        if(CollectionUtil.isNotEmpty(mEuropeCountryList)) {
            StringBuilder builder = new StringBuilder();
            // A comma is appended after every entry except the last; for three codes A, B, C this
            // gives "A,B,C".
            for (int i = 0; i < CollectionUtil.size(mEuropeCountryList);i++) {
                builder.append(mEuropeCountryList.get(i).getCode());
                if(i < CollectionUtil.size(mEuropeCountryList) - 1){
                    builder.append(",");
                }
            }
            mEuropeContryCodes = builder.toString();
        }
    }

    @Override
    protected void initTitleView() {
        mTitleWidget = new DealTitleWidget(this);
        // 50dp, plus the status bar height on API levels above KitKat. This value is the offset
        // used by setSelectedPistion and the tab scroll targets, so that a region counts as
        // reached when it meets the title bar's bottom edge.
        HEIGHT_TITLE = DensityUtil.dip2px(this, 50);
        // KitKat 以上需要加上状态栏的高度
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            HEIGHT_TITLE += DeviceUtil.getStatusBarHeight(this);
        }
        mTitleWidget.getContentView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, HEIGHT_TITLE));
        mFlTitle.addView(mTitleWidget.getContentView());
        mTitleWidget.setOnWidgetViewClickListener(this);
        //footer
        mFooterWidget = new DealDetailFooterWidget(this);
        mFooterWidget.setOnWidgetViewClickListener(this);
        mFlFooter.addView(mFooterWidget.getContentView());
        // The footer stays hidden until a load succeeds and fills it.
        ViewUtil.goneView(mFlFooter);
    }

    @Override
    protected void initContentView() {
        mHeaderWidget = new DealHeaderWidget(this, this);
        mFlHeaderInfo.addView(mHeaderWidget.getContentView());
        mDetailWidget = new DealDetailWebWidget(this);
        mFlDetailInfo.addView(mDetailWidget.getContentView());
        // The gesture listener on the web content lets horizontal swipes inside it win over
        // vertical scrolling of the outer scroll view.
        mDetailWidget.setOnWebTouchListener(mOnTouchListener);
        mRecommendWidget = new DealRecommendsWidget(this);
        mFlRecommends.addView(mRecommendWidget.getContentView());
        //滑动事件监听
        mScrollView.setOnScrollChangedListener(new ExScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                exchangeTitleAlpha(y, false);
                setSelectedPistion(y);
            }
        });
    }

    @Override
    public void showContent() {
        // Only delegates to the base class; the load flow calls this before filling the widgets.
        super.showContent();
    }

    @Override
    public void addTipView(FrameLayout parentView) {
        // The empty-state widget's action button triggers doOnRetry; the view starts hidden and is
        // added to the parent the base class supplies.
        EmptyWidget tipWidget = new EmptyWidget(this);
        EmptyBean bean = new EmptyBean();
        bean.setEmptyIcon(R.drawable.qyorder_ic_tip_view);
        bean.setTextTip1("抢购的穷游er太多了，刷新再试试哦");
        bean.setTextAction("重新加载");
        tipWidget.invalidate(bean);
        tipWidget.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {
            @Override
            public void onWidgetViewClick(View v) {
                doOnRetry();
            }
        });
        mTipView = tipWidget.getContentView();
        setTipType(0);
        hideView(mTipView);
        parentView.addView(mTipView);
    }

    /** 初始化分享 */
    private void initJoyShare(DealDetail dealDetail) {
        // Without head info no share sheet is built. A successful reload builds a new JoyShare,
        // replacing the previous one.
        if (dealDetail == null || dealDetail.getHead_info() == null) {
            return;
        }
        mJoyShare = new JoyShare(this);
        mJoyShare.setData(getShareItems(dealDetail));
        mJoyShare.setOnItemClickListener(new OnItemClickListener<ShareItem>() {
            @Override
            public void onItemClick(int position, View v, ShareItem item) {
                onShareItemClick(position, v, item);
            }
        });
    }

    private List<ShareItem> getShareItems(DealDetail dealDetail) {
        // mJoyShare must already be assigned, because the default items come from it. The collect
        // entry is appended after them, and onShareItemClick and initCollectedView address it by
        // KCollectionIndex.
        List<ShareItem> list = mJoyShare.getDefaultItems();
        boolean isCollected = dealDetail.isFavored();
        list.add(new ShareItem(isCollected ? R.drawable.qyorder_ic_collection : R.drawable.qyorder_ic_collection_disable, isCollected ? R.string.qyorder_collect_already : R.string.qyorder_collect));
        return list;
    }

    /** 分享弹窗上的分享按钮点击 */
    private boolean onShareItemClick(int position, View v, ShareItem item) {
        // Items carrying a default share target go to the share callback; among items without one,
        // only the entry at KCollectionIndex does anything.
        mJoyShare.dismiss();
        ShareItem.DEFAULT defaultX = item.mDefault;
        if (defaultX != null) {
            OrderService.getPayResultCallback().onDealDetailShareAction(this, defaultX, mDealDetail);
        } else if (position == KCollectionIndex) {
            onCollectAction();
        }
        return true;
    }

    @Override
    public void doOnRetry() {
        // Reloading is skipped, with a toast, while the network is off.
        if (DeviceUtil.isNetworkDisable(this)) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        loadDealDetail();
    }

    /**
     * 联动高度位置确定tab选中
     */
    private void setSelectedPistion(int top) {
        // Regions are measured from the scroll offset minus the title height. Example: header
        // 1200px and title 150px give product below 1050. With a 3000px detail and a 100px
        // supplier line, detail runs up to 4250, and recommendations start from there.
        if (top < mHeaderWidget.getContentHeight() - HEIGHT_TITLE) {
            //在产品区
            mTitleWidget.selectProductTab();
        } else if (top >= mHeaderWidget.getContentHeight() - HEIGHT_TITLE && top < (mHeaderWidget.getContentHeight() + mDetailWidget.getContentHeight()
                + mRecommendWidget.getSupplierLineHeight() - HEIGHT_TITLE)) {
            //在详情区
            mTitleWidget.selectDetailTab();
        } else if (top >= mHeaderWidget.getContentHeight() + mDetailWidget.getContentHeight() + mRecommendWidget.getSupplierLineHeight() - HEIGHT_TITLE) {
            //在推荐区
            mTitleWidget.selectRecommendTab();
        }
    }

    /**
     * 滑动时标题栏渐变系数
     */
    private void exchangeTitleAlpha(int top, boolean changeIcon) {
        //banner图高度的2/3为第一个转换的区间
        int alpha = (int) (top / (DensityUtil.dip2px(this, 240) / 1.5) * 255);
        // The alpha reaches 255 after scrolling two-thirds of 240dp. Example at 3x density: 240dp
        // is 720px, and 720/1.5 is 480, so top 240 gives 127 and top 600 gives 318, clamped to
        // 255; negative overscroll is clamped to 0.
        if (alpha < 0) {
            alpha = 0;
        }
        if (alpha > 255) {
            alpha = 255;
        }
        mTitleWidget.exchangeAlpha(alpha, changeIcon);
    }

    @Override
    public void onWidgetViewClick(View v) {
        // The tab scroll targets use the same boundaries as setSelectedPistion, so a tapped tab
        // lands exactly where that tab becomes selected.
        int viewId = v.getId();
        if (viewId == R.id.rlProductTab) {
            mScrollView.scrollTo(0, 0);
        } else if (viewId == R.id.rlDetailTab) {
            mScrollView.scrollTo(0, mHeaderWidget.getContentHeight() - HEIGHT_TITLE);
        } else if (viewId == R.id.rlRecommendTab) {
            mScrollView.scrollTo(0, mHeaderWidget.getContentHeight() + mDetailWidget.getContentHeight()
                    + mRecommendWidget.getSupplierLineHeight() - HEIGHT_TITLE);
        } else if (viewId == R.id.ivBack) {
            finish();
        } else if (viewId == R.id.ivShare) {
            if (mJoyShare != null) {
                mJoyShare.show();
            }
        } else if (viewId == R.id.order_type) {
            // Ordering requires a bound phone; otherwise the bind-phone dialog opens instead of
            // onDateClick.
            if (OrderService.getUserLoginHelper().isBindPhone()) {
                onDateClick();
            } else {
                OrderService.getUserLoginHelper().startBindPhoneDialog(this);
            }
        } else if (viewId == R.id.ivCollect) {
            onCollectAction();
        } else if (viewId == R.id.concact_mall) {
            // Consulting is offered only after a detail has been loaded.
            if (mDealDetail != null) {
                OrderService.getPayResultCallback().onConsultClick(this, null, mDealDetail, v);
            }
        }
    }

    private void onCollectAction() {
        // When the user is not logged in, login is started for a result. After it succeeds,
        // onActivityResult hands the detail to onActivityResultAction rather than calling this
        // method again.
        if (!OrderService.getUserLoginHelper().isLogin()) {
            OrderService.getUserLoginHelper().startLoginActivityForResult(this, ACTIVITY_REQUEST_CODE_LOGIN);
        } else {
            // Passes this screen as the OnCollectListener, so the outcome returns through
            // onCollectionSuccess or onCollectionCancel.
            OrderService.getPayResultCallback().onHandleCollect(this, mDealDetail, mScrollView, this);
        }
    }

    // **********************************逻辑开始*****************************************//

    public static void startActivity(Activity activity, String dealId) {
        // The "id" extra is what initData reads into mDealId before the first load.
        Intent intent = new Intent(activity, OrderDealDetailActivity.class);
        intent.putExtra("id", dealId);
        activity.startActivity(intent);
    }

    /**
     * The country list is sent as a serializable extra and is read back with an unchecked cast in
     * initData.
     */
    public static void startActivity(Activity activity, String dealId, ArrayList<EuropeCountry> euro_countries) {
        Intent intent = new Intent(activity, OrderDealDetailActivity.class);
        intent.putExtra("id", dealId);
        intent.putExtra("euro_countries", euro_countries);
        activity.startActivity(intent);
    }

    /**
     * 加载deal详情
     */
    private void loadDealDetail() {
        // zip emits only after both requests have produced a value, and an error from either one
        // goes to the error action. The combiner attaches the low-price data to the head info,
        // turns on its display only when enabled, and switches mDealId to the server id, so later
        // requests use it.
        Observable.zip(
                JoyHttp.getLauncher().launchRefreshOnly(OrderApi.getDealDetail(mDealId, mEuropeContryCodes), OrderApi.URL_GET_DEAL_DETAIL),
                JoyHttp.getLauncher().launchRefreshOnly(OrderApi.getDetailLowPrice(mDealId), OrderApi.URL_GET_DEAL_LOW_PRICE),
                new Func2<DealDetail, DealLowPrice, DealDetail>() {
                    @Override
                    public DealDetail call(DealDetail dealDetail, DealLowPrice dealLowPrice) {
                            if (dealDetail != null && dealDetail.getHead_info() != null && dealLowPrice != null) {
                                dealDetail.getHead_info().setLowPrice(dealLowPrice);
                                if (dealLowPrice.isEnable()) {
                                    dealDetail.getHead_info().setShowLowPrice(true);
                                }
                                // 使用服务器返回的id
                                mDealId = dealDetail.getHead_info().getId();
                            }
                            mDealDetail = dealDetail;
                            mDealLowPrice = dealLowPrice;
                        return mDealDetail;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        hideTipView();
                        //加载前显示loading
                        showLoading();
                        //先隐藏内容部分
                        hideContent();
                    }
                })
                .compose(this.<DealDetail> bindToLifecycle())
                .subscribe(new Action1<DealDetail>() {
                    @Override
                    public void call(DealDetail dealDetail) {
                        hideLoading();
                        // deal详情是否需要跳转
                        if (dealDetail.getHead_info() != null && TextUtil.isNotEmpty(dealDetail.getHead_info().getJump_url())) {
                            OrderService.getPayResultCallback().onWebViewShouldOverrideUrlLoading(OrderDealDetailActivity.this, dealDetail.getHead_info().getJump_url());
                            finish();
                        } else {// 正常显示
                            showContent();
                            if(dealDetail.getHead_info() != null){
                                OrderUmengAgent.postUmentEvent(OrderDealDetailActivity.this, "dealDetail", dealDetail.getHead_info().getIs_self_support());
                            }
                            mHeaderWidget.invalidate(dealDetail, mEuropeCountryList);
                            if (dealDetail.getHead_info() != null) {
                                mDetailWidget.loadUrl(dealDetail.getHead_info().getApp_url());
                            }
                            // The recommendations, the footer and the share sheet are refreshed
                            // only on this normal path; then the title's collect icon and the
                            // share item are synced to the favourite flag without a toast.
                            mRecommendWidget.invalidateData(dealDetail.getRecommend_list(), dealDetail.getSupplier());
                            mFooterWidget.invalidate(dealDetail.getOrder_status(), dealDetail.getSupplier());
                            ViewUtil.showView(mFlFooter);
                            // Sharing is set up only after a successful load of a deal with head
                            // info, so the share button does nothing until then because mJoyShare
                            // is still null.
                            initJoyShare(mDealDetail);
                            // 收藏解析，判断详情里面的isFavor属性
                            initCollectedView(dealDetail.isFavored(), false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure of either request ends here; the error tip's retry action
                        // calls doOnRetry.
                        hideLoading();
                        showErrorTip();
                    }
                });
    }

    /** 绑定优惠券 */
    private void bindCoupon(String batchno) {
        // Aborts an in-flight bind with the same tag, so at most one coupon bind runs at a time.
        if (JoyHttp.getLauncher().isLaunched(OrderApi.URL_BIND_COUPON)) {
            JoyHttp.getLauncher().abort(OrderApi.URL_BIND_COUPON);
        }
        QyerRequest<Object> request = OrderApi.getBindCoupon(batchno);
        request.setTag(OrderApi.URL_BIND_COUPON);
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .compose(this.<Object> bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // A new non-cancelable progress dialog is created and shown when the
                        // request subscribes.
                        mProgressDialog = QaDialogBaseUtil.getProgressDialogCancelDisable(OrderDealDetailActivity.this, "领取中...");
                        mProgressDialog.show();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        mProgressDialog.hide();
                        showToast("领取成功");
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(JoyError error) {
                        // The base error action runs first; then the dialog is hidden and the
                        // server message is appended to the failure toast.
                        super.call(error);
                        mProgressDialog.hide();
                        showToast("领取失败，" + error.getMessage());
                    }
                });
    }

    // ******************************逻辑结束******************************************//

    @Override
    public void onLowPriceClick() {
        // The click event is posted even when no low-price data has loaded.
        OrderUmengAgent.postUmentEvent(this, "detail_priceguideclick");
        if (mDealLowPrice == null) {
            return;
        }
        if (mLowPriceDialog == null) {
            // The dialog is built once with the low-price data of that moment; its buy button
            // opens the select screen with the current deal id and title.
            mLowPriceDialog = new DealLowPriceDialog(this, mDealLowPrice);
            mLowPriceDialog.setOnBuyClickListener(new DealLowPriceDialog.OnBuyClickListener() {
                @Override
                public void onBuyClick() {
                    OrderToSelectActivity.startActivity(OrderDealDetailActivity.this, mDealId, mDealDetail.getHead_info().getTitle(), mDealLowPrice, mEuropeContryCodes);
                }
            });
        }
        mLowPriceDialog.show();
    }

    @Override
    public void onExclItemClick(DealDetail.AppExclBean bean) {
        if (bean == null) {
            return;
        }
        // The dialog is created once, and each coupon tap inside it requires login before
        // bindCoupon is called with that coupon's batch number.
        if (mShopCouponDialog == null) {
            mShopCouponDialog = new DealCouponListDialog(this);
            mShopCouponDialog.setOnItemCilckListener(new DealCouponListDialog.onItemClickListener() {
                @Override
                public void onItemClick(int position, View view, ShopCouponInfo entry) {
                    if (!OrderService.getUserLoginHelper().isLogin()) {
                        OrderService.getUserLoginHelper().startLoginActivityForResult(OrderDealDetailActivity.this, ACTIVITY_REQUEST_CODE_LOGIN);
                    } else {
                        OrderUmengAgent.postUmentEvent(OrderDealDetailActivity.this, "detail_couponclick");
                        bindCoupon(entry.getBatchno());
                    }
                }
            });
            mShopCouponDialog.setDiscountData(mDealDetail.getApp_excl());
        }
        mShopCouponDialog.show();
    }

    @Override
    public void onDateClick() {
        // The final order status string chooses the action: "0" and "1" only toast the status
        // name; "2" and "3" open the select screen; "4" shows the order list dialog; any other
        // value does nothing.
        String status = mDealDetail.getOrder_status().getOrder_final_status();
        switch (status) {
            case "0":
            case "1":
                ToastUtil.showToast(this, mDealDetail.getOrder_status().getOrder_final_status_name());
                break;
            case "2":
            case "3":
                OrderToSelectActivity.startActivity(this, mDealId, mDealDetail.getHead_info() == null ? "" : mDealDetail.getHead_info().getTitle(), mEuropeContryCodes);
                break;
            case "4":
                if(mOrderListDialog == null){
                    mOrderListDialog = new DealDetailOrderListDialog(this);
                    mOrderListDialog.setData(false, mDealId, mDealDetail.getOrder_status().getOrder_info(), mDealDetail.getOrder_status().getOrder_info_txt());
                }
                mOrderListDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCommentClick() {
        // Comment and supplier links are opened through the shared URL-handling callback.
        OrderService.getPayResultCallback().onWebViewShouldOverrideUrlLoading(this, mDealDetail.getComment().getMore_url());
    }

    @Override
    public void onSupplierEntryClick() {
        OrderService.getPayResultCallback().onWebViewShouldOverrideUrlLoading(this, mDealDetail.getSupplier().getShop_url());
    }

    /**
     * Exposes the root content container.
     */
    public View getContentRootView() {
        return mRlContent;
    }

    // ****************************************收藏 start****************************************************//
    @Override
    public void onCollectionSuccess() {
        // Both collect callbacks pass true as the second argument, so a user-triggered change also
        // shows a toast.
        initCollectedView(true, true);
    }

    /** 初始化收藏状态View */
    private void initCollectedView(boolean isCollected, boolean isCollectSuccess) {
        // Updates the title icon, the model's favourite flag and, when the share sheet exists, the
        // icon and label of the item at KCollectionIndex. Only that row is refreshed in the
        // adapter.
        mTitleWidget.updateCollectStatus(isCollected);
        mDealDetail.setFavored(isCollected);
        if(mJoyShare != null) {
            ShareItem shareItem = mJoyShare.getAdapter().getItem(KCollectionIndex);// 设置分享弹窗收藏icon状态
            shareItem.mIconResId = mDealDetail.isFavored() ? R.drawable.qyorder_ic_collection : R.drawable.qyorder_ic_collection_disable;
            shareItem.mNameResId = mDealDetail.isFavored() ? R.string.qyorder_collect_already : R.string.qyorder_collect;
            mJoyShare.getAdapter().notifyItemChanged(KCollectionIndex);
        }
        if (isCollectSuccess) {// 显示toast
            ToastUtil.showToast(this, mDealDetail.isFavored() ? R.string.qyorder_deal_add_favorite_success : R.string.qyorder_deal_del_favorite_success);
        }
    }

    @Override
    public void onCollectionCancel() {
        // Cancelling clears the favourite state in the same three places and shows the removal
        // toast.
        initCollectedView(false, true);
    }

}
