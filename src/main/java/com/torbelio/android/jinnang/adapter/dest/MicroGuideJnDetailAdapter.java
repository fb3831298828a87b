/*
 * List adapter for the points of interest in a micro guide. getViewHolder returns a new holder on
 * every call. The holder finds its views and attaches its click listeners once in initConvertView,
 * then invalidateConvertView refills those views from the item at mPosition. Clicks on the whole
 * row and clicks on the want-go area both go through callbackOnItemViewClickListener, each passing
 * the view that was clicked. A receiver therefore tells the two kinds of click apart by that view.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.view.RatingView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.MicroGuideDetailItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MicroGuideJnDetailAdapter extends ExAdapter<MicroGuideDetailItem> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new MicroGuideDetailHolder();
    }

    /**
     * The view fields are filled in initConvertView and must be set before invalidateConvertView
     * reads them.
     */
    class MicroGuideDetailHolder extends ExViewHolderBase {

        private TextView tvMicroGuidePoiName;
        private TextView tvMicroGuidePoiContent;
        private TextView tvMicroGuideWantGo;
        private ImageView ivWantGo;
        private FrescoImageView ivMicroGuidePoiPic;
        private RatingView rvMicroGuidePoiRating;
        private View vWantGo;

        @Override
        public void initConvertView(View convertView) {
            tvMicroGuidePoiName = (TextView) convertView.findViewById(R.id.tvMicroGuidePoiName);
            tvMicroGuidePoiContent = (TextView) convertView.findViewById(R.id.tvMicroGuidePoiContent);
            tvMicroGuideWantGo = (TextView) convertView.findViewById(R.id.tvMicroGuideWantGo);
            ivMicroGuidePoiPic = (FrescoImageView) convertView.findViewById(R.id.ivMicroGuidePoiPic);
            rvMicroGuidePoiRating = (RatingView) convertView.findViewById(R.id.rvMicroGuidePoiRating);
            ivWantGo = (ImageView) convertView.findViewById(R.id.ivMicroGuideWantGo);
            vWantGo = convertView.findViewById(R.id.vUserWantGo);
            // mPosition is read when the click happens, not when the listener is attached, so a
            // reused row reports the item it currently shows.
            vWantGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callbackOnItemViewClickListener(mPosition, view);
                }
            });

            // A row click passes the row view itself, which distinguishes it from the want-go area
            // click above.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callbackOnItemViewClickListener(mPosition, view);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            MicroGuideDetailItem microGuideDetailItem = getItem(mPosition);
            tvMicroGuidePoiName.setText(microGuideDetailItem.getFirstname());
            tvMicroGuidePoiContent.setText(microGuideDetailItem.getDescription());
            // The photo is loaded from its URL without a resize, unlike the avatar in the guide
            // list.
            ivMicroGuidePoiPic.setImageURI(microGuideDetailItem.getPhoto());
            rvMicroGuidePoiRating.setRating(microGuideDetailItem.getRecommandstar());

            // isPlanto drives both the label and the icon's selected state, so they always agree:
            // true gives the collect_already text and a selected icon, false gives the collect
            // text and an unselected icon.
            int textRes = microGuideDetailItem.isPlanto() ? R.string.collect_already : R.string.collect;
            tvMicroGuideWantGo.setText(textRes);
            ivWantGo.setSelected(microGuideDetailItem.isPlanto());
        }

        @Override
        public int getConvertViewRid() {
            // Layout resource for every row, from which initConvertView looks up its views.
            return R.layout.item_dest_micro_guide_poi;
        }
    }
}
