/*
 * Binds a section title row: an optional title whose size and weight come from the entity, a "see
 * more" label with an icon on a chosen side, an optional right-hand image and a background colour.
 * Most properties are set again on every bind, so a recycled row does not keep the previous
 * section's settings.
 */
package com.torbelio.android.hotel.adapter.provider.common;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.common.CommonTitleEntity;

public class DestCommonTitleProvider extends BaseItemProvider<CommonTitleEntity, BaseViewHolder> {
    private Activity mActivity;

    private int mItemType;

    public DestCommonTitleProvider(Activity activity, int itemType) {
        this.mActivity = activity;
        this.mItemType = itemType;
    }

    @Override
    public int viewType() {
        return mItemType;
    }

    @Override
    public int layout() {
        return R.layout.qh_item_main_deal_module_title;
    }

    @Override
    public void convert(BaseViewHolder holder, CommonTitleEntity title, int position) {
        // A null entity leaves the recycled row exactly as its last bind left it.
        if (title == null) return;

        // An empty title hides the title view via setGone(..., false), and a non-empty title
        // shows it again via setGone(..., true).
        if (TextUtil.isNotEmpty(title.getTitle())) {
            holder.setGone(R.id.title, true);
            TextView tvTitle = holder.getView(R.id.title);
            tvTitle.setText(title.getTitle());
            // The title size is read as dip, so a value of 16 renders as 16dp text.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, title.getTitleSize());
            if (title.isBold()) {
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        } else {
            holder.setGone(R.id.title, false);
        }

        // Left and right padding are fixed at 15dp; top and bottom padding come from the entity as
        // raw pixels.
        holder.getView(R.id.rlTitle).setPadding(DensityUtil.dip2px(15f), title.getTopPadding(), DensityUtil.dip2px(15f), title.getBottomPadding());

        TextView tvMore = holder.getView(R.id.tvSeeMore);
        tvMore.setText(title.getMoreText());
        tvMore.setTextColor(title.getMoreTextColor());

        // anchor position: 0 left, 1 top, 2 right, 3 bottom
        if (title.getAnchorPos() == 0) {
            tvMore.setCompoundDrawablesWithIntrinsicBounds(title.getMoreIcon(), 0, 0, 0);
        } else if (title.getAnchorPos() == 1) {
            tvMore.setCompoundDrawablesWithIntrinsicBounds(0, title.getMoreIcon(), 0, 0);
        } else if (title.getAnchorPos() == 2) {
            tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, title.getMoreIcon(), 0);
        } else if (title.getAnchorPos() == 3) {
            tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, title.getMoreIcon());
        }

        holder.setVisible(R.id.tvSeeMore, title.isShowMore());
        // The right-hand image shows only when a non-zero resource id is given.
        holder.setGone(R.id.ivRight, title.getRightRes() != 0);
        holder.setBackgroundRes(R.id.ivRight,title.getRightRes());
        holder.setBackgroundColor(R.id.rootLayout,title.getBackgroundColor());
    }
}
