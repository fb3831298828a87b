/*
 * Shows a drop-down list of points of interest with at most one selected, and reports each change
 * to a listener as the chosen PoisBean, or null for none. The adapter's mCurrentSelectedPoistion
 * and mSelectedPoi together hold the selection. notifyItem is the single place that changes them,
 * flipping the beans' selected flag and redrawing the affected rows. Taps on a row or on reset
 * pass fromUser true and close the window; selectItem syncs the list with a choice made elsewhere
 * and passes false.
 */
package com.torbelio.android.jinnang.activity.hotel.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.model.HotelFilters;

import java.util.List;

public class HotelSortPoisPopWindow extends PopupWindow implements BaseRvAdapter.OnItemClickListener<HotelFilters.PoisBean>, View.OnClickListener {

    private View              mContentView;
    private final Context     mContext;
    private SortAdapter       adapter;
    private OnSelectedItemChangedListener mLisn;

    public HotelSortPoisPopWindow(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public void setData(List<HotelFilters.PoisBean> data) {
        // The old selection is dropped before the new list arrives, so a stale index never points
        // into it. Selected flags on the new beans are left as given.
        adapter.mCurrentSelectedPoistion = -1;
        mSelectedPoi = null;
        adapter.setData(data);
    }

    public void setOnSelectedItemChangedListener(OnSelectedItemChangedListener listener){
        this.mLisn = listener;
    }

    private void initView() {

        mContentView = LayoutInflater.from(mContext).inflate(R.layout.view_hotel_pois_filter_pop, null);
        final RecyclerView recyclerView = mContentView.findViewById(R.id.recyclerView);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new SortAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        ((TextView) mContentView.findViewById(R.id.resetTv)).setOnClickListener(this);
        mContentView.findViewById(R.id.outSideArea).setOnClickListener(this);

        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

        this.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.black_trans30)));//实例化一个ColorDrawable颜色为半透明
    }

    @Override
    public void showAsDropDown(View anchor) {
        setContentView(mContentView);
        // Only on API 24 is the height set to the space below the anchor: with a 1920 px screen
        // and an anchor bottom at 300, the window is 1620 px tall.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }


    public void selectItem(HotelFilters.PoisBean selectTab) {
        // The same object, or both null, means there is nothing to change.
        if(selectTab == mSelectedPoi)
            return;

        // 两次选同一个
        if(mSelectedPoi != null && selectTab != null && mSelectedPoi.getId().equals(selectTab.getId())){
            return;
        }

        // A given POI is toggled on through its list index, and null clears the current one by
        // toggling it off. If indexOf returns -1 because the bean is not in the list, get(-1)
        // throws and the catch ends the call with no change.
        try{
            // 点击了tab上 外部选择了一样的
            if(selectTab != null){
                int index = adapter.getData().indexOf(selectTab);
                notifyItem(index, false);
            }else{
                // 点击tab 外部执行reset
                int index = adapter.getData().indexOf(mSelectedPoi);
                notifyItem(index, false);
            }
        }catch (Exception e){e.printStackTrace();}
    }


    /**
     * The bean at mCurrentSelectedPoistion, or null when nothing is selected.
     */
    private HotelFilters.PoisBean mSelectedPoi = null;

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, @Nullable HotelFilters.PoisBean item) {
        // A tap on the selected row clears it, and a tap elsewhere moves the selection; either way
        // the window closes.
        notifyItem(position, true);
        dismiss();

    }

    public void notifyItem(int position, boolean fromUser) {
        HotelFilters.PoisBean newSelectedPoi = adapter.getData().get(position);

        // Toggle rule: with row 2 selected, notifyItem(5) selects row 5, unflags row 2 and redraws
        // both, while notifyItem(2) clears the selection and reports null.
        if(position != adapter.mCurrentSelectedPoistion && position < adapter.getData().size()) {
            int lastSelectedPosition = adapter.mCurrentSelectedPoistion;
            adapter.mCurrentSelectedPoistion = position;
            newSelectedPoi.setSelected(true);
            mSelectedPoi = newSelectedPoi;

            // 取消掉上一次的选中
            if(lastSelectedPosition != -1){
                HotelFilters.PoisBean lastSelectedPoi = adapter.getData().get(lastSelectedPosition);
                lastSelectedPoi.setSelected(false);
            }

            adapter.notifyItemChanged(position);
            adapter.notifyItemChanged(lastSelectedPosition);

            if (mLisn != null) {
                mLisn.onSelectedItemChanged(adapter.getItem(position), fromUser);
            }

        }else{
            // 取消
            adapter.mCurrentSelectedPoistion = -1;
            newSelectedPoi.setSelected(false);
            mSelectedPoi = null;
            adapter.notifyItemChanged(position);
            if (mLisn != null) {
                mLisn.onSelectedItemChanged(null, fromUser);
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.outSideArea) {
            dismiss();
        }
        //重置所有
        if (v.getId() == R.id.resetTv) {
            // Reset feeds the selected row back into notifyItem, which lands in the clearing
            // branch and reports null with fromUser true.
            if(mSelectedPoi != null) {
                int index = adapter.getData().indexOf(mSelectedPoi);
                notifyItem(index, true);
            }

            dismiss();
        }
    }

    class SortAdapter extends BaseRvAdapter<HotelFilters.PoisBean, BaseViewHolder> {
        /**
         * -1 means no row is selected. Rows are coloured by comparing their adapter position with
         * this index.
         */
        public int mCurrentSelectedPoistion = -1;
        private int selectedColor = Color.parseColor("#FF626EFD");
        private int unSelectedColorGray  = Color.parseColor("#66000000");
        private int unSelectedColor = Color.BLACK;

        public SortAdapter() {
            super(R.layout.item_hotel_pois_pop);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotelFilters.PoisBean item) {
            helper.setText(R.id.poiTv, String.format("%s 周边", item.getName()));

            try{
                // The share line is filled only when order_percent is non-empty. Any exception
                // while formatting falls back to the same empty text and setGone call as the else
                // branch.
                if (TextUtil.isNotEmpty(item.getOrder_percent())) {
                    helper.setText(R.id.percentTv, String.format("%s的用户选择 %s家酒店", item.getOrder_percent(), item.getHotel_count()));
                    helper.setGone(R.id.percentTv,true);
                } else {
                    helper.setText(R.id.percentTv, "");
                    helper.setGone(R.id.percentTv,false);
                }
            }catch (Exception e){
                e.printStackTrace();
                helper.setText(R.id.percentTv, "");
                helper.setGone(R.id.percentTv,false);
            }


            if(helper.getAdapterPosition() == mCurrentSelectedPoistion){
                helper.setTextColor(R.id.poiTv, selectedColor);
                helper.setTextColor(R.id.percentTv, selectedColor);
            }else{
                helper.setTextColor(R.id.poiTv, unSelectedColor);
                helper.setTextColor(R.id.percentTv, unSelectedColorGray);
            }

        }
    }


    public interface OnSelectedItemChangedListener {
        /**
         * poisBean is null when the selection was cleared, and fromUser is false only for changes
         * made through selectItem.
         */
        void onSelectedItemChanged(@Nullable HotelFilters.PoisBean poisBean, boolean fromUser);
    }

}
