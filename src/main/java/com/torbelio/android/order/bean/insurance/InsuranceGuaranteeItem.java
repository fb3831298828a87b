/*
 * A Parcelable guarantee row holding a title, an amount and an explanation as text. It reports
 * ITEM_TYPE_GUARANTEE_ITEM, so it can sit in one list with other IInsuranceDetailItem rows.
 */
package com.torbelio.android.order.bean.insurance;

import android.os.Parcel;
import android.os.Parcelable;

public class InsuranceGuaranteeItem implements Parcelable,IInsuranceDetailItem {

	private String title="";
	private String money="";
	private String explain="";

	public InsuranceGuaranteeItem(){
	}
	
	/**
	 * Reads the three strings in the exact order writeToParcel writes them; reordering one side
	 * without the other swaps fields.
	 */
	protected InsuranceGuaranteeItem(Parcel in) {
		title = in.readString();
		money = in.readString();
		explain = in.readString();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(money);
		dest.writeString(explain);
	}

	@Override
	public int describeContents() {
		// 0 because no file descriptors are written into the Parcel.
		return 0;
	}

	/**
	 * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
	 */
	public static final Creator<InsuranceGuaranteeItem> CREATOR = new Creator<InsuranceGuaranteeItem>() {
		@Override
		public InsuranceGuaranteeItem createFromParcel(Parcel in) {
			return new InsuranceGuaranteeItem(in);
		}

		@Override
		public InsuranceGuaranteeItem[] newArray(int size) {
			return new InsuranceGuaranteeItem[size];
		}
	};

	@Override
	public int getItemType() {
		// Always this constant, whatever the field values are.
		return ITEM_TYPE_GUARANTEE_ITEM;
	}
}
