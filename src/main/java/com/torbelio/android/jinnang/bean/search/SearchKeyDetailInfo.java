/*
 * Describes what a search keyword points to. It holds Chinese and English names, a description,
 * photo, size, tag, title and url, along with its parent name, its hot child places as
 * SearchKeyWordDest, post groups shaped like CityHomeBean's, an optional SearchForum and a
 * new-city flag. It is reached through SearchKeyWord.getInfo and is serialized with it. For that
 * to succeed, the non-null objects in hot_children, postgroup and forum must be Serializable too,
 * or a NotSerializableException is thrown.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.bean.dest.city.CityHomeBean;
import java.io.Serializable;
import java.util.List;

public class SearchKeyDetailInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Every string here starts as null, and no getter substitutes a default.
     */
    private String id;
    private String cn_name;
    private String en_name;
    private String beento;
    private String desc;
    /**
     * Null until set; no empty list is created here, so a caller must check for null before
     * iterating.
     */
    private List<SearchKeyWordDest> hot_children;
    private String parent_name;
    private String photo;
    private String place_type;
    /**
     * The element type is CityHomeBean.CityPostGroup, so these groups share their shape with the
     * city home page's post groups.
     */
    private List<CityHomeBean.CityPostGroup> postgroup;
    private String size;
    private String tag;
    private String title;
    private String url;
    /**
     * Null when no forum is set; serialization then writes a null reference.
     */
    private SearchForum forum;
    /**
     * Primitive, so it reads false until set.
     */
    private boolean is_newcity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getBeento() {
        return beento;
    }

    public void setBeento(String beento) {
        this.beento = beento;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<SearchKeyWordDest> getHot_children() {
        return hot_children;
    }

    public void setHot_children(List<SearchKeyWordDest> hot_children) {
        this.hot_children = hot_children;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPlace_type() {
        return place_type;
    }

    public void setPlace_type(String place_type) {
        this.place_type = place_type;
    }

    public List<CityHomeBean.CityPostGroup> getPostgroup() {
        return postgroup;
    }

    public void setPostgroup(List<CityHomeBean.CityPostGroup> postgroup) {
        this.postgroup = postgroup;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public SearchForum getForum() {
        return forum;
    }

    public void setForum(SearchForum forum) {
        this.forum = forum;
    }

    /**
     * The doubled prefix comes from adding "is" to the field name is_newcity.
     */
    public boolean isIs_newcity() {
        return is_newcity;
    }

    public void setIs_newcity(boolean is_newcity) {
        this.is_newcity = is_newcity;
    }
}
