/*
 * Builds the same horizontal strip of hotel entries as the list widget, backed by
 * HotelSelectionListAdapter instead. setCityOrCountyId stores the values that openDetailPage's
 * search route needs. onCreateView creates the views and wires taps to openDetailPage. invalidate
 * feeds data or hides the widget, and after new data it scrolls back to the first entry.
 */
package com.torbelio.android.hotel.activity.list;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.base.SpaceItemDecoration;
import com.torbelio.android.hotel.adapter.list.HotelSelectionListAdapter;
import com.torbelio.android.hotel.adapter.provider.FROM_TYPE;
import com.torbelio.android.hotel.bean.selection.HotelListDes;
import com.torbelio.android.hotel.utils.HotelJumpUtils;

import java.util.List;

public class HotelTotTopicWidgetNew extends ExLayoutWidget {
    private HotelSelectionListAdapter mAdapter;
    private Activity mContext;
    /**
     * id_2 and type matter only when fromType is HOTEL_SEARCH; on that route an empty id_2 means a
     * tap does nothing.
     */
    private String id_2;
    private int type;
    private RecyclerView mRecyclerView;
    private FROM_TYPE fromType;

    public HotelTotTopicWidgetNew(Activity context, FROM_TYPE fromType) {
        super(context);
        this.mContext = context;
        this.fromType = fromType;
    }

    public void setCityOrCountyId(String id_2, int type) {
        this.type = type;
        this.id_2 = id_2;
    }

    @Override
    protected View onCreateView(Activity context, Object... objects) {
        // The layout is inflated without a parent, so the widget base attaches the returned view
        // itself.
        View vg = context.getLayoutInflater().inflate(R.layout.qh_item_main_deal_recyclerview, null);
        mRecyclerView = vg.findViewById(R.id.recyclerView);
        // Disabling nested scrolling keeps horizontal swipes in this strip from driving an
        // enclosing nested-scroll container.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setBackgroundColor(mRecyclerView.getResources().getColor(R.color.gray_f4f4f4));
        mRecyclerView.setPadding(0, DensityUtil.dip2px(4), 0, DensityUtil.dip2px(10));
        mAdapter = new HotelSelectionListAdapter();
        // The adapter's click callback passes the tapped bean straight to openDetailPage; a null
        // bean is ignored there.
        mAdapter.setOnItemClickListener((adapter, view, position, bean) -> {
            openDetailPage(bean, position);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // All three spacing values here are 10 dp, converted to pixels by dip2px.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(10), DensityUtil.dip2px(10),
                DensityUtil.dip2px(10)));
        return vg;
    }

    private void openDetailPage(HotelListDes bean, int position) {
        if (bean == null) {
            return;
        }
        // Picks the route in order: the search-tab jump needs HOTEL_SEARCH plus a non-empty id_2;
        // otherwise HOTEL_LIST opens via the bean's city id; other cases do nothing.
        if (fromType == FROM_TYPE.HOTEL_SEARCH && TextUtil.isNotEmpty(id_2)) {
            HotelJumpUtils.goHotelSelectionFromQyerSearchHotelTab(mContext, type, id_2, bean.getId());
        } else if (fromType == FROM_TYPE.HOTEL_LIST) {
            HotelJumpUtils.goHotelSelectionFromHotelFilterList(mContext, bean.getCity_id(), bean.getId());
        }

    }

    /**
     * An empty or null list hides the content view; nothing here makes it visible again. The list
     * reference kept in the tag skips reloading the exact same instance. After a different
     * instance is loaded, scrollToPosition(0) resets the strip, so new data does not keep the old
     * scroll offset.
     */
    public void invalidate(List<HotelListDes> list) {
        if (CollectionUtil.isEmpty(list)) {
            ViewUtil.goneView(getContentView());
        } else {
            if (list == mRecyclerView.getTag()) {
                return;
            }
            mRecyclerView.setTag(list);
            mAdapter.setData(list);
            mRecyclerView.scrollToPosition(0);
        }

    }
}
