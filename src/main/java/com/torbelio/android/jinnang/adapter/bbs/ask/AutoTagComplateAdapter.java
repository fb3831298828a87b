/*
 * Shows a list of plain strings, one per item_bbs_ask_tag_search row, and reports a tap on a row
 * through callbackOnItemViewClickListener with that row's position and view.
 */
package com.torbelio.android.jinnang.adapter.bbs.ask;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;

public class AutoTagComplateAdapter extends ExAdapter<String> {



    public AutoTagComplateAdapter() {
        super();
    }

    @Override
    protected ExViewHolder getViewHolder(int type) {
        return new ItemViwHolder();
    }

    class ItemViwHolder extends ExViewHolderBase {
        private TextView tvName;

        @Override
        public void initConvertView(View parent) {
            // The listener is on the whole row view, not only on the text, so a tap anywhere in
            // the row counts; mPosition is read at click time.
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callbackOnItemViewClickListener(mPosition, view);
                }
            });
            tvName = (TextView) parent.findViewById(R.id.tv_item_name);
        }

        @Override
        public void invalidateConvertView() {
            // Each item is the display text itself and is shown unchanged.
            final String bean = getItem(mPosition);
            tvName.setText(bean);
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_bbs_ask_tag_search;
        }
    }
}
