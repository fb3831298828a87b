package com.torbelio.android.jinnang.bean.emoji;

import java.io.Serializable;

/**
 * One emoticon: its code in the text (echar), its name (symbol) and its picture's url.
 */
public class Emoji implements Serializable {

	private String echar = "";
	private String symbol = "";
	private String image = "";

	public String getEchar() {
		return echar;
	}

	public void setEchar(String echar) {
		this.echar = echar;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
