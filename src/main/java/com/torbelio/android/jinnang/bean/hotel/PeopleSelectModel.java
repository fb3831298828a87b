/*
 * Parcelable holder of an adult count and a list of children, each a TravellerBean carrying an
 * age. It converts between that list and a count plus a comma-separated ages string: the string
 * constructor parses that form, and getChildrenCount with getChildrenDetail produce it again.
 */
package com.torbelio.android.jinnang.bean.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.bean.deal.TravellerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 人数选择界面model
 */
public class PeopleSelectModel implements Parcelable {

	private int						adults;
	private List<TravellerBean>		children;

	public PeopleSelectModel(int adults, List<TravellerBean> children) {
		this.adults = adults;
		this.children = children;
	}

	/**
	 * Children are built only when childrenCount equals the number of comma pieces; otherwise the
	 * list stays empty. Example: 2 and "3,5" give ages "3" and "5", while 0 and "" give none,
	 * since splitting "" yields one empty piece.
	 */
	public PeopleSelectModel(int adults, int childrenCount, String childrenAges) {
		this.adults = adults;
		this.children = new ArrayList<>();
		String[] ages = childrenAges.split(",");
		if (childrenCount == ages.length) {
			for (String age : ages) {
				children.add(new TravellerBean("0", age));
			}
		}
	}

	public int getAdults() {
		return adults;
	}

	public String getAdultCount() {
		return String.valueOf(adults);
	}

	public String getChildrenCount() {
		// Gives an empty string rather than "0" when there are no children.
		return CollectionUtil.size(children) > 0 ? String.valueOf(CollectionUtil.size(children)) : "";
	}

	public String getChildrenDetail() {
		if (CollectionUtil.size(children) > 0) {
			StringBuilder strBuilder = new StringBuilder();
			for (TravellerBean child : children) {
				strBuilder.append(child.getAge()).append(",");
			}
			// Strips the trailing comma, so ages 3 and 5 give "3,5", the form the string
			// constructor parses.
			return strBuilder.toString().replaceAll(",$", "");
		} else {
			return "";
		}

	}

	public void setAdults(int adults) {
		this.adults = adults;
	}

	public List<TravellerBean> getChildren() {
		return children;
	}

	public void setChildren(List<TravellerBean> children) {
		this.children = children;
	}

	public static final Creator<PeopleSelectModel> CREATOR = new Creator<PeopleSelectModel>() {
		@Override
		public PeopleSelectModel createFromParcel(Parcel source) {
			return new PeopleSelectModel(source);
		}

		@Override
		public PeopleSelectModel[] newArray(int size) {
			return new PeopleSelectModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match the Parcel constructor: adults first, then the children list.
		dest.writeInt(this.adults);
		dest.writeList(this.children);
	}

	protected PeopleSelectModel(Parcel in) {
		this.adults = in.readInt();
		this.children = new ArrayList<TravellerBean>();
		in.readList(this.children, TravellerBean.class.getClassLoader());
	}
}
