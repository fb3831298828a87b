/*
 * Carries a list of RecommendApp entries with the BaseResponse fields.
 */
package com.torbelio.android.jinnang.net.response;

import com.torbelio.android.jinnang.entity.RecommendApp;

import java.io.Serializable;
import java.util.ArrayList;

public class OutRelationsResponse extends BaseResponse implements Serializable{

	private static final long serialVersionUID = 8274219326419569466L;
	private ArrayList<RecommendApp> list;

	/**
	 * Returns the stored list itself, or null until setList has run.
	 */
	public ArrayList<RecommendApp> getList() {
		return list;
	}

	public void setList(ArrayList<RecommendApp> list) {
		this.list = list;
	}

	
}
