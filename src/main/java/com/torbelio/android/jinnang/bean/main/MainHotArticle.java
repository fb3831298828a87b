/*
 * Models one entry of a feed that is either an article or an ad, told apart by state, and moves
 * between components as a Parcelable. Most string setters pass their value through
 * TextUtil.filterNull. writeToParcel and the Parcel constructor copy every field in one fixed
 * order, including adrect, photoUrl and reply_time declared further down. The flag methods reduce
 * the numeric fields to booleans. getRatio reads adrect, so setAdrect must have supplied a rect
 * first.
 */
package com.torbelio.android.jinnang.bean.main;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.rentalor.util.TextUtil;

import java.util.List;

/**
 * 精彩发现 广告gdt、小文章、大文章
 *
 */
public class MainHotArticle implements Parcelable {
	/**
	 * The three state values. state starts at STATE_ARTICLE, so isArticle is true until setState
	 * changes it.
	 */
	public static final int STATE_AD = 0;
	public static final int STATE_DATA_AD = 1;
	public static final int STATE_ARTICLE = 2;
	/**初始化为文章*/
	private int				state	 = STATE_ARTICLE;

	private int id;
	/** 标题 */
	private String title;
	private String author;
	/**
	 * 作者id
	 */
	private String user_id;
	private String avatar;
	/**
	 * 目的地名称
	 */
	private String forum;
	/**
	 * 目的地id
	 */
	private String forum_id;

	/**
	 * Stays null until setUser_qualif runs; isNormalAuthor reads a null or empty value as "0",
	 * as the setter does.
	 */
	private String user_qualif;
	/**
	 * 回复/点评/评论条数
	 */
	private int reply_num;
	/**
	 * 是否最新 (0:否 1:是)
	 */
	private int is_new;
	/**
	 * 是否最热 (0:否 1:是)
	 */
	private int is_hot;
	/**
	 * 是否最好的
	 */
	private int is_best;
	/**
	 * 点击文章走的ios版本
	 */
	private String appview_url;

	/**
	 * Written with writeStringList and restored with createStringArrayList, so a null list comes
	 * back null after a parcel round trip.
	 */
	private List<String> bigpic_arr;

	public MainHotArticle() {
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = TextUtil.filterNull(title);
	}

	public void setAuthor(String author) {
		this.author = TextUtil.filterNull(author);
	}

	public void setUser_id(String user_id) {
		this.user_id = TextUtil.filterNull(user_id);
	}

	public void setAvatar(String avatar) {
		this.avatar = TextUtil.filterNull(avatar);
	}

	public void setForum(String forum) {
		this.forum = TextUtil.filterNull(forum);
	}

	public void setForum_id(String forum_id) {
		this.forum_id = TextUtil.filterNull(forum_id);
	}

	public void setAppview_url(String appview_url) {
		this.appview_url = TextUtil.filterNull(appview_url);
	}

	public void setReply_num(int reply_num) {
		this.reply_num = reply_num;
	}

	public void setIs_new(int is_new) {
		this.is_new = is_new;
	}

	public void setIs_hot(int is_hot) {
		this.is_hot = is_hot;
	}

	public void setIs_best(int is_best) {
		this.is_best = is_best;
	}

	public void setBigpic_arr(List<String> bigpic_arr) {
		this.bigpic_arr = bigpic_arr;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getForum() {
		return forum;
	}

	public String getForum_id() {
		return forum_id;
	}

	public int getReply_num() {
		return reply_num;
	}

	public int getIs_new() {
		return is_new;
	}

	public int getIs_hot() {
		return is_hot;
	}
	
	/**
	 * isHot needs exactly 1, while isBest below accepts any positive value. An is_hot of 2 reads
	 * as not hot, but an is_best of 2 reads as best.
	 */
	public boolean isHot(){
		return getIs_hot() == 1;
	}
	
	public boolean isBest(){
		return getIs_best() > 0;
	}

	public int getIs_best() {
		return is_best;
	}

	public String getAppview_url() {
		return appview_url;
	}

	public List<String> getBigpic_arr() {
		return bigpic_arr;
	}

	public void setReply_time(String reply_time) {
		this.reply_time = TextUtil.filterNull(reply_time);
	}

	private String reply_time;

	public String getReply_time() {
		return reply_time;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.title);
		dest.writeString(this.author);
		dest.writeString(this.user_id);
		dest.writeString(this.avatar);
		dest.writeString(this.forum);
		dest.writeString(this.forum_id);
		dest.writeString(this.user_qualif);
		dest.writeInt(this.reply_num);
		dest.writeInt(this.is_new);
		dest.writeInt(this.is_hot);
		dest.writeInt(this.is_best);
		dest.writeString(this.appview_url);
		dest.writeStringList(this.bigpic_arr);
		dest.writeInt(this.state);
		// Written with the caller's flags and read back below with Rect's class loader. A null
		// adrect is written as null and restored as null.
		dest.writeParcelable(this.adrect, flags);
		dest.writeString(this.photoUrl);
		dest.writeString(this.reply_time);
	}

	/**
	 * Rebuilds an instance in the order writeToParcel used. It assigns fields directly, skipping
	 * the filterNull setters.
	 */
	protected MainHotArticle(Parcel in) {
		this.id = in.readInt();
		this.title = in.readString();
		this.author = in.readString();
		this.user_id = in.readString();
		this.avatar = in.readString();
		this.forum = in.readString();
		this.forum_id = in.readString();
		this.user_qualif = in.readString();
		this.reply_num = in.readInt();
		this.is_new = in.readInt();
		this.is_hot = in.readInt();
		this.is_best = in.readInt();
		this.appview_url = in.readString();
		this.bigpic_arr = in.createStringArrayList();
		this.state = in.readInt();
		this.adrect = in.readParcelable(Rect.class.getClassLoader());
		this.photoUrl = in.readString();
		this.reply_time = in.readString();
	}

	/**
	 * Required by the Parcelable contract. createFromParcel delegates to the protected Parcel
	 * constructor.
	 */
	public static final Creator<MainHotArticle> CREATOR = new Creator<MainHotArticle>() {
		@Override
		public MainHotArticle createFromParcel(Parcel source) {
			return new MainHotArticle(source);
		}

		@Override
		public MainHotArticle[] newArray(int size) {
			return new MainHotArticle[size];
		}
	};

	// ////////////////////////////////---extend-----////////////////////////////////////////
	// ------ad

	public boolean isArticle(){
		return state == STATE_ARTICLE;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public Rect getAdrect() {
		return adrect;
	}

	public void setAdrect(Rect adrect) {
		this.adrect = adrect;
	}

	private Rect adrect;

	public String getPhotoUrl() {
		return photoUrl;
	}

	/**
	 * Width divided by height in float arithmetic, e.g. a 600 by 300 rect gives 2.0. A null adrect
	 * throws NullPointerException, and a zero height gives Infinity, or NaN when the width is also
	 * zero.
	 */
	public float getRatio() {
		return (float)adrect.width() / adrect.height();
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = TextUtil.filterNull(photoUrl);
	}

	private String photoUrl;
	
	public String getUser_qualif() {
		return user_qualif;
	}

	public void setUser_qualif(String user_qualif) {
		this.user_qualif = TextUtil.filterEmpty(user_qualif, "0");
	}
	
	public boolean isNormalAuthor(){
		// True only when user_qualif equals "0" after the empty mapping. Any other value, such as
		// "1", returns false.
		return TextUtil.filterEmpty(user_qualif, "0").equals("0");
	}
}
