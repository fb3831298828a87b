/*
 * A serializable record of one insured person. Every setter passes its value through
 * TextUtil.filterNull, while getters return the stored field as is. cloneForUpload builds a
 * separate copy in which the country code is folded into the phone number.
 */
package com.torbelio.android.order.bean.insurance;

import com.ixletro.utils.TextUtil;

import java.io.Serializable;

public class InsuredPeopleInfo implements Serializable{

	private String name="";
	private String name_en="";
	private String identity_type="";
	private String identity_num="";
	private String birthday="";
	private String phone="";
	private String email="";
	/**
	 * Not carried over as its own field by cloneForUpload; it only shows up there as the prefix of
	 * phone.
	 */
	private String country_code="";
	
	
	public String getCountry_code() {
		return country_code;
	}
	public void setCountry_code(String country_code) {
		this.country_code = TextUtil.filterNull(country_code);
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = TextUtil.filterNull(name);
	}
	public String getName_en() {
		return name_en;
	}
	public void setName_en(String name_en) {
		this.name_en = TextUtil.filterNull(name_en);
	}
	public String getIdentity_type() {
		return identity_type;
	}
	public void setIdentity_type(String identity_type) {
		this.identity_type = TextUtil.filterNull(identity_type);
	}
	public String getIdentity_num() {
		return identity_num;
	}
	public void setIdentity_num(String identity_num) {
		this.identity_num = TextUtil.filterNull(identity_num);
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = TextUtil.filterNull(birthday);
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = TextUtil.filterNull(phone);
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = TextUtil.filterNull(email);
	}
	/**
	 * Builds a new instance through the setters, so each value passes TextUtil.filterNull again.
	 * The phone becomes country_code + "-" + phone when country_code is non-empty: "44" and
	 * "123456" give "44-123456", and an empty code gives "123456". The copy's country_code keeps
	 * its default "".
	 */
	public InsuredPeopleInfo cloneForUpload(){
		InsuredPeopleInfo info=new InsuredPeopleInfo();
		info.setName(name);
		info.setName_en(name_en);
		info.setBirthday(birthday);
		info.setIdentity_num(identity_num);
		info.setPhone((TextUtil.isEmpty(country_code)?"":country_code+"-")+phone);
		info.setIdentity_type(identity_type);
		// The email is copied only when non-empty per TextUtil; otherwise the copy keeps its
		// default "".
		if(TextUtil.isNotEmpty(email)){
			info.setEmail(email);
		}
		return info;
	}
	
	
}
