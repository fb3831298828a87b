/*
 * Binds recommended hotels to rows with up to three photos, name, reason, price, a collect button
 * and a rank tag for the first three positions. Clicks on the go button, the collect button and
 * the row root are registered with the holder on each bind. Photo widths are fractions of
 * maxWdith, and the photos are filled from the third down to the first.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelSubItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HotelSelectionDetailAdapter extends BaseRvAdapter<HotelSubItem, BaseViewHolder> {

    /**
     * Computed once when the adapter is created; the field is not updated afterwards.
     */
    int maxWdith = DimenCons.SCREEN_WIDTH - DimenCons.DP(30);

    public HotelSelectionDetailAdapter() {
        super(R.layout.item_hotel_list_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, HotelSubItem item) {
        holder.addOnClickListener(R.id.tvGo);
        holder.addOnClickListener(R.id.tvCollection);
        holder.addOnClickListener(R.id.rlRoot);
        // Photo widths split the row so that the large photo plus one small photo come to 0.5818 +
        // 0.4212 = 1.003 of maxWdith. For example, with a maxWdith of 1000px the widths are 581px
        // and 421px. Photos that get no URL are hidden, so a recycled row does not show an
        // earlier item's pictures.
        if (CollectionUtil.size(item.getPic_list()) > 2) {
            ((FrescoImageView) holder.getView(R.id.frvPic3)).setImageURI(item.getPic_list().get(2));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getView(R.id.frvPic3).getLayoutParams();
            params.width = (int) (maxWdith * 0.4212);
            holder.getView(R.id.frvPic3).setLayoutParams(params);
            holder.getView(R.id.frvPic3).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space the photo takes in the layout.
            holder.getView(R.id.frvPic3).setVisibility(View.INVISIBLE);
        }

        if (CollectionUtil.size(item.getPic_list()) > 1) {
            ((FrescoImageView) holder.getView(R.id.frvPic2)).setImageURI(item.getPic_list().get(1));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getView(R.id.frvPic2).getLayoutParams();
            params.width = (int) (maxWdith * 0.4212);
            holder.getView(R.id.frvPic2).setLayoutParams(params);
            holder.getView(R.id.frvPic2).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.frvPic2).setVisibility(View.INVISIBLE);
        }

        if (CollectionUtil.size(item.getPic_list()) > 0) {
            ((FrescoImageView) holder.getView(R.id.frvPic1)).setImageURI(item.getPic_list().get(0));
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.getView(R.id.frvPic1).getLayoutParams();
            params1.width = (int) (maxWdith * 0.5818);
            holder.getView(R.id.frvPic1).setLayoutParams(params1);
            holder.getView(R.id.frvPic1).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.frvPic1).setVisibility(View.INVISIBLE);
        }


        holder.setText(R.id.tvCnName, item.getName());
        holder.setText(R.id.tvReason, item.getReason());
        holder.setText(R.id.tvPrice, item.getPriceSSB(holder.itemView.getContext()));
        // setGone with true shows the view, as the tag code below does after setting an image. The
        // English name and nearby POI lines are hidden on every bind, and the reason block appears
        // only when a reason is not empty.
        holder.setGone(R.id.tvEnName, false);
        holder.setGone(R.id.tvNearPoi, false);
        holder.setGone(R.id.llReason, TextUtil.isNotEmpty(item.getReason()));
        TextView mCollectionTv = holder.getView(R.id.tvCollection);
        // A non-empty collection id marks the hotel as already collected, which gives the filled
        // icon and the 已收藏 (collected) text; otherwise it gets the plain icon and 收藏 (collect).
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds to a
        // 22dp square the icon would not be drawn at a usable size.
        if (TextUtil.isNotEmpty(item.getCollection_id())) {
            Drawable img = mCollectionTv.getResources().getDrawable(R.drawable.ic_hotel_collected);
            img.setBounds(0, 0, DensityUtil.dip2px(22), DensityUtil.dip2px(22));
            mCollectionTv.setCompoundDrawables(img, null, null, null);
            mCollectionTv.setText("已收藏");
        } else {
            Drawable img = mCollectionTv.getResources().getDrawable(R.drawable.ic_hotel_collect_normal);
            img.setBounds(0, 0, DensityUtil.dip2px(22), DensityUtil.dip2px(22));
            mCollectionTv.setCompoundDrawables(img, null, null, null);
            mCollectionTv.setText("收藏");
        }

        // Rank tags follow the holder's adapter position: positions 0, 1 and 2 get tag images 1, 2
        // and 3, and every later row hides the tag so a recycled row does not keep one.
        if (holder.getAdapterPosition() == 0) {
            holder.setImageResource(R.id.ivTag, R.drawable.ic_hotel_seletion_tag_1);
            holder.setGone(R.id.ivTag, true);
        } else if (holder.getAdapterPosition() == 1) {
            holder.setImageResource(R.id.ivTag, R.drawable.ic_hotel_seletion_tag_2);
            holder.setGone(R.id.ivTag, true);
        } else if (holder.getAdapterPosition() == 2) {
            holder.setImageResource(R.id.ivTag, R.drawable.ic_hotel_seletion_tag_3);
            holder.setGone(R.id.ivTag, true);
        } else {
            holder.setGone(R.id.ivTag, false);
        }
    }
}
