/*
 * Binds recommended-destination cards: the first three positions are drawn as photo cards with
 * white text, later ones as outlined cards with dark text, and the description line is toggled by
 * whether it has text.
 */
package com.torbelio.android.jinnang.adapter.main.deal;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.MainDealRecommendDest;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainDealDestAdapter extends BaseRvAdapter<MainDealRecommendDest.Dest, BaseViewHolder> {
    public MainDealDestAdapter() {
        super(R.layout.item_main_deal_rec_dest);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainDealRecommendDest.Dest item) {
        FrescoImageView image = helper.getView(R.id.pic);
        // Positions 0, 1 and 2 take the photo style and position 3 onward takes the outlined
        // style. Both branches set visibility, background and text colors because a recycled
        // holder keeps the styling of the item it showed before.
        if (helper.getAdapterPosition() < 3) {
            helper.setGone(R.id.pic, true);
            image.setImageURI(item.getPhoto());
            helper.setBackgroundRes(R.id.flContainer, 0);
            helper.setTextColor(R.id.title, 0xffffffff);
            helper.setTextColor(R.id.desc, 0xffffffff);
        } else {
            helper.setGone(R.id.pic, false);
            helper.setTextColor(R.id.title, 0xFF000000);
            helper.setBackgroundRes(R.id.flContainer, R.drawable.shape_bg_rectangle_stroke_gray_corner);
            helper.setTextColor(R.id.desc, helper.itemView.getResources().getColor(R.color.black_trans50));
        }
        helper.setText(R.id.title, item.getName());
        // An empty description passes false to setGone, the same value the outlined branch passes
        // for the picture.
        if (TextUtil.isEmpty(item.getDesc())) {
            helper.setGone(R.id.desc, false);
        } else {
            helper.setGone(R.id.desc, true);
            helper.setText(R.id.desc, item.getDesc());
        }
    }
}
