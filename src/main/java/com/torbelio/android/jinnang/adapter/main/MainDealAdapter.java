/*
 * Every row of the list uses one layout that holds all the parts any row kind may need: a bind
 * first hides every part, then shows only those that the MainDealItem's type uses. All clickable
 * parts share one onClick that passes the holder's position and the clicked view to the item view
 * click listener, which tells the cases apart by the tag the latest bind put on the view. Items
 * that are not MainDealItem get the Promot view type and a bind that returns early, leaving the
 * row as it was drawn before. View types only keep rows of different kinds from being recycled
 * into each other.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletro.utils.CollectionUtil;
import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.category.DesLocalCountDownWidget;
import com.torbelio.android.jinnang.bean.main.HotGoodsEntity;
import com.torbelio.android.jinnang.bean.main.MainDealItem;
import com.torbelio.android.jinnang.bean.main.PlaceEntity;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * The deal home list (DealMainActivity): topic headers and their deals, area headers with their
 * places and deals, and rows of two hot goods, one MainDealItem per row. Each clickable view
 * carries what its click needs as its tag (the topic link, the row item, a place, a hot goods
 * entity) and is handed to the item view click listener. The rush-buy countdown widget is kept
 * here so that the holders of one list share it.
 */
public class MainDealAdapter extends ExAdapter<Object> {

    /**
     * Types run from 0 to Promot, so the count is Promot + 1; getItemViewType clamps to this range
     * because ListView needs every type below the count.
     */
    private static final int ROW_TYPES = MainDealItem.Promot + 1;

    /**
     * Null until setCountDownWidget is called; the row holder in this class never reads it.
     */
    private DesLocalCountDownWidget mCountDownWidget;

    public DesLocalCountDownWidget getCountDownWidget() {
        return mCountDownWidget;
    }

    public void setCountDownWidget(DesLocalCountDownWidget countDownWidget) {
        mCountDownWidget = countDownWidget;
    }

    @Override
    public int getViewTypeCount() {
        return ROW_TYPES;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a MainDealItem, or has a type below 0 or above Promot, falls back
        // to Promot; a getTypes() of -1, for example, yields Promot, so ListView never sees a type
        // at or beyond getViewTypeCount.
        Object item = getItem(position);
        if (item instanceof MainDealItem) {
            int types = ((MainDealItem) item).getTypes();
            if (types >= 0 && types < ROW_TYPES) {
                return types;
            }
        }
        return MainDealItem.Promot;
    }

    @Override
    protected ExViewHolder<Object> getViewHolder(int position) {
        // A new holder for every created view, of one class for all types; the view type only
        // decides which recycled views are offered back.
        return new DealRowHolder();
    }

    /**
     * Holds the row's views and the listeners set on them once, when the view is created; every
     * later bind only changes visibility, content and tags.
     */
    private class DealRowHolder extends ExViewHolderBase<Object> implements View.OnClickListener {

        private FrescoImageView fivTopic, fivLeft, fivRight;
        private TextView tvTitle, tvLeftTitle, tvLeftPrice, tvRightTitle, tvRightPrice;
        private LinearLayout llPlaces, llLeft, llRight;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_main_deal_lv_row;
        }

        @Override
        public void initConvertView(View convertView) {
            fivTopic = convertView.findViewById(R.id.sdvTopic);
            tvTitle = convertView.findViewById(R.id.tvRowTitle);
            llPlaces = convertView.findViewById(R.id.llPlaces);
            llLeft = convertView.findViewById(R.id.llDealLeft);
            fivLeft = convertView.findViewById(R.id.fivDealLeft);
            tvLeftTitle = convertView.findViewById(R.id.tvDealLeftTitle);
            tvLeftPrice = convertView.findViewById(R.id.tvDealLeftPrice);
            llRight = convertView.findViewById(R.id.llDealRight);
            fivRight = convertView.findViewById(R.id.fivDealRight);
            tvRightTitle = convertView.findViewById(R.id.tvDealRightTitle);
            tvRightPrice = convertView.findViewById(R.id.tvDealRightPrice);
            // Each listener is set once per created view, and a click reads whatever tag the
            // latest bind put on the view, so a stale tag only appears if a bind skips setting it.
            fivTopic.setOnClickListener(this);
            tvTitle.setOnClickListener(this);
            llLeft.setOnClickListener(this);
            llRight.setOnClickListener(this);
        }

        @Override
        public void invalidateConvertView() {
            // mPosition is the row this holder was last bound to; for a non-MainDealItem the early
            // return leaves every view as it was before.
            Object obj = getItem(mPosition);
            if (!(obj instanceof MainDealItem)) {
                return;
            }
            MainDealItem item = (MainDealItem) obj;
            // Hide every part first, because a recycled view may have shown another kind of row; a
            // Topic row reused for a Goods row would otherwise keep its banner.
            ViewUtil.goneView(fivTopic);
            ViewUtil.goneView(tvTitle);
            ViewUtil.goneView(llPlaces);
            ViewUtil.goneView(llLeft);
            ViewUtil.hideView(llRight);
            switch (item.getTypes()) {
                // The banner and the title both carry the link String as their tag, so a click on
                // either passes the same link on.
                case MainDealItem.Topic:
                    // The banner and the title both open the topic page by its link.
                    ViewUtil.showView(fivTopic);
                    fivTopic.setImageURI(item.getPhoto());
                    fivTopic.setTag(item.getLink_url());
                    showTitle(item.getTitle(), item.getLink_url());
                    break;
                case MainDealItem.Place:
                    // The title opens the area's deals; each place opens the deals filtered by it.
                    showTitle(item.getTitle(), item);
                    showPlaces(item);
                    break;
                // Both deal kinds use only the left cell, tagged with the row item itself; the
                // right cell stays hidden from the reset.
                case MainDealItem.Topic_deal:
                case MainDealItem.Place_deal:
                    showDeal(llLeft, fivLeft, tvLeftTitle, tvLeftPrice, item.getPhoto(), item.getTitle(),
                            item.getFormatPrice(), item);
                    break;
                case MainDealItem.Goods:
                    // Each side is shown only when its goods exist, so a row with only a left
                    // goods keeps the right cell hidden; the tag is the HotGoodsEntity, not the
                    // row item.
                    HotGoodsEntity left = item.getLeftHotGoods();
                    if (left != null) {
                        showDeal(llLeft, fivLeft, tvLeftTitle, tvLeftPrice, left.getPhoto(), left.getTitle(),
                                left.getFormatPrice(), left);
                    }
                    HotGoodsEntity right = item.getRightHotGoods();
                    if (right != null) {
                        showDeal(llRight, fivRight, tvRightTitle, tvRightPrice, right.getPhoto(), right.getTitle(),
                                right.getFormatPrice(), right);
                    }
                    break;
                default:
                    // Any other type shows just the title, tagged with the row item.
                    showTitle(item.getTitle(), item);
                    break;
            }
        }

        private void showTitle(String title, Object tag) {
            ViewUtil.showView(tvTitle);
            tvTitle.setText(title);
            tvTitle.setTag(tag);
        }

        /**
         * Labels are rebuilt on every bind: removeAllViews drops those added for the item this
         * view showed before, and with no places the container stays gone from the reset.
         */
        private void showPlaces(MainDealItem item) {
            llPlaces.removeAllViews();
            if (CollectionUtil.isEmpty(item.getPlace())) {
                return;
            }
            ViewUtil.showView(llPlaces);
            for (PlaceEntity place : item.getPlace()) {
                // Each label gets the holder as its click listener and its place as tag, with 30
                // px right and 10 px bottom padding to space the labels apart.
                TextView tv = new TextView(llPlaces.getContext());
                tv.setText(place.getName());
                tv.setPadding(0, 0, 30, 10);
                tv.setTag(place);
                tv.setOnClickListener(this);
                llPlaces.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        /**
         * The tag goes on ll, the container that has the click listener, rather than on its image
         * or texts.
         */
        private void showDeal(LinearLayout ll, FrescoImageView fiv, TextView tvTitle, TextView tvPrice, String photo,
                              String title, CharSequence price, Object tag) {
            ViewUtil.showView(ll);
            fiv.setImageURI(photo);
            tvTitle.setText(title);
            tvPrice.setText(price);
            ll.setTag(tag);
        }

        @Override
        public void onClick(View v) {
            // One handler for all clickable parts; the listener must read v's tag, which is a link
            // String, the MainDealItem, a PlaceEntity or a HotGoodsEntity, depending on the part
            // that was clicked.
            callbackOnItemViewClickListener(mPosition, v);
        }
    }
}
