/*
 * Tracks whether the current user has asked or answered a question. The flags are kept as the
 * strings "1" and "0" as they arrive and are exposed as booleans.
 */
package com.torbelio.android.jinnang.bean.bbs.ask;

import com.rentalor.util.TextUtil;

public class AskStatus {

	private String is_asked = "";
	private String is_answered = "";
	private String answer_id = "";
	private String ask_num = "";

	/** 是否已提问过 */
	public boolean getIs_asked() {
		// True only for the exact text "1". "0", an empty string, or any other value such as
		// "true" reads as false.
		return "1".equals(is_asked);
	}

	public void setIs_asked(String is_asked) {
		this.is_asked = TextUtil.filterNull(is_asked);
	}

	/** 设置已提问状态 */
	public void setIs_askedSelected(boolean state) {
		// Writes the same "1"/"0" encoding that the getter checks, so a local toggle round-trips
		// without a server value.
		is_asked = state ? "1" : "0";
	}

	/** 是否已回答 */
	public boolean getIs_answered() {
		return "1".equals(is_answered);
	}

	public void setIs_answered(String is_answered) {
		this.is_answered = TextUtil.filterNull(is_answered);
	}

	/** 设置已回答状态 */
	public void setIs_answeredSelected(boolean state) {
		is_answered = state ? "1" : "0";
	}

	/** 回复id */
	public String getAnswer_id() {
		return answer_id;
	}

	public void setAnswer_id(String answer_id) {
		this.answer_id = TextUtil.filterNull(answer_id);
	}

	/** 提问数 */
	public String getAsk_num() {
		return ask_num;
	}

	public void setAsk_num(String ask_num) {
		this.ask_num = TextUtil.filterNull(ask_num);
	}

}
