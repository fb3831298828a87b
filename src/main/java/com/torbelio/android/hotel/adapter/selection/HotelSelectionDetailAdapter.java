/*
 * Binds hotel cards in a detail list: names, a collapsible reason text, a price block, a collect
 * button, an optional rank badge and a swipeable cover gallery. Full binds go through convert;
 * partial updates with payloads only redraw the collect button. tvGo, tvCollection and llContent
 * are registered as child clicks. Taps on the collapsed reason text and on gallery pictures are
 * forwarded by hand to the adapter's item child click listener, with the bound item passed as an
 * extra argument.
 */
package com.torbelio.android.hotel.adapter.selection;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.expandabletextview.ExpandableTextView;
import com.rentalor.view.pageindicator.CirclePageIndicator;
import com.facebook.drawee.generic.RoundingParams;
import com.ixletro.ui.adapter.ExPagerAdapter;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.LayoutInflater;
import com.ixletro.utils.MathUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.HotelSubItem;

import java.util.List;

public class HotelSelectionDetailAdapter extends BaseRvAdapter<HotelSubItem, BaseViewHolder> {

    boolean isShowCollect = true;
    boolean isShowSort = false;
    /**
     * Rank badges for the first five adapter positions, indexed by position when sorting is shown.
     */
    int[] resArray = {R.drawable.ic_hotel_seletion_tag_1, R.drawable.ic_hotel_seletion_tag_2, R.drawable
            .ic_hotel_seletion_tag_3, R.drawable.ic_hotel_seletion_tag_4, R.drawable.ic_hotel_seletion_tag_5};
    Activity mActivity;

    public HotelSelectionDetailAdapter(boolean isShowCollect, Activity mActivity) {
        super(R.layout.qh_item_hotel_list_detail);
        this.isShowCollect = isShowCollect;
        this.mActivity = mActivity;
    }

    public void setShowSort(boolean showSort) {
        isShowSort = showSort;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (int i = 0; i < payloads.size(); i++) {
                // Each payload is turned into a string: a non-empty one draws the collected state
                // and an empty one the normal state. A null payload becomes the text "null" and so
                // counts as collected.
                String payload = String.valueOf(payloads.get(i));
                if (isShowCollect) {
                    TextView tvCollection = (TextView) holder.getView(R.id.tvCollection);

                    if (TextUtil.isNotEmpty(payload)) {
                        Drawable drawable = tvCollection.getResources().getDrawable(R.drawable.ic_hotel_collected);
                        // Bounds are set by hand because setCompoundDrawables, unlike the
                        // WithIntrinsicBounds variant, uses the drawable's own bounds; here they
                        // are 22dp square.
                        drawable.setBounds(0, 0, DensityUtil.dip2px(22), DensityUtil.dip2px(22));
                        tvCollection.setCompoundDrawables(drawable, null, null, null);
                        tvCollection.setText("已收藏");
                    } else {
                        Drawable drawable = tvCollection.getResources().getDrawable(R.drawable
                                .ic_hotel_collect_normal);
                        drawable.setBounds(0, 0, DensityUtil.dip2px(22), DensityUtil.dip2px(22));
                        tvCollection.setCompoundDrawables(drawable, null, null, null);
                        tvCollection.setText("收藏");
                    }
                } else {
                    holder.setVisible(R.id.tvCollection, false);
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, HotelSubItem item) {
        holder.addOnClickListener(R.id.tvGo);
        holder.addOnClickListener(R.id.tvCollection);// 酒店收藏
        holder.addOnClickListener(R.id.llContent);
        holder.setText(R.id.tvCnName, item.getName());
        holder.setText(R.id.tvEnName, String.format("%s | %s", item.getStarDes(), item.getEn_name()));
        ExpandableTextView expempTextView = holder.getView(R.id.tvReason);
        // The text is laid out for a width of the screen width less 60dp, with leading full-width
        // spaces before the reason.
        expempTextView.updateForRecyclerView(String.format("　　　　　%s", item.getReason()), null, DimenCons
                .SCREEN_WIDTH - 6 * DimenCons.DP_10, 0, true);
        expempTextView.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view, boolean expand) {
            }

            @Override
            public void onShrink(ExpandableTextView view) {
            }
        });
        // Only a click reported with false is forwarded as a child click carrying the item; a true
        // report is ignored.
        expempTextView.setExpandClickListener((view, boolean1) -> {
            if (!boolean1) {
                holder.getAdapter().getOnItemChildClickListener().onItemChildClick(holder.getAdapter(), view,
                        holder.getAdapterPosition(), item);
            }
        });
        TextView tvOldPrice = holder.getView(R.id.tvOldPrice);
        // When dynamic supplier offers exist, the first offer supplies both the price and the
        // supplier line. The struck-through spread shows only when the spread text is non-empty.
        if (CollectionUtil.isNotEmpty(item.getDynamicSuppliersWithoutFull())) {
            if (TextUtil.isEmpty(item.getDynamicPriceSpread())) {
                ViewUtil.goneView(tvOldPrice);
            } else {
                ViewUtil.showView(tvOldPrice);
                tvOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                tvOldPrice.setText(String.format("¥ %s", item.getDynamicPriceSpread()));
            }
            holder.setText(R.id.tvPrice, HotelSubItem.getPriceSSB(item.getDynamicSuppliersWithoutFull().get(0)
                    .getPrice(), holder.itemView.getContext()));
            holder.setGone(R.id.tvPrice, true);
            holder.setGone(R.id.tvSupplierName, true);
            holder.setText(R.id.tvSupplierName, String.format("含税价 %s", item.getDynamicSuppliersWithoutFull().get
                    (0).getSupplierName()));

        } else {
            ViewUtil.goneView(tvOldPrice);
            // The plain price must be non-empty and parse above 0, with 0 passed as the parse
            // fallback. So "0" hides it and "12.5" shows it.
            boolean showHotelPrice = TextUtil.isNotEmpty(item.getPrice()) && MathUtil.parseDouble(item.getPrice(), 0)
                    > 0;
            holder.setGone(R.id.tvPrice, showHotelPrice);
            if (showHotelPrice) {
                holder.setText(R.id.tvPrice, item.getPriceSSB(holder.itemView.getContext()));
            }
            holder.setGone(R.id.tvSupplierName, false);
        }
        if (isShowCollect) {
            TextView tvCollection = holder.getView(R.id.tvCollection);

            // Here the collected state comes from the item's collection id; the payload path draws
            // the same two states from the payload text.
            if (TextUtil.isNotEmpty(item.getCollection_id())) {
                Drawable drawable = tvCollection.getResources().getDrawable(R.drawable.ic_hotel_collected);
                drawable.setBounds(0, 0, DensityUtil.dip2px(22), DensityUtil.dip2px(22));
                tvCollection.setCompoundDrawables(drawable, null, null, null);
                tvCollection.setText("已收藏");
            } else {
                Drawable drawable = tvCollection.getResources().getDrawable(R.drawable.ic_hotel_collect_normal);
                drawable.setBounds(0, 0, DensityUtil.dip2px(22), DensityUtil.dip2px(22));
                tvCollection.setCompoundDrawables(drawable, null, null, null);
                tvCollection.setText("收藏");
            }
        } else {
            holder.setVisible(R.id.tvCollection, false);
        }
        // The badge shows only for adapter positions 0 to 4; for example, position 2 gets tag_3.
        // NO_POSITION (-1) and later rows hide it.
        if (isShowSort && (holder.getAdapterPosition() < resArray.length) && holder.getAdapterPosition() >= 0) {
            holder.setGone(R.id.ivTag, true);
            holder.setImageResource(R.id.ivTag, resArray[holder.getAdapterPosition()]);
        } else {
            holder.setGone(R.id.ivTag, false);
        }


        ViewPager mViewPager = holder.getView(R.id.asvpBanner);
        CirclePageIndicator mViewPagerIndicator = holder.getView(R.id.ipiBanner);
        // A new pager adapter is built on every bind, so a recycled card does not keep the
        // previous hotel's pictures. The data is set after attaching, hence the explicit
        // notifyDataSetChanged.
        HotelCoverPageAdpater mPageAdapter = new HotelCoverPageAdpater(mActivity);
        mViewPager.setAdapter(mPageAdapter);
        mPageAdapter.setData(item.getPic_list());
        mPageAdapter.notifyDataSetChanged();
        // A picture tap is forwarded as a child click with the card's current adapter position and
        // item.
        mPageAdapter.setOnItemClickListener((position, view, o) -> {
            holder.getAdapter().getOnItemChildClickListener().onItemChildClick(holder.getAdapter(), view, holder
                    .getAdapterPosition(), item);
        });
        // The indicator is linked after the adapter is attached, so it can read the page count.
        mViewPagerIndicator.setViewPager(mViewPager);
    }


    /**
     * Supplies one gallery page per picture URI. Each call inflates a fresh page layout, loads the
     * URI through Fresco and reports a tap through callbackOnItemClickListener with the page
     * position and page view.
     */
    public class HotelCoverPageAdpater extends ExPagerAdapter<String> {

        private Activity mActivity;

        public HotelCoverPageAdpater(Activity activity) {
            mActivity = activity;
        }

        @Override
        protected View getItemView(ViewGroup container, int position) {
            View item = LayoutInflater.inflate(container.getContext(), R.layout.qh_item_one_pic_1);
            FrescoImage imageView = item.findViewById(R.id.ivViewPagerItem);
            // Radii run top-left, top-right, bottom-right, bottom-left, so only the top two
            // corners are rounded by 8dp.
            RoundingParams roundingParams1 = RoundingParams.fromCornersRadii(DimenCons.DP_8, DimenCons
                    .DP_8, 0, 0);
            imageView.getHierarchy().setRoundingParams(roundingParams1);
            imageView.setOnClickListener(v -> callbackOnItemClickListener(position, item));
            imageView.setImageURI(getItem(position));
            return item;
        }

    }

}
