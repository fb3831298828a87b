/*
 * Holds an impression section: a total count, the current user's own comment, other users'
 * comments and a link for more. No field has a default, so mycomment, othercomment and more_url
 * are null until set, and total is 0.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.util.List;

public class CityImpression {
	private int total;
	private CommentBean mycomment;
	private List<CommentBean> othercomment;
	private String more_url;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public CommentBean getMycomment() {
		return mycomment;
	}

	public void setMycomment(CommentBean mycomment) {
		this.mycomment = mycomment;
	}

	public List<CommentBean> getOthercomment() {
		return othercomment;
	}

	public void setOthercomment(List<CommentBean> othercomment) {
		this.othercomment = othercomment;
	}

	public String getMore_url() {
		return more_url;
	}

	public void setMore_url(String more_url) {
		this.more_url = more_url;
	}
}
