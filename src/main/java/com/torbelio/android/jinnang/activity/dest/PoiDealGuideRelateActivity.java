/*
 * Shows a list of places tied to a guide, filtered by category, with a header of up to two related
 * deals and a row of category chips above it. Intent extras are read in initData. onCreate builds
 * a hidden header widget and a floating category bar, then starts both the paged list request and
 * a separate deal request. Each response fills part of the header and triggers a one-shot layout
 * pass that sizes the floating bar and the empty view's top padding to the header's height.
 * Tapping a category stores its id and reloads the list, and tapping a row's image toggles that
 * place's want-to-go state, asking for login first when needed.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.deal.DealAllEmptyWidget;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.dest.PoiGuideRelateAdapter;
import com.torbelio.android.jinnang.bean.deal.DestDealItem;
import com.torbelio.android.jinnang.bean.dest.PoiGuideRelate;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.EmptyViewUtil;
import com.torbelio.android.jinnang.utils.IconListAutoChangeUtil;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.view.PoiGuideRelateListHeader;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PoiDealGuideRelateActivity extends QaHttpFrameXlvActivity<PoiGuideRelate> implements OnItemViewClickListener, IconListAutoChangeUtil.AutoViewEntityClickListener<PoiGuideRelate.CategoryBean> {
    /**
     * Request code for the login screen opened from a want-to-go tap; onActivityResult resumes the
     * toggle when login returns RESULT_OK.
     */
    private static final int REQUEST_CODE_LOGIN_PLANTO = 102;
    private PoiGuideRelateAdapter       mAdapter;
    private HeaderDealWidget            mHeaderWidget;
    private DealAllEmptyWidget          mContentEmptyView;
    private PoiGuideRelateListHeader    mListHeader;
    private FrameLayout.LayoutParams    mListHeaderLayoutParam;
    private String                      mDestId, mDestType, mJnName, mJnId;
    /**
     * Selected category id sent with every list request; it starts empty so the first response's
     * first category becomes the default.
     */
    private String                      mCategoryIds     = "";
    /**
     * Icon of the row last tapped for want-to-go; it is flipped before the request returns.
     */
    private ImageView                   mIvPlanTo;
    /**
     * Row last tapped, kept so a toggle deferred by the login screen still knows which place to
     * change.
     */
    private NewPoiList.EntryEntity      mEntryEntity;
    private boolean mWithCategory = true;  //请求列表时是否带上分类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        setSwipeRefreshEnable(false);
        launchRefreshOnly();

        // The deal header loads on its own request, alongside the list; with an empty dest type or
        // id it is skipped and the header stays hidden.
        executeGetGuideDeal(mDestType, mDestId);
    }

    @Override
    protected void showEmptyTip() {
        // Uses the custom empty view laid over the frame, created in initContentEmptyView.
        showView(mContentEmptyView.getContentView());
    }

    @Override
    protected void hideEmptyTip() {
        hideView(mContentEmptyView.getContentView());
    }

    @Override
    protected void onFrameTipViewClick() {
        super.onFrameTipViewClick();
        // Retrying from the frame tip also retries the deal header, since the two requests succeed
        // or fail independently.
        executeGetGuideDeal(mDestType, mDestId);
    }

    @Override
    protected void initData() {
        // filterNull keeps ids and names non-null for later isEmpty checks and title formatting;
        // destName is not stored here but read from the intent again on each header click.
        mJnId = TextUtil.filterNull(getIntent().getStringExtra("jnId"));
        mJnName = TextUtil.filterNull(getIntent().getStringExtra("jnName"));
        mDestId = TextUtil.filterNull(getIntent().getStringExtra("destId"));
        mDestType = TextUtil.filterNull(getIntent().getStringExtra("destType"));
        mAdapter = new PoiGuideRelateAdapter();
        mAdapter.setOnItemViewClickListener(this);
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView().setImageResource(R.drawable.ic_close);
        addTitleMiddleTextView(getString(R.string.fmt_poi_deal_guide_relate, mJnName));
    }

    @Override
    protected void initContentView() {
        initContentEmptyView();
        initSelectionBar();
        getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        setAdapter(mAdapter);
    }

    private void initSelectionBar() {
        // Two category views exist: this floating bar on the frame, which stays visible while
        // scrolling, and the chip row inside the list header widget.
        mListHeader = new PoiGuideRelateListHeader(this, View.inflate(this, R.layout.view_poi_guide_list_header_category, null), this);
        mHeaderWidget = new HeaderDealWidget(this, this);
        // Hidden until a deal or category response shows it.
        hideView(mHeaderWidget.getContentView());
        addHeaderView(mHeaderWidget.getContentView());
        mListHeaderLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout
                .LayoutParams.WRAP_CONTENT);
        getFrameView().addView(mListHeader.getContentView(), mListHeaderLayoutParam);

        final View view = mHeaderWidget.getContentView();
        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int bottom = view.getBottom();
                // The floating bar follows the header widget's bottom edge as the list scrolls;
                // once the bar sits at or below the top and the first visible item is past index
                // 1, it is pinned to the top.
                if (mListHeader.getContentView().getY() >= 0 && firstVisibleItem > 1) {
                    scrollTo(0);
                } else {
                    scrollTo(bottom);
                }
            }
        });
    }

    private void scrollTo(int y) {
        View contentView = mListHeader.getContentView();
        // Places the floating bar 42dp above y and never above the frame's top. Example: a bottom
        // of 300px at density 3 gives 300 - 126 = 174px; a bottom of 100px gives -26, clamped to
        // 0.
        int tempY = y - DensityUtil.dip2px(42);
        if (tempY < 0) {
            tempY = 0;
        }
        // Zero duration and delay make the move immediate, so the bar keeps up with each scroll
        // callback.
        contentView.animate().y(tempY).setDuration(0).setStartDelay(0).start();
    }


    private void initContentEmptyView() {
        mContentEmptyView = EmptyViewUtil.createEmptyView(this, R.drawable.ex_ic_public_disable, "", "", getResources().getString(R.string.no_relate_content), 1);
        // A white background keeps the list from showing through the empty view.
        mContentEmptyView.getContentView().findViewById(R.id.rlDiv).setBackgroundResource(android.R.color.white);
        hideView(mContentEmptyView.getContentView());
        getFrameView().addView(mContentEmptyView.getContentView());

    }


    @Override
    protected boolean invalidateContent(PoiGuideRelate contentData) {
        if (CollectionUtil.isNotEmpty(contentData.getCategory())) {
            // Fills the default only when nothing is selected, so a category chosen by tapping
            // survives later responses.
            if (TextUtil.isEmpty(mCategoryIds)) {
                mCategoryIds = contentData.getCategory().get(0).getCate_id();
            }
            mListHeader.invalidateCategory(contentData.getCategory(), mCategoryIds);
            mHeaderWidget.invalidateCategory(contentData.getCategory(), mCategoryIds);
            // The chip row changes the header widget's height, so the floating bar and empty view
            // are resized after the next layout.
            invalidateFramePadding();
        }
        return super.invalidateContent(contentData);
    }

    @Override
    protected List<?> getListOnInvalidateContent(PoiGuideRelate contentData) {
        // Returns a fresh empty list when the response has none, so this method never returns
        // null.
        if (CollectionUtil.isEmpty(contentData.getPoi_list())) {
            return new ArrayList<>();
        }
        return contentData.getPoi_list();
    }

    private void invalidateFramePadding() {
        final View v = mHeaderWidget.getContentView();
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once, on the next layout: the floating bar takes the header widget's
                // height, and the empty view is pushed down by the same amount so the header stays
                // visible above it.
                mListHeaderLayoutParam.height = v.getHeight();
                mListHeader.getContentView().setLayoutParams(mListHeaderLayoutParam);
                mContentEmptyView.getContentView().setPadding(0, v.getHeight(), 0, 0);
                // 布局完成后移除监听
                ViewTreeObserver vto = v.getViewTreeObserver();
                if (vto.isAlive()) {
                    // removeOnGlobalLayoutListener exists only from API 16; older versions use the
                    // deprecated name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        vto.removeOnGlobalLayoutListener(this);
                    } else {
                        vto.removeGlobalOnLayoutListener(this);
                    }
                }
            }
        });
    }

    @Override
    public void onItemViewClick(int position, View v) {
        mEntryEntity = mAdapter.getItem(position);
        // An item the adapter returns as null is ignored.
        if (mEntryEntity == null) {
            return;
        }
        // Any ImageView in a row is treated as the want-to-go icon; every other view opens the
        // place's detail page.
        if (v instanceof ImageView) {
            mIvPlanTo = (ImageView) v;
            onPlantoViewClick();
        } else {
            PoiDetailActivity.startActivity(this, String.valueOf(mEntryEntity.getId()));
        }
    }

    private void onPlantoViewClick() {
        // Network is checked before login, so an offline user gets a toast instead of the login
        // screen.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        if (QaApplication.getUserManager().isLogin()) {
            executePlanto();
        } else {
            LoginActivity.startLoginActivityForResult(this, REQUEST_CODE_LOGIN_PLANTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login resumes the toggle, using the mEntryEntity and mIvPlanTo stored
        // before the login screen opened.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_LOGIN_PLANTO:
                    executePlanto();
                    break;
            }
        }
    }


    private void executePlanto() {

        // One tag per place id, so a second tap while that place's request is still running is
        // ignored.
        String tag = QaTextUtil.createCustomJoyHttpTag(getClass().getSimpleName(), "" + mEntryEntity.getId());
        if (JoyHttp.isRequestLaunched(tag)) {
            return;
        }

        // The state, row and icon are captured here so the callbacks act on this tap even if
        // another row is tapped before the reply.
        final boolean isPlantoAlready = mEntryEntity.isPlanto();
        final NewPoiList.EntryEntity entity = mEntryEntity;
        final ImageView ivPlanTo = mIvPlanTo;
        // The icon flips right away; the callbacks then set the final state.
        changeWanttoState(!isPlantoAlready);

        // A place already marked has its footprint removed; otherwise one is created.
        String url = isPlantoAlready ? HttpApi.URL_POI_FOOTPRINT_REMOVE : HttpApi.URL_POI_FOOTPRINT_CREATE;
        QyerRequest request = QyerReqFactory.newPost(url, Object.class, DestPoiHtpUtil.getPoiFootprintPlantoChangeParams(QaApplication.getUserManager().getUserToken(), Integer.toString(mEntryEntity.getId()))
                , DestPoiHtpUtil.getBaseHeader());

        JoyHttp.getLauncher().launchRefreshOnly(request, tag)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Only adding shows a toast; removal is silent. Either way the new state
                        // is sent out as a broadcast.
                        entity.setPlanto(!isPlantoAlready);
                        if (!isPlantoAlready) {
                            showToast(R.string.toast_collect_already);
                        }
                        QaIntentUtil.sendPoiPlantoUpdateBroadcast(PoiDealGuideRelateActivity.this, String.valueOf(entity.getId()), entity.isPlanto());
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                    }

                    @Override
                    public void call(JoyError error) {
                        super.call(error);
                        // A server-defined error keeps the toggled state. Any other failure
                        // reverts it and shows a failure toast unless the request was cancelled.
                        // In both cases the captured icon is resynced from the entity.
                        if (error.isServerDefinedError()) {
                            entity.setPlanto(!isPlantoAlready);
                        } else {
                            entity.setPlanto(isPlantoAlready);
                            if (!error.isCancelCaused()) {
                                showToast(isPlantoAlready ? R.string.toast_collect_cancel_failed : R.string.toast_collect_create_failed);
                            }
                        }
                        if (ivPlanTo != null) {
                            ivPlanTo.setSelected(entity.isPlanto());
                        }
                    }
                });
    }

    private void executeGetGuideDeal(String destType, String destId) {
        if (TextUtil.isEmpty(destType) || TextUtil.isEmpty(destId)) {
            return;
        }
        // The header uses at most the first two deals of the reply.
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_DISCOUNT_GET_DEST_DEAL, DestDealItem.class, DealHtpUtil.getDestDealList(destType, destId, 1, 2),
                DealHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .subscribe(new Action1<List<DestDealItem>>() {
                    @Override
                    public void call(List<DestDealItem> list) {
                        mHeaderWidget.invalidateDeal(list);
                        invalidateFramePadding();
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(JoyError error) {
                        super.call(error);
                        // On error the header gets null, which hides the deal row; the padding is
                        // still resynced because the header's height may have changed.
                        mHeaderWidget.invalidateDeal(null);
                        invalidateFramePadding();
                    }
                });
    }

    @Override
    protected Request<PoiGuideRelate> getRequest() {
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    /**
     * First load and paging both go through here, so every page request carries the guide id and
     * the currently selected category id.
     */
    @Override
    protected Request<PoiGuideRelate> getXListViewRequest(int pageStartIndex, int pageLimit) {
        mWithCategory = true;
        return QyerReqFactory.newGet(HttpApi.URL_POI_GUIDE_POI_LIST, PoiGuideRelate.class, DestPoiHtpUtil.getGuidePoiListParams(mJnId, mCategoryIds, mWithCategory ? 1 : 0, 1, 0, "", ""
                , pageStartIndex, pageLimit), DestHtpUtil.getBaseHeader());
    }

    public void changeWanttoState(boolean isPlanto) {
        if (mIvPlanTo != null) {
            mIvPlanTo.setSelected(isPlanto);
        }
    }


    @Override
    public void callbackEntryOnClick(ViewGroup parent, View childView, PoiGuideRelate.CategoryBean item) {
        // Stores the tapped category and reloads the list, so the next request built here carries
        // the new id.
        mCategoryIds = item.getCate_id();
        mWithCategory = false;
        launchRefreshOnly();
    }

    /**
     * Overridden without calling super, so the base class's content hiding never runs on this
     * screen.
     */
    @Override
    protected void hideContent() {
    }

    /**
     * Passes the destination and guide extras read by initData and by the header click, then plays
     * a slide-up enter animation.
     */
    public static void startActivity(Activity activity, String destType, String destId, String destName, String jnId, String jnName) {
        Intent intent = new Intent(activity, PoiDealGuideRelateActivity.class);
        intent.putExtra("destType", destType);
        intent.putExtra("destId", destId);
        intent.putExtra("destName", destName);
        intent.putExtra("jnId", jnId);
        intent.putExtra("jnName", jnName);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.zslide_in_up, R.anim.zslide_stay);
    }


    /**
     * List header showing up to two deals and a row of category chips; onCreateView inflates its
     * layout and binds the views with ButterKnife.
     */
    class HeaderDealWidget extends ExLayoutWidget {

        @BindView(R.id.fivPic)
        FrescoImageView                                           fivPic;
        @BindView(R.id.tvTitle1)
        QaTextView                                                tvTitle1;
        @BindView(R.id.tvPrice1)
        QaTextView                                                tvPrice1;
        @BindView(R.id.tvTitle2)
        QaTextView                                                tvTitle2;
        @BindView(R.id.tvPrice2)
        QaTextView                                                tvPrice2;
        @BindView(R.id.rlHeaderDiv)
        RelativeLayout                                            rlHeaderDiv;
        @BindView(R.id.aclDiv)
        AutoChangeLineViewGroup                                   aclDiv;
        private String                                            selectId;
        /**
         * Receives category chip taps; the activity passes itself.
         */
        private IconListAutoChangeUtil.AutoViewEntityClickListener mListener;

        public HeaderDealWidget(Activity mActivity, IconListAutoChangeUtil.AutoViewEntityClickListener listener) {
            super(mActivity);
            this.mListener = listener;
        }

        @Override
        protected View onCreateView(Activity activity, Object... args) {
            View view = ViewUtil.inflateLayout(R.layout.view_poi_guide_relate_header);
            ButterKnife.bind(this, view);
            return view;
        }

        @OnClick(R.id.rlHeaderDiv)
        public void onClick(View view) {
            // Opens the deal list searched by destination name, and does nothing when the intent
            // carried no name.
            String mDestName = TextUtil.filterNull(getIntent().getStringExtra("destName"));
            if (TextUtil.isNotEmpty(mDestName)) {
                DealListActivity.startActivityByKeywords(getActivity(), mDestName);
            }
        }

        protected void invalidateDeal(List<DestDealItem> list) {
            // An empty or null list hides only the deal row. The second slot is filled only when a
            // second deal exists, so with one deal it keeps whatever text it had.
            if (CollectionUtil.isEmpty(list)) {
                ViewUtil.goneView(rlHeaderDiv);
            } else {
                DestDealItem dealItem1 = list.get(0);
                DestDealItem dealItem2 = null;
                if (list.size() > 1) {
                    dealItem2 = list.get(1);
                }
                fivPic.resize(dealItem1.getPhoto(), DensityUtil.dip2px(100), DensityUtil.dip2px(80));
                tvTitle1.setText(dealItem1.getTitle());
                tvPrice1.setText(QaTextUtil.getPriceSpaned(dealItem1.getPrice(), R.color.ql_deal_price_red, 0f));
                if (dealItem2 != null) {
                    tvTitle2.setText(dealItem2.getTitle());
                    tvPrice2.setText(QaTextUtil.getPriceSpaned(dealItem2.getPrice(), R.color.ql_deal_price_red, 0f));
                }
                ViewUtil.showView(rlHeaderDiv);
                // Also shows the whole header widget, which starts hidden.
                ViewUtil.showView(mHeaderWidget.getContentView());
            }
        }

        protected void invalidateCategory(List<PoiGuideRelate.CategoryBean> list, String selectId) {
            // An empty category list hides only the chip row; otherwise the whole header widget is
            // shown too, since it starts hidden.
            if (CollectionUtil.isNotEmpty(list)) {
                this.selectId = selectId;
                ViewUtil.showView(mHeaderWidget.getContentView());
                setSelections(list);
                ViewUtil.showView(aclDiv);
            } else {
                ViewUtil.goneView(aclDiv);
            }
        }

        private void setSelections(List<PoiGuideRelate.CategoryBean> list) {
            int viewWidth;
            if (CollectionUtil.size(list) < 5) { //一行最多按5个分类计算宽度
                viewWidth = CollectionUtil.size(list);
            } else {
                viewWidth = 5;
            }
            // Splits the screen width, minus 20dp on each side, among at most five columns.
            // Example: 1080px wide at density 3 with 3 categories gives (1080 - 120) / 3 = 320px;
            // 8 categories give 960 / 5 = 192px.
            viewWidth = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(20) * 2) / viewWidth;
            IconListAutoChangeUtil.invalidateAutoViewList(getActivity(), aclDiv, list, viewWidth, mListener);

            // Clears every chip and selects the one matching selectId, with the last match
            // winning; an id that matches none selects the first chip.
            if (selectId != null) {
                int checkIndex = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (selectId.equals(list.get(i).getCate_id())) {
                        checkIndex = i;
                    }
                    aclDiv.getChildAt(i).setSelected(false);
                }
                aclDiv.getChildAt(checkIndex).setSelected(true);
            }
        }
    }
}
