/*
 * Bundles the related sections of a destination detail page, one field per section: impression,
 * photos, hotel strategy and recommendations, threads, plans, topics, questions, related cities,
 * comment icons and a post list. Each section is its own bean, and this holder only stores and
 * returns them. Only getPicture substitutes a default for a missing section, so the other getters
 * can return null and their callers need a null check.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.torbelio.android.jinnang.bean.bbs.ask.CountryCityAsk;
import com.torbelio.android.jinnang.bean.hotel.HotelCityRecommends;
import com.torbelio.android.jinnang.bean.search.SearchArticle;

import java.util.List;

/**
 *         目的地详情相关推荐信息
 */
public class CityDetailRelateInfo {

	private CityImpression impression;// 印象
	private CountryOrCityPhotos picture;// 美图分享
	/**
	 * hotel_strategy and hotel_recommend carry the same label but have different types, CityHotel
	 * and HotelCityRecommends.
	 */
	private CityHotel hotel_strategy;//住在这里
    private HotelCityRecommends hotel_recommend;//住在这里
	private SearchArticle thread;// 相关帖子
	private CityRecommendPlan plan;// 活跃玩家（计划）
	private CityReads topic_list;// 热门专题
	private CountryCityAsk ask_list;// 问答
	private HotCityList relate_city;//相关内容目的地
	private List<MainDestCommentIcon> comment_icon;//评论icon
	private PostListBean fugc;

	public CityImpression getImpression() {
		return impression;
	}

	public void setImpression(CityImpression impression) {
		this.impression = impression;
	}

	/**
	 * When picture is null, a fresh empty CountryOrCityPhotos is built on each call and not
	 * stored, so changes made to it are lost and two calls return different objects.
	 */
	public CountryOrCityPhotos getPicture() {
		return null == picture ? new CountryOrCityPhotos() : picture;
	}

	public void setPicture(CountryOrCityPhotos picture) {
		this.picture = picture;
	}

	public CityHotel getHotel_strategy() {
		return hotel_strategy;
	}

	public void setHotel_strategy(CityHotel hotel_strategy) {
		this.hotel_strategy = hotel_strategy;
	}

    public HotelCityRecommends getHotel_recommend() {
        return hotel_recommend;
    }

    public void setHotel_recommend(HotelCityRecommends hotel_recommend) {
        this.hotel_recommend = hotel_recommend;
    }

    public SearchArticle getThread() {
		return thread;
	}

	public void setThread(SearchArticle thread) {
		this.thread = thread;
	}

	public CityRecommendPlan getPlan() {
		return plan;
	}

	public void setPlan(CityRecommendPlan plan) {
		this.plan = plan;
	}

	public CityReads getTopic_list() {
		return topic_list;
	}

	public void setTopic_list(CityReads topic_list) {
		this.topic_list = topic_list;
	}

	public CountryCityAsk getAsk_list() {
		return ask_list;
	}

	public void setAsk_list(CountryCityAsk ask_list) {
		this.ask_list = ask_list;
	}

	public HotCityList getRelate_city() {
		return relate_city;
	}

	public void setRelate_city(HotCityList relate_city) {
		this.relate_city = relate_city;
	}

	/**
	 * The accessors are named commentIcon while the field is comment_icon, so anything that
	 * matches the two by name must allow for the difference.
	 */
	public List<MainDestCommentIcon> getCommentIcon() {
		return comment_icon;
	}

	public void setCommentIcon(List<MainDestCommentIcon> commentIcon) {
		this.comment_icon = commentIcon;
	}

	public PostListBean getFugc() {
		return fugc;
	}

	public void setFugc(PostListBean fugc) {
		this.fugc = fugc;
	}
}
