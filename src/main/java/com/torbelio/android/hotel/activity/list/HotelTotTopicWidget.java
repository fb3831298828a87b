/*
 * Shows hotel entries in a horizontal strip inside an ExLayoutWidget. onCreateView builds the
 * recycler view and its adapter. invalidate fills the adapter or hides the widget. A tap on an
 * entry opens a hotel selection page; fromType picks the route, along with the id and type stored
 * by setCityOrCountyId. For the search route, setCityOrCountyId has to run before the user can
 * tap.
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
import com.torbelio.android.hotel.adapter.list.UgcHotelSearchListAdapter;
import com.torbelio.android.hotel.adapter.provider.FROM_TYPE;
import com.torbelio.android.hotel.bean.selection.HotelListDes;
import com.torbelio.android.hotel.utils.HotelJumpUtils;

import java.util.List;

public class HotelTotTopicWidget extends ExLayoutWidget {
    private UgcHotelSearchListAdapter mAdapter;
    private Activity mContext;
    /**
     * id_2 and type are read only on the HOTEL_SEARCH route of openDetailPage.
     */
    private String id_2;
    private int type;
    private RecyclerView mRecyclerView;
    private FROM_TYPE fromType;

    public HotelTotTopicWidget(Activity context, FROM_TYPE fromType) {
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
        // Inflating with a null parent means the layout root gets no parent-based layout params
        // here.
        View vg = context.getLayoutInflater().inflate(R.layout.qh_item_main_deal_recyclerview, null);
        mRecyclerView = vg.findViewById(R.id.recyclerView);
        // Nested scrolling is turned off so the strip does not take part in an enclosing
        // nested-scroll parent's scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setBackgroundColor(mRecyclerView.getResources().getColor(R.color.gray_f4f4f4));
        mRecyclerView.setPadding(0, DensityUtil.dip2px(4), 0, DensityUtil.dip2px(10));
        mAdapter = new UgcHotelSearchListAdapter();
        // The tap hands over the clicked bean; openDetailPage receives position but does not use
        // it.
        mAdapter.setOnItemClickListener((adapter, view, position, bean) -> {
            openDetailPage(bean, position);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The three spacing values are given in dp and converted to pixels with dip2px before
        // reaching the decoration.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(13), DensityUtil.dip2px(10),
                DensityUtil.dip2px(13)));
        return vg;
    }

    private void openDetailPage(HotelListDes bean, int position) {
        if (bean == null) {
            return;
        }
        // HOTEL_SEARCH routes through the search tab only when id_2 is non-empty; HOTEL_SEARCH
        // with an empty id_2 does nothing. HOTEL_LIST uses the bean's own city id. Any other
        // fromType does nothing.
        if (fromType == FROM_TYPE.HOTEL_SEARCH && TextUtil.isNotEmpty(id_2)) {
            HotelJumpUtils.goHotelSelectionFromQyerSearchHotelTab(mContext, type, id_2, bean.getId());
        } else if (fromType == FROM_TYPE.HOTEL_LIST) {
            HotelJumpUtils.goHotelSelectionFromHotelFilterList(mContext, bean.getCity_id(), bean.getId());
        }

    }

    /**
     * A null or empty list hides the whole content view, and this method has no path that shows it
     * again. A non-empty list is compared by reference with the one stored in the tag. Passing the
     * same List instance again, even after changing its contents, returns early and does not
     * refresh the adapter.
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
        }

    }
}
