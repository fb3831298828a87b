/*
 * Binds each DealFilterList.ListEntity to a list row showing a photo, title, location mark, price,
 * sold count, recommendation badge and a wrapping row of tags. ExAdapter gets a fresh
 * DealViewHolder from getViewHolder. The holder finds its views once in initConvertView and
 * refills them in invalidateConvertView for the item at mPosition. Tag chips are inflated through
 * createSubItemView and getItemView, red for market tags and green for plain tags. Row taps go to
 * callbackOnItemViewClickListener with the row position.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.ArrayList;

public class DealFilterListAdapter extends ExAdapter<DealFilterList.ListEntity> {

    /**
     * Used to inflate tag chips and to format the price text.
     */
    private Activity         mActivity;

    public DealFilterListAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        // Each call creates a new holder, so rows share no view references.
        return new DealViewHolder();
    }

    private class DealViewHolder extends ExViewHolderBase {

        private View             mConvertView;
        private FrescoImageView  aiv_dealphoto;
        private FrescoImageView mIvQyerRecommend;
        private TextView         tv_dealtitle;
        private TextView         tv_location;
        private TextView         tv_sold;
        private TextView         tv_price;
        private AutoChangeLineViewGroup vgTags;
        private View            viewBottomSplit;
        /**
         * Photo target size: 100 by 86 dp, converted to pixels once per holder and passed to
         * resize.
         */
        private int              width  = DensityUtil.dip2px(100);
        private int              height = DensityUtil.dip2px(86);

        @Override
        public void initConvertView(View convertView) {
            mConvertView = convertView;
            aiv_dealphoto = (FrescoImageView) convertView.findViewById(R.id.fiv_dealphoto);
            mIvQyerRecommend = (FrescoImageView) convertView.findViewById(R.id.ivQyerRecommend);
            tv_dealtitle = (TextView) convertView.findViewById(R.id.tv_dealtitle);
            tv_location = (TextView) convertView.findViewById(R.id.tv_location);
            tv_sold = (TextView) convertView.findViewById(R.id.tv_sold);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            viewBottomSplit = convertView.findViewById(R.id.viewBottomSplit);
            vgTags = (AutoChangeLineViewGroup) convertView.findViewById(R.id.vgTags);
            // The listener reads mPosition at tap time, not when it is set, so a recycled row
            // reports the item it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    callbackOnItemViewClickListener(mPosition, view);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            DealFilterList.ListEntity dealEntity = getItem(mPosition);

            // Hidden first, so the tag row stays gone unless a branch below fills it.
            ViewUtil.goneView(vgTags);
            ArrayList<String> market_tags = dealEntity.getMarket_tags();

            // Replaced with a new list when empty, and copied otherwise, so the promo text is added
            // to this row's list and not to the entity's own list on each redraw.
            if (CollectionUtil.isEmpty(market_tags)) {
                market_tags = new ArrayList<>();
            } else {
                market_tags = new ArrayList<>(market_tags);
            }
            if (TextUtil.isNotEmpty(dealEntity.getPromotxt())) {
                market_tags.add(dealEntity.getPromotxt());
            }
            if (TextUtil.isEmpty(dealEntity.getMark())) {
                ViewUtil.hideView(tv_location);
            } else {
                tv_location.setText(dealEntity.getMark());
                ViewUtil.showView(tv_location);
            }
            // The convert view is recycled, so it is cleared here to drop the previous item's
            // chips.
            vgTags.removeAllViews();
            // Market tags take priority. If there are any, or a promo text, they are drawn red
            // (type 1) and the item's plain tags are skipped. Only when there are none are the
            // plain tags drawn green (type 2). Example: no market tags, empty promo text and tags
            // ["A","B"] give two green chips.
            if (CollectionUtil.isNotEmpty(market_tags)) {
                for (String tag : market_tags) {
                    // Null or empty tags are skipped, so the row can be shown with no chips if
                    // every tag is blank.
                    if(tag != null && TextUtil.isNotEmpty(tag)){
                        vgTags.addView(createSubItemView(tag, 1), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(16)));
                    }
                }
                ViewUtil.showView(vgTags);
            } else {
                ViewUtil.goneView(vgTags);
                if(CollectionUtil.isNotEmpty(dealEntity.getTags())){
                    for (String tags : dealEntity.getTags()) {
                        if(tags != null && TextUtil.isNotEmpty(tags)){
                            vgTags.addView(createSubItemView(tags, 2), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(16)));
                        }
                    }
                    ViewUtil.showView(vgTags);
                }
            }

            if (dealEntity == null) {
                ViewUtil.hideView(mConvertView);
            } else {
                ViewUtil.showView(mConvertView);
                aiv_dealphoto.resize(dealEntity.getPhoto(), width, height);
                tv_dealtitle.setText(dealEntity.getTitle());
                // The price shows only when it is non-empty, numeric and above zero; "0" or text
                // that is not a number hides it.
                if (TextUtil.isNotEmpty(dealEntity.getPrice()) && TextUtil.isNumeric(dealEntity.getPrice()) && Integer.parseInt(dealEntity.getPrice()) > 0) {
                    tv_price.setText(dealEntity.getPriceSSB(mActivity));
                    ViewUtil.showView(tv_price);
                } else {
                    ViewUtil.goneView(tv_price);
                }
                // parseInt serves only as a numeric test. "120" is shown as "已售120件", while text
                // that does not parse is shown as given.
                try {
                    Integer.parseInt(dealEntity.getSold());
                    tv_sold.setText("已售" + dealEntity.getSold() + "件");
                } catch (NumberFormatException e) {
                    tv_sold.setText(dealEntity.getSold());
                }

                if(dealEntity.isIs_qyer_recommend()){
                    mIvQyerRecommend.setImageURI(R.drawable.ic_qyer_recommended);
                    ViewUtil.showView(mIvQyerRecommend);
                }else{
                    ViewUtil.goneView(mIvQyerRecommend);
                }

                // The last row hides its bottom divider, so no line is drawn under the final item.
                if (mPosition == getCount() - 1) {
                    ViewUtil.goneView(viewBottomSplit);
                } else {
                    ViewUtil.showView(viewBottomSplit);
                }
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_deal_common_filter_list;
        }
    }

    /**
     * Only forwards to getItemView.
     */
    private View createSubItemView(String content, int type) {
        return getItemView(content, type);
    }

    /**
     * The chip is inflated without a parent, so the caller supplies layout params when adding it
     * (wrap content wide, 16 dp high). Type 1 gives a red outline and red text, type 2 gives
     * green. Any other type keeps the layout's own styling.
     */
    private View getItemView(String subItem, int type) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_search_hothistory_grid_subitem, null);
        TextView textView = (TextView) view.findViewById(R.id.tvSubItem);
        textView.setPadding(DensityUtil.dip2px(6), DensityUtil.dip2px(1), DensityUtil.dip2px(6), DensityUtil.dip2px(1));
        if (type == 1) {
            textView.setBackgroundResource(R.drawable.shape_rectangle_radius_stroke_red);
            textView.setTextColor(textView.getResources().getColor(R.color.ql_deal_price_red));
        } else if (type == 2) {
            textView.setBackgroundResource(R.drawable.shape_rectangle_radius_stroke_green);
            textView.setTextColor(textView.getResources().getColor(R.color.green_11bf79));
        }
        // Single line with an end ellipsis keeps a long tag from wrapping inside the 16 dp chip.
        // setTextSize(10) is in sp units.
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(subItem);
        textView.setTextSize(10);
        return view;
    }
}
