/*
 * Pairs a title with a file path, both starting empty; nothing here checks that the path exists or
 * can be read.
 */
package com.torbelio.android.jinnang.entity;

import java.io.Serializable;

/**
 * A chapter of a guide book: its title and the page file it opens.
 */
public class BookCatalog implements Serializable {

	private String title = "";
	private String filePath = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
