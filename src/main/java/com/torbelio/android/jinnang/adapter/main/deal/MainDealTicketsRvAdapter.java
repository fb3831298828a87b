/*
 * Binds flight ticket rows with the departure city, destination city, start date and a price text
 * built by the item.
 */
package com.torbelio.android.jinnang.adapter.main.deal;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.deal.MarketHomeFlightTickets;

public class MainDealTicketsRvAdapter extends BaseRvAdapter<MarketHomeFlightTickets.ListEntity, BaseViewHolder> {

    public MainDealTicketsRvAdapter() {
        super(R.layout.item_main_deal_flight_ticket);
    }

    @Override
    protected void convert(BaseViewHolder holder, MarketHomeFlightTickets.ListEntity item) {
        holder.setText(R.id.tvDeparture, item.getDep());
        holder.setText(R.id.tvDestCity, item.getDest());
        holder.setText(R.id.tvStartDate, item.getStart_date());
        // getPriceSSB is given the row view's context, the only binding here that needs one.
        holder.setText(R.id.tvPrice, item.getPriceSSB(holder.itemView.getContext()));
    }

}
