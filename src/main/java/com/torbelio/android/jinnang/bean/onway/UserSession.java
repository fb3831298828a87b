/*
 * Represents one conversation session: the other user's id, name and avatar, an IM id, an unread
 * count, and the last message with its timestamp. A nested Custom_data object carries that
 * message's type, sender details and image link. String setters pass values through
 * TextUtil.filterNull, but both full-argument constructors assign fields directly, so values
 * passed to a constructor skip that step. toString builds a readable dump that includes
 * custom_data through its own toString.
 */
package com.torbelio.android.jinnang.bean.onway;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class UserSession implements Serializable {

    /**
     * A fixed id for Java serialization, so serialized forms match only while this value and the
     * field layout stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private int user_id; // 用户ID
    private String username = ""; // 用户名
    private String user_avatar = ""; // 用户头像url
    private String im_user_id = ""; // 用户的环信Id
    /**
     * Stored as given; no check against negative counts.
     */
    private int pending_msg; // 未读消息数
    private String last_message = ""; // 最后一条消息
    /**
     * A long timestamp; this class neither defines nor converts its unit.
     */
    private long date; // 消息发送时间，时间戳
    /**
     * No initializer, so it is null until set, and toString then prints "null" for it.
     */
    private Custom_data custom_data;

    /**
     * Declared as a non-static inner class, so each instance needs an enclosing UserSession
     * (created as session.new Custom_data()) and holds a hidden reference to it. That enclosing
     * instance is serialized along with it.
     */
    public class Custom_data implements Serializable {

        private static final long serialVersionUID = 1L;

        private String type = ""; // 消息类型
        private String fromUserAvatar = ""; // 消息来源方头像
        private String fromUserName = ""; // 消息来源方用户名
        private String imageUrl = ""; // 图片消息的url地址

        public Custom_data() {

        }

        /**
         * Assigns arguments directly, bypassing the filterNull calls made in the setters, so null
         * arguments remain null here.
         */
        public Custom_data(String type, String fromUserAvatar, String fromUserName, String imageUrl) {
            this.type = type;
            this.fromUserAvatar = fromUserAvatar;
            this.fromUserName = fromUserName;
            this.imageUrl = imageUrl;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = TextUtil.filterNull(type);
        }

        public String getFromUserAvatar() {
            return fromUserAvatar;
        }

        public void setFromUserAvatar(String fromUserAvatar) {
            this.fromUserAvatar = TextUtil.filterNull(fromUserAvatar);
        }

        public String getFromUserName() {
            return fromUserName;
        }

        public void setFromUserName(String fromUserName) {
            this.fromUserName = TextUtil.filterNull(fromUserName);
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = TextUtil.filterNull(imageUrl);
        }

        @Override
        public String toString() {
            // String concatenation prints "null" for any null field instead of throwing.
            return "Custom_data [type=" + type + ", fromUserAvatar=" + fromUserAvatar + ", fromUserName=" + fromUserName + ", imageUrl=" + imageUrl + "]";
        }

    }

    public UserSession() {

    }

    /**
     * Like the Custom_data constructor, this bypasses the setters, so the string arguments are
     * stored unfiltered.
     */
    public UserSession(int user_id, String username, String user_avatar, String im_user_id, int pending_msg, String last_message, long date, Custom_data custom_data) {
        this.user_id = user_id;
        this.username = username;
        this.user_avatar = user_avatar;
        this.im_user_id = im_user_id;
        this.pending_msg = pending_msg;
        this.last_message = last_message;
        this.date = date;
        this.custom_data = custom_data;
    }

    public String getLast_message() {
        return last_message;
    }

    public void setLast_message(String last_message) {
        // Only values set through this setter go through filterNull; the eight-argument
        // constructor stores last_message unchanged.
        this.last_message = TextUtil.filterNull(last_message);
    }

    public int getPending_msg() {
        return pending_msg;
    }

    public void setPending_msg(int pending_msg) {
        this.pending_msg = pending_msg;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getIm_user_id() {
        return im_user_id;
    }

    public void setIm_user_id(String im_user_id) {
        this.im_user_id = TextUtil.filterNull(im_user_id);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = TextUtil.filterNull(username);
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = TextUtil.filterNull(user_avatar);
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public Custom_data getCustom_data() {
        return custom_data;
    }

    public void setCustom_data(Custom_data custom_data) {
        this.custom_data = custom_data;
    }

    @Override
    public String toString() {
        // custom_data is rendered through Custom_data.toString, or as "null" when unset.
        return "UserSession [user_id=" + user_id + ", username=" + username + ", user_avatar=" + user_avatar + ", im_user_id=" + im_user_id + ", pending_msg=" + pending_msg
                + ", last_message=" + last_message + ", date=" + date + ", custom_data=" + custom_data + "]";
    }

}
