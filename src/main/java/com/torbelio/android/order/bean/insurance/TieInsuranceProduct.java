/*
 * A Parcelable insurance product made of text and int fields, a traveller rule object and three
 * typed lists. Parcel data carries no field names, so the Parcel constructor and writeToParcel
 * must handle the same fields in the same order with matching read and write calls. The three list
 * fields start null, and their getters return the stored lists directly.
 */
package com.torbelio.android.order.bean.insurance;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelio.android.order.bean.InsuranceProductsInfo;
import com.torbelio.android.order.bean.InsuranceProductsTravellerRule;

import java.util.ArrayList;

public class TieInsuranceProduct  implements Parcelable{


	private String lid = "";
	private String title_lid = "";
	private String pid = "";
	private String title_pid = "";
	private String supplier_full_name = "";
	private String compon_id = "";
	/**
	 * Both int fields default to 0 and travel through the Parcel as plain ints.
	 */
	private int order_adv_days;
	private int max_days;
	private String insurance_areas = "";
	/**
	 * Kept as text here, and passed along without parsing.
	 */
	private String list_price = "";
	private String cid = "";
	/**
	 * Written with writeSerializable, so this type must implement Serializable, which the compiler
	 * enforces.
	 */
	private InsuranceProductsTravellerRule member;
	/**
	 * This list and the two below stay null until set; a null list survives a Parcel round trip as
	 * null.
	 */
	private ArrayList<IdentityInfo> indentity_types;
	private ArrayList<InsuranceProductsInfo.InsuranceInstruction> info_pdfs;
	private ArrayList<InsuranceDetailItem> detail;

	public TieInsuranceProduct(){
	}

	/**
	 * Eleven scalar reads come first, in writeToParcel order, then the serializable member, then
	 * the three lists. Adding a field means inserting it at the same position on both sides.
	 */
	protected TieInsuranceProduct(Parcel in) {
		lid = in.readString();
		title_lid = in.readString();
		pid = in.readString();
		title_pid = in.readString();
		supplier_full_name = in.readString();
		compon_id = in.readString();
		order_adv_days = in.readInt();
		max_days = in.readInt();
		insurance_areas = in.readString();
		list_price = in.readString();
		cid = in.readString();
		// readSerializable returns Serializable, so a cast is needed; a null written by
		// writeSerializable comes back as null.
		member = (InsuranceProductsTravellerRule) in.readSerializable();
		// Each list is rebuilt through its element type's CREATOR; a list written as null returns
		// null, not an empty list.
		indentity_types = in.createTypedArrayList(IdentityInfo.CREATOR);
		info_pdfs = in.createTypedArrayList(InsuranceProductsInfo.InsuranceInstruction.CREATOR);
		detail = in.createTypedArrayList(InsuranceDetailItem.CREATOR);
	}

	public String getLid() {
		return lid;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public String getTitle_lid() {
		return title_lid;
	}

	public void setTitle_lid(String title_lid) {
		this.title_lid = title_lid;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getTitle_pid() {
		return title_pid;
	}

	public void setTitle_pid(String title_pid) {
		this.title_pid = title_pid;
	}

	public String getSupplier_full_name() {
		return supplier_full_name;
	}

	public void setSupplier_full_name(String supplier_full_name) {
		this.supplier_full_name = supplier_full_name;
	}

	public String getCompon_id() {
		return compon_id;
	}

	public void setCompon_id(String compon_id) {
		this.compon_id = compon_id;
	}

	public int getOrder_adv_days() {
		return order_adv_days;
	}

	public void setOrder_adv_days(int order_adv_days) {
		this.order_adv_days = order_adv_days;
	}

	public int getMax_days() {
		return max_days;
	}

	public void setMax_days(int max_days) {
		this.max_days = max_days;
	}

	public String getInsurance_areas() {
		return insurance_areas;
	}

	public void setInsurance_areas(String insurance_areas) {
		this.insurance_areas = insurance_areas;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public InsuranceProductsTravellerRule getMember() {
		return member;
	}

	public void setMember(InsuranceProductsTravellerRule member) {
		this.member = member;
	}

	/**
	 * Returns the stored list directly, possibly null, and callers' edits change this object.
	 */
	public ArrayList<IdentityInfo> getIndentity_types() {
		return indentity_types;
	}

	public void setIndentity_types(ArrayList<IdentityInfo> indentity_types) {
		this.indentity_types = indentity_types;
	}

	public String getList_price() {
		return list_price;
	}

	public void setList_price(String list_price) {
		this.list_price = list_price;
	}

	public ArrayList<InsuranceProductsInfo.InsuranceInstruction> getInfo_pdfs() {
		return info_pdfs;
	}

	public void setInfo_pdfs(ArrayList<InsuranceProductsInfo.InsuranceInstruction> info_pdfs) {
		this.info_pdfs = info_pdfs;
	}

	/**
	 * Returns the stored list itself, which may be null.
	 */
	public ArrayList<InsuranceDetailItem> getDetail() {
		return detail;
	}

	public void setDetail(ArrayList<InsuranceDetailItem> detail) {
		this.detail = detail;
	}

	/**
	 * Writes the fields in the order the Parcel constructor reads them.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(lid);
		dest.writeString(title_lid);
		dest.writeString(pid);
		dest.writeString(title_pid);
		dest.writeString(supplier_full_name);
		dest.writeString(compon_id);
		dest.writeInt(order_adv_days);
		dest.writeInt(max_days);
		dest.writeString(insurance_areas);
		dest.writeString(list_price);
		dest.writeString(cid);
		// Unlike the Parcelable lists, Java serialization writes this object into the Parcel,
		// which is larger and slower.
		dest.writeSerializable(member);
		dest.writeTypedList(indentity_types);
		dest.writeTypedList(info_pdfs);
		dest.writeTypedList(detail);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android uses this static CREATOR to rebuild instances through the Parcel constructor.
	 */
	public static final Creator<TieInsuranceProduct> CREATOR = new Creator<TieInsuranceProduct>() {
		@Override
		public TieInsuranceProduct createFromParcel(Parcel in) {
			return new TieInsuranceProduct(in);
		}

		@Override
		public TieInsuranceProduct[] newArray(int size) {
			return new TieInsuranceProduct[size];
		}
	};
}
