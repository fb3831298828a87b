/*
 * Shows the detail page for one point of interest, named by the "id" intent extra. The base class
 * runs getRequest and passes the resulting PoiDetailWrapper to invalidateContent. That method
 * fills the header widget, builds the pager tabs (posts, comments or photos), sets up the bottom
 * been-to/share bar and starts a second request for nearby hotels and questions. App-bar scrolling
 * drives the toolbar alpha and icon colours through changeTitleBgAlpha, which also refreshes the
 * favourite icon and the collect entry of the share sheet. A collect tap must pass a one-second
 * fast-click gate and then a 500 ms delayed runnable before it reaches UgcCollectActionDelegate,
 * and login or logout reloads the whole page.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.MapUtil;
import com.rentalor.util.NotchUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.ixletro.share.JoyShare;
import com.ixletro.share.ShareItem;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.extension.BaseHttpUiActivity;
import com.ixletro.ui.view.bottomsheet.JBottomSheetDialog;
import com.ixletro.ui.widget.ExBaseWidget;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.auth.event.LoginDoneEvent;
import com.torbelio.android.auth.event.LogoutEvent;
import com.torbelio.android.hotel.activity.MultiRealTimePresenter;
import com.torbelio.android.hotel.activity.list.HotelFilters;
import com.torbelio.android.hotel.activity.list.HotelListFilterActivity;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.hotel.utils.LatestVisitHotelUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.poi.BeenToShareWidget;
import com.torbelio.android.jinnang.activity.dest.poi.PoiCommentListFragment;
import com.torbelio.android.jinnang.activity.dest.poi.PoiDetailQAWidget;
import com.torbelio.android.jinnang.activity.dest.poi.PoiPhotoListFragment;
import com.torbelio.android.jinnang.activity.main.NotePostWidget;
import com.torbelio.android.jinnang.activity.post.detail.UgcCollectActionDelegate;
import com.torbelio.android.jinnang.activity.post.tag.TagListPostFragment;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.webview.DestErrCorrectWebActivity;
import com.torbelio.android.jinnang.adapter.post.detail.UgcDetailDelegateHelper;
import com.torbelio.android.jinnang.adapter.post.detail.UgcDetailListAdapter;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.bean.dest.PoiDetailWrapper;
import com.torbelio.android.jinnang.bean.dest.PoiInfoCollect;
import com.torbelio.android.jinnang.bean.post.CollectModel;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.event.PostNoteEvent;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.jinnang.share.beanutil.Poi2ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.utils.QaAnimUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.android.lib.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class PoiDetailActivity extends BaseHttpUiActivity<PoiDetailWrapper> implements HttpApi, View.OnClickListener, MultiRealTimePresenter.MultiRealTimeView, UgcDetailDelegateHelper {

    /**
     * Request code handed to the login screen by checkIsLogin; onActivityResult does not branch on
     * it, and the page reload after login comes from the LoginDoneEvent subscriber.
     */
    private final int REQUEST_CODE_LOGIN_PLANTO = 101;

    /**
     * Detail from the last successful load; it stays null until invalidateContent receives a
     * wrapper with a detail, which is why several handlers test it first.
     */
    private PoiDetail mPoiDetail;
    //报错弹窗
    private JBottomSheetDialog mCorrectionDialog;
    /**
     * Read from the "id" extra in initData; getRequest, the collect model, the hotel and question
     * lookup and the error report all use it.
     */
    private String mPoiId;
    private JoyShare mJoyShare;
    /**
     * Position of the correction entry in the share sheet; getShareItems appends correction and
     * collect after the default items, so these two indices match only when the default list holds
     * eight entries.
     */
    private static final int KCorrectIndex = 8;
    private static final int KCollectionIndex = 9;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCTLyout;
    @BindView(R.id.llHeader)
    LinearLayout llHeader;
    @BindView(R.id.tvTlTitle)
    TextView tvTlTile;

    /**
     * Set by changeTitleBgAlpha to 100 once the toolbar alpha passes 160, and to 0 otherwise;
     * updateCollectionViewState only tests it for > 0 to choose a dark or a white favourite icon.
     */
    private int mScrolledValue;
    private MenuItem mCollectionBtn;
    private MenuItem mMoreBtn;
    private ImageView favoriteView;
    /**
     * Pager pages built by invalidateContent, in the same order as tabStringList, which supplies
     * their titles.
     */
    private List<Fragment> mPostFragments;
    private NotePostWidget mPostWidget;
    private TagPagerAdapter mTagPagerAdapter;
    private CoordinatorLayout snackView;
    private BeenToShareWidget bottom;

    /**
     * Static, so it is shared by every instance of this activity, and a tap in one instance can
     * filter a tap in another within MIN_DELAY_TIME.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000; //毫秒

    private UgcCollectActionDelegate collectActionDelegate;

    private PoiDetailAskWidget mAskWidget;
    private PoiDetailHeadWidget headWidget;
    private PoiDetailHotelWidget mHotelWidget;
    private PoiDetailQAWidget mQAWidget;
    private MultiRealTimePresenter multiRealTimePresenter;
    /**
     * Maps hotel id to hotel item for the real-time price request; with duplicate ids, the later
     * item replaces the earlier one.
     */
    private HashMap<String, HotelSubItem> hashMap;

    private boolean isCollected;// Poi是否已收藏
    private boolean isBeen;// poi是否已标记为去过
    /**
     * Only refreshBottom sets this to true; until then dispatchTouchEvent skips the swipe handling
     * that hides and restores the bottom bar.
     */
    private boolean isRefresh;//底部栏是否已显示
    /**
     * Set when the photo tab is added; a cover tap then switches to that tab instead of opening
     * the separate photo list screen.
     */
    private boolean hasPhoto;//是否有图片
    List<String> tabStringList = new ArrayList<>();

    /**
     * Last app-bar offset handled; a callback with an unchanged offset returns early so the
     * toolbar is not restyled for nothing.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private int lastOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_poi_detail_new);
        // Paired with the unregister in onDestroy; the login, logout and post-note subscribers
        // below depend on this registration.
        EventBus.getDefault().register(this);
        UmengAgent.onEvent(this, "poiDetail");
        // The share sheet is built before any load because updateCollectionViewState and
        // switchContentViewByOrientation use mJoyShare without a null check.
        initJoyShare();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //需要设置 FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS 才能调用 setStatusBarColor 来设置状态栏颜色
        //设置状态栏颜色
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Starts the detail request from getRequest; the result reaches invalidateContent.
        launchRefreshOnly();
        // An alpha of 0 gives the fully transparent toolbar with white icons, matching the
        // expanded app bar at offset 0.
        changeTitleBgAlpha(0);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
    }

    @Override
    protected void initData() {
        super.initData();
        // getRequest reads this id, so it must be set before the first launchRefreshOnly.
        mPoiId = getIntent().getStringExtra("id");
        mCorrectionDialog = new JBottomSheetDialog(this);
        mCorrectionDialog.setContentView(R.layout.view_poi_detail_correction);
        mCorrectionDialog.findViewById(R.id.tvErrDestInfo).setOnClickListener(this);
        mCorrectionDialog.findViewById(R.id.tvErrDestMap).setOnClickListener(this);
        mCorrectionDialog.findViewById(R.id.tvErrDestClose).setOnClickListener(this);
        mCorrectionDialog.findViewById(R.id.tvErrDestRepeat).setOnClickListener(this);
        // Attached here and detached in onDestroy; price results come back through
        // onLoadMultiRealTimeSuccess.
        multiRealTimePresenter = new MultiRealTimePresenter();
        multiRealTimePresenter.attach(this);
    }

    @Override
    protected void initContentView() {
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        new NotchUtil(this).setView(mToolbar).builder();
        // Throws if no action bar was set; the built-in title is hidden because tvTlTitle shows
        // the name once the bar is scrolled.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(view -> finish());

        mTagPagerAdapter = new TagPagerAdapter(getSupportFragmentManager());
        mTagPagerAdapter.setFragmentItemDestoryEnable(false);
        mViewPager.setAdapter(mTagPagerAdapter);


        mPostWidget = new NotePostWidget(this);
        getContentParent().addView(mPostWidget.getContentView());
        headWidget = new PoiDetailHeadWidget(this);
        headWidget.setOnViewClickListener(new ExBaseWidget.OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                onClick(view);
            }
        });
        llHeader.addView(headWidget.getContentView());

        mHotelWidget = new PoiDetailHotelWidget(this);
        mHotelWidget.setOnWidgetViewClickListener((v) -> {
            if (v.getId() == R.id.tvAllHotel) {
                // The hotel list is filtered around this POI, using its id, name, coordinates and
                // city.
                HotelListFilterActivity.HotelListIntentHelper helper = new HotelListFilterActivity.HotelListIntentHelper(mPoiDetail.getCity_id(), mPoiDetail.getCity_name(), new HotelFilters.PoisBean(this.mPoiId, mPoiDetail.getName(), mPoiDetail.getLat(), mPoiDetail.getLng()));
                HotelListFilterActivity.startActivity(this, helper);
            }
        });

        mQAWidget = new PoiDetailQAWidget(this);
        mQAWidget.setOnWidgetViewClickListener((v) -> {
            if (v.getId() == R.id.tvMore) {
                QyerSearchActivity.startActivitySelectAndRefresh(this, 3, mPoiDetail.getName());
            }
        });

        // Unselected tabs use the half-transparent black, and the selected tab uses solid black.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.black_trans50), getResources().getColor(R.color.black));
        mTabLayout.setupWithViewPager(mViewPager);

        // Maps the collapse offset to a 0–255 alpha over 150 dp. At a density of 3, dip2px(150) is
        // 450 px. An offset of -225 gives a ratio of 127.5: the toolbar is about half opaque and
        // the header title stays. At -400 the ratio is about 226.7, which is above 220, so the
        // header title is hidden, and above 160, so the icons turn dark.
        mAppbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (lastOffset == verticalOffset) {
                return;
            }
            lastOffset = verticalOffset;
            float ff = Math.abs(verticalOffset * 1.0f);
            // The ratio can go past 255 when the scroll range is longer than 150 dp;
            // changeTitleBgAlpha clamps it.
            float ratio = (ff / DensityUtil.dip2px(150) * 255);
            changeTitleBgAlpha(ratio);
            if (ratio > 220) {
                if (headWidget != null) {
                    ViewUtil.goneView(headWidget.mRlTitle);
                }
            } else {
                if (headWidget != null) {
                    ViewUtil.showView(headWidget.mRlTitle);
                }
            }
        });

        mAskWidget = new PoiDetailAskWidget(this);
        // The ask widget is laid over the whole content area; switchContentViewByOrientation
        // refreshes it on rotation.
        addContentView(mAskWidget.getContentView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        bottom = new BeenToShareWidget(this);
        // The bottom bar starts hidden; refreshBottom shows it when there are no tabs, while
        // addBottomToPostView only fills its content.
        ViewUtil.goneView(bottom.getContentView());
        FrameLayout.LayoutParams answerP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        answerP.gravity = Gravity.BOTTOM;
        getContentParent().addView(bottom.getContentView(), answerP);

        // A 120 dp coordinator at the bottom of the screen, shown once the detail loads and passed
        // to UgcCollectActionDelegate as its host view.
        snackView = new CoordinatorLayout(this);

        FrameLayout.LayoutParams snackParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, com.rentalor.util.DensityUtil.dip2px(120));
        snackParams.gravity = Gravity.BOTTOM;
        addContentView(snackView, snackParams);
        ViewUtil.goneView(snackView);

    }

    private float lastX = 0;
    private float lastY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super runs first, so child views always get the event. The override then returns false
        // on every path, whatever super returned.
        super.dispatchTouchEvent(ev);
        // For each pointer, a touch outside the share tip while the tip is visible calls
        // onClickShareTip, so a multi-touch event can call it once per pointer.
        for (int i = 0; i < ev.getPointerCount(); i++) {
            float rawX = ev.getX(i);
            float rawY = ev.getY(i);
            if (!QaAnimUtil.touchEventInView(bottom.getLlShareBiuTip(), rawX, rawY)) {
                if (bottom != null && bottom.getLlShareBiuTip().getVisibility() == View.VISIBLE) {
                    bottom.onClickShareTip();
                }
            }
        }


        // Swipe handling runs only after refreshBottom and while no bar animation is flagged. Only
        // the first pointer's coordinates are used.
        if (isRefresh && !bottom.mIsAnim) {
            int action = ev.getAction();
            float curY = ev.getY();
            float curX = ev.getX();
            float Y;
            float X;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastY = curY;
                    lastX = curX;
                    break;
                case MotionEvent.ACTION_MOVE:
                    Y = Math.abs(curY - lastY);
                    X = Math.abs(curX - lastX);
                    boolean movingDown = curY > lastY;
                    lastY = curY;
                    lastX = curX;

                    // A mostly vertical move hides or restores the bar: horizontal movement must
                    // be under 8 px and vertical movement over 8 px. For example, going from y=500
                    // to y=480 with 3 px of sideways drift is an upward swipe, so a visible bar is
                    // hidden. The same drift going from 480 to 500 restores a hidden bar.
                    if (X < 8 && Y > 8 && !bottom.mIsBottomHide && !movingDown) {
                        bottom.openFullScreenMode();
                    } else if (X < 8 && Y > 8 && bottom.mIsBottomHide && movingDown) {
                        bottom.closedFullScreenMode();
                    } else {
                        break;
                    }
                    // Reached only when one of the two modes was triggered; while mIsAnim stays
                    // true, the whole swipe block is skipped.
                    bottom.mIsAnim = true;
                    break;
            }
            return false;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginIn(LoginDoneEvent event) {
        // Reloads the whole detail so that user-dependent flags such as planto and beento reflect
        // the new login state.
        launchRefreshOnly();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginOut(LogoutEvent event) {
        launchRefreshOnly();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPostTaskStart(PostNoteEvent event) {
        // A start event attaches the post widget's upload callback to the task; a success event
        // marks the bottom bar as been-to for this POI.
        if (event.isStartType()) {
            event.getPostTask().addUploadCallback(mPostWidget.getPostCallback());
        }
        if (event.isSuccessType()) {
            if (bottom != null && mPoiDetail != null) {
                bottom.setContent(true, mPoiDetail.getChinesename());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached before unregistering, so no price callback reaches the
        // destroyed widgets.
        multiRealTimePresenter.dettach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. For request 1001, the returned intent goes to
        // MapUtil first and is started directly only if MapUtil reports it did not handle it.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1001) {
            if (!MapUtil.sartRouteMap(this, data)) {
                startActivity(data);
            }
        }
    }


    private void addBottomToPostView(PoiDetail poiDetail) {

        // The bar gets the been-to flag and name, and the Biu listener gets the post tag, city and
        // POI id, with an empty string as the third argument.
        bottom.setContent(poiDetail.isBeento(), poiDetail.getChinesename());
        bottom.setPostBiuListenerWithParams(poiDetail.getPosttag_id(), poiDetail.getChinesename(), "", poiDetail.getCity_id(), poiDetail.getId() + "");

    }

    private void switchContentViewByOrientation() {
        // In landscape, both sheets are dismissed; in either orientation, the ask widget is
        // re-laid out with the current detail, which may still be null.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mJoyShare.dismiss();
            mCorrectionDialog.dismiss();
        }
        mAskWidget.invalidate(mPoiDetail, getToolbar(), null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横竖屏切换时，横屏关闭弹窗并刷新提问控件
        switchContentViewByOrientation();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.poi_menu_list, menu);
        // nav_1 is an action view, so its taps go to the listener set on that view rather than to
        // the toolbar's menu listener, which handles only nav_2.
        mCollectionBtn = menu.findItem(R.id.nav_1);

        View menuActionView = mCollectionBtn.getActionView();
        favoriteView = menuActionView.findViewById(R.id.ivFavorite);
        mMoreBtn = menu.findItem(R.id.nav_2);
        menuActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collecting requires login; when logged out, checkIsLogin opens the login screen
                // instead.
                if (checkIsLogin()) {
                    onCollectClick();
                }
            }
        });
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.nav_2) {
                    // The share sheet opens only after the detail has loaded, because share
                    // targets are built from mPoiDetail.
                    if (mPoiDetail != null) {
                        mJoyShare.show();
                    }
                }
                // Returns true for every item, so all menu clicks are treated as handled here.
                return true;
            }
        });
        return true;
    }

    //过滤重复点击，屏蔽重复收藏诗色响应慢的
    public boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean flag;
        flag =  currentTime - lastClickTime < MIN_DELAY_TIME;
        lastClickTime = currentTime;
        return flag;
    }

    private Handler mHandler = new Handler();

    /**
     * Does the actual collect toggle once the 500 ms delay has passed.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            mHandler.removeCallbacks(mRunnable);
            final CollectModel collectModel = new CollectModel(CollectModel.COLLECT_TYPE.POI, mPoiId);
            collectModel.setCover(mPoiDetail.getPhoto());
            // The delegate gets the planto flag from before the toggle; the local flag is then
            // flipped and the icons are redrawn without waiting for any server reply.
            collectActionDelegate.handleCollectAction(collectModel, "", mPoiDetail.isPlanto());
            mPoiDetail.setPlanto(!mPoiDetail.isPlanto());
            updateCollectionViewState();
        }
    };

    private void onCollectClick() {
        if (mPoiDetail == null) {
            return;
        }
        if (isFastClick()) {
            return;
        }

        // Removing any pending run before reposting means only the last accepted tap within 500 ms
        // reaches the runnable.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 500);
    }

    private void updateCollectionViewState() {
        // Before the detail loads or the menu is inflated, there is nothing to draw, so this
        // returns early.
        if(mPoiDetail == null || mCollectionBtn == null){
            return ;
        }
        // Over the nearly opaque toolbar, an uncollected POI shows the dark outline; over the
        // transparent one, it shows the white outline. A collected POI uses the same filled icon
        // in both cases.
        if (mScrolledValue > 0) {
            favoriteView.setImageResource(mPoiDetail.isPlanto() ? R.drawable.ic_ugc_detail_collected : R.drawable.ic_ugc_detail_uncollect);
        } else {
            favoriteView.setImageResource(mPoiDetail.isPlanto() ? R.drawable.ic_ugc_detail_collected : R.drawable.ic_fav_white);
        }
        // Keeps the share sheet's collect entry in step with the toolbar icon, changing both its
        // icon and its label.
        ShareItem collection = mJoyShare.getAdapter().getItem(KCollectionIndex);
        collection.mIconResId = mPoiDetail.isPlanto() ? R.drawable.ic_collection : R.drawable.ic_collection_disable;
        collection.mNameResId = mPoiDetail.isPlanto() ? R.string.collect_already : R.string.collect;
        mJoyShare.getAdapter().notifyItemChanged(KCollectionIndex);
    }


    private void exeCollectAction(boolean checked) {
        // Sends the add or remove request only when the requested state differs from isCollected.
        // isCollected flips, and the planto broadcast goes out, only after the server call
        // succeeds.
        if (checked) {
            if (isCollected) {
                return;
            }
            UmengAgent.onEvent(this, "place_poi_fave");
            JoyHttp.getLauncher().launchRefreshOnly(QyerReqFactory.<String>newPost(DestHtpUtil.URL_POST_CREATE_FOOT_PRINT, String.class, DestHtpUtil.getPoiCollectParams(mPoiId), MainHtpUtil.getBaseHeader()))
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            isCollected = true;
                            showToast("已添加至我的收藏");
                            QaIntentUtil.sendPoiPlantoUpdateBroadcast(PoiDetailActivity.this, mPoiId, true);
                        }
                    }, new QyerErrorAction() {
                        @Override
                        public void call(Throwable throwable) {
                            showToast(R.string.toast_deal_add_favorite_faild);
                        }
                    });
        } else {
            if (!isCollected) {
                return;
            }
            UmengAgent.onEvent(this, "place_poi_dislike");
            JoyHttp.getLauncher().launchRefreshOnly(QyerReqFactory.<String>newPost(DestHtpUtil.URL_POST_REMOVE_FOOT_PRINT, String.class, DestHtpUtil.getPoiCollectParams(mPoiId), MainHtpUtil.getBaseHeader()))
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            isCollected = false;
                            QaIntentUtil.sendPoiPlantoUpdateBroadcast(PoiDetailActivity.this, mPoiId, false);
                        }
                    }, new QyerErrorAction() {
                        @Override
                        public void call(Throwable throwable) {
                            showToast(R.string.toast_deal_del_favorite_faild);
                        }
                    });
        }

    }

    private void initJoyShare() {
        mJoyShare = new JoyShare(this);
        mJoyShare.setData(getShareItems());
        mJoyShare.setOnItemClickListener(new OnItemClickListener<ShareItem>() {

            @Override
            public void onItemClick(int position, View itemView, ShareItem item) {
                onShareItemClick(position, itemView, item);
            }
        });
    }

    public List<ShareItem> getShareItems() {
        // The default share targets come first; the correction and collect entries are appended,
        // at KCorrectIndex and KCollectionIndex.
        List<ShareItem> list = mJoyShare.getDefaultItems();
        ShareItem[] extraitems = {
                new ShareItem(R.drawable.ic_error_correction, R.string.correction),// 报错
                new ShareItem(R.drawable.ic_collection_disable, R.string.collect), // 收藏
        };
        list.addAll(Arrays.asList(extraitems));
        return list;
    }

    public boolean onShareItemClick(int position, View itemView, ShareItem item) {
        mJoyShare.dismiss();
        // A non-null mDefault marks a standard share target, the only case that returns true.
        // Other positions are handled by index and return false.
        if (item.mDefault != null) {
            QaShareDialog.share(PoiDetailActivity.this, item.mDefault, new Poi2ShareInfo(mPoiDetail));
            return true;
        } else {
            if (position == KCorrectIndex) {
                if (checkIsLogin()) {
                    UmengAgent.onEvent(this, "share_poi_errorReport");
                    mCorrectionDialog.show();
                }
            } else if (position == KCollectionIndex) {
                if (checkIsLogin()) {
                    // The analytics event fires only when the tap will add the POI, not when it
                    // removes it.
                    if (!mPoiDetail.isPlanto()) {
                        UmengAgent.onEvent(this, "share_collect");
                    }
                    onCollectClick();
                }
            }
            return false;
        }
    }

    @Override
    public void onTitleMoreClick(View v) {
        super.onTitleMoreClick(v);
    }

    @Override
    public RecyclerView getRecyclerView() {
        // This screen supplies no RecyclerView or list adapter to the helper interface and ignores
        // ad clicks.
        return null;
    }

    @Override
    public UgcDetailListAdapter getUgcListAdapter() {
        return null;
    }

    @Override
    public void handleAdsClick(UgcDetail ugcDetail, int position) {

    }

    @Override
    public void showRequestLoading() {
    }

    @Override
    public void hideRequestLoading() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected boolean checkIsLogin() {
        // When the user is logged out, this opens the login screen for a result and returns false,
        // so the caller skips its action.
        if (QaApplication.getUserManager().isLoginOut()) {
            LoginActivity.startLoginActivityForResult(this, REQUEST_CODE_LOGIN_PLANTO);
            return false;
        }
        return true;
    }

    private void changeTitleBgAlpha(float ratio) {
        // The ratio is clamped to 0–255 before use. Above 160, the toolbar switches to black
        // title, back and more icons and shows the name; at 160 or below, it uses white icons and
        // hides the name.
        if (ratio > 255) {
            ratio = 255;
        }
        if (ratio < 0) {
            ratio = 0;
        }
        if (ratio > 160) {
            mScrolledValue = 100;
            mToolbar.setTitleTextColor(Color.BLACK);
            ViewUtil.showView(tvTlTile);
            mToolbar.setNavigationIcon(R.drawable.ic_back_black_svg_18);
            if (mMoreBtn != null) {
                mMoreBtn.setIcon(R.drawable.ic_more_black_svg_18);
            }
        } else {
            mScrolledValue = 0;
            ViewUtil.goneView(tvTlTile);
            mToolbar.setTitleTextColor(Color.TRANSPARENT);
            mToolbar.setNavigationIcon(R.drawable.ic_back_white);
            if (mMoreBtn != null) {
                mMoreBtn.setIcon(R.drawable.ic_more_vert_white_24dp);
            }
        }
        // The clamped ratio becomes the alpha byte over white. A ratio of 128 gives 0x80FFFFFF,
        // which is half-transparent white; 255 gives opaque white, and 0 gives fully transparent.
        mToolbar.setBackgroundColor((int) ratio << 24 | 0xffffff);

        // Redrawn here because the favourite icon's colour depends on the mScrolledValue just set.
        updateCollectionViewState();
    }

    @Override
    protected boolean invalidateContent(PoiDetailWrapper poiDetailWrapper) {
        // A wrapper without a detail changes nothing but still returns true; only a null wrapper
        // returns false.
        if (poiDetailWrapper != null && poiDetailWrapper.getPoiDetail() != null) {
            // The hotel and question lookup starts before mPoiDetail is assigned; it uses the
            // detail passed as an argument.
            fetchForPoiInfos(poiDetailWrapper.getPoiDetail());
            mPoiDetail = poiDetailWrapper.getPoiDetail();
            tvTlTile.setText(mPoiDetail.getChinesename());
            // Both flags start from the server state of this load; exeCollectAction compares
            // against isCollected.
            isCollected = mPoiDetail.isPlanto();
            isBeen = mPoiDetail.isBeento();
            updateCollectionViewState();
            headWidget.invalidateHeader(poiDetailWrapper);
            mPostFragments = new ArrayList<>();
            // POIs with posts get two TagListPostFragment tabs built from the same post tag, with
            // ordering argument 0 for the hot tab and 1 for the newest tab. Other POIs get a
            // comment tab, a photo tab, both or neither.
            if (mPoiDetail.isContain_post()) {
                //如果出现游记,需要展示两个fragment
                tabStringList.add("热门");
                tabStringList.add("最新");
                mPostFragments.add(TagListPostFragment.newInstanceForPoi(this, mPoiDetail.getPosttag_id(), 0, false, mPoiId, true));
                mPostFragments.add(TagListPostFragment.newInstanceForPoi(this, mPoiDetail.getPosttag_id(), 1, false, mPoiId, true));
            } else {
                int post_count;
                try {
                    // The total arrives as a string: "12" gives 12, while a missing list, an empty
                    // total or text that does not parse gives 0.
                    post_count = mPoiDetail.getComment_list() != null && TextUtil.isNotEmpty(mPoiDetail.getComment_list().getTotal()) ? Integer.parseInt(mPoiDetail.getComment_list().getTotal()) : 0;
                } catch (Exception e) {
                    post_count = 0;
                }

                if (mPoiDetail.getComment_list() != null && post_count > 0) {
                    tabStringList.add("点评");
                    mPostFragments.add(PoiCommentListFragment.newInstance(this, mPoiId));
                }
                if (mPoiDetail.getImg_count() > 0) {
                    tabStringList.add("相册");
                    mPostFragments.add(PoiPhotoListFragment.newInstance(this, mPoiId));
                    // The photo tab is always added last, which the cover click relies on when it
                    // selects the final page.
                    hasPhoto= true;
                }
            }
            ViewUtil.showView(snackView);
            collectActionDelegate = new UgcCollectActionDelegate(this, snackView);
            // With at least one tab, the pager is filled; with none, refreshBottom shows the
            // bottom bar and enables its swipe handling.
            if (CollectionUtil.isNotEmpty(mPostFragments)) {
                mTagPagerAdapter.setFragments(mPostFragments);
                mTagPagerAdapter.notifyDataSetChanged();
            } else {
                refreshBottom();
            }
            addBottomToPostView(mPoiDetail);
        }
        return poiDetailWrapper != null;
    }

    /**
     * 刷新底部view
     */
    public void refreshBottom() {
        // Marks the bar as shown and not hidden, so dispatchTouchEvent starts handling hide and
        // restore swipes.
        isRefresh = true;
        bottom.mIsBottomHide = false;
        ViewUtil.showView(bottom.getContentView());
    }

    @Override
    protected QyerRequest<PoiDetailWrapper> getRequest() {
        // The optional "pushUrl" extra, set only by startActivityByPush, goes into the detail
        // parameters; it is null for normal launches.
        return QyerReqFactory.newGet(URL_APP_API_FETCH, PoiDetailWrapper.class, DestPoiHtpUtil.getDetailParams(mPoiId, getIntent().getStringExtra("pushUrl"), 10), DestPoiHtpUtil.getBaseHeader());
    }


    private void fetchForPoiInfos(PoiDetail poiDetail) {
        // Skipped when offline or when the city id is empty or zero, since the hotel and question
        // lookup is scoped to the city.
        if (!isNetworkEnable() || TextUtil.isEmpty(poiDetail.getCity_id()) || TextUtil.isZero(poiDetail.getCity_id()))
            return;
        // One request asks two services, for hotels and for questions, giving them the POI id,
        // city, name and coordinates.
        QyerRequest qyerRequest = QyerReqFactory.newGet(URL_APP_API_FETCH, PoiInfoCollect.class,
                DestPoiHtpUtil.fetchPoiRelevantInfos("qyer/hotel/search_list_service:hotel,qyer/ask/question/search_list:ask", String.valueOf(poiDetail.getId()), poiDetail.getCity_id(), poiDetail.getName(), poiDetail.getLat(), poiDetail.getLng(), true, true, poiDetail.getCity_name()), BaseHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(qyerRequest).subscribe(new Action1<PoiInfoCollect>() {
            @Override
            public void call(PoiInfoCollect poiInfo) {
                if (poiInfo.getHotel() != null && CollectionUtil.isNotEmpty(poiInfo.getHotel().getList())) {
                    // The parent check keeps a widget from being added to llHeader twice; adding a
                    // view that already has a parent throws.
                    if (mHotelWidget.getContentView().getParent() == null) llHeader.addView(mHotelWidget.getContentView());
                    mHotelWidget.invalidate(poiInfo.getHotel().getList());
                    // Real-time prices are requested only when the hotel list is not empty.
                    loadRealTimePriceOfHotel(poiInfo);
                }
                if (poiInfo.getAsk() != null && CollectionUtil.isNotEmpty(poiInfo.getAsk().getList())) {
                    if (mQAWidget.getContentView().getParent() == null) llHeader.addView(mQAWidget.getContentView());
                    mQAWidget.invalidate(poiInfo.getAsk().getList());
                }

            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                if (LogMgr.isDebug()) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void call(JoyError error) {
                super.call(error);
            }
        });
    }

    private void loadRealTimePriceOfHotel(PoiInfoCollect poiInfo) {
        // A new map on each call replaces the previous one.
        hashMap = new HashMap<>();
        for (HotelSubItem hotelSubItem : poiInfo.getHotel().getList()) {
            hashMap.put(hotelSubItem.getId(), hotelSubItem);
        }
        final HotelDetailParamsHelper checkinInfo = LatestVisitHotelUtil.getHotelCheckinInfo();
        // Uses the last saved check-in info, without the guest-count parameters, and tags the
        // request with this page's source string.
        multiRealTimePresenter.loadRealTimePrice(hashMap, checkinInfo.getHotelParamWithoutPeople("qyerandroid-place-poi-hotelcard"));

    }
    @Override
    public void onLoadMultiRealTimeSuccess() {
        //通知实时价格刷新
        mHotelWidget.invalidate();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvErrDestInfo:
                // Each correction option closes the sheet first. The info and map options open a
                // web form built from the POI id, while "closed" and "repeat" first ask for
                // confirmation.
                mCorrectionDialog.dismiss();
                UmengAgent.onEvent(this, "share_poi_errorReport_info");
                DestErrCorrectWebActivity.startActivity(this, "https://m.travelguide.example/place/poi/" + mPoiDetail.getId() + "/contrib/edit/");
                break;
            case R.id.tvErrDestMap:
                mCorrectionDialog.dismiss();
                UmengAgent.onEvent(this, "share_poi_errorReport_coordinate");
                DestErrCorrectWebActivity.startActivity(this, "https://m.travelguide.example/place/contrib.php?action=contribmap&poi_id=" + mPoiDetail.getId());
                break;
            case R.id.tvErrDestClose:
                mCorrectionDialog.dismiss();
                UmengAgent.onEvent(this, "share_poi_errorReport_closed");
                showDestErrCorrectDialog(R.string.confirm_dest_close, v);
                break;
            case R.id.tvErrDestRepeat:
                mCorrectionDialog.dismiss();
                UmengAgent.onEvent(this, "share_poi_errorReport_redundant");
                showDestErrCorrectDialog(R.string.confirm_dest_repeat, v);
                break;
            case R.id.fivCover:
                // With a photo tab, the last page is selected and the app bar collapses so the tab
                // fills the screen; without one, the full photo list screen opens.
                if (hasPhoto) {
                    //切换至相册页
                    if (mViewPager != null && mPostFragments != null && mPostFragments.size() > 0) {
                        mViewPager.setCurrentItem(mPostFragments.size() - 1);
                        mAppbarLayout.setExpanded(false, true);
                    }
                } else {
                    if (mPoiDetail != null) {
                        DestPhotoAllActivity.startActivity(this, String.valueOf(mPoiDetail.getId()), null, mPoiDetail.getChinesename(), mPoiDetail.getEnglishname(), URL_POI_COMMON_PHOYO_LIST, mPoiDetail.getPhoto());
                    }
                }
                break;
            default:
                break;
        }
    }

    //显示报错确认弹窗
    private void showDestErrCorrectDialog(int messageId, View clickView) {

        // On confirm, the clicked option becomes the report type: "1" for the closed option and
        // "2" for the repeat option.
        QaDialogUtil.getConfirmDialog(this, messageId, new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View view) {
                dialog.dismiss();
                if (clickView.getId() == R.id.tvErrDestClose) {
                    callbackDestErrCorrect("1");
                } else if (clickView.getId() == R.id.tvErrDestRepeat) {
                    callbackDestErrCorrect("2");
                }
            }
        }).show();

    }

    private void callbackDestErrCorrect(String err_type) {
        // With no network, this shows a toast and sends nothing. Otherwise a loading view is shown
        // before the request.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        showLoading();
        QyerRequest qyerRequest = QyerReqFactory.newGet(URL_POI_CONTRIB_SUGGEST, Object.class, DestPoiHtpUtil.getContribSuggestParams(QaApplication.getUserManager().getUserToken(), mPoiId, err_type));
        JoyHttp.getLauncher().launchRefreshOnly(qyerRequest).subscribe(new Action1<Object>() {
            @Override
            public void call(Object result) {
                hideLoading();
                // On success, an alert dialog is shown rather than a toast.
                QaDialogUtil.getAlertDialog(PoiDetailActivity.this, R.string.toast_dest_contrib_success).show();
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                hideLoading();
                super.call(throwable);
            }

            @Override
            public void call(JoyError error) {
                // Cancelled requests are dropped quietly; other errors show ErrorHelper's text
                // when it is not empty.
                if (error.isCancelCaused()) {
                    return;
                }
                String errorType = ErrorHelper.getErrorType(PoiDetailActivity.this, error);
                if (TextUtil.isNotEmpty(errorType)) {
                    showToast(errorType);
                }
            }
        });


    }

    public static void startActivity(Activity activity, String id) {
        // An empty or null id starts nothing, since the detail request needs it.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, PoiDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    public static void startActivityByPush(Activity activity, String id, String pushUrl) {
        // Unlike startActivity, this passes the id unchecked and adds the push URL that getRequest
        // forwards.
        Intent intent = new Intent(activity, PoiDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("pushUrl", pushUrl);
        activity.startActivity(intent);
    }

    class TagPagerAdapter extends ExFragmentFixedPagerAdapter {

        TagPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from tabStringList by position, and an empty list yields "" for every
            // page.
            return CollectionUtil.isNotEmpty(tabStringList) ? tabStringList.get(position) : "";
        }

    }

}
