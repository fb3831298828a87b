package com.torbelio.android.guide.bean.purchase;

/**
 * A page's price ("pageprice" of the price request).
 */
public class PagePrice {
}
