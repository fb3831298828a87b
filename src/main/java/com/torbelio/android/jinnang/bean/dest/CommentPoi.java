/*
 * Carries a point of interest for comment screens between Android components through a Parcel. Its
 * thirteen fields are written in a fixed order by writeToParcel and read back in the same order by
 * the Parcel constructor. CREATOR builds instances through that constructor, and the setters and
 * getters are plain.
 */
package com.torbelio.android.jinnang.bean.dest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *         评论用的POI对象
 */
public class CommentPoi implements Parcelable {
    /**
     * Numeric fields default to 0 and strings to null until set. Parcel.writeString accepts null
     * and readString returns it, so nulls survive the round trip.
     */
    private int id;
    private String cnname;
    private String enname;
    private String localname;
    private String catename;
    /**
     * Latitude and longitude stay strings; the longitude field is named lon here.
     */
    private String lat;
    private String lon;
    private int planto;
    private int beento;
    private int comments;
    private int rank;
    private String grade;
    private String photo;

    public void setId(int id) {
        this.id = id;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public void setLocalname(String localname) {
        this.localname = localname;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setPlanto(int planto) {
        this.planto = planto;
    }

    public void setBeento(int beento) {
        this.beento = beento;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getId() {
        return id;
    }

    public String getCnname() {
        return cnname;
    }

    public String getEnname() {
        return enname;
    }

    public String getLocalname() {
        return localname;
    }

    public String getCatename() {
        return catename;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public int getPlanto() {
        return planto;
    }

    public int getBeento() {
        return beento;
    }

    public int getComments() {
        return comments;
    }

    public int getRank() {
        return rank;
    }

    public String getGrade() {
        return grade;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format and must match CommentPoi(Parcel) exactly, because a
     * Parcel stores no field names. Adding a field to only one of the two methods shifts every
     * later read; for example, an extra int before cnname would make cnname and everything after
     * it read the wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.cnname);
        dest.writeString(this.enname);
        dest.writeString(this.localname);
        dest.writeString(this.catename);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
        dest.writeInt(this.planto);
        dest.writeInt(this.beento);
        dest.writeInt(this.comments);
        dest.writeInt(this.rank);
        dest.writeString(this.grade);
        dest.writeString(this.photo);
    }

    /**
     * Needed because a constructor taking a Parcel exists; without it, new CommentPoi() would not
     * compile.
     */
    public CommentPoi() {
    }

    /**
     * Reads in the same order writeToParcel writes: one int, six strings, four ints, then two
     * strings.
     */
    protected CommentPoi(Parcel in) {
        this.id = in.readInt();
        this.cnname = in.readString();
        this.enname = in.readString();
        this.localname = in.readString();
        this.catename = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
        this.planto = in.readInt();
        this.beento = in.readInt();
        this.comments = in.readInt();
        this.rank = in.readInt();
        this.grade = in.readString();
        this.photo = in.readString();
    }

    /**
     * Android looks this field up by name to unparcel the object, so it must stay public, static,
     * final and named CREATOR.
     */
    public static final Creator<CommentPoi> CREATOR = new Creator<CommentPoi>() {
        @Override
        public CommentPoi createFromParcel(Parcel source) {
            return new CommentPoi(source);
        }

        @Override
        public CommentPoi[] newArray(int size) {
            // Returns an array of nulls of the requested size for the Parcel machinery to fill.
            return new CommentPoi[size];
        }
    };
}
