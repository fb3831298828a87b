/*
 * Renders plain strings as rows of a search suggestion list, all using one row layout. The first
 * row shows an icon and no divider, while every later row shows only the short divider. Taps on a
 * whole row go back to the adapter's item click listener along with the row position.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;

public class AutoComplateAdapter extends ExAdapter<String> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        // A fresh holder is returned whatever the position, because every row has the same layout.
        return new ItemViwHolder();
    }

    class ItemViwHolder extends ExViewHolderBase {
        private TextView tvName;
        private View lline;
        private View sline;
        private View icon;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_search_item_nocategory;
        }

        @Override
        public void initConvertView(View convertView) {
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // The position is read when the tap happens, not when the listener is created.
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            tvName = (TextView) convertView.findViewById(R.id.tv_item_name);
            lline = convertView.findViewById(R.id.view_long_line);
            sline = convertView.findViewById(R.id.view_short_line);
            icon = convertView.findViewById(R.id.im_item_icon);
        }

        @Override
        public void invalidateConvertView() {
            // Each branch sets all three views, so a reused row view never keeps the icon or lines
            // from the row it showed before.
            if (mPosition == 0) {
                lline.setVisibility(View.GONE);
                sline.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
                sline.setVisibility(View.VISIBLE);
                lline.setVisibility(View.GONE);
            }

            String entity = getItem(mPosition);
            tvName.setText(entity);
        }
    }

}
