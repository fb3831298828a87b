/*
 * Holds a guest selection of adults plus children, each child a TravellerBean with an age. The
 * three-argument constructor parses a comma-separated age string, and the string getters rebuild
 * that format. The Parcelable code carries adults and children between components.
 */
package com.torbelio.android.hotel.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixletro.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class PeopleSelectModel implements Parcelable {


    private int adults;

    private List<TravellerBean> children;

    public PeopleSelectModel(int adults) {
        this.adults = adults;
    }

    /**
     * Adults fall back to 2 when the count is zero or negative. Children are added only when
     * childrenCount equals the number of ages; otherwise the list stays empty. Example: (0, 2,
     * "5,8") gives 2 adults and children aged 5 and 8, while (1, 3, "5,8") gives 1 adult and no
     * children.
     */
    public PeopleSelectModel(int adultCount, int childrenCount, String childrenDetail) {
        adults = adultCount <= 0 ? 2 : adultCount;
        children = new ArrayList<>();
        String[] childrenAges = childrenDetail.split(",");
        if(childrenCount == childrenAges.length) {
            for(String age : childrenAges) {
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
        return CollectionUtil.size(children) > 0 ? String.valueOf(CollectionUtil.size(children)) : "";
    }

    public String getChildrenDetail() {
        if(CollectionUtil.size(children) > 0) {
            StringBuilder sb = new StringBuilder();
            for(TravellerBean bean : children) {
                sb.append(bean.getAge()).append(",");
            }

            // Strips the single trailing comma, so ages 5 and 8 give "5,8".
            return sb.toString().replaceAll(",$", "");
        }
        return "";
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.adults);
        dest.writeList(this.children);
    }

    protected PeopleSelectModel(Parcel in) {
        this.adults = in.readInt();
        // A new list is created before readList fills it, so children is non-null after
        // unparceling even when the single-argument constructor had left it null.
        this.children = new ArrayList<TravellerBean>();
        in.readList(this.children, TravellerBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PeopleSelectModel> CREATOR = new Parcelable.Creator<PeopleSelectModel>() {
        @Override
        public PeopleSelectModel createFromParcel(Parcel source) {
            return new PeopleSelectModel(source);
        }

        @Override
        public PeopleSelectModel[] newArray(int size) {
            return new PeopleSelectModel[size];
        }
    };
}
