/*
 * Binds airport and city entries into rows that show the entry's name and, when the entry carries
 * a section label, a section header with a divider. Taps on the name text are forwarded to the
 * adapter's item-view click callback along with the holder's current position.
 */
package com.torbelio.android.jinnang.adapter.deal.ctrip;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.ctrip.CtripAirportsResponseBean;

public class CtripCityAdapter extends ExAdapter<CtripAirportsResponseBean.CtripAirport> {

    @Override
    protected ExViewHolder getViewHolder(final int position) {
        return new ViewHolder();
    }

    class ViewHolder extends ExViewHolderBase {
        private TextView textView;
        private TextView tvSection;
        private View vSplit;

        @Override
        public void initConvertView(View convertView) {
            textView = (TextView) convertView.findViewById(R.id.textview1);
            tvSection = (TextView) convertView.findViewById(R.id.tvSection);
            vSplit = convertView.findViewById(R.id.vSplit);
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Only the name TextView gets a listener, so taps on the header or the divider
                    // are not reported.
                    callbackOnItemViewClickListener(mPosition, view);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            textView.setText(getItem(mPosition).getName());
            // A non-empty section shows the header and the divider together, and an empty one
            // removes both. The text is also cleared so that a recycled row never keeps another
            // entry's header.
            if (TextUtil.isNotEmpty(getItem(mPosition).getSection())) {
                tvSection.setText(getItem(mPosition).getSection());
                ViewUtil.showView(tvSection);
                ViewUtil.showView(vSplit);
            } else {
                tvSection.setText("");
                ViewUtil.goneView(tvSection);
                ViewUtil.goneView(vSplit);
            }

        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_ctrip_select_city;
        }
    }
}
