/*
 * Holds the city shown on the way, with two nested Serializable types: ChatRoom for its chat room
 * and Country for the country it is in. Strings start as "", lat and lon are 0.0 until set, and
 * the booleans start false. The chatroom and country references have no default and stay null
 * until set, so a caller must check them before use. has_chatroom is a separate flag, and nothing
 * here keeps it in step with whether chatroom is set.
 */
package com.torbelio.android.jinnang.bean.onway;

import java.io.Serializable;

/**
 * The city the user is in on the way: its names, place, time zone, photo, chat room and country.
 */
public class OnWayCity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id = "";
    private String cnname = "";
    private String enname = "";
    private String photo = "";
    private String timezone = "";
    /**
     * lat and lon stay 0.0 until set; nothing here tells an unset place from one at 0.0, 0.0.
     */
    private double lat;
    private double lon;
    /**
     * user_total is a count kept as a String, so it has to be parsed before comparing or doing
     * arithmetic.
     */
    private String user_total = "";
    private boolean has_chatroom;
    private boolean has_mguide;
    private ChatRoom chatroom;
    private Country country;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getUser_total() {
        return user_total;
    }

    public void setUser_total(String user_total) {
        this.user_total = user_total;
    }

    /**
     * The boolean getters use the isHas_ prefix and the setters setHas_, both built on the field
     * names has_chatroom and has_mguide.
     */
    public boolean isHas_chatroom() {
        return has_chatroom;
    }

    public void setHas_chatroom(boolean has_chatroom) {
        this.has_chatroom = has_chatroom;
    }

    public boolean isHas_mguide() {
        return has_mguide;
    }

    public void setHas_mguide(boolean has_mguide) {
        this.has_mguide = has_mguide;
    }

    public ChatRoom getChatroom() {
        return chatroom;
    }

    public void setChatroom(ChatRoom chatroom) {
        this.chatroom = chatroom;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    /**
     * One city's chat room: its name, the im_topic_id and im_user_id strings, and im_user_count as
     * an int that is 0 until set.
     */
    public static class ChatRoom implements Serializable {

        private static final long serialVersionUID = 1L;

        private String name = "";
        private String im_topic_id = "";
        private int im_user_count;
        private String im_user_id = "";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIm_topic_id() {
            return im_topic_id;
        }

        public void setIm_topic_id(String im_topic_id) {
            this.im_topic_id = im_topic_id;
        }

        public int getIm_user_count() {
            return im_user_count;
        }

        public void setIm_user_count(int im_user_count) {
            this.im_user_count = im_user_count;
        }

        public String getIm_user_id() {
            return im_user_id;
        }

        public void setIm_user_id(String im_user_id) {
            this.im_user_id = im_user_id;
        }

    }

    /**
     * The city's country with its own id and names; its Strings start as "", so only a null
     * country reference needs a check.
     */
    public static class Country implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id = "";
        private String cnname = "";
        private String enname = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCnname() {
            return cnname;
        }

        public void setCnname(String cnname) {
            this.cnname = cnname;
        }

        public String getEnname() {
            return enname;
        }

        public void setEnname(String enname) {
            this.enname = enname;
        }

    }
}
