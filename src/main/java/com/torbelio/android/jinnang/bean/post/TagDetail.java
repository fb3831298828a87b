/*
 * Full detail for one topic tag: description, cover, share count, related flag, activity, posts,
 * banner slides, and place and hotel data, added to the name, id and type from SubTag. The check
 * methods turn these raw strings into booleans. writeToParcel and the Parcel constructor move
 * every field listed here after the SubTag part, in one fixed order that both must keep.
 */
package com.torbelio.android.jinnang.bean.post;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.rentalor.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class TagDetail extends SubTag {

	public String          desc;//描述
	public String          cover;
	public String          shared;//分享数
	public String          has_related;//是否有相关话题
	public String          share_h5_url;

	public TagActivity     activity;
	public List<PostItem>  list;
	public List<HomeSlide> slide;//tag banner图数据

	public String          place_desc;//景点描述
	public String          place_type;//地点类型 country 国家   city 城市   poi 景点
	public String          place_id;//地点id
	public String          place_name;//地点名字
	public String          place_cover;//地点封面
	public String hotel_id;

	public String getPlace_desc() {
		return place_desc;
	}
	public String getHotel_id() {
		return hotel_id;
	}

	public void setHotel_id(String hotel_id) {
		this.hotel_id = hotel_id;
	}

	public void setPlace_desc(String place_desc) {
		this.place_desc = place_desc;
	}

	public String getPlace_type() {
		return place_type;
	}

	public void setPlace_type(String place_type) {
		this.place_type = place_type;
	}


	public String getPlace_id() {
		return place_id;
	}

	public void setPlace_id(String place_id) {
		this.place_id = place_id;
	}

	public String getPlace_name() {
		return place_name;
	}

	public void setPlace_name(String place_name) {
		this.place_name = place_name;
	}

	public String getPlace_cover() {
		return place_cover;
	}

	public void setPlace_cover(String place_cover) {
		this.place_cover = place_cover;
	}

	public TagDetail() {
	}

	public String getShare_h5_url() {
		return share_h5_url;
	}

	public void setShare_h5_url(String share_h5_url) {
		this.share_h5_url = share_h5_url;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getShared() {
		return shared;
	}

	/**获取带格式化的分享数*/
	public String getShareFormat() {
		// With shared "12" the result is 已有12人分享; the value is inserted as text, so null shows up
		// as the word null.
		return String.format("已有%s人分享", shared);
	}

	public void setShared(String shared) {
		this.shared = shared;
	}

	public String getHas_related() {
		return has_related;
	}

	public void setHas_related(String has_related) {
		this.has_related = has_related;
	}

	public TagActivity getActivity() {
		return activity;
	}

	public List<HomeSlide> getSlide() {
		return slide;
	}

	public void setSlide(List<HomeSlide> slide) {
		this.slide = slide;
	}

	/**是否活动标签*/
	public boolean isActivity() {
		// True only when activity exists and its URL is non-empty; a missing activity or an empty
		// URL both give false.
		return activity == null ? false : TextUtils.isEmpty(activity.getUrl()) ? false : true;
	}

	public boolean isCountry() {
		// The type string and a non-empty place_id are both required, so a country place with no
		// id still gives false; isCity applies the same rule to "city".
		return TextUtils.equals(getPlace_type(), "country") && !TextUtil.isEmpty(getPlace_id());
	}

	public boolean isCity() {
		return TextUtils.equals(getPlace_type(), "city") && !TextUtil.isEmpty(getPlace_id());
	}

	/**
	 * 是否有相关热门话题
	 */
	public boolean hasRelated() {
		// Only the exact string 1 counts; null, 0 or any other value gives false.
		return TextUtils.equals("1", has_related);
	}

	public void setActivity(TagActivity activity) {
		this.activity = activity;
	}

	public List<PostItem> getList() {
		return list;
	}

	public void setList(List<PostItem> list) {
		this.list = list;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// SubTag data goes first so that super(in) in the constructor can read it back. These
		// calls compile only because HomeSlide and TagActivity are Parcelable, which the typed
		// slide list and the activity require.
		super.writeToParcel(dest, flags);
		dest.writeString(this.desc);
		dest.writeString(this.cover);
		dest.writeString(this.shared);
		dest.writeString(this.has_related);
		dest.writeParcelable(this.activity, flags);
		dest.writeList(this.list);
		dest.writeTypedList(slide);
		dest.writeString(this.place_desc);
		dest.writeString(this.place_type);
		dest.writeString(this.place_id);
		dest.writeString(this.place_name);
		dest.writeString(this.place_cover);
		dest.writeString(this.hotel_id);
	}

	protected TagDetail(Parcel in) {
		super(in);
		this.desc = in.readString();
		this.cover = in.readString();
		this.shared = in.readString();
		this.has_related = in.readString();
		this.activity = in.readParcelable(TagActivity.class.getClassLoader());
		// readList appends into an existing list, so a new ArrayList is created first; the class
		// loader lets the PostItem values written by writeList be rebuilt.
		this.list = new ArrayList<PostItem>();
		in.readList(this.list, PostItem.class.getClassLoader());
		// Uses HomeSlide.CREATOR to match writeTypedList above.
		this.slide = in.createTypedArrayList(HomeSlide.CREATOR);
		this.place_desc = in.readString();
		this.place_type = in.readString();
		this.place_id = in.readString();
		this.place_name = in.readString();
		this.place_cover = in.readString();
		this.hotel_id = in.readString();
	}

	public static final Parcelable.Creator<TagDetail> CREATOR = new Parcelable.Creator<TagDetail>() {
		@Override
		public TagDetail createFromParcel(Parcel source) {
			return new TagDetail(source);
		}

		@Override
		public TagDetail[] newArray(int size) {
			return new TagDetail[size];
		}
	};
}
