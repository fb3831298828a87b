/*
 * Shows a bottom-anchored popup with a single-choice list of sort options for one filter tab.
 * setData loads that tab's options and resets the selection to the first row. Tapping a different
 * row moves the highlight and reports the option, together with windowPosition, to
 * OnSelectedItemChangedListener. The selected index is held in the adapter's
 * mCurrentSelectedPosition, which convert compares against each row's adapter position.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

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
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.ProductList;

import razerdp.basepopup.BasePopupWindow;

public class DealSortRulePopWindow extends BasePopupWindow implements BaseRvAdapter.OnItemClickListener<ProductList.FiltersBean.SubFilterBean>{

    private Context mContext;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SortAdapter adapter;

    private ProductList.FiltersBean.SubTypeData data;
    private OnSelectedItemChangedListener mLisn;

    /**
     * Index of the filter tab these options belong to; setData sets it and every callback passes
     * it back unchanged.
     */
    public int windowPosition;

    public DealSortRulePopWindow(Context context) {
        super(context);
        mContext = context;
        View contentView = createPopupById(R.layout.qy_view_deal_sort_filter_pop);
        setContentView(contentView);
        // Binds recyclerView, which initView uses next.
        ButterKnife.bind(this, getContentView());
        setPopupGravity(Gravity.BOTTOM);
        initView();
    }

    public void setData(ProductList.FiltersBean.SubTypeData subTypeData,int  windowPosition){
        data = subTypeData;
        this.windowPosition = windowPosition;
       adapter.setData(data.getList());
       // Every reload marks row 0 as selected, whatever was chosen before.
       adapter.mCurrentSelectedPosition = 0;
    }

    public void setOnSelectedItemChangedListener(OnSelectedItemChangedListener listener) {
        mLisn = listener;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SortAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        update();
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int baseRvPosition, ProductList.FiltersBean.SubFilterBean item) {
        // Tapping the already-selected row does nothing, so the listener fires only on a real
        // change. Both the old and the new row are refreshed, so one loses the highlight color and
        // the other gains it.
        if(baseRvPosition != this.adapter.mCurrentSelectedPosition){
            int preSelectPosition = this.adapter.mCurrentSelectedPosition;
            this.adapter.mCurrentSelectedPosition = baseRvPosition;
            this.adapter.notifyItemChanged(baseRvPosition);
            this.adapter.notifyItemChanged(preSelectPosition);
            if(mLisn != null){
                mLisn.onSelectedItemChanged(item, windowPosition);
            }
        }
    }

    public void setSelected(ProductList.FiltersBean.SubFilterBean filter){
        // indexOf depends on SubFilterBean equality; a filter missing from the list gives -1,
        // which matches no row, so nothing is highlighted.
        adapter.mCurrentSelectedPosition = adapter.getData().indexOf(filter);
        adapter.notifyDataSetChanged();
    }


    class SortAdapter extends BaseRvAdapter<ProductList.FiltersBean.SubFilterBean,BaseViewHolder>{

        /**
         * Only the row whose adapter position equals this index is drawn in the selected color;
         * the others are black.
         */
        public int mCurrentSelectedPosition = 0;
        private int selectedColor = Color.parseColor("#00CAAB");
        private int unSelectedColor = Color.BLACK;

        public SortAdapter() {
            super(R.layout.qy_view_item_deal_sort_pop);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductList.FiltersBean.SubFilterBean item) {
            helper.setText(R.id.sortTv, item.getName());

            if(helper.getAdapterPosition() == mCurrentSelectedPosition){
                helper.setTextColor(R.id.sortTv,selectedColor);
            }else{
                helper.setTextColor(R.id.sortTv,unSelectedColor);
            }
        }
    }


    public interface OnSelectedItemChangedListener{
        void onSelectedItemChanged(ProductList.FiltersBean.SubFilterBean item, int position);
    }


}
