/*
 * Drives the hotel detail screen's multi-type list and tells a sticky-header layout manager which
 * rows pin to the top. Rows are typed by each item's getItemIType(), and eighteen providers are
 * registered. Four types (0, 4, 8, 10) get holders built here with extra arguments: the shared
 * basic-info widget, the Activity, the shared guide widget, or the Activity again. Every full bind
 * tags the row view with its position, while a bind with payloads refreshes only a search-hotel
 * row. The host must forward onResume and onStop, and sticky setup and teardown move a 4dp shadow
 * between the action bar and the pinned header.
 */
package com.torbelio.android.jinnang.adapter.hotel.detail;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.detail.HotelDetailBasicInfoWidget;
import com.torbelio.android.jinnang.activity.hotel.widget.HotelGuideWidget;
import com.torbelio.android.jinnang.adapter.dest.providers.CommonDividerProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.DestCommonTitleProvider;
import com.torbelio.android.jinnang.adapter.hotel.provider.HotelCommentProvider;
import com.torbelio.android.jinnang.adapter.hotel.provider.HotelDetailAdviseProvider;
import com.torbelio.android.jinnang.adapter.hotel.provider.HotelDetailBasicInfoProvider;
import com.torbelio.android.jinnang.adapter.hotel.provider.HotelDetailExpandableTitleProvider;
import com.torbelio.android.jinnang.adapter.hotel.provider.HotelDetailFakeStickyProvider;
import com.torbelio.android.jinnang.adapter.hotel.provider.HotelDetailMapProvider;
import com.torbelio.android.jinnang.adapter.hotel.provider.HotelDetailRatePlanProvider;
import com.torbelio.android.jinnang.adapter.hotel.provider.HotelDetailRecommendPlanProvider;
import com.torbelio.android.jinnang.adapter.hotel.provider.HotelDetailRoomTypeProvider;
import com.torbelio.android.jinnang.adapter.hotel.provider.HotelDetailSelectDateProvider;
import com.torbelio.android.jinnang.adapter.hotel.provider.HotelDetailSelectionProvider;
import com.torbelio.android.jinnang.adapter.hotel.provider.HotelDetailSupplierProvider;
import com.torbelio.android.jinnang.adapter.hotel.provider.HotelDetailTabProvider;
import com.torbelio.android.jinnang.adapter.hotel.provider.HotelGuideProvider;
import com.torbelio.android.jinnang.adapter.post.tag.provider.PostBottonProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchHotelProvider;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailRoomBean;
import com.torbelio.android.jinnang.bean.hotel.HotelSubItem;
import com.torbelio.android.jinnang.bean.hotel.IMainHotelItem;
import com.torbelio.android.jinnang.view.stickyLayoutManager.StickyHeaders;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailRvAdapter extends BaseMultipleRvAdapter<IMainHotelItem, BaseViewHolder> implements StickyHeaders, StickyHeaders.ViewSetup {

    /**
     * One basic-info widget per adapter. It is passed to every type-0 holder and is driven by
     * onResume and onStop below.
     */
    HotelDetailBasicInfoWidget mBasicInfoWidget;
    private HotelGuideWidget   mGuideWidget;
    AppCompatActivity          mActivity;

    /**
     * Both widgets are made once here, before finishInitialize(), and each is then shared by all
     * holders of its type.
     */
    public HotelDetailRvAdapter(AppCompatActivity context) {
        this.mActivity = context;
        mBasicInfoWidget = new HotelDetailBasicInfoWidget(mActivity);
        mGuideWidget = new HotelGuideWidget(mActivity);
        finishInitialize();
    }

    @Override
    protected int getItemViewType(IMainHotelItem bean) {
        return bean.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<BaseItemProvider>();
        providers.add(new HotelDetailBasicInfoProvider());
        providers.add(new HotelDetailSelectionProvider());
        providers.add(new HotelDetailMapProvider());
        providers.add(new HotelDetailSelectDateProvider());
        providers.add(new HotelDetailSupplierProvider());
        providers.add(new DestCommonTitleProvider(mActivity, 11));
        providers.add(new HotelGuideProvider());
        providers.add(new HotelCommentProvider(mActivity, false));
        providers.add(new HotelDetailTabProvider(this));
        providers.add(new CommonDividerProvider(6));
        providers.add(new SearchHotelProvider(mActivity, 0, 10));
        providers.add(new PostBottonProvider(14));
        providers.add(new HotelDetailAdviseProvider());
        providers.add(new HotelDetailRoomTypeProvider());
        providers.add(new HotelDetailRatePlanProvider());
        providers.add(new HotelDetailFakeStickyProvider());
        providers.add(new HotelDetailExpandableTitleProvider());
        providers.add(new HotelDetailRecommendPlanProvider());
        return providers;
    }

    /**
     * Types 0, 4, 8 and 10 need constructor arguments the base adapter cannot supply, so they are
     * built here. Each still inflates the layout registered for its type through the type
     * delegate, and any other type falls through to the default holder.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                final int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
                return new HotelDetailBasicInfoProvider.ItemViewHolder(inflateItemView(layoutId, parent), mBasicInfoWidget);
            case 4:
                final int layoutId4 = getMultiTypeDelegate().getLayoutId(viewType);
                return new HotelDetailSelectDateProvider.ItemViewHolder(inflateItemView(layoutId4, parent), mActivity);
            case 8:
                final int layoutId8 = getMultiTypeDelegate().getLayoutId(viewType);
                return new HotelGuideProvider.ItemViewHolder(inflateItemView(layoutId8, parent), mGuideWidget);
            case 10:
                final int layoutId10 = getMultiTypeDelegate().getLayoutId(viewType);
                return new SearchHotelProvider.SearchHotelViewHolder(inflateItemView(layoutId10, parent), mActivity);
            default:
                return super.onCreateDefViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The adapter position is stored under R.id.tag_recycler_view on every full bind, so code
        // holding only the item view can tell which row it shows. The value is the position at
        // bind time and is refreshed on each full rebind.
        holder.itemView.setTag(R.id.tag_recycler_view, position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind through the two-argument method above, which
        // also updates the position tag. A non-empty list is treated as a search-hotel refresh:
        // the holder must be a SearchHotelViewHolder and the first payload a HotelSubItem. Any
        // further payloads are ignored, and the position tag is left unchanged.
        if (CollectionUtil.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {
            SearchHotelProvider.SearchHotelViewHolder viewHolder = (SearchHotelProvider.SearchHotelViewHolder) holder;
            HotelSubItem searchItem = (HotelSubItem) payloads.get(0);
            viewHolder.refreshMoreView(searchItem);
        }
    }

    /**
     * Must be called from the host's lifecycle. Only the basic-info widget receives these calls;
     * the guide widget gets no lifecycle calls.
     */
    public void onResume() {
        mBasicInfoWidget.onResume();
    }

    public void onStop() {
        mBasicInfoWidget.onStop();
    }

    /**
     * Decides pinning per row: types 7 and 18 always pin, type 15 pins only while its
     * HotelDetailRoomBean is expanded, and a null item never pins. For example, a collapsed
     * type-15 row returns false and scrolls away like any other row.
     */
    @Override
    public boolean isStickyHeader(int position) {
        IMainHotelItem item = getItem(position);
        if (item == null) {
            return false;
        } else {
            int type = item.getItemIType();
            // The cast is reached only when the type is 15, because && stops at the type check for
            // every other type.
            if (type == 15 && ((HotelDetailRoomBean) item).isExpanded()) {
                return true;
            } else {
                return type == 7 || type == 18;
            }
        }
    }

    /**
     * While a header is pinned, the action bar loses its elevation and the header takes a 4dp
     * shadow, so only one shadow shows at the top. Teardown below swaps these two values back. The
     * activity may have no support action bar, hence the null check.
     */
    @Override
    public void setupStickyHeaderView(View stickyHeader) {
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0);
        }
        stickyHeader.setElevation(DensityUtil.dip2px(4));
    }

    @Override
    public void teardownStickyHeaderView(View stickyHeader) {
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(DensityUtil.dip2px(4));
        }
        stickyHeader.setElevation(0);
    }

}
