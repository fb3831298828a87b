/*
 * Holds one collected item of another kind as plain fields. type is the numeric kind and type_text
 * a label shown with it, and neither is derived from the other here.
 */
package com.torbelio.android.jinnang.bean.user;

/**
 * A collected item of another kind (1 hotel booking, 2 subject, 3 micro guide, 5 ask, others by url).
 */
public class OtherFav {

    private int id;
    /**
     * Defaults to 0, which is not among the listed kinds.
     */
    private int type;
    private String type_text = "";
    private String title = "";
    private String pic = "";
    private String url = "";

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getType_text() { return type_text; }
    public void setType_text(String type_text) { this.type_text = type_text; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
