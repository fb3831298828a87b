/*
 * Shows the two fixed filter section labels. A tap records the tapped position as the selected one
 * and refreshes, so only that label is drawn as selected.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;

import java.util.ArrayList;

public class DealFilterSectionAdapter extends ExAdapter<String> {

    /**
     * Starts at 0, so the first label is highlighted before any tap.
     */
    int select = 0;

    public DealFilterSectionAdapter() {
        super();
        ArrayList<String> list = new ArrayList<String>();
        list.add("出发地");
        list.add("旅行时间");
        setData(list);
    }

    @Override
    protected ExViewHolder getViewHolder(int viewType) {
        return new Holder();
    }

    private class Holder extends ExViewHolderBase {

        TextView title;
        View     convertView;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_deal_filter_section;
        }

        @Override
        public void initConvertView(View convertView) {
            this.convertView = convertView;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs while select still holds the previous position; the new
                    // value is stored afterwards.
                    callbackOnItemViewClickListener(mPosition, v);
                    setSelect(mPosition);
                    notifyDataSetChanged();
                }
            });
            title = (TextView) convertView.findViewById(R.id.tv_title);
        }

        @Override
        public void invalidateConvertView() {
            title.setText(getItem(mPosition));
            title.setSelected(mPosition == select);
        }

    }

    /**
     * 设置选择，出发地还是旅行时间
     */
    public void setSelect(int select) {
        // Does not refresh; callers outside the click handler must call notifyDataSetChanged for
        // the highlight to move.
        this.select = select;
    }

}
