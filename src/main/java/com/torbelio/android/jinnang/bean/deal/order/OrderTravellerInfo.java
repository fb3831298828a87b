/*
 * Carries one traveller's record as plain string fields (ids, adult flag, sex, Chinese and English
 * names, identity document data, birth data, submit and modify stamps, nationality) plus two UI
 * selection flags. Setters store values unchanged and no field has an initializer, so any field
 * that was never set is null. getPropertyDictonary builds a display module titled 旅客 with a
 * combined name line and an identity line, but only when isHaveData finds a non-empty Chinese
 * first name. Most fields and both flags play no part in that module.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.activity.deal.order.submit.module.PropertyToDictonary;
import com.torbelio.android.jinnang.utils.DealCommonUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 游客信息
 */
public class OrderTravellerInfo implements Serializable,PropertyToDictonary{
	/**
	 * All string fields default to null, unlike the other order beans here, which start at empty
	 * strings and filter on set.
	 */
	private String tourist_id;//游客ID
	private String tourist_uid;//游客用户ID
	private String tourist_isadult;//是否为成人
	private String tourist_sex;//性别
	private String tourist_firstname;
	private String tourist_firstname_en;
	private String tourist_lastname;
	private String tourist_lastname_en;
	private String tourist_identity_type;
	private String tourist_identity_num;
	private String tourist_identity_place;
	private String tourist_identity_validity;
	private String tourist_birth_place;
	private String tourist_birthday;
	private String tourist_submit;
	private String tourist_submittime;
	private String tourist_modify;
	private String tourist_modifytime;
	private String tourist_nationnality;
	
	/**
	 * Both flags are UI state kept on the bean; they are not transient, so they are serialized
	 * along with the traveller data.
	 */
	private boolean isClick = false;//单人票游客列表 item是否被点击了
	private boolean isLastSelect;
	
	public void setIsLastSelect(boolean isLastSelect){
		this.isLastSelect = isLastSelect;
	}
	
	public boolean isLastSelect(){
		return isLastSelect;
	}
	
	public void setIsClick(boolean isClick){
		this.isClick = isClick;
	}
	
	public boolean isClick(){
		return isClick;
	}

	public String getTourist_id() {
		return tourist_id;
	}

	public void setTourist_id(String tourist_id) {
		this.tourist_id = tourist_id;
	}

	public String getTourist_uid() {
		return tourist_uid;
	}

	public void setTourist_uid(String tourist_uid) {
		this.tourist_uid = tourist_uid;
	}

	public String getTourist_isadult() {
		return tourist_isadult;
	}

	public void setTourist_isadult(String tourist_isadult) {
		this.tourist_isadult = tourist_isadult;
	}

	public String getTourist_sex() {
		return tourist_sex;
	}

	public void setTourist_sex(String tourist_sex) {
		this.tourist_sex = tourist_sex;
	}

	public String getTourist_firstname() {
		return tourist_firstname;
	}

	public void setTourist_firstname(String tourist_firstname) {
		this.tourist_firstname = tourist_firstname;
	}

	public String getTourist_firstname_en() {
		return tourist_firstname_en;
	}

	public void setTourist_firstname_en(String tourist_firstname_en) {
		this.tourist_firstname_en = tourist_firstname_en;
	}

	public String getTourist_lastname() {
		return tourist_lastname;
	}

	public void setTourist_lastname(String tourist_lastname) {
		this.tourist_lastname = tourist_lastname;
	}

	public String getTourist_lastname_en() {
		return tourist_lastname_en;
	}

	public void setTourist_lastname_en(String tourist_lastname_en) {
		this.tourist_lastname_en = tourist_lastname_en;
	}

	public String getTourist_identity_type() {
		return tourist_identity_type;
	}

	public void setTourist_identity_type(String tourist_identity_type) {
		this.tourist_identity_type = tourist_identity_type;
	}

	public String getTourist_identity_num() {
		return tourist_identity_num;
	}

	public void setTourist_identity_num(String tourist_identity_num) {
		this.tourist_identity_num = tourist_identity_num;
	}

	public String getTourist_identity_place() {
		return tourist_identity_place;
	}

	public void setTourist_identity_place(String tourist_identity_place) {
		this.tourist_identity_place = tourist_identity_place;
	}

	public String getTourist_identity_validity() {
		return tourist_identity_validity;
	}

	public void setTourist_identity_validity(String tourist_identity_validity) {
		this.tourist_identity_validity = tourist_identity_validity;
	}

	public String getTourist_birth_place() {
		return tourist_birth_place;
	}

	public void setTourist_birth_place(String tourist_birth_place) {
		this.tourist_birth_place = tourist_birth_place;
	}

	public String getTourist_birthday() {
		return tourist_birthday;
	}

	public void setTourist_birthday(String tourist_birthday) {
		this.tourist_birthday = tourist_birthday;
	}

	public String getTourist_submit() {
		return tourist_submit;
	}

	public void setTourist_submit(String tourist_submit) {
		this.tourist_submit = tourist_submit;
	}

	public String getTourist_submittime() {
		return tourist_submittime;
	}

	public void setTourist_submittime(String tourist_submittime) {
		this.tourist_submittime = tourist_submittime;
	}

	public String getTourist_modify() {
		return tourist_modify;
	}

	public void setTourist_modify(String tourist_modify) {
		this.tourist_modify = tourist_modify;
	}

	public String getTourist_modifytime() {
		return tourist_modifytime;
	}

	public void setTourist_modifytime(String tourist_modifytime) {
		this.tourist_modifytime = tourist_modifytime;
	}

	public String getTourist_nationnality() {
		return tourist_nationnality;
	}

	public void setTourist_nationnality(String tourist_nationnality) {
		this.tourist_nationnality = tourist_nationnality;
	}

	@Override
	public OrderToPayUserMsgModule getPropertyDictonary() {
		// Returns null whenever tourist_firstname is empty, even if English names or identity data
		// are present.
		OrderToPayUserMsgModule module = null;
		if(isHaveData()){
			module = new OrderToPayUserMsgModule();
			module.setModuleTitle("旅客");
			ArrayList<OrderToPayUserMessageItem> list = new ArrayList<OrderToPayUserMessageItem>();
			// The Chinese name parts are joined without a space, and the English parts follow
			// after a space with a slash between them: first A, last B, English C and D give "AB
			// C/D". A null part shows up as the text null, which is how Java string concatenation
			// treats null.
			String name = tourist_firstname + tourist_lastname + " " + tourist_firstname_en + "/" + tourist_lastname_en;
			// DealCommonUtil maps the document type id to a readable name, and the number follows
			// after one space.
			String identityNum = DealCommonUtil.getIdentityNameById(tourist_identity_type) + " " + tourist_identity_num;

			// Both items are added whenever the module exists, even if their values were built
			// from empty or null parts.
			list.add(new OrderToPayUserMessageItem("name", "姓名", name));
			list.add(new OrderToPayUserMessageItem("identityNum", "证件号", identityNum));
			module.setUserMsgList(list);
		}
		return module;
	}

	@Override
	public boolean isHaveData() {
		// Only the Chinese first name decides whether the traveller has data to display.
		return TextUtil.isNotEmpty(tourist_firstname);
	}

}
