/*
 * Lists a user's favorite entries, each row showing a photo, a title and a type text. Holders bind
 * their views once, pass both taps and long presses with the row position to the adapter's
 * listeners, and redraw from the item at mPosition. removeById lets callers drop an entry by its
 * id without knowing its position.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.OtherFav;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserFavAdapter extends ExAdapter<OtherFav> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    /**
     * Removes only the first entry whose id matches and returns right after, so the loop never
     * continues past a removal. An unknown id leaves the data untouched.
     */
    public void removeById(int id) {
        for (OtherFav it : getData()) {
            if (id == it.getId()) {
                remove(it);
                return;
            }
        }
    }

    class ViewHolder extends ExViewHolderBase {

        // ================= View =================

        @BindView(R.id.fiv_photo)
        FrescoImageView fivPhoto;
        @BindView(R.id.tv_title)
        TextView        tvTitle;
        @BindView(R.id.tv_types)
        TextView        tvTypes;

        // ================= Data ==================
        private OtherFav item;


        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    callbackOnItemViewLongClickListener(mPosition, v);
                    // Returning true marks the long press as handled, so no normal click follows
                    // it.
                    return true;
                }
            });

        }

        @Override
        public void invalidateConvertView() {
            item = getItem(mPosition);

            tvTypes.setText(item.getType_text());

            tvTitle.setText(item.getTitle());

            fivPhoto.setImageURI(item.getPic(), -1);
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_fav_other;
        }
    }

}
