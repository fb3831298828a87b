/*
 * One hotel comment shown in the detail list, reported as view type 9. The avatar, user name and
 * content setters filter their input through TextUtil.filterNull, while comment_timestr is stored
 * as given. Setting comment_photos also copies each photo's pic string into commentPhotos, which
 * is never cleared, so each further call appends the pics again.
 */
package com.torbelio.android.jinnang.bean.hotel;

import com.rentalor.util.TextUtil;
import com.ixletro.utils.CollectionUtil;

import java.util.ArrayList;

/**
 * 酒店详情 返回 酒店评论
 * 
 */
public class HotelCommentItem implements IMainHotelItem{

	private String avatar = "";// 用户头像
	private int id;// 评论ID
	private int uid;// 用户ID
	private String user_name = "";// 用户名
	private int grade;// 评分
	/**
	 * Stored as an int and scaled by 1000 in getComment_time. For example, 1500 becomes 1500000.
	 */
	private int comment_time;//可比较时间
	private String comment_content = "";// 评论内容
	private String comment_timestr = "";

	private ArrayList<HotelCommentPhoto> comment_photos = new ArrayList<>();// 评论图片对象数组

	private ArrayList<String> commentPhotos=new ArrayList<>();


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public long getComment_time() {
		// The long literal makes the multiplication long. A stored value of 1500000000 times an
		// int 1000 would overflow, while 1000L gives 1500000000000.
		return this.comment_time*1000L;
	}

	public void setComment_time(int comment_time) {
		this.comment_time = comment_time;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = TextUtil.filterNull(avatar);
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = TextUtil.filterNull(user_name);
	}

	public String getComment_content() {
		return comment_content;
	}

	public void setComment_content(String comment_content) {
		this.comment_content = TextUtil.filterNull(comment_content);
	}

	public ArrayList<HotelCommentPhoto> getComment_photos() {
		// A null field yields a new empty list that is not stored, so items added to it are lost.
		return comment_photos == null ? new ArrayList<>() : comment_photos;
	}

	public void setComment_photos(ArrayList<HotelCommentPhoto> comment_photos) {
		this.comment_photos = comment_photos;
		// Fills the derived string list right after storing the field, so a comment built only
		// through this setter has both lists populated.
		setCommentPhotos(comment_photos);
	}

	private void setCommentPhotos(ArrayList<HotelCommentPhoto> comment_photos) {
		// A null or empty list adds nothing. Each element is dereferenced without a check, so
		// every photo in the list must be non-null.
		if(CollectionUtil.isNotEmpty(comment_photos)){
			for (HotelCommentPhoto photo: comment_photos) {
				commentPhotos.add(photo.getPic());
			}
		}
	}

	public ArrayList<String> getCommentPhotos(){
		return commentPhotos;
	}

	public String getComment_timestr() {
		return comment_timestr;
	}

	public void setComment_timestr(String comment_timestr) {
		this.comment_timestr = comment_timestr;
	}

	public String getFormatTime(){
		return "";
	}

	@Override
	public int getItemIType() {
		// View type 9 marks comment rows in the detail list.
		return 9;
	}
}
