/*
 * Holds the home screen response: a feed of items, slide and feed-tag lists, a keyword, a new-book
 * flag, a comment entry and a deprecated passport warning. Setters store values as given, except
 * keyword, which passes through TextUtil.filterNull. The list getters return a fresh empty list
 * when their field is missing.
 */
package com.torbelio.android.jinnang.bean.main;

import com.rentalor.util.TextUtil;
import com.torbelio.android.lib.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Home extends BaseBean<Home> implements Serializable {
	private static final long serialVersionUID = 1L;
	@Deprecated
	private PassportWarn passport_warn;// 首页未登陆金币提示
	private HomeFeed feed;
	private List<HomeSlide> slide;
	private List<HomeFeedTag> feed_tags;
	private String keyword = "";
	private boolean has_new_book = false;
	private HomeCommentEntry comment_entry;// 我的点评

	public void setKeyword(String keyword) {
		this.keyword = TextUtil.filterNull(keyword);
	}

	public void setComment_entry(HomeCommentEntry comment_entry) {
		this.comment_entry = comment_entry;
	}

	public void setFeed(HomeFeed feed) {
		this.feed = feed;
	}

	public void setSlide(List<HomeSlide> slide) {
		this.slide = slide;
	}

	public boolean hasNewBook() {
		return has_new_book;
	}

	public void setHas_new_book(boolean has_new_book) {
		this.has_new_book = has_new_book;
	}

	public String getKeyword() {
		return keyword;
	}

	public HomeCommentEntry getComment_entry() {
		return comment_entry;
	}

	/**
	 * May return null, because feed has no default and setFeed stores whatever it is given.
	 */
	public HomeFeed getFeed() {
		return feed;
	}

	/**
	 * While slide is null, each call builds a new empty list, so items added to the result are not
	 * kept; use setSlide to store a list. getFeed_tags behaves the same way.
	 */
	public List<HomeSlide> getSlide() {
		return slide == null ? new ArrayList<HomeSlide>() : slide;
	}

	public List<HomeFeedTag> getFeed_tags() {
		return feed_tags == null ? new ArrayList<HomeFeedTag>() : feed_tags;
	}

	public void setFeed_tags(List<HomeFeedTag> feed_tags) {
		this.feed_tags = feed_tags;
	}

	public PassportWarn getPassport_warn() {
		return passport_warn;
	}

	public void setPassport_warn(PassportWarn passport_warn) {
		this.passport_warn = passport_warn;
	}

}
