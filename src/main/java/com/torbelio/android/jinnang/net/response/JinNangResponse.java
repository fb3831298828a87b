/*
 * Holds a list of JinNang entries plus the BaseResponse fields; the list comes from the
 * one-argument constructor or from setJinNang.
 */
package com.torbelio.android.jinnang.net.response;

import com.torbelio.android.jinnang.data.JinNang;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 返回JinNang数据对象
 * 
 */
public class JinNangResponse extends BaseResponse implements Serializable {

	private static final long serialVersionUID = 286341288342949617L;

	private ArrayList<JinNang> mArrayList;

	public JinNangResponse() {
		super();
	}

	public JinNangResponse(ArrayList<JinNang> arrayList) {
		super();
		this.mArrayList = arrayList;
	}

	/**
	 * Null after the no-argument constructor until setJinNang is called.
	 */
	public ArrayList<JinNang> getJinNangList() {
		return mArrayList;
	}

	public void setJinNang(ArrayList<JinNang> arrayList) {
		this.mArrayList = arrayList;
	}

}
