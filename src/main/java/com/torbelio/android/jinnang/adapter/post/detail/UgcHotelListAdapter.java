package com.torbelio.android.jinnang.adapter.post.detail;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.MathUtil;
import com.ixletro.utils.ScreenUtil;
import com.ixletro.utils.SpannableStringUtils;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.view.FlowLayout;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.UgcHotelInfo;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

/**
 * Adapter for the hotel cards inside a post, all using one layout with two root views. Each
 * UgcHotelInfo shows either as a hotel package card (photo, title, price, sold count, tag row) or
 * as a hotel card with names, grade and a price. setData sets the hotel card width from the list
 * size. The hotel card price is taken from the radar price, then the first dynamic supplier, then
 * the base price.
 */
public class UgcHotelListAdapter extends BaseRvAdapter<UgcHotelInfo, BaseViewHolder> {

    /**
     * Width applied to each hotel card; it changes only in setData, so it is in place before those
     * cards bind.
     */
    private int mItemWidth;

    public UgcHotelListAdapter() {
        super(R.layout.item_ugc_detail_hotel_suggestg);
    }

    @Override
    public void setData(List<UgcHotelInfo> dataList) {
        super.setData(dataList);
        if (CollectionUtil.size(dataList) == 1) {
            // Example: a 1080px screen at density 3 gives 1080 - 45 - 45 = 990 for a single hotel,
            // and 1080 * 0.8 = 864 when there are more.
            mItemWidth = ScreenUtil.getScreenWidth() - DensityUtil.dip2px(15) - DensityUtil.dip2px(15);
        } else {
            mItemWidth = (int) (ScreenUtil.getScreenWidth() * 0.8);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, UgcHotelInfo item) {

        // Each branch shows its own root and hides the other, so a recycled holder that switches
        // kind shows only one.
        if (item.is_hotel_package()) {
            helper.setGone(R.id.itemParent, false);
            helper.setGone(R.id.hotelPackageRootView, true);

            FrescoImage fivPic = helper.getView(R.id.fivPic);
            fivPic.setImageURI(item.getPhoto());

            TextView tvTitle = helper.getView(R.id.tvTitle);
            tvTitle.setText(item.getTitle());

            helper.setText(R.id.tvPrice, item.getPrice());
            helper.setText(R.id.tvSold, item.getSold());

            FlowLayout tvHotelPackageTagGroup = helper.getView(R.id.tvHotelPackageTagGroup);
            // Recycled holders keep old tag views, so the group is emptied before tags are added;
            // empty tag strings are skipped.
            tvHotelPackageTagGroup.removeAllViews();
            if (item.getZktag() != null && CollectionUtil.isNotEmpty(item.getZktag())) {
                for (int i = 0; i < item.getZktag().size(); i++) {
                    if (TextUtil.isNotEmpty(item.getZktag().get(i))) {
                        TextView textView = new TextView(helper.itemView.getContext());
                        textView.setCompoundDrawablePadding(DimenCons.DP_4);
                        textView.setPadding(0, 0, DimenCons.DP_8, 0);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.qh_ic_hotel_package_tag, 0, 0, 0);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        textView.setTextColor(helper.itemView.getResources().getColor(R.color.black_trans40));
                        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        textView.setText(item.getZktag().get(i));
                        tvHotelPackageTagGroup.addView(textView);
                    }
                }
            }
        } else {
            helper.setGone(R.id.itemParent, true);
            helper.setGone(R.id.hotelPackageRootView, false);

            FrescoImageView ivImage = helper.getView(R.id.ivImage);
            ivImage.setImageURI(item.getPic());
            //cn_name,en_name
            if (com.rentalor.util.TextUtil.isNotEmpty(item.getCn_name())) {
                helper.setText(R.id.tvHotelNameCn, item.getCn_name());
                helper.setText(R.id.tvHotelNameEn, item.getEn_name());
            } else {
                helper.setText(R.id.tvHotelNameCn, item.getEn_name());
                helper.setText(R.id.tvHotelNameEn, "");
            }

            //gradeText
            if (MathUtil.parseFloat(item.getGrade(), 0) >= 6) {
                helper.setText(R.id.tvHotelStar, helper.itemView.getContext().getResources().getString(R.string.fmt_ugc_hotel_grade, String.valueOf(item.getGrade()), item.getGrade_text()));
                helper.setGone(R.id.tvHotelStar, true);
            } else {
                helper.setGone(R.id.tvHotelStar, false);
            }
            View itemView = helper.getView(R.id.itemParent);
            // The width is written only when it differs from mItemWidth.
            if (itemView.getLayoutParams().width != mItemWidth) {
                itemView.getLayoutParams().width = mItemWidth;
            }
            notifyPriceChanged(helper, item);
        }
    }

    /**
     * This call also changes the item: the radar branch calls changeRadarPriceDate, and the
     * supplier branch copies the first supplier's URL into the item.
     */
    private void notifyPriceChanged(BaseViewHolder helper, UgcHotelInfo item) {
        // The good-price badge depends only on the radar price being non-empty, and the old price
        // starts hidden on each bind.
        helper.setVisible(R.id.tvGoodPrice, com.rentalor.util.TextUtil.isNotEmpty(item.getRadar_price()));
        helper.setVisible(R.id.tvOldPrice, false);

        String hotelPrice = "";
        // A radar price is used only if it is non-empty and not zero; otherwise the first dynamic
        // supplier's price is tried, then the item's own price.
        if (com.rentalor.util.TextUtil.isNotEmpty(item.getRadar_price()) && !com.rentalor.util.TextUtil.isZero(item.getRadar_price())) {
            hotelPrice = item.getRadar_price();
            item.changeRadarPriceDate();
        } else if (CollectionUtil.isNotEmpty(item.getDynamicSuppliersWithoutFull())) {
            hotelPrice = item.getDynamicSuppliersWithoutFull().get(0).getPrice();
            item.setUrl(item.getDynamicSuppliersWithoutFull().get(0).getUrl());
            if (com.rentalor.util.TextUtil.isEmpty(item.getDynamicPriceSpread())) {
                helper.setVisible(R.id.tvOldPrice, false);
            } else {
                // The old price appears only in the supplier branch when a price spread is
                // present, struck through with a currency prefix.
                helper.setVisible(R.id.tvOldPrice, true);
                ((TextView) helper.getView(R.id.tvOldPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                helper.setText(R.id.tvOldPrice, String.format("¥ %s", item.getDynamicPriceSpread()));
            }
        } else {
            hotelPrice = item.getPrice();
        }

        setPrice(helper, hotelPrice);
    }

    /**
     * Empty or zero prices hide the price view. Otherwise, for "568", it builds a small bold red
     * currency sign, "568" at 15sp in the same red, and the 起/晚 suffix at 10sp in grey.
     */
    private void setPrice(BaseViewHolder helper, String hotelPrice) {
        if (com.rentalor.util.TextUtil.isNotEmpty(hotelPrice) && !com.rentalor.util.TextUtil.isZero(hotelPrice)) {
            helper.setGone(R.id.tvHotelPrice, true);

            Spanned spanned = new SpannableStringUtils.Builder()
                    .append("¥").setFontSize(10, true).setBold().setForegroundColor(BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a))
                    .append(hotelPrice).setFontSize(15, true).setTypeface(Typeface.DEFAULT).setForegroundColor(BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a))
                    .append("起/晚").setFontSize(10, true).setForegroundColor(Color.parseColor("#99000000"))
                    .create();

            helper.setText(R.id.tvHotelPrice, spanned);
        } else {
            helper.setGone(R.id.tvHotelPrice, false);
        }
    }
}
