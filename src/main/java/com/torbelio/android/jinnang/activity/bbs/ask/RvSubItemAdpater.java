/*
 * Binds each product to a card view. Cards are inflated from item_dest_model_product_subitem. Each
 * ViewHolder finds its four views once and forwards clicks, with its position, to the adapter's
 * item click callback. invalidateItemView fills those views for the product at that position.
 */
package com.torbelio.android.jinnang.activity.bbs.ask;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.ask.ModelProduct;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * The products row of an ask page's header: picture, first tag, name and "from" price of each
 * product; a click on a card goes to the item click listener.
 */
public class RvSubItemAdpater extends ExRvAdapter<RvSubItemAdpater.ViewHolder, ModelProduct> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateLayout(parent, R.layout.item_dest_model_product_subitem));
    }

    class ViewHolder extends ExRvViewHolder<ModelProduct> {

        private final FrescoImageView fivPic;
        private final TextView tvTag;
        private final TextView tvName;
        private final TextView tvInfo;

        ViewHolder(View v) {
            super(v);
            fivPic = v.findViewById(R.id.fivPic);
            tvTag = v.findViewById(R.id.tvTag);
            tvName = v.findViewById(R.id.tvName);
            tvInfo = v.findViewById(R.id.tvInfo);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getPosition() is read when the click happens, not when the card was bound.
                    callbackOnItemClickListener(getPosition(), v);
                }
            });
        }

        @Override
        public void invalidateItemView(int position, ModelProduct data) {
            fivPic.resize(data.getPhoto(), 120, 86);
            // Only the first tag is shown. With no tags the tag view is hidden, so a recycled card
            // never keeps the previous product's tag.
            if (CollectionUtil.isEmpty(data.getTags())) {
                ViewUtil.hideView(tvTag);
            } else {
                tvTag.setText(data.getTags().get(0));
                ViewUtil.showView(tvTag);
            }
            tvName.setText(data.getTitle());
            // The yen price is wrapped in <em> for getPriceSpaned, and the 元起 suffix is added only
            // when a price exists. For price "399" the string is "<em>¥399</em>元起".
            String price = "<em>¥" + data.getPrice() + "</em>" + (TextUtil.isEmpty(data.getPrice()) ? "" : "元起");
            tvInfo.setText(QaTextUtil.getPriceSpaned(price, R.color.qa_text_deal_price, 0));
        }
    }
}
