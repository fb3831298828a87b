/*
 * Generic horizontal deal list over items that implement HorizontalDealItem. It can append a
 * trailing "see more" card whenever the list is non-empty. convert tells real items from that
 * extra card by comparing the layout position with getRealItemCount. A tag shows either the item's
 * tag_txt or, in promo mode, the promo text of a ProductSalesItem, and showNoting turns the tag
 * off.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.view.View;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.category.CategoryProductBlcok;
import com.torbelio.android.jinnang.utils.PriceReplaceHtml;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 首页专享recyclerview适配器
 */
public class HorizontalDealRecyclerAdapterNew<T extends HorizontalDealRecyclerAdapterNew.HorizontalDealItem> extends BaseRvAdapter<T,
        BaseViewHolder> {

    /** The same deal card item as the older list's, so either list can show it. */
    public interface HorizontalDealItem extends HorizontalDealRecyclerAdapter.HorizontalDealItem {
    }

    /**
     * These view types are returned by getItemViewType: 0 for a deal and 1 for the see-more card.
     */
    public final static int ITEM_TYPE_DEAL = 0;
    public final static int ITEM_TYPE_MORE = 1;
    /**
     * This default is replaced by every constructor.
     */
    private boolean hasSeeMoreView = true;
    private boolean showPromoTxt = false;
    /**
     * While this is true, convert never shows the tag.
     */
    private boolean showNoting = false;

    public HorizontalDealRecyclerAdapterNew(boolean hasSeeMoreView, boolean showPromoTxt) {
        super(R.layout.item_horizontal_recyclerview_deal);
        this.hasSeeMoreView = hasSeeMoreView;
        this.showPromoTxt = showPromoTxt;

    }

    public HorizontalDealRecyclerAdapterNew() {
        this(false, false);
    }

    public HorizontalDealRecyclerAdapterNew(boolean hasSeeMoreView) {
        this(hasSeeMoreView, false);
    }


    @Override
    public int getItemCount() {
        //如果有查看更多按钮，则添加一个item，实现查看更多按钮
        return super.getItemCount() + ((super.getItemCount() == 0 || !hasSeeMoreView) ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        //如果position没有超过real item总数，则直接显示item内容
        if (position < getRealItemCount()) {
            return ITEM_TYPE_DEAL;
        }
        //否则显示查看更多按钮
        return ITEM_TYPE_MORE;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // The tag is reset to gone and the item to visible because recycled holders keep earlier
        // state.
        helper.setGone(R.id.tvTag, false);
        helper.itemView.setVisibility(View.VISIBLE);
        // The position check uses the layout position, not the adapter position.
        if (helper.getLayoutPosition() < getRealItemCount()) {
            if (item == null) {
                ViewUtil.hideView(helper.itemView);
                return;
            }

            FrescoImageView sdvDealImg = helper.getView(R.id.sdvItemImage);
            sdvDealImg.setImageURI(item.getPic());
            helper.setText(R.id.tvItemName, item.getTitle());
            // The price gets the same em wrapping as the other deal lists, so "199" becomes
            // "<em>199</em>元起".
            String price = item.getPrice().contains("<em>") ? item.getPrice() : "<em>" + item.getPrice() + "</em>元起";
            helper.setText(R.id.tvPrice, PriceReplaceHtml.getPriceSpanedForHomeSpecial(price));


            if (!showNoting) {
                // Outside promo mode, a non-empty tag_txt is shown. In promo mode, only a
                // ProductSalesItem with non-empty promotxt shows one. Otherwise the tag stays gone
                // from the reset above.
                if (!showPromoTxt && TextUtil.isNotEmpty(item.getTag_txt())) {
                    helper.setText(R.id.tvTag, item.getTag_txt());
                    helper.setGone(R.id.tvTag, true);
                } else if (showPromoTxt && (item instanceof CategoryProductBlcok.ProductSalesItem)) {
                    String promotxt = ((CategoryProductBlcok.ProductSalesItem) item).getPromotxt();
                    if (TextUtil.isNotEmpty(promotxt)) {
                        helper.setText(R.id.tvTag, promotxt);
                        helper.setGone(R.id.tvTag, true);
                    }
                }
            }
        } else {
            // The see-more card shows a bundled drawable in place of a deal photo.
            FrescoImageView sdvDealImg = helper.getView(R.id.sdvItemImage);
            sdvDealImg.setImageURI(R.drawable.bg_more_deal);
        }
    }

    /**
     * This affects only binds that happen after the call.
     */
    public void setShowNoting(boolean showNoting) {
        this.showNoting = showNoting;
    }
}
