/*
 * Shows a ranking screen of hotel selections: a collapsing header with a horizontally snapping
 * strip of selections above a vertical list of hotels for the chosen one. Intent extras read in
 * initData feed the header request launched from initContentView. Its response fills the strip and
 * selects the first entry; each selection requests that entry's hotel list, fills the vertical
 * list, then asks MultiRealTimePresenter for live prices, which ends in a full redraw. selectionId
 * is rewritten on each detail request so late responses for earlier selections are dropped. App
 * bar and strip scroll offsets drive header fading and card animation.
 */
package com.torbelio.android.hotel.activity.selection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NotchUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.expandabletextview.ExpandableTextView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.github.rubensousa.gravitysnaphelper.GravitySnapRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.StatusBarUtil;
import com.torbelio.android.hotel.HotelModuleConsts;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.UmengHotelEvent;
import com.torbelio.android.hotel.activity.MultiRealTimePresenter;
import com.torbelio.android.hotel.adapter.base.SpaceItemDecoration;
import com.torbelio.android.hotel.adapter.selection.HotelSelectionAdapter;
import com.torbelio.android.hotel.adapter.selection.HotelSelectionDetailAdapter;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.hotel.bean.selection.HotelListDetail;
import com.torbelio.android.hotel.event.GioJson;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.utils.HotelJumpUtils;
import com.torbelio.android.hotel.utils.LatestVisitHotelUtil;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Acts as the presenter's view: the presenter is attached in initContentView, detached in
 * onDestroy, and reports back through onLoadMultiRealTimeSuccess.
 */
public class HotelSelectionActivity extends BaseUiActivity implements MultiRealTimePresenter.MultiRealTimeView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.ivPhoto)
    FrescoImage ivPhoto;
    @BindView(R.id.rlTopView)
    View rlTopView;//TopView
    @BindView(R.id.llDes)
    View llDes;
    @BindView(R.id.tvDes)
    ExpandableTextView tvDes;
    @BindView(R.id.tvSubTitle)
    TextView tvTopTitle;
    @BindView(R.id.rvHotelList)
    GravitySnapRecyclerView gravitySnapRecyclerView;
    @BindView(R.id.rvHotelLists)
    RecyclerView rvHotelListDetail;

    protected MultiRealTimePresenter multiRealTimePresenter;
    protected HotelDetailParamsHelper mParamsHelper;
    /**
     * 适配器数据
     */
    protected HotelSelectionAdapter hotelListAdapter;
    protected HotelSelectionDetailAdapter hotelListDetailAdapter;
    protected CoordinatorLayout snackView;
    /**
     * Id of the selection whose hotel list was requested last; starts as the third intent extra
     * and is overwritten by each detail request, whose response is compared against it.
     */
    protected String selectionId;
    /**
     * Scope of the screen as passed by startActivity: 0 country, 1 city, 2 tag; it defaults to 0
     * when the extra is absent.
     */
    protected int idType;
    protected String id_2;
    /**
     * Subtitle from the header response; used as the toolbar title only once the app bar has
     * collapsed far enough.
     */
    protected String mTitle;
    protected TextView tvHotelSelectioinEnd;
    protected View viewFooter;
    protected SelectionAnimManager selectionAnimManager;

    protected String mFromPage;
    /**
     * Hotels of the current detail response keyed by hotel id, rebuilt on each response and handed
     * to the price presenter.
     */
    protected HashMap<String, HotelSubItem> hotelHashMap;
    /**
     * Running sum of horizontal dx since the strip was created; it is never reset, so it follows
     * the strip's absolute scroll position.
     */
    private int mConsumeX = 0;
    private int mPosition = 0;
    /**
     * Created on the first detail request and reused for every later one.
     */
    protected SkeletonScreen skeletonScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qh_act_hotel_list);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Keys match those written by startActivity; these values must be set before
        // initContentView, which builds the strip adapter from idType and sends the header request
        // with the ids.
        idType = getIntent().getIntExtra("data01", 0);
        id_2 = getIntent().getStringExtra("data02");
        selectionId = getIntent().getStringExtra("data03");
        mFromPage = getIntent().getStringExtra("data04");
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Binding has to come before any use of the annotated view fields below.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_white_svg_18);
        toolbar.setNavigationOnClickListener(v -> finish());
        new NotchUtil(this).setView(toolbar).builder();
        collapsingToolbarLayout.setTitleEnabled(false);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // Replaces the app bar's behavior so flings stop at the fully expanded or fully collapsed
        // limit.
        CoordinatorLayout.Behavior behavior = new FixAppBarLayoutBehavior();
        params.setBehavior(behavior);
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Maps collapse progress to 0..255: with a total scroll range of 300 px and an offset
            // of -150, alpha is 150 / 300 * 255 = 127.5.
            float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange() * 255f;//maxAlpha = 255   appbar没有滑到顶部时alpha = 0
            runOnUiThread(() -> changeTitleBgAlpha(alpha));
        });
        transparentStatusBar();
        initRecycleView();
        // The header response selects the first entry, which starts the first hotel list request.
        doGetHotelList();
        // A full-width container 120 dp tall, anchored at the bottom and laid over the content; it
        // stays gone until the first hotel list has been shown.
        snackView = new CoordinatorLayout(this);
        FrameLayout.LayoutParams snaclLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(120f));
        snaclLayoutParams.gravity = Gravity.BOTTOM;
        addContentView(snackView, snaclLayoutParams);
        ViewUtil.goneView(snackView);
        // Saved check-in data supplies the dates for detail requests and the stay parameters for
        // live price lookups.
        mParamsHelper = LatestVisitHotelUtil.getHotelCheckinInfo();
        mParamsHelper.setChildrenDetail("");// 清空儿童岁数
        hotelHashMap = new HashMap<>();
        multiRealTimePresenter = new MultiRealTimePresenter();
        multiRealTimePresenter.attach(this);
    }

    private void transparentStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        getContentParent().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Clamps alpha to 0..255, fades the top header view as the bar collapses and swaps the toolbar
     * title in above 60. For alpha 127.5 the top view's opacity is 1 - 0.5 = 0.5 and mTitle
     * appears; for alpha 40 it is about 0.84 and the title is cleared. The empty checks avoid
     * calling setTitle on every offset change.
     */
    private void changeTitleBgAlpha(float alpha) {
        float maxAlpha = 255f;
        if (alpha > maxAlpha) {
            alpha = maxAlpha;
        }
        if (alpha < 0) {
            alpha = 0;
        }
        rlTopView.setAlpha(1-alpha/ maxAlpha);
        if (alpha > 60) {
            if (TextUtil.isEmpty(toolbar.getTitle())) {
                toolbar.setTitle(mTitle);
            }
        } else {
            if (TextUtil.isNotEmpty(toolbar.getTitle())) {
                toolbar.setTitle("");
            }
        }
    }

    /**
     * Builds the horizontal selection strip and the vertical hotel list; in the strip, the snap
     * listener, not the click listener, performs the selection.
     */
    public void initRecycleView() {
        LinearLayoutManager linearLayoutManagerHoriz = new LinearLayoutManager(gravitySnapRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        gravitySnapRecyclerView.setLayoutManager(linearLayoutManagerHoriz);
        selectionAnimManager = new SelectionAnimManager();
        hotelListAdapter = new HotelSelectionAdapter(idType);
        hotelListAdapter.setOnItemClickListener((adapter,view,position,entity)->{
            // A tap only scrolls the card into snap position; the snap listener then selects it.
            gravitySnapRecyclerView.smoothScrollToPosition(position);
        });
        gravitySnapRecyclerView.setAdapter(hotelListAdapter);
        gravitySnapRecyclerView.addItemDecoration(new SpaceItemDecoration(
                com.ixletro.utils.DensityUtil.dip2px(15f),
                com.ixletro.utils.DensityUtil.dip2px(10f),
                com.ixletro.utils.DensityUtil.dip2px(250f)));
        // Cards snap to the start edge, the last card may snap as well, and the list padding
        // counts as that edge.
        gravitySnapRecyclerView.getSnapHelper().setGravity(Gravity.START, false);
        gravitySnapRecyclerView.getSnapHelper().setSnapLastItem(true);
        gravitySnapRecyclerView.getSnapHelper().setSnapToPadding(true);
        gravitySnapRecyclerView.setSnapListener(position -> {
            // A position without an item is ignored.
            HotelListDetail.SelectionListEntity selectionListEntity = hotelListAdapter.getItem(position);
            if (selectionListEntity != null) {
                doSelectList(position, selectionListEntity);
            }
        });
        gravitySnapRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }


            /**
             * @param recyclerView
             * @param dx Negative if left
             * @param dy Negative if up
             */
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onHorizontalScroll(recyclerView, dx);
            }
        });


        hotelListDetailAdapter = new HotelSelectionDetailAdapter(QyHotelConfig.isQyerApp(), this);
        LinearLayoutManager linearLayoutManagerVertical = new LinearLayoutManager(rvHotelListDetail.getContext(), LinearLayoutManager.VERTICAL, false);
        rvHotelListDetail.setLayoutManager(linearLayoutManagerVertical);
        hotelListDetailAdapter.setOnItemChildClickListener(new BaseRvAdapter.OnItemChildClickListener<HotelSubItem>() {
            @Override
            public void onItemChildClick(BaseRvAdapter adapter, View childView, int position, HotelSubItem hotelSubItem) {
                // Rows without an item ignore clicks.
                if (hotelSubItem == null) {
                    return;
                }
                //预定
                if (childView.getId() == R.id.tvGo) {
                    QyHotelConfig.getHotelUmeng().onEvent(HotelSelectionActivity.this, UmengHotelEvent.hotelToplistDetailClick);
                    QyHotelConfig.getQyerRouter().goRouter4Common(HotelSelectionActivity.this, hotelSubItem.getUrl());
                }
                if (childView.getId() == R.id.llContent || childView.getId() == R.id.tvReason || childView.getId() == R.id.ivViewPagerItem) {
                    QyHotelConfig.getQyerRouter().goRouter4Common(HotelSelectionActivity.this, hotelSubItem.getUrl());
                    // Opens the hotel page and records the source variable for analytics.
                    QyHotelConfig.getHotelGio().onEvar(HotelSelectionActivity.this, "hotelSource_pvar", "酒店榜单");
                }
                //收藏
                if (childView.getId() == R.id.tvCollection) {
                    QyHotelConfig.getHotelUmeng().onEvent(HotelSelectionActivity.this, UmengHotelEvent.hotelToplistCollectClick);
                    // Collecting needs a logged-in user; otherwise the login screen opens and the
                    // tap ends here.
                    if (!QyHotelConfig.getLoginService().isLogin()) {
                        QyHotelConfig.getLoginService().startLoginActivity(HotelSelectionActivity.this);
                        return;
                    }
                    // isCollect is true when the hotel has no collection id yet.
                    doHotelCollectAction(hotelSubItem, !TextUtil.isNotEmpty(hotelSubItem.getCollection_id()), position);
                }
            }
        });
    }

    /**
     * Adds dx to the running total, then on a later pass of the UI loop turns the total into a
     * card index and a fraction, using one card per 125 dp of travel. If 125 dp is 375 px and
     * mConsumeX is 900, offset 2.4 gives position 2 and percent 0.4 for the animation. A negative
     * dx lowers the total.
     */
    private void onHorizontalScroll(RecyclerView recyclerView, int dx) {
        mConsumeX += dx;
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int shouldConsumeX = DimenCons.DP(125);
                float offset = (float) mConsumeX / shouldConsumeX;//0-++  0-1 1-2  2-3 ...
                int position = (int) offset;
                float percent = offset - position;
                mPosition = position;

                LogMgr.i("onHorizontalScroll offset="+offset +"; percent="+percent +"; mConsumeX="+mConsumeX +"; shouldConsumeX="+shouldConsumeX +"; position="+mPosition);
                selectionAnimManager.setAnimation(recyclerView,mPosition,percent);
            }
        });


    }


    /**
     * Does nothing when the position is already selected, so repeated snaps on one card send no
     * new request; otherwise it marks the card, blurs its cover into the header photo and loads
     * its hotels.
     */
    public void doSelectList(int position, HotelListDetail.SelectionListEntity selectionListEntity) {
        if (hotelListAdapter.getSelectPos() == position) {
            return;
        }
        hotelListAdapter.doNotifyItemChanged(position, true);
        ivPhoto.blur(selectionListEntity.getCover(), 18);
        //友盟事件
        QyHotelConfig.getHotelUmeng().onEvent(this, UmengHotelEvent.hotelToplistChangeClick);
        doGetHotelListBySelectionId(selectionListEntity.getId());
    }



    /**
     * 获取头部数据
     */
    public void doGetHotelList() {
        // Parameters come from the scope type and the two launch ids; only a successful result is
        // handled, and errors go to the default error action.
        QyerRequest request = QyerReqFactory.newGet(HotelApi.GET_HOTEL_LIST, HotelListDetail.class, HotelHtpUtil.getHotelListParams(idType, id_2, selectionId));
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<HotelListDetail>() {
            @Override
            public void call(HotelListDetail result) {
                refreHeader(result);
            }
        }, new JoyErrorAction() {
            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
            }
        });
    }

    /**
     * 获取列表数据
     */
    public void doGetHotelListBySelectionId(String selection_id_5) {
        // The placeholder is built once, with 10 shimmering rows over the detail list, and shown
        // again on later selections until refreHotelListDetail hides it.
        if (skeletonScreen == null) {
            skeletonScreen = Skeleton.bind(rvHotelListDetail)
                    .adapter(hotelListDetailAdapter)
                    .shimmer(true)
                    .angle(30)
                    .color(R.color.gold_fedb9c)
                    .frozen(true)
                    .duration(1200)
                    .count(10)
                    .load(R.layout.item_hotel_list_detail_skeleton)
                    .show();
        } else {
            skeletonScreen.show();
        }
        // Recorded before sending so the check in the response can tell whether a newer selection
        // has been made since.
        selectionId = selection_id_5;
        QyerRequest request = QyerReqFactory.newGet(HotelApi.GET_HOTEL_LIST_DETAIL, HotelListDetail.class, HotelHtpUtil.getHotelListDetailParams
                (selection_id_5, mParamsHelper.getCheckIn(), mParamsHelper.getCheckOut(), HotelModuleConsts.HOTEL_LIST_GET_DETAIL, mFromPage));
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<HotelListDetail>() {
            @Override
            public void call(HotelListDetail result) {
                // Drops responses for superseded selections: if A is selected, then B, and A
                // answers after B's request was sent, selectionId is B and A's data is discarded.
                if (!TextUtils.equals(selection_id_5, selectionId)) {
                    return;
                }
                // Rows are shown before prices are requested, so they appear first and are redrawn
                // once prices arrive.
                refreHotelListDetail(result);
                loadHotelRealTimePrice(result);

            }
        }, new JoyErrorAction() {
            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
            }
        });
    }


    public void refreHeader(HotelListDetail result) {
        // The see-more footer is added only when the response has no tag, or a tag without an id.
        if (result.getTag() == null || TextUtil.isEmpty(result.getTag().getId())) { // 热门的时候添加查看更多
            initFooterLookMore(result);
        }
        if (CollectionUtil.isNotEmpty(result.getSelection_list())) {
            hotelListAdapter.setData(result.getSelection_list());
            // Selecting the first entry starts the first hotel list request.
            doSelectList(0, result.getSelection_list().get(0));
            // The analytics event needs both the city and a non-null first selection.
            if (result.getCity() != null && result.getSelection_list().get(0) != null) { // 正常到达榜单GIO打点
                QyHotelConfig.getHotelGio().onEvent(this, "hotelToplist_event", new GioJson().putCity(result.getCity().getCn_name(), result
                        .getCity().getId())
                        .putHotelTopList(result.getSelection_list().get(0).getTitle(), result.getSelection_list().get(0).getId())
                        .build());
            }
        }
        tvTopTitle.setText(result.getTitle());
        // Kept for changeTitleBgAlpha, which shows it once the bar is collapsed.
        mTitle = result.getSubTitle();
    }

    public void initFooterLookMore(HotelListDetail result) {
        // Inflates a footer showing the response's end text; tapping it opens the hotel search for
        // the response's city.
        viewFooter = ViewUtil.inflateLayout(this, R.layout.qh_item_hotel_selection_end);
        tvHotelSelectioinEnd = viewFooter.findViewById(R.id.tvHotelSelectioinEnd);
        tvHotelSelectioinEnd.setText(result.getHotelSelectionEndText());
        // throttleFirst passes the first tap and drops further ones within 800 ms, so a double tap
        // opens the search only once.
        RxView.clicks(tvHotelSelectioinEnd).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            //查看目的地酒店
            goSearchHotel(result.getCity());
        });
        hotelListDetailAdapter.addFooterView(viewFooter);
    }

    public void refreHotelListDetail(HotelListDetail result) {
        // The selection's display flag decides whether rank numbers are shown.
        hotelListDetailAdapter.setShowSort(result.getSelection().isDisplay_no());
        hotelListDetailAdapter.setData(result.getHotel_list());
        // An empty note hides the description block.
        if (TextUtil.isEmpty(result.getSelection().getNote())) {
            ViewUtil.goneView(llDes);
        } else {
            ViewUtil.showView(llDes);
            // The note's layout width is the screen width less 70 dp (7 × 10 dp).
            tvDes.updateForRecyclerView(result.getSelection().getNote(), null, DimenCons.SCREEN_WIDTH - (7 * DimenCons.DP_10), 0, true);
        }
        // Reveals the bottom container and removes the placeholder rows; skeletonScreen is
        // non-null here because the request that led here created or showed it.
        ViewUtil.showView(snackView);
        skeletonScreen.hide();
    }


    /**
     * 搜索目的地酒店
     */
    public void goSearchHotel(HotelListDetail.CityEntity cityEntity) {
        // Without a city id there is nothing to search, so the tap does nothing.
        if (cityEntity == null || TextUtil.isEmpty(cityEntity.getId())) {
            return;
        }
        //友盟事件
        QyHotelConfig.getHotelUmeng().onEvent(HotelSelectionActivity.this, UmengHotelEvent.hotelToplistToallClick, String.format("cityId:%s|cityCnName:%s", cityEntity.getId(), cityEntity.getCn_name()));
        HotelJumpUtils.goHotelFilterFromHotelSelection(HotelSelectionActivity.this, cityEntity.getId(), cityEntity.getCn_name());
    }

    @Override
    public void onLoadMultiRealTimeSuccess() {
        // Redraws every row once the presenter reports that live prices have loaded.
        hotelListDetailAdapter.notifyDataSetChanged();
    }

    public void doHotelCollectAction(HotelSubItem hotelSubItem, boolean isCollect, int position) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initContentView created the
        // presenter.
        if (multiRealTimePresenter != null) {
            multiRealTimePresenter.dettach();
        }
    }

    /**
     * 加载酒店实时价格
     *
     * @param result
     */
    private void loadHotelRealTimePrice(HotelListDetail result) {
        // Skips empty lists; otherwise rebuilds the id map from this response only and passes it,
        // the saved stay parameters and the list to the presenter. When hotels share an id, only
        // the last one stays in the map.
        List<HotelSubItem> hotelSubItemList = result.getHotel_list();
        if (CollectionUtil.isNotEmpty(hotelSubItemList)) {
            if (!hotelHashMap.isEmpty()) {
                hotelHashMap.clear();
            }
            for (int i = 0; i < hotelSubItemList.size(); i++) {
                HotelSubItem hotelSubItem = hotelSubItemList.get(i);
                hotelHashMap.put(hotelSubItem.getId(), hotelSubItem);
            }
            multiRealTimePresenter.loadRealTimePrice(hotelHashMap, mParamsHelper.getHotelParamWithoutPeople(HotelModuleConsts.HOTEL_LIST_GET_DETAIL), result.getHotel_list());
        }
    }

    /**
     * @param idType    0国家 1城市 2标签
     * @param id_2      城市id 标签id
     * @param classId_3
     */
    public static void startActivity(Context context, int idType, String id_2, String classId_3, String fromPage) {
        // Without the primary id no screen opens and no event is logged.
        if (TextUtil.isEmpty(id_2)) {
            return;
        }
        QyHotelConfig.getHotelUmeng().onEvent(context, UmengHotelEvent.hotelToplist);
        Intent intent = new Intent(context, HotelSelectionActivity.class);
        // These keys are read back in initData.
        intent.putExtra("data01", idType);
        intent.putExtra("data02", id_2);
        intent.putExtra("data03", classId_3);
        intent.putExtra("data04", fromPage);
        context.startActivity(intent);
    }

    public static void startActivityByCountry(Context context, String id_2, String classId_3) {
        // Country scope (0) with an empty source page.
        startActivity(context, 0, id_2, classId_3, "");
    }

    public static void startActivityByCountry(Context context, String id_2, String classId_3, String fromPage) {
        startActivity(context, 0, id_2, classId_3, fromPage);
    }


    public static void startActivityByCity(Context context, String id_2, String classId_3) {
        // City scope (1) with an empty source page.
        startActivity(context, 1, id_2, classId_3, "");
    }

    public static void startActivityByCity(Context context, String id_2, String classId_3, String fromPage) {
        startActivity(context, 1, id_2, classId_3, fromPage);
    }

    public static void startActivityByTag(Context context, String id_2, String classId_3) {
        // Tag scope (2) with an empty source page.
        startActivity(context, 2, id_2, classId_3, "");
    }

    public static void startActivityByTag(Context context, String id_2, String classId_3, String fromPage) {
        startActivity(context, 2, id_2, classId_3, fromPage);
    }

    /**
     * For fling-driven (non-touch) nested scrolls, stops the scrolling child once the app bar is
     * already at a limit, so the rest of the fling no longer pushes an app bar that cannot move.
     */
    public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
        public FixAppBarLayoutBehavior() {
            super();
        }

        public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @ViewCompat.NestedScrollType int type) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
            stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);
        }

        @Override
        public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, @ViewCompat.NestedScrollType int type) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
            stopNestedScrollIfNeeded(dy, child, target, type);
        }

        private void stopNestedScrollIfNeeded(int dy, AppBarLayout child, View target, int type) {
            if (type == ViewCompat.TYPE_NON_TOUCH) {
                int curOffset = getTopAndBottomOffset();
                // Offset 0 means fully expanded, so a fling toward the top (dy < 0) stops; offset
                // -totalScrollRange means fully collapsed, so a fling toward the bottom (dy > 0)
                // stops. With a range of 300, an offset of -300 and dy 20, the fling stops.
                if ((dy < 0 && curOffset == 0) || dy > 0 && curOffset == -child.getTotalScrollRange()) {
                    ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
                }
            }
        }

    }

}
