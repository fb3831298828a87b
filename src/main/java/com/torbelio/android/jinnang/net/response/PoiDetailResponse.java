/*
 * Pairs a PoiDetail with a list of PoiComment entries, plus the BaseResponse fields. Each part has
 * its own getter and setter, so either one may be null independently of the other.
 */
package com.torbelio.android.jinnang.net.response;

import com.torbelio.android.jinnang.poi.data.PoiComment;
import com.torbelio.android.jinnang.poi.data.PoiDetail;

import java.io.Serializable;
import java.util.ArrayList;

public class PoiDetailResponse extends BaseResponse implements Serializable{

	private static final long serialVersionUID = 1767501557937526914L;
	private PoiDetail poiDetail;
	private ArrayList<PoiComment> poiCommentList;

	public PoiDetail getPoiDetail() {
		return poiDetail;
	}

	public void setPoiDetail(PoiDetail poiDetail) {
		this.poiDetail = poiDetail;
	}

	/**
	 * Returns the stored list reference, or null if setPoiCommentList was never called.
	 */
	public ArrayList<PoiComment> getPoiCommentList() {
		return poiCommentList;
	}

	public void setPoiCommentList(ArrayList<PoiComment> poiCommentList) {
		this.poiCommentList = poiCommentList;
	}
	
	
}
