/*
 * Holds a list of Operation entries plus the BaseResponse fields, set through the one-argument
 * constructor or setOperation.
 */
package com.torbelio.android.jinnang.net.response;

import com.torbelio.android.jinnang.entity.Operation;

import java.io.Serializable;
import java.util.ArrayList;

public class OperationResponse extends BaseResponse implements Serializable {

	private static final long serialVersionUID = -1344873119646710205L;
	private ArrayList<Operation> mArrayList;

	public OperationResponse() {
		super();
	}

	public OperationResponse(ArrayList<Operation> arrayList) {
		super();
		this.mArrayList = arrayList;
	}

	/**
	 * Returns the stored reference, or null if no list was ever supplied.
	 */
	public ArrayList<Operation> getOperationList() {
		return mArrayList;
	}

	public void setOperation(ArrayList<Operation> arrayList) {
		this.mArrayList = arrayList;
	}

}
