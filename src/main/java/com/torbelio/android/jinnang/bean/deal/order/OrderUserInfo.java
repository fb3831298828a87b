/*
 * Holds the user's English name parts and the identity document type and number, each passed
 * through TextUtil.filterNull when set, and renders them as a display module titled 使用人.
 * getPropertyDictonary returns null unless isHaveData finds an English first or last name.
 * Identity data alone does not produce a module.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.activity.deal.order.submit.module.PropertyToDictonary;
import com.torbelio.android.jinnang.utils.DealCommonUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderUserInfo implements Serializable,PropertyToDictonary{

	private static final long serialVersionUID = 10001L;

	private String user_firstname_en = "";//名字拼音名
	
	private String user_lastname_en = "";//名字拼音姓
	
	private String user_identity_type = "";//证件类型
	
	private String user_identity_num = "";//证件号
	
	public String getUser_firstname_en() {
		return user_firstname_en;
	}

	public void setUser_firstname_en(String user_firstname_en) {
		this.user_firstname_en = TextUtil.filterNull(user_firstname_en);
	}

	public String getUser_lastname_en() {
		return user_lastname_en;
	}

	public void setUser_lastname_en(String user_lastname_en) {
		this.user_lastname_en = TextUtil.filterNull(user_lastname_en);
	}

	public String getUser_identity_type() {
		return user_identity_type;
	}

	public void setUser_identity_type(String user_identity_type) {
		this.user_identity_type = TextUtil.filterNull(user_identity_type);
	}

	public String getUser_identity_num() {
		return user_identity_num;
	}

	public void setUser_identity_num(String user_identity_num) {
		this.user_identity_num = TextUtil.filterNull(user_identity_num);
	}

	@Override
	public OrderToPayUserMsgModule getPropertyDictonary() {
		
		OrderToPayUserMsgModule module = null;
		if(isHaveData()){
			module = new OrderToPayUserMsgModule();
			module.setModuleTitle("使用人");
			ArrayList<OrderToPayUserMessageItem> list = new ArrayList<OrderToPayUserMessageItem>();
			
			// The surname comes first, followed by one space and the given name: last A and first
			// B give "A B".
			String name = user_lastname_en + " " + user_firstname_en;
			// DealCommonUtil turns the type id into a readable name, and the number follows after
			// one space.
			String identityNum = DealCommonUtil.getIdentityNameById(user_identity_type) + " " + user_identity_num;
			
			// Each item is skipped only when its composed text is exactly a single slash.
			if (!name.equals("/")) {
				OrderToPayUserMessageItem nameItem = new OrderToPayUserMessageItem("name", "拼音姓名", name);
				list.add(nameItem);
			}
			
			if (!identityNum.equals("/")) {
				OrderToPayUserMessageItem identityNumItem = new OrderToPayUserMessageItem("identityNum", "证件号",identityNum);
				list.add(identityNumItem);
			}
			
			module.setUserMsgList(list);
		}
		return module;
	}

	@Override
	public boolean isHaveData() {
		return TextUtil.isNotEmpty(user_firstname_en)
				|| TextUtil.isNotEmpty(user_lastname_en);
	}
	
	
}
