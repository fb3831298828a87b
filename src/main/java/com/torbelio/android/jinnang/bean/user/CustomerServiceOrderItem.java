/*
 * Holds one order for the customer-service list as plain string fields with getters and setters,
 * and nothing is computed. Every field starts as an empty string, so reads return "" rather than
 * null until a setter stores null.
 */
package com.torbelio.android.jinnang.bean.user;

/**
 * An order the user can ask customer service about, with the service's contact.
 */
public class CustomerServiceOrderItem {

    /**
     * All five fields are strings, the id and submit time included, so nothing is parsed here.
     */
    private String order_id = "";
    private String submit_time = "";
    private String lastminute_img = "";
    private String products_title = "";
    private String tel = "";

    public String getOrder_id() { return order_id; }
    public void setOrder_id(String order_id) { this.order_id = order_id; }
    public String getSubmit_time() { return submit_time; }
    public void setSubmit_time(String submit_time) { this.submit_time = submit_time; }
    public String getLastminute_img() { return lastminute_img; }
    public void setLastminute_img(String lastminute_img) { this.lastminute_img = lastminute_img; }
    public String getProducts_title() { return products_title; }
    public void setProducts_title(String products_title) { this.products_title = products_title; }
    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }
}
