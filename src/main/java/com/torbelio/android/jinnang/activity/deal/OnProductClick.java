/*
 * Callbacks a product-selection screen fires when the user picks a package or date, or steps the
 * quantity of WiFi or room add-ons with their unit prices. The boolean flags tell the receiver
 * whether the product is on sale, a flash-sale item, or the add-on in question.
 */
package com.torbelio.android.jinnang.activity.deal;

import com.torbelio.android.jinnang.bean.deal.Product;
import com.torbelio.android.jinnang.bean.deal.ProductCategoryIntentData;

public interface OnProductClick {

	/**
	 * 选择套餐
	 */
	public void onClickKillProduct(Product p, boolean isSale);

	/**
	 * 选择日期
	 */
	public void onClickDate();

	public void onClickProduct(Product p, boolean isSale, boolean isKill);

	public void updateWifiPrice(Product p, int wifiPrice);

	public void updateDepartDate(ProductCategoryIntentData data);

	public void onClickPlus(int wifiPrice, Product p, boolean isWIFI);
	
	public void onClickMinus(int wifiPrice, Product p, boolean isWIFI);

	public void onClickRoomPlus(int roomPrice, Product mProduct, boolean isRoom);

	public void onClickRoomMinus(int roomPrice, Product mProduct, boolean isRoom);

}
