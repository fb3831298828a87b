/*
 * Adds the ids of recommended guides to what BaseResponse holds; ids stays null until set.
 */
package com.torbelio.android.jinnang.net.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The answer of which guides are recommended: their ids.
 */
public class RecommandJnResponse extends BaseResponse implements Serializable {

	private ArrayList<String> ids;

	public ArrayList<String> getIds() {
		return ids;
	}

	public void setIds(ArrayList<String> ids) {
		this.ids = ids;
	}
}
