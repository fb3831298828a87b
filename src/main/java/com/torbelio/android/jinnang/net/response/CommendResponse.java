/*
 * Adds a total and one page of comments to what BaseResponse holds; count is the total as sent,
 * not list's size, and list stays null until set.
 */
package com.torbelio.android.jinnang.net.response;

import com.torbelio.android.jinnang.entity.Comment;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The answer of a guide's comments: their total and this page of them.
 */
public class CommendResponse extends BaseResponse implements Serializable {

	private int count;
	private ArrayList<Comment> list;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public ArrayList<Comment> getList() {
		return list;
	}

	public void setList(ArrayList<Comment> list) {
		this.list = list;
	}
}
