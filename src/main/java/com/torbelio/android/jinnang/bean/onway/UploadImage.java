/*
 * Pairs an image id with its original_photo string. The no-argument constructor leaves both null,
 * the two-argument one sets both, and toString prints both values in one bracketed line.
 */
package com.torbelio.android.jinnang.bean.onway;

public class UploadImage {
	private String id;
	private String original_photo;

	public UploadImage() {
		super();
	}

	public UploadImage(String id, String original_photo) {
		super();
		this.id = id;
		this.original_photo = original_photo;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOriginal_photo() {
		return original_photo;
	}

	public void setOriginal_photo(String original_photo) {
		this.original_photo = original_photo;
	}

	@Override
	public String toString() {
		return "UploadImage [id=" + id + ", original_photo=" + original_photo
				+ "]";
	}

}
