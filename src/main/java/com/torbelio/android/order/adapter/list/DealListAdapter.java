/*
 * Shows deal items in a list, each row with a resized picture, category, city, title, a styled
 * price, sales text, an optional tag and a bottom divider. The price string marks its highlighted
 * part with <em> tags, which getPriceSpaned strips and turns into a red, larger span.
 * mNeedLastSpit, fixed at construction, decides whether the last row keeps its divider.
 */
package com.torbelio.android.order.adapter.list;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.bean.deal.DealItem;
import com.torbelio.android.order.utils.FrescoUtil;
import com.torbelio.order.R;

public class DealListAdapter extends ExLvAdapter<DealListAdapter.LastminuteViewHolder, DealItem> {

    /**
     * When false, the divider of the final row is hidden; true by default.
     */
    private boolean mNeedLastSpit = true;

    public DealListAdapter() {
        super();
        mNeedLastSpit = true;
    }

    public DealListAdapter(boolean needLastSpit) {
        super();
        this.mNeedLastSpit = needLastSpit;
    }

    @Override
    public LastminuteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LastminuteViewHolder(inflateLayout(parent, R.layout.qyorder_item_local_lastminute));
    }

    /**
     * Works on tag positions found in the string: start is where <em> sits, and end is where </em>
     * sits once <em> is removed, so both index the plain text. Example: "¥<em>199</em>起" gives
     * start 1, end 4, text "¥199起", and "199" is styled. price must not be null.
     */
    public SpannableString getPriceSpaned(String price) {
        int start = price.indexOf("<em>");
        int end = price.replace("<em>", "").indexOf("</em>");
        String tmp = price.replace("<em>", "").replace("</em>", "");

        // With only an opening tag, end is -1 and start becomes -1 here, then 0 below, so the
        // whole text is styled; e.g. "a<em>99" styles "a99".
        if (start > end) {
            start = end;
        }
        // With no tags at all, start becomes 0 and end the full length, so the whole price is
        // styled.
        if (start == -1) {
            start = 0;
        }
        if (end == -1) {
            end = tmp.length();
        }
        SpannableString spannableString = new SpannableString(tmp);
        ForegroundColorSpan flightNumberSpan = new ForegroundColorSpan(BaseApplication.getContext().getResources()
                .getColor(R.color.ql_deal_price_red));
        spannableString.setSpan(flightNumberSpan, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The size 20 is in dip because the second argument is true.
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    class LastminuteViewHolder extends ExLvViewHolder<DealItem> {

        SimpleDraweeView aivDealImg;
        TextView tvAddr;
        TextView tvPrice;
        TextView tvPtype;
        TextView tvTitle;
        TextView tvTag;
        TextView tvSaleNum;
        View vSplit;

        public LastminuteViewHolder(View convertView) {
            super(convertView);
            aivDealImg = (SimpleDraweeView) convertView.findViewById(R.id.aivDealImg);
            tvPtype = (TextView) convertView.findViewById(R.id.tvPtype);
            tvAddr = (TextView) convertView.findViewById(R.id.tvAddress);
            tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            tvSaleNum = (TextView) convertView.findViewById(R.id.tvSaleOut);
            tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            tvTag = (TextView) convertView.findViewById(R.id.tvTag);
            vSplit = convertView.findViewById(R.id.vSplit);
            bindOnClickListener(this);
        }

        @Override
        public void invalidateItemView(int position, DealItem item) {
            // The picture is requested at 115 by 84 dp, converted to pixels for the device.
            FrescoUtil.resizeInAdapter(aivDealImg, item.getPic(), DensityUtil.dip2px(115), DensityUtil.dip2px(84));
            tvPtype.setText(item.getCate_short_name());
            tvAddr.setText(item.getCity_name());
            if (TextUtil.isEmptyTrim(item.getCate_short_name())) {
                ViewUtil.goneView(tvPtype);
            } else {
                ViewUtil.showView(tvPtype);
            }
            if (TextUtil.isEmptyTrim(item.getCity_name())) {
                ViewUtil.hideView(tvAddr);
            } else {
                ViewUtil.showView(tvAddr);
            }

            tvTitle.setText(item.getTitle());
            tvPrice.setText(getPriceSpaned(item.getPrice()));
            // Each branch sets both color and text because holders are reused, so no row keeps the
            // style of the one shown before; e.g. a count of 12 shows "12件已售" in gray, and 0 shows
            // the green new-arrival label.
            if (item.getSale_count() != 0) {
                tvSaleNum.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.ql_gray_trans_40));
                tvSaleNum.setText(item.getSale_count() + "件已售");
            } else {
                tvSaleNum.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.ql_green));
                tvSaleNum.setText("新品上架");
            }
            if (TextUtil.isEmptyTrim(item.getTag_txt())) {
                ViewUtil.hideView(tvTag);
            } else {
                tvTag.setText(item.getTag_txt());
                ViewUtil.showView(tvTag);
            }
            // Only the final row loses the divider, and only when mNeedLastSpit is false; the else
            // branch restores it on reused holders.
            if (position == getCount() - 1 && !mNeedLastSpit) {
                ViewUtil.goneView(vSplit);
            } else {
                ViewUtil.showView(vSplit);
            }
        }
    }
}
