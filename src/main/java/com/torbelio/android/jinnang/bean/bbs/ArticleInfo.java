/*
 * Carries an article's view, like, reply and favorite totals twice, once as strings and once as
 * ints. The two forms are independent: each setter writes only its own field, so a caller that
 * sets a string total must also set the matching int if both are read. Unlike its neighbors, the
 * class is not Serializable.
 */
package com.torbelio.android.jinnang.bean.bbs;

@SuppressWarnings({ "WeakerAccess", "unused" })
public class ArticleInfo {

    private String total_views;
    // Int totals start at 0, while the string totals stay null until their setters run.
    private int    ntotal_views  = 0;

    private String total_likes;
    private int    ntotal_likes  = 0;

    private String total_replies;
    private int    ntotal_replies  = 0;

    private String total_favorites;
    private int    ntotal_favorites  = 0;

    public String getTotal_views() {
        return total_views;
    }

    public void setTotal_views(String value) {
        this.total_views = value;
    }

    public String getTotal_likes() {
        return total_likes;
    }

    public void setTotal_likes(String value) {
        this.total_likes = value;
    }

    public String getTotal_replies() {
        return total_replies;
    }

    public void setTotal_replies(String value) {
        this.total_replies = value;
    }

    public String getTotal_favorites() {
        return total_favorites;
    }

    public void setTotal_favorites(String value) {
        this.total_favorites = value;
    }

    public int getNtotal_views() {
        return ntotal_views;
    }

    public void setNtotal_views(int value) {
        this.ntotal_views = value;
    }

    public int getNtotal_likes() {
        return ntotal_likes;
    }

    public void setNtotal_likes(int value) {
        this.ntotal_likes = value;
    }

    public int getNtotal_replies() {
        return ntotal_replies;
    }

    public void setNtotal_replies(int value) {
        this.ntotal_replies = value;
    }

    public int getNtotal_favorites() {
        return ntotal_favorites;
    }

    public void setNtotal_favorites(int value) {
        this.ntotal_favorites = value;
    }

}
