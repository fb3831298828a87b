/*
 * Maps a user's question, plus the reply to it, onto the shared post item used for list display.
 * Each setter keeps its own field and also pushes the value into an inherited slot, but the
 * question and the reply share those slots. Both times go to the timestamp, the ask and useful
 * counts go to the left count, and the answer and comment counts go to the right count. Whichever
 * setter runs last decides what the item shows, so the order in which values are filled matters.
 */
package com.torbelio.android.jinnang.bean.bbs.ask;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.bbs.CommonPostItem;

public class UserAskInfo extends CommonPostItem {

	private String ask_num = "";
	private String answer_num = "";
	private long pub_time;
	private String author_id = "";
	private String author_name = "";
	private String appview_url = "";

	private String reply_id = "";
	private String reply_content = "";
	private long reply_pub_time;
	private String reply_useful_num = "";
	private String reply_comment_num = "";

	public String getReply_content() {
		return reply_content;
	}

	/**
	 * Also becomes the inherited content, so the reply text is what the item shows as its body.
	 */
	public void setReply_content(String reply_content) {
		this.reply_content = reply_content;
		setContent(reply_content);
	}

	public String getReply_id() {
		return reply_id;
	}

	public void setReply_id(String reply_id) {
		this.reply_id = reply_id;
	}

	public long getReply_pub_time() {
		return reply_pub_time;
	}

	/**
	 * Overwrites any timestamp set by setPub_time. The raw value stays in reply_pub_time, while
	 * the inherited timestamp gets it multiplied by 1000.
	 */
	public void setReply_pub_time(long reply_pub_time) {
		this.reply_pub_time = reply_pub_time;
		setTimeStamp(reply_pub_time * 1000);
	}

	public String getReply_useful_num() {
		return reply_useful_num;
	}

	public void setReply_useful_num(String reply_useful_num) {
		this.reply_useful_num = reply_useful_num;
		setLeftCount(reply_useful_num);
	}

	public String getReply_comment_num() {
		return reply_comment_num;
	}

	public void setReply_comment_num(String reply_comment_num) {
		this.reply_comment_num = reply_comment_num;
		setRightCount(reply_comment_num);
	}

	public long getPub_time() {
		return pub_time;
	}

	public void setPub_time(long pub_time) {
		this.pub_time = pub_time;
		setTimeStamp(pub_time * 1000);
	}

	public String getAsk_num() {
		return ask_num;
	}

	public void setAsk_num(String ask_num) {
		this.ask_num = ask_num;
		setLeftCount(ask_num);
	}

	public String getAnswer_num() {
		return answer_num;
	}

	public void setAnswer_num(String answer_num) {
		this.answer_num = answer_num;
		setRightCount(answer_num);
	}

	public String getAuthor_id() {
		return author_id;
	}

	public void setAuthor_id(String author_id) {
		this.author_id = TextUtil.filterNull(author_id);
	}

	public String getAuthor_name() {
		return author_name;
	}

	/**
	 * The raw name is always kept here. It reaches the inherited author only when TextUtil.isEmpty
	 * reports it non-empty, so an empty name leaves any earlier author in place.
	 */
	public void setAuthor_name(String author_name) {
		this.author_name = author_name;
		if (!TextUtil.isEmpty(author_name)) {
			setAuthor(author_name);
		}
	}

	public String getAppview_url() {
		return appview_url;
	}

	public void setAppview_url(String appview_url) {
		this.appview_url = TextUtil.filterNull(appview_url);
	}

}
