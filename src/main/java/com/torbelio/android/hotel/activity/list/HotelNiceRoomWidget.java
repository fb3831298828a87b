/*
 * Builds a section of two horizontal lists, filter items on top and hotel cards below, inflated in
 * onCreateView and filled by invalidate. Clicks on either list go to the
 * HotelNiceRoomFilterClickListener given to the constructor, together with the bean and its
 * position; card clicks with a null item are dropped. invalidate hides the whole content view when
 * the hotel list is empty. Otherwise it shows the new filters and hotels, skipping the update when
 * the same list object is passed again.
 */
package com.torbelio.android.hotel.activity.list;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.base.SpaceItemDecoration;
import com.torbelio.android.hotel.adapter.list.HotelNiceRoomFilterAdapter;
import com.torbelio.android.hotel.adapter.list.HotelNiceRoomListAdapter;
import com.torbelio.android.hotel.adapter.provider.FROM_TYPE;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.list.HotelNiceRoom;

import java.util.List;

public class HotelNiceRoomWidget extends ExLayoutWidget {

    private RecyclerView filterRecyclerView;
    private RecyclerView mRecyclerView;
    private HotelNiceRoomFilterAdapter filterAdapter;
    private HotelNiceRoomListAdapter listAdapter;
    private String id_2;
    private int type;

    private Activity mContext;

    private FROM_TYPE fromType;

    private HotelNiceRoomFilterClickListener listener;

    public HotelNiceRoomWidget(Activity activity, FROM_TYPE fromType, HotelNiceRoomFilterClickListener listener) {
        super(activity);
        this.mContext = activity;
        this.fromType = fromType;
        this.listener = listener;
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {

        // Inflated with a null parent, so the XML root's layout params are not resolved against
        // any container here.
        View view = activity.getLayoutInflater().inflate(R.layout.qh_item_hot_nice_room_recyclerview, null);

        filterRecyclerView = view.findViewById(R.id.filterRecyclerView);
        // Nested scrolling is off, so this list does not dispatch nested scroll events to a
        // scrolling parent.
        filterRecyclerView.setNestedScrollingEnabled(false);
        filterRecyclerView.setBackgroundColor(activity.getResources().getColor(R.color.gray_f4f4f4));
        filterAdapter = new HotelNiceRoomFilterAdapter();
        // The cast fixes the adapter's generic item type, so bean arrives as a FiltersBean and is
        // passed on with its adapter position.
        filterAdapter.setOnItemClickListener((BaseRvAdapter.OnItemClickListener<HotelNiceRoom.FiltersBean>) (baseRvAdapter, view1, i, bean) -> {
            if (listener != null) {
                listener.onFilterClick(bean, i);
            }
        });
        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(getActivity());
        filterLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterRecyclerView.setLayoutManager(filterLayoutManager);
        filterRecyclerView.setAdapter(filterAdapter);

        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setBackgroundColor(activity.getResources().getColor(R.color.gray_f4f4f4));

        listAdapter = new HotelNiceRoomListAdapter();
        listAdapter.setOnItemClickListener((BaseRvAdapter.OnItemClickListener<HotelSubItem>) (baseRvAdapter, view12, i, beanNew) -> openDetailPage(beanNew, i));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(listAdapter);
        // Three 10dp gaps are converted to pixels for the decoration; at density 2, each is about
        // 20px.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(10), DensityUtil.dip2px(10), DensityUtil.dip2px(10)));

        return view;
    }

    private void openDetailPage(HotelSubItem beanNew, int position) {
        if (beanNew == null) {
            return;
        }
        if (listener != null) {
            listener.onNiceRoomItemClick(beanNew, position);
        }
    }

    public void invalidate(List<HotelNiceRoom.FiltersBean> filtersBeans, List<HotelSubItem> hotelsBeans) {
        // An empty hotel list hides the section before the tag or adapters are touched, and this
        // method never sets the view visible again.
        if (CollectionUtil.isEmpty(hotelsBeans)) {
            ViewUtil.goneView(getContentView());
            return;
        }

        // the same list instance is already shown
        if (hotelsBeans == mRecyclerView.getTag()) {
            return;
        }
        // The tag remembers the last hotel list instance, and comparison is by identity. A new
        // list with equal contents still rebinds, while passing the same instance again also skips
        // the filter update, even if filtersBeans has changed.
        mRecyclerView.setTag(hotelsBeans);

        filterAdapter.setData(filtersBeans);
        listAdapter.setData(hotelsBeans);
        // Returns the hotel row to its first card so new data is not shown at a stale scroll
        // offset; the filter row is not scrolled.
        mRecyclerView.scrollToPosition(0);
    }

    public interface HotelNiceRoomFilterClickListener {
        void onFilterClick(HotelNiceRoom.FiltersBean filtersBean, int pos);

        void onNiceRoomItemClick(HotelSubItem item, int pos);
    }
}
