/*
 * Feeds a home-screen list with up to two sections. The first is a discount section: a title row,
 * a banner from a subject when there is one, discounts drawn two per row, and a see-all row. The
 * second is a trip section: a title row, then one row per trip. addAll builds the backing data
 * list with placeholder objects for the title and see-all rows and records where each special row
 * sits. getCount turns the per-discount entries into paired rows, and getItemViewType maps any row
 * position to one of five kinds from the recorded positions alone. getView reuses or inflates a
 * holder of that kind, and each holder converts its row position back into a list index before
 * binding and reporting clicks.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeDiscount;
import com.torbelio.android.jinnang.bean.main.HomeDiscountSubject;
import com.torbelio.android.jinnang.bean.main.HomeTrip;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends ExAdapter<Object> implements QaDimenConstant {

    /**
     * Row kinds. The values 0 to 4 must stay below getViewTypeCount(), since list views need view
     * types in the range 0 to count-1 to recycle rows.
     */
    private final int TYPE_TITLE = 0;
    private final int TYPE_DISCOUNT = 1;
    private final int TYPE_TRIP = 2;
    private final int TYPE_DISCOUNT_SEEALL = 3;
    private final int TYPE_DISCOUNT_BANNER = 4;
    /**
     * addAll keeps the caller's lists by reference, so clear() empties the caller's own lists as
     * well.
     */
    private List<HomeDiscount> mHomeDiscounts = new ArrayList<HomeDiscount>();
    private List<HomeTrip> mHomeTrips = new ArrayList<HomeTrip>();
    /**
     * Supplies the banner photo. A banner row exists only if this is set when addAll lays out the
     * rows, and nothing in this class sets it back to null.
     */
    private HomeDiscountSubject mHomeDiscountSubject;

    /**
     * Row positions set by addAll, with -1 meaning the row is absent. With no subject,
     * mDiscountBannerPosition equals mDiscountTitlePosition (0), and the title test in
     * getItemViewType then wins, so no banner is drawn.
     */
    private int mDiscountTitlePosition = -1;
    private int mDiscountBannerPosition = -1;
    private int mDiscountSeeAllPosition = -1;
    private int mTripTitlePosition = -1;// trip的位置就是+1。。。

    /**
     * Whether the data list already holds the placeholder that counts the trip title row, so that
     * addTrip adds it only once.
     */
    private boolean isHaveTripTitle = false;

    /**
     * Returns null instead of throwing when the index falls outside the discount list. The index
     * is a discount index, as HomeDiscountViewHolder passes to click callbacks, not a row
     * position.
     */
    public HomeDiscount getDiscount(int postion) {
        HomeDiscount homeDiscount = null;
        try {
            homeDiscount = mHomeDiscounts.get(postion);
        } catch (Exception e) {
        }
        return homeDiscount;
    }
    
    public HomeDiscountSubject getHomeDiscountSubject() {
        return mHomeDiscountSubject;
    }

    /**
     * Returns null for an index outside the trip list. HomeTripViewHolder passes the same kind of
     * trip index to click callbacks.
     */
    public HomeTrip getTrip(int position) {
        HomeTrip homeTrip = null;
        try {
            homeTrip = mHomeTrips.get(position);
        } catch (Exception e) {
        }
        return homeTrip;
    }

    /**
     * Joins the non-empty trip ids with commas. For ids "12", "", "34" the loop appends "12",
     * skips the empty one, then appends ",34", giving "12,34".
     */
    public String getTripIds() {
        StringBuilder sb = new StringBuilder();
        String id;
        for (int i = 0; i < mHomeTrips.size(); i++) {
            id = mHomeTrips.get(i).getId();
            if (!TextUtil.isEmpty(id)) {
                if (i != 0) {
                    id = "," + id;
                }
                sb.append(id);
            }
        }
        return sb.toString();
    }

    /**
     * Appends a further page of trips to both the trip list and the data list. Nothing happens for
     * a null or empty list, and only mHomeTrips grows while getData() is null.
     */
    public void addTrip(List<HomeTrip> list) {
        if (!CollectionUtil.isEmpty(list)) {
            mHomeTrips.addAll(list);
            if (getData() != null) {
                getData().addAll(list);
                // The placeholder only raises the count by one for the title row. Row kinds come
                // from positions rather than data entries, so it may sit after the trips. The
                // title position used is the one addAll computed, which addAll sets even when the
                // first load had no trips.
                if (!isHaveTripTitle) {
                    getData().add(new Object());
                    isHaveTripTitle = true;
                }
            }
        }

    }

    /**
     * A null argument keeps the previously stored list or subject. Layout for five discounts with
     * a subject: 0 title, 1 banner, 2 to 4 discount pairs, 5 see-all, 6 trip title, trips from 7.
     */
    public void addAll(List<HomeDiscount> homeDiscounts, List<HomeTrip> homeTrips, HomeDiscountSubject subject) {
        if (null != homeDiscounts) {
            mHomeDiscounts = homeDiscounts;
        }
        if (null != homeTrips) {
            mHomeTrips = homeTrips;
        }
        if (null != subject) {
            this.mHomeDiscountSubject = subject;
        }

        List<Object> data = new ArrayList<Object>();
        int nowIndex = -1;
        mDiscountTitlePosition = -1;
        mDiscountBannerPosition = -1;
        mDiscountSeeAllPosition = -1;
        if (!CollectionUtil.isEmpty(mHomeDiscounts)) {
            // These two placeholders stand for the title and see-all rows. The banner has no entry
            // and is counted in getCount instead.
            data.add(new Object());
            data.add(new Object());
            data.addAll(mHomeDiscounts);
            mDiscountTitlePosition = 0;
            nowIndex = mDiscountBannerPosition = 0;
            if (null != mHomeDiscountSubject) {
                nowIndex = mDiscountBannerPosition = 1;
            }
            // Pairs take (n+1)/2 rows after the banner, or after the title, rounding up for an odd
            // count. Five discounts with a subject give 3 + 1 + 1 = 5; without a subject they give
            // 3 + 0 + 1 = 4.
            nowIndex = mDiscountSeeAllPosition = (mHomeDiscounts.size() + 1) / 2 + nowIndex + 1;
        }
        // The trip title follows the see-all row, or sits at row 0 when there are no discounts;
        // trips then start one row further on.
        mTripTitlePosition = nowIndex + 1;
        // Reset from the new trip list, so that a later addTrip knows whether the title
        // placeholder is already in the data.
        isHaveTripTitle = !CollectionUtil.isEmpty(mHomeTrips);
        if (!CollectionUtil.isEmpty(mHomeTrips)) {
            data.add(new Object());
            data.addAll(mHomeTrips);
        }
        // Passes the assembled rows to the base adapter's single-list addAll.
        addAll(data);
    }

    @Override
    public int getCount() {
        // Replaces the n discount entries in super.getCount() with the (n+1)/2 rows they are drawn
        // in, and adds one for the banner. For 2 placeholders, 5 discounts, a trip placeholder and
        // 3 trips (11 entries), this gives 11 - 5 + 3 + 1 = 10 rows, positions 0 to 9.
        int count = 0;
        if (null != mHomeDiscounts) {
            count = mHomeDiscounts.size();
            count = (count + 1) / 2;
            if (null != mHomeDiscountSubject && !CollectionUtil.isEmpty(mHomeDiscounts)) {
                count += 1;
            }
            count = super.getCount() - mHomeDiscounts.size() + count;
        }
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExViewHolder viewHolder = null;
        // A list view hands back a recycled view only for a row of the same view type, so its tag
        // is a holder of the matching class. A fresh view is inflated with a null parent, which
        // drops the layout params of the layout's root.
        if (convertView == null) {
            viewHolder = getViewHolder(position);
            if (null != viewHolder) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(viewHolder.getConvertViewRid(), null);
                viewHolder.initConvertView(convertView);
                convertView.setTag(viewHolder);
            }
        } else {
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case TYPE_TITLE:
                    viewHolder = (TitleViewHolder) convertView.getTag();
                    break;
                case TYPE_DISCOUNT:
                    viewHolder = (HomeDiscountViewHolder) convertView.getTag();
                    break;
                case TYPE_TRIP:
                    viewHolder = (HomeTripViewHolder) convertView.getTag();
                    break;
                case TYPE_DISCOUNT_SEEALL:
                    viewHolder = (SeeAllViewHolder) convertView.getTag();
                    break;
                case TYPE_DISCOUNT_BANNER:
                    viewHolder = (HomeDiscountBannerViewHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
        }
        if (viewHolder != null) {
            // Rebinds even a recycled holder, since it still shows the data of the row it last
            // served.
            viewHolder.invalidateConvertView(position);
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        int itemType = 0;
        // The tests run in order and the first match wins, so row 0 stays a title when the banner
        // position is also 0. With no discounts every discount position is -1, the trip title
        // falls at 0, and every later row is a trip.
        if (position == mDiscountTitlePosition || position == mTripTitlePosition) {
            itemType = TYPE_TITLE;
        } else if (position == mDiscountBannerPosition) {
            itemType = TYPE_DISCOUNT_BANNER;
        } else if (position == mDiscountSeeAllPosition) {
            itemType = TYPE_DISCOUNT_SEEALL;
        } else if (position > mDiscountBannerPosition && position < mDiscountSeeAllPosition) {
            itemType = TYPE_DISCOUNT;
        } else if (position > mTripTitlePosition) {
            itemType = TYPE_TRIP;
        }
        return itemType;
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        // Builds a fresh holder for the row's kind and returns null for any other value. With a
        // null holder, getView returns the convert view without inflating.
        ExViewHolderBase viewHolder = null;
        int itemType = getItemViewType(position);
        switch (itemType) {
            case TYPE_TITLE:
                viewHolder = new TitleViewHolder();
                break;
            case TYPE_DISCOUNT:
                viewHolder = new HomeDiscountViewHolder();
                break;
            case TYPE_TRIP:
                viewHolder = new HomeTripViewHolder();
                break;
            case TYPE_DISCOUNT_SEEALL:
                viewHolder = new SeeAllViewHolder();
                break;
            case TYPE_DISCOUNT_BANNER:
                viewHolder = new HomeDiscountBannerViewHolder();
                break;
            default:
                break;
        }
        return viewHolder;
    }

    private class TitleViewHolder extends ExViewHolderBase {
        private TextView tvTitle;
        private View mAlert;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_home_tab_title;
        }

        @Override
        public void initConvertView(View convertView) {
            tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            mAlert = convertView.findViewById(R.id.llAlert);
        }


        @Override
        public void invalidateConvertView() {
            // The text is picked by comparing the row with the two title positions. The alert view
            // is hidden in every branch.
            if (mPosition == mTripTitlePosition) {
                tvTitle.setText(R.string.hottrip);
                ViewUtil.hideView(mAlert);
            } else if (mPosition == mDiscountTitlePosition) {
                tvTitle.setText(R.string.home_deal);
                ViewUtil.hideView(mAlert);
            } else {
                ViewUtil.hideView(mAlert);
            }
        }
    }

    private class HomeDiscountBannerViewHolder extends ExViewHolderBase {
        private AsyncImageView mAsyncImageView;
        private int bigPicOfPixels;

        @Override
        public void invalidateConvertView() {
            // Decodes the photo to at most bigPicOfPixels pixels.
            mAsyncImageView.setAsyncCacheScaleImage(mHomeDiscountSubject.getPhoto(), bigPicOfPixels, R.drawable.layer_bg_cover_def_120);
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_home_banner;
        }

        @Override
        public void initConvertView(View convertView) {
            mAsyncImageView = (AsyncImageView) convertView.findViewById(R.id.aivHomeBannerPhoto);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // A new view carrying the photo's id is reported instead of the clicked one,
                    // so the listener sees the same id whether the image or vDiv was tapped. The
                    // position passed is the adapter row, not a list index.
                    View view = new View(v.getContext());
                    view.setId(R.id.aivHomeBannerPhoto);
                    callbackOnItemViewClickListener(mPosition, view);
                }
            };
            mAsyncImageView.setOnClickListener(onClickListener);
            convertView.findViewById(R.id.vDiv).setOnClickListener(onClickListener);

            // Height is a fixed fraction of the width inset by DP_16_PX on each side. It is
            // written into the image's layout params so the row keeps that size, and width times
            // height is the pixel budget for decoding.
            int width = SCREEN_WIDTH - DP_16_PX * 2;
            int height = (int) (width * 0.41095892F);
            bigPicOfPixels = width * height;
            mAsyncImageView.getLayoutParams().height = height;
        }
    }

    private class HomeTripViewHolder extends ExViewHolderBase {
        private TextView tvTitle;
        private TextView tvName;
        private TextView tvSee;
        private TextView tvComment;
        private AsyncImageView ivPhoto;
        private RelativeLayout rlContent;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_home_tab_trip;
        }

        @Override
        public void initConvertView(View convertView) {
            tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            tvName = (TextView) convertView.findViewById(R.id.tvName);
            tvSee = (TextView) convertView.findViewById(R.id.tvSee);
            tvComment = (TextView) convertView.findViewById(R.id.tvComment);
            ivPhoto = (AsyncImageView) convertView.findViewById(R.id.ivPhoto);
            rlContent = (RelativeLayout) convertView.findViewById(R.id.rlContent);
            rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    callbackOnItemViewClickListener(realPosition, v);
                }
            });
        }

        /**
         * Index into mHomeTrips for the bound row. The click listener reads it at click time, so
         * the callback gets the trip index rather than the row position.
         */
        int realPosition;

        @Override
        public void invalidateConvertView() {
            // The first trip sits one row after the trip title: with the title at 6, row 7 gives
            // index 0. An out-of-range row keeps whatever the recycled view last showed.
            realPosition = mPosition - (mTripTitlePosition + 1);
            if (realPosition < 0 || realPosition > mHomeTrips.size() - 1) {
                return;
            }
            HomeTrip trip = mHomeTrips.get(realPosition);
            ivPhoto.setAsyncCacheScaleImageByLp(trip.getPhoto(), R.drawable.layer_bg_cover_def_60);
            tvTitle.setText(trip.getTitle());
            tvName.setText(trip.getUsername());
            tvSee.setText(trip.getViews());
            tvComment.setText(trip.getReplys());
            // The last trip gets the bottom card background and every other trip the middle one,
            // so the list ends on a closed card.
            if (realPosition == mHomeTrips.size() - 1) {
                rlContent.setBackgroundResource(R.drawable.selector_bg_card_item_btm);
            } else {
                rlContent.setBackgroundResource(R.drawable.selector_bg_card_item_mid);
            }
        }

    }

    private class HomeDiscountViewHolder extends ExViewHolderBase {
        private RelativeLayout mRlLeftPanle;
        private AsyncImageView mIvPic;
        private TextView mTvTitle;
        private TextView mTvPriceNum;
        private TextView mTvOriginPriceNum;
        private RelativeLayout mRlRightPanle;
        private AsyncImageView mIvPic2;
        private TextView mTvTitle2;
        private TextView mTvPriceNum2;
        private TextView mTvOriginPriceNum2;
        private RelativeLayout.LayoutParams params;
        private int height;
        private int width;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_home_deal;
        }

        @Override
        public void initConvertView(View convertView) {
            mRlLeftPanle = (RelativeLayout) convertView.findViewById(R.id.rlLeftPanle);
            mRlRightPanle = (RelativeLayout) convertView.findViewById(R.id.rlRightPanle);
            mIvPic = (AsyncImageView) convertView.findViewById(R.id.mIvPic);
            mIvPic2 = (AsyncImageView) convertView.findViewById(R.id.mIvPic2);
            mTvTitle = (TextView) convertView.findViewById(R.id.mTvTitle);
            mTvTitle2 = (TextView) convertView.findViewById(R.id.mTvTitle2);
            mTvPriceNum = (TextView) convertView.findViewById(R.id.mTvPriceNum);
            mTvPriceNum2 = (TextView) convertView.findViewById(R.id.mTvPriceNum2);
            mTvOriginPriceNum = (TextView) convertView.findViewById(R.id.mTvOriginPriceNum);
            mTvOriginPriceNum2 = (TextView) convertView.findViewById(R.id.mTvOriginPriceNum2);
            // Each card takes half of the screen width less 48dp of spacing, and its image is two
            // thirds of that width tall. The single params object is shared by both images of the
            // row.
            width = (int) ((DeviceUtil.getScreenWidth() - DensityUtil.dip2px(16 * 3)) * 0.5);
            height = (int) (width * 0.666666667f);
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            params.topMargin = DensityUtil.dip2px(8);
            params.leftMargin = DensityUtil.dip2px(8);
            params.rightMargin = DensityUtil.dip2px(8);
            mRlLeftPanle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    callbackOnItemViewClickListener(realLeftPosition, v);
                }
            });
            mRlRightPanle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    callbackOnItemViewClickListener(realRightPosition, v);
                }
            });
        }

        /**
         * Discount indices of the row's two cards. The click listeners read them at click time, so
         * they report the latest binding.
         */
        private int realLeftPosition;
        private int realRightPosition;

        @Override
        public void invalidateConvertView() {
            // Subtracting title + 1 + banner maps the first pair row to 0. With a subject, row 2
            // gives (2 - (0+1+1)) * 2 = 0; without one, row 1 gives (1 - (0+1+0)) * 2 = 0. For
            // five discounts the last row gives left 4 and right 5.
            realLeftPosition = (mPosition - (mDiscountTitlePosition + 1 + mDiscountBannerPosition)) * 2;
            realRightPosition = realLeftPosition + 1;
            if (realLeftPosition <= mHomeDiscounts.size() - 1) {
                HomeDiscount homeLeftDiscount = mHomeDiscounts.get(realLeftPosition);
                mIvPic.setAsyncCacheScaleImage(homeLeftDiscount.getPhoto(),
                        width * height, R.drawable.layer_bg_cover_def_90);
                mIvPic.setLayoutParams(params);
                mTvTitle.setText(homeLeftDiscount.getTitle());
                mTvOriginPriceNum.setText(homeLeftDiscount.getPriceoff());
                mTvPriceNum.setText(homeLeftDiscount.getPriceSpannable());
            }
            // An odd count leaves the last row without a right item. That card is hidden, and it
            // is shown again when a recycled view binds a full pair.
            if (realRightPosition <= mHomeDiscounts.size() - 1) {
                HomeDiscount homeRightDiscount = mHomeDiscounts.get(realRightPosition);
                mIvPic2.setAsyncCacheScaleImage(homeRightDiscount.getPhoto(),
                        width * height, R.drawable.layer_bg_cover_def_90);
                mIvPic2.setLayoutParams(params);
                mTvTitle2.setText(homeRightDiscount.getTitle());
                mTvOriginPriceNum2.setText(homeRightDiscount.getPriceoff());
                mTvPriceNum2.setText(homeRightDiscount.getPriceSpannable());
                ViewUtil.showView(mRlRightPanle);
            } else {
                ViewUtil.hideView(mRlRightPanle);
            }
        }
    }

    private class SeeAllViewHolder extends ExViewHolderBase {
        private LinearLayout llSeeAll;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_dest_detail_hot_footer;
        }

        @Override
        public void initConvertView(View convertView) {
            llSeeAll = (LinearLayout) convertView.findViewById(R.id.llSeeAll);
            llSeeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // Reports the adapter row position, not a discount index.
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
        }
    }

    @Override
    public void clear() {
        // Empties the rows and both item lists, and forgets the trip title placeholder so the next
        // addTrip adds it again.
        super.clear();
        if (mHomeTrips != null) {
            mHomeTrips.clear();
        }
        if (mHomeDiscounts != null) {
            mHomeDiscounts.clear();
        }
        isHaveTripTitle = false;
    }

}
