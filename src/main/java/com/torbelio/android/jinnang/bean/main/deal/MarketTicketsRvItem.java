/*
 * Wraps a list of flight-ticket entries as one deal-screen item with the fixed view-type code 22.
 */
package com.torbelio.android.jinnang.bean.main.deal;

import com.torbelio.android.jinnang.bean.main.IMainDealItem;

import java.util.List;

public class MarketTicketsRvItem implements IMainDealItem {

	int								currentPosition;
	List<MarketHomeFlightTickets>	tickets;

	/**
	 * Stores the given list reference as is; currentPosition keeps its default 0 until
	 * setCurrentPosition is called.
	 */
	public MarketTicketsRvItem(List<MarketHomeFlightTickets> tickets) {
		this.tickets = tickets;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

	public List<MarketHomeFlightTickets> getTickets() {
		return tickets;
	}

	public void setTickets(List<MarketHomeFlightTickets> tickets) {
		this.tickets = tickets;
	}

	@Override
	public int getItemIType() {
		return 22;
	}

}
