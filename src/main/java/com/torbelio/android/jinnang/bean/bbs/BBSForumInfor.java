/*
 * Serializable description of a forum: its id, thread count, name, photo, description and
 * discussion group id, lists of publish types and types, and lists of linked cities and countries.
 * The object owns its city and country lists. Their setters copy the given entries into an
 * internal list instead of keeping the caller's list, and two converters turn those entries into
 * CityDetail objects marked as selected.
 */
package com.torbelio.android.jinnang.bean.bbs;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.bbs.partner.CityDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BBSForumInfor implements Serializable{
	private int id;
	private int total_threads;
	private String name;
	private String photo;
	private String description;
	private String discuss_group_id;
	private ArrayList<BBSForumDestInfor> city_info;
	private ArrayList<BBSForumDestInfor> country_info;
	private List<BBSForumPublishTypeInfor> publish_types;
	private List<BBSForumTypeInfor> types;
	
	/**
	 * Gives the scalar fields defaults of 0 and empty strings; the four list fields stay null
	 * until they are set.
	 */
	public BBSForumInfor() {
		id = 0;
		total_threads = 0;
		name = "";
		photo = "";
        description = "";
		discuss_group_id = "";
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getTotal_threads() {
		return total_threads;
	}
	public void setTotal_threads(int total_threads) {
		this.total_threads = total_threads;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = TextUtil.filterNull(name);
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = TextUtil.filterNull(photo);
	}
	public String getDiscuss_group_id() {
		return discuss_group_id;
	}
	public void setDiscuss_group_id(String discuss_group_id) {
		this.discuss_group_id = TextUtil.filterNull(discuss_group_id);
	}
	public List<BBSForumPublishTypeInfor> getPublish_types() {
		return publish_types;
	}
	public void setPublish_types(List<BBSForumPublishTypeInfor> publish_types) {
		this.publish_types = publish_types;
	}
	public List<BBSForumTypeInfor> getTypes() {
		return types;
	}
	public void setTypes(List<BBSForumTypeInfor> types) {
		this.types = types;
	}
	/**
	 * Returns the internal list itself, so changes the caller makes also show up in
	 * getPartnercityList.
	 */
	public ArrayList<BBSForumDestInfor> getCity_info() {
		return city_info;
	}
	public void setCity_info(List<BBSForumDestInfor> city_info) {
		// The internal list is created on first use and reused afterwards. Clearing it before
		// addAll makes each call replace the contents rather than append to them. A null argument
		// makes addAll throw NullPointerException.
		if (null == this.city_info) {
			this.city_info = new ArrayList<BBSForumDestInfor>();
		}
		this.city_info.clear();
		this.city_info.addAll(city_info);
	}
	public ArrayList<BBSForumDestInfor> getCountry_info() {
		return country_info;
	}
	public void setCountry_info(List<BBSForumDestInfor> country_info) {
		if (null == this.country_info) {
			this.country_info = new ArrayList<BBSForumDestInfor>();
		}
		this.country_info.clear();
		this.country_info.addAll(country_info);
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = TextUtil.filterNull(description);
	}
	/**
	 * Maps each city entry to a CityDetail with getCn_name as cnname, the id turned into text by
	 * concatenation (42 becomes "42"), an empty enname, isCountry false and isSelect true. When
	 * CollectionUtil.isEmpty reports the list empty, the result is a new empty list.
	 */
	public ArrayList<CityDetail> getPartnercityList(){
		ArrayList<CityDetail> list = new ArrayList<CityDetail>();
		if(!CollectionUtil.isEmpty(city_info)){
			for (BBSForumDestInfor bfdi : city_info) {
				CityDetail cd = new CityDetail();
				cd.setCnname(bfdi.getCn_name());
				cd.setId(bfdi.getId()+"");
				cd.setIsCountry(false);
				cd.setEnname("");
				cd.setIsSelect(true);
				list.add(cd);
			}
		}
		return list;
	}
	public ArrayList<CityDetail> getPartnerCountryList(){
		ArrayList<CityDetail> list = new ArrayList<CityDetail>();
		if(!CollectionUtil.isEmpty(country_info)){
			for (BBSForumDestInfor bfdi : country_info) {
				CityDetail cd = new CityDetail();
				cd.setCnname(bfdi.getCn_name());
				cd.setId(bfdi.getId()+"");
				// Same mapping as the city converter, except that the entries are flagged as
				// countries.
				cd.setIsCountry(true);
				cd.setEnname("");
				cd.setIsSelect(true);
				list.add(cd);
			}
		}
		return list;
	}
}
