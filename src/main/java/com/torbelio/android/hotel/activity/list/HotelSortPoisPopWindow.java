/*
 * Bottom popup that lists nearby points of interest as a single-choice list with a reset action.
 * Two kinds of selection state are kept in step by notifyItem: the adapter's
 * mCurrentSelectedPoistion index, which sets the row colors, and mSelectedPoi together with each
 * bean's selected flag. Taps and the reset text go through notifyItem with isRequest true and then
 * close the popup, while selectItem sets the selection from outside with isRequest false. The
 * optional listener hears of every change, and null means nothing is selected.
 */
package com.torbelio.android.hotel.activity.list;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 酒店·地图周边筛选弹框
 */

public class HotelSortPoisPopWindow extends BasePopupWindow implements BaseRvAdapter.OnItemClickListener<HotelFilters.PoisBean>, View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.resetTv)
    TextView resetTv;
    private final Context mContext;
    private SortAdapter adapter;
    private OnSelectedItemChangedListener mLisn;
    /**
     * Currently selected poi, or null. selectItem compares it both by reference and by id.
     */
    private HotelFilters.PoisBean mSelectedPoi = null;

    public HotelSortPoisPopWindow(Context context) {
        super(context);
        mContext = context;
        // The content view must be set before ButterKnife.bind, which finds recyclerView and
        // resetTv inside it, and initView needs those bound fields.
        setContentView(createPopupById(R.layout.qh_view_hotel_pois_filter_pop));
        ButterKnife.bind(this, getContentView());
        setPopupGravity(Gravity.BOTTOM);
        initView();
    }

    /**
     * Replacing the list clears mCurrentSelectedPoistion and mSelectedPoi, so no previous
     * selection index carries over to the new data.
     */
    public void setData(List<HotelFilters.PoisBean> data) {
        adapter.mCurrentSelectedPoistion = -1;
        mSelectedPoi = null;
        adapter.setData(data);
    }

    public void setOnSelectedItemChangedListener(OnSelectedItemChangedListener lisn) {
        mLisn = lisn;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SortAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        resetTv.setOnClickListener(this);
        update();
    }

    /**
     * 选中一个周边
     *
     * @param poi 要选中的周边
     */
    public void selectItem(HotelFilters.PoisBean poi) {
        // Returns early when the requested poi is already selected, either as the same object or
        // as one with an equal id, so the listener is not called again. Passing null when nothing
        // is selected also returns here.
        if (poi == mSelectedPoi) {
            return;
        } else if (mSelectedPoi != null && poi != null) {
            if (mSelectedPoi.getId().equals(poi.getId())) {
                return;
            }
        }
        try {
            // A non-null poi is found by indexOf and selected. Null looks up the current poi
            // instead, whose index equals the selected position, so notifyItem toggles it off.
            if (poi != null) {
                notifyItem(adapter.getData().indexOf(poi), false);
            } else {
                notifyItem(adapter.getData().indexOf(mSelectedPoi), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, HotelFilters.PoisBean item) {
        notifyItem(position, true);
        dismiss();
    }

    /**
     * Toggles the row at selectPostion. Example: with row 2 selected, notifyItem(5, true) sets row
     * 5's flag, clears row 2's, redraws both rows and reports item 5. Calling notifyItem(5, true)
     * again clears all selection state and reports null.
     */
    public void notifyItem(int selectPostion, boolean isRequest) {
        HotelFilters.PoisBean item = adapter.getData().get(selectPostion);
        if (selectPostion == adapter.mCurrentSelectedPoistion || selectPostion >= adapter.getData().size()) {
            adapter.mCurrentSelectedPoistion = -1;
            item.setSelected(false);
            mSelectedPoi = null;
            adapter.notifyItemChanged(selectPostion);
            if (mLisn != null) {
                mLisn.onSelectedItemChanged(null, isRequest);
            }
        } else {
            int oldSelectedPosition = adapter.mCurrentSelectedPoistion;
            adapter.mCurrentSelectedPoistion = selectPostion;
            item.setSelected(true);
            mSelectedPoi = item;
            if (oldSelectedPosition != -1) {
                adapter.getData().get(oldSelectedPosition).setSelected(false);
            }
            adapter.notifyItemChanged(selectPostion);
            adapter.notifyItemChanged(oldSelectedPosition);
            if (mLisn != null) {
                mLisn.onSelectedItemChanged(adapter.getItem(selectPostion), isRequest);
            }
        }
    }

    class SortAdapter extends BaseRvAdapter<HotelFilters.PoisBean, BaseViewHolder> {
        private int selectedColor = Color.parseColor("#FF626EFD");
        private int unSelectedColorGray = Color.parseColor("#66000000");
        private int unSelectedColor = Color.BLACK;
        /**
         * Index of the highlighted row, or -1 for none. convert compares it with each holder's
         * adapter position, so rows must be redrawn with notifyItemChanged whenever it moves.
         */
        public int mCurrentSelectedPoistion = -1;

        public SortAdapter() {
            super(R.layout.qh_item_hotel_pois_pop);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotelFilters.PoisBean item) {
            helper.setText(R.id.poiTv, String.format("%s 周边", item.getName()));
            try {
                // The percent line is filled only when order_percent is non-empty. Any exception
                // while formatting falls back to the same empty state as the else branch.
                if (TextUtil.isNotEmpty(item.getOrder_percent())) {
                    helper.setText(R.id.percentTv, String.format("%s的用户选择 %s家酒店", item.getOrder_percent(), item.getHotel_count()));
                    helper.setGone(R.id.percentTv, true);
                } else {
                    helper.setText(R.id.percentTv, "");
                    helper.setGone(R.id.percentTv, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                helper.setText(R.id.percentTv, "");
                helper.setGone(R.id.percentTv, false);
            }
            if (helper.getAdapterPosition() == mCurrentSelectedPoistion) {
                helper.setTextColor(R.id.poiTv, selectedColor);
                helper.setTextColor(R.id.percentTv, selectedColor);
            } else {
                helper.setTextColor(R.id.poiTv, unSelectedColor);
                helper.setTextColor(R.id.percentTv, unSelectedColorGray);
            }
        }
    }

    public interface OnSelectedItemChangedListener {
        void onSelectedItemChanged(HotelFilters.PoisBean selectItem, boolean isRequest);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.resetTv) {
            // Reset clears the selection by toggling the selected row again through notifyItem,
            // which reports null with isRequest true. The popup closes whether or not anything was
            // selected.
            if (mSelectedPoi != null) {
                notifyItem(adapter.getData().indexOf(mSelectedPoi), true);
            }
            dismiss();
        }
    }
}
