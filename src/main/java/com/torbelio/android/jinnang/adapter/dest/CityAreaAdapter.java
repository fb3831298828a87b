/*
 * Shows city areas two to a row as left and right cards. getCount reports half the data size,
 * rounded up. Each holder maps its row position to data indices 2*row and 2*row+1, fills the left
 * card from the first and the right card from the second, and hides the right card when that index
 * is past the end of the data. Card clicks report the data index to the adapter's item callback,
 * not the row position.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.CityArea;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CityAreaAdapter extends ExAdapter<CityArea> {


    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new CityAreaViewHolder();
    }

    /**
     * 因为是两两一组的，实际总数应该由 数据总数/2 加奇余的单个
     */
    @Override
    public int getCount() {
        // Integer division rounds up: 5 areas give (5+1)/2 = 3 rows, 4 give 2, and 0 give 0.
        return (super.getCount() + 1) / 2;
    }

    public class CityAreaViewHolder extends ExViewHolderBase {

        @BindView(R.id.llRoot)
        LinearLayout llRoot;
        @BindView(R.id.ivPhotoLeft)
        FrescoImageView ivPhotoLeft;
        @BindView(R.id.openIcon)
        ImageView openIcon;
        @BindView(R.id.tvCnNameLeft)
        TextView tvCnNameLeft;
        @BindView(R.id.tvEnNameLeft)
        TextView tvEnNameLeft;
        @BindView(R.id.tvBeenStrLeft)
        TextView tvBeenStrLeft;
        @BindView(R.id.tvInfoLeft)
        TextView tvInfoLeft;
        @BindView(R.id.flLeft)
        CardView flLeft;
        @BindView(R.id.ivPhotoRight)
        FrescoImageView ivPhotoRight;
        @BindView(R.id.openIcon2)
        ImageView openIcon2;
        @BindView(R.id.tvCnNameRight)
        TextView tvCnNameRight;
        @BindView(R.id.tvEnNameRight)
        TextView tvEnNameRight;
        @BindView(R.id.tvBeenStrRight)
        TextView tvBeenStrRight;
        @BindView(R.id.tvInfoRight)
        TextView tvInfoRight;
        @BindView(R.id.flRight)
        CardView flRight;

        /**
         * These are the data indices of the current row's two cards, recomputed in
         * invalidateConvertView. The click listeners read them when a click happens, so each click
         * reports the index the row shows at that moment.
         */
        private int realLeftPosition;
        private int realRightPosition;

        @Override
        public void initConvertView(View convertView) {
            // bind fills the @BindView fields and must run before the listeners below use flLeft
            // and flRight.
            ButterKnife.bind(this, convertView);
            flLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(realLeftPosition, v);
                }
            });
            flRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(realRightPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            // Example with 5 areas: row 2 gives left index 4, which is shown, and right index 5,
            // which is out of range, so the right card becomes invisible.
            realLeftPosition = mPosition * 2;
            realRightPosition = realLeftPosition + 1;
            // 每行左边是第 2*position 条数据，右边是第 2*position+1 条，右边没有数据时隐藏
            if (realLeftPosition >= 0 && realLeftPosition <= getData().size() - 1) {
                CityArea area = getData().get(realLeftPosition);
                ivPhotoLeft.setImageURI(area.getPhoto());
                if (area.isOpen()) {
                    ViewUtil.showView(openIcon);
                } else {
                    ViewUtil.goneView(openIcon);
                }
                tvCnNameLeft.setText(area.getCatename());
                tvEnNameLeft.setText(area.getCatename_en());
                tvBeenStrLeft.setText(area.getBeenstr());
                // A blank or whitespace-only representative shows the placeholder 无. trim is
                // called on the value, so getRepresentative must not return null.
                tvInfoLeft.setText(String.format("代表景点：%s", area.getRepresentative().trim().length() == 0 ? "无" : area.getRepresentative()));
            }

            if (realRightPosition >= 0 && realRightPosition <= getData().size() - 1) {
                CityArea area = getData().get(realRightPosition);
                ivPhotoRight.setImageURI(area.getPhoto());
                if (area.isOpen()) {
                    ViewUtil.showView(openIcon2);
                } else {
                    ViewUtil.goneView(openIcon2);
                }
                tvCnNameRight.setText(area.getCatename());
                tvEnNameRight.setText(area.getCatename_en());
                tvBeenStrRight.setText(area.getBeenstr());
                tvInfoRight.setText(String.format("代表景点：%s", area.getRepresentative().trim().length() == 0 ? "无" : area.getRepresentative()));

                // The card must be made visible again, because a reused row may have been the
                // short final row that hid it.
                flRight.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the right card's space in the layout, unlike GONE.
                flRight.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_dest_detail_citylist;
        }
    }
}
