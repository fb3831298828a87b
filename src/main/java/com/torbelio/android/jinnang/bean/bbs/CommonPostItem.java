/*
 * Carries the display fields of a generic post row and supports Java serialization. Text setters
 * pass values through TextUtil.filterNull. The timestamp is turned into display text when it is
 * set, not when it is read.
 */
package com.torbelio.android.jinnang.bean.bbs;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.utils.QaTimeUtil;

import java.io.Serializable;

/**
 * 通用的帖子item
 */
public class CommonPostItem implements Serializable{

	private String id = "";
	private String title = "";
	private String content = "";
	private String author = "";
	/**
	 * Typed as CharSequence, but the only code that fills it is setTimeStamp, which stores plain
	 * text.
	 */
	private CharSequence timeStampDesc = "";
	private String leftCount= "";
	private String rightCount= "";

	private String titleRight= "";
	private boolean isTop;
	private boolean isDigest;

	public boolean isTop() {
		return isTop;
	}

	public void setIsTop(boolean is_top) {
		this.isTop = is_top;
	}

	public boolean isDigest() {
		return isDigest;
	}

	public void setIsDigest(boolean isDigest) {
		this.isDigest = isDigest;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = TextUtil.filterNull(title);
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = TextUtil.filterNull(content);
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = TextUtil.filterNull(author);
	}

	public CharSequence getTimeStampDesc() {
		return timeStampDesc;
	}

	/**
	 * Formats the raw timestamp with QaTimeUtil.getCommonTimeFormatText and keeps only its
	 * toString text. Any styling is dropped and the raw number is not kept.
	 */
	public void setTimeStamp(long timestamp) {
		this.timeStampDesc = TextUtil.filterNull(QaTimeUtil.getCommonTimeFormatText(timestamp).toString());
	}

	public String getLeftCount() {
		return leftCount;
	}

	public void setLeftCount(String leftCount) {
		this.leftCount = TextUtil.filterNull(leftCount);
	}

	public String getRightCount() {
		return rightCount;
	}

	public void setRightCount(String rightCount) {
		this.rightCount = TextUtil.filterNull(rightCount);
	}

	public String getTitleRight() {
		return titleRight;
	}

	public void setTitleRight(String titleRight) {
		this.titleRight = TextUtil.filterNull(titleRight);
	}
}
