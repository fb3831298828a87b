/*
 * Carries a list of JourneyData items together with the inherited BaseResponse fields.
 */
package com.torbelio.android.jinnang.net.response;

import com.torbelio.android.jinnang.data.JourneyData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Journey的请求返回对象
 */
public class JourneyResponse extends BaseResponse implements Serializable{

	private static final long serialVersionUID = -4534359995032861343L;
	private ArrayList<JourneyData> mDatas;

	/**
	 * Returns the stored list without copying it; null until setDatas is called.
	 */
	public ArrayList<JourneyData> getDatas() {
		return mDatas;
	}

	public void setDatas(ArrayList<JourneyData> datas) {
		this.mDatas = datas;
	}
	
	
}
