/*
 * Shows a user's favorite hotels in a list with two row layouts. getItemViewType gives the short
 * type only to a UserFavHotelItem whose detail is null; every other item uses the detailed type.
 * getViewHolder creates the matching holder. That holder's initConvertView binds views and passes
 * taps and long presses to the adapter listeners with mPosition, and its invalidateConvertView
 * redraws the row from the item at mPosition.
 */
package com.torbelio.android.jinnang.adapter.user;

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
import com.torbelio.android.jinnang.bean.user.UserFavHotel;
import com.torbelio.android.jinnang.bean.user.UserHotel;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserFavHotelAdapter extends ExAdapter<UserHotel> {

    /**
     * Type values 0 and 1 must stay below getViewTypeCount, which returns 2, as Android list
     * adapters require.
     */
    private static final int TYPE_HOTEL_WITH_DETAIL    = 0;
    private static final int TYPE_HOTEL_WITHOUT_DETAIL = 1;

    @Override
    public UserHotel getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        final UserHotel item = getItem(position);
        if (item instanceof UserFavHotel.UserFavHotelItem) {
            return ((UserFavHotel.UserFavHotelItem) getItem(position)).getDetail() != null ? TYPE_HOTEL_WITH_DETAIL
                    : TYPE_HOTEL_WITHOUT_DETAIL;
        }
        // Items that are not UserFavHotelItem are always treated as detailed.
        return TYPE_HOTEL_WITH_DETAIL;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        // Asks getItemViewType again, so the holder class and the row type always agree for the
        // same position.
        if (getItemViewType(position) == TYPE_HOTEL_WITH_DETAIL) {
            return new HotelDetailHolder();
        } else if (getItemViewType(position) == TYPE_HOTEL_WITHOUT_DETAIL) {
            return new HotelNoDetailHolder();
        }
        return null;
    }

    /**
     * Appends number star icons to layout, each 12 dp square converted to pixels, with a 3 dp
     * right margin on all but the last. For example, 3 gives three stars and two gaps, and zero
     * adds none. It never clears the layout, so callers must do that first.
     */
    private void getCommentStar(int number, LinearLayout layout) {
        for (int i = 0; i < number; i++) {
            ImageView image = new ImageView(layout.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(layout
                    .getContext(), 12), DensityUtil.dip2px(layout.getContext(), 12));
            if (i != number - 1) {
                params.rightMargin = DensityUtil.dip2px(layout.getContext(), 3);
            }
            image.setLayoutParams(params);
            image.setImageResource(R.drawable.ic_yellow_star);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout.addView(image);
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    class HotelDetailHolder extends ExViewHolderBase {
        // ================= View =================
        @BindView(R.id.fivPhoto)
        FrescoImageView fivPhoto;
        @BindView(R.id.tvTitle)
        TextView        tvTitle;
        @BindView(R.id.tvEnname)
        TextView        tvEnName;
        @BindView(R.id.tvStar)
        TextView        tvStar;
        @BindView(R.id.tvScore)
        TextView        tvScore;
        @BindView(R.id.tvScoreText)
        TextView        tvScoreText;
        @BindView(R.id.tvArea)
        TextView        tvArea;
        @BindView(R.id.tvPrice)
        TextView        tvPrice;
        @BindView(R.id.tvqyer)
        TextView        tvqyer;
        @BindView(R.id.tvTagText1)
        TextView        tag1;
        @BindView(R.id.tvTagText2)
        TextView        tag2;
        @BindView(R.id.tvTagText3)
        TextView        tag3;
        @BindView(R.id.llHotelStar)
        LinearLayout    llHotelStar;

        @Override
        public void initConvertView(View convertView) {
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
                    return true;
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            HotelSubItem item = getItem(mPosition).getHotel();

            // The row view is reused, and the later steps only add stars and only show tags.
            // Clearing the stars and hiding all three tags here keeps a previous hotel's marks
            // from staying on screen.
            llHotelStar.removeAllViews();
            tag1.setText("");
            tag1.setVisibility(View.GONE);
            tag2.setText("");
            tag2.setVisibility(View.GONE);
            tag3.setText("");
            tag3.setVisibility(View.GONE);

            fivPhoto.resize(item.getPic(), com.rentalor.util.DensityUtil.dip2px(96),
                            com.rentalor.util.DensityUtil.dip2px(96));
            tvTitle.setText(item.getCn_name());
            tvEnName.setText(item.getEn_name());
            tvStar.setText(tvStar.getResources().getString(R.string.fmt_hotel_star, item.getStar()));
            tvScore.setText(tvScore.getResources().getString(R.string.fmt_score, item.getGrade()));
            // Concatenating with an empty string turns the count into text, so setText does not
            // treat the int as a resource id.
            tvqyer.setText(item.getMention_count() + "");
            tvScoreText.setText(item.getGrade_text());
            // Rank stays 0 unless order_rank is a non-empty numeric string, and a rank of 0 shows
            // no sales tag.
            int rank = 0;
            if (TextUtil.isNotEmpty(item.getOrder_rank()) && TextUtil.isNumber(item.getOrder_rank())) {
                rank = Integer.parseInt(item.getOrder_rank());
            }
            if (rank > 0) {
                // Rank 1 gets the first fixed label on tag2, ranks 2 to 5 get the second, and
                // anything above 5 gets the third. For example, rank 3 shows the second label.
                if (rank == 1) {
                    tag2.setText("本月销量最佳");
                    ViewUtil.showView(tag2);
                } else if (rank > 1 && rank <= 5) {
                    tag2.setText("本月销量前5");
                    ViewUtil.showView(tag2);
                } else if (rank > 5) {
                    tag2.setText("本月销量前10");
                    ViewUtil.showView(tag2);
                }
            }

            // tag3 is shown only for hotels flagged as recently reserved; otherwise it stays
            // hidden from the reset above.
            if (item.isRecent_reserved()) {
                tag3.setText("刚刚预订过");
                ViewUtil.showView(tag3);
            }

            // Star icons appear only when the star value is a non-empty number. For example, star
            // "4" adds four icons, and any other value leaves the row empty.
            if (TextUtil.isNotEmpty(item.getStar()) && TextUtil.isNumber(item.getStar())) {
                int number = Integer.parseInt(item.getStar());
                getCommentStar(number, llHotelStar);
            }
            // The area line is hidden when the area name is empty, so the row shows no blank
            // position text.
            if (TextUtil.isNotEmpty(item.getArea_name())) {
                tvArea.setText(tvArea.getResources().getString(R.string.fmt_position_at, item.getArea_name()));
                ViewUtil.showView(tvArea);
            } else {
                ViewUtil.hideView(tvArea);
            }

            if (TextUtil.isNotEmpty(item.getPrice())) {
                String price = tvPrice.getResources().getString(R.string.fmt_every_night2, item.getPrice());
                // The price string goes through two QaTextUtil span helpers keyed on the same unit
                // text, one given the price color and one a 1.4 size factor with bold, so tvPrice
                // receives styled text.
                tvPrice.setText(QaTextUtil.getMatchSizeSpannableWithBold(
                        QaTextUtil.getMatchSpannable(price, "元", R.color.qa_text_hotel_price, false),
                        0, "元", 1.4f, true));
                ViewUtil.showView(tvPrice);
            } else {
                ViewUtil.hideView(tvPrice);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_search_hotel_del;
        }
    }

    class HotelNoDetailHolder extends ExViewHolderBase {
        // ================= View =================
        @BindView(R.id.fivPhoto)
        FrescoImageView fivPhoto;
        @BindView(R.id.tvTitle)
        TextView        tvTitle;
        @BindView(R.id.viewBottomSplit)
        View            viewBottomSplit;

        @Override
        public void initConvertView(View convertView) {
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
                    return true;
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            // The cast holds because this holder is made only for rows that getItemViewType marks
            // as the short type, and only a UserFavHotelItem can get that type.
            final UserFavHotel.UserFavHotelItem item = (UserFavHotel.UserFavHotelItem) getItem(mPosition);

            fivPhoto.resize(item.getPic(), com.rentalor.util.DensityUtil.dip2px(96),
                            com.rentalor.util.DensityUtil.dip2px(96));
            tvTitle.setText(item.getTitle());

            // The divider is removed from the layout on the last row only, so the list ends
            // without a trailing line. With 4 items, for example, position 3 has no divider.
            if (mPosition == getCount() - 1) {
                ViewUtil.goneView(viewBottomSplit);
            } else {
                ViewUtil.showView(viewBottomSplit);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_hotel_user_fav_without_detail;
        }
    }
}
