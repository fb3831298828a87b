/*
 * Bottom popup that lets the user pick one sort tag from a three-column staggered grid, and expand
 * or collapse option groups under their titles. Two selection pointers are kept. realSelected is
 * the confirmed choice and virtualSelected is the one being edited. Taps and reset move only
 * virtualSelected, and showing the popup restores it to realSelected. Dismissing after confirm
 * copies it into realSelected and reports it to the listener together with windowPosition.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.hotel.bean.list.HotelFilterTag;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.ProductList;

import razerdp.basepopup.BasePopupWindow;

public class DealSortTagWindow extends BasePopupWindow implements BaseRvAdapter.OnItemClickListener<ProductList.FiltersBean.SubFilterBean>, BaseRvAdapter.OnItemChildClickListener<ProductList.FiltersBean.SubFilterBean> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.resetTv)
    TextView resetTv;
    @BindView(R.id.confrimTv)
    TextView confirmTv;

    private DealSortTagRvAdapter adapter;

    private Context mContext;
    private boolean isClickConfirm=false;

    /**当前选中的选项*/
    private ProductList.FiltersBean.SubFilterBean realSelected, virtualSelected;
    private DealSortRulePopWindow.OnSelectedItemChangedListener mLisn;
    /**
     * Passed back to the listener with each confirmed change.
     */
    public int windowPosition;

    public DealSortTagWindow(Context context) {
        super(context);
        mContext = context;
        // The content view must be set before ButterKnife binds the fields, and initView then uses
        // the bound recyclerView.
        setContentView(createPopupById(R.layout.qy_view_deal_tag_filter_pop));
        ButterKnife.bind(this, getContentView());
        setPopupGravity(Gravity.BOTTOM);
        initView();
        initListener();
    }

    public void setData(ProductList.FiltersBean.SubTypeData subTypeBean, int windowPosition) {
        this.windowPosition = windowPosition;
        if (CollectionUtil.isEmpty(subTypeBean.getList())) {
            ViewUtil.goneView(recyclerView);
        } else {
            ViewUtil.showView(recyclerView);
            adapter.setData(subTypeBean.getList());
        }
        init();
    }

    /**新数据设置后，默认选中第一个选项*/
    private void init() {
        // Needs at least two rows. The row at index 1 becomes both the confirmed and the edited
        // choice; for example, with three rows the second one is marked. The previously edited
        // bean is cleared only when it is a different object.
        if(CollectionUtil.size(adapter.getData()) > 1){
            realSelected = adapter.getData().get(1);
            realSelected.setSelected(true);
            if(virtualSelected != realSelected && virtualSelected != null){
                virtualSelected.setSelected(false);
            }
            virtualSelected = realSelected;
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnSelectedItemChangedListener(DealSortRulePopWindow.OnSelectedItemChangedListener lisn) {
        mLisn = lisn;
    }

    private void initView() {
        // Three columns; title rows override this through the adapter's full-span handling.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter = new DealSortTagRvAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        update();
    }

    private void initListener() {
        resetTv.setOnClickListener(v -> reset());
        confirmTv.setOnClickListener(v->{
            // The flag lets dismiss tell a confirm apart from any other dismissal.
            isClickConfirm=true;
            dismiss();
        });
    }

    private void reset() {
        // Moves only the edited choice back to index 1. Nothing reaches the listener until the
        // user confirms.
        if(CollectionUtil.size(adapter.getData()) > 1){
            if (virtualSelected != null) {
                virtualSelected.setSelected(false);
            }
            virtualSelected = adapter.getData().get(1);
            virtualSelected.setSelected(true);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showPopupWindow(View v) {
        super.showPopupWindow(v);
        // Runs after each show, so edits from an earlier opening that was closed without confirm
        // are discarded.
        restore();

    }

    //恢复上一次确认后的数据
    private void restore() {
        if (virtualSelected != realSelected) {
            virtualSelected.setSelected(false);
            virtualSelected = realSelected;
            virtualSelected.setSelected(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void dismiss() {
        // save runs before super.dismiss. The flag is cleared afterwards so the next dismissal
        // without confirm does not save.
        if(isClickConfirm) {
            save();
        }
        super.dismiss();
        isClickConfirm = false;
    }

    //应用并保存数据
    private void save() {
        // Compared by reference, so the listener fires only when a different bean was confirmed.
        if (realSelected != virtualSelected) {
            realSelected = virtualSelected;
            mLisn.onSelectedItemChanged(virtualSelected, windowPosition);
        }
    }


    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, ProductList.FiltersBean.SubFilterBean data) {
        if (data == null) {
            return;
        }
        // Only tag cells are selectable. Tapping an already selected tag keeps it selected, but
        // the list is still refreshed.
        if (data.getItemIType() == DealSortTagRvAdapter.IDealTag.TYPE_TAG) {
            if (!data.isSelected()) {
                data.setSelected(true);
                if (virtualSelected != null) {
                    virtualSelected.setSelected(false);
                }
                virtualSelected = data;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(BaseRvAdapter adapter, View view, int position, ProductList.FiltersBean.SubFilterBean data) {
        // Hidden options go in right after the visible ones. For example, with showLimit 6 and the
        // title at position 4, the insert index is 6 + 4 + 1 = 11. Collapsing removes the same
        // beans and reports removal over that same range.
        if(data.getItemIType() == DealSortTagRvAdapter.IDealTag.TYPE_MAIN_TITLE){
            if(data.isExpand() == HotelFilterTag.State.COLLAPSE){
                //插入折叠的选项
                adapter.getData().addAll(ProductList.FiltersBean.SubFilterBean.showLimit + position + 1, data.getOtherCollection());
                adapter.notifyItemRangeInserted(ProductList.FiltersBean.SubFilterBean.showLimit + position + 1, data.getOtherCollection().size());
                data.setExpand(HotelFilterTag.State.EXPAND);
                adapter.notifyItemChanged(position);
            }else if(data.isExpand() == HotelFilterTag.State.EXPAND){
                //删除数据
                adapter.getData().removeAll(data.getOtherCollection());
                adapter.notifyItemRangeRemoved(ProductList.FiltersBean.SubFilterBean.showLimit + position + 1, data.getOtherCollection().size());
                data.setExpand(HotelFilterTag.State.COLLAPSE);
                adapter.notifyItemChanged(position);
            }
        }
    }
}
