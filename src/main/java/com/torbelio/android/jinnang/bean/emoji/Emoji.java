/*
 * Builds Emoji values from a code point or from a single char, and deletes backward in an EditText
 * by sending a key event. The three fields start as empty strings, so the getters return non-null
 * text unless null was set.
 */
package com.torbelio.android.jinnang.bean.emoji;

import android.view.KeyEvent;
import android.widget.EditText;

import java.io.Serializable;

/**
 * One emoticon: its code in the text (echar), its name (symbol) and its picture's url.
 */
public class Emoji implements Serializable {

	private String echar = "";
	private String symbol = "";
	private String image = "";

	/** An emoji of the given code point, as its text. */
	public static Emoji fromCodePoint(int codePoint) {
		Emoji emoji = new Emoji();
		// Character.toChars returns two chars for a code point above 0xFFFF (for example, 0x1F600
		// becomes a surrogate pair of length 2) and one char otherwise. An invalid code point
		// throws IllegalArgumentException.
		emoji.setEchar(new String(Character.toChars(codePoint)));
		return emoji;
	}

	/**
	 * A single char holds only code points up to 0xFFFF; anything larger needs fromCodePoint.
	 */
	public static Emoji fromChar(char ch) {
		Emoji emoji = new Emoji();
		emoji.setEchar(Character.toString(ch));
		return emoji;
	}

	/**
	 * Deletes before the cursor as the DEL key does, so an emoji of two chars goes at once.
	 */
	public static void backspace(EditText editText) {
		// Only ACTION_DOWN is sent, so the EditText handles exactly one delete per call.
		editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
	}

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
