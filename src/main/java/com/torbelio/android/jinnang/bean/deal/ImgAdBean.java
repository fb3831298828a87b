/*
 * Holds an image value and a link as text; setters store input unchanged and getters return it
 * through TextUtil.filterNull.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;

public class ImgAdBean {
	private String img = "";
	private String link = "";

	public ImgAdBean() {
		super();
	}

	public String getImg() {
		return TextUtil.filterNull(img);
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getLink() {
		return TextUtil.filterNull(link);
	}

	public void setLink(String link) {
		this.link = link;
	}

}
