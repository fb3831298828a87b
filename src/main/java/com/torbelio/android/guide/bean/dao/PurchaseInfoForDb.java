/*
 * Plain record of one purchase as stored by greenDAO: a row id, the guide id and name, a purchased
 * flag and the purchase pages. It has a full-field constructor and an empty one, with a getter and
 * setter for each field.
 */
package com.torbelio.android.guide.bean.dao;

public class PurchaseInfoForDb {

    /**
     * A boxed Long, so the id can be null before the row is saved.
     */
    private Long id;
    /** 购买的锦囊id*/
    private String jnId;
    /** 锦囊名称*/
    private String name;
    /** 是否购买*/
    private boolean is_purchased;
    /** 购买的页面*/
    private String buy_pages;

    public PurchaseInfoForDb(Long id, String jnId, String name, boolean is_purchased, String buy_pages) {
        this.id = id;
        this.jnId = jnId;
        this.name = name;
        this.is_purchased = is_purchased;
        this.buy_pages = buy_pages;
    }

    public PurchaseInfoForDb() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJnId() {
        return jnId;
    }

    public void setJnId(String jnId) {
        this.jnId = jnId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The accessor keeps the field's underscore name instead of the usual isX form.
     */
    public boolean getIs_purchased() {
        return is_purchased;
    }

    public void setIs_purchased(boolean is_purchased) {
        this.is_purchased = is_purchased;
    }

    public String getBuy_pages() {
        return buy_pages;
    }

    public void setBuy_pages(String buy_pages) {
        this.buy_pages = buy_pages;
    }
}
