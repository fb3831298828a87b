/*
 * Holds an article's column, author and follow or subscribe status, and wraps reads and writes of
 * the nested objects in null checks. Callers get false, an empty string or -1 instead of an
 * exception when a nested object is absent. Setters do nothing when the object they would write
 * into is missing, so no setter ever creates status, zhuanlan or author.
 */
package com.torbelio.android.jinnang.bean.zl;

import com.torbelio.android.jinnang.R;

public class ZlDetail {

    public String             article_id;
    public ZhuanlanEntity     zhuanlan;
    public AuthorEntity       author;
    public StatusEntity       status;

    public static class ZhuanlanEntity {
        public String id;
        public String zhuanlan_url;
        public String title;
    }

    public static class StatusEntity {
        public boolean subscribe;
        public boolean relation;
    }

    public boolean isSubscribe() {
        return status == null ? false : status.subscribe;
    }

    public boolean isFollow() {
        return status == null ? false : status.relation;
    }

    /**
     * Gives 1 when status exists and relation is true, and 0 otherwise, including when status is
     * null.
     */
    public int getFollowStatus() {
        return isFollow() ? 1 : 0;
    }

    public void setFollow(boolean flag) {
        if (status == null) return;
        status.relation = flag;
    }

    public void setSubscribe(boolean flag) {
        if (status == null) return;
        status.subscribe = flag;
    }

    public void setZhuanlanUrl(String zhuanlan_url) {
        if (zhuanlan == null) return;
        zhuanlan.zhuanlan_url = zhuanlan_url;
    }

    /**
     * Returns "" only when zhuanlan itself is missing; a present zhuanlan with a null url returns
     * null, and getAuthorUrl behaves the same way for author.
     */
    public String getZhuanlanUrl() {
        if (zhuanlan != null) {
            return zhuanlan.zhuanlan_url;
        }
        return "";
    }


    public void setAuthorUrl(String authorUrl) {
        if (author != null) {
            author.author_url = authorUrl;
        }
    }

    public String getAuthorUrl() {
        if (author != null) {
            return author.author_url;
        }
        return "";
    }


    /**
     * Picks a drawable resource id from the author's type string and returns -1 when author_info
     * or type is missing or the type matches none of the three cases. An exception thrown while
     * reading, such as from a null author, is printed and also yields -1.
     */
    public int getType() {
        int imgId = -1;
        try {
            if (author.author_info != null && author.author_info.type != null) {
                switch (author.author_info.type) {
                    case "qyer":
                        //穷游官方
                        imgId = R.drawable.ic_official_certification;
                        break;
                    case "member":
                        imgId = R.drawable.ic_auth_personal_red;
                        break;
                    case "company":
                        imgId = R.drawable.ic_auth_enterprise_blue;
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgId;
    }


    /**
     * True only when author exists and its uid equals loginUserId; a null loginUserId gives false
     * as long as uid is non-null, because String.equals(null) is false.
     */
    public boolean isAuthor(String loginUserId) {
        if (author != null && author.uid.equals(loginUserId)) {
            return true;
        }
        return false;
    }

    public static class AuthorEntity {
        public String           author_url;
        public String           avatar;
        public String           username;
        public String           uid;
        public AuthorInfoEntity author_info;

        public static class AuthorInfoEntity {
            public String type; // "member": 普通用户   "company": 企业用户  "qyer": 穷游官方
            public String text;
        }
    }


}
