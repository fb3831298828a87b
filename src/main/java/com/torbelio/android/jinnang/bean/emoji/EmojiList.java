/*
 * Holds the emoticon set as a serializable bean. Both fields start non-null, so a fresh instance
 * reads as an empty checksum and an empty list until the setters replace them.
 */
package com.torbelio.android.jinnang.bean.emoji;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The emoticon set: its checksum (changes when the set changes) and its emoticons.
 */
public class EmojiList implements Serializable {

	private String checksum = "";
	private ArrayList<Emoji> data = new ArrayList<>();

	public String getChecksum() {
		return checksum;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public ArrayList<Emoji> getData() {
		return data;
	}

	/**
	 * The caller's list is stored as given, so a null argument makes getData return null.
	 */
	public void setData(ArrayList<Emoji> data) {
		this.data = data;
	}
}
