/*
 * Holds one hotel booking as plain fields with getters and setters and no derived values. Strings
 * default to "" and numbers to 0, so an unset coordinate reads as 0,0 rather than as missing.
 */
package com.torbelio.android.jinnang.bean.user;

/**
 * A hotel booking of the user. orderType 1 is a booked hotel with questions, 3 a city search; times are unix seconds.
 */
public class UserHotelOrderEntity {

    /**
     * order_id is a string, like hotel_id and city_id.
     */
    private String order_id = "";
    /**
     * Camel case, unlike the other fields; it defaults to 0, which is neither 1 nor 3.
     */
    private int orderType = 0;
    private String hotel_id = "";
    private String city_id = "";
    private String name = "";
    /**
     * name, cn_name and en_name are kept separately, and nothing here picks which one to show.
     */
    private String cn_name = "";
    private String en_name = "";
    private String address = "";
    private String pic = "";
    /**
     * The longitude is held in lon, not lng as in the footprint beans.
     */
    private double lat = 0;
    private double lon = 0;
    /**
     * The times are held as strings, so callers must parse them as numbers before comparing them,
     * for example to check that departure follows arrival.
     */
    private String arrival_time = "";
    private String depart_time = "";
    private int question_count = 0;

    public String getOrder_id() { return order_id; }
    public void setOrder_id(String order_id) { this.order_id = order_id; }
    public int getOrderType() { return orderType; }
    public void setOrderType(int orderType) { this.orderType = orderType; }
    public String getHotel_id() { return hotel_id; }
    public void setHotel_id(String hotel_id) { this.hotel_id = hotel_id; }
    public String getCity_id() { return city_id; }
    public void setCity_id(String city_id) { this.city_id = city_id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCn_name() { return cn_name; }
    public void setCn_name(String cn_name) { this.cn_name = cn_name; }
    public String getEn_name() { return en_name; }
    public void setEn_name(String en_name) { this.en_name = en_name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public double getLon() { return lon; }
    public void setLon(double lon) { this.lon = lon; }
    public String getArrival_time() { return arrival_time; }
    public void setArrival_time(String arrival_time) { this.arrival_time = arrival_time; }
    public String getDepart_time() { return depart_time; }
    public void setDepart_time(String depart_time) { this.depart_time = depart_time; }
    public int getQuestion_count() { return question_count; }
    public void setQuestion_count(int question_count) { this.question_count = question_count; }
}
