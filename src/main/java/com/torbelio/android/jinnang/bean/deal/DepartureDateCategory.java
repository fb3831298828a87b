/*
 * Holds one departure-date choice for a deal as text and int fields, with a nested enum for the
 * buy status. Text fields start as empty strings, and each text setter runs its argument through
 * TextUtil.filterNull before storing it. Getters hand back fields as stored. The buy status is
 * kept as a raw int and mapped to BuyStatusTagEnum on every read, so codes it does not know come
 * back as NONE.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

/**
 * 选择出发日期的类型
 */
public class DepartureDateCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cid = "";
	private String price = "";
	private String stock = "";
	private String date = "";// 2014-01-02
	private String days = "";
	private int buy_limit;
	/**
	 * Starts at NONE's code, -1, so getBuy_status yields NONE until setBuy_status is called.
	 */
	private int buy_status = BuyStatusTagEnum.NONE.getCode();// 0=在售 1=已售罄 2=已结束
	/**
	 * Any int is kept; the setter does not hold it to 0 or 1.
	 */
	private int room_type;// 0单间，1标间
	private String room_price = "";// 房价
	private String yearShow = "";// 年份： 2014
	private String monthShow = "";// 月份， 12月
	private boolean isSelected = false;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = TextUtil.filterNull(cid);
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = TextUtil.filterNull(price);
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = TextUtil.filterNull(stock);
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = TextUtil.filterNull(date);
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = TextUtil.filterNull(days);
	}

	public int getBuy_limit() {
		return buy_limit;
	}

	public void setBuy_limit(int buy_limit) {
		this.buy_limit = buy_limit;
	}

	/** 在售, 已售罄, 已结束 */
	public enum BuyStatusTagEnum {
		/**
		 * Codes must stay distinct, since valueOfCode returns the first constant whose code
		 * matches.
		 */
		NONE("无效状态", -1), BUY_STATUS_ONSALE("在售", 0), BUY_STATUS_SALEOUT("已售罄", 1), BUY_STATUS_OVER("已结束", 2);

		private String name;
		private int code;

		public String getName() {
			return name;
		}

		public int getCode() {
			return code;
		}

		private BuyStatusTagEnum(String name, int code) {
			this.name = name;
			this.code = code;
		}

		/**
		 * Linear scan in declaration order: 1 gives BUY_STATUS_SALEOUT, -1 matches NONE directly,
		 * and 5 matches nothing and falls back to NONE.
		 */
		public static BuyStatusTagEnum valueOfCode(int code) {
			for (BuyStatusTagEnum bste : BuyStatusTagEnum.values()) {
				if (bste.getCode() == code) {
					return bste;
				}
			}
			return NONE;
		}
	}

	public BuyStatusTagEnum getBuy_status() {
		return BuyStatusTagEnum.valueOfCode(buy_status);
	}

	/**
	 * Stored unchecked; a code outside -1 to 2 reads back as NONE, so getBuy_status().getCode()
	 * then returns -1, not the stored value.
	 */
	public void setBuy_status(int buy_status) {
		this.buy_status = buy_status;
	}

	public int getRoom_type() {
		return room_type;
	}

	public void setRoom_type(int room_type) {
		this.room_type = room_type;
	}

	public String getRoom_price() {
		return room_price;
	}

	public void setRoom_price(String room_price) {
		this.room_price = TextUtil.filterNull(room_price);
	}

	public String getYearShow() {
		return yearShow;
	}

	public void setYearShow(String yearShow) {
		this.yearShow = TextUtil.filterNull(yearShow);
	}

	public String getMonthShow() {
		return monthShow;
	}

	public void setMonthShow(String monthShow) {
		this.monthShow = TextUtil.filterNull(monthShow);
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
