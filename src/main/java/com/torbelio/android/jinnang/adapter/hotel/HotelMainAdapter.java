/*
 * Lays hot cities out three per list row: each row holds left, middle and right cells bound to
 * three items in a row of the data. getCount turns the item count into a row count, the row holder
 * maps its row to three item indices, and each cell sizes its square cover from the screen width.
 * Cell taps report the city's item index through the base adapter's click callback.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelHotCity;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HotelMainAdapter extends ExAdapter<HotelHotCity> implements QaDimenConstant {
    /**
     * 每行显示3个城市，不足一行也占一行
     */
    @Override
    public int getCount() {
        // Rounds up, e.g. 7 cities give (7 + 2) / 3 = 3 rows; 0 stays 0.
        int count = super.getCount();
        if (count > 0) {
            count = (count + 3 - 1) / 3;
        }
        return count;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    private class ViewHolder extends ExViewHolderBase {

        private ViewSubHolder mLeftHolder;
        private ViewSubHolder mMidHolder;
        private ViewSubHolder mRightHolder;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_hotel_main;
        }

        @Override
        public void initConvertView(View convertView) {
            // The 4dp side padding plus each cell's 4dp side margins make up the eight margins
            // subtracted in the cell width.
            convertView.setPadding(DensityUtil.dip2px(4), 0, DensityUtil.dip2px(4), DensityUtil.dip2px(8));
            mLeftHolder = new ViewSubHolder(convertView.findViewById(R.id.rlDivLeft), DensityUtil.dip2px(4));
            mMidHolder = new ViewSubHolder(convertView.findViewById(R.id.rlDivMid), DensityUtil.dip2px(4));
            mRightHolder = new ViewSubHolder(convertView.findViewById(R.id.rlDivRight), DensityUtil.dip2px(4));
        }

        @Override
        public void invalidateConvertView() {
            // Row 2 binds items 6, 7 and 8.
            mLeftHolder.invalidateViews(mPosition * 3);
            mMidHolder.invalidateViews(mPosition * 3 + 1);
            mRightHolder.invalidateViews(mPosition * 3 + 2);
        }

    }

    private class ViewSubHolder {

        /**
         * Item index, not row index, so a tap reports which city was chosen.
         */
        private int mPosition;
        private View mSubView;

        private FrescoImageView mAivCover;
        private TextView mTvName;

        private int width;
        private int height;

        public ViewSubHolder(View subView, int margin) {
            mSubView = subView;
            LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) mSubView.getLayoutParams();
            rlp.leftMargin = margin;
            rlp.rightMargin = margin;
            mSubView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HotelMainAdapter.this.callbackOnItemViewClickListener(mPosition, v);
                }
            });
            mAivCover = (FrescoImageView) subView.findViewById(R.id.aivCover);
            RelativeLayout.LayoutParams mlp1 = (RelativeLayout.LayoutParams) mAivCover
                    .getLayoutParams();
            // Three cells share the screen width minus eight margins, e.g. at 3x density, with a
            // 1080px screen and a 12px margin, (1080 - 96) / 3 = 328px square.
            mlp1.width = (DeviceUtil.getScreenWidth() -8*margin)/3;
            mlp1.height = (DeviceUtil.getScreenWidth() - 8*margin)/3;
            width = (DeviceUtil.getScreenWidth() -8*margin)/3;
            height = (DeviceUtil.getScreenWidth() - 8*margin)/3;
            mTvName = (TextView) subView.findViewById(R.id.tvName);
        }

        private void invalidateViews(int position) {
            mPosition = position;
            HotelHotCity item = getItem(position);
            // A null item, as in the empty cells of a partial last row, hides the cell and clears
            // its image so a recycled row shows no stale city.
            if (item == null) {
                ViewUtil.hideView(mSubView);
                mAivCover.setImageDrawable(null);
            } else {
                mAivCover.resize(item.getPhoto(), width, height);
                mTvName.setText(item.getCnname());
                ViewUtil.showView(mSubView);
            }
        }
    }
}
