/*
 * Adapter for a list of room types and rate plans, built from a subset of the detail-list
 * providers. It also serves as the IRatePlanTotalPrice source, holding a stay length and a
 * total-price flag that callers set and readers query. Sticky headers follow the same
 * expanded-type-15 and type-18 rule as the hotel detail list, but pinning changes no elevation.
 */
package com.torbelio.android.hotel.adapter.detail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.provider.HotelDetailExpandableTitleProvider;
import com.torbelio.android.hotel.adapter.provider.HotelDetailFakeStickyProvider;
import com.torbelio.android.hotel.adapter.provider.HotelDetailRatePlanProvider;
import com.torbelio.android.hotel.adapter.provider.HotelDetailRecommendPlanProvider;
import com.torbelio.android.hotel.adapter.provider.HotelDetailRoomTypeProvider;
import com.torbelio.android.hotel.adapter.provider.HotelDetailSelectDateProvider;
import com.torbelio.android.hotel.adapter.provider.common.CommonChangelessViewProvider;
import com.torbelio.android.hotel.adapter.provider.common.CommonDividerProvider;
import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.hotel.bean.hotel.HotelDetailRoomBean;
import com.torbelio.android.hotel.view.stickyLayoutManager.StickyHeaders;

import java.util.ArrayList;
import java.util.List;

public class HotelPlanListAdapter extends BaseMultipleRvAdapter<IMainHotelItem, BaseViewHolder> implements IRatePlanTotalPrice, StickyHeaders, StickyHeaders.ViewSetup {

    /**
     * Held as a plain Activity and passed only to the type-4 select-date holder.
     */
    private Activity mActivity;
    /**
     * Set false in the constructor, changed only through setTotalPriceSelected, and returned
     * unchanged by needShowTotalPrice.
     */
    private boolean  totalPriceSelected;

    /**
     * Defaults to one day and afterwards holds exactly what was passed to setStayDays.
     */
    private int mStayDays = 1;

    public HotelPlanListAdapter(Activity mActivity) {
        this.mActivity = mActivity;
        totalPriceSelected =false;
        finishInitialize();
    }

    @Override
    protected int getItemViewType(IMainHotelItem bean) {
        return bean.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> list = new ArrayList<>();
        list.add(new CommonDividerProvider(6));
        list.add(new HotelDetailRoomTypeProvider());
        list.add(new HotelDetailRatePlanProvider());
        list.add(new HotelDetailRecommendPlanProvider());
        list.add(new HotelDetailFakeStickyProvider());
        list.add(new HotelDetailExpandableTitleProvider());
        list.add(new CommonChangelessViewProvider());
        return list;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Type 4 gets a select-date holder that needs the activity; all other types use the
            // base adapter's default holder.
            case 4:{
                int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
                View view = inflateItemView(layoutId, parent);
                return new HotelDetailSelectDateProvider.ItemViewHolder(view, mActivity);
            }
            default:
                return super.onCreateDefViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Re-tagged on each bind because recycled views change position.
        holder.itemView.setTag(R.id.tag_recycler_view, position);
    }

    /**
     * Only stores the flag and refreshes nothing, so rows already on screen keep their content
     * until they are rebound.
     */
    public void setTotalPriceSelected(boolean totalPriceSelected) {
        this.totalPriceSelected = totalPriceSelected;
    }

    @Override
    public int getStayDays() {
        return mStayDays;
    }

    /**
     * Like setTotalPriceSelected, this triggers no rebind, so a caller that needs visible rows
     * updated must arrange that itself.
     */
    public void setStayDays(int stayDays) {
        mStayDays = stayDays;
    }

    @Override
    public boolean needShowTotalPrice() {
        return totalPriceSelected;
    }

    @Override
    public boolean isStickyHeader(int position) {
        IMainHotelItem item = getItem(position);
        // Same rule as the detail list: null items never pin, type-15 items pin only while their
        // HotelDetailRoomBean is expanded, and type-18 items always pin.
        if(item==null){
            return false;
        }else if(item.getItemIType()==15&& ((HotelDetailRoomBean)item).isExpanded()){
            return true;
        }else if(item.getItemIType()==18){
            return true;
        }
        return false;
    }

    /**
     * Pinning and releasing a header leave every view's elevation unchanged here.
     */
    @Override
    public void setupStickyHeaderView(View stickyHeader) {
    }

    @Override
    public void teardownStickyHeaderView(View stickyHeader) {
    }
}
