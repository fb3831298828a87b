/*
 * Shows hotel search results. In initConvertView, each holder caches its views and a pixel photo
 * size once, attaches length-capping filters to its three name views, and forwards row clicks to
 * the adapter's click callback. invalidateConvertView first resets every visibility that a
 * recycled row may carry over, then fills the row and hides parts according to the bound
 * HotelInfo. MyLengthFilter shortens any text that would exceed its limit and appends "...".
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelInfo;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HotelSearchResultListAdapter extends ExAdapter<HotelInfo> {
    /**
     * Input filter that limits a TextView's text length: filter receives the new text
     * source[start, end) that replaces dest[dstart, dend), and returns the text to use instead.
     */
    private class MyLengthFilter implements InputFilter {
        private final int mMax;

        public MyLengthFilter(int max) {
            mMax = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is how many new characters still fit: the limit minus what stays of dest after
            // the replaced range is removed. For example, with limit 11, an empty dest and a
            // 15-character source, keep is 11, so the first 11 characters followed by "..." are
            // returned.
            int keep = mMax - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                // Returning null tells the framework to accept the source unchanged.
                return null; // keep original
            } else {
                keep += start;
                // If the cut would land right after the high half of a surrogate pair, one less
                // character is kept so no half code point survives; if nothing is left, the empty
                // string is returned.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep) + "...";
            }
        }

        public int getMax() {
            return mMax;
        }
    }

    @Override
    protected ExViewHolder getViewHolder(int viewType) {
        return new HotelSearchResultListHolder();
    }

    private class HotelSearchResultListHolder extends ExViewHolderBase {

        private FrescoImageView mHotelPhoto;
        private QaTextView mHotelCnname;
        private QaTextView mHotelEnname;
        private QaTextView mHotelStar;
        private QaTextView mHotelPosition;
        private QaTextView mHotelRanking;
        private QaTextView mHotelPrice;
        private ImageView mIvPositionIcon;
        private QaTextView mTvHotelCommended, mTvHotelCnname2;

        /**
         * Photo size in pixels, derived once per holder from 100 by 76 dp in initConvertView.
         */
        private int width;

        private int height;

        private View mTopLine;

        @Override
        public void invalidateConvertView() {
            // Rows are recycled, so every view a previous item may have hidden or shown is reset
            // first; the branches below only adjust from this baseline.
            ViewUtil.hideView(mTvHotelCommended);
            ViewUtil.showView(mTopLine);
            ViewUtil.showView(mHotelEnname);
            ViewUtil.showView(mIvPositionIcon);
            ViewUtil.showView(mHotelPosition);
            ViewUtil.showView(mHotelRanking);
            ViewUtil.showView(mHotelCnname);
            ViewUtil.showView(mTvHotelCnname2);
            // The first row has no top divider line.
            if (mPosition == 0) {
                ViewUtil.hideView(mTopLine);
            }
            HotelInfo item = getData().get(mPosition);
            mHotelPhoto.resize(item.getPhoto(), width, height);
            // With no Chinese name, the English name moves into the second name view (limited to
            // 22 characters) and both regular name views are gone. Otherwise the second view is
            // gone and the Chinese and English names show in their own views.
            if (TextUtil.isEmpty(item.getCnname())) {
                ViewUtil.goneView(mHotelCnname);
                ViewUtil.goneView(mHotelEnname);
                mTvHotelCnname2.setText(item.getEnname());
                mHotelEnname.setText("");
            } else {
                ViewUtil.goneView(mTvHotelCnname2);
                mHotelCnname.setText(item.getCnname());
                mHotelEnname.setText(item.getEnname());
            }
            if (item.isIs_recommend()) {
                ViewUtil.showView(mTvHotelCommended);
            }
            mHotelStar.setText(item.getStar());
            if (TextUtil.isEmpty(item.getArea_name())) {
                ViewUtil.hideView(mIvPositionIcon);
                ViewUtil.hideView(mHotelPosition);
            } else {
                mHotelPosition.setText(item.getArea_name());
                ViewUtil.showView(mIvPositionIcon);
            }
            // The ranking is turned into text by string concatenation before formatting. A ranking
            // of exactly zero still gets its text set but is then hidden.
            mHotelRanking.setText(mHotelRanking.getContext().getString(R.string.fmt_score, item.getRanking() + ""));
            if (item.getRanking() == 0f) {
                ViewUtil.hideView(mHotelRanking);
            }
            mHotelPrice.setText(item.getPrice() + "");
        }

        @Override
        public void initConvertView(View convertView) {
            width = DensityUtil.dip2px(100);
            height = DensityUtil.dip2px(76);
            mHotelPhoto = (FrescoImageView) convertView.findViewById(R.id.iv_hotel_item_Photo);
            mHotelCnname = (QaTextView) convertView.findViewById(R.id.tv_hotel_city_cnname);
            mTvHotelCommended = (QaTextView) convertView.findViewById(R.id.tv_hotel_recommended);
            mTvHotelCnname2 = (QaTextView) convertView.findViewById(R.id.tv_hotel_city_cnname2);
            mHotelEnname = (QaTextView) convertView.findViewById(R.id.tv_hotel_city_enname);
            mHotelStar = (QaTextView) convertView.findViewById(R.id.tv_hotel_city_star);
            mHotelPosition = (QaTextView) convertView.findViewById(R.id.tv_hotel_item_position);
            mHotelRanking = (QaTextView) convertView.findViewById(R.id.tv_hotel_item_ranking);
            mHotelPrice = (QaTextView) convertView.findViewById(R.id.tv_hotel_item_price);
            mIvPositionIcon = (ImageView) convertView.findViewById(R.id.iv_hotel_item_position);
            mTopLine = convertView.findViewById(R.id.topline);
            // Limits are 11 characters for the Chinese name, 22 for the single-name view and 30
            // for the English name. Filters act on text set after they are attached, so they are
            // installed here, before any binding.
            mHotelCnname.setFilters(new InputFilter[] { new MyLengthFilter(11) });
            mTvHotelCnname2.setFilters(new InputFilter[] { new MyLengthFilter(22) });
            mHotelEnname.setFilters(new InputFilter[] { new MyLengthFilter(30) });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);

                }
            });

        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_hotel_search_list;
        }

    }

}
