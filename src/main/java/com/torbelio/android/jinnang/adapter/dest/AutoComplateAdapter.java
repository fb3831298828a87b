/*
 * Binds a list of strings to list rows: each row shows its string in tvName, sends clicks on its
 * llRoot view to the adapter's item-click callback with the row position, and hides the vLine
 * divider on the last row only.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;

public class AutoComplateAdapter extends ExAdapter<String> {


    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends ExViewHolderBase {
        private TextView tvName;
        private View llRoot;
        private View line;

        @Override
        public void initConvertView(View view) {
            tvName = (TextView) view.findViewById(R.id.tvName);
            line = view.findViewById(R.id.vLine);
            llRoot = view.findViewById(R.id.llRoot);
            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition,v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            tvName.setText(getItem(mPosition));
            // Only the last row (position getCount() - 1) hides vLine. Rows reuse views, so the
            // else branch must show it again on a view that last served as the final row.
            if (mPosition == getCount() - 1) {
                ViewUtil.hideView(line);
            } else {
                ViewUtil.showView(line);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_dest_poi_search_auto;
        }

    }


}
