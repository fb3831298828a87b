/*
 * Holds an applicant's name, registered residence and usual residence, and implements
 * PropertyToDictonary by turning them into an OrderToPayUserMsgModule of labeled rows. isHaveData
 * gates getPropertyDictonary, which returns null when all four fields are empty. The name fields
 * are filtered on get and the two place fields on set, while getPropertyDictonary reads the fields
 * directly.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.activity.deal.order.submit.module.PropertyToDictonary;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 申请人信息
 * 
 */
public class OrderApplicantInfo implements Serializable, PropertyToDictonary {

	private static final long	serialVersionUID		= 10006L;

	/** 申请人：申请人的名字 */
	private String				applicant_firstname		= "";
	/** 申请人：申请人的姓 */
	private String				applicant_lastname		= "";
	/** 户口所在地 */
	private String				applicant_residence		= "";
	/** 常住地 */
	private String				applicant_locale		= "";

	public void setApplicant_residence(String applicant_residence) {
		this.applicant_residence = TextUtil.filterNull(applicant_residence);
	}

	public void setApplicant_locale(String applicant_locale) {
		this.applicant_locale = TextUtil.filterNull(applicant_locale);
	}

	public String getApplicant_firstname() {
		return TextUtil.filterNull(applicant_firstname);
	}

	public void setApplicant_firstname(String applicant_firstname) {
		this.applicant_firstname = applicant_firstname;
	}

	public String getApplicant_lastname() {
		return TextUtil.filterNull(applicant_lastname);
	}

	public void setApplicant_lastname(String applicant_lastname) {
		this.applicant_lastname = applicant_lastname;
	}

	public String getApplicant_residence() {
		return applicant_residence;
	}

	public String getApplicant_locale() {
		return applicant_locale;
	}

	@Override
	public OrderToPayUserMsgModule getPropertyDictonary() {
		OrderToPayUserMsgModule orderProperty = null;
		if (isHaveData()) {
			orderProperty = new OrderToPayUserMsgModule();
			orderProperty.setModuleTitle("申请人");
			ArrayList<OrderToPayUserMessageItem> list = new ArrayList<OrderToPayUserMessageItem>();
			OrderToPayUserMessageItem item = null;

			// Either name part alone is enough to add the row. The text puts the last name first:
			// last "X" and first "Y" give "X Y", and a last name "X" alone gives "X " with a
			// trailing space. The row key is applicant_firstname even though the row holds both
			// parts.
			if (TextUtil.isNotEmpty(applicant_firstname) || TextUtil.isNotEmpty(applicant_lastname)) {
				item = new OrderToPayUserMessageItem("applicant_firstname", "中文姓名", applicant_lastname + " " + applicant_firstname);
				list.add(item);
			}

			if (TextUtil.isNotEmpty(applicant_residence)) {
				item = new OrderToPayUserMessageItem("applicant_residence", "户口所在地", applicant_residence);
				list.add(item);
			}
			if (TextUtil.isNotEmpty(applicant_locale)) {
				item = new OrderToPayUserMessageItem("applicant_locale", "常住地", applicant_locale);
				list.add(item);
			}

			orderProperty.setUserMsgList(list);
		}
		return orderProperty;
	}

	@Override
	public boolean isHaveData() {
		// True when at least one of the four fields is non-empty; each row above uses one of these
		// same checks, so a non-null module always has at least one row.
		return TextUtil.isNotEmpty(applicant_firstname) || TextUtil.isNotEmpty(applicant_lastname) || TextUtil.isNotEmpty(applicant_residence) || TextUtil.isNotEmpty(applicant_locale);
	}

}
