/*
 * Binds a list of trips to rows showing a photo, subject, author, view count and comment count.
 * ExAdapter asks getViewHolder for a holder per row. Each holder looks up its views and sets up
 * clicks once in initConvertView, then refreshes its fields from the trip at mPosition in
 * invalidateConvertView. Clicks on the content area are reported through the adapter's item click
 * callback.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.Trip;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DestHotTripAdapter extends ExAdapter<Trip> {


    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new TripViewHolder();
    }

    private class TripViewHolder extends ExViewHolderBase {
        private FrescoImageView ivPhoto;
        private TextView tvTitle;
        private TextView tvName;
        private TextView tvSee;
        private TextView tvComment;

        private RelativeLayout rlContent;

        /**
         * width and height are the photo's target size, 100dp by 76dp in pixels, computed once per
         * holder and reused on every bind.
         */
        private int width;

        private int height;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_dest_trip;
        }

        @Override
        public void initConvertView(View convertView) {
            tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            tvName = (TextView) convertView.findViewById(R.id.tvName);
            tvSee = (TextView) convertView.findViewById(R.id.tvSee);
            tvComment = (TextView) convertView.findViewById(R.id.tvComment);
            ivPhoto = (FrescoImageView) convertView.findViewById(R.id.ivPhoto);
            rlContent = (RelativeLayout) convertView.findViewById(R.id.rlContent);

            width = DensityUtil.dip2px(100);
            height = DensityUtil.dip2px(76);

            rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mPosition is read when the click happens, so it names the row the view is
                    // bound to at that moment.
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            // Reads the trip straight from the adapter's list by the holder's current position.
            Trip trip = getData().get(mPosition);
            // Loads the photo at the fixed pixel size rather than the view's measured size.
            ivPhoto.resize(trip.getPhoto(), width, height);
            tvTitle.setText(trip.getSubject());
            tvName.setText(trip.getUsername());
            tvSee.setText(trip.getView_count());
            tvComment.setText(trip.getComment_count());
        }
    }


}
