/*
 * Wraps one PushExtend object together with the BaseResponse fields.
 */
package com.torbelio.android.jinnang.net.response;

import com.torbelio.android.jinnang.entity.PushExtend;

import java.io.Serializable;

public class PushExtendResponse extends BaseResponse implements Serializable{

	private static final long serialVersionUID = 4696045077769623588L;
	
	/**
	 * Null until assigned, either directly because the field is public or through setPushExtend.
	 */
	public PushExtend pushExtend;

	public PushExtend getPushExtend() {
		return pushExtend;
	}

	public void setPushExtend(PushExtend pushExtend) {
		this.pushExtend = pushExtend;
	}
	

}
