/*
 * Models one home feed cell, filled by setters or by constructors that fix its type, and
 * implements IMainHomeItem through getUrl and getItemIType. getItemIType parses the type string
 * and, for type 1, picks a view type from the video URL, the ad flag and the author name, in that
 * order. Beyond the server fields, it keeps view state such as video loading and which of two
 * video views is shown, plus lists for weekly picks, daily topics and suggestions.
 */
package com.torbelio.android.jinnang.bean.main;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.lib.httptask.ExtraEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeFeedItem implements Serializable, IMainHomeItem {
	private static final long serialVersionUID = 1L;
	/**
	 * String fields declared here start empty; desc, update_time and date_str below have no
	 * default and start null.
	 */
	private String id = "";
	private String type = "";
	private String column = "";
	private String title = "";
	private String cover = "";
	private HomeFeedItemAuthor author;
	private String subject = "";
	private String url = "";
	private String icon_url = "";
	private List<HomeFeedItemSubitems> subitems;
	/**
	 * Set by the five-argument constructor or by setAds. getItemIType checks it after the video
	 * URL, so an ad that has a video URL is typed as video.
	 */
	private boolean isAds = false;
	private boolean isClose = false;
	private String customer_name = "";

	public HomeFeedItem() {
	}

	public HomeFeedItem(String type) {
		this.type = type;
	}

	/**
	 * Stores its arguments as given, without the filtering the matching setters apply, and marks
	 * the item as an ad when isads is true.
	 */
	public HomeFeedItem(String type, String cover, String column, String url, boolean isads) {
		this.type = type;
		this.cover = cover;
		this.column = column;
		this.url = url;
		this.isAds = isads;
	}

	/** 首页广告 */
	private List<ExtraEntity.AdsEntity.HomeFeedSlideAd> slideAds;

	/** 视频地址 */
	private String video_url = "";
	/** 视频大小 */
	private String video_size = "";
	/** 视频标题 */
	private String video_title = "";
	/** 视频简介 */
	private String video_desc = "";
	/** 视频缓存地址 */
	private String video_cache_file_addr = "";

	/** 视频是否在加载 */
	private boolean isVideoLoading;
	/** 当前界面显示的是视频1还是2 */
	private boolean isVideoViewActive;
	private String date_str;
	/** 插一周精选cell用 */
	private List<HomeFeedWeek> subitems_week_selected;
	/** 每日话题 */
	private List<HomeFeedDaily> subitems_daily_topic;
	/** 穷游建议 */
	private List<HomeFeedPoiSuggest> subitems_poi_suggest;
	/** 首页cellTag */
	private List<String> tags;
	/** 原首页cell主键 */
	private List<String> subitemids;
	private String desc;
	/** 原首页时间刷新cellTag */
	private String update_time;

	/**
	 * Stores the number as its decimal text so that getItemIType can parse it back; for example, 1
	 * becomes "1" and then enters the type 1 branch.
	 */
	public HomeFeedItem(int typeInt) {

		this.type = String.valueOf(typeInt);
	}

	public HomeFeedItem(int typeInt, String title) {
		this.type = String.valueOf(typeInt);
		this.title = title;
	}

	public void setSubitemids(List<String> subitemids) {
		this.subitemids = subitemids;
	}

	public List<String> getSubitemids() {
		return subitemids;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setId(String id) {
		this.id = TextUtil.filterNull(id);
	}

	public void setType(String type) {
		this.type = TextUtil.filterNull(type);
	}

	public void setColumn(String column) {
		this.column = TextUtil.filterNull(column);
	}

	public void setTitle(String title) {
		this.title = TextUtil.filterNull(title);
	}

	public void setCover(String cover) {
		this.cover = TextUtil.filterNull(cover);
	}

	public void setAuthor(HomeFeedItemAuthor author) {
		this.author = author;
	}

	public void setSubject(String subject) {
		this.subject = TextUtil.filterNull(subject);
	}

	public void setUrl(String url) {
		this.url = TextUtil.filterNull(url);
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = TextUtil.filterNull(icon_url);
	}

	public void setSubitems(List<HomeFeedItemSubitems> subitems) {
		this.subitems = subitems;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getColumn() {
		return column;
	}

	public String getTitle() {
		return title;
	}

	public String getCover() {
		return cover;
	}

	public HomeFeedItemAuthor getAuthor() {
		return author;
	}

	public String getSubject() {
		return subject;
	}

	@Override
	public String getUrl() {
		return url;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public List<HomeFeedItemSubitems> getSubitems() {
		return subitems == null ? new ArrayList<HomeFeedItemSubitems>() : subitems;
	}

	public boolean isAds() {
		return isAds;
	}

	public void setAds(boolean isAds) {
		this.isAds = isAds;
	}

	public boolean isClose() {
		return isClose;
	}

	public void setClose(boolean isClose) {
		this.isClose = isClose;
	}

	public String getCustomer_name() {
		return customer_name;
	}

	/**
	 * Unlike the earlier string setters, this setter and the video, date, desc and update_time
	 * setters store the value unfiltered, so null can be stored.
	 */
	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}

	public List<ExtraEntity.AdsEntity.HomeFeedSlideAd> getSlideAds() {
		return slideAds;
	}

	public void setSlideAds(List<ExtraEntity.AdsEntity.HomeFeedSlideAd> slideAds) {
		this.slideAds = slideAds;
	}

	public String getVideo_url() {
		return video_url;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

	public String getVideo_size() {
		return video_size;
	}

	public void setVideo_size(String video_size) {
		this.video_size = video_size;
	}

	public String getVideo_title() {
		return video_title;
	}

	public void setVideo_title(String video_title) {
		this.video_title = video_title;
	}

	public String getVideo_desc() {
		return video_desc;
	}

	public void setVideo_desc(String video_desc) {
		this.video_desc = video_desc;
	}

	public String getDate_str() {
		return date_str;
	}

	public void setDate_str(String date_str) {
		this.date_str = date_str;
	}

	public List<HomeFeedWeek> getSubitems_week_selected() {
		return subitems_week_selected;
	}

	public void setSubitems_week_selected(List<HomeFeedWeek> subitems_week_selected) {
		this.subitems_week_selected = subitems_week_selected;
	}

	public List<HomeFeedDaily> getSubitems_daily_topic() {
		return subitems_daily_topic;
	}

	public void setSubitems_daily_topic(List<HomeFeedDaily> subitems_daily_topic) {
		this.subitems_daily_topic = subitems_daily_topic;
	}

	public List<HomeFeedPoiSuggest> getSubitems_poi_suggest() {
		return subitems_poi_suggest;
	}

	public void setSubitems_poi_suggest(List<HomeFeedPoiSuggest> subitems_poi_suggest) {
		this.subitems_poi_suggest = subitems_poi_suggest;
	}

	public String getVideo_cache_file_addr() {
		return video_cache_file_addr;
	}

	public void setVideo_cache_file_addr(String video_cache_file_addr) {
		this.video_cache_file_addr = video_cache_file_addr;
	}

	public boolean isVideoLoading() {
		return isVideoLoading;
	}

	public void setVideoLoading(boolean isVideoLoading) {
		this.isVideoLoading = isVideoLoading;
	}

	public boolean isVideoViewActive() {
		return isVideoViewActive;
	}

	public void setVideoViewActive(boolean isViewTwoActive) {
		this.isVideoViewActive = isViewTwoActive;
	}

	public List<String> getTags() {
		return tags;
	}

	/**
	 * Joins the tags with a space after each one, which leaves a trailing space: ["a", "b"] gives
	 * "a b ". When CollectionUtil.isNotEmpty rejects the list, the result is an empty string.
	 */
	public CharSequence getTagStr() {
		if (CollectionUtil.isNotEmpty(tags)) {
			StringBuilder sb = new StringBuilder();
			for (String tag : tags) {
				sb.append(tag).append(" ");
			}
			return sb.toString();
		}
		return "";
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}

	@Override
	public int getItemIType() {
		// An empty type maps to 0. Otherwise the type is parsed with Integer.valueOf, which throws
		// NumberFormatException for text such as "abc". Any value other than 1 is returned as
		// parsed, so "5" gives 5.
		int itype = 0;
		if (TextUtil.isEmpty(type)) {
			itype = 0;
		} else {
			itype = Integer.valueOf(type);
			if (itype == 1) {
				// The checks run in the order video URL, ad flag, author name, and the first match
				// wins. Type "1" with a non-blank video_url gives -111 even for an ad; an ad
				// without video gives -1; a named author gives 1; anything else gives 0.
				if (!TextUtil.isEmptyTrim(getVideo_url())) {
					// short video feed
					itype = -111;
				} else if (isAds()) {
					// ad feed
					itype = -1;
				} else if (getAuthor() != null && !TextUtil.isEmpty(getAuthor().getUsername())) {
					// Reached only with a non-null author whose username is non-empty; otherwise
					// the item falls through to 0.
					itype = 1;
				} else {
					itype = 0;
				}
			}
		}
		return itype;
	}
}
