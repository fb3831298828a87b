/*
 * Builds the filter bar shown above a deal list or a city detail page. It has four tabs: category,
 * destination, more options and sort. Each tab opens its own drop-down popup anchored under the
 * bar, and a horizontal strip of "filter-out" tags sits beside them. onCreateView inflates the
 * layout, then initView creates the popups and cross-links the strip adapter with the more-options
 * popup. setFilterData pushes each freshly loaded FilterEntity into every popup and the strip.
 * Popup callbacks update tab labels and colours and forward to host listeners. The chosen category
 * id, destination poi and name, and departure live in fields that the host reads and that
 * clearAllSelections resets.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.activity.deal.DealFilterList.FilterEntity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList.FilterEntity.ExtraEntity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList.FilterEntity.ExtraEntity.ListEntity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList.FilterEntity.SuperPoi;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.adapter.deal.filter.FilterOutAdapter;
import com.torbelio.android.jinnang.httptask.DealListParamsHelper;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.window.pop.DealCategoryTypeListPopWindow;
import com.torbelio.android.jinnang.window.pop.DealDestinationPopWindow;
import com.torbelio.android.jinnang.window.pop.DealMoreOptionsPopWindow;
import com.torbelio.android.jinnang.window.pop.DealSequencePopWindow;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.android.order.utils.SoftInputHandler;

import java.util.ArrayList;
import java.util.Map;

/**
 * Description:列表或者城市详情的筛选栏
 */
public class FilterBarWidget extends ExLayoutWidget{

    public FilterBarWidget(Activity activity, Object... params) {super(activity, params);}

    /**
     * Clickable container of each tab; its click listener, set in the matching init method, opens
     * that tab's popup.
     */
    private RelativeLayout                            mRlCategory, mRlDestination,
            mRlFilter, mRlSort;
    /**
     * Tab labels, recoloured between normal grey and green by configViewStatus and by the popup
     * callbacks.
     */
    private QaTextView                                mTvCategory, mTvDestination, mTvFilter,
            mTvSort;
    /**
     * Arrow icons of the category, destination and filter tabs, swapped between the normal, down
     * and up drawables.
     */
    private ImageView                                 mIvCategoryArrow, mIvDestinationArrow,
            mIvFilterArrow, mIvSort;
    /**
     * Anchor view for all four popups, so each drop-down appears just below the whole bar rather
     * than below the tapped tab.
     */
    private RelativeLayout                            mRlFilterBar;
    private DealCategoryTypeListPopWindow             mCategoryPop;
    private DealDestinationPopWindow                  mDestPop;
    private DealMoreOptionsPopWindow                  mFilterPop;
    private DealSequencePopWindow                     mSequencePop;
    /**
     * Horizontal strip of filter-out tags; it starts hidden and is shown or hidden by
     * setFilterData according to the extra list passed in.
     */
    private RecyclerView                              mRvFilterOut;
    private FilterOutAdapter                          mFilterOutAdapter;
    /**
     * Host callback fired on every tab click, before that tab's popup is opened.
     */
    private OnFiltersClickListener                    mFliterClickListener;
    private OnItemViewClickListener                   mFilterOutItemClickListner;
    /**
     * Set only by setFilterData; the more-options confirm handler reads its extra list to resolve
     * the departure entry.
     */
    private DealFilterList.FilterEntity               mFilterEntityData;// 最新的筛选数据
    private DealCategoryTypeListPopWindow.OnCateTypeItemClick mOnCateTypeItemClickListener;// 商品类型下拉列表Item点击监听
    private DealDestinationPopWindow.OnDataAttachListener      mDestPopDataAttachListner;// 目的地下拉列表Item点击监听
    private DealMoreOptionsPopWindow.OnCateTypeItemClick      mOnMorePwItemClickListner;// 更多选项下拉列表Item点击监听
    private DealSequencePopWindow.OnCateTypeItemClick<DealFilterList.FilterEntity.OrderEntity> mOnSequecePopItemClickListner;// 排序下拉列表Item点击监听
    /**
     * Copied into each popup when the popup is created, so changing it afterwards needs
     * setPopHeight to reach popups that already exist.
     */
    private int                                       mPopHight;// 下拉列表显示高度
    private SoftInputHandler                          mSoftInputHandler;
    /**
     * When true, the destination tab is drawn disabled, its clicks are ignored, and
     * configViewStatus leaves its styling alone; initView reads it once while building the
     * destination popup.
     */
    private boolean                                   disapperDestinationFilter;// 是否屏蔽目的地筛选
    /**
     * When false, the strip stays hidden whatever data setFilterData receives, and
     * isFilterOutVisible reports false.
     */
    private boolean                                   showFilterOut         = true;
    /**
     * Set when the user picks a destination so the next setFilterData keeps that label instead of
     * the server's intention name; setFilterData clears it again after one use.
     */
    private boolean                                   destItemClicked       = false;
    /**
     * Passed to the destination popup on each setFilterData so the popup can preselect the
     * matching item.
     */
    private String                                    mDestName;//筛选项目的名字
    private DealFilterList.FilterEntity.SuperPoi mDestPoi;              // 当前选中的目的地
    /**
     * Departure entry resolved from the "source_place" value of the last more-options
     * confirmation; null when that value is absent or matches nothing.
     */
    private DealFilterList.FilterEntity.ExtraEntity.ListEntity mDeparture;
    /**
     * Empty means no category chosen; setFilterData reapplies it to the category popup each time
     * new data arrives.
     */
    private String      mCategoryId              = "";

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        // Created before initView because every tab click handler uses it to hide the soft
        // keyboard before opening a popup.
        mSoftInputHandler = new SoftInputHandler(activity);
        View view = ViewUtil.inflateLayout(R.layout.widget_deal_list_filter_bar);
        initView(view, params);
        return view;
    }

    protected void initView(View view, Object... params) {
        if(getActivity() instanceof CityDetailActivity) {
            // The popup fills the screen below the status bar minus a fixed offset, which is
            // larger on the city detail page (145dp versus 99dp). For example, a 1920px screen
            // with a 75px status bar at density 3 gives 1920 - 75 - 435 = 1410px.
            mPopHight = DeviceUtil.getScreenHeight() - DeviceUtil.getStatusBarHeight() - DensityUtil.dip2px(145);
        } else {
            mPopHight = DeviceUtil.getScreenHeight() - DeviceUtil.getStatusBarHeight() - DensityUtil.dip2px(99);
        }
        mRlCategory = (RelativeLayout) view.findViewById(R.id.rlType);
        mTvCategory = (QaTextView) view.findViewById(R.id.tvFilterType);
        mIvCategoryArrow = (ImageView) view.findViewById(R.id.ivFilterType);
        mRlDestination = (RelativeLayout) view.findViewById(R.id.rlDestination);
        mRlFilter = (RelativeLayout) view.findViewById(R.id.rlFilter);
        mRlSort = (RelativeLayout) view.findViewById(R.id.rlSort);
        mTvDestination = (QaTextView) view.findViewById(R.id.tvFilterDestination);
        mTvFilter = (QaTextView) view.findViewById(R.id.tvFilter);
        mTvSort = (QaTextView) view.findViewById(R.id.tvSort);
        mIvDestinationArrow = (ImageView) view.findViewById(R.id.ivFilterDestination);
        mIvFilterArrow = (ImageView) view.findViewById(R.id.ivFilter);
        mIvSort = (ImageView) view.findViewById(R.id.ivSort);
        mRlFilterBar = (RelativeLayout) view.findViewById(R.id.rlFilterBar);
        mRvFilterOut = (RecyclerView) view.findViewById(R.id.rvFilter);
        // The views must be looked up first because each init method attaches listeners to them.
        // initFilterOut must run before the next two lines, which link the adapter and the
        // more-options popup in both directions.
        initCategory();
        initFilter();
        initDestinationPop(disapperDestinationFilter);
        initSequencePop();
        initFilterOut();
        mFilterOutAdapter.setFilterPop(mFilterPop);
        mFilterPop.setFilterOutAdapter(mFilterOutAdapter);
    }

    /**
     * Only stores the flag; it takes effect on the next setFilterData and in isFilterOutVisible,
     * and does not hide the strip by itself.
     */
    public void setShowFilterOut(boolean showFilterOut) {
        this.showFilterOut = showFilterOut;
    }

    /**
     * Pushes the new height to all four existing popups, since each one copied the old value at
     * creation. It must be called after onCreateView, because the popups do not exist before then.
     */
    public void setPopHeight(int height) {
        this.mPopHight = height;
        mCategoryPop.setHeight(mPopHight);
        mDestPop.setHeight(mPopHight);
        mFilterPop.setHeight(mPopHight);
        mSequencePop.setHeight(mPopHight);
    }

    public void hideDestinationDiv() {
        ViewUtil.goneView(mRlDestination);
    }

    public void showDestinationDiv() {
        ViewUtil.showView(mRlDestination);
    }

    public void hideCategoryDiv() {
        ViewUtil.goneView(mRlCategory);
    }

    public void hideFilterOut() {
        ViewUtil.hideView(mRvFilterOut);
    }

    public void showFIlterOut() {
        ViewUtil.showView(mRvFilterOut);
    }

    /**
     * An empty name keeps the current label. configViewStatus first resets every tab; when delay
     * is false the category label and arrow are then set back to the normal grey look.
     */
    public void setCategoryName(String categoryName, boolean delay) {
        if(TextUtil.isNotEmpty(categoryName)) {
            mTvCategory.setText(categoryName);
        }
        configViewStatus(R.id.rlType);
        if(!delay) {
            mTvCategory.setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_80));
            mIvCategoryArrow.setImageResource(R.drawable.ic_arrow_normal);
        }
    }

    /**
     * Same steps as setCategoryName, but an empty name keeps the destination label, and when delay
     * is false the destination label and arrow are reset to normal.
     */
    public void setDestName(String destName, boolean delay) {
        if(TextUtil.isNotEmpty(destName)) {
            mTvDestination.setText(destName);
        }
        configViewStatus(R.id.rlType);
        if(!delay) {
            mTvDestination.setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_80));
            mIvDestinationArrow.setImageResource(R.drawable.ic_arrow_normal);
        }
    }

    /**
     * Same steps as setCategoryName, applied to the more-options tab's label and arrow.
     */
    public void setFilterName(String filterName, boolean delay) {
        if(TextUtil.isNotEmpty(filterName)) {
            mTvFilter.setText(filterName);
        }
        configViewStatus(R.id.rlType);
        if(!delay) {
            mTvFilter.setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_80));
            mIvFilterArrow.setImageResource(R.drawable.ic_arrow_normal);
        }
    }

    /**
     * Resets the tab styling through configViewStatus; when delay is false the sort label is set
     * to normal grey.
     */
    public void setSequenceName(String sequenceName, boolean delay) {
        configViewStatus(R.id.rlType);
        if(!delay) {
            mTvSort.setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_80));
        }
    }

    private void initCategory() {
        mCategoryPop = new DealCategoryTypeListPopWindow(getActivity());
        mCategoryPop.setAnimationStyle(R.style.anim_pop_window_drop_down);
        mCategoryPop.setHeight(mPopHight);
        // A tap first notifies the host, then opens the popup only if it is not already showing,
        // so repeated taps do not re-show it. The tab is highlighted in either case.
        mRlCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mFliterClickListener != null) {
                    mFliterClickListener.onFiltersClick(v);
                }
                if(!mCategoryPop.isShowing()) {
                    mSoftInputHandler.hideSoftInput(v);
                    mCategoryPop.showAsDropDown(mRlFilterBar);
                }
                configViewStatus(v.getId());
            }
        });
        mCategoryPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // After dismissal the tab stays green with an up arrow, marking it as last used
                // until configViewStatus resets it.
                mTvCategory.setTextColor(getActivity().getResources().getColor(R.color.qa_green));
                mIvCategoryArrow.setImageResource(R.drawable.ic_filter_bar_arrow_up);
            }
        });
        mCategoryPop.setOnItemClickListener(new DealCategoryTypeListPopWindow.OnCateTypeItemClick() {
            @Override
            public void onItemClick(DealFilterList.FilterEntity.TypeEntity.TypesEntity obj) {
                if(obj != null) {
                    mTvCategory.setText(obj.getCatename());
                }

                // Kept so that setFilterData can reselect this category through setSelectionById
                // after a reload.
                mCategoryId = obj.getId();

                // Logs the analytics event before forwarding the chosen type to the host listener.
                UmengAgent.onEvent(getActivity(), "list_productcategoryclick");
                if(mOnCateTypeItemClickListener != null) {
                    mOnCateTypeItemClickListener.onItemClick(obj);
                }
            }
        });
    }


    public void setCategoryPopOnItemClickListener(DealCategoryTypeListPopWindow.OnCateTypeItemClick clickListener) {
        this.mOnCateTypeItemClickListener = clickListener;
    }

    public void updateDesPopData(ArrayList<DealFilterList.FilterEntity.PoiEntity> llTypeEntries) {
        // A null or empty list is ignored, so the popup keeps its previous items.
        if(CollectionUtil.isNotEmpty(llTypeEntries) && mDestPop != null) {
            mDestPop.updateData(llTypeEntries);
        }
    }

    private void initDestinationPop(boolean disapperDestinationFilter) {

        // Disabled look is applied once here; configViewStatus then skips the destination tab so
        // this grey styling is kept.
        if(disapperDestinationFilter) {
            mIvDestinationArrow.setImageResource(R.drawable.ic_arrow_disable);
            mTvDestination.setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_20));
        }

        mDestPop = new DealDestinationPopWindow(getActivity());
        mDestPop.setAnimationStyle(R.style.anim_pop_window_drop_down);
        mDestPop.setHeight(mPopHight);
        mRlDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field rather than the parameter, so the click is ignored whenever the
                // field is true at tap time.
                if(FilterBarWidget.this.disapperDestinationFilter){
                    return;
                }

                if(mFliterClickListener != null) {
                    mFliterClickListener.onFiltersClick(v);
                }
                if(!mDestPop.isShowing()) {
                    mSoftInputHandler.hideSoftInput(v);
                    mDestPop.showAsDropDown(mRlFilterBar);
                }
                configViewStatus(v.getId());
            }
        });
        mDestPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only the arrow changes on dismissal; the label colour is left as the last
                // selection or configViewStatus set it.
                mIvDestinationArrow.setImageResource(R.drawable.ic_filter_bar_arrow_up);
            }
        });

        // With the destination filter disabled no data-attach listener is registered, so popup
        // selections never reach the label or the host.
        if(!disapperDestinationFilter) {
            mDestPop.setOnDataAttachListener(new DealDestinationPopWindow.OnDataAttachListener() {
                @Override
                public void onDataAttach(DealFilterList.FilterEntity.SuperPoi superPoi) {
                    // Marks a user choice so that the label set here is not replaced by the
                    // intention name on the next setFilterData.
                    destItemClicked = true;
                    mDestPoi = superPoi;
                    mDestName = superPoi.getName();

                    if(superPoi != null) {
                        mTvDestination.setText(superPoi.getName());
                        mTvDestination.setTextColor(QaApplication.getContext().getResources().getColor(R.color.qa_green));
                        mIvDestinationArrow.setImageResource(R.drawable.ic_filter_bar_arrow_up);
                    }

                    UmengAgent.onEvent(getActivity(), "list_destinationclick");
                    if(mDestPopDataAttachListner != null) {
                        mDestPopDataAttachListner.onDataAttach(superPoi);
                    }
                }
            });
        }

        mDestPop.setHeight(mPopHight);
    }

    public void setDestPopOnDataAttachListener(DealDestinationPopWindow.OnDataAttachListener dataAttachListener) {
        this.mDestPopDataAttachListner = dataAttachListener;
    }

    /**
     * The more-options popup is created with the common height and drop-down animation; its click,
     * dismiss and confirm handlers follow the same pattern as the category tab.
     */
    private void initFilter() {
        mFilterPop = new DealMoreOptionsPopWindow(getActivity());
        mFilterPop.setAnimationStyle(R.style.anim_pop_window_drop_down);
        mFilterPop.setHeight(mPopHight);
        mRlFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mFliterClickListener != null) {
                    mFliterClickListener.onFiltersClick(v);
                }
                if(!mFilterPop.isShowing()) {
                    mSoftInputHandler.hideSoftInput(v);
                    mFilterPop.showAsDropDown(mRlFilterBar);
                }
                configViewStatus(v.getId());
            }
        });
        mFilterPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvFilter.setTextColor(getActivity().getResources().getColor(R.color.qa_green));
                mIvFilterArrow.setImageResource(R.drawable.ic_filter_bar_arrow_up);
            }
        });
        mFilterPop.setOnItemClickListener(new DealMoreOptionsPopWindow.OnCateTypeItemClick() {

            @Override
            public void onItemClick(Map<String, String> map) {
                mTvFilter.setTextColor(
                        QaApplication.getContext().getResources().getColor(R.color.qa_green));
                mIvFilterArrow.setImageResource(R.drawable.ic_filter_bar_arrow_up);

                // Cleared first, so a confirmation without a matching departure leaves null rather
                // than the previous choice.
                mDeparture = null;
                // The departure is found by scanning the extras whose key is "source_place" for a
                // list entry whose value equals the chosen one. For example, map {source_place=12}
                // against that extra's entries with values 10 and 12 picks the entry with value
                // 12. This requires setFilterData to have stored mFilterEntityData beforehand.
                if(map.containsKey("source_place")) {
                    String departKey = map.get("source_place");
                    if(TextUtil.isNotEmpty(departKey)) {
                        for(int i = 0;i < CollectionUtil.size(mFilterEntityData.getExtra());i++) {
                            ExtraEntity aExtraEntity = mFilterEntityData.getExtra().get(i);
                            if("source_place".equals(aExtraEntity.getKey())) {
                                for(int j = 0;j < CollectionUtil.size(aExtraEntity.getList());j++) {
                                    ListEntity aListEntity = aExtraEntity.getList().get(j);
                                    if(departKey.equals(aListEntity.getValue())) {
                                        mDeparture = aListEntity;
                                        // Stops only the inner scan; the outer loop still visits
                                        // the remaining extras.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                UmengAgent.onEvent(getActivity(), "list_moreclick");
                if(mOnMorePwItemClickListner != null) {
                    mOnMorePwItemClickListner.onItemClick(map);
                }
            }
        });
        mFilterPop.setHeight(mPopHight);
    }

    public void setOnFilterPopConfirmClick(DealMoreOptionsPopWindow.OnCateTypeItemClick aOnFilterPopConfirmClick) {
        this.mOnMorePwItemClickListner = aOnFilterPopConfirmClick;
    }

    public void setFilterData(DealFilterList.FilterEntity aFilterData
            , DealFilterList.FilterEntity.ExtraEntity aFilterOutExtra, DealListParamsHelper aListParamsHelper) {
        this.mFilterEntityData = aFilterData;
        // A missing intention or target name throws, and the exception is swallowed so the popups
        // below are still filled. In that case destItemClicked is not cleared.
        try {
            String destName = aFilterData.getIntention().getTarget_name();//目的地
            if(TextUtil.isNotEmpty(destName) && !destItemClicked) {
                mDestName = destName;
                mTvDestination.setText(destName);
            }

            destItemClicked = false;
        } catch(Exception e) {}

        // The current name is handed to the popup before its list is replaced, so the popup can
        // mark the matching destination among the new items.
        mDestPop.setDestination(mDestName);
        mDestPop.updateData(aFilterData.getPoi());
        // When a destination name exists and a params helper is given, the item the popup selected
        // becomes the current poi and is written into the request parameters.
        if(TextUtil.isNotEmpty(mDestName) && aListParamsHelper != null) {
            SuperPoi selPeoi = mDestPop.getSelectedItem();
            if(selPeoi != null) {
                mDestPoi = selPeoi;
                aListParamsHelper.setDest(mDestPoi);
            }
        }

        mCategoryPop.setTypeData(aFilterData.getType());
        // Reapplies the stored category id to the freshly loaded type list; an empty id comes from
        // clearAllSelections or the initial value.
        mCategoryPop.setSelectionById(mCategoryId);

        mSequencePop.setTypeData(aFilterData.getOrder());

        mFilterPop.setTypeData(aFilterData.getExtra());

        if(!showFilterOut) {
            ViewUtil.hideView(mRvFilterOut);
        }

        // The strip is rebuilt only when the more-options popup reports a refresh is needed. A
        // non-empty extra list is shown if showFilterOut allows it; otherwise the adapter is
        // cleared and the strip hidden.
        if(mFilterPop.isNeedRefresh()) {
            if(aFilterOutExtra != null && CollectionUtil.isNotEmpty(aFilterOutExtra.getList())) {
                mFilterOutAdapter.setData(aFilterOutExtra);
                mFilterOutAdapter.notifyDataSetChanged();
                if(showFilterOut) {
                    ViewUtil.showView(mRvFilterOut);
                }
            } else {
                mFilterOutAdapter.setData(null);
                mFilterOutAdapter.notifyDataSetChanged();
                ViewUtil.hideView(mRvFilterOut);
            }
        }
    }

    /**
     * Returns false when the strip is disabled or after onDestroy has dropped the view; otherwise
     * it reflects the strip's current visibility.
     */
    public boolean isFilterOutVisible() {
        if(!showFilterOut) {
            return false;
        }

        return mRvFilterOut != null ? ViewUtil.isVisible(mRvFilterOut) : false;
    }

    /**
     * Searches each type group's children and returns the name of the first child whose id equals
     * id. The fixed all-products label is returned when the list is empty or nothing matches. id
     * must be non-null.
     */
    public String getTypeById(String id, ArrayList<FilterEntity.TypeEntity> type) {
        if(CollectionUtil.isNotEmpty(type)) {
            for(FilterEntity.TypeEntity typeEntity : type) {
                ArrayList<FilterEntity.TypeEntity.TypesEntity> typesEntities = typeEntity.getTypes();
                if(CollectionUtil.isNotEmpty(typesEntities)) {
                    for(FilterEntity.TypeEntity.TypesEntity typesEntity : typesEntities) {
                        if(id.equals(typesEntity.getId())) {
                            return typesEntity.getCatename();
                        }
                    }
                }
            }
        }
        return "全部商品";
    }

    public void highLightOrder(String orderName) {
    }

    /**
     * Unlike the other tabs, the sort tab has no arrow to swap; its dismiss and item handlers only
     * recolour the label.
     */
    private void initSequencePop() {
        mSequencePop = new DealSequencePopWindow(getActivity());
        mSequencePop.setAnimationStyle(R.style.anim_pop_window_drop_down);
        mSequencePop.setHeight(mPopHight);
        mRlSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mFliterClickListener != null) {
                    mFliterClickListener.onFiltersClick(v);
                }
                if(!mSequencePop.isShowing()) {
                    mSoftInputHandler.hideSoftInput(v);
                    mSequencePop.showAsDropDown(mRlFilterBar);
                }
                configViewStatus(v.getId());
            }
        });
        mSequencePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvSort.setTextColor(getActivity().getResources().getColor(R.color.qa_green));
            }
        });
        mSequencePop.setOnItemClickListener(new DealSequencePopWindow.OnCateTypeItemClick<FilterEntity.OrderEntity>() {

            @Override
            public void onItemClick(FilterEntity.OrderEntity obj) {
                // A null order leaves the label colour unchanged but is still logged and forwarded
                // to the host listener.
                if(obj != null) {
                    mTvSort.setTextColor(
                            QaApplication.getContext().getResources().getColor(R.color.qa_green));
                }
                UmengAgent.onEvent(getActivity(), "list_sequenceclick");
                if(mOnSequecePopItemClickListner != null) {
                    mOnSequecePopItemClickListner.onItemClick(obj);
                }
            }
        });
        mSequencePop.setHeight(mPopHight);
    }

    public void setSequencePopItemClickListner(DealSequencePopWindow.OnCateTypeItemClick<FilterEntity.OrderEntity> sequencePopItemClickListner) {
        this.mOnSequecePopItemClickListner = sequencePopItemClickListner;
    }

    /**
     * Resets every tab to the normal grey look, then highlights the tab whose container id is
     * given. Any other id, such as -1, leaves all tabs normal. The destination tab is skipped
     * while disabled so its greyed style survives.
     */
    private void configViewStatus(int currentId) {
        mTvCategory.setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_80));
        mIvCategoryArrow.setImageResource(R.drawable.ic_arrow_normal);

        if(!disapperDestinationFilter) {
            mTvDestination.setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_80));
            mIvDestinationArrow.setImageResource(R.drawable.ic_arrow_normal);
        }

        mTvFilter.setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_80));
        mIvFilterArrow.setImageResource(R.drawable.ic_arrow_normal);

        mTvSort.setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_80));

        switch(currentId) {
            case R.id.rlType:
                mTvCategory.setTextColor(getActivity().getResources().getColor(R.color.qa_green));
                mIvCategoryArrow.setImageResource(R.drawable.ic_filter_bar_arrow_down);
                break;
            case R.id.rlDestination:
                mTvDestination.setTextColor(getActivity().getResources().getColor(R.color.qa_green));
                mIvDestinationArrow.setImageResource(R.drawable.ic_filter_bar_arrow_down);
                break;
            case R.id.rlFilter:
                mTvFilter.setTextColor(getActivity().getResources().getColor(R.color.qa_green));
                mIvFilterArrow.setImageResource(R.drawable.ic_filter_bar_arrow_down);
                break;
            case R.id.rlSort:
                mTvSort.setTextColor(getActivity().getResources().getColor(R.color.qa_green));
                break;
            default:
                break;
        }
    }

    private void initFilterOut() {
        mFilterOutAdapter = new FilterOutAdapter();
        // Horizontal, non-reversed list. The adapter also receives the layout manager, and the
        // strip is hidden until setFilterData finds tags to show.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager
                .HORIZONTAL, false);
        mRvFilterOut.setLayoutManager(layoutManager);
        mRvFilterOut.setAdapter(mFilterOutAdapter);
        mFilterOutAdapter.setLayoutManager(layoutManager);
        ViewUtil.hideView(mRvFilterOut);

        mFilterOutAdapter.setOnItemClick(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // Every tag click is logged first and then forwarded with its position to the host
                // listener, if one is set.
                UmengAgent.onEvent(getActivity(), "list_tagoutsideclick");
                if(mFilterOutItemClickListner != null) {
                    mFilterOutItemClickListner.onItemViewClick(position, view);
                }
            }
        });
    }

    public void setFilterOutAdapterOnItemClickListner(OnItemViewClickListener l) {
        this.mFilterOutItemClickListner = l;
    }

    public FilterOutAdapter getFilterOutAdapter() {
        return mFilterOutAdapter;
    }

    /**
     * 清除筛选条件
     */
    public void clearAllSelections() {
        // Runs first so that no tab remains highlighted after the reset.
        configViewStatus(-1);// 重置所有筛选项的高亮状态
        mCategoryPop.reset();
        // Category id, label and popup are reset together, so the next setFilterData does not
        // reselect the old category.
        mCategoryId = "";
        mTvCategory.setText("全部商品");

        mDestPop.resetDestinationStatus();
        mTvDestination.setText("全部目的地");
        mDestName = "";
        // Null here means getSelectDestPoi returns null until a destination is picked again.
        mDestPoi = null;

        // Both the popup's visible selection and its collected parameters are cleared.
        mFilterPop.resetSelection();
        mFilterPop.clearParams();

        // Passes null to the strip adapter's sync with the filter selection, then moves the sort
        // popup back to its first entry.
        mFilterOutAdapter.asynchSeltedByFilter(null);
        mSequencePop.setSelection(0);

        try {
            mSequencePop.getTypeData().get(0).getOrder_name();
        } catch(NullPointerException e) {

        }

    }

    /**
     * Goes through the tab's click listener, so the host callback, keyboard hiding and
     * highlighting all happen as for a real tap.
     */
    public void performTypeClick() {
        mRlCategory.performClick();
    }

    public void performDestinationClick() {
        mRlDestination.performClick();
    }

    public void performFilterClick() {
        mRlFilter.performClick();
    }

    public void performSortClick() {
        mRlSort.performClick();
    }

    public void setOnFilterClickListener(OnFiltersClickListener listener) {
        this.mFliterClickListener = listener;
    }

    public DealCategoryTypeListPopWindow getCategoryPop() {
        return mCategoryPop;
    }

    public DealDestinationPopWindow getDestPop() {
        return mDestPop;
    }

    public DealMoreOptionsPopWindow getFilterPop() {
        return mFilterPop;
    }

    public DealSequencePopWindow getSequencePop() {
        return mSequencePop;
    }

    /**
     * @return the filterEntity
     */
    public DealFilterList.FilterEntity getFilterEntityData() {
        return mFilterEntityData;
    }

    /**
     * Null until a destination is picked or resolved by setFilterData or highlightDestByPoiValue;
     * clearAllSelections resets it to null.
     */
    public DealFilterList.FilterEntity.SuperPoi getSelectDestPoi() {
        return mDestPoi;
    }

    /**
     * Only stores the name; the popup receives it on the next setFilterData.
     */
    public void setDestPopDestName(String aDestName) {
        mDestName = aDestName;
    }

    /**
     * Only stores the id; the category popup applies it on the next setFilterData.
     */
    public void setCategoryId(String aId) {
        mCategoryId = aId;
    }
    
    public String getCategoryId(){
        return mCategoryId;
    }

    /**
     * Value computed in the more-options confirm handler; null when no departure matched.
     */
    public DealFilterList.FilterEntity.ExtraEntity.ListEntity getDeparture() {
        return mDeparture;
    }

    /**
     * The popup's result always replaces mDestPoi. The label and name change only when an item
     * with that value is found.
     */
    public void highlightDestByPoiValue(String poiValue) {
        if(mDestPop != null) {
            mDestPoi = mDestPop.selectItemByValue(poiValue);
            if(mDestPoi != null) {
                mTvDestination.setText(mDestPoi.getName());
                mDestName = mDestPoi.getName();
            }
        }
    }

    /**
     * A null id is ignored. Otherwise the id is stored even when the popup finds no match, but the
     * label changes only when a non-empty name comes back.
     */
    public void heighlightCategory(String typeId) {
        if(mCategoryPop != null && typeId != null) {
            mCategoryId = typeId;
            String des = mCategoryPop.setSelectionById(typeId);
            if(TextUtil.isNotEmpty(des)) {
                mTvCategory.setText(des);
            }
        }
    }

    /**
     * A null or empty map is ignored, keeping the popup's current selection.
     */
    public void heighlightFilter(Map<String, String> map) {
        if(map != null && map.size() > 0) {
            mFilterPop.setSelection(map);
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the strip from its parent and its adapter, then drops both references;
        // isFilterOutVisible returns false after this.
        if(mRvFilterOut != null) {
            ViewParent vp = mRvFilterOut.getParent();
            if(vp != null && vp instanceof ViewGroup)
                ((ViewGroup) vp).removeView(mRvFilterOut);

            mRvFilterOut.setAdapter(null);
            mRvFilterOut = null;
            mFilterOutAdapter = null;
        }
    }

}
