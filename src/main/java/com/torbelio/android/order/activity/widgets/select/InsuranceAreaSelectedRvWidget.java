/*
 * Keeps a horizontal strip of the insurance areas the user has picked, up to ten, in step with an
 * outer list of areas. The owner toggles an area's selected flag and then calls
 * invalidateSelected, which adds the area to the strip or removes it. Tapping a chip in the strip
 * removes it, clears its flag and reports back through OnItemSelectChangedListener so the outer
 * list can redraw. needUpdateMargin records when the strip has just gained its first area or lost
 * its last, and callers read it through isNeedUpdateMargin.
 */
package com.torbelio.android.order.activity.widgets.select;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.order.adapter.insurance.SelectedInsuranceAdapter;
import com.torbelio.android.order.bean.insurance.InsuranceArea;
import com.torbelio.android.order.view.ExLayoutWidget;

import java.util.ArrayList;

public class InsuranceAreaSelectedRvWidget extends ExLayoutWidget implements BaseRvAdapter.OnItemClickListener<InsuranceArea> {

    private SelectedInsuranceAdapter mAdapter;
    private ArrayList<InsuranceArea> mSelectedAreaList;
    private OnItemSelectChangedListener mOnSelectChangedListener;
    /**
     * Set to true by initSelectedArea; otherwise true only right after an add to an empty list or
     * a removal that empties it, and false after any other add or remove.
     */
    private boolean needUpdateMargin = false;

    public InsuranceAreaSelectedRvWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        final RecyclerView recyclerView = new RecyclerView(activity);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Gives the first chip a 15dp left inset, the last one 8dp left and 15dp right,
                // and the rest 8dp left, so chips sit 8dp apart with 15dp at both ends; a single
                // chip is index 0 and gets only the 15dp left inset.
                int index = layoutManager.getPosition(view);
                if (index == 0) {
                    outRect.left = DensityUtil.dip2px(view.getContext(), 15);
                } else if (index == state.getItemCount() - 1) {
                    outRect.left = DensityUtil.dip2px(view.getContext(), 8);
                    outRect.right = DensityUtil.dip2px(view.getContext(), 15);
                } else {
                    outRect.left = DensityUtil.dip2px(view.getContext(), 8);
                }
            }
        });

        mAdapter = new SelectedInsuranceAdapter();
        mSelectedAreaList = new ArrayList<>();
        // mSelectedAreaList is the list handed to the adapter, and the methods below edit it and
        // then call notifyDataSetChanged.
        mAdapter.setData(mSelectedAreaList);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);

        return recyclerView;
    }

    /**
     * Expects the caller to have already set insuranceArea's selected flag; a selected area is
     * appended and an unselected one is removed.
     */
    public void invalidateSelected(InsuranceArea insuranceArea, int position) {
        //如果当前list已有10个条目的情况下，又有条目被选中，那么只会将该条目的选择状态设为false，并回调OnItemSelectChangedListener告知选择状态改了。
        if (mAdapter.getRealItemCount() == 10 && insuranceArea.isSelected()) {
            ToastUtil.showToast(getActivity().getApplicationContext(), "最多可以选择10个地区！");
            insuranceArea.setSelected(false);
            if (mOnSelectChangedListener != null) {
                mOnSelectChangedListener.onItemSelectChanged(insuranceArea, position);
            }
        }

        // After the ten-item case above the flag is false, so that area goes to the remove branch
        // and the list stays as it was; there is no duplicate check, so selecting an area that is
        // already listed adds it a second time.
        if (insuranceArea.isSelected()) {
            // List为空，说明是第一次添加，需要更新margin.
            needUpdateMargin = CollectionUtil.isEmpty(mSelectedAreaList);
            mSelectedAreaList.add(insuranceArea);
        } else {
            // remove(Object) drops the first equal element and does nothing if the area is absent.
            mSelectedAreaList.remove(insuranceArea);
            needUpdateMargin = CollectionUtil.isEmpty(mSelectedAreaList);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setOnSelectChangedListener(OnItemSelectChangedListener onItemSelectChangedListener) {
        this.mOnSelectChangedListener = onItemSelectChangedListener;
    }

    /**
     * position is the chip's index in the strip and is used for the removal, while the listener
     * gets the area's own getClickedPosition rather than that index; a null item is ignored.
     */
    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, InsuranceArea data) {
        if (null != data) {
            mSelectedAreaList.remove(position);
            mAdapter.notifyDataSetChanged();
            needUpdateMargin = CollectionUtil.isEmpty(mSelectedAreaList);
            //点击时清除选中状态，并通知监听者
            data.setSelected(false);
            if (mOnSelectChangedListener != null) {
                mOnSelectChangedListener.onItemSelectChanged(data, data.getClickedPosition());
            }
        }
    }

    public boolean isNeedUpdateMargin() {
        return needUpdateMargin;
    }

    /**
     * Returns the field itself, so edits made by the caller change what the strip holds.
     */
    public ArrayList<InsuranceArea> getSelectedArea() {
        return mSelectedAreaList;
    }

    /**
     * Keeps the caller's list by reference and hands it to the adapter, and an empty list is
     * ignored so the earlier selection stays; notifyDataSetChanged is not called here.
     */
    public void initSelectedArea(ArrayList<InsuranceArea> insuranceAreas) {
        if (CollectionUtil.isNotEmpty(insuranceAreas)) {
            this.mSelectedAreaList = insuranceAreas;
            mAdapter.setData(this.mSelectedAreaList);
            needUpdateMargin = true;
        }
    }

    /**
     * Told about an area whose selected flag this widget has just cleared, so the owner can
     * refresh it.
     */
    public interface OnItemSelectChangedListener {
        void onItemSelectChanged(InsuranceArea data, int position);
    }
}
