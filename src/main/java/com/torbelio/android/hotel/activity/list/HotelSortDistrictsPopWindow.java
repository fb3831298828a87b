/*
 * Shows a bottom popup for choosing a district: a left list of district groups and a right list
 * holding the items of the chosen group. The left adapter keeps the index of the highlighted
 * group. The right adapter keeps the one selected item, which is compared by reference and matched
 * to its group by getType(). A tap on an item, a call to selectItem, or the reset button all go
 * through notifyItem, which updates selection flags, refreshes rows, switches groups when needed
 * and reports the new item, or null, to the listener. setData fills both lists and highlights the
 * first group.
 */
package com.torbelio.android.hotel.activity.list;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.SpannableStringUtils;
import com.torbelio.android.hotel.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class HotelSortDistrictsPopWindow extends BasePopupWindow
        implements BaseRvAdapter.OnItemClickListener<HotelFilters.District.DistrictBean>, View.OnClickListener {

    private final Context mContext;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.resetTv)
    TextView    resetTv;
    @BindView(R.id.controllRecyclerView)
    RecyclerView controllRecyclerView;

    private SortAdapter dataAdapter;
    private ControllerAdapter controllerAdapter;
    private OnSelectedItemChangedListener mLisn;

    public HotelSortDistrictsPopWindow(Context context) {
        super(context);
        this.mContext = context;
        setContentView(createPopupById(R.layout.qh_view_hotel_pois_filter_pop));
        // Binding has to run before initView, which uses the bound RecyclerViews and reset view.
        ButterKnife.bind(this, getContentView());// 绑定控件初始化
        setPopupGravity(Gravity.BOTTOM);
        initView();
    }

    /**
     * When data is non-empty, the first group is highlighted and its items are shown. Empty data
     * leaves the right list as it was, and the current item selection is never reset here.
     */
    public void setData(List<HotelFilters.District> data) {
        controllerAdapter.setData(data);
        if (CollectionUtil.isNotEmpty(data)) {
            controllerAdapter.mCurrentSelectedPoistion = 0;
            dataAdapter.setData(data.get(0).getList());
        }
    }

    public void setOnSelectedItemChangedListener(OnSelectedItemChangedListener listener) {
        mLisn = listener;
    }

    private void initView() {
        controllRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        controllerAdapter = new ControllerAdapter();
        controllRecyclerView.setAdapter(controllerAdapter);
        controllerAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<HotelFilters.District>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, HotelFilters.District item) {
                // A group tap only changes which group's items are shown; the selected item and
                // the listener are left untouched.
                controllerAdapter.mCurrentSelectedPoistion = position;
                notifyDataAdapter(item.getList());
                controllerAdapter.notifyDataSetChanged();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        dataAdapter = new SortAdapter();
        recyclerView.setAdapter(dataAdapter);
        dataAdapter.setOnItemClickListener(this);

        resetTv.setOnClickListener(this);
        update();
    }

    /**
     * Replaces the right list. If the new group has the same type as the selected item, it scrolls
     * to that item; otherwise it scrolls to the top. For example, with a selected item of type A,
     * opening group A scrolls to the item, while opening group B scrolls to position 0.
     */
    private void notifyDataAdapter(List<HotelFilters.District.DistrictBean> list) {
        dataAdapter.setData(list);
        if (CollectionUtil.isNotEmpty(list) && (dataAdapter.mCurrentSelectedDistrict != null)) {
            boolean inSameGroup = TextUtils.equals(list.get(0).getType(), dataAdapter.mCurrentSelectedDistrict.getType());
            if (inSameGroup) {
                dataAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(dataAdapter.getData().indexOf(dataAdapter.mCurrentSelectedDistrict));
            } else {
                dataAdapter.notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(0);
            }
        } else {
            dataAdapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Sets the selection from code, reporting isClicked as false. A null item clears the current
     * selection by passing it to notifyItem, which treats a repeat as a deselect.
     */
    public void selectItem(HotelFilters.District.DistrictBean item) {
        // The same object or an item with the same id as the current selection is a no-op, so
        // reselecting never toggles the item off here.
        if (item == dataAdapter.mCurrentSelectedDistrict) {
            return;
        }

        if (dataAdapter.mCurrentSelectedDistrict != null && item != null) {
            if (dataAdapter.mCurrentSelectedDistrict.getId().equals(item.getId())) {
                return;
            }
        }
        try {
            if (item != null) {
                notifyItem(item, false);
            } else {
                notifyItem(dataAdapter.mCurrentSelectedDistrict, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, HotelFilters.District.DistrictBean item) {
        // A user tap toggles selection: tapping the selected item clears it, as handled in
        // notifyItem.
        notifyItem(item, true);
        dismiss();
    }

    /**
     * Handles four cases. Passing the selected item clears it and reports null. With no selection,
     * the item is simply selected. An item of the same type as the old selection swaps the two and
     * refreshes only those rows. An item of another type switches both lists to that item's group.
     * Every case ends by telling the listener, if one is set, together with isClicked.
     */
    public void notifyItem(HotelFilters.District.DistrictBean item, boolean isClicked) {
        if (dataAdapter.mCurrentSelectedDistrict != null && item == dataAdapter.mCurrentSelectedDistrict) {
            //表现为点击了当前已选中的
            dataAdapter.mCurrentSelectedDistrict = null;
            item.setSelected(false);
            dataAdapter.notifyItemChanged(dataAdapter.getData().indexOf(item));
            if (mLisn != null) {
                mLisn.onSelectedItemChanged(null, isClicked);
            }
        } else {
            //表现为点击当前无选中/无选中时选择一个item
            HotelFilters.District.DistrictBean preSelectedDistrict = dataAdapter.mCurrentSelectedDistrict;
            if (preSelectedDistrict == null) {
                item.setSelected(true);
                dataAdapter.mCurrentSelectedDistrict = item;
                dataAdapter.notifyItemChanged(dataAdapter.getData().indexOf(item));
            } else {
                boolean oldNewInSameGroup = TextUtils.equals(item.getType(), preSelectedDistrict.getType());
                if (oldNewInSameGroup) {
                    //表现点击了地区性质相同但地区不同的item
                    preSelectedDistrict.setSelected(false);
                    // The old row's index is taken so that both the old and the new row are
                    // redrawn without a full refresh.
                    int olderPosSelectedBeforeNoticed = dataAdapter.getData().indexOf(preSelectedDistrict);

                    item.setSelected(true);
                    dataAdapter.mCurrentSelectedDistrict = item;
                    dataAdapter.notifyItemChanged(olderPosSelectedBeforeNoticed);
                    dataAdapter.notifyItemChanged(dataAdapter.getData().indexOf(item));
                } else {
                    //表现为点击其他地区的item
                    preSelectedDistrict.setSelected(false);


                    List<HotelFilters.District> controllerList = controllerAdapter.getData();
                    // The loop does not stop at the first match, so if several groups share the
                    // item's type, the last one is the group shown and highlighted.
                    for (HotelFilters.District district : controllerList) {
                        if (TextUtils.equals(district.getType(), item.getType())) {
                            notifyDataAdapter(district.getList());
                            controllerAdapter.mCurrentSelectedPoistion = controllerAdapter.getData().indexOf(district);
                        }
                    }
                    item.setSelected(true);
                    dataAdapter.mCurrentSelectedDistrict = item;
                    controllerAdapter.notifyDataSetChanged();
                    dataAdapter.notifyDataSetChanged();
                }
            }
            if (mLisn != null) {
                mLisn.onSelectedItemChanged(item, isClicked);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Reset reuses the deselect path of notifyItem, so the listener receives null with
        // isClicked true before the popup closes; with nothing selected, the popup just closes.
        if (v.getId() == R.id.resetTv) {
            if (dataAdapter.mCurrentSelectedDistrict != null) {
                notifyItem(dataAdapter.mCurrentSelectedDistrict, true);
            }
            dismiss();
        }
    }

    public interface OnSelectedItemChangedListener {
        void onSelectedItemChanged(HotelFilters.District.DistrictBean item, boolean isClicked);
    }

    /**
     * Draws one district item; POI items get a suffix after their name, and the selected item,
     * matched by reference, gets the highlight color.
     */
    class SortAdapter extends BaseRvAdapter<HotelFilters.District.DistrictBean, BaseViewHolder> {

        /**
         * Shared with the outer class as the single selection across all groups; it survives group
         * switches and setData.
         */
        public HotelFilters.District.DistrictBean mCurrentSelectedDistrict = null;
        private int             selectedColor        = Color.parseColor("#FF626EFD");
        private int             unSelectedColorGray = Color.parseColor("#66000000");
        private int             unSelectedColor      = Color.parseColor("#FF000000");

        public SortAdapter() {
            super(R.layout.qh_item_hotel_pois_pop);
        }

        @Override
        protected void convert(BaseViewHolder holder, HotelFilters.District.DistrictBean item) {
            holder.setText(R.id.poiTv, String.format("%s", item.isPoi() ? (item.getName() + " 附近") : (item.getName())));
            try {
                if (TextUtil.isNotEmpty(item.getPercent())) {
                    // The percent text, with "%" removed, is parsed as a float, and values above
                    // 10 get the highlight color. For example, "12.5%" gives 12.5, so it is
                    // highlighted, while "8%" is shown in gray.
                    SpannableStringBuilder stringBuilder = new SpannableStringUtils.Builder()
                            .append(item.getPercent()).setForegroundColor(Float.parseFloat(item.getPercent().replaceAll("%", "")) > 10 ? Color.parseColor("#626EFD") : unSelectedColorGray)
                            .append(" 的用户选择").create();
                    holder.setText(R.id.percentTv, stringBuilder);
                    holder.setGone(R.id.percentTv, true);
                } else if (item.isCity() || item.isPoi()) {
                    // For cities and POIs with no percent, the English name takes the percent
                    // slot, and its visibility flag depends on whether that name is non-empty.
                    holder.setGone(R.id.percentTv, TextUtil.isNotEmpty(item.getEnname()));
                    holder.setText(R.id.percentTv, item.getEnname());
                } else {
                    holder.setText(R.id.percentTv, "");
                    holder.setGone(R.id.percentTv, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.setText(R.id.percentTv, "");
                holder.setGone(R.id.percentTv, false);
            }

            if (item == mCurrentSelectedDistrict) {
                holder.setTextColor(R.id.poiTv, selectedColor);
            } else {
                holder.setTextColor(R.id.poiTv, unSelectedColor);
            }
        }
    }

    /**
     * Draws the group titles, giving the one whose adapter position equals
     * mCurrentSelectedPoistion a white background and the highlight color.
     */
    private class ControllerAdapter extends BaseRvAdapter<HotelFilters.District, BaseViewHolder> {

        /**
         * -1 means no group is highlighted until setData or a group tap sets it.
         */
        public int     mCurrentSelectedPoistion = -1;

        private int selectedColor = Color.parseColor("#FF626EFD");
        private int unSelectedColorGray = Color.parseColor("#FFEEEEEE");

        public ControllerAdapter() {
            super(R.layout.qh_item_hotel_district_controll);
        }

        @Override
        protected void convert(BaseViewHolder holder, HotelFilters.District item) {
            holder.setText(R.id.title, item.getName());
            if (holder.getAdapterPosition() == mCurrentSelectedPoistion) {
                holder.getView(R.id.title).setBackgroundColor(Color.WHITE);
                holder.setTextColor(R.id.title, selectedColor);
            } else {
                holder.getView(R.id.title).setSelected(false);
                holder.getView(R.id.title).setBackgroundColor(unSelectedColorGray);
                holder.setTextColor(R.id.title, holder.itemView.getContext().getResources().getColor(R.color.black_trans80));
            }
        }
    }

}
