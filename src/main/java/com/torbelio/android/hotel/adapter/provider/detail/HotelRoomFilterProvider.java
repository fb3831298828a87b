/*
 * Renders a row of selectable room filters. Every bind clears the llDiv container and inflates one
 * chip per HotelRoomFilterItem, marking the selected ones. A tap on a chip's name goes to the
 * adapter's item-child click listener with this row's position and data. Each chip's filter item
 * is stored as the view tag, so the listener can tell which filter was tapped.
 */
package com.torbelio.android.hotel.adapter.provider.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.LayoutInflater;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.HotelRoomFilterEntity;
import com.torbelio.android.hotel.bean.HotelRoomFilterItem;

public class HotelRoomFilterProvider extends BaseItemProvider<HotelRoomFilterEntity, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.qh_item_hotel_room_filter;
    }

    @Override
    public void convert(BaseViewHolder holder, HotelRoomFilterEntity item, int position) {
        LinearLayout layHotelPlanFilterDiv = holder.getView(R.id.llDiv);
        // Chips are rebuilt from scratch so that a recycled row never keeps filters from an
        // earlier bind.
        layHotelPlanFilterDiv.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 0;
        for (HotelRoomFilterItem filter : item.getFilterItems()) {
            View filterView = createTextView(holder, filter, position);
            layHotelPlanFilterDiv.addView(filterView, params);
            params.leftMargin = DimenCons.DP_10;
        }
    }

    private View createTextView(BaseViewHolder holder, HotelRoomFilterItem item, int position) {
        View filterView = LayoutInflater.inflate(holder.itemView.getContext(), R.layout.qh_item_hotel_plan_filter);
        TextView tvName = filterView.findViewById(R.id.tvName);
        tvName.setText(item.getName());
        tvName.setTag(item);
        tvName.setSelected(item.isSelelected());
        View ivSelected = filterView.findViewById(R.id.ivSelected);
        // INVISIBLE rather than GONE keeps the check mark's space reserved when a filter is not
        // selected.
        ivSelected.setVisibility(item.isSelelected() ? View.VISIBLE : View.INVISIBLE);
        // The position is captured at bind time; if no item-child listener is set on the adapter,
        // the tap does nothing.
        tvName.setOnClickListener(v -> {
            if (holder.getAdapter().getOnItemChildClickListener() != null) {
                holder.getAdapter().getOnItemChildClickListener().onItemChildClick(holder.getAdapter(), v, position, holder.getAdapter().getItem(position));
            }
        });
        return filterView;
    }

    @Override
    public int viewType() {
        return 25;
    }
}
