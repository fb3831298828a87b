/*
 * Drives the multi-type hotel detail list. Each IMainHotelItem reports an integer type,
 * getItemProviders registers the providers for those types, and onCreateDefViewHolder builds
 * custom holders for a few types so they can share the activity, the hotel id or long-lived
 * widgets owned here. Binding tags every item view with its position, and payload binds go to a
 * partial refresh of a search-hotel row. The host forwards onResume and onStop to the shared
 * basic-info widget. As a StickyHeaders source it pins expanded type-15 room items and type-18
 * rows, and moves the shadow from the action bar to the pinned header while one is shown.
 */
package com.torbelio.android.hotel.adapter.detail;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.detail.widget.HotelDetailBasicInfoWidget;
import com.torbelio.android.hotel.adapter.provider.FROM_TYPE;
import com.torbelio.android.hotel.adapter.provider.HotelDetailAdviseProvider;
import com.torbelio.android.hotel.adapter.provider.HotelDetailBasicInfoProvider;
import com.torbelio.android.hotel.adapter.provider.HotelDetailExpandableTitleProvider;
import com.torbelio.android.hotel.adapter.provider.HotelDetailExperienceProvider;
import com.torbelio.android.hotel.adapter.provider.HotelDetailFakeStickyProvider;
import com.torbelio.android.hotel.adapter.provider.HotelDetailMapProvider;
import com.torbelio.android.hotel.adapter.provider.HotelDetailPostBiuProvider;
import com.torbelio.android.hotel.adapter.provider.HotelDetailRatePlanProvider;
import com.torbelio.android.hotel.adapter.provider.HotelDetailRecommendPlanProvider;
import com.torbelio.android.hotel.adapter.provider.HotelDetailRoomTypeProvider;
import com.torbelio.android.hotel.adapter.provider.HotelDetailSelectDateProvider;
import com.torbelio.android.hotel.adapter.provider.HotelDetailSelectionProvider;
import com.torbelio.android.hotel.adapter.provider.HotelDetailSupplierProvider;
import com.torbelio.android.hotel.adapter.provider.HotelGuideProvider;
import com.torbelio.android.hotel.adapter.provider.SearchHotelProvider;
import com.torbelio.android.hotel.adapter.provider.common.CommonBottonProvider;
import com.torbelio.android.hotel.adapter.provider.common.CommonChangelessViewProvider;
import com.torbelio.android.hotel.adapter.provider.common.CommonDividerProvider;
import com.torbelio.android.hotel.adapter.provider.common.DestCommonTitleProvider;
import com.torbelio.android.hotel.adapter.provider.product.HotelDetailProductProvider;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.hotel.bean.hotel.HotelDetailRoomBean;
import com.torbelio.android.hotel.view.stickyLayoutManager.StickyHeaders;
import com.torbelio.android.hotel.widget.HotelGuideWidget;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailRvAdapter extends BaseMultipleRvAdapter<IMainHotelItem, BaseViewHolder> implements StickyHeaders,
        StickyHeaders.ViewSetup {

    /**
     * Host activity, passed to several providers and holders and also used to reach the support
     * action bar for sticky-header elevation.
     */
    AppCompatActivity       mActivity;
    /**
     * A single basic-info widget shared by every type-0 holder, so the lifecycle calls forwarded
     * from onResume and onStop reach the one instance those holders use.
     */
    HotelDetailBasicInfoWidget mBasicInfoWidget;
    private HotelGuideWidget  mGuideWidget;
    /**
     * Hotel id, handed only to the type-23 experience holder.
     */
    String mHotelId;

    public HotelDetailRvAdapter(AppCompatActivity activity, String hotelId) {
        mActivity = activity;
        mHotelId = hotelId;

        // The widgets are built once here rather than per holder, so recreated holders of types 0
        // and 8 reuse the same instances.
        mBasicInfoWidget = new HotelDetailBasicInfoWidget(mActivity);
        mGuideWidget = new HotelGuideWidget(mActivity,false);

        // Runs last because getItemProviders and onCreateDefViewHolder read the fields assigned
        // above.
        finishInitialize();
    }

    @Override
    protected int getItemViewType(IMainHotelItem bean) {
        // The item's own type value is looked up against the providers registered below.
        return bean.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        // Providers are created anew on each call, and the activity goes only to those whose
        // constructors take it.
        List<BaseItemProvider> list = new ArrayList<>();
        list.add(new HotelDetailBasicInfoProvider());
        list.add(new HotelDetailSelectionProvider());
        list.add(new HotelDetailMapProvider());
        list.add(new HotelDetailSelectDateProvider());
        list.add(new HotelDetailSupplierProvider());
        list.add(new DestCommonTitleProvider(mActivity, 11));
        list.add(new HotelGuideProvider());
        list.add(new CommonDividerProvider(6));
        list.add(new SearchHotelProvider(mActivity, FROM_TYPE.HOTEL_DETAIL, 10));
        list.add(new CommonBottonProvider(14));
        list.add(new HotelDetailAdviseProvider());
        list.add(new HotelDetailRoomTypeProvider());
        list.add(new HotelDetailRatePlanProvider());
        list.add(new HotelDetailFakeStickyProvider());
        list.add(new HotelDetailExpandableTitleProvider());
        list.add(new HotelDetailRecommendPlanProvider());
        list.add(new CommonChangelessViewProvider());
        list.add(new HotelDetailExperienceProvider());
        list.add(new HotelDetailPostBiuProvider());
        list.add(new HotelDetailProductProvider());
        return list;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Only these view types get holders built here, so they can receive the activity, the
        // hotel id or a shared widget; every other type falls back to the base adapter's default
        // holder. Each case still takes the layout registered for its type from the multi-type
        // delegate.
        switch (viewType) {
            case 0:{
                int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
                View view = inflateItemView(layoutId, parent);
                return new HotelDetailBasicInfoProvider.ItemViewHolder(view,mBasicInfoWidget);
            }
            case 4:{
                int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
                View view = inflateItemView(layoutId, parent);
                return new HotelDetailSelectDateProvider.ItemViewHolder(view, mActivity);
            }
            case 8:{
                int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
                View view = inflateItemView(layoutId, parent);
                // Type 8 receives the shared guide widget, just as type 0 receives the shared
                // basic-info widget.
                return new HotelGuideProvider.ItemViewHolder(view, mGuideWidget);
            }
            case 10:{
                int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
                View view = inflateItemView(layoutId, parent);
                return new SearchHotelProvider.SearchHotelViewHolder(view,mActivity);
            }
            case 23:{
                int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
                View view = inflateItemView(layoutId, parent);
                return new HotelDetailExperienceProvider.ViewHolder(view,mActivity,mHotelId);
            }
            case 26:{
                int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
                View view = inflateItemView(layoutId, parent);
                return new HotelDetailProductProvider.ViewHolder(view,mActivity);
            }
            default:
                return super.onCreateDefViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The position is re-tagged on every bind because recycled views move between positions;
        // code that holds only the item view can read the position back from this tag.
        holder.itemView.setTag(R.id.tag_recycler_view, position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // With no payloads this is a full bind through the two-argument overload, which also
        // refreshes the position tag.
        if (CollectionUtil.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {
            // 局部刷新
            SearchHotelProvider.SearchHotelViewHolder searchHolder = (SearchHotelProvider.SearchHotelViewHolder) holder;
            // Any non-empty payload is handled as a search-hotel refresh: the holder is cast to
            // SearchHotelViewHolder and only the first payload, cast to HotelSubItem, is applied.
            // Payloads must therefore only be sent for rows of that holder type. The position tag
            // is not updated on this path.
            searchHolder.refreshMoreView((HotelSubItem)payloads.get(0) );
        }
    }

    /**
     * Forwards a resume to the one basic-info widget; nothing else in the adapter responds to
     * lifecycle.
     */
    public void onResume() {
        mBasicInfoWidget.onResume();
    }

    /**
     * Counterpart of onResume, forwarding a stop to the same widget.
     */
    public void onStop() {
        mBasicInfoWidget.onStop();
    }


    @Override
    public boolean isStickyHeader(int position) {
        IMainHotelItem item = getItem(position);
        // A missing item never pins. Type 15 pins only while expanded, and the cast treats every
        // type-15 item as a HotelDetailRoomBean. Type 18 always pins. So a collapsed type-15 room
        // item scrolls away, while the same item once expanded is reported as a header.
        if(item==null){
            return false;
        }else if(item.getItemIType()==15&& ((HotelDetailRoomBean)item).isExpanded()){
            //房型列表
            return true;
        }else if(item.getItemIType()==18){
            return true;
        }
        return false;
    }

    @Override
    public void setupStickyHeaderView(View stickyHeader) {
        // When a header is pinned, the action bar loses its elevation and the header takes
        // dip2px(4), so only one shadow is drawn at the top. The action bar may be absent, hence
        // the null check.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if(actionBar!=null){
            actionBar.setElevation(0);
        }
        stickyHeader.setElevation(DensityUtil.dip2px(4));
    }

    @Override
    public void teardownStickyHeaderView(View stickyHeader) {
        // Reverses setupStickyHeaderView: the action bar regains the same dip2px(4) elevation and
        // the released header drops to zero.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if(actionBar!=null){
            actionBar.setElevation(DensityUtil.dip2px(4));
        }
        stickyHeader.setElevation(0);
    }
}
