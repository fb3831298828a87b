/*
 * Renders a POI section as a row holding a horizontal list of POI cards. The outer holder builds
 * the inner RecyclerView once, with a horizontal layout manager, RvSubItemAdapter and spacing, and
 * can use a RecycledViewPool supplied by its caller. Each bind swaps in the section's PoiEntry
 * list and redraws the inner list. Each card shows a photo, name, star rating, tag, distance, a
 * HOT label and the score. A tap opens PoiDetailActivity through the outer holder's activity.
 */
package com.torbelio.android.jinnang.adapter.dest.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.bean.dest.PoiEntry;
import com.torbelio.android.jinnang.bean.dest.PoiInfoCollect;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.text.DecimalFormat;

public class PoiDetailPoiViewHolder extends ExRvViewHolder<PoiInfoCollect.PoiData> {
    private Activity        mActivity;
    private RvSubItemAdapter mAdapter;

    public PoiDetailPoiViewHolder(View itemView, Activity activity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(itemView);
        mActivity = activity;

        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new RvSubItemAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(10f), DensityUtil.dip2px(0f), DensityUtil.dip2px(10f)));
        // A shared pool lets nested lists in several rows reuse card views; with null, the
        // RecyclerView keeps its own pool.
        if (recycledViewPool != null) {
            recyclerView.setRecycledViewPool(recycledViewPool);
        }
    }

    @Override
    public void invalidateItemView(int position, PoiInfoCollect.PoiData data) {
        mAdapter.setData(data.getList());
        // The whole inner list is redrawn after the data swap because the new list may differ in
        // size and content.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Inner, non-static class, so its holders reach the outer holder's mActivity for click
     * navigation.
     */
    class RvSubItemAdapter extends ExRvAdapter<RvSubItemAdapter.ViewHolder, PoiEntry> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflateLayout(parent, R.layout.item_poi_detail_poi_food));
        }

        class ViewHolder extends ExRvViewHolder<PoiEntry> {

            @BindView(R.id.fivPic)
            FrescoImageView fivPic;
            @BindView(R.id.tvTag)
            QaTextView tvTag;
            @BindView(R.id.tvName)
            QaTextView tvName;
            @BindView(R.id.tvScore)
            QaTextView tvScore;
            @BindView(R.id.tvLocation)
            QaTextView tvLocation;
            @BindView(R.id.tvDistance)
            TextView   tvDistance;
            @BindView(R.id.ratingview)
            RatingView mRatingView;

            /**
             * The entry from the last bind, read by the click listener at tap time; a tap before
             * any bind does nothing.
             */
            private PoiEntry mPoiInfo;

            int mFivWidth;
            int mFivHeight;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                // Pixel size for decoding the card photo, converted once from dp per holder.
                mFivWidth = DensityUtil.dip2px(158.4f);
                mFivHeight = DensityUtil.dip2px(110.4f);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPoiInfo != null) {
                            PoiDetailActivity.startActivity(mActivity, mPoiInfo.getId());
                        }
                    }
                });
            }

            @Override
            public void invalidateItemView(int position, PoiEntry poiEntry) {
                this.mPoiInfo = poiEntry;

                fivPic.resize(poiEntry.getPhoto(), mFivWidth, mFivHeight);
                // The name shown comes from QaTextUtil.getLastName applied to the Chinese name and
                // the first name.
                tvName.setText(QaTextUtil.getLastName(poiEntry.getChinesename(), poiEntry.getFirstname()));
                // The rating comes from grade; an empty or unparsable grade shows a rating of 0.
                int rating = 0;
                if (TextUtil.isNotEmpty(poiEntry.getGrade())) {
                    try {
                        // The cast truncates toward zero, so a grade of "4.7" gives a rating of 4.
                        rating = (int) Float.parseFloat(poiEntry.getGrade());
                    } catch (NumberFormatException e) {
                        rating = 0;
                    }
                }
                mRatingView.setRating(rating);

                // The tag text appears in tvLocation, not in tvTag; an empty tag hides that view.
                if (TextUtil.isNotEmpty(poiEntry.getTag())) {
                    ViewUtil.showView(tvLocation);
                    tvLocation.setText(poiEntry.getTag());
                } else {
                    ViewUtil.hideView(tvLocation);
                }

                // When the distance is empty the view is hidden, and a non-empty value is
                // formatted by getDistanceText.
                if (TextUtil.isNotEmpty(poiEntry.getDistance())) {
                    ViewUtil.showView(tvDistance);
                    tvDistance.setText(getDistanceText(poiEntry.getDistance()));
                } else {
                    ViewUtil.hideView(tvDistance);
                }

                // tvTag is hidden first on every bind so that a recycled card does not keep a
                // previous HOT label. It is shown again only when hotrank is numeric and at most
                // 20: "5" shows HOT, while "21" or "abc" leaves it hidden.
                ViewUtil.hideView(tvTag);
                if (TextUtil.isNotEmpty(poiEntry.getHotrank()) && TextUtil.isNumber(poiEntry.getHotrank())) {
                    if (Integer.parseInt(poiEntry.getHotrank()) <= 20) {
                        tvTag.setText("HOT");
                        ViewUtil.showView(tvTag);
                    }
                }

                // The score text uses the raw grade string through fmt_score, even when the grade
                // is empty or not a number.
                tvScore.setText(tvScore.getResources().getString(R.string.fmt_score, poiEntry.getGrade()));
            }

            /**
             * Treats the input as an integer count of metres and divides by 1000 for kilometres.
             * "85" gives 0.085, which is below 0.1, so it returns "小于100m". "1234" gives about
             * 1.23, which is formatted to one decimal as "1.2km". Empty or non-numeric input
             * returns "-km".
             */
            private String getDistanceText(String distanceText) {
                try {
                    if (!(TextUtil.isNotEmpty(distanceText) && TextUtil.isNumber(distanceText))) {
                        return "-km";
                    }

                    double distance = (float) ((Integer.parseInt(distanceText)) / 1000.0);
                    String text = null;
                    if (distance < 0.1) {
                        text = "小于100m";
                    } else {
                        DecimalFormat format = new DecimalFormat("0.0");
                        text = format.format(distance) + "km";
                    }
                    return text;
                } catch (Exception e) {

                }
                // Any exception thrown while parsing or formatting also ends here and yields
                // "-km", so the card never fails to bind over a bad distance.
                return "-km";
            }

        }
    }
}
