/*
 * Holds an order's contact details as text. Most setters store input unchanged and their getters
 * pass it through TextUtil.filterNull on read. nationcode is filtered on set instead, and
 * weixin_id is not filtered either way.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class OrderContacts implements Serializable {

	private String name = "";
	private String email = "";
	private String phone = "";
	private String comment = "";
	private String weixin_id = "";

	/** 国际区号 */
	private String nationcode = "";

	public String getNationcode() {
		return nationcode;
	}

	public void setNationcode(String nationcode) {
		this.nationcode = TextUtil.filterNull(nationcode);
	}

	public void setWeixin_id(String weixin_id) {
		this.weixin_id = weixin_id;
	}

	public String getWeixin_id() {
		return weixin_id;
	}

	public String getName() {
		return TextUtil.filterNull(name);
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return TextUtil.filterNull(email);
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return TextUtil.filterNull(phone);
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getComment() {
		return TextUtil.filterNull(comment);
	}

	/**
	 * Reads the raw fields, not the getters; name, phone and email go through isEmptyTrim but
	 * weixin_id through isEmpty, and comment and nationcode play no part in the result.
	 */
	public boolean isEmpty() {
		return TextUtil.isEmptyTrim(name) && TextUtil.isEmptyTrim(phone) && TextUtil.isEmptyTrim(email)
				&& TextUtil.isEmpty(weixin_id);
	}
}
