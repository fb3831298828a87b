/*
 * Holds a list of AD entries plus the status fields from BaseResponse, set either by the
 * constructor or by setAD.
 */
package com.torbelio.android.jinnang.net.response;

import com.torbelio.android.jinnang.entity.AD;

import java.io.Serializable;
import java.util.ArrayList;

public class ADResponse extends BaseResponse implements Serializable {
	private static final long serialVersionUID = 1939796688797655499L;
	private ArrayList<AD> mArrayList;
	
	public ADResponse() {
		super();
	}
	
	public ADResponse(ArrayList<AD> arrayList) {
		super();
		this.mArrayList = arrayList;
	}
	
	/**
	 * Null when the no-argument constructor was used and setAD was never called.
	 */
	public ArrayList<AD> getADList(){
		return mArrayList;
	}

	public void setAD( ArrayList<AD> arrayList){
		this.mArrayList = arrayList;
	}
}
