/*
 * Binds a tag cell: folded tags hide their text and drop their padding so the cell takes no
 * visible room, long names get a smaller font, and selection switches the background and text
 * color. The text view is registered for child clicks, which the helper turns into selection
 * toggles.
 */
package com.torbelio.android.hotel.adapter.list;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.list.HotelFilterTag;

public class HotelTagProvider extends BaseItemProvider<HotelFilterTag.DataListBean.TagListBean, BaseViewHolder> {
    /**
     * Text color on the selected background; unSelectedColor is used for unselected tags.
     */
    private int selectedColor = Color.WHITE;
    private int unSelectedColor = Color.BLACK;
    private int unSelectedColor2 = Color.parseColor("#66000000");

    @Override
    public int layout() {
        return R.layout.qh_item_hotel_tag;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelFilterTag.DataListBean.TagListBean item, int position) {
        if (item.isVisibility()) {
            helper.getView(R.id.tvTitle).setVisibility(View.VISIBLE);
            // Padding is restored here because a recycled holder may have had it zeroed by a
            // folded tag.
            helper.getView(R.id.container).setPadding(DimenCons.DP_5, DimenCons.DP_5, DimenCons.DP_5, DimenCons.DP_5);
        } else {
            helper.getView(R.id.tvTitle).setVisibility(View.GONE);
            helper.getView(R.id.container).setPadding( 0, 0, 0, 0);
        }
        TextView textView = helper.getView(R.id.tvTitle);
        // Names longer than four characters use 10sp instead of 12sp; for example, a
        // five-character name is shown at 10sp.
        if ( item.getName().length() > 4 ) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
        helper.setText(R.id.tvTitle, item.getName());
        if (item.isSelected()) {
            helper.setBackgroundRes(R.id.tvTitle, R.drawable.shape_bg_rectangle_gradient_purple_corner);
            helper.setTextColor(R.id.tvTitle, selectedColor);
        } else {
            helper.setBackgroundRes(R.id.tvTitle, R.drawable.qh_shape_bg_corner_round_f5);
            helper.setTextColor(R.id.tvTitle, unSelectedColor);
        }
        helper.addOnClickListener(R.id.tvTitle);
    }

    @Override
    public int viewType() {
        // Matches type 2, which the helper treats as a tag.
        return 2;
    }
}
