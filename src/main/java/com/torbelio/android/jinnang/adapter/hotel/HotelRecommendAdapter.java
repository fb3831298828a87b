/*
 * Fills the rows of a hotel recommendation list from HotelSubItem data. In initConvertView,
 * ButterKnife injects the view fields of DataViewHolder, and clicks and long clicks on the whole
 * row are routed to the adapter's callbacks. invalidateConvertView then formats the current item
 * into those views through string resources, showing each optional part only when its data is
 * present. getPoisName joins the nearby-place names for the poi line.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

public class HotelRecommendAdapter extends ExAdapter<HotelSubItem> {

    @Override
    protected ExViewHolder getViewHolder(int viewType) {
        return new DataViewHolder();
    }

    class DataViewHolder extends ExViewHolderBase {


        @BindView(R.id.fivPhoto)
        FrescoImageView fivPhoto;
        @BindView(R.id.tvRank)
        QaTextView tvRank;
        @BindView(R.id.tvNum)
        QaTextView tvNum;
        @BindView(R.id.llTagDiv)
        LinearLayout llTagDiv;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvStar)
        QaTextView tvStar;
        @BindView(R.id.tvScore)
        QaTextView tvScore;
        @BindView(R.id.tvScoreText)
        QaTextView tvScoreText;
        @BindView(R.id.tvArea)
        TextView tvArea;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvUserComment)
        QaTextView tvUserComment;
        @BindView(R.id.tvPois)
        QaTextView tvPois;


        @Override
        public void invalidateConvertView() {
            HotelSubItem bean = getItem(mPosition);

            // The image is requested at 100 by 86 dp, converted to pixels for the screen density,
            // so the loaded picture matches the thumbnail size.
            fivPhoto.resize(bean.getPic(), DensityUtil.dip2px(100), DensityUtil.dip2px(86));
            // The tag row appears when at least one of rank or order number is non-empty, and each
            // tag inside it is then hidden on its own when its value is empty. For example, rank
            // "3" with an empty order_num shows only the rank tag.
            if (TextUtil.isNotEmpty(bean.getRank()) || TextUtil.isNotEmpty(bean.getOrder_num())) {
                tvRank.setText(tvRank.getResources().getString(R.string.fmt_the_rank, bean.getRank()));
                tvRank.setVisibility(TextUtil.isEmpty(bean.getRank()) ? View.GONE : View.VISIBLE);
                tvNum.setText(tvNum.getResources().getString(R.string.fmt_qyer_order, bean.getOrder_num()));
                tvNum.setVisibility(TextUtil.isEmpty(bean.getOrder_num()) ? View.GONE : View.VISIBLE);
                ViewUtil.showView(llTagDiv);
            } else {
                ViewUtil.hideView(llTagDiv);
            }

            // Chinese and English names share one line, separated by two spaces.
            tvTitle.setText(bean.getCn_name() + "  " + bean.getEn_name());
            tvStar.setText(tvStar.getResources().getString(R.string.fmt_hotel_star, bean.getStar()));
            tvScore.setText(tvScore.getResources().getString(R.string.fmt_score, bean.getGrade()));
            tvScoreText.setText(bean.getGrade_text());

            if (TextUtil.isNotEmpty(bean.getArea_name())) {
                tvArea.setText(tvArea.getResources().getString(R.string.fmt_position_at, bean.getArea_name()));
                ViewUtil.showView(tvArea);
            } else {
                ViewUtil.hideView(tvArea);
            }

            if (TextUtil.isNotEmpty(bean.getPrice())) {
                // The per-night price text goes through two QaTextUtil helpers keyed on "/": the
                // inner one applies the deal-price colour, and the outer one applies a 1.4 size
                // factor.
                tvPrice.setText(QaTextUtil.getMatchSizeSpannable(QaTextUtil.getMatchSpannable
                        (tvPrice.getResources().getString(R.string.fmt_every_night, bean.getPrice()), "/", R.color.qa_text_deal_price, false), 1, "/", 1.4f));
                ViewUtil.showView(tvPrice);
            } else {
                ViewUtil.hideView(tvPrice);
            }


            // The user comment line needs a comment object, a non-empty username and non-empty
            // content; if any is missing the line is removed with goneView.
            if (bean.getComment() != null && TextUtil.isNotEmpty(bean.getComment().getUsername()) && TextUtil.isNotEmpty(bean.getComment().getContent())) {
                tvUserComment.setText(tvUserComment.getResources().getString(R.string.fmt_hotel_user_comment, bean.getComment().getUsername(), bean.getComment().getContent()));
                ViewUtil.showView(tvUserComment);
            } else {
                ViewUtil.goneView(tvUserComment);
            }

            // For example, pois named A, B and C become "A、B、C" inside the around-poi text, with
            // the part matched on the full-width colon coloured light grey.
            if (CollectionUtil.isNotEmpty(bean.getPois())) {
                tvPois.setText(QaTextUtil.getMatchSpannable(tvPois.getResources().getString(R.string.fmt_around_poi,
                        getPoisName(bean.getPois())), "：", R.color.qa_text_gray_c0c0c0));
                ViewUtil.showView(tvPois);
            } else {
                ViewUtil.goneView(tvPois);
            }
        }


        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            // The whole row is clickable, and mPosition is read at click time so the callback gets
            // the position the holder is currently bound to.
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
                    // Returning true consumes the long press.
                    return true;
                }
            });
        }

        /**
         * Adds the separator 、 between names but not after the last one; a single poi gives just
         * its name, and an empty list gives an empty string.
         */
        private String getPoisName(List<HotelSubItem.PoisBean> list) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                stringBuilder.append(list.get(i).getPoi_cnname());
                if (i < list.size() - 1) {
                    stringBuilder.append("、");
                }
            }
            return stringBuilder.toString();
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_hotel_city_recommend;
        }


    }
}
