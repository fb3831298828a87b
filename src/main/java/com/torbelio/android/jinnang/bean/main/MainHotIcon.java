/*
 * Describes one home-page icon: its label, its image, the kind of jump it triggers and the target
 * for that jump. Every setter passes its argument through TextUtil.filterNull. There is only the
 * default constructor, so each field stays null until its setter runs.
 */
package com.torbelio.android.jinnang.bean.main;

import com.rentalor.util.TextUtil;

/**
 * 首页图标
 *
 */
public class MainHotIcon {
	private String icon;
	private String icon_pic;
	/**
	 * 空( 表示首页icon，不跳转) 1(跳转攻略列表tag,subid为tagid) 2(跳转攻略列表分类,
	 * subid为分类id(精品景点:4.小吃大全:6.吃百家饭：107.吃百家饭-菜谱：101.吃百家饭-妈妈分享：100.特色玩乐:3.剁手:7)
	 * ) 3 活动列表
	 */
	private String icon_type;

	/**
	 * The setters never check icon_type, so link_url and sub_id can both be set whatever the type
	 * says.
	 */
	private String link_url;
	/**
	 * 1(tag英文表示) 2(分类id 精品景点:4.小吃大全:6.吃百家饭：107.吃百家饭-菜谱：101.吃百家饭-妈妈分享：100.特色玩乐:3.剁手:7)3
	 * (活动列表：0,1,2,3.)
	 */
	private String sub_id;

	public String getIcon() {
		return icon;
	}

	public String getIcon_pic() {
		return icon_pic;
	}

	public String getIcon_type() {
		return icon_type;
	}

	public String getLink_url() {
		return link_url;
	}

	public String getSub_id() {
		return sub_id;
	}

	public void setIcon(String icon) {
		this.icon = TextUtil.filterNull(icon);
	}

	public void setIcon_pic(String icon_pic) {
		this.icon_pic = TextUtil.filterNull(icon_pic);
	}

	public void setIcon_type(String icon_type) {
		this.icon_type = TextUtil.filterNull(icon_type);
	}

	public void setLink_url(String link_url) {
		this.link_url = TextUtil.filterNull(link_url);
	}

	public void setSub_id(String sub_id) {
		this.sub_id = TextUtil.filterNull(sub_id);
	}

}
