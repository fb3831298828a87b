/*
 * Builds list rows for hotel summaries: photo, names, star text and icons, score, area, nightly
 * price, up to three tags and an optional rank badge. getViewHolder gives every item type a
 * HotelHolder. Its initConvertView binds views through ButterKnife and forwards clicks and long
 * clicks with the row position. invalidateConvertView then resets the row and refills it from
 * getItem(mPosition). The two adapter flags decide whether the lowest-price tag and the rank badge
 * may appear. They are read on each refill, so a change shows on rows drawn after the setter call.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class ChinaHotelRecommendAdapter extends ExAdapter<HotelSubItem> {

    private boolean isShowMinPrice;//是否显示历史最低价

    private boolean isShowRank;//是否显示排名

    public void setShowMinPrice(boolean showMinPrice) {
        isShowMinPrice = showMinPrice;
    }

    public void setShowRank(boolean showRank) {
        isShowRank = showRank;
    }

    @Override
    protected ExViewHolder getViewHolder(int itemType) {
        // Every item type gets the same holder and the same layout.
        return new HotelHolder();
    }

    /**
     * @param grade       星级
     * @param linearLayout 星级视图
     */
    private void getCommentStar(int grade, LinearLayout
            linearLayout) {
        // Appends one 12dp star icon per grade unit, with a 3dp right margin on all but the last.
        // For grade 3 the widths are 12+3, 12+3 and 12. A grade of zero or less adds nothing. The
        // method only adds views, so the caller must clear the layout first.
        for (int i = 0; i < grade; i++) {
            ImageView imageView = new ImageView(linearLayout.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(linearLayout.getContext(), 12),
                    DensityUtil.dip2px(linearLayout.getContext(), 12));
            if (i != (grade - 1)) {
                layoutParams.rightMargin = DensityUtil.dip2px(linearLayout.getContext(), 3);
            }
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.ic_yellow_star);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            linearLayout.addView(imageView);
        }
    }

    /**
     * Row holder for item_search_hotel_del, with fields filled from the ids in the annotations
     * when initConvertView binds them.
     */
    class HotelHolder extends ExViewHolderBase {

        @BindView(R.id.fivPhoto)
        FrescoImageView fivPhoto;
        @BindView(R.id.tvTitle)
        TextView        tvTitle;        //中文标题

        @BindView(R.id.tvEnname)
        TextView tvEnName;    //英文标题

        @BindView(R.id.tvStar)
        TextView tvStar;      //星级,eg:三星级酒店

        @BindView(R.id.tvScore)
        TextView tvScore;     //分数,eg:4.0分

        @BindView(R.id.tvScoreText)
        TextView tvScoreText;     //分数描述文字,eg:很好

        @BindView(R.id.tvArea)
        TextView tvArea;

        @BindView(R.id.tvPrice)
        TextView tvPrice;


        @BindView(R.id.tvqyer)
        TextView tvqyer;      //多少穷游易点评

        @BindView(R.id.tvTagText1)
        TextView tag1;        //酒店标签1

        @BindView(R.id.tvTagText2)
        TextView tag2;

        @BindView(R.id.tvTagText3)
        TextView tag3;


        @BindView(R.id.llHotelStar)
        LinearLayout llHotelStar;        //星级视图

        @BindView(R.id.tvRankText)
        TextView tvRankText;   //酒店排名

        @Override
        public void initConvertView(View convertView) {
            // The listeners read mPosition when a click happens, not when they are set, so a
            // recycled view reports the position it currently shows.
            ButterKnife.bind(this, convertView);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });

            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    callbackOnItemViewLongClickListener(mPosition, v);
                    // Returning true consumes the long press, so no normal click fires after it.
                    return true;
                }
            });
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_search_hotel_del;
        }

        @Override
        public void invalidateConvertView() {
            HotelSubItem hotel = getItem(mPosition);
            // A recycled row keeps star icons and tag states from its previous item, so these are
            // cleared first. Each tag then stays hidden unless a rule below shows it.
            llHotelStar.removeAllViews();
            tag1.setText("");
            tag1.setVisibility(View.GONE);
            tag2.setText("");
            tag2.setVisibility(View.GONE);
            tag3.setText("");
            tag3.setVisibility(View.GONE);
            fivPhoto.setImageURIInAdapter(hotel.getPic());
            tvTitle.setText(hotel.getCn_name());
            tvEnName.setText(hotel.getEn_name());
            tvStar.setText(tvStar.getResources().getString(R.string.fmt_hotel_star, hotel.getStar()));
            tvScore.setText(tvScore.getResources().getString(R.string.fmt_score, hotel.getGrade()));
            // Appending "" turns the count into text for setText.
            tvqyer.setText(hotel.getMention_count() + "");
            tvScoreText.setText(hotel.getGrade_text());

            // Each price field becomes an int only when it is non-empty and numeric; anything else
            // counts as 0.
            int price = TextUtil.isNotEmpty(hotel.getPrice()) && TextUtil.isNumber(hotel.getPrice())
                    ? Integer.parseInt(hotel.getPrice()) : 0;
            int compare_price = TextUtil.isNotEmpty(hotel.getCompare_price()) && TextUtil
                    .isNumber(hotel.getCompare_price())
                    ? Integer.parseInt(hotel.getCompare_price()) : 0;
            int compare_price_oneyear = TextUtil.isNotEmpty(hotel.getCompare_price_oneyear()) && TextUtil
                    .isNumber(hotel.getCompare_price_oneyear())
                    ? Integer.parseInt(hotel.getCompare_price_oneyear()) : 0;
            int compare_price_threemonth = TextUtil.isNotEmpty(hotel.getCompare_price_threemonth()) && TextUtil
                    .isNumber(hotel.getCompare_price_threemonth())
                    ? Integer.parseInt(hotel.getCompare_price_threemonth()) : 0;
            // The checks run from the longest period to the shortest, and only the first match
            // sets tag1. For example, price 300 with compare_price 280 and compare_price_oneyear
            // 320 shows 近一年最低价. A price of 0 never gets a tag, and a compare price of 0 never
            // matches a positive price.
            if (isShowMinPrice) {
                if (price > 0 && price <= compare_price) {
                    tag1.setText("历史最低价");
                    ViewUtil.showView(tag1);
                } else if (price > 0 && price <= compare_price_oneyear) {
                    tag1.setText("近一年最低价");
                    ViewUtil.showView(tag1);
                } else if (price > 0 && price <= compare_price_threemonth) {
                    tag1.setText("三月最低价");
                    ViewUtil.showView(tag1);
                }
            }

            if (isShowRank) {
                // The rank string is inserted as-is. Ranks "1" to "4" each get their own
                // background, and any other value, null included, gets the rank5 shape.
                tvRankText.setText("第 "+hotel.getUgc_rank()+" 名");
                if ("1".equals(hotel.getUgc_rank())) {
                    tvRankText.setBackgroundResource(R.drawable.shape_radius_corners_rank1);
                }else if ("2".equals(hotel.getUgc_rank())) {
                    tvRankText.setBackgroundResource(R.drawable.shape_radius_corners_rank2);
                }else if ("3".equals(hotel.getUgc_rank())) {
                    tvRankText.setBackgroundResource(R.drawable.shape_radius_corners_rank3);
                }else if ("4".equals(hotel.getUgc_rank())) {
                    tvRankText.setBackgroundResource(R.drawable.shape_radius_corners_rank4);
                }else{
                    tvRankText.setBackgroundResource(R.drawable.shape_radius_corners_rank5);
                }
                ViewUtil.showView(tvRankText);
            }
            // An order_rank of 1 gives 本月销量最佳, 2 to 5 give 本月销量前5, and above 5 gives 本月销量前10. A
            // value of 0 or a non-numeric value leaves tag2 hidden.
            int order_rank = TextUtil.isNotEmpty(hotel.getOrder_rank()) && TextUtil.isNumber(hotel.getOrder_rank())
                    ? Integer.parseInt(hotel.getOrder_rank()) : 0;
            if (order_rank > 0) {
                if (order_rank == 1) {
                    tag2.setText("本月销量最佳");
                    ViewUtil.showView(tag2);
                } else if (order_rank > 1 && order_rank <= 5) {
                    tag2.setText("本月销量前5");
                    ViewUtil.showView(tag2);
                } else if (order_rank > 5) {
                    tag2.setText("本月销量前10");
                    ViewUtil.showView(tag2);
                }
            }
            if (hotel.isRecent_reserved()) {
                tag3.setText("刚刚预订过");
                ViewUtil.showView(tag3);
            }
            // Star icons are drawn only when star is a numeric string, so "4" gives four icons.
            // tvStar above still shows the raw value through its format string.
            if (TextUtil.isNotEmpty(hotel.getStar()) && TextUtil.isNumber(hotel.getStar())) {
                getCommentStar(Integer.parseInt(hotel.getStar()), llHotelStar);
            }
            // The area line is shown or hidden on every refill, so a recycled row does not keep a
            // stale one.
            if (TextUtil.isNotEmpty(hotel.getArea_name())) {
                tvArea.setText(tvArea.getResources().getString(R.string.fmt_position_at, hotel
                        .getArea_name()));
                ViewUtil.showView(tvArea);
            } else {
                ViewUtil.hideView(tvArea);
            }
            // Any non-empty price is shown here, even one that is not numeric. The formatted text
            // passes through two QaTextUtil span helpers keyed on "元", one given the hotel price
            // colour and the other a 1.4 factor with bold.
            if (TextUtil.isNotEmpty(hotel.getPrice())) {
                CharSequence ssb = QaTextUtil.getMatchSizeSpannableWithBold(QaTextUtil.getMatchSpannable
                        (tvPrice.getResources().getString(R.string.fmt_every_night2, hotel
                                .getPrice()), "元", R.color.qa_text_hotel_price, false), 0, "元",
                        1.4f, true);
                tvPrice.setText(ssb);
                ViewUtil.showView(tvPrice);
            } else {
                ViewUtil.hideView(tvPrice);
            }
        }
    }
}
