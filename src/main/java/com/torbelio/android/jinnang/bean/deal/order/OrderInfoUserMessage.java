/*
 * Holds the user-entered blocks of an order's details (mailing, insurance applicants and
 * travellers, devices, check-in, airport pickup and drop-off, usage notes, user, visa batch,
 * remark and common data), each set and read on its own. The two private helpers turn the
 * applicant and traveller lists into numbered display modules. They ask each entry for its
 * getPropertyDictonary result and keep only the non-null ones. Because the class is Serializable,
 * every populated field must hold serializable objects for the whole to be written out.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.CollectionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情的用户信息
 * 
 */
public class OrderInfoUserMessage implements Serializable {
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long			serialVersionUID	= 11002L;
	/** 邮寄信息 */
	private OrderExpressInfo			express;
	/** 使用的保险-申请人信息 */
	private ArrayList<OrderApplicantInfo> applicant;
	/** 使用的保险-旅客信息 */
	private ArrayList<OrderTravellerInfo> tourist;
	/** 使用管家信息-租借设备信息 */
	private OrderDeviceInfo				device;
	/** 自由行机票值机设置信息 */
	private OrderCheckinInfo			checkin;
	/** 使用管家信息-寄送设备信息 */
	private OrderTakeInfo				take;
	/** 机场接送服务 接机信息 */
	private OrderPickUpInfo				pickup;
	/** 机场接送服务 送机信息 */
	private OrderSendOffInfo			sendoff;
	/** 使用管家信息-使用须知信息 */
	private OrderUseInfo				use;
	/** 下单页-用户信息 */
	private OrderUserInfo				user;
	/** 签证批次信息，代办签证业务使用 */
	private OrderBatchInfo				batch;
	/** 下单页-备注模块信息 */
	private OrderPsInfo					ps;
	/** 下单页-公共模块信息 */
	private OrderCommonInfo				common;

	public ArrayList<OrderTravellerInfo> getTourist() {
		return tourist;
	}

	public void setTourist(ArrayList<OrderTravellerInfo> tourist) {
		this.tourist = tourist;
	}

	public OrderExpressInfo getExpress() {
		return express;
	}

	public void setExpress(OrderExpressInfo express) {
		this.express = express;
	}

	public OrderUserInfo getUser() {
		return user;
	}

	public void setUser(OrderUserInfo user) {
		this.user = user;
	}

	public OrderTakeInfo getTake() {
		return take;
	}

	public void setTake(OrderTakeInfo take) {
		this.take = take;
	}

	public OrderPickUpInfo getPickup() {
		return pickup;
	}

	public void setPickup(OrderPickUpInfo pickup) {
		this.pickup = pickup;
	}

	public OrderSendOffInfo getSendoff() {
		return sendoff;
	}

	public void setSendoff(OrderSendOffInfo sendoff) {
		this.sendoff = sendoff;
	}

	public ArrayList<OrderApplicantInfo> getApplicant() {
		return applicant;
	}

	public void setApplicant(ArrayList<OrderApplicantInfo> applicant) {
		this.applicant = applicant;
	}

	public OrderDeviceInfo getDevice() {
		return device;
	}

	public void setDevice(OrderDeviceInfo device) {
		this.device = device;
	}

	public OrderCheckinInfo getCheckin() {
		return checkin;
	}

	public void setCheckin(OrderCheckinInfo checkin) {
		this.checkin = checkin;
	}

	public OrderUseInfo getUse() {
		return use;
	}

	public void setUse(OrderUseInfo use) {
		this.use = use;
	}

	public OrderBatchInfo getBatch() {
		return batch;
	}

	public void setBatch(OrderBatchInfo batch) {
		this.batch = batch;
	}

	public OrderPsInfo getPs() {
		return ps;
	}

	public void setPs(OrderPsInfo ps) {
		this.ps = ps;
	}

	public OrderCommonInfo getCommon() {
		return common;
	}

	public void setCommon(OrderCommonInfo common) {
		this.common = common;
	}

	/**
	 * Returns null when CollectionUtil.isEmpty reports no applicants; otherwise returns a new
	 * list, which stays empty if every entry yields a null module. The counter advances only for
	 * kept modules, so titles stay consecutive: with three applicants where the second has no
	 * data, the titles are 申请人1 and 申请人2.
	 */
	private List<OrderToPayUserMsgModule> getApplicantUseMsgModule() {
		List<OrderToPayUserMsgModule> list = null;
		if (!CollectionUtil.isEmpty(applicant)) {
			list = new ArrayList<OrderToPayUserMsgModule>();
			int index = 1;
			for (int i = 0; i < applicant.size(); i++) {
				OrderToPayUserMsgModule model = applicant.get(i).getPropertyDictonary();
				if (model != null) {
					model.setModuleTitle("申请人" + index++);
					list.add(model);
				}
			}

		}
		return list;
	}

	/**
	 * Same scheme as the applicant helper, applied to tourist with the 旅客 prefix: null for an
	 * empty list, and gaps closed in the numbering, so entries giving module, null, module are
	 * titled 旅客1 and 旅客2.
	 */
	private List<OrderToPayUserMsgModule> getTravellerMsgModule() {
		List<OrderToPayUserMsgModule> list = null;
		if (!CollectionUtil.isEmpty(tourist)) {
			list = new ArrayList<OrderToPayUserMsgModule>();
			int index = 1;
			for (int i = 0; i < tourist.size(); i++) {
				OrderToPayUserMsgModule model = tourist.get(i).getPropertyDictonary();

				if (model != null) {
					model.setModuleTitle("旅客" + index++);
					list.add(model);
				}
			}

		}
		return list;
	}

}
