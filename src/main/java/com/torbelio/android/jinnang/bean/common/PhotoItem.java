/*
 * Describes one device picture. The constructor fixes its id, path, date taken and size, and the
 * select flag tracks whether it is picked.
 */
package com.torbelio.android.jinnang.bean.common;

import java.io.Serializable;

/**
 * A picture of the device: its media id, file path, when it was taken, its size and whether it is picked.
 */
public class PhotoItem implements Serializable {

	private int id;
	private String dir = "";
	/**
	 * Kept exactly as given and never parsed here, so ordering by it compares text unless the
	 * caller parses it first.
	 */
	private String dateTaken = "";
	/**
	 * Width and height are plain ints with no checks; zero or negative values are stored as given.
	 */
	private int width;
	private int height;
	/**
	 * The constructor does not set this, so every new item starts unselected; only setSelect
	 * changes it.
	 */
	private boolean select;

	public PhotoItem(int id, String dir, String dateTaken, int width, int height) {
		this.id = id;
		this.dir = dir;
		this.dateTaken = dateTaken;
		this.width = width;
		this.height = height;
	}


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public String getDateTaken() {
		return dateTaken;
	}

	public void setDateTaken(String dateTaken) {
		this.dateTaken = dateTaken;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
