/*
 * Binds the type-0 hotel base-info row: cover image, expandable description, Chinese and English
 * names, and two optional actions. The selection link appears only when selection info is present
 * and opens the selection screen for its city. The phone icon appears only when there is a phone
 * number and hands a tel: URI to the system.
 */
package com.torbelio.android.jinnang.adapter.hotel.provider;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.HotelSelectionActivity;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailBasicInfo;
import com.torbelio.android.jinnang.view.video.ExpandableTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HotelBaseProvider extends BaseItemProvider<HotelDetailBasicInfo, BaseViewHolder> {

    /**
     * The description is laid out for the screen width less 14dp on each side. For example, a
     * 1080px screen at 3x density leaves 1080 - 84 = 996px.
     */
    @Override
    public void convert(BaseViewHolder holder, final HotelDetailBasicInfo data, int position) {
        ((FrescoImageView) holder.getView(R.id.fivPic)).setImageURI(data.getCover());
        ((ExpandableTextView) holder.getView(R.id.tvDescription)).updateForRecyclerView(data.getDescription(), DimenCons.SCREEN_WIDTH - DimenCons.DP(14) * 2);
        // Without selection info, both the selection text and its divider line are hidden. The
        // second argument of setGone says whether the view shows.
        if (data.getSelectionInfo() == null) {
            holder.setGone(R.id.tvHotelSelection, false);
            holder.setGone(R.id.viewLine, false);
        } else {
            holder.getView(R.id.tvHotelSelection).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The city id is read at tap time, and an empty id makes the tap do nothing.
                    if (!TextUtils.isEmpty(data.getSelectionInfo().getCity_id())) {
                        HotelSelectionActivity.startActivityByCity(mContext, data.getSelectionInfo().getCity_id(), data.getSelectionInfo().getSelection_id());
                    }
                }
            });
            // The label is filled from the city name, the selection title and the hotel's rank
            // through the fmt_hotel_selection_sort format.
            holder.setText(R.id.tvHotelSelection,
                    holder.itemView.getContext().getString(R.string.fmt_hotel_selection_sort, data.getSelectionInfo().getCity_cnname(), data.getSelectionInfo().getTitle(),
                            data.getSelectionInfo().getHotel_sort()));
        }
        if (TextUtil.isNotEmpty(data.getPhone())) {
            holder.setGone(R.id.ivPhone, true);
            holder.getView(R.id.ivPhone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The number is appended to tel: as it stands and sent with ACTION_VIEW, so
                    // the system picks an app that handles telephone URIs.
                    Uri uri = Uri.parse("tel:" + data.getPhone());

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    mContext.startActivity(intent);


                }
            });
        } else {
            holder.setGone(R.id.ivPhone, false);
        }
        holder.setText(R.id.tvCnName, data.getCn_name());
        holder.setText(R.id.tvEnName, data.getEn_name());
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_base_info;
    }

}
