/*
 * Groups an area string, a list of point-of-interest strings and a list of MainDealListEntity
 * items, and can write them to an Android Parcel and rebuild them from one.
 */
package com.torbelio.android.jinnang.bean.deal;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelio.android.jinnang.bean.main.MainDealListEntity;

import java.util.List;

public class DestDeal implements Parcelable {

	private String					area;
	private List<String>			poi;
	private List<MainDealListEntity>	list;

	public void setArea(String area) {
		this.area = area;
	}

	public void setPoi(List<String> poi) {
		this.poi = poi;
	}

	public void setList(List<MainDealListEntity> list) {
		this.list = list;
	}

	public String getArea() {
		return area;
	}

	public List<String> getPoi() {
		return poi;
	}

	public List<MainDealListEntity> getList() {
		return list;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order of area, poi, list must match the read order in the Parcel constructor;
		// changing either side alone would misread the stream.
		dest.writeString(this.area);
		dest.writeStringList(this.poi);
		dest.writeTypedList(list);
	}

	public DestDeal() {
	}

	protected DestDeal(Parcel in) {
		this.area = in.readString();
		this.poi = in.createStringArrayList();
		// Entries are rebuilt through MainDealListEntity.CREATOR, so that class must be Parcelable
		// too; a null list written by writeTypedList comes back as null.
		this.list = in.createTypedArrayList(MainDealListEntity.CREATOR);
	}

	public static final Parcelable.Creator<DestDeal> CREATOR = new Parcelable.Creator<DestDeal>() {
		@Override
		public DestDeal createFromParcel(Parcel source) {
			return new DestDeal(source);
		}

		@Override
		public DestDeal[] newArray(int size) {
			return new DestDeal[size];
		}
	};
}
