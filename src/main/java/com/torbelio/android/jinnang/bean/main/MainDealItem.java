/*
 * Flat, mutable row model whose kind is the int stored in types, set by callers through setTypes
 * and compared against the six constants. Besides the usual deal fields, it keeps a parent item
 * and a parent link, first-row and last-row flags, a place list, a left and a right
 * HotGoodsEntity, and a promotion product list. It does not implement IMainDealItem, so its kind
 * comes only from types and not from a fixed per-class code.
 */
package com.torbelio.android.jinnang.bean.main;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.rentalor.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class MainDealItem {
    /**
     * Topic, Place and Goods share the values 0, 2 and 4 that TopicEntity, HotAreaEntity and
     * HotGoodsEntity return from getItemIType.
     */
    public static final int Topic = 0;
    public static final int Topic_deal = 1;
    public static final int Place = 2;
    public static final int Place_deal = 3;
    public static final int Goods = 4;
    public static final int Promot = 5;

    private int id;
    private String title;
    private int types;
    private String price;
    private String name;
    private String link_url;
    private String status;
    private String sold;
    private String photo;
    /**
     * Starts as an empty string, and its setter passes values through TextUtil.filterNull. The
     * other string fields start null and are stored unchanged.
     */
    private String parrentLink = "";
    /**
     * Nothing here sets this automatically, so it stays null until setParentItem is called.
     */
    private MainDealItem parentItem;

    public String getParrentLink() {
        return parrentLink;
    }

    public void setParrentLink(String parrentLink) {
        this.parrentLink = TextUtil.filterNull(parrentLink);
    }

    public MainDealItem getParentItem() {
        return parentItem;
    }

    public void setParentItem(MainDealItem parentItem) {
        this.parentItem = parentItem;
    }

    private List<PromotProduct> promotProducts;


    public void setTypes(int types) {
        this.types = types;
    }

    public int getTypes() {
        return this.types;
    }

    //最后一行
    private boolean isEnd;

    //是否最上一行
    private boolean isFirst;


    public boolean isEnd() {
        return isEnd;
    }

    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setIsFirst(boolean first) {
        this.isFirst = first;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSold(String sold) {
        this.sold = sold;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Produces the same formatting as HotGoodsEntity.getFormatPrice: the price, then 元起 at half
     * size, with the price colored. Here, though, price starts null and setPrice stores it
     * unfiltered, so price must be non-null before this call, because getPrice().length() throws a
     * NullPointerException otherwise.
     */
    public CharSequence getFormatPrice() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getPrice());
        spannableStringBuilder.append("元起");
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#fe7562")), 0, getPrice().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new RelativeSizeSpan(0.5f), getPrice().length(), getPrice().length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    public String getName() {
        return name;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getStatus() {
        return status;
    }

    public String getSold() {
        return sold;
    }

    public String getPhoto() {
        return photo;
    }

    private List<PlaceEntity> place;

    public void setPlace(List<PlaceEntity> place) {
        this.place = place;
    }

    public List<PlaceEntity> getPlace() {
        return place;
    }

    /**
     * The left and right goods are two independent slots, and each stays null until its setter
     * runs.
     */
    public HotGoodsEntity getRightHotGoods() {
        return rightHotGoods;
    }

    public void setRightHotGoods(HotGoodsEntity rightHotGoods) {
        this.rightHotGoods = rightHotGoods;
    }

    public HotGoodsEntity getLeftHotGoods() {
        return leftHotGoods;
    }

    public void setLeftHotGoods(HotGoodsEntity leftHotGoods) {
        this.leftHotGoods = leftHotGoods;
    }

    private HotGoodsEntity rightHotGoods;
    private HotGoodsEntity leftHotGoods;


    /**
     * Returns a new empty list while the field is unset, and that fallback is not stored.
     */
    public List<PromotProduct> getPromotProducts() {
        return promotProducts == null ? new ArrayList<PromotProduct>() : promotProducts;
    }

    public void setPromotProducts(List<PromotProduct> promotProducts) {
        this.promotProducts = promotProducts;
    }


}
