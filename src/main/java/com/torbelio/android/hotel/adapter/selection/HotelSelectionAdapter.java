/*
 * Binds horizontal hotel selection cards and keeps one of them highlighted. convert fills each
 * card and applies the highlight from the item's select flag. doNotifyItemChanged moves that flag
 * between two items and posts Boolean payloads. The payload overload of onBindViewHolder turns
 * those payloads into a background and mark change without a full rebind. selectPos is written by
 * both bind paths and remembers which card to clear next.
 */
package com.torbelio.android.hotel.adapter.selection;

import android.util.TypedValue;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.selection.HotelListDetail;

import java.util.List;

public class HotelSelectionAdapter extends BaseRvAdapter<HotelListDetail.SelectionListEntity, BaseViewHolder> {

    private Animation scaleBigAnimation;
    private Animation scaleSmallAnimation;
    /**
     * Adapter position of the highlighted card; it stays -1 until a bind sees a selected item.
     */
    public int selectPos = -1;
    public boolean isShowLocation = false;

    public HotelSelectionAdapter(int type) {
        super(R.layout.qh_item_hotel_selection_horizontal);
        this.isShowLocation = type == 2;
    }

    public int getSelectPos() {
        return selectPos;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Empty payloads mean a full rebind through convert; otherwise only the first payload is
        // read, and it must be a Boolean.
        if (CollectionUtil.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {
            boolean isPayload = (boolean) payloads.get(0);
            if (isPayload) {
                selectPos = position;
				holder.getView(R.id.rlHotelSearchItem).setBackgroundResource(R.drawable.shape_gold_fedb9c_ring_corner8);
                holder.setGone(R.id.ivMark, true);
            } else {
				holder.getView(R.id.rlHotelSearchItem).setBackground(null);
                holder.setGone(R.id.ivMark, false);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, HotelListDetail.SelectionListEntity item) {
        FrescoImage view = holder.getView(R.id.fivPic);
        view.setImageURI(item.getCover());
        TextView tvTitle = holder.getView(R.id.tvTitle);
        TextView tvDes = holder.getView(R.id.tvDes);
        // Location mode, chosen by constructor type 2, puts the city name and a pin on the title
        // line and shows the title below at 16dp.
        if (isShowLocation) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_hotel_selection_location, 0, 0, 0);
            tvTitle.setText(item.getCity_cnname());
            tvTitle.setTextColor(tvTitle.getResources().getColor(R.color.white_trans85));
            tvDes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            tvDes.setText(item.getTitle());
        } else {
            holder.setText(R.id.tvTitle, item.getTitle());
            holder.setText(R.id.tvDes, item.getHotelCount());
        }

        // 设置selection的选中状态
        if (item.isSelect()) {
            selectPos = holder.getAdapterPosition();
			holder.getView(R.id.rlHotelSearchItem).setBackgroundResource(R.drawable.shape_gold_fedb9c_ring_corner8);
            holder.setGone(R.id.ivMark, true);
        } else {
			holder.getView(R.id.rlHotelSearchItem).setBackground(null);
            holder.setGone(R.id.ivMark, false);
        }
    }

    /**
     * Relies on getSelectPos still holding the old position, because notified rebinds run later.
     * Moving from 1 to 3 with isSelect true flags 3 and posts true, then unflags 1 and posts
     * false.
     */
    public void doNotifyItemChanged(int position, boolean isSelect) {
        HotelListDetail.SelectionListEntity selectionListEntity = getItem(position);
        if (selectionListEntity != null) {
            selectionListEntity.setSelect(true);
            notifyItemChanged(position, isSelect);
        }
        HotelListDetail.SelectionListEntity selectionListEntity1 = getItem(getSelectPos());
        if (selectionListEntity1 != null) {
            selectionListEntity1.setSelect(false);
            notifyItemChanged(getSelectPos(), !isSelect);
        }
    }
}
