/*
 * Its six fields cross a Parcel in one fixed order: id, cnname, enname, pyname, lev, section.
 * writeToParcel writes them and the protected constructor that CREATOR calls reads them back in
 * the same order. Strings start empty and lev starts at 0.
 */
package com.torbelio.android.jinnang.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city of the city picker (read from a json asset). lev is the index of the initial of its pinyin
 * name (1 for A … 26 for Z); section is the index letter set on the first city of each group.
 */
public class CityBean implements Parcelable {

    private String id = "";
    private String cnname = "";
    private String enname = "";
    private String pyname = "";
    private int lev;
    private String section = "";

    public CityBean() {
    }

    /**
     * The reads must mirror the writes one for one. lev is the only int, so moving its readInt
     * would shift every later value, and section would be read from the wrong slot.
     */
    protected CityBean(Parcel in) {
        id = in.readString();
        cnname = in.readString();
        enname = in.readString();
        pyname = in.readString();
        // For a city whose pinyin starts with C, lev is 3, and it travels as an int.
        lev = in.readInt();
        section = in.readString();
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCnname() { return cnname; }
    public void setCnname(String cnname) { this.cnname = cnname; }
    public String getEnname() { return enname; }
    public void setEnname(String enname) { this.enname = enname; }
    public String getPyname() { return pyname; }
    public void setPyname(String pyname) { this.pyname = pyname; }
    public int getLev() { return lev; }
    public void setLev(int lev) { this.lev = lev; }
    public String getSection() { return section; }
    public void setSection(String section) { this.section = section; }

    @Override
    public int describeContents() {
        // 0 because nothing here holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(cnname);
        dest.writeString(enname);
        dest.writeString(pyname);
        dest.writeInt(lev);
        dest.writeString(section);
    }

    public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel source) {
            return new CityBean(source);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };
}
