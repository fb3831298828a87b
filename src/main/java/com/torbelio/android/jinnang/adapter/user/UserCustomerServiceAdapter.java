/*
 * Lists after-sales orders in a list adapter. For each row, the base adapter asks getViewHolder
 * for a holder that names its layout, binds its views once in initConvertView, and refreshes them
 * in invalidateConvertView from the item at mPosition. The customer-service text view is the one
 * view given a click listener here; its clicks go to the adapter's item-view listener with the row
 * position.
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
import com.torbelio.android.jinnang.bean.user.CustomerServiceOrderItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserCustomerServiceAdapter extends ExAdapter<CustomerServiceOrderItem> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends ExViewHolderBase {

        @BindView(R.id.tv_orderid)
        TextView               tvOrderid;
        @BindView(R.id.tv_time)
        TextView               tvTime;
        @BindView(R.id.fivPhoto)
        FrescoImageView        fivPhoto;
        @BindView(R.id.tv_products_title)
        TextView               tvContent;
        @BindView(R.id.tv_customerservice)
        TextView               tvCustomerService;
        CustomerServiceOrderItem item;

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            // The listener reads mPosition at click time rather than when it is set, so a reused
            // row reports the position it currently shows.
            tvCustomerService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            item = getItem(mPosition);
            // The order id is joined after a fixed label prefix.
            tvOrderid.setText("订单号：" + item.getOrder_id());
            tvTime.setText(item.getSubmit_time());
            fivPhoto.setImageURI(item.getLastminute_img());
            tvContent.setText(item.getProducts_title());
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_customerservice;
        }
    }
}
