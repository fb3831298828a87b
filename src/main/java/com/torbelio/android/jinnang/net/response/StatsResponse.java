/*
 * Adds one int status, mStatus, to the inherited BaseResponse fields.
 */
package com.torbelio.android.jinnang.net.response;

import java.io.Serializable;

public class StatsResponse extends BaseResponse implements Serializable{

	private static final long serialVersionUID = 3107571055098090711L;
	/**
	 * Defaults to 0 until setStatus is called.
	 */
	private int mStatus;
	
	public void setStatus(int status){
		mStatus  = status;
	} 
	
	public int getStatus(){
		return mStatus;
	} 
	
}
