/*
 * A page of photos as serializable data: total is a string kept apart from list, and each Pic
 * holds a photo's ids, urls, uploader fields and like counters. Several fields look alike
 * (photo_id and photoid, photourl and url) but are stored separately, and no getter falls back
 * from one to the other, so callers must read whichever one the data filled. The int fields
 * default to 0 rather than null when absent.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;
import java.util.List;

public class CountryOrCityPhotos implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * A string, not derived from list, so it need not equal list.size(); either one can be null
     * while the other is set.
     */
    private String total;
    private List<Pic> list;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<Pic> getList() {
        return list;
    }

    public void setList(List<Pic> list) {
        this.list = list;
    }

    public static class Pic implements Serializable {

        private static final long serialVersionUID = 1L;
        private String photo_id;
        /**
         * Separate from photo_id; setting one leaves the other unchanged.
         */
        private String photoid;
        /**
         * Independent of url; neither getter falls back to the other when empty.
         */
        private String photourl;
        private String url;
        private String uid;
        private String username;
        private String avatar;
        /**
         * Primitive, so a missing value reads as 0 rather than null.
         */
        private int like_count;
        /**
         * An int stored as given; nothing here limits it to 0 or 1 or ties it to like_count.
         */
        private int liked;
        /**
         * Defaults to 0 and has no bounds check.
         */
        private int page;
        private String type;

        public String getPhoto_id() {
            return photo_id;
        }

        public void setPhoto_id(String photo_id) {
            this.photo_id = photo_id;
        }

        public String getPhotoid() {
            return photoid;
        }

        public void setPhotoid(String photoid) {
            this.photoid = photoid;
        }

        public String getPhotourl() {
            return photourl;
        }

        public void setPhotourl(String photourl) {
            this.photourl = photourl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public int getLiked() {
            return liked;
        }

        public void setLiked(int liked) {
            this.liked = liked;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
