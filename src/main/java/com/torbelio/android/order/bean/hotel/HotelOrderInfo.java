/*
 * A serializable record of one hotel order, with every value kept as a String that defaults to ""
 * and no parsing or validation. Three flags, freecancel, cancelable and cancelbtn, each have a
 * boolean helper and a raw getter.
 */
package com.torbelio.android.order.bean.hotel;

import java.io.Serializable;

public class HotelOrderInfo implements Serializable {

	private String	hotel_id	= "";
	private String	checkin		= "";
	private String	checkout	= "";
	/**
	 * Like roomcount, adultcount and childcount, this count stays text; callers must parse it
	 * themselves.
	 */
	private String	nights		= "";
	private String	room		= "";
	private String	roomcount	= "";
	private String	bed			= "";
	private String	breakfast	= "";
	private String	adultcount	= "";
	private String	childcount	= "";
	private String	freecancel	= "";
	private String	cancelprice	= "";
	private String	cancel_txt	= "";
	private String	cancelable	= "";
	private String	invoice_status	= "";
	private String	cancelbtn	= "";

	public String getHotel_id() {
		return hotel_id;
	}

	public void setHotel_id(String hotel_id) {
		this.hotel_id = hotel_id;
	}

	public String getCheckin() {
		return checkin;
	}

	public void setCheckin(String checkin) {
		this.checkin = checkin;
	}

	public String getCheckout() {
		return checkout;
	}

	public void setCheckout(String checkout) {
		this.checkout = checkout;
	}

	public String getNights() {
		return nights;
	}

	public void setNights(String nights) {
		this.nights = nights;
	}

	public String getRoom() {
		return room;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public String getRoomcount() {
		return roomcount;
	}

	public void setRoomcount(String roomcount) {
		this.roomcount = roomcount;
	}

	public String getBed() {
		return bed;
	}

	public void setBed(String bed) {
		this.bed = bed;
	}

	public String getBreakfast() {
		return breakfast;
	}

	public void setBreakfast(String breakfast) {
		this.breakfast = breakfast;
	}

	public String getAdultcount() {
		return adultcount;
	}

	public void setAdultcount(String adultcount) {
		this.adultcount = adultcount;
	}

	public String getChildcount() {
		return childcount;
	}

	public void setChildcount(String childcount) {
		this.childcount = childcount;
	}

	/**
	 * True only for exactly "1". Putting the constant first avoids a NullPointerException if the
	 * field was set to null; null, "", "0", "true" and " 1" all give false.
	 */
	public boolean isFreeCancel(){
		return "1".equals(freecancel);
	}
	public String getFreecancel() {
		return freecancel;
	}

	public void setFreecancel(String freecancel) {
		this.freecancel = freecancel;
	}

	public String getCancelprice() {
		return cancelprice;
	}

	public void setCancelprice(String cancelprice) {
		this.cancelprice = cancelprice;
	}

	public String getCancel_txt() {
		return cancel_txt;
	}

	public void setCancel_txt(String cancel_txt) {
		this.cancel_txt = cancel_txt;
	}

	/**
	 * Same exact "1" rule as isFreeCancel; getCancelable below returns the raw text.
	 */
	public boolean isCancelable() {
		return "1".equals(cancelable);
	}
	public String getCancelable() {
		return cancelable;
	}

	public void setCancelable(String cancelable) {
		this.cancelable = cancelable;
	}

	public String getInvoice_status() {
		return invoice_status;
	}

	public void setInvoice_status(String invoice_status) {
		this.invoice_status = invoice_status;
	}
	
	/**
	 * True only when cancelbtn is exactly "1", null-safe for the same reason as isFreeCancel.
	 */
	public boolean isShowCancelBtn() {
		return "1".equals(cancelbtn);
	}
	public String getCancelbtn() {
		return cancelbtn;
	}

	public void setCancelbtn(String cancelbtn) {
		this.cancelbtn = cancelbtn;
	}

}
