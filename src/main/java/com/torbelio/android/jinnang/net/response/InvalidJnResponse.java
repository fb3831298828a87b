/*
 * Adds the ids of guides no longer offered to what BaseResponse holds; ids stays null until set.
 */
package com.torbelio.android.jinnang.net.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The answer of which guides are no longer offered: their ids.
 */
public class InvalidJnResponse extends BaseResponse implements Serializable {

	private ArrayList<String> ids;

	public ArrayList<String> getIds() {
		return ids;
	}

	public void setIds(ArrayList<String> ids) {
		this.ids = ids;
	}
}
