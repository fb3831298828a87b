/*
 * Shows a paged, filterable list of deals and keeps every filter choice in one shared
 * DealListParamsHelper. Launch extras seed the helper in initData, and the header bar opens one of
 * four drop-down windows anchored under vSplit. Each selection, the category strip or the search
 * panel writes into the helper and calls executeFrameRefresh, which builds the request from the
 * helper again. Each response passes through getListOnInvalidateContent. That method adds header
 * strips (services, tip, categories or POIs) and, on the first page, pushes the returned filter
 * data back into the windows and the header. Search mode skips the first load and opens the search
 * panel instead.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList.CategoryEntity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList.FilterEntity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList.FilterEntity.OrderEntity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList.FilterEntity.SuperPoi;
import com.torbelio.android.jinnang.activity.deal.DealFilterList.FilterEntity.TypeEntity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList.PoiEntity;
import com.torbelio.android.jinnang.activity.dest.DealCategory;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.webview.WebNativeActivity;
import com.torbelio.android.jinnang.httptask.DealListParamsHelper;
import com.torbelio.android.jinnang.utils.QaUrlUtil;
import com.torbelio.android.jinnang.view.DealAllHeaderView;
import com.torbelio.android.jinnang.view.HoriScrollView;
import com.torbelio.android.jinnang.view.HoriScrollViewBase;
import com.torbelio.android.jinnang.window.pop.DealCategoryTypeListPopWindow;
import com.torbelio.android.jinnang.window.pop.DealDestinationPopWindow;
import com.torbelio.android.jinnang.window.pop.DealMoreOptionsPopWindow;
import com.torbelio.android.jinnang.window.pop.DealSearchWidget;
import com.torbelio.android.jinnang.window.pop.DealSequencePopWindow1;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;
import com.torbelio.android.lib.util.RaAnalysis;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 特价/优惠券
 */
public class DealFilterListActivity extends QaHttpFrameXlvActivity<DealFilterList> {

    /**
     * Layout shown for an empty result; showEmptyView makes it visible.
     */
    private View mViewEmpty;
    private DealFilterListAdapter mAdapter;
    private DealMoreOptionsPopWindow mMorePw;
    private DealDestinationPopWindow mDesPw;
    private DealSequencePopWindow1<OrderEntity> mSequencePw;
    private DealCategoryTypeListPopWindow mCateTypePw;
    private TextView mTvTitle;
    /**
     * Filter bar placed under the title; its vSplit view is the anchor for every drop-down window.
     */
    private DealAllHeaderView header;
    private DealAllSeachTitleWidget mSearTileWidget;
    /**
     * Filters from the latest response; getServiceList reads and edits it, so it must be set
     * before that method runs.
     */
    private FilterEntity filterEntity;
    /**
     * Category-strip selections keyed by id; it persists across refreshes so taps toggle items on
     * and off.
     */
    private SparseArray<CategoryEntity> mCategories;

    /**
     * -1 means no category was given at launch; initTitleView and initSelectionBar use this to
     * choose between a search title and a category title.
     */
    private int mCategoryId = -1;
    private int mType = -1;
    private String mTitle = "";
    private String mCityName = "";
    private String mCategoryName = "";
    private String mDestName = "";

    /**
     * One of the POP_TYPE_* constants, set by selectBarClick just before showSelectPop reads it.
     */
    private int mPopWindowType;
    private View vSplit;

    private DealSearchWidget mSearchPw;
    private boolean isForSearch;//是否是搜索结果页 , 默认false

    private DealListParamsHelper paramsHelper = new DealListParamsHelper(getClass().getSimpleName());

    private View mTipView;

    private String mCategoryIds;
    /**
     * Hot search words, cached after the first successful load so toggleSearchWidget requests them
     * only once.
     */
    private ArrayList<String> mHotPois;

    private final int HTTPTASK_WHAT_LOAD_HOT_POI = 1;
    /**
     * Category or POI strip added as a list header; it is removed whenever the category, keyword
     * or destination changes so a fresh strip can be built.
     */
    private HoriScrollViewBase mHeaderView;
    /**
     * Horizontal service strip shown for home-page launches; it is removed on a keyword or
     * category change.
     */
    private HoriScrollViewBase mServiceView;

    /**
     * True only until the first onResume, so that resume is not reported twice.
     */
    private boolean fromOnCreate = true;
    /**
     * Set when a topicId extra arrives; getServiceList only pulls the service filter out when this
     * is true.
     */
    private boolean fromHomePage = false;
    /**
     * Set by a destination pick so the next first-page result does not overwrite the chosen name
     * with the server's intention target.
     */
    private boolean destItemClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        // Wrap-content height lets the list container size to its rows under the filter bar.
        getFrameContentView().setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setSwipeRefreshEnable(false);
        
        // In search mode nothing loads until the user picks or types a keyword; the search panel
        // is opened in initSearchWidget.
        if (isForSearch == false) executeFrameRefresh("onCreate");
        onUmengEvent("lmList");
    }

    @Override
    protected void onResume() {
        // Disables the base class's RA handling before super.onResume; the trigger below is sent
        // only on resumes after the first.
        setRaEnable(false);
        super.onResume();
        if (!this.fromOnCreate) {
            RaAnalysis.getInstance().trigger(this.getClass().getSimpleName());
        }
        this.fromOnCreate = false;
    }

    @Override
    protected void showContentDisable() {
        showEmptyView();
    }

    @Override
    protected void hideContentDisable() {
        hideEmptyView();
    }

    /**
     * Left empty so the base class never hides the list content.
     */
    @Override
    protected void hideContent() {
    }

    /**
     * Drops the category/POI strip so it does not stay above empty results.
     */
    private void showEmptyView() {
        if (mHeaderView != null) {
            getListView().removeHeaderView(mHeaderView);
        }
        showView(mViewEmpty);
    }

    private void hideEmptyView() {
        hideView(mViewEmpty);
    }

    @Override
    protected void initData() {
        mAdapter = new DealFilterListAdapter();
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                // Position indexes the adapter; the analytics event gets a 1-based position, e.g.
                // the first card logs "1".
                DealFilterList.ListEntity data = (DealFilterList.ListEntity) mAdapter.getItem(position);
                if (data != null) {
                    onUmengEvent("LmListingCard", String.valueOf(position + 1));
                    DealDetailActivity.startActivityForDealFilter(DealFilterListActivity.this, Integer.toString(data.getId()),
                            QaUrlUtil.configUrlWithRaParams(data.getUrl()));
                }
            }
        });
        Intent intent = getIntent();
        isForSearch = intent.getBooleanExtra("isForSearch", false);
        if (isForSearch) {
            onUmengEvent("LmSearcht2ListingPage");
        } else {
            // An explicit keyword takes precedence; the city name is the keyword only when no
            // searchKeyWords extra exists.
            if (intent.hasExtra("searchKeyWords"))
                paramsHelper.setSearchKeyWords(intent.getStringExtra("searchKeyWords"));
            else if (intent.hasExtra("cityName"))
                paramsHelper.setSearchKeyWords(intent.getStringExtra("cityName"));

            mCategoryId = intent.getIntExtra("categoryId", -1);
            mType = intent.getIntExtra("type", -1);
            // Type 1 sends the id as type1 and type 2 sends it as type2; any other type sets
            // neither, leaving the id only for the title and header logic.
            if (mType == 1) {
                paramsHelper.setType1(Integer.toString(mCategoryId));
            } else if (mType == 2) {
                paramsHelper.setType2(Integer.toString(mCategoryId));
            }

            int topicId = intent.getIntExtra("topicId", -1);
            if (topicId != -1) {
                this.fromHomePage = true;
                paramsHelper.setTopicId(topicId);
            }
            // A comma list from the home page replaces the single id set above, e.g. type 2 with
            // "3,5" gives setType2("3,5").
            if (intent.hasExtra("categoryIds")) {
                this.mCategoryIds = intent.getStringExtra("categoryIds");

                if (mType == 1) {
                    paramsHelper.setType1(mCategoryIds);
                } else if (mType == 2) {
                    paramsHelper.setType2(mCategoryIds);
                }
            }
        }

    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        // With no category, the title is an editable search box; otherwise it is static text made
        // of city name plus category name, or the category name alone when no city was given.
        if (mCategoryId == -1 && TextUtil.isEmpty(mCategoryIds)) {
            mSearTileWidget = new DealAllSeachTitleWidget(this);
            mSearTileWidget.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {
                @Override
                public void onWidgetViewClick(View v) {
                    onTitleSearchOnClick(v);
                }
            });
            addTitleMiddleView(mSearTileWidget.getContentView());
            mTitle = paramsHelper.getSearchKeyWords();
            mSearTileWidget.getEditText().setText(mTitle);
            // The helper keeps the widget so it can read the box directly.
            paramsHelper.setDealAllSeachTitleWidget(mSearTileWidget);
        } else {
            mCityName = getIntent().getStringExtra("cityName");
            mTitle = mCityName;
            mCategoryName = getIntent().getStringExtra("categoryName");
            mTvTitle = addTitleMiddleTextView(TextUtil.isNotEmpty(mTitle) ? mTitle + mCategoryName : mCategoryName);
        }
    }

    @Override
    protected void initContentView() {
        // initSearchWidget must run after initTitleView, because in search mode it focuses
        // mSearTileWidget's text box.
        initSearchWidget();
        getListView().setAdapter(mAdapter);
        initSelectionBar();
        initDataEmptyView();
        initSelectPopWindows();
        initSequencePopWindow();
    }

    /**
     * Builds the full-size keyword panel beneath the title, hidden until toggled.
     */
    private void initSearchWidget() {
        mSearchPw = new DealSearchWidget(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.BELOW, getTitleView().getId());
        getExDecorView().addView(mSearchPw.getContentView(), lp);
        ViewUtil.hideView(mSearchPw.getContentView());
        mSearchPw.setOnItemClickListener(new DealSearchWidget.OnCateTypeItemClick() {
            @Override
            public void onItemClick(String keyword) {
                // Picking a keyword resets every filter to its first entry, clears destination and
                // extra params, and drops the header strips and home-page topic before reloading.
                hideSearchResultView();
                resetDestination();
                resetCategoryType();
                resetOrder();
                resetMoreOptions();

                paramsHelper.setSearchKeyWords(keyword);
                mSearTileWidget.getEditText().setText(keyword);
                // Puts the cursor after the inserted keyword.
                mSearTileWidget.getEditText().setSelection(keyword.length());
                mTitle = keyword;
                saveSearchHistory(keyword);
                getListView().removeHeaderView(mHeaderView);
                mCategoryId = -1;
                paramsHelper.clearDestParams();
                paramsHelper.clearExtraParams();
                mMorePw.clearParams();
                header.clearMoreStatus();
                if (mServiceView != null)
                    getListView().removeHeaderView(mServiceView);
                fromHomePage = false;
                paramsHelper.setTopicId(-1);

                mDesPw.setNeedRefresh(true);
                mMorePw.setNeedRefresh(true);
                mCateTypePw.setNeedRefresh(true);

                executeFrameRefresh();
            }
        });
        if (isForSearch) {
            toggleSearchWidget();
            mSearTileWidget.getEditText().requestFocus();
        }
    }

    /**
     * Inserted at index 0 so it sits behind the list in the frame; INVISIBLE keeps its space until
     * showEmptyView shows it.
     */
    private void initDataEmptyView() {
        mViewEmpty = getLayoutInflater().inflate(R.layout.view_deal_all_empty, null);
        getFrameView().addView(mViewEmpty, 0);
        mViewEmpty.setVisibility(View.INVISIBLE);

        findViewById(R.id.tvSetRemind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                onUmengEvent("LmSearchResultAlram");
                // Creating a reminder needs an account, so signed-out users are sent to login
                // instead.
                if (QaApplication.getUserManager().isLogin()) {
                    DealRemindAddActivity.startActivity(DealFilterListActivity.this);
                } else {
                    LoginActivity.startActivity(DealFilterListActivity.this);
                }
            }
        });
    }

    /**
     * Builds the filter bar and lays it over the decor view below the title.
     */
    private void initSelectionBar() {
        header = new DealAllHeaderView(this, View.inflate(this, R.layout.view_deal_all_header, null));
        // Category launches hide one header section: the category section when no city is known,
        // or otherwise the destination section, with the category name shown as the label.
        if (mCategoryId != -1 || TextUtil.isNotEmpty(mCategoryIds)) {
            if (TextUtil.isEmpty(mCityName)) {
                header.hideCategoryDiv();
            } else {
                header.hideDestDiv();
                header.setCategoryType(mCategoryName, false);
            }
        }
        header.setOnDealTitleClickListner(new DealAllHeaderView.onDealListTitleClickListner() {
            @Override
            public void onClickTimes() {
                selectBarClick(POP_TYPE_CATE_MORE);
            }

            @Override
            public void onClickDestination() {
                selectBarClick(POP_TYPE_DESTINATION);
            }

            @Override
            public void onClickDeparture() {
                selectBarClick(POP_TYPE_ORDER);
            }

            @Override
            public void onClickCategoryType() {
                selectBarClick(POP_TYPE_CATE);
            }
        });
        vSplit = header.getContentView().findViewById(R.id.vSplit);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, getTitleView().getId());
        getExDecorView().addView(header.getContentView(), 0, lp);
        // 46 dp top padding keeps the list from starting under the overlaid filter bar.
        getFrameView().setPadding(0, DensityUtil.dip2px(46), 0, 0);
    }

    private void initSelectPopWindows() {
        mCateTypePw = new DealCategoryTypeListPopWindow(this);
        mDesPw = new DealDestinationPopWindow(this);
        mMorePw = new DealMoreOptionsPopWindow(this);

        mCateTypePw.setAnimationStyle(R.style.anim_pop_window_drop_down);
        mDesPw.setAnimationStyle(R.style.anim_pop_window_drop_down);
        mMorePw.setAnimationStyle(R.style.anim_pop_window_drop_down);
        // Applies a category pick: type 1 fills type1 and clears type2, type 2 does the reverse,
        // then extra options are cleared and the list reloads.
        mCateTypePw.setOnItemClickListener(new DealCategoryTypeListPopWindow.OnCateTypeItemClick() {
            @Override
            public void onItemClick(TypeEntity typeEntity) {
                mCategoryId = typeEntity.getId();
                mCateTypePw.dismiss();
                onUmengEvent("LmListingFilterPtype", typeEntity.getCatename());
                // Without network only mCategoryId changes and a toast is shown; the request
                // parameters stay as they were.
                if (DeviceUtil.isNetworkEnable()) {
                    header.setCategoryType(typeEntity.getCatename(), false);
                    if (mTvTitle != null) {
                        mTvTitle.setText(mCityName + typeEntity.getCatename());
                    }
                    int type = typeEntity.getType();
                    if (type == 1) {
                        paramsHelper.clearExtraParams();
                        paramsHelper.setType1(Integer.toString(typeEntity.getId()));
                        paramsHelper.setType2(null);
                    } else if (type == 2) {
                        paramsHelper.clearExtraParams();
                        paramsHelper.setType1(null);
                        paramsHelper.setType2(Integer.toString(typeEntity.getId()));
                    }

                    // Removing the strip lets getListOnInvalidateContent build a new one for the
                    // new category.
                    getListView().removeHeaderView(mHeaderView);

                    paramsHelper.clearExtraParams();
                    mMorePw.clearParams();
                    header.clearMoreStatus();
                    mMorePw.setNeedRefresh(true);
                    mCateTypePw.setNeedRefresh(false);
                    if (mServiceView != null)
                        getListView().removeHeaderView(mServiceView);
                    executeFrameRefresh();
                } else {
                    ToastUtil.showToast(R.string.toast_common_no_network);
                }
            }
        });
        mCateTypePw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                header.clearSelectStatus();
            }
        });
        // A destination pick stores the place in the helper, clears extra options and reloads.
        mDesPw.setOnDataAttachListener(new DealDestinationPopWindow.OnDataAttachListener() {
            @Override
            public void onDataAttach(SuperPoi superPoi) {
                destItemClicked = true;
                paramsHelper.setDest(superPoi);

                String dest = superPoi.getName();
                mDestName = dest;
                mDesPw.dismiss();
                onUmengEvent("LmListingFilterDestination", dest);
                if (DeviceUtil.isNetworkEnable()) {
                    header.setDestination(dest);
                    // The category strip is kept when type1 is the FUN category, so its
                    // multi-select survives a destination change.
                    if (getListView() != null && getListView().getHeaderViewsCount() > 0 && mHeaderView != null && !Integer.toString(DealCategory.FUN.id)
                            .equals(paramsHelper.getType1())) {
                        getListView().removeHeaderView(mHeaderView);
                    }
                    paramsHelper.clearExtraParams();
                    mMorePw.clearParams();
                    header.clearMoreStatus();

                    mMorePw.setNeedRefresh(true);
                    mCateTypePw.setNeedRefresh(true);
                    executeFrameRefresh();
                } else {
                    showToast(R.string.toast_common_no_network);
                }
            }
        });
        mDesPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                header.clearSelectStatus();
            }
        });
        mMorePw.setOnItemClickListener(new DealMoreOptionsPopWindow.OnCateTypeItemClick() {
            @Override
            public void onItemClick(Map<String, String> params) {
                mMorePw.dismiss();
                paramsHelper.setExtraParams(params);
                mMorePw.setNeedRefresh(false);
                executeFrameRefresh();
            }
        });
        mMorePw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The more-options highlight stays only while at least one option is still
                // selected.
                if (mMorePw.isParamsEmpty()) {
                    header.clearMoreStatus();
                }
            }
        });
    }

    private void initSequencePopWindow() {
        mSequencePw = new DealSequencePopWindow1<OrderEntity>(this);
        mSequencePw.setAnimationStyle(R.style.anim_pop_window_drop_down);
        // An order pick sends the chosen order id and reloads; the other filters are kept.
        mSequencePw.setOnItemClickListener(new DealSequencePopWindow1.OnCateTypeItemClick<OrderEntity>() {
            @Override
            public void onItemClick(OrderEntity orderEntity) {
                mSequencePw.dismiss();
                onUmengEvent("LmListingFilterOrder", orderEntity.getOrder_name());
                header.setOrder(orderEntity.getOrder_name(), false);
                paramsHelper.setOrderValue(Integer.toString(orderEntity.getId()));

                mMorePw.setNeedRefresh(false);
                executeFrameRefresh();
            }
        });
        mSequencePw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                header.clearSelectStatus();
            }
        });
    }

    /**
     * Values for mPopWindowType; each maps to one drop-down in showSelectPop.
     */
    private static final int POP_TYPE_CATE_MORE = 0;
    private static final int POP_TYPE_DESTINATION = 1;
    private static final int POP_TYPE_ORDER = 2;
    private static final int POP_TYPE_CATE = 3;

    private void selectBarClick(int type) {
        mPopWindowType = type;
        showSelectPop();
    }

    /**
     * Every window drops down from vSplit, so each opens directly beneath the filter bar.
     */
    private void showSelectPop() {
        switch (mPopWindowType) {
            case POP_TYPE_CATE_MORE:
                mMorePw.showAsDropDown(vSplit);
                break;
            case POP_TYPE_DESTINATION:
                mDesPw.showAsDropDown(vSplit);
                break;
            case POP_TYPE_ORDER:
                mSequencePw.showAsDropDown(vSplit);
                break;
            case POP_TYPE_CATE:
                mCateTypePw.showAsDropDown(vSplit);
                break;
            default:
                break;
        }
    }

    @Override
    protected HttpFrameParams getXListViewHttpParams(int nextStartIndex, int pageCount) {
        return new HttpFrameParams(paramsHelper.getDealFilterParams(nextStartIndex, pageCount), DealFilterList.class);
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        return new HttpFrameParams(paramsHelper.getDealFilterParams(getPageStartIndex(), getPageLimit()), DealFilterList.class);
    }

    @Override
    protected boolean executeFrameRefresh(Object... params) {
        // The tip header is removed before every reload and added again only if the new result
        // still calls for it.
        if (mTipView != null) {
            getListView().removeHeaderView(mTipView);
        }
        return super.executeFrameRefresh(params);
    }

    @Override
    protected List<?> getListOnInvalidateContent(DealFilterList t) {
        filterEntity = t.getFilters();
        // The strip is built only while exactly one header exists, so it is not added again on
        // later pages; once added, it raises the count and also blocks the category/POI strip
        // below.
        if (getListView().getHeaderViewsCount() == 1) {
            List<FilterEntity.ExtraEntity.ListEntity> lists = getServiceList();
            if (CollectionUtil.isNotEmpty(lists)) {
                HoriScrollViewBase<FilterEntity.ExtraEntity.ListEntity> scrollView = new HoriScrollViewBase<>(this);
                scrollView.setOnItemClickListener(new HoriScrollViewBase.OnItemClickListener<FilterEntity.ExtraEntity.ListEntity>() {

                    @Override
                    public void onItemClick(FilterEntity.ExtraEntity.ListEntity bean) {
                        // A service tap adds it as the topics[service] extra and reloads.
                        paramsHelper.addExtraParams("topics[service]", bean.getValue());
                        executeFrameRefresh();
                    }
                });
                scrollView.invalidate(lists, true, true);
                getListView().addHeaderView(scrollView);
                mServiceView = scrollView;
            }
        }
        // The tip appears when the adapter has less than one page of items, the server sent tip
        // text and the user has not closed the tip before.
        if (getExAdapter().getCount() < getPageLimit()
                && TextUtil.isNotEmpty(filterEntity.getTips())
                && !QaApplication.getCommonPrefs().isDealTipClosed()) {
            mTipView = initPromptText(filterEntity.getTips());
            getListView().addHeaderView(mTipView);
        }

        // Category and POI strips are mutually exclusive and appear only when neither a service
        // strip nor a tip was added above.
        if (getListView().getHeaderViewsCount() == 1) {
            if (CollectionUtil.isNotEmpty(t.getCategory())) {
                HoriScrollViewBase<CategoryEntity> scrollView = new HoriScrollViewBase<>(this);
                scrollView.setOnItemClickListener(new HoriScrollViewBase.OnItemClickListener<CategoryEntity>() {

                    @Override
                    public void onItemClick(CategoryEntity bean) {
                        // Each tap toggles the category in the selection map; the map is then
                        // turned into comma lists split by type.
                        if (mCategories == null) {
                            mCategories = new SparseArray<>();
                        }
                        if (mCategories.get(bean.getId()) != null) {
                            mCategories.remove(bean.getId());
                        } else {
                            mCategories.append(bean.getId(), bean);
                        }

                        String type1 = "";
                        String type2 = "";
                        // SparseArray iterates in ascending id order: with ids 4 (type 1), 7 (type
                        // 2) and 9 (type 1) selected, type1 becomes "4,9" and type2 becomes "7".
                        for (int i = 0; i < mCategories.size(); i++) {
                            int key = mCategories.keyAt(i);
                            CategoryEntity obj = mCategories.get(key);
                            if (obj.getType() == 1) {
                                type1 += obj.getId() + ",";
                            } else if (obj.getType() == 2) {
                                type2 += obj.getId() + ",";
                            }
                        }

                        if (type1.endsWith(",")) {
                            type1 = type1.substring(0, type1.length() - 1);
                        }
                        if (type2.endsWith(",")) {
                            type2 = type2.substring(0, type2.length() - 1);
                        }

                        // When no type-1 category is selected, type1 falls back to the FUN
                        // category id.
                        if (TextUtil.isEmpty(type1)) {
                            type1 = Integer.toString(DealCategory.FUN.id);
                        }
                        paramsHelper.setType1(type1);
                        paramsHelper.setType2(type2);
                        onUmengEvent("LmLisitingFilterLocalEntertainment", bean.getCatename());
                        executeFrameRefresh();
                    }
                });
                scrollView.invalidate(t.getCategory(), false, false);
                getListView().addHeaderView(scrollView);
                mHeaderView = scrollView;
            } else if (CollectionUtil.isNotEmpty(t.getPoi())) {
                HoriScrollView<PoiEntity> scrollView = new HoriScrollView<>(this);
                scrollView.setOnItemClickListener(new HoriScrollView.OnItemClickListener<PoiEntity>() {
                    @Override
                    public void onItemClick(PoiEntity bean) {
                        onUmengEvent("LmListingThingsToDoSlide", bean.getName());
                        // A POI with a link opens that page in a web view; otherwise it opens a
                        // category list for that POI name under the current title.
                        if (TextUtil.isNotEmpty(bean.getUrl())) {
                            WebNativeActivity.startActivityByFixedTitle(DealFilterListActivity.this, bean.getUrl(), bean.getName());
                        } else {
                            DealCateListActivity.startActivity(DealFilterListActivity.this, mTitle, bean.getName());
                        }
                    }
                });
                scrollView.invalidateImgView(t.getPoi());
                getListView().addHeaderView(scrollView);
                mHeaderView = scrollView;
            }

        }


        // Runs for the first page only, so paging does not reset the header labels or the window
        // data.
        if (getCurrentPageIndex() == getPageStartIndex()) {

            try {
                String target_name = filterEntity.getIntention().getTarget_name();
                // The server's destination guess fills the header unless the user just picked a
                // destination; the flag is then cleared for later loads.
                if (TextUtil.isNotEmpty(target_name) && !destItemClicked) {
                    mDestName = target_name;
                    header.setDestination(mDestName);
                }
                destItemClicked = false;
                int type_group = filterEntity.getIntention().getS_type_group();
                // A non-negative type group becomes the selected category, and its label is looked
                // up in the returned type list.
                if (type_group >= 0) {
                    mCategoryId = type_group;
                    header.setCategoryType(getTypeById(mCategoryId, filterEntity.getType()), false);
                }
            } catch (Exception e) {
            }

            mDesPw.setDestination(mDestName);
            mDesPw.updateData(filterEntity.getPoi());
            mCateTypePw.setTypeData(filterEntity.getType());
            mCateTypePw.setSelectionById(mCategoryId);
            mSequencePw.setTypeData(filterEntity.getOrder());
            // Called again so the service entry is removed from extras before the more-options
            // window gets them, even when the strip was not built above.
            getServiceList();
            mMorePw.setTypeData(filterEntity.getExtra());
        }

        return t.getList();
    }

    // 从首页进入时，把"服务"筛选项从更多选项中取出单独展示
    private List<FilterEntity.ExtraEntity.ListEntity> getServiceList() {
        // Only for home-page launches whose type group is not 0. If no extra has the
        // topics[service] key, the lookup throws inside the try and null is returned.
        if (filterEntity.getIntention().getS_type_group() != 0 && fromHomePage) {
            try {
                List<FilterEntity.ExtraEntity> extraEntities = filterEntity.getExtra();
                FilterEntity.ExtraEntity serviceEntity = null;
                for (FilterEntity.ExtraEntity bean : extraEntities) {
                    if ("topics[service]".equals(bean.getKey())) {
                        serviceEntity = bean;
                        break;
                    }
                }
                // The service group is taken out of the extras so the more-options window does not
                // list it a second time.
                if (CollectionUtil.isNotEmpty(serviceEntity.getList()))
                    extraEntities.remove(serviceEntity);
                return serviceEntity.getList();
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Builds the tip header; closing it removes the header and saves a flag so the check in
     * getListOnInvalidateContent skips the tip from then on.
     */
    private View initPromptText(String tips) {
        final View v = getLayoutInflater().inflate(R.layout.view_deal_filter_tip, null);
        TextView tv = (TextView) v.findViewById(R.id.tvText);
        tv.setText(tips);
        v.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                ViewUtil.goneView(v);
                getListView().removeHeaderView(v);
                QaApplication.getCommonPrefs().saveDealTipClosed();
            }
        });
        return v;
    }

    /**
     * Returns the name of the type whose id matches, or "全部产品" when the list is empty or has no
     * match, e.g. id 5 with no entry 5 gives "全部产品".
     */
    public String getTypeById(int categroyId, ArrayList<TypeEntity> localType1) {
        String type = "全部产品";
        if (CollectionUtil.isNotEmpty(localType1)) {
            for (TypeEntity entity : localType1) {
                if (categroyId == entity.getId()) {
                    type = entity.getCatename();
                    break;
                }
            }
        }
        return type;
    }

    private void onTitleSearchOnClick(View view) {
        switch (view.getId()) {
            // The search icon runs the same full reset as picking a keyword from the panel, with
            // the text box as the new keyword.
            case R.id.ivSearchIcon:
                //搜索按钮,按输入的关键词刷新列表
                resetDestination();
                resetCategoryType();
                resetOrder();
                resetMoreOptions();
                hideSearchResultView();

                paramsHelper.setSearchKeyWords(mSearTileWidget.getEditText().getText().toString());
                getListView().removeHeaderView(mHeaderView);
                mCategoryId = -1;
                paramsHelper.clearDestParams();
                paramsHelper.clearExtraParams();
                mMorePw.clearParams();
                header.clearMoreStatus();

                mDesPw.setNeedRefresh(true);
                mMorePw.setNeedRefresh(true);
                mCateTypePw.setNeedRefresh(true);
                
                executeFrameRefresh();

                onUmengEvent("LmSearchBar");
                saveSearchHistory(paramsHelper.getSearchKeyWords());
                break;
            case R.id.etSearchText:
                //点击搜索框 显示搜索面板
                toggleSearchWidget();
                String inputText = mSearTileWidget.getEditText().getText().toString();
                if (TextUtil.isNotEmpty(inputText)) {
                    mSearchPw.addHistory(inputText);
                }

                break;
            case R.id.ivClearIcon:
                //清除输入 清空搜索关键词
                paramsHelper.setSearchKeyWords(null);
                break;
            default:
                break;
        }
    }

    /**
     * Writes the "全部目的地" label to both the header and the destination window; the helper's
     * destination params are cleared separately by callers.
     */
    private void resetDestination() {
        String dest = "全部目的地";
        header.setDestination(dest);
        mDesPw.setDestination(dest);
    }

    /**
     * Selects the first category entry and applies its type; does nothing before any type data has
     * arrived.
     */
    private void resetCategoryType() {
        if (mCateTypePw == null || !CollectionUtil.isNotEmpty(mCateTypePw.getTypeData())) {
            return;
        }
        int pos = 0;

        mCateTypePw.setSelection(pos);
        TypeEntity typeEntity = (TypeEntity) mCateTypePw.getTypeData().get(pos);
        header.setCategoryType(typeEntity.getCatename(), false);
        int type = typeEntity.getType();
        if (type == 1) {
            paramsHelper.setType1(Integer.toString(typeEntity.getId()));
            paramsHelper.setType2(null);
        } else if (type == 2) {
            paramsHelper.setType1(null);
            paramsHelper.setType2(Integer.toString(typeEntity.getId()));
        }
    }

    /**
     * Selects the first order entry and sends its id; does nothing until order data exists.
     */
    private void resetOrder() {
        if (mSequencePw == null || !CollectionUtil.isNotEmpty(mSequencePw.getTypeData())) {
            return;
        }
        int pos = 0;

        mSequencePw.setSelection(pos);
        OrderEntity orderEntity = (OrderEntity) mSequencePw.getTypeData().get(pos);
        header.setOrder(orderEntity.getOrder_name(), false);
        paramsHelper.setOrderValue(Integer.toString(orderEntity.getId()));
    }

    /**
     * Clears the more-options selection and the departure and time params.
     */
    private void resetMoreOptions() {
        if (mMorePw == null) {
            return;
        }
        mMorePw.resetSelection();
        header.setMoreOptions(false);

        paramsHelper.setDeparture(null);
        paramsHelper.setTimes(null);
    }

    /**
     * History is one comma-prefixed string: empty history plus "paris" stores ",paris", and then
     * "rome" gives ",paris,rome"; a keyword already present is not added again.
     */
    private void saveSearchHistory(String saveStr) {
        String keywords = QaApplication.getCommonPrefs().getKeywords();
        if (TextUtil.isEmptyTrim(keywords)) {
            QaApplication.getCommonPrefs().saveKeywords("," + saveStr);
        } else {
            if (!keywords.contains("," + saveStr))
                QaApplication.getCommonPrefs().saveKeywords(keywords + "," + saveStr);
        }
    }

    /**
     * Hot words are requested only while none are cached; a failed request leaves the cache null,
     * so the next toggle tries again.
     */
    private void toggleSearchWidget() {
        if (mHotPois == null) {
            executeGetHotPoi();
        }
        ViewUtil.showView(mSearchPw.getContentView());
    }

    private void executeGetHotPoi() {
        executeHttpTask(HTTPTASK_WHAT_LOAD_HOT_POI, DealListParamsHelper.getHotPoiParams(), new QyerJsonListener<ArrayList<String>>(String.class) {
            @Override
            public void onTaskResult(ArrayList<String> result) {
                mHotPois = result;
                String keywords = QaApplication.getCommonPrefs().getKeywords();
                // The panel gets the saved history split on commas, or null when there is none,
                // together with the hot words.
                mSearchPw.setData(TextUtil.isNotEmpty(keywords) ? keywords.split(",") : null, result);
            }

            @Override
            public void onTaskFailed(int failedCode, String errorMsg) {
            }
        });
    }

    /**
     * 启动:按关键词搜索
     */
    public static void startActivity(Activity act, String searchKeyWords) {
        Intent intent = new Intent(act, DealFilterListActivity.class);
        intent.putExtra("searchKeyWords", searchKeyWords);
        act.startActivity(intent);
    }

    /**
     * 启动:分类
     */
    public static void startActivityByCategory(Activity act, String categoryName, int categoryId, int type) {
        startActivityByCategory(act, categoryName, categoryId, type, null);
    }
    
    /**
     * 启动:分类
     */
    public static void startActivityByCategory(Activity act, String categoryName, int categoryId, int type, String cityName) {
        Intent intent = new Intent(act, DealFilterListActivity.class);
        if (TextUtil.isNotEmpty(categoryName)) {
            intent.putExtra("categoryName", categoryName);
        }
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("type", type);
        if (TextUtil.isNotEmpty(cityName)) {
            intent.putExtra("cityName", cityName);
        }
        act.startActivity(intent);
    }

    /**
     * 启动:首页特卖栏
     */
    public static void startActivityByHome(Activity act, String categoryName, String categoryIds, int type, String cityName, int topicId) {
        Intent intent = new Intent(act, DealFilterListActivity.class);
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("categoryIds", categoryIds);
        intent.putExtra("type", type);
        intent.putExtra("cityName", cityName);
        intent.putExtra("topicId", topicId);
        act.startActivity(intent);
    }

    /**
     * 启动:搜索
     */
    public static void startActivityForSearch(Activity act) {
        Intent intent = new Intent(act, DealFilterListActivity.class);
        intent.putExtra("isForSearch", true);
        act.startActivity(intent);
    }

    @Override
    public void finish() {
        // Search mode hides the keyboard and finishes 100 ms later. Otherwise back first closes an
        // open search panel and finishes only when the panel was already hidden.
        if (isForSearch) {
            new SoftInputHandler(this).hideSoftInput(mSearTileWidget.getEditText());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DealFilterListActivity.super.finish();
                }
            }, 100);
        } else if (!hideSearchResultView()) {
            super.finish();
        }
    }

    /**
     * Returns true only when the panel was visible and has now faded out, which lets finish treat
     * back as closing the panel.
     */
    private boolean hideSearchResultView() {
        boolean ret = false;
        if (mSearchPw.getContentView().getVisibility() == View.VISIBLE) {
            new SoftInputHandler(this).hideSoftInput(mSearTileWidget.getEditText());
            mSearchPw.getContentView().setAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
            ViewUtil.goneView(mSearchPw.getContentView());
            ret = true;
        }
        return ret;
    }
}
