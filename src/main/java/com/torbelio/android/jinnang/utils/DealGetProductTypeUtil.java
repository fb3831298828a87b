/*
 * Maps product-type id strings to an icon drawable and an arrow color. The table is built once at
 * class load by pairing each idArray entry with the same index in iconArray and arraowArray.
 * getProduct resolves the color resource through the application context and falls back to the
 * last array slot for unmapped ids.
 */
package com.torbelio.android.jinnang.utils;

import com.rentalor.context.ExApplication;
import com.torbelio.android.jinnang.R;

import java.util.HashMap;

public class DealGetProductTypeUtil {

	static HashMap<String, ProductType> map = new HashMap<String, ProductType>();

	static int[] iconArray = new int[] { R.drawable.ic_deal_icon_plane, R.drawable.ic_deal_icon_hotel,
			R.drawable.ic_deal_icon_self_travel, R.drawable.ic_deal_icon_self_travel, R.drawable.ic_deal_icon_cruise, R.drawable.ic_deal_icon_rent_car,
			R.drawable.ic_deal_icon_insurance, R.drawable.ic_deal_icon_visa, R.drawable.ic_deal_icon_local, R.drawable.ic_deal_icon_europe_ticket,
			R.drawable.ic_deal_icon_more_ticket, R.drawable.ic_deal_icon_local, R.drawable.ic_deal_icon_wifi, R.drawable.ic_deal_icon_other };
	static String[] idArray = new String[] { "1016", "1017", "1018", "9999", "1020", "1021", "1049", "1785", "1983", "2161", "1050",
			"2410", "2375" };
	static int[] arraowArray = new int[] { R.color.product_type_plane, R.color.product_type_hotel, R.color.product_type_self_travel, R.color.product_type_self_travel,
			R.color.product_type_curise, R.color.product_type_rent_car, R.color.product_type_insurance, R.color.product_type_visa, R.color.product_type_local,
			R.color.product_type_euro_ticket, R.color.product_type_more_ticket, R.color.product_type_local, R.color.product_type_wifi, R.color.product_type_other, };

	static {
		// The loop runs over idArray's 13 ids, so index 13 of the two 14-entry resource arrays is
		// never mapped; it is reached only as the fallback in getProduct.
		for (int i = 0; i < idArray.length; i++) {
			ProductType type = new ProductType();
			type.setIcon(iconArray[i]);
			type.setArrowColor(arraowArray[i]);
			map.put(idArray[i], type);
		}
	}

	public static int[] getProduct(String type) {

		// Slot 0 receives a resolved color value, and slot 1 a drawable resource id.
		int[] rtn = new int[2];
		ProductType productType = map.get(type);
		// Unmapped ids take index 13, except numeric ids from 2369 to 2382, which take index 11.
		// For example, "2380" gets the icon and color at index 11, while a non-numeric unmapped id
		// throws NumberFormatException. Mapped ids such as "2375" skip this range check.
		if (productType == null) {
			rtn[0] = ExApplication.getContext().getResources().getColor(arraowArray[13]);
			rtn[1] = iconArray[13];
			int typeInteger = Integer.parseInt(type);
			if (typeInteger >= 2369 && typeInteger <= 2382) {
				rtn[0] = ExApplication.getContext().getResources().getColor(arraowArray[11]);
				rtn[1] = iconArray[11];
			}
		} else {
			rtn[0] = ExApplication.getContext().getResources().getColor(productType.getArrowColor());
			rtn[1] = productType.getIcon();
		}
		return rtn;
	}

	static class ProductType {

		int arrowColor;
		int icon;

		public int getArrowColor() {
			return arrowColor;
		}

		public void setArrowColor(int arrowColor) {
			this.arrowColor = arrowColor;
		}

		public int getIcon() {
			return icon;
		}

		public void setIcon(int icon) {
			this.icon = icon;
		}

	}
}
