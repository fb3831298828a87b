/*
 * Holds a feed item's author name and picture, both starting empty and set through
 * TextUtil.filterNull. HomeFeedItem.getItemIType reads the username to tell an authored type 1
 * cell from a plain one.
 */
package com.torbelio.android.jinnang.bean.main;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class HomeFeedItemAuthor implements Serializable {
	private static final long serialVersionUID = 1L;
	private String username = "";
	private String pic = "";

	public void setUsername(String username) {
		this.username = TextUtil.filterNull(username);
	}

	public void setPic(String pic) {
		this.pic = TextUtil.filterNull(pic);
	}

	public String getUsername() {
		return username;
	}

	public String getPic() {
		return pic;
	}

}
