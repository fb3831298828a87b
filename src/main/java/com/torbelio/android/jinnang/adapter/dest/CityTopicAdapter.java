/*
 * List adapter for city reading entries. Each row shows a full-width cover, the author's avatar
 * with an optional verification badge, and a title. Taps on the cover and on the avatar both go to
 * the item-view click callback with the row position and the tapped view, so the listener tells
 * them apart by view.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.CityReads;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CityTopicAdapter extends ExAdapter<CityReads.CityReadItem> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new DataViewHolder();
    }

    private class DataViewHolder extends ExViewHolderBase {
        private FrescoImageView sdvCateCover, sdvUserHead, sdvUserAuth;
        private TextView        tvCateName;

        @Override
        public void initConvertView(View convertView) {
            sdvCateCover = (FrescoImageView) convertView.findViewById(R.id.sdvCateCover);
            sdvUserHead = (FrescoImageView) convertView.findViewById(R.id.ivUserHead);
            sdvUserAuth = (FrescoImageView) convertView.findViewById(R.id.ivUserAuth);
            tvCateName = (TextView) convertView.findViewById(R.id.tvCateName);

            sdvCateCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mPosition is read at click time, so a reused row reports its current
                    // position.
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            sdvUserHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_city_topic;
        }

        @Override
        public void invalidateConvertView() {
            final CityReads.CityReadItem cateInfo = getItem(mPosition);
            // The cover is requested at full screen width.
            sdvCateCover.setImageURI(cateInfo.getCover(), DeviceUtil.getScreenWidth());
            if (TextUtil.isNotEmpty(cateInfo.getAuthor_avatar())) {
                sdvUserHead.setImageURI(cateInfo.getAuthor_avatar());
                ViewUtil.showView(sdvUserHead);
                // The badge shows only when user_auth is exactly "1"; a null value also hides it.
                sdvUserAuth.setVisibility("1".equals(cateInfo.getUser_auth()) ? View.VISIBLE : View.GONE);
            } else {
                // Resets the avatar to the default drawable before hiding it, so a reused row no
                // longer holds the previous author's image.
                sdvUserHead.setImageURI(R.drawable.ic_def_user_small);
                ViewUtil.goneView(sdvUserHead);
                ViewUtil.goneView(sdvUserAuth);
            }
            tvCateName.setText(cateInfo.getTitle());
        }
    }

}
