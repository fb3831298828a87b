/*
 * Shows the options of one extra filter as a row of label chips, with one chip selected at a time
 * through mSelectedPosition, which setData resets to 0. A tap moves the selection, pushes the
 * chosen value to the attached DealMoreOptionsPopWindow, redraws the old and the new chip, and
 * then notifies the item listener. asynchSeltedByFilter works the other way: it reads this
 * filter's key from a parameter map, moves the selection to match and scrolls the attached layout
 * manager. setParamHelper copies the current selection into a DealListParamsHelper under the same
 * key.
 */
package com.torbelio.android.jinnang.adapter.deal.filter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.httptask.DealListParamsHelper;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.window.pop.DealMoreOptionsPopWindow;

import java.util.Map;

public class FilterOutAdapter extends RecyclerView.Adapter<FilterOutAdapter.ViewHolder> {

    /**
     * Index into mData.getList() of the highlighted chip. 0 is the first option and is also the
     * fallback whenever no other option is chosen.
     */
    private int mSelectedPosition = 0;
    DealFilterList.FilterEntity.ExtraEntity mData;

    OnItemViewClickListener mOnItemClick;
    private DealMoreOptionsPopWindow mFilterPop;
    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    public FilterOutAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewUtil.inflateLayout(R.layout.item_deal_filter_out));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int tempPosition) {
        DealFilterList.FilterEntity.ExtraEntity.ListEntity item = mData.getList().get(tempPosition);
        holder.textView.setText(item.getLabel());
        if (mSelectedPosition == tempPosition) {
            holder.textView.setBackgroundDrawable(holder.textView.getResources().getDrawable(R.drawable
                    .bg_filter_out_checked));
            holder.textView.setTextColor(holder.textView.getResources().getColor(R.color.white_normal));
        } else {
            holder.textView.setBackgroundDrawable(holder.textView.getResources().getDrawable(R.drawable
                    .bg_filter_out_nor));
            holder.textView.setTextColor(holder.textView.getResources().getColor(R.color.ql_gray_trans_80));
        }
        // The first chip gets 10dp on both sides and every later chip gets 10dp on its right only.
        // The row therefore has 10dp at each end and between chips; for example, three chips lay
        // out as 10 A 10 B 10 C 10.
        if (tempPosition == 0) {
            ((RelativeLayout.LayoutParams) holder.textView.getLayoutParams()).setMargins(DensityUtil.dip2px(10), 0,
                    DensityUtil.dip2px(10), 0);
        } else {
            ((RelativeLayout.LayoutParams) holder.textView.getLayoutParams()).setMargins(0, 0, DensityUtil
                    .dip2px(10), 0);
        }
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int oldSelectedPosition = mSelectedPosition;
                // Tapping the chip that is already selected does nothing: there is no pop sync, no
                // redraw and no listener call.
                if (mSelectedPosition == tempPosition) {
                    return;
                } else {
                    mSelectedPosition = tempPosition;
                    //同步弹窗中的勾选项
                    if (mFilterPop != null) {
                        mFilterPop.asynchSelections(mData.getKey(),getItem(mSelectedPosition).getValue());
                    }
                    // Both the new and the previous position are redrawn, so the checked
                    // background moves from one chip to the other.
                    notifyItemChanged(mSelectedPosition);
                    notifyItemChanged(oldSelectedPosition);
                    if (mOnItemClick != null) {
                        mOnItemClick.onItemViewClick(tempPosition, v);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return CollectionUtil.size(mData.getList());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        QaTextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (QaTextView) itemView.findViewById(R.id.tvFilter);
        }
    }

    public void setData(DealFilterList.FilterEntity.ExtraEntity data) {
        mData = data;
        // Only the fields change here; no notify method is called.
        mSelectedPosition = 0;
    }

    public void setOnItemClick(OnItemViewClickListener listener) {
        mOnItemClick = listener;
    }

    public void setParamHelper(DealListParamsHelper helper) {
        // The bounds-checked getItem means nothing is added when there is no data or no entry at
        // the selected index.
        DealFilterList.FilterEntity.ExtraEntity.ListEntity item = getItem(mSelectedPosition);
        if (item != null && helper != null) {
            helper.addExtraParams(mData.getKey(), item.getValue());
        }
    }

    public void asynchSeltedByFilter(Map<String, String> params) {
        if (mData == null || CollectionUtil.size(mData.getList()) == 0) {
            return;
        }
        final int oldSelectedPosition = mSelectedPosition;

        String eachandExtra = null;
        // Null params, or a map without this key, select index 0. A value found in the list
        // selects its first matching index. A value not found leaves the selection as it was.
        // Example: values [a, b, c] with params {key: b} select index 1.
        if (params == null) {
            mSelectedPosition = 0;
        } else {
            eachandExtra = params.get(mData.getKey());
        }
        if (eachandExtra != null) {
            for (int i = 0; i < CollectionUtil.size(mData.getList()); i++) {
                if (eachandExtra.equals(mData.getList().get(i).getValue())) {
                    mSelectedPosition = i;
                    break;
                }
            }
        } else {
            mSelectedPosition = 0;
        }

        // The chips are redrawn and the list scrolled only when the selection actually moved.
        if (oldSelectedPosition != mSelectedPosition) {
            notifyItemChanged(oldSelectedPosition);
            notifyItemChanged(mSelectedPosition);
            if (mLayoutManager != null) {
                mLayoutManager.scrollToPosition(mSelectedPosition >= 0 ? mSelectedPosition : 0);
            }
        }
    }

    public DealFilterList.FilterEntity.ExtraEntity.ListEntity getItem(int postion) {
        // Returns null instead of throwing when the data is null, the index is negative, or the
        // index is at or past the end of the list.
        if (mData != null && postion >= 0 && CollectionUtil.size(mData.getList()) > postion) {
            return mData.getList().get(postion);
        }
        return null;
    }

    public void setFilterPop(DealMoreOptionsPopWindow filterPop) {
        mFilterPop = filterPop;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
