/*
 * RecyclerView rows for deal listings, each showing a photo, title, up to two tags, a mark, promo
 * text, sales count, price and a bottom divider. invalidateItemView fills one row from a
 * DealFilterList.ListEntity. The order of its steps matters: the mark depends on the tag views
 * already being set, and the divider depends on the item count.
 */
package com.torbelio.android.jinnang.adapter.deal.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CategoryDealListAdapter extends ExRvAdapter<CategoryDealListAdapter.MyViewHolder, DealFilterList.ListEntity> {

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(ViewUtil.inflateLayout(R.layout.item_deal_filter_list));
    }

    class MyViewHolder extends ExRvViewHolder<DealFilterList.ListEntity> {
        private FrescoImageView aiv_dealphoto;
        private TextView tv_dealtitle;

        private TextView tvTag1;
        private TextView tvTag2;

        private TextView tv_location;
        private TextView tv_sold;
        private TextView tv_price;
        private TextView tv_promotxt;
        private View viewBottomSplit;


        /**
         * Target size in pixels for resizing the photo, worked out from 100 by 86 dp for each
         * holder.
         */
        private int width = DensityUtil.dip2px(100.f);
        private int height = DensityUtil.dip2px(86.f);

        public MyViewHolder(View itemView) {
            super(itemView);
            aiv_dealphoto = (FrescoImageView) itemView.findViewById(R.id.fiv_dealphoto);
            tv_dealtitle = (TextView) itemView.findViewById(R.id.tv_dealtitle);

            tvTag1 = (TextView) itemView.findViewById(R.id.tvTag1);
            tvTag2 = (TextView) itemView.findViewById(R.id.tvTag2);

            tv_location = (TextView) itemView.findViewById(R.id.tv_location);
            tv_sold = (TextView) itemView.findViewById(R.id.tv_sold);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_promotxt = (TextView) itemView.findViewById(R.id.tvRecommend);
            this.viewBottomSplit = itemView.findViewById(R.id.viewBottomSplit);

            bindOnClickListener(this);
        }

        @Override
        public void invalidateItemView(int position, DealFilterList.ListEntity tItem) {
            // A null entry hides the whole row and returns, so the later steps never see null.
            if (tItem == null) {
                ViewUtil.hideView(getItemView());
                return;
            } else {
                ViewUtil.showView(getItemView());
            }

            if (tItem != null) {
                aiv_dealphoto.resize(tItem.getPhoto(), width, height);
            }

            tv_dealtitle.setText(tItem == null ? null : tItem.getTitle());

            // The first tag shows only when the tag list is non-empty and its first entry has
            // text.
            if (tItem != null && !CollectionUtil.isEmpty(tItem.getTags()) && !TextUtil.isEmpty(tItem.getTags().get(0))) {
                tvTag1.setText(tItem.getTags().get(0));
                ViewUtil.showView(tvTag1);
            } else {
                ViewUtil.goneView(tvTag1);
            }

            // The second tag needs at least two tags and a non-empty second entry.
            if (tItem != null && CollectionUtil.size(tItem.getTags()) >= 2 && !TextUtil.isEmpty(tItem.getTags().get(1))) {
                tvTag2.setText(tItem.getTags().get(1));
                ViewUtil.showView(tvTag2);
            } else {
                ViewUtil.goneView(tvTag2);
            }

            // The mark shows only when neither tag is visible, so it must run after both tag
            // steps. For example, tags ["a"] show tag1 and hide the mark.
            if (tItem != null && !TextUtil.isEmpty(tItem.getMark()) && tvTag1.getVisibility() != View.VISIBLE && tvTag2.getVisibility() != View.VISIBLE) {
                tv_location.setText(tItem.getMark());
                ViewUtil.showView(tv_location);
            } else {
                ViewUtil.hideView(tv_location);
            }

            if (tItem != null && !TextUtil.isEmpty(tItem.getPromotxt())) {
                tv_promotxt.setText(tItem.getPromotxt());
                ViewUtil.showView(tv_promotxt);
            } else {
                ViewUtil.hideView(tv_promotxt);
            }

            if (tItem != null) {
                // A sales value that parses as an int is wrapped as a count; for example, "12"
                // becomes 已售12件. Any other text, including null, which also makes parseInt throw
                // NumberFormatException, is shown as it is.
                try {
                    Integer.parseInt(tItem.getSold());
                    tv_sold.setText("已售" + tItem.getSold() + "件");
                } catch (NumberFormatException e) {
                    tv_sold.setText(tItem.getSold());
                }
            } else {
                tv_sold.setText(null);
            }

            if (tItem != null) {
                // The price is wrapped in em tags ahead of the 元起 suffix, and getPriceSpaned
                // builds the styled text from it with the red price colour.
                tv_price.setText(QaTextUtil.getPriceSpaned("<em>" + tItem.getPrice() + "</em>元起", R.color.ql_deal_price_red, 0.67f));
            } else {
                tv_price.setText(null);
            }

            // The divider is removed on the last row; with 5 items, position 4 has none.
            if (position == getItemCount() - 1) {
                ViewUtil.goneView(viewBottomSplit);
            } else {
                ViewUtil.showView(viewBottomSplit);
            }
        }

    }
}
