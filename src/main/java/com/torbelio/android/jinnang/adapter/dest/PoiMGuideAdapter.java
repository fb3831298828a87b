/*
 * Binds micro-guide entries to list rows showing the author's avatar, user name and guide title.
 * initConvertView wires the avatar once per holder, and invalidateConvertView fills the views from
 * the entry at mPosition on each bind.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ImageUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.MicroGuide;

public class PoiMGuideAdapter extends ExAdapter<MicroGuide> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new DataHolder();
    }

    class DataHolder extends ExViewHolderBase {

        private TextView       tvTitleText;
        private TextView       tvUserName;
        private AsyncImageView ivHeadIcon;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_dest_poi_mguide;
        }

        @Override
        public void initConvertView(View convertView) {
            ivHeadIcon = (AsyncImageView) convertView.findViewById(R.id.aivUserHead);
            tvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
            tvTitleText = (TextView) convertView.findViewById(R.id.tvMguideName);

            // Loaded avatars are cropped to a round bitmap before display; a null bitmap is passed
            // through untouched.
            ivHeadIcon.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {

                @Override
                public Bitmap onImageLocalBitmap(String imageUri, Bitmap loadedBitmap) {
                    if(loadedBitmap != null){
                        return ImageUtil.toRoundBitmap(loadedBitmap);
                    }
                    return loadedBitmap;
                }
            });

            // Only avatar taps are forwarded, with the row position, to the adapter's item-view
            // click callback.
            ivHeadIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });

        }

        @Override
        public void invalidateConvertView() {
            // mPosition is the holder's current position, so the entry is looked up again on every
            // bind.
            MicroGuide bean = getItem(mPosition);
            tvUserName.setText(bean.getUsername());
            tvTitleText.setText(bean.getTitle());
            // The small default user icon is the placeholder until the avatar loads.
            ivHeadIcon.setAsyncCacheScaleImageByLp(bean.getAvatar(), R.drawable.ic_def_user_small);
        }
    }
}
