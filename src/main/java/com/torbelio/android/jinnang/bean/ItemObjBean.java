/*
 * Pairs any payload with an int view type, so one list can hold items of mixed kinds. Both values
 * are fixed once the item is built.
 */
package com.torbelio.android.jinnang.bean;

import java.io.Serializable;

/**
 * A list item of any kind: its data and the view type it shows as.
 */
public class ItemObjBean implements Serializable {

	private final Object objData;
	private final int objType;

	public ItemObjBean(Object objData, int objType) {
		this.objData = objData;
		this.objType = objType;
	}

	public Object getObjData() {
		return objData;
	}

	public int getObjType() {
		return objType;
	}
}
