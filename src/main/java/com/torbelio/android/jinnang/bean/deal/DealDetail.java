/*
 * Holds one deal's detail and supplies the picture, title, price and tag text that
 * HorizontalDealRecyclerAdapterNew reads through HorizontalDealItem. Several flags arrive as
 * strings and are exposed as booleans that are true only for the exact string "1". Two int codes
 * are exposed through the nested enums, whose valueOfCode falls back to NONE for unknown values.
 * Most text setters filter on write, but status, pay_time, end_time and tel are filtered on read,
 * and server_time and tag_txt are returned as stored.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.adapter.main.HorizontalDealRecyclerAdapterNew;

import java.util.ArrayList;
import java.util.List;

public class DealDetail implements HorizontalDealRecyclerAdapterNew.HorizontalDealItem {

	private String id = "";
	private String pic = "";
	private String title = "";
	private String price = "";
	private String end_date = "";
	private String self_use = "";
	private String first_pub = "";
	/**
	 * This defaults to NONE's code of -1, so getBooktype returns NONE until a 0 or 1 is set.
	 */
	private int booktype = BookTypeTagEnum.NONE.getCode();
	private String discount_code = "";
	private String login_visible = "";
	private int order_type;
	/**
	 * 需收集信息的字段
	 */
	private List<String> order_info;
	/**
	 * 对应需收集信息的提示文字
	 */
	private List<String> order_info_txt;
	/**
	 * This starts as an empty list, so getOrderInfos returns non-null until setOrderInfos replaces
	 * it, possibly with null.
	 */
	private List<DealOrderDialogDisplayInfo> orderInfos = new ArrayList<DealOrderDialogDisplayInfo>();
	private String qyer_url = "";
	private String favored = "";
	private boolean is_on_sale;
	private boolean is_expired;
	private String server_time = "";
	private int app_stock = 0;
	private String app_url = "";
	private String app_start_date_new = "";
	private String app_end_date_new = "";
	private String app_firstpay_start_time = "";
	private String app_firstpay_end_time = "";
	/**
	 * This defaults to -1, which getOnsale maps to OnsaleTagEnum.NONE.
	 */
	private int onsale = OnsaleTagEnum.NONE.getCode();
	private String status = "";
	private String pay_time = "";
	private String end_time = "";
	private String tel = "";
	private String tag_txt ="";

	/**
	 * Maps the integer booktype code to a constant: -1 is NONE, 0 is BOOKTYPE_UNBOOK and 1 is
	 * BOOKTYPE_BOOK.
	 */
	public enum BookTypeTagEnum {
		NONE(-1), BOOKTYPE_UNBOOK(0), BOOKTYPE_BOOK(1);

		private int code;

		public int getCode() {
			return code;
		}

		private BookTypeTagEnum(int code) {
			this.code = code;
		}

		/**
		 * Scans values() in a linear pass. Any unmatched code, for example 5, returns NONE instead
		 * of throwing the way Enum.valueOf would.
		 */
		public static BookTypeTagEnum valueOfCode(int code) {
			BookTypeTagEnum[] values = BookTypeTagEnum.values();
			for (BookTypeTagEnum btte : values) {
				if (btte.getCode() == code) {
					return btte;
				}
			}
			return NONE;
		}
	}

	public enum OnsaleTagEnum {
		/**
		 * ON_SALE has code 1 and SOLD_OUT has code 0, so declaration order does not follow code
		 * order. Match on getCode, never on ordinal().
		 */
		NONE(-1), ON_SALE(1), SOLD_OUT(0);

		private int code;

		private OnsaleTagEnum(int code) {
			this.code = code;
		}

		public int getCode() {
			return code;
		}

		/**
		 * Uses the same fallback as BookTypeTagEnum.valueOfCode: an unmatched code such as 2
		 * yields NONE.
		 */
		public static OnsaleTagEnum valueOfCode(int code) {
			OnsaleTagEnum[] values = OnsaleTagEnum.values();
			for (OnsaleTagEnum ote : values) {
				if (ote.getCode() == code) {
					return ote;
				}
			}
			return NONE;
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = TextUtil.filterNull(id);
	}

	@Override
	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = TextUtil.filterNull(pic);
	}

	@Override
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = TextUtil.filterNull(title);
	}

	@Override
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = TextUtil.filterNull(price);
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = TextUtil.filterNull(end_date);
	}

	public boolean getSelf_use() {
		// Returns true only when the stored string equals "1". The values "0", "", "true" and null
		// all give false. A null field does not throw because the literal is the receiver of
		// equals.
		return "1".equals(self_use);
	}

	public void setSelf_use(String self_use) {
		this.self_use = self_use;
	}

	public boolean getFirst_pub() {
		return "1".equals(first_pub);
	}

	public void setFirst_pub(String first_pub) {
		this.first_pub = first_pub;
	}

	public BookTypeTagEnum getBooktype() {
		// Converts on every call, so a stored code of 3 is returned as NONE while the raw int
		// stays 3.
		return BookTypeTagEnum.valueOfCode(booktype);
	}

	public void setBooktype(int booktype) {
		this.booktype = booktype;
	}

	public String getDiscount_code() {
		return discount_code;
	}

	public void setDiscount_code(String discount_code) {
		this.discount_code = TextUtil.filterNull(discount_code);
	}

	public boolean getLogin_visible() {
		// Like getSelf_use, this is true only for the exact string "1".
		return "1".equals(login_visible);
	}

	public void setLogin_visible(String login_visible) {
		this.login_visible = login_visible;
	}

	public int getOrder_type() {
		return order_type;
	}

	public void setOrder_type(int order_type) {
		this.order_type = order_type;
	}

	public List<String> getOrder_info() {
		return order_info;
	}

	public void setOrder_info(List<String> order_info) {
		this.order_info = order_info;
	}

	public List<String> getOrder_info_txt() {
		return order_info_txt;
	}

	public void setOrder_info_txt(List<String> order_info_txt) {
		this.order_info_txt = order_info_txt;
	}

	public List<DealOrderDialogDisplayInfo> getOrderInfos() {
		return orderInfos;
	}

	public void setOrderInfos(List<DealOrderDialogDisplayInfo> orderInfos) {
		this.orderInfos = orderInfos;
	}

	public String getQyer_url() {
		return qyer_url;
	}

	public void setQyer_url(String qyer_url) {
		this.qyer_url = TextUtil.filterNull(qyer_url);
	}

	public boolean getFavored() {
		return "1".equals(favored);
	}

	public void setFavored(String favored) {
		this.favored = favored;
	}

	public void setFavoredBoolea(boolean isFavored) {
		// Writes "1" or "0", so getFavored returns the same boolean that was passed in.
		favored = isFavored ? "1" : "0";
	}

	public int getApp_stock() {
		return app_stock;
	}

	public void setApp_stock(int app_stock) {
		this.app_stock = app_stock;
	}

	public String getApp_url() {
		return app_url;
	}

	public void setApp_url(String app_url) {
		this.app_url = TextUtil.filterNull(app_url);
	}

	public String getApp_start_date_new() {
		return app_start_date_new;
	}

	public void setApp_start_date_new(String app_start_date_new) {
		this.app_start_date_new = TextUtil.filterNull(app_start_date_new);
	}

	public String getApp_end_date_new() {
		return app_end_date_new;
	}

	public void setApp_end_date_new(String app_end_date_new) {
		this.app_end_date_new = TextUtil.filterNull(app_end_date_new);
	}

	public String getApp_firstpay_start_time() {
		return app_firstpay_start_time;
	}

	public void setApp_firstpay_start_time(String app_firstpay_start_time) {
		this.app_firstpay_start_time = TextUtil.filterNull(app_firstpay_start_time);
	}

	public String getApp_firstpay_end_time() {
		return app_firstpay_end_time;
	}

	public void setApp_firstpay_end_time(String app_firstpay_end_time) {
		this.app_firstpay_end_time = TextUtil.filterNull(app_firstpay_end_time);
	}

	public OnsaleTagEnum getOnsale() {
		// Converts the stored int on each call, so an unknown code such as 7 is returned as NONE.
		return OnsaleTagEnum.valueOfCode(onsale);
	}

	public void setOnsale(int onsale) {
		this.onsale = onsale;
	}

	public boolean is_on_sale() {
		return is_on_sale;
	}

	public void setIs_on_sale(boolean is_on_sale) {
		this.is_on_sale = is_on_sale;
	}

	public boolean is_expired() {
		return is_expired;
	}

	public void setIs_expired(boolean is_expired) {
		this.is_expired = is_expired;
	}

	public String getServer_time() {
		return server_time;
	}

	public void setServer_time(String server_time) {
		// Stored without filtering, and getServer_time returns the field directly, so a null set
		// here is read back as null.
		this.server_time = server_time;
	}

	public String getStatus() {
		// Filtering happens on read here, so after setStatus(null) the field itself holds null.
		return TextUtil.filterNull(status);
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPay_time() {
		return TextUtil.filterNull(pay_time);
	}

	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}

	public String getEnd_time() {
		return TextUtil.filterNull(end_time);
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getTel() {
		return TextUtil.filterNull(tel);
	}

	@Override
	public String getTag_txt() {
		// Returned as stored without filtering, unlike most of the text getters in this class.
		return tag_txt;
	}

	public void setTag_txt(String tag_txt) {
		this.tag_txt = tag_txt;
	}
}
