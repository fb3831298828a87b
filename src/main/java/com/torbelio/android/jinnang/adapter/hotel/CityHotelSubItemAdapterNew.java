/*
 * Fills hotel cards in a RecyclerView from HotelSubItem data. A type fixed at construction chooses
 * how the location line and the tag badge are built. onCreateViewHolder inflates the same layout
 * for every row. Each ViewHolder binds its views through ButterKnife and works out the image size
 * once. invalidateItemView then redraws the stars, location, tag, score and price for the row's
 * item. Numeric string fields are parsed only when they pass the empty and number checks, and fall
 * back to 0, so an absent price or rank never reaches Integer.parseInt.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelSubItem;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CityHotelSubItemAdapterNew extends ExRvAdapter<CityHotelSubItemAdapterNew.ViewHolder, HotelSubItem> {

    /**
     * Every holder reads this, since ViewHolder is an inner class. Values other than the three
     * constants leave tvLocation untouched and fall through to the price and rank tag rules.
     */
    private int type;

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    public CityHotelSubItemAdapterNew(int type) {
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateLayout(parent, R.layout.item_hotel_city_group_subitem_new));
    }

    class ViewHolder extends ExRvViewHolder<HotelSubItem> {
        @BindView(R.id.fivPic)
        FrescoImageView fivPic;
        @BindView(R.id.tvTag)
        QaTextView tvTag;
        @BindView(R.id.tvName)
        QaTextView tvName;
        @BindView(R.id.tvInfo)
        QaTextView tvInfo;
        @BindView(R.id.tvLocation)
        QaTextView tvLocation;
        @BindView(R.id.tvScore)
        QaTextView tvScore;
        @BindView(R.id.llHotelStar)
        LinearLayout llHotelStar;

        /**
         * Image box in pixels, converted from dp once per holder so every bind resizes to the same
         * size.
         */
        int mFivWidth;
        int mFivHeight;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            bindOnClickListener(this, v);

            mFivWidth = DensityUtil.dip2px(158.4f);
            mFivHeight = DensityUtil.dip2px(110.4f);
        }

        @Override
        public void invalidateItemView(int position, HotelSubItem data) {
            fivPic.resize(data.getPic(), mFivWidth, mFivHeight);
            tvName.setText(QaTextUtil.getLastName(data.getCn_name(), data.getEn_name()));

            // Stars are redrawn only when the star value is numeric; otherwise the star row is
            // cleared.
            if (TextUtil.isNotEmpty(data.getStar()) && TextUtil.isNumber(data.getStar())) {
                // A parsed value of 0 leaves the row empty, because getCommentStar clears it and
                // its loop never runs.
                getCommentStar(Integer.parseInt(data.getStar()), llHotelStar);
            } else {
                llHotelStar.removeAllViews();
            }

            // For TYPE_0 and TYPE_1 the location view is hidden when there is no location to
            // show.
            if (type == TYPE_0) {
                if (TextUtil.isNotEmpty(data.getArea_name())) {
                    ViewUtil.showView(tvLocation);
                    tvLocation.setText("位于 " + data.getArea_name());
                } else {
                    ViewUtil.hideView(tvLocation);
                }
            } else if (type == TYPE_1) {
                // Only the first POI is used. If its Chinese name is empty, the English name is
                // shown instead, followed by a space and the distance.
                if (CollectionUtil.isNotEmpty(data.getPois()) && data.getPois().get(0) != null) {
                    if (TextUtil.isNotEmpty(data.getPois().get(0).getPoi_cnname())) {
                        ViewUtil.showView(tvLocation);
                        tvLocation.setText(data.getPois().get(0).getPoi_cnname() + " " + data.getPois().get(0).getDistance());
                    } else {
                        ViewUtil.showView(tvLocation);
                        tvLocation.setText(data.getPois().get(0).getPoi_enname() + " " + data.getPois().get(0).getDistance());
                    }
                } else {
                    ViewUtil.hideView(tvLocation);
                }
            } else if (type == TYPE_2) {
                if (TextUtil.isNotEmpty(data.getDistance())) {
                    ViewUtil.showView(tvLocation);
                    tvLocation.setText("距离 " + data.getDistance());
                }else {
                    ViewUtil.hideView(tvLocation);
                }
            }

            // All four prices default to 0. A missing comparison price therefore never satisfies
            // the currentPrice <= x tests below, and a missing current price rules out every price
            // tag.
            int currentPrice = 0;
            int minPrice = 0;
            int minPriceOfYear = 0;
            int minPriceOfThreeMonth = 0;

            if (TextUtil.isNotEmpty(data.getPrice()) && TextUtil.isNumber(data.getPrice())) {
                currentPrice = Integer.parseInt(data.getPrice());
            }
            if (TextUtil.isNotEmpty(data.getCompare_price()) && TextUtil.isNumber(data.getCompare_price())) {
                minPrice = Integer.parseInt(data.getCompare_price());
            }
            if (TextUtil.isNotEmpty(data.getCompare_price_oneyear()) && TextUtil.isNumber(data.getCompare_price_oneyear())) {
                minPriceOfYear = Integer.parseInt(data.getCompare_price_oneyear());
            }
            if (TextUtil.isNotEmpty(data.getCompare_price_threemonth()) && TextUtil.isNumber(data.getCompare_price_threemonth())) {
                minPriceOfThreeMonth = Integer.parseInt(data.getCompare_price_threemonth());
            }

            // 0 means no rank and is also the fallback for an absent or non-numeric value.
            int order_rank = 0;
            if (TextUtil.isNotEmpty(data.getOrder_rank()) && TextUtil.isNumber(data.getOrder_rank())) {
                order_rank = Integer.parseInt(data.getOrder_rank());
            }

            // TYPE_2 rows show the item's own poi tag text. Its background is chosen by matching
            // one of three fixed strings.
            if (type == TYPE_2) {
                if (TextUtil.isNotEmpty(data.getPoiTag())) {
                    tvTag.setText(data.getPoiTag());
                    if (data.getPoiTag().equals("更惠")) {
                        tvTag.setBackgroundResource(R.drawable.shape_radius_corners_yellow);
                    } else if (data.getPoiTag().equals("更近")) {
                        tvTag.setBackgroundResource(R.drawable.shape_radius_corners_green_oc);
                    } else if (data.getPoiTag().equals("更好")) {
                        tvTag.setBackgroundResource(R.drawable.shape_radius_corners_blue);
                    }
                    ViewUtil.showView(tvTag);
                } else {
                    ViewUtil.hideView(tvTag);
                }

            } else {
                // The first matching rule wins, in this order: all-time low, one-year low,
                // three-month low, sales rank, recent booking. Example: price 300, compare_price
                // 280, one-year 320 and three-month 350. The first test fails (300 > 280), then
                // 300 <= 320 passes, so the one-year label shows even though the three-month test
                // would also pass.
                if (currentPrice > 0 && currentPrice <= minPrice) {
                    //历史最低价
                    tvTag.setText("历史最低价");
                    tvTag.setBackgroundResource(R.drawable.shape_radius_corners_yellow);
                    ViewUtil.showView(tvTag);
                } else if (currentPrice > 0 && currentPrice <= minPriceOfYear) {
                    //一年最低价
                    tvTag.setText("近一年最低价");
                    tvTag.setBackgroundResource(R.drawable.shape_radius_corners_yellow);
                    ViewUtil.showView(tvTag);
                } else if (currentPrice > 0 && currentPrice <= minPriceOfThreeMonth) {
                    //三个月最低价
                    tvTag.setText("三月最低价");
                    tvTag.setBackgroundResource(R.drawable.shape_radius_corners_yellow);
                    ViewUtil.showView(tvTag);
                } else if (order_rank > 0) {
                    // Rank 1 gets the best-seller label, ranks 2 to 5 the top-5 label, and any
                    // rank above 5 the top-10 label.
                    if (order_rank == 1) {
                        tvTag.setText("本月销量最佳");
                    } else if (order_rank > 1 && order_rank <= 5) {
                        tvTag.setText("本月销量前5");
                    } else if (order_rank > 5) {
                        tvTag.setText("本月销量前10");
                    }
                    tvTag.setBackgroundResource(R.drawable.shape_radius_corners_green_oc);
                    ViewUtil.showView(tvTag);
                } else if (data.isRecent_reserved()) {
                    tvTag.setBackgroundResource(R.drawable.shape_radius_corners_blue);
                    tvTag.setText("刚刚预订过");
                    ViewUtil.showView(tvTag);
                } else {
                    ViewUtil.hideView(tvTag);
                }
            }

            // The grade is inserted into the fmt_score string resource, resolved through the
            // view's own resources.
            tvScore.setText(tvScore.getResources().getString(R.string.fmt_score, data.getGrade()));

            // The price is wrapped in em tags for QaTextUtil to style. When the price is empty or
            // absent, the per-night suffix is dropped.
            String price = "<em>" + data.getPrice() + "</em>" + (TextUtil.isEmpty(data.getPrice()) ? "" : "元起/晚");
            tvInfo.setText(QaTextUtil.getPriceSpanedWithAbsColorSize(price, R.color.qa_text_hotel_price, 16));
        }

        /**
         * Clears the row, then adds one 12dp square star icon per point. Every icon but the last
         * gets a 2dp right margin, so the gaps fall only between stars. Example: star 3 gives
         * three icons and two gaps, 3×12 + 2×2 = 40dp wide.
         */
        private void getCommentStar(int star, LinearLayout linearLayout) {
            linearLayout.removeAllViews();
            for (int i = 0; i < star; i++) {
                ImageView imageView = new ImageView(linearLayout.getContext());
                LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(com.ixletro.utils.DensityUtil.dip2px(linearLayout.getContext(), 12), com.ixletro.utils.DensityUtil.dip2px(linearLayout.getContext(), 12));
                if (i != star - 1)
                    lllp.rightMargin = com.ixletro.utils.DensityUtil.dip2px(linearLayout.getContext(), 2);
                imageView.setLayoutParams(lllp);
                imageView.setImageResource(R.drawable.ic_yellow_star);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                linearLayout.addView(imageView);
            }
        }
    }
}
