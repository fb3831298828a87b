/*
 * Collects the pictures of one device folder, with the folder id, display name, a count kept as a
 * string, and the media id of its first picture. The picture list starts empty and the count
 * starts as "0", so a fresh album reads as empty.
 */
package com.torbelio.android.jinnang.bean.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An album of the device's pictures: its folder, name, how many pictures (as text), its first picture and its pictures.
 */
public class PhotoSystemAlbum implements Serializable {

	private String dirId = "";
	private String name = "";
	/**
	 * The count is text and is not derived from bitList. Setting one does not update the other, so
	 * the two can disagree.
	 */
	private String count = "0";
	/**
	 * 0 until set; nothing ties it to an id in bitList.
	 */
	private int firstBitmapId;
	private List<PhotoItem> bitList = new ArrayList<>();


	public String getDirId() {
		return dirId;
	}

	public void setDirId(String dirId) {
		this.dirId = dirId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public int getFirstBitmapId() {
		return firstBitmapId;
	}

	public void setFirstBitmapId(int firstBitmapId) {
		this.firstBitmapId = firstBitmapId;
	}

	public List<PhotoItem> getBitList() {
		return bitList;
	}

	public void setBitList(List<PhotoItem> bitList) {
		this.bitList = bitList;
	}
}
