/*
 * Carries one order's product and booking details as a flat set of text fields plus a nested
 * OrderInfoTel. Every String field starts as an empty string, and each String setter passes its
 * argument through TextUtil.filterNull before storing it. Each getter returns the stored field
 * with no further work. The tel field is the exception: it starts as a new OrderInfoTel, and
 * setTel stores its argument unchanged. No setter touches any field but its own, so setters may be
 * called in any order.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

/**
 * 工具类订单信息
 * 
 */
public class OrderInfoLastminute implements Serializable {

	/**
	 * Fixed at 1, so adding or removing a field does not by itself break reading older serialized
	 * forms. A field missing from the stream is left null rather than empty, since deserialization
	 * does not run this class's field initializers.
	 */
	private static final long serialVersionUID = 1L;

	private String detail = "";
	/**
	 * The firstpay and secondpay start and end times are stored separately as text; nothing here
	 * checks that a start comes before its end or that the two stages line up.
	 */
	private String firstpay_start_time = "";
	/**
	 * abroad and several fields below, such as isnew, onsale, holiday and soldout, are text rather
	 * than boolean, so any test on them is a string comparison and depends on the exact text
	 * stored.
	 */
	private String abroad = "";
	private String relatid = "";
	private String secondpay_end_time = "";
	private String booking_time = "";
	private String highlight = "";
	private String travel_time = "";
	private String city = "";
	private String secondpay_start_time = "";
	private String addtime = "";
	private String web_order = "";
	private String info_give = "";
	/**
	 * paymenttype, status, offshelvestype, reservationtype, product_type, booktype and order_type
	 * are free text; no enum or range check narrows what a setter accepts.
	 */
	private String paymenttype = "";
	private String discount_code = "";
	private String role = "";
	/**
	 * reservationday, reservationhour and reservationmin are three independent fields; this class
	 * never combines them into one value.
	 */
	private String reservationday = "";
	private String feature = "";
	private String isnew = "";
	/**
	 * Nothing in the class links currency_code to price, buy_price or list_price; each is set and
	 * read on its own.
	 */
	private String currency_code = "";
	private String supplier = "";
	private String ctn = "";
	private String onsale = "";
	private String status = "";
	private String offshelvestype = "";
	private String suppliermodify = "";
	/**
	 * op_pic and op_pic1 have their own setters, so setting one leaves the other unchanged.
	 */
	private String op_pic = "";
	private String url = "";
	private String country = "";
	private String holiday = "";
	private String op_pic1 = "";
	/**
	 * Prices are text, so comparing them as strings misorders values, for example "100" sorts
	 * before "99"; parse them before any arithmetic.
	 */
	private String price = "";
	private String end_pos = "";
	private String appoint_date = "";
	private String reservationmin = "";
	private String supplieradmin = "";
	private String weight = "";
	private String travelday = "";
	private String reservationtype = "";
	private String vehiclego = "";
	private String pic_info = "";
	private String reservationhour = "";
	private String groupno = "";
	private String recommend = "";
	private String plan_id = "";
	private String buy_price = "";
	private String login_visible = "";
	/**
	 * The class overrides neither equals nor hashCode, so two objects holding the same id are
	 * still unequal and hash apart.
	 */
	private String id = "";
	private String edittime = "";
	private String end_date = "";
	private String title = "";
	private String relatepoi = "";
	/**
	 * soldnum and wsoldnum are kept apart; this class never sums them or derives one from the
	 * other.
	 */
	private String soldnum = "";
	private String qyer_url = "";
	private String editadmin = "";
	private String use_if = "";
	private String list_price = "";
	private String detail_image = "";
	private String start_pos = "";
	private String wsoldnum = "";
	private String firstpay_end_time = "";
	private String vehicleback = "";
	private String reservationdesc = "";
	private String travelnight = "";
	private String verifystatus = "";
	private String departure = "";
	private String product_type = "";
	private String booktype = "";
	private String pic = "";
	private String modifytime = "";
	private String views = "";
	private String admin = "";
	private String continent = "";
	private String csh = "";
	private String supplierid = "";
	private String channel = "";
	private String start_date = "";
	private String timeout = "";
	private String soldout = "";
	private String order_type = "";
	/**
	 * The only non-String field. Java serialization writes it with the rest, so a non-null value
	 * must be Serializable, or writing this object throws NotSerializableException.
	 */
	private OrderInfoTel tel = new OrderInfoTel();

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = TextUtil.filterNull(detail);
	}

	/**
	 * Returns the text as stored; no parsing to a time happens here, so a caller needing a time
	 * must parse it and handle a failed parse itself.
	 */
	public String getFirstpay_start_time() {
		return firstpay_start_time;
	}

	public void setFirstpay_start_time(String firstpay_start_time) {
		this.firstpay_start_time = TextUtil.filterNull(firstpay_start_time);
	}

	public String getAbroad() {
		return abroad;
	}

	public void setAbroad(String abroad) {
		this.abroad = TextUtil.filterNull(abroad);
	}

	public String getRelatid() {
		return relatid;
	}

	public void setRelatid(String relatid) {
		this.relatid = TextUtil.filterNull(relatid);
	}

	public String getSecondpay_end_time() {
		return secondpay_end_time;
	}

	public void setSecondpay_end_time(String secondpay_end_time) {
		this.secondpay_end_time = TextUtil.filterNull(secondpay_end_time);
	}

	public String getBooking_time() {
		return booking_time;
	}

	public void setBooking_time(String booking_time) {
		this.booking_time = TextUtil.filterNull(booking_time);
	}

	public String getHighlight() {
		return highlight;
	}

	public void setHighlight(String highlight) {
		this.highlight = TextUtil.filterNull(highlight);
	}

	public String getTravel_time() {
		return travel_time;
	}

	public void setTravel_time(String travel_time) {
		this.travel_time = TextUtil.filterNull(travel_time);
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = TextUtil.filterNull(city);
	}

	public String getSecondpay_start_time() {
		return secondpay_start_time;
	}

	public void setSecondpay_start_time(String secondpay_start_time) {
		this.secondpay_start_time = TextUtil.filterNull(secondpay_start_time);
	}

	public String getAddtime() {
		return addtime;
	}

	/**
	 * addtime, edittime and modifytime are each set on their own; changing any other field does
	 * not refresh them.
	 */
	public void setAddtime(String addtime) {
		this.addtime = TextUtil.filterNull(addtime);
	}

	public String getWeb_order() {
		return web_order;
	}

	public void setWeb_order(String web_order) {
		this.web_order = TextUtil.filterNull(web_order);
	}

	public String getInfo_give() {
		return info_give;
	}

	public void setInfo_give(String info_give) {
		this.info_give = TextUtil.filterNull(info_give);
	}

	public String getPaymenttype() {
		return paymenttype;
	}

	public void setPaymenttype(String paymenttype) {
		this.paymenttype = TextUtil.filterNull(paymenttype);
	}

	public String getDiscount_code() {
		return discount_code;
	}

	/**
	 * Stored as filtered text; no format or validity check on the code happens here.
	 */
	public void setDiscount_code(String discount_code) {
		this.discount_code = TextUtil.filterNull(discount_code);
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = TextUtil.filterNull(role);
	}

	public String getReservationday() {
		return reservationday;
	}

	public void setReservationday(String reservationday) {
		this.reservationday = TextUtil.filterNull(reservationday);
	}

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = TextUtil.filterNull(feature);
	}

	public String getIsnew() {
		return isnew;
	}

	public void setIsnew(String isnew) {
		this.isnew = TextUtil.filterNull(isnew);
	}

	public String getCurrency_code() {
		return currency_code;
	}

	public void setCurrency_code(String currency_code) {
		this.currency_code = TextUtil.filterNull(currency_code);
	}

	public String getSupplier() {
		return supplier;
	}

	public void setSupplier(String supplier) {
		this.supplier = TextUtil.filterNull(supplier);
	}

	public String getCtn() {
		return ctn;
	}

	public void setCtn(String ctn) {
		this.ctn = TextUtil.filterNull(ctn);
	}

	public String getOnsale() {
		return onsale;
	}

	/**
	 * Setting onsale leaves soldout and status untouched; keeping them consistent is up to whoever
	 * sets them.
	 */
	public void setOnsale(String onsale) {
		this.onsale = TextUtil.filterNull(onsale);
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = TextUtil.filterNull(status);
	}

	public String getOffshelvestype() {
		return offshelvestype;
	}

	public void setOffshelvestype(String offshelvestype) {
		this.offshelvestype = TextUtil.filterNull(offshelvestype);
	}

	public String getSuppliermodify() {
		return suppliermodify;
	}

	public void setSuppliermodify(String suppliermodify) {
		this.suppliermodify = TextUtil.filterNull(suppliermodify);
	}

	public String getOp_pic() {
		return op_pic;
	}

	public void setOp_pic(String op_pic) {
		this.op_pic = TextUtil.filterNull(op_pic);
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Kept as text with no URL parsing, so a malformed link is stored as readily as a well-formed
	 * one.
	 */
	public void setUrl(String url) {
		this.url = TextUtil.filterNull(url);
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = TextUtil.filterNull(country);
	}

	public String getHoliday() {
		return holiday;
	}

	public void setHoliday(String holiday) {
		this.holiday = TextUtil.filterNull(holiday);
	}

	public String getOp_pic1() {
		return op_pic1;
	}

	public void setOp_pic1(String op_pic1) {
		this.op_pic1 = TextUtil.filterNull(op_pic1);
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = TextUtil.filterNull(price);
	}

	public String getEnd_pos() {
		return end_pos;
	}

	public void setEnd_pos(String end_pos) {
		this.end_pos = TextUtil.filterNull(end_pos);
	}

	public String getAppoint_date() {
		return appoint_date;
	}

	public void setAppoint_date(String appoint_date) {
		this.appoint_date = TextUtil.filterNull(appoint_date);
	}

	public String getReservationmin() {
		return reservationmin;
	}

	public void setReservationmin(String reservationmin) {
		this.reservationmin = TextUtil.filterNull(reservationmin);
	}

	public String getSupplieradmin() {
		return supplieradmin;
	}

	public void setSupplieradmin(String supplieradmin) {
		this.supplieradmin = TextUtil.filterNull(supplieradmin);
	}

	public String getWeight() {
		return weight;
	}

	/**
	 * weight is text like the rest; ordering items by it needs a numeric parse first.
	 */
	public void setWeight(String weight) {
		this.weight = TextUtil.filterNull(weight);
	}

	public String getTravelday() {
		return travelday;
	}

	public void setTravelday(String travelday) {
		this.travelday = TextUtil.filterNull(travelday);
	}

	public String getReservationtype() {
		return reservationtype;
	}

	public void setReservationtype(String reservationtype) {
		this.reservationtype = TextUtil.filterNull(reservationtype);
	}

	public String getVehiclego() {
		return vehiclego;
	}

	public void setVehiclego(String vehiclego) {
		this.vehiclego = TextUtil.filterNull(vehiclego);
	}

	public String getPic_info() {
		return pic_info;
	}

	/**
	 * pic_info, pic and detail_image are stored independently; this class never reads one to fill
	 * another.
	 */
	public void setPic_info(String pic_info) {
		this.pic_info = TextUtil.filterNull(pic_info);
	}

	public String getReservationhour() {
		return reservationhour;
	}

	public void setReservationhour(String reservationhour) {
		this.reservationhour = TextUtil.filterNull(reservationhour);
	}

	public String getGroupno() {
		return groupno;
	}

	public void setGroupno(String groupno) {
		this.groupno = TextUtil.filterNull(groupno);
	}

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = TextUtil.filterNull(recommend);
	}

	public String getPlan_id() {
		return plan_id;
	}

	public void setPlan_id(String plan_id) {
		this.plan_id = TextUtil.filterNull(plan_id);
	}

	public String getBuy_price() {
		return buy_price;
	}

	public void setBuy_price(String buy_price) {
		this.buy_price = TextUtil.filterNull(buy_price);
	}

	public String getLogin_visible() {
		return login_visible;
	}

	/**
	 * Only stored here; the class itself never reads it to hide or show anything.
	 */
	public void setLogin_visible(String login_visible) {
		this.login_visible = TextUtil.filterNull(login_visible);
	}

	public String getId() {
		return id;
	}

	/**
	 * Any text is accepted, including one already held by another object; this class keeps no
	 * registry of ids.
	 */
	public void setId(String id) {
		this.id = TextUtil.filterNull(id);
	}

	public String getEdittime() {
		return edittime;
	}

	public void setEdittime(String edittime) {
		this.edittime = TextUtil.filterNull(edittime);
	}

	public String getEnd_date() {
		return end_date;
	}

	/**
	 * end_date is not compared with start_date when set, so an end before the start is stored as
	 * is.
	 */
	public void setEnd_date(String end_date) {
		this.end_date = TextUtil.filterNull(end_date);
	}

	public String getTitle() {
		return title;
	}

	/**
	 * title, highlight, feature and detail are free text; no length limit applies here.
	 */
	public void setTitle(String title) {
		this.title = TextUtil.filterNull(title);
	}

	public String getRelatepoi() {
		return relatepoi;
	}

	public void setRelatepoi(String relatepoi) {
		this.relatepoi = TextUtil.filterNull(relatepoi);
	}

	public String getSoldnum() {
		return soldnum;
	}

	public void setSoldnum(String soldnum) {
		this.soldnum = TextUtil.filterNull(soldnum);
	}

	public String getQyer_url() {
		return qyer_url;
	}

	public void setQyer_url(String qyer_url) {
		this.qyer_url = TextUtil.filterNull(qyer_url);
	}

	public String getEditadmin() {
		return editadmin;
	}

	public void setEditadmin(String editadmin) {
		this.editadmin = TextUtil.filterNull(editadmin);
	}

	public String getUse_if() {
		return use_if;
	}

	public void setUse_if(String use_if) {
		this.use_if = TextUtil.filterNull(use_if);
	}

	public String getList_price() {
		return list_price;
	}

	/**
	 * A list_price lower than price or buy_price is stored without complaint; no comparison
	 * happens in this class.
	 */
	public void setList_price(String list_price) {
		this.list_price = TextUtil.filterNull(list_price);
	}

	public String getDetail_image() {
		return detail_image;
	}

	public void setDetail_image(String detail_image) {
		this.detail_image = TextUtil.filterNull(detail_image);
	}

	public String getStart_pos() {
		return start_pos;
	}

	public void setStart_pos(String start_pos) {
		this.start_pos = TextUtil.filterNull(start_pos);
	}

	public String getWsoldnum() {
		return wsoldnum;
	}

	public void setWsoldnum(String wsoldnum) {
		this.wsoldnum = TextUtil.filterNull(wsoldnum);
	}

	public String getFirstpay_end_time() {
		return firstpay_end_time;
	}

	public void setFirstpay_end_time(String firstpay_end_time) {
		this.firstpay_end_time = TextUtil.filterNull(firstpay_end_time);
	}

	public String getVehicleback() {
		return vehicleback;
	}

	public void setVehicleback(String vehicleback) {
		this.vehicleback = TextUtil.filterNull(vehicleback);
	}

	public String getReservationdesc() {
		return reservationdesc;
	}

	public void setReservationdesc(String reservationdesc) {
		this.reservationdesc = TextUtil.filterNull(reservationdesc);
	}

	public String getTravelnight() {
		return travelnight;
	}

	/**
	 * travelday and travelnight are separate; setting one does not adjust the other.
	 */
	public void setTravelnight(String travelnight) {
		this.travelnight = TextUtil.filterNull(travelnight);
	}

	public String getVerifystatus() {
		return verifystatus;
	}

	public void setVerifystatus(String verifystatus) {
		this.verifystatus = TextUtil.filterNull(verifystatus);
	}

	public String getDeparture() {
		return departure;
	}

	/**
	 * departure, start_pos and end_pos are separate text values; none is derived from the others.
	 */
	public void setDeparture(String departure) {
		this.departure = TextUtil.filterNull(departure);
	}

	public String getProduct_type() {
		return product_type;
	}

	public void setProduct_type(String product_type) {
		this.product_type = TextUtil.filterNull(product_type);
	}

	public String getBooktype() {
		return booktype;
	}

	public void setBooktype(String booktype) {
		this.booktype = TextUtil.filterNull(booktype);
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = TextUtil.filterNull(pic);
	}

	public String getModifytime() {
		return modifytime;
	}

	public void setModifytime(String modifytime) {
		this.modifytime = TextUtil.filterNull(modifytime);
	}

	public String getViews() {
		return views;
	}

	/**
	 * Text as well; adding to it means parsing, adding and setting the result back.
	 */
	public void setViews(String views) {
		this.views = TextUtil.filterNull(views);
	}

	public String getAdmin() {
		return admin;
	}

	public void setAdmin(String admin) {
		this.admin = TextUtil.filterNull(admin);
	}

	public String getContinent() {
		return continent;
	}

	public void setContinent(String continent) {
		this.continent = TextUtil.filterNull(continent);
	}

	public String getCsh() {
		return csh;
	}

	public void setCsh(String csh) {
		this.csh = TextUtil.filterNull(csh);
	}

	public String getSupplierid() {
		return supplierid;
	}

	/**
	 * supplierid, supplier and supplieradmin are separate fields; updating one leaves the others
	 * as they were.
	 */
	public void setSupplierid(String supplierid) {
		this.supplierid = TextUtil.filterNull(supplierid);
	}

	public String getChannel() {
		return channel;
	}

	/**
	 * Accepts any text; no check ties it to a fixed set of channels.
	 */
	public void setChannel(String channel) {
		this.channel = TextUtil.filterNull(channel);
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = TextUtil.filterNull(start_date);
	}

	public String getTimeout() {
		return timeout;
	}

	public void setTimeout(String timeout) {
		this.timeout = TextUtil.filterNull(timeout);
	}

	public String getSoldout() {
		return soldout;
	}

	/**
	 * Changes only soldout; soldnum, wsoldnum and onsale stay as they were.
	 */
	public void setSoldout(String soldout) {
		this.soldout = TextUtil.filterNull(soldout);
	}

	public String getOrder_type() {
		return order_type;
	}

	/**
	 * Free text like the other type fields; an unknown value is stored as readily as a known one.
	 */
	public void setOrder_type(String order_type) {
		this.order_type = TextUtil.filterNull(order_type);
	}

	/**
	 * Returns the same instance this object holds, so any change made to it through the returned
	 * reference is seen here too.
	 */
	public OrderInfoTel getTel() {
		return tel;
	}

	/**
	 * Stores the argument as given with no filtering, so passing null makes getTel return null
	 * afterwards.
	 */
	public void setTel(OrderInfoTel tel) {
		this.tel = tel;
	}
}
