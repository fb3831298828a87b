/*
 * Lists hotel selection entries, each with a cover image and two text lines, and marks the chosen
 * entry with a ring background. When built with type 2, the title shows the city with a location
 * icon and the description shows the entry title; otherwise they show the title and hotel count. A
 * selection change can arrive as a boolean payload, which redraws only the background. selectPos
 * records the last position highlighted by either bind path.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.HotelListDetail;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

public class HotelSelectionAdapter extends BaseRvAdapter<HotelListDetail.SelectionListEntity, BaseViewHolder> {

    public int selectPos = 0;

    public boolean isShowLocation = false;

    public HotelSelectionAdapter(int type) {
        super(R.layout.view_ugc_detal_hotel_search_item);
        isShowLocation = (type == 2);
    }

    public int getSelectPos() {
        return selectPos;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind. Otherwise only the first payload is read and
        // unboxed as a boolean: true highlights the row and false clears it, with no reload of the
        // image or text.
        if (CollectionUtil.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {
            if ((boolean) payloads.get(0)) {
                selectPos = position;
                holder.getView(R.id.rlHotelSearchItem).setBackgroundResource(R.drawable.shape_whilte_ring_corner8);
            } else {
                holder.getView(R.id.rlHotelSearchItem).setBackground(null);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, HotelListDetail.SelectionListEntity item) {
        ((FrescoImageView) holder.getView(R.id.fivPic)).setImageURI(item.getCover());
        TextView mTitleTv = holder.getView(R.id.tvTitle);
        TextView descTv = holder.getView(R.id.tvDes);
        if (isShowLocation) {
            mTitleTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_hotel_selection_location, 0, 0, 0);
            mTitleTv.setText(item.getCity_cnname());
            mTitleTv.setTextColor(mTitleTv.getResources().getColor(R.color.white_trans85));
            descTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            descTv.setText(item.getTitle());
        } else {
            holder.setText(R.id.tvTitle, item.getTitle());
            holder.setText(R.id.tvDes, item.getHotelCount());
        }
        // Clearing the background for unselected items keeps a recycled row from showing an
        // earlier highlight.
        if (item.isSelect()) {
            selectPos = holder.getAdapterPosition();
            holder.getView(R.id.rlHotelSearchItem).setBackgroundResource(R.drawable.shape_whilte_ring_corner8);
        } else {
            holder.getView(R.id.rlHotelSearchItem).setBackground(null);
        }
    }
}
