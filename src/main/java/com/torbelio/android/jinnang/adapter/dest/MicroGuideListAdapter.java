/*
 * List adapter for micro guides. Each row shows a cover, the author's avatar, a title, a user
 * name, a count and a description. getViewHolder returns a fresh holder on every call. The holder
 * looks up its views, works out sizes and attaches a row click listener in initConvertView.
 * invalidateConvertView then fills in the MicroGuide at mPosition, and a row click reports
 * mPosition through callbackOnItemViewClickListener.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.MicroGuide;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MicroGuideListAdapter extends ExAdapter<MicroGuide> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new MicroGuideHolder();
    }

    class MicroGuideHolder extends ExViewHolderBase {

        private TextView tvMicroGuideTitle;
        private TextView tvMicroGuideUserName;
        private TextView tvMicroGuideCount;
        private TextView tvMicroGuideInfo;
        private FrescoImageView ivMicroGuidePic;
        private FrescoImageView ivMicroGuideHeadPic;

        /**
         * size is the avatar's edge length in pixels; photoPixels is the cover's area in pixels
         * taken from its layout params.
         */
        private int size;
        private int photoPixels = 0;

        @Override
        public void initConvertView(final View convertView) {
            ivMicroGuidePic = (FrescoImageView) convertView.findViewById(R.id.ivMicroGuidePic);
            // The area is worked out only while it is not yet positive. For example, params of 200
            // by 300 px give 60000.
            if (photoPixels <= 0) {
                photoPixels = ivMicroGuidePic.getLayoutParams().height * ivMicroGuidePic.getLayoutParams().width;
            }
            // 48 dp converted to pixels, e.g. 144 px at density 3; it is used for both sides of
            // the avatar resize.
            size = DensityUtil.dip2px(48);
            ivMicroGuideHeadPic = (FrescoImageView) convertView.findViewById(R.id.ivMicroGuideHeadPic);

            tvMicroGuideTitle = (TextView) convertView.findViewById(R.id.tvMicroGuideTitle);
            tvMicroGuideUserName = (TextView) convertView.findViewById(R.id.tvMicroGuideUserName);
            tvMicroGuideCount = (TextView) convertView.findViewById(R.id.tvMicroGuideCount);
            tvMicroGuideInfo = (TextView) convertView.findViewById(R.id.tvMicroGuideInfo);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row view captured at setup is passed instead of the clicked view, and
                    // mPosition is read when the click happens.
                    callbackOnItemViewClickListener(mPosition, convertView);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            MicroGuide microGuide = getItem(mPosition);
            // The cover is loaded at full size by URL, while the avatar below is requested at the
            // square 48 dp size.
            ivMicroGuidePic.setImageURI(microGuide.getPhoto());
            ivMicroGuideHeadPic.resize(microGuide.getAvatar(), size, size);
            tvMicroGuideTitle.setText(microGuide.getTitle());
            tvMicroGuideUserName.setText(microGuide.getUsername());

            tvMicroGuideCount.setText(microGuide.getCount());
            tvMicroGuideInfo.setText(microGuide.getDescription());
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_dest_micro_guide;
        }
    }

}
