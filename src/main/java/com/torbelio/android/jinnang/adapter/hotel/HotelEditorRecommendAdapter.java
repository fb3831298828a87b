package com.torbelio.android.jinnang.adapter.hotel;

import java.util.HashSet;
import java.util.Set;

import android.graphics.Bitmap;
import androidx.palette.graphics.Palette;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelEditorRecommend;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineTextView;
import com.torbelio.android.jinnang.view.onway.FoldTextView;

/**
 * Binds editor-recommended hotel entries to list rows with a photo, a price panel beside it,
 * names, star, ranking, area, a foldable recommendation text and tags. When a photo first loads
 * and its entry has no stored colour, Palette extracts a muted colour from it in the background.
 * PaletteListener then stores that colour on the entry and, if the row still shows that entry,
 * paints the price panel and requests the photo again. Colour and fold state are kept on the entry
 * objects, so rows rebuilt for the same entry restore them.
 */
public class HotelEditorRecommendAdapter extends ExAdapter<HotelEditorRecommend> implements QaDimenConstant {

    /** Entries whose photo gave no muted swatch, so Palette is not run on them again. */
    private final Set<HotelEditorRecommend> mNoSwatchItems = new HashSet<HotelEditorRecommend>();

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    /**
     * ViewHolder 每一项item所展现内容控件的承载
     */
    private class ViewHolder extends ExViewHolderBase {

        private AsyncImageView      aivHotelPhoto;
        private TextView            tvHotelCnName;
        private TextView            tvHotelRanking;
        private TextView            tvHotelEnName;

        private TextView            tvHotelStar;
        private TextView            tvHotelArea;
        private TextView            tvHotelPrice;
        private FoldTextView        tvHotelRecommend;
        private View                rlHotelPriceDiv;
        private AutoChangeLineTextView acvgHotelTagsDiv;

        /**
         * The entry currently bound to this holder. The image and palette callbacks compare
         * against it because the holder can be rebound while they are pending.
         */
        HotelEditorRecommend         item;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_hotel_city_editor;
        }

        @Override
        public void initConvertView(View convertView) {
            aivHotelPhoto = (AsyncImageView) convertView.findViewById(R.id.aivHotelPhoto);
            tvHotelCnName = (TextView) convertView.findViewById(R.id.tvHotelCnName);
            tvHotelRanking = (TextView) convertView.findViewById(R.id.tvHotelRanking);
            tvHotelEnName = (TextView) convertView.findViewById(R.id.tvHotelEnName);
            tvHotelStar = (TextView) convertView.findViewById(R.id.tvHotelStar);
            tvHotelArea = (TextView) convertView.findViewById(R.id.tvHotelArea);
            tvHotelPrice = (TextView) convertView.findViewById(R.id.tvHotelPrice);
            tvHotelRecommend = (FoldTextView) convertView.findViewById(R.id.tvHotelRecommend);
            rlHotelPriceDiv = convertView.findViewById(R.id.rlHotelPriceDiv);
            acvgHotelTagsDiv = (AutoChangeLineTextView) convertView.findViewById(R.id.llHotelTagsDiv);

            int viewWidth = SCREEN_WIDTH - DP_16_PX;
            // Row content is split two thirds photo and one third price panel, at a height of 5/14
            // of the width. For example, a width of 1064 gives height 380, photo 709 and panel
            // 354.
            int viewHeight = viewWidth * 5 / 14;
            LinearLayout.LayoutParams paramsDiv = new LinearLayout.LayoutParams(viewWidth / 3, viewHeight);
            LinearLayout.LayoutParams paramsPhoto = new LinearLayout.LayoutParams(viewWidth * 2 / 3, viewHeight);

            aivHotelPhoto.setLayoutParams(paramsPhoto);
            rlHotelPriceDiv.setLayoutParams(paramsDiv);
            aivHotelPhoto.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {

                @Override
                public Bitmap onImageLocalBitmap(String imageUri, Bitmap loadedBitmap) {
                    // The check reads item at callback time, so the palette is tied to the entry
                    // bound when the bitmap arrives. Returning null withholds this bitmap until
                    // the colour is known; onGenerated then requests the photo again.
                    if (loadedBitmap != null && item.getPhotoRgb() == 0 && !mNoSwatchItems.contains(item)) {
                        Palette.generateAsync(loadedBitmap, new PaletteListener(item));
                        return null;
                    }
                    return loadedBitmap;
                }
            });

            tvHotelRecommend.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // Unfolding stores the state on the entry so a rebind restores it. Folding is
                    // disabled once the text is unfolded, so it stays open.
                    tvHotelRecommend.toggle();
                    item.setExpend(tvHotelRecommend.isUnfolded());
                    tvHotelRecommend.setFoldEnable(!tvHotelRecommend.isUnfolded());
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            item = getItem(mPosition);

            aivHotelPhoto.setAsyncCacheScaleImageByLp(item.getPhoto(), R.drawable.layer_bg_cover_def_90);
            // 设置价格
            tvHotelPrice.setText(item.getPriceSpannable());
            // 设置星级
            tvHotelStar.setText(item.getStar());

            if (item.isRankingEmpty()) {
                ViewUtil.hideView(tvHotelRanking);
            } else {
                tvHotelRanking.setText(tvHotelRanking.getContext().getString(R.string.fmt_score, item
                        .getRanking()));
                ViewUtil.showView(tvHotelRanking);
            }
            // 设置酒店名称
            if (TextUtil.isEmptyTrim(item.getCnname())) {
                // When the Chinese name is blank (whitespace only counts as blank), the English
                // name moves into the main title and the second line is cleared.
                tvHotelCnName.setText(item.getEnname());
                tvHotelEnName.setText("");
            } else {
                tvHotelCnName.setText(item.getCnname());
                tvHotelEnName.setText(item.getEnname());
            }
            // 设置区域
            if (!TextUtil.isEmpty(item.getArea_name())) {
                tvHotelArea.setText(item.getArea_name());
                ViewUtil.showView(tvHotelArea);
            } else {
                ViewUtil.hideView(tvHotelArea);
            }
            // 编辑推荐语
            if (!TextUtil.isEmpty(item.getRecommend_reason())) {
                // Restores the entry's saved expanded state; an expanded entry also has folding
                // disabled, matching the click handler.
                tvHotelRecommend.setFoldEnable(!item.isExpend());
                tvHotelRecommend.setUnfolded(item.isExpend());
                tvHotelRecommend.setText(item.getInfoSpannable());
                ViewUtil.showView(tvHotelRecommend);
            } else {
                ViewUtil.goneView(tvHotelRecommend);
            }
            // 酒店特点
            if(!CollectionUtil.isEmpty(item.getTags())) {
                acvgHotelTagsDiv.setTagArrays(item.getTags());
                ViewUtil.showView(acvgHotelTagsDiv);
            } else {
                ViewUtil.goneView(acvgHotelTagsDiv);
            }

            // The stored colour is applied only when it is non-zero; a zero colour leaves the
            // panel background as the reused row had it.
            if (item.getPhotoRgb() != 0) {
                rlHotelPriceDiv.setBackgroundColor(item.getPhotoRgb());
            }
        }

        /**
         * Holds the entry a palette run was started for, since item may point to another entry by
         * the time onGenerated runs.
         */
        private class PaletteListener implements Palette.PaletteAsyncListener {

            private HotelEditorRecommend mPaletteItem;

            public PaletteListener(HotelEditorRecommend paletteItem) {
                mPaletteItem = paletteItem;
            }

            @Override
            public void onGenerated(Palette palette) {
                Palette.Swatch mutedSwatch = palette.getMutedSwatch();
                // No muted swatch means no colour is stored; the entry is remembered and the photo
                // is requested again so it is shown.
                if (mPaletteItem == null) {
                    return;
                }
                if (mutedSwatch == null) {
                    mNoSwatchItems.add(mPaletteItem);
                    // The photo is reloaded only if the row still shows this entry. The no-swatch
                    // set makes the image listener return the bitmap this time.
                    if (mPaletteItem == item) {
                        aivHotelPhoto.setAsyncCacheScaleImageByLp(mPaletteItem.getPhoto(), R.drawable.layer_bg_cover_def_90);
                    }
                    return;
                }
                // 赋予颜色值
                mPaletteItem.setPhotoRgb(mutedSwatch.getRgb());
                // 设置颜色
                if (mPaletteItem == item) {
                    // Only a row still bound to this entry is repainted. Reloading the photo now
                    // passes the image listener's check because the colour is non-zero.
                    rlHotelPriceDiv.setBackgroundColor(mPaletteItem.getPhotoRgb());
                    aivHotelPhoto.setAsyncCacheScaleImageByLp(mPaletteItem.getPhoto(), R.drawable.layer_bg_cover_def_90);
                }
            }

        }
    }

}
