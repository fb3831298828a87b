/*
 * Shows a drop-down list of sort orders where a single row is highlighted, starting at the first,
 * and reports a newly picked OrderbyBean to a listener. The highlight lives only in the adapter's
 * mCurrentSelectedPosition. onItemClick moves it and redraws the old and new rows, and the window
 * closes after any row tap or a tap on the outside area. Unlike the POI pop-up, there is no reset
 * and no way to clear the choice.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.model.HotelFilters;

import java.util.List;

public class HotelSortRulePopWindow extends PopupWindow implements BaseRvAdapter.OnItemClickListener<HotelFilters.OrderbyBean>, View.OnClickListener {

    private View              mContentView;
    private Context     mContext;
    private SortAdapter adapter;
    private OnSelectedItemChangedListener mLisn;

    public HotelSortRulePopWindow(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public void setData(List<HotelFilters.OrderbyBean> data) {
        adapter.setData(data);
        // Each new list starts with its first row highlighted. The index is set after the data,
        // and no listener call is made for it.
        adapter.mCurrentSelectedPosition = 0;
    }

    public void setOnSelectedItemChangedListener(OnSelectedItemChangedListener listener){
        this.mLisn = listener;
    }

    private void initView() {

        mContentView = LayoutInflater.from(mContext).inflate(R.layout.view_hotel_sort_filter_pop, null);
        final RecyclerView recyclerView = mContentView.findViewById(R.id.recyclerView);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new SortAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Only the outside area is wired for clicks; row taps arrive through onItemClick.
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
        // On API 24 only, the height is set to the space under the anchor: for example, a 1920 px
        // screen minus an anchor bottom of 400 gives 1520 px.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, @Nullable HotelFilters.OrderbyBean item) {
        // Picking the already highlighted row only closes the window. With row 0 highlighted, a
        // tap on row 3 redraws rows 3 and 0 and sends item 3 to the listener.
        if (position != this.adapter.mCurrentSelectedPosition) {
            int lastSelectedPosition = this.adapter.mCurrentSelectedPosition;
            this.adapter.mCurrentSelectedPosition = position;
            this.adapter.notifyItemChanged(position);
            this.adapter.notifyItemChanged(lastSelectedPosition);

            if (mLisn != null) {
                mLisn.onSelectedItemChanged(item);
            }
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.outSideArea) {
            dismiss();
        }
    }

    class SortAdapter extends BaseRvAdapter<HotelFilters.OrderbyBean, BaseViewHolder> {
        /**
         * Starts at 0, so the first row is highlighted before any tap. convert compares each row's
         * adapter position against it.
         */
        public int mCurrentSelectedPosition = 0;
        private int selectedColor = Color.parseColor("#FF626EFD");
        private int unSelectedColor = Color.BLACK;

        public SortAdapter() {
            super(R.layout.item_hotel_sort_pop);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotelFilters.OrderbyBean item) {
            helper.setText(R.id.sortTv, item.getName());

            if(helper.getAdapterPosition() == mCurrentSelectedPosition){
                helper.setTextColor(R.id.sortTv, selectedColor);
            }else{
                helper.setTextColor(R.id.sortTv, unSelectedColor);
            }
        }
    }


    public interface OnSelectedItemChangedListener {
        /**
         * Called only when the highlighted row changes, with the tapped item as passed by the
         * adapter.
         */
        void onSelectedItemChanged(@Nullable HotelFilters.OrderbyBean orderbyBean);
    }

}
