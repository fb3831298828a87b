/*
 * Wraps one PoiComment together with the BaseResponse fields.
 */
package com.torbelio.android.jinnang.net.response;

import com.torbelio.android.jinnang.poi.data.PoiComment;

import java.io.Serializable;

public class PoiCommentPostResponse extends BaseResponse implements Serializable{

	private static final long serialVersionUID = 7892264696498047768L;
	private PoiComment poiComment;

	/**
	 * Null until setPoiComment runs; the stored object is returned without copying.
	 */
	public PoiComment getPoiComment() {
		return poiComment;
	}

	public void setPoiComment(PoiComment poiComment) {
		this.poiComment = poiComment;
	}
	
}
