/*
 * Binds a single button row whose label comes from a RouteBtn item and forwards taps to the
 * subclass with the row position. initConvertView must run before invalidateConvertView, because
 * the latter writes to the text view found there.
 */
package com.torbelio.android.jinnang.adapter.onway;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.onway.RouteBtn;

public abstract class ReouteBtnViewHolder extends ExViewHolderBase {

    private TextView tvRouteBtn;

    @Override
    public void invalidateConvertView() {
        final RouteBtn data = getItemData();
        if (data != null) {
            tvRouteBtn.setText(data.getBtnText());
        }
    }

    @Override
    public int getConvertViewRid() {
        return R.layout.item_onway_route_btn;
    }

    @Override
    public void initConvertView(View convertView) {
        tvRouteBtn = (TextView) convertView.findViewById(R.id.tvRouteBtn);

        tvRouteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current label is stored in the clicked view's tag, so the callback can read
                // which button text was tapped without going back to the data.
                v.setTag(tvRouteBtn.getText().toString());
                callbackOnItemViewClick(mPosition, v);
            }
        });
    }

    public abstract void callbackOnItemViewClick(int position, View v);

    public abstract RouteBtn getItemData();
}
