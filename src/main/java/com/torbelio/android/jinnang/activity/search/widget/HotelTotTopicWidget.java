/*
 * Shows hotel list cards in a horizontal RecyclerView and opens a hotel selection page when a card
 * is tapped. The constructor's type is the source that picks the jump target. For source 1,
 * setCityOrCountyId must supply a non-empty id before taps do anything. invalidate pushes data
 * into the adapter created in onCreateView, so the view has to be created first.
 */
package com.torbelio.android.jinnang.activity.search.widget;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.HotelJumpUtils;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.post.detail.UgcHotelSearchListAdapter;
import com.torbelio.android.jinnang.bean.post.HotelListDes;

import java.util.List;

public class HotelTotTopicWidget extends ExLayoutWidget {

    private RecyclerView mRecyclerView;
    private UgcHotelSearchListAdapter mAdapter;
    private Activity mContext;
    /**
     * Source from the constructor: 1 and 2 each pick a jump target, and any other value makes taps
     * do nothing.
     */
    private int fromType;
    /**
     * Set only through setCityOrCountyId; together with type it is read only for source 1.
     */
    private String id;
    private int type;


    public HotelTotTopicWidget(Activity activity, int type) {
        super(activity);
        this.mContext = activity;
        fromType = type;
    }


    public void setCityOrCountyId(String id,int type){
        this.type = type;
        this.id = id;
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View view = activity.getLayoutInflater().inflate(R.layout.item_main_deal_recyclerview, null);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // Nested scrolling is turned off so this row does not take part in the enclosing list's
        // nested scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setBackgroundColor(mRecyclerView.getResources().getColor(R.color.gray_f4f4f4));
        // Adds 4dp of padding above the cards and 10dp below them.
        mRecyclerView.setPadding(0, DensityUtil.dip2px(4), 0, DensityUtil.dip2px(10));

        mAdapter = new UgcHotelSearchListAdapter();
        mAdapter.setOnItemClickListener((adapter, view1, i, des) -> HotelTotTopicWidget.this.openDetailPage(des, i));

        LinearLayoutManager layoutManager = new LinearLayoutManager(QaApplication.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(13), DensityUtil.dip2px(10), DensityUtil.dip2px(13)));
        return view;
    }

    /**
     * Tapped items that are null are ignored, and the position i is not used.
     */
    private void openDetailPage(HotelListDes des, int i) {
        if (des == null) {
            return;
        }

        // Source 1 jumps with the stored type and id plus the card's id; with an empty id the tap
        // is ignored.
        if(fromType == 1  && TextUtil.isNotEmpty(id)){
            HotelJumpUtils.goHotelSelectionFromQyerSearchHotelTab(mContext, type, id, des.getId());
        }else if(fromType ==2){
            // Source 2 needs no stored id and uses the card's own city id.
            HotelJumpUtils.goHotelSelectionFromHotelFilterList(mContext, des.getCity_id(), des.getId());
        }

    }

    public void invalidate(List<HotelListDes> hotelListDes) {
        if (CollectionUtil.isEmpty(hotelListDes)) {
            // An empty list hides the whole content view instead of binding an empty adapter.
            ViewUtil.goneView(getContentView());
            return;
        }

        // Checks the tag by reference, so passing the same list object again skips rebinding. A
        // new list with equal contents is still rebound.
        if (hotelListDes == mRecyclerView.getTag()) {
            return;
        }
        mRecyclerView.setTag(hotelListDes);
        mAdapter.setData(hotelListDes);

    }
}
