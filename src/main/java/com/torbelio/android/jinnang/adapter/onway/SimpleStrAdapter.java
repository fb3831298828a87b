/*
 * Shows a list of strings as popup menu rows, each with a text and an icon chosen by its position.
 * Every row click goes to the adapter's item click listener with the position. Row 0 shows a
 * logout icon, row 1 shows an alert icon whose state depends on its text, and later rows show no
 * icon.
 */
package com.torbelio.android.jinnang.adapter.onway;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;

public class SimpleStrAdapter extends ExAdapter<String> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }


    private class ViewHolder extends ExViewHolderBase {

        private ImageView ivIcon;
        private TextView tvItem;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_chatroom_pop;
        }

        @Override
        public void initConvertView(View convertView) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });

            ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
            tvItem = (TextView) convertView.findViewById(R.id.tvItem);
        }

        @Override
        public void invalidateConvertView() {
            String text = getItem(mPosition);
            tvItem.setText(text);
            // Icons depend on position, not on content. With items such as a logout label at index
            // 0 and a push-setting label at index 1, only those two rows get icons.
            if (mPosition == 0) {
                ivIcon.setImageResource(R.drawable.ic_logout);
            } else if (mPosition == 1) {
                // Row 1 counts as enabled when its text equals the open_msg_push string; the item
                // text must not be null here, since equals is called on it.
                boolean isEnalbe = text.equals(tvItem.getResources().getString(R.string.open_msg_push));
                ivIcon.setImageResource(isEnalbe ? R.drawable.ic_alert_gray_enable : R.drawable.ic_alert_gray_disable);
            } else {
                // Clearing the image keeps a row past index 1 from showing an icon set by an
                // earlier bind of this holder.
                ivIcon.setImageDrawable(null);
            }
        }

    }

}
