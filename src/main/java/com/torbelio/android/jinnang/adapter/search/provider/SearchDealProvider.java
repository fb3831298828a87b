/*
 * Binds a deal search result into item_search_deal_filter_list. It accepts either a DealItem or a
 * HomeFeedItemSubitems with item_type "4" that carries one in getNewSync(). convert fills the
 * photo, title, up to two tags, a mark shown only when no tag is visible, promotion text, sold
 * count and a styled price. It clears or hides each view when the entity or that field is missing.
 * The view type comes from the constructor.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import android.view.View;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeFeedItemSubitems;
import com.torbelio.android.jinnang.bean.search.DealItem;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class SearchDealProvider extends BaseItemProvider<Object, BaseViewHolder> {

    /**
     * The target photo size is converted from 100x86 dp to pixels once per provider instance and
     * passed to resize for every row.
     */
    private int width = DensityUtil.dip2px(100);
    private int height = DensityUtil.dip2px(86);
    private int type;

    public SearchDealProvider(int itemtype) {
        type = itemtype;
    }

    @Override
    public int viewType() {
        return type;
    }

    @Override
    public int layout() {
        return R.layout.item_search_deal_filter_list;
    }

    @Override
    public void convert(BaseViewHolder helper, Object oldItem, int position) {
        if (oldItem != null) {
            // entity stays null for a HomeFeedItemSubitems of any other item_type. The steps below
            // then skip the photo, clear the title, sold and price text, and hide the tags, mark
            // and promotion views.
            DealItem entity = null;
            if (oldItem instanceof DealItem) {
                entity = (DealItem) oldItem;
            } else if (oldItem instanceof HomeFeedItemSubitems && ((HomeFeedItemSubitems) oldItem).getItem_type().equals("4")) {
                entity = (DealItem) ((HomeFeedItemSubitems) oldItem).getNewSync();
            }
            FrescoImageView aiv_dealphoto = helper.getView(R.id.fiv_dealphoto);
            TextView tv_dealtitle = helper.getView(R.id.tv_dealtitle);
            TextView tvTag1 = helper.getView(R.id.tvTag1);
            TextView tvTag2 = helper.getView(R.id.tvTag2);

            TextView tv_location = helper.getView(R.id.tv_location);
            TextView tv_sold = helper.getView(R.id.tv_sold);
            TextView tv_price = helper.getView(R.id.tv_price);
            TextView tv_promotxt = helper.getView(R.id.tvRecommend);
            helper.getView(R.id.viewBottomSplit);
            if (entity != null) {
                aiv_dealphoto.resize(entity.getPhoto(), width, height);
            }
            tv_dealtitle.setText(entity == null ? null : entity.getTitle());
            if (entity != null && !CollectionUtil.isEmpty(entity.getTags()) && !TextUtil.isEmpty(entity.getTags().get(0))) {
                tvTag1.setText(entity.getTags().get(0));
                ViewUtil.showView(tvTag1);
            } else {
                ViewUtil.goneView(tvTag1);
            }
            // The second tag needs at least two entries, so a tag list of just "A" shows only
            // tvTag1.
            if (entity != null && CollectionUtil.size(entity.getTags()) >= 2 && !TextUtil.isEmpty(entity.getTags().get(1))) {
                tvTag2.setText(entity.getTags().get(1));
                ViewUtil.showView(tvTag2);
            } else {
                ViewUtil.goneView(tvTag2);
            }

            // The mark appears only when both tag views ended up not visible, so this step must
            // come after the two tag branches. With tags "A" plus a mark, the mark stays hidden.
            if (entity != null && !TextUtil.isEmpty(entity.getMark()) && tvTag1.getVisibility() != View.VISIBLE && tvTag2.getVisibility() != View.VISIBLE) {
                tv_location.setText(entity.getMark());
                ViewUtil.showView(tv_location);
            } else {
                ViewUtil.hideView(tv_location);
            }

            if (entity != null && !TextUtil.isEmpty(entity.getPromotxt())) {
                tv_promotxt.setText(entity.getPromotxt());
                ViewUtil.showView(tv_promotxt);
            } else {
                ViewUtil.hideView(tv_promotxt);
            }
            try {
                if (entity != null) {
                    // a non-numeric sold value falls back to the raw text
                    Integer.parseInt(entity.getSold());
                    // The parseInt result is discarded and serves only as the check, so a sold
                    // value of "120" is shown as 已售120件.
                    tv_sold.setText("已售" + entity.getSold() + "件");
                } else {
                    tv_sold.setText(null);
                }
            } catch (NumberFormatException e) {
                tv_sold.setText(entity.getSold());
            }
            if (entity != null) {
                // The price is wrapped in em tags before being passed to getPriceSpaned with the
                // deal price colour and 0.67f. A price of 88 becomes the markup <em>88</em>元起.
                tv_price.setText(QaTextUtil.getPriceSpaned("<em>" + entity.getPrice() + "</em>元起", R.color.ql_deal_price_red, 0.67f));
            } else {
                tv_price.setText(null);
            }
        }

    }
}
