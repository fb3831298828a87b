/*
 * Integer tags for the kinds of insurance detail rows; each implementation reports one of them
 * through getItemType.
 */
package com.torbelio.android.order.bean.insurance;

public interface IInsuranceDetailItem {
	int ITEM_TYPE_GUARANTEE_TITLE = 0;//列表标题
	int ITEM_TYPE_TITLE_CONTENT = 1;//列表标题描述
	int ITEM_TYPE_PDF_LINK = 2;//pdf链接
	int ITEM_TYPE_GUARANTEE_ITEM = 3;//保障项目
	int getItemType();
}
