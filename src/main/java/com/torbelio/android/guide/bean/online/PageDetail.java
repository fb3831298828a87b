/*
 * Catalog node that can pass between Android components as a Parcelable: each node carries its own
 * pages and a list of child nodes, so a whole tree is written and rebuilt recursively.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and the
 * framework calls that constructor through CREATOR.
 */
package com.torbelio.android.guide.bean.online;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PageDetail implements Parcelable {

    private int id;
    /**
     * 分类的名字
     */
    private String category_name;
    /**
     * 分类ID
     */
    private int parent_id;
    /**
     * 目录页列表
     */
    private List<PageInfo> pagelist;
    /**
     * 目录列表
     */
    private List<PageDetail> children;
    private String display_type;
    /**
     * Written as a nested Parcelable, so its type must itself implement Parcelable.
     */
    private PageDisplayAbstract display_abstract;


    public PageDisplayAbstract getDisplay_abstract() {
        return display_abstract;
    }

    public void setDisplay_abstract(PageDisplayAbstract display_abstract) {
        this.display_abstract = display_abstract;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setPagelist(List<PageInfo> pagelist) {
        this.pagelist = pagelist;
    }

    public void setChildren(List<PageDetail> children) {
        this.children = children;
    }

    public int getId() {
        return id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getParent_id() {
        return parent_id;
    }

    public List<PageInfo> getPagelist() {
        return pagelist;
    }

    public List<PageDetail> getChildren() {
        return children;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.category_name);
        dest.writeInt(this.parent_id);
        // Typed lists store each element's fields without a class name; a null list is written as
        // a marker and read back as null.
        dest.writeTypedList(this.pagelist);
        dest.writeTypedList(this.children);
        dest.writeString(this.display_type);
        // Writes the class name before the data, which is why the reader below passes a class
        // loader.
        dest.writeParcelable(this.display_abstract, flags);
    }

    public PageDetail() {
    }

    protected PageDetail(Parcel in) {
        this.id = in.readInt();
        this.category_name = in.readString();
        this.parent_id = in.readInt();
        this.pagelist = in.createTypedArrayList(PageInfo.CREATOR);
        // Recurses through this class's own CREATOR, one level per nesting of children.
        this.children = in.createTypedArrayList(PageDetail.CREATOR);
        this.display_type = in.readString();
        this.display_abstract = in.readParcelable(PageDisplayAbstract.class.getClassLoader());
    }

    public static final Parcelable.Creator<PageDetail> CREATOR = new Parcelable.Creator<PageDetail>() {
        @Override
        public PageDetail createFromParcel(Parcel source) {
            return new PageDetail(source);
        }

        @Override
        public PageDetail[] newArray(int size) {
            return new PageDetail[size];
        }
    };
}
