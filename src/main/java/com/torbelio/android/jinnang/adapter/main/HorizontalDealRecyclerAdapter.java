/*
 * Feeds a horizontal RecyclerView with deal cards, optionally followed by one trailing "see more"
 * card. Item count is the data size plus one when the more card is enabled, and any position at or
 * past the data size is treated as the more card. Binding first resets every recycled card, then
 * applies edge margins, image, title, price and at most one tag line chosen by the showNoting and
 * showPromoTxt flags. Clicks on the card or its inner card view both report the adapter position
 * to the optional listener, including the more card's position.
 */
package com.torbelio.android.jinnang.adapter.main;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.category.CategoryProductBlcok;
import com.torbelio.android.jinnang.utils.PriceReplaceHtml;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.order.utils.FrescoUtil;

import java.util.List;

/**
 * T bounds the data to items exposing title, picture, price and tag text; the more card needs no
 * data.
 */
public class HorizontalDealRecyclerAdapter<T extends HorizontalDealRecyclerAdapter.HorizontalDealItem> extends RecyclerView.Adapter<HorizontalDealRecyclerAdapter<T>.DealViewHolder> {
    List<T>                  mData;
    OnItemViewClickListener  mListner;
    public static final int  ITEM_TYPE_DEAL = 0;
    public static final int  ITEM_TYPE_MORE = 1;

    /**
     * The field starts as true, but every constructor overwrites it; the no-argument form sets it
     * to false.
     */
    private boolean          hasSeeMoreView = true;
    /**
     * When true, the tag shows the promo text of product-sales items instead of the generic tag
     * text.
     */
    private boolean          showPromoTxt   = false;
    /**
     * When true, no tag is shown at all.
     */
    private boolean          showNoting     = false;

    public HorizontalDealRecyclerAdapter(boolean hasSeeMoreView, boolean showPromoTxt) {
        this.hasSeeMoreView = hasSeeMoreView;
        this.showPromoTxt = showPromoTxt;
    }

    public HorizontalDealRecyclerAdapter() {
        this(false, false);
    }

    public HorizontalDealRecyclerAdapter(boolean hasMoreView) {
        this(hasMoreView, false);
    }

    public void setHasSeeMoreView(boolean hasSeeMoreView) {
        this.hasSeeMoreView = hasSeeMoreView;
    }

    @Override
    public DealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DealViewHolder(ViewUtil.inflateLayout(R.layout.item_horizontal_recyclerview_deal));
    }

    @Override
    public void onBindViewHolder(final DealViewHolder holder, final int position) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.rlItem.getLayoutParams();

        // First card: 13dp left and 6dp right; last card: 13dp right; all others: 6dp right; every
        // card gets 18dp at the bottom. A single-card list matches the first branch, so it gets
        // the first-card margins.
        if (position == 0) {
            params.setMargins(DensityUtil.dip2px(13), 0, DensityUtil.dip2px(6), DensityUtil.dip2px(18));
        } else if (position == getItemCount() - 1) {
            params.setMargins(0, 0, DensityUtil.dip2px(13), DensityUtil.dip2px(18));
        } else {
            params.setMargins(0, 0, DensityUtil.dip2px(6), DensityUtil.dip2px(18));
        }

        // Recycled holders may carry a tag or a hidden card from an earlier bind, so both are
        // reset before the type-specific work.
        ViewUtil.goneView(holder.tvTag);
        ViewUtil.showView(holder.rlItem);

        if (getItemViewType(position) == ITEM_TYPE_DEAL) {
            HorizontalDealItem dealItem = mData.get(position);
            // A null entry keeps its slot but hides the card, and skips the rest of the bind.
            if (dealItem == null) {
                ViewUtil.hideView(holder.rlItem);
                return;
            }

            FrescoUtil.resizeInAdapter(holder.sdvDealImg, dealItem.getPic(), DensityUtil.dip2px(134), DensityUtil.dip2px(96));
            holder.tvDealTitle.setText(dealItem.getTitle());
            // Prices that already contain "<em>" are used as they are; otherwise "199" becomes
            // "<em>199</em>元起" before span conversion.
            holder.tvDealPrice.setText(PriceReplaceHtml.getPriceSpanedForHomeSpecial(dealItem.getPrice().contains("<em>") ? dealItem.getPrice() : "<em>" + dealItem.getPrice() + "</em>元起"));

            if (showNoting == false) {
                if (showPromoTxt == false && TextUtil.isNotEmpty(dealItem.getTag_txt())) {
                    holder.tvTag.setText(dealItem.getTag_txt());
                    ViewUtil.showView(holder.tvTag);
                } else if (showPromoTxt == true && dealItem instanceof CategoryProductBlcok.ProductSalesItem) {
                    String promotxt = ((CategoryProductBlcok.ProductSalesItem) dealItem).getPromotxt();
                    if (TextUtil.isNotEmpty(promotxt)) {
                        holder.tvTag.setText(promotxt);
                        ViewUtil.showView(holder.tvTag);
                    }
                }
            }
        } else {
            // The more card loads a local drawable through its resource URI at the same 134x96dp
            // size as deal images.
            FrescoUtil.resize(holder.sdvDealImg, FrescoUtil.getUriFromResource(QaApplication.getContext(), R.drawable.bg_more_deal).toString(), DensityUtil.dip2px(134), DensityUtil.dip2px(96));
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = CollectionUtil.size(mData);
        // E.g. 4 deals with the more card enabled gives 5 items, and position 4 becomes
        // ITEM_TYPE_MORE in getItemViewType.
        itemCount += hasSeeMoreView ? 1 : 0;
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return position < CollectionUtil.size(mData) ? ITEM_TYPE_DEAL : ITEM_TYPE_MORE;
    }

    public void setShowNoting(boolean showNoting) {
        this.showNoting = showNoting;
    }

    /**
     * Only stores the reference and does not notify, so callers must refresh the adapter
     * themselves; the same holds for the flag setters.
     */
    public void setData(List<T> datas) {
        mData = datas;
    }

    public List<T> getData() {
        return mData;
    }

    public void setOnItemClickListner(OnItemViewClickListener mListner) {
        this.mListner = mListner;
    }

    class DealViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout        rlItem;
        SimpleDraweeView      sdvDealImg;
        QaTextView            tvDealTitle;
        QaTextView            tvDealPrice;
        QaTextView            tvTag;

        public DealViewHolder(View itemView) {
            super(itemView);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rlItem);
            sdvDealImg = (SimpleDraweeView) itemView.findViewById(R.id.sdvItemImage);
            tvDealTitle = (QaTextView) itemView.findViewById(R.id.tvItemName);
            tvDealPrice = (QaTextView) itemView.findViewById(R.id.tvPrice);
            tvTag = (QaTextView) itemView.findViewById(R.id.tvTag);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListner != null) {
                        // getAdapterPosition is read at click time, so the position stays current
                        // after items move.
                        mListner.onItemViewClick(getAdapterPosition(), v);
                    }
                }
            });

            itemView.findViewById(R.id.itemCardView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListner != null) {
                        mListner.onItemViewClick(getAdapterPosition(), v);
                    }
                }
            });
        }
    }

    public interface HorizontalDealItem {
        String getTitle();

        String getPic();

        String getPrice();

        String getTag_txt();
    }

}
