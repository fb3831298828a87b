/*
 * Binds a ticket row on a point-of-interest page with the ticket's name, its price and a row of
 * tag chips. convert fills the text and sets the tag group's visibility, building chips only when
 * tags exist. createHotelTagView rebuilds the chips; it is public and static, so it needs no
 * provider instance.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.poi;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.view.FlowLayout;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.PoiDetailTicket;

import java.util.List;

public class TicketItemProvider extends BaseItemProvider<PoiDetailTicket.TicketModel, BaseViewHolder> {

    private Activity mActivity;

    public TicketItemProvider(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int viewType() {
        return 21;
    }

    @Override
    public int layout() {
        return R.layout.item_poi_detail_ticket_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, PoiDetailTicket.TicketModel ticketModel, int position) {
        if (ticketModel == null) {
            return;
        }
        //门票名称
        helper.setText(R.id.tvTitle, ticketModel.getName());
        //价格
        helper.setText(R.id.tvPrice, ticketModel.getPrice());

        FlowLayout flowLayout = helper.getView(R.id.flexTagGroup);
        // The visibility flag is false for a null or empty tag list and true otherwise. Chips are
        // rebuilt only in the second case, so a hidden group can still hold chips from an earlier
        // bind.
        if (CollectionUtil.isEmpty(ticketModel.getTags_sort())) {
            helper.setGone(R.id.flexTagGroup, false);
        } else {
            helper.setGone(R.id.flexTagGroup, true);
            createHotelTagView(ticketModel.getTags_sort(), flowLayout);
        }

        // The description view and the whole item container are both passed to addOnClickListener;
        // they are registered on every bind.
        helper.addOnClickListener(R.id.tvDesc);
        helper.addOnClickListener(R.id.ticketItem);
    }

    public static void createHotelTagView(List<String> strings, FlowLayout flexboxLayout) {
        // The row is recycled, so the group must be cleared first; without it, chips from a
        // previous ticket would stay ahead of the new ones.
        flexboxLayout.removeAllViews();

        for (int i = 0; i < CollectionUtil.size(strings); i++) {
            String string = strings.get(i);
            // Null or empty tag strings are skipped, so there can be fewer chips than list
            // entries.
            if (TextUtil.isNotEmpty(string)) {
                // Each chip has 4dp side padding, 10sp white text with font padding off, vertical
                // centring, an 18dp height and a width that wraps its text; it is built with the
                // application context.
                TextView textView = new TextView(BaseApplication.getContext());
                textView.setPadding(DimenCons.DP_4, 0, DimenCons.DP_4, 0);
                textView.setBackgroundResource(R.drawable.qy_shape_rectangle_35e2ca);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                textView.setTextColor(Color.WHITE);
                textView.setIncludeFontPadding(false);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(18)));
                textView.setText(string);
                flexboxLayout.addView(textView);
            }
        }
    }
}
