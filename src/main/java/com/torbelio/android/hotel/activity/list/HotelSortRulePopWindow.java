/*
 * Bottom popup that lists hotel sort orders as a single-choice list in which one row is always
 * highlighted, starting with the first row. The adapter's mCurrentSelectedPosition is the only
 * selection state. convert colors each row by comparing that index with the holder position, and
 * onItemClick moves the index, redraws the old and new rows and tells the optional listener.
 */
package com.torbelio.android.hotel.activity.list;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 酒店排序筛选弹框
 */

public class HotelSortRulePopWindow extends BasePopupWindow implements BaseRvAdapter.OnItemClickListener<HotelFilters.OrderbyBean> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SortAdapter adapter;
    private OnSelectedItemChangedListener mLisn;
    private Context mContext;


    public HotelSortRulePopWindow(Context context) {
        super(context);
        mContext = context;
        setContentView(createPopupById(R.layout.qh_view_hotel_sort_filter_pop));
        // The content view must exist before binding, and initView uses the bound recyclerView.
        ButterKnife.bind(this, getContentView());
        setPopupGravity(Gravity.BOTTOM);
        initView();
    }

    public void setData(List<HotelFilters.OrderbyBean> data) {
        adapter.setData(data);
        // Each new list starts with its first entry marked as the current order.
        adapter.mCurrentSelectedPosition = 0;
    }

    public void setOnSelectedItemChangedListener(OnSelectedItemChangedListener lisn) {
        mLisn = lisn;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SortAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        update();
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, HotelFilters.OrderbyBean item) {
        // Tapping the row that is already highlighted sends no callback, and the popup closes
        // either way. Example: with row 0 current, a tap on row 2 sets the index to 2, redraws
        // rows 2 and 0, and reports item 2.
        if (position != this.adapter.mCurrentSelectedPosition) {
            int oldSelectedPosition = this.adapter.mCurrentSelectedPosition;
            this.adapter.mCurrentSelectedPosition = position;
            this.adapter.notifyItemChanged(position);
            this.adapter.notifyItemChanged(oldSelectedPosition);
            if (mLisn != null) {
                mLisn.onSelectedItemChanged(item);
            }
        }
        dismiss();
    }

    class SortAdapter extends BaseRvAdapter<HotelFilters.OrderbyBean, BaseViewHolder> {
        private int selectedColor = Color.parseColor("#FF626EFD");
        private int unSelectedColor = Color.BLACK;
        /**
         * Starts at 0, so the first row is highlighted before any tap.
         */
        public int mCurrentSelectedPosition = 0;


        public SortAdapter() {
            super(R.layout.qh_item_hotel_sort_pop);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotelFilters.OrderbyBean item) {
            helper.setText(R.id.sortTv, item.getName());
            if (helper.getAdapterPosition() == mCurrentSelectedPosition) {
                helper.setTextColor(R.id.sortTv, selectedColor);
            } else {
                helper.setTextColor(R.id.sortTv, unSelectedColor);
            }
        }
    }

    public interface OnSelectedItemChangedListener {
        void onSelectedItemChanged(HotelFilters.OrderbyBean selectItem);
    }

}
