/*
 * Wraps one image url, which starts as "" so getImage returns "" rather than null until it is set.
 */
package com.torbelio.android.jinnang.bean.common;

import java.io.Serializable;

/**
 * A picture (its url).
 */
public class CommonImage implements Serializable {

	private String image = "";


	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
