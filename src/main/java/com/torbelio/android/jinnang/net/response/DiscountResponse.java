/*
 * Holds a list of DiscountData items on top of the BaseResponse fields.
 */
package com.torbelio.android.jinnang.net.response;

import com.torbelio.android.jinnang.data.DiscountData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 折扣列表实体Response
 */
public class DiscountResponse extends BaseResponse implements Serializable{
	private static final long serialVersionUID = -8707508387365284154L;
	private ArrayList<DiscountData> mDatas;

	/**
	 * Null until setDatas runs; the stored list is returned as it is, not copied.
	 */
	public ArrayList<DiscountData> getDatas() {
		return mDatas;
	}

	public void setDatas(ArrayList<DiscountData> datas) {
		this.mDatas = datas;
	}
	
}
