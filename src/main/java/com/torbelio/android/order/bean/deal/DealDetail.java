/*
 * Holds the detail of one deal as a tree of plain beans. The root class keeps flags and labels
 * beside references to nested beans for status, header, supplier, comments, discounts, highlights,
 * recommendations and a contact model, and DealExcl wraps one more list of discount beans. Most
 * members are getter and setter pairs, and many string setters pass their input through
 * TextUtil.filterNull before storing it while others store it as given. Only a few members compute
 * anything: HeadInfoBean.setLowPrice derives a DealValidDate, StructuredInfo.isInfoEmpty and
 * SupplierContact.isEmpty combine field checks, and RecommendItemBean.getPriceSSB builds a styled
 * price text.
 */
package com.torbelio.android.order.bean.deal;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;

import com.ixletro.ui.BaseApplication;
import com.ixletro.utils.SpannableStringUtils;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.order.adapter.coupon.IDealDiscount;
import com.torbelio.android.order.bean.coupon.ShopCouponInfo;
import com.torbelio.order.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Root bean of the deal detail: every object and list field here starts as null until its setter
 * runs, while the string fields start as empty strings so their getters return a non-null value
 * until a setter replaces it.
 */
public class DealDetail {

    /**
     * Plain boolean, false until setFavored is called; no other member reads it.
     */
    private boolean favored;

    /**
     * Nested status bean; null until setOrder_status stores one, so callers must check before
     * reading its fields.
     */
    private StatusInfoBean order_status;

    private HeadInfoBean head_info;

    private SupplierBean supplier;
    /**
     * Starts with a capital letter, so the parameter of setOperatingHoursStr does not shadow it
     * and the setter assigns without a this qualifier.
     */
    private String OperatingHoursStr = "";
    private String reserve_label = "";

    private TwiceConfirmBean twice_confirm;

    private InportNoticeBean inport_notice;

    private CommentBean comment;
    /**
     * Stored as an int and left at 0 until set; the class only exposes it through its getter and
     * never tests it.
     */
    private int wxpay_avail;
    private boolean show_supplier_home;
    /**
     * The getter returns this stored list itself, not a copy, so a caller that adds or removes
     * entries changes this object's state.
     */
    private List<ThePhoneNumBean> the_phone_num;
    private List<AppExclBean> app_excl;
    /**
     * These two labels, together with twice_confirm and ensure_label, are the same four fields
     * that StructuredInfo carries, but the root offers no emptiness check over them.
     */
    private String min_reserve_label = "";
    private String refund_label = "";

    private EnsureLabel ensure_label;

    private HighlightInfoBean highlight;

    private List<RecommendItemBean> recommend_list;

    /**
     * Holds the contact model declared below; null until setZuishijie is called.
     */
    private WeixinConsultModel zuishijie;

    public boolean isFavored() {
        return favored;
    }

    public void setFavored(boolean favored) {
        this.favored = favored;
    }

    public StatusInfoBean getOrder_status() {
        return order_status;
    }

    public void setOrder_status(StatusInfoBean order_status) {
        this.order_status = order_status;
    }

    public HeadInfoBean getHead_info() {
        return head_info;
    }

    public void setHead_info(HeadInfoBean head_info) {
        this.head_info = head_info;
    }

    public SupplierBean getSupplier() {
        return supplier;
    }

    public void setSupplier(SupplierBean supplier) {
        this.supplier = supplier;
    }

    public String getOperatingHoursStr() {
        return OperatingHoursStr;
    }

    public void setOperatingHoursStr(String operatingHoursStr) {
        OperatingHoursStr = operatingHoursStr;
    }

    public String getReserve_label() {
        return reserve_label;
    }

    public void setReserve_label(String reserve_label) {
        this.reserve_label = reserve_label;
    }

    public TwiceConfirmBean getTwice_confirm() {
        return twice_confirm;
    }

    public void setTwice_confirm(TwiceConfirmBean twice_confirm) {
        this.twice_confirm = twice_confirm;
    }

    public InportNoticeBean getInport_notice() {
        return inport_notice;
    }

    public void setInport_notice(InportNoticeBean inport_notice) {
        this.inport_notice = inport_notice;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public int getWxpay_avail() {
        return wxpay_avail;
    }

    public void setWxpay_avail(int wxpay_avail) {
        this.wxpay_avail = wxpay_avail;
    }

    public boolean isShow_supplier_home() {
        return show_supplier_home;
    }

    public void setShow_supplier_home(boolean show_supplier_home) {
        this.show_supplier_home = show_supplier_home;
    }

    public List<ThePhoneNumBean> getThe_phone_num() {
        return the_phone_num;
    }

    public void setThe_phone_num(List<ThePhoneNumBean> the_phone_num) {
        this.the_phone_num = the_phone_num;
    }

    public List<AppExclBean> getApp_excl() {
        return app_excl;
    }

    public void setApp_excl(List<AppExclBean> app_excl) {
        this.app_excl = app_excl;
    }

    public String getMin_reserve_label() {
        return min_reserve_label;
    }

    public void setMin_reserve_label(String min_reserve_label) {
        this.min_reserve_label = min_reserve_label;
    }

    public String getRefund_label() {
        return refund_label;
    }

    public void setRefund_label(String refund_label) {
        this.refund_label = refund_label;
    }

    public EnsureLabel getEnsure_label() {
        return ensure_label;
    }

    public void setEnsure_label(EnsureLabel ensure_label) {
        this.ensure_label = ensure_label;
    }

    public HighlightInfoBean getHighlight() {
        return highlight;
    }

    public void setHighlight(HighlightInfoBean highlight) {
        this.highlight = highlight;
    }

    public List<RecommendItemBean> getRecommend_list() {
        return recommend_list;
    }

    public void setRecommend_list(List<RecommendItemBean> recommend_list) {
        this.recommend_list = recommend_list;
    }

    public WeixinConsultModel getZuishijie() {
        return zuishijie;
    }

    public void setZuishijie(WeixinConsultModel zuishijie) {
        this.zuishijie = zuishijie;
    }

    //微信咨询
    public static class WeixinConsultModel {
        /**
         * Unlike most beans in this file these three strings have no initial value, so each getter
         * returns null until its setter runs.
         */
        private String wxcode;
        private String wxqrcode;
        private String wxqrcode_donload;


        public String getWxcode() {
            return wxcode;
        }

        public void setWxcode(String wxcode) {
            this.wxcode = wxcode;
        }

        public String getWxqrcode() {
            return wxqrcode;
        }

        public void setWxqrcode(String wxqrcode) {
            this.wxqrcode = wxqrcode;
        }

        public String getWxqrcode_donload() {
            return wxqrcode_donload;
        }

        public void setWxqrcode_donload(String wxqrcode_donload) {
            this.wxqrcode_donload = wxqrcode_donload;
        }
    }

    /**
     * Every string field starts as an empty string and the self-support flag starts as "0", so a
     * freshly built item returns non-null values from all its getters.
     */
    public static class RecommendItemBean {

        private String id = "";
        private String title = "";
        private String tag = "";
        private String price = "";
        private String sold = "";
        private String mark = "";
        private String photo = "";
        private String poi = "";
        private String url = "";
        /**
         * Defaults to "0" rather than an empty string; isSelfSupport passes whatever is stored
         * here to TextUtil.isOne.
         */
        private String is_self_support = "0";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSold() {
            return sold;
        }

        public void setSold(String sold) {
            this.sold = sold;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPoi() {
            return poi;
        }

        public void setPoi(String poi) {
            this.poi = poi;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIs_self_support() {
            return is_self_support;
        }

        public void setIs_self_support(String is_self_support) {
            this.is_self_support = is_self_support;
        }

        /**
         * Derives the flag from the stored string through TextUtil.isOne instead of storing a
         * boolean, the same test HeadInfoBean.isQyerSelf applies to its own field.
         */
        public boolean isSelfSupport() {
            return TextUtil.isOne(is_self_support);
        }

        /**
         * Static, so it needs no item: the builder appends three segments, each followed by its
         * own style calls, and create() returns the joined text. For a price of "199" the result
         * reads "¥199起", with the "¥" at size 14, bold and red, the price at size 22 in the same
         * red, and "起" at size 12. Both red segments resolve the color resource through
         * BaseApplication.getContext().getResources().
         */
        public static SpannableStringBuilder getPriceSSB(String price, Context context) {
            // The last color, #66000000, is black in the AARRGGBB form that Color.parseColor
            // reads, with alpha 0x66 (102 of 255), so the trailing character is drawn at about 40
            // percent opacity.
            return new SpannableStringUtils.Builder().append("¥").setFontSize(14,
                    true).setBold().setForegroundColor(BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a)).append(price).setFontSize(22, true).setForegroundColor(BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a)).append("起").setFontSize(12, true).setForegroundColor(Color.parseColor("#66000000")).create();
        }
    }

    /**
     * Groups the booking, refund, confirmation and guarantee information; its fields have no
     * initial values, so the two labels and both nested beans are null until set.
     */
    public static class StructuredInfo {
        private String min_reserve_label;
        private String refund_label;

        private TwiceConfirmBean twice_confirm;

        private EnsureLabel ensure_label;

        public String getMin_reserve_label() {
            return min_reserve_label;
        }

        public void setMin_reserve_label(String min_reserve_label) {
            this.min_reserve_label = min_reserve_label;
        }

        public String getRefund_label() {
            return refund_label;
        }

        public void setRefund_label(String refund_label) {
            this.refund_label = refund_label;
        }

        public TwiceConfirmBean getTwice_confirm() {
            return twice_confirm;
        }

        public void setTwice_confirm(TwiceConfirmBean twice_confirm) {
            this.twice_confirm = twice_confirm;
        }

        public EnsureLabel getEnsure_label() {
            return ensure_label;
        }

        public void setEnsure_label(EnsureLabel ensure_label) {
            this.ensure_label = ensure_label;
        }

        /**
         * Returns true only when all four parts are empty. Both labels must pass TextUtil.isEmpty,
         * and each nested bean counts as empty when it is null or when TextUtil.isZero accepts its
         * need value. The null test sits before getNeed inside each bracket, so the short-circuit
         * or never calls getNeed on a null bean. For example, a non-empty refund_label makes the
         * first and-term fail and the method returns false without looking at either bean.
         */
        public boolean isInfoEmpty() {
            return TextUtil.isEmpty(min_reserve_label) && TextUtil.isEmpty(refund_label) && (twice_confirm == null ||
                    TextUtil.isZero(twice_confirm.getNeed())) && (ensure_label == null || TextUtil.isZero
                    (ensure_label.getNeed()));
        }
    }

    /**
     * The need flag starts as "0", the same default TwiceConfirmBean uses and the value
     * StructuredInfo.isInfoEmpty tests through TextUtil.isZero. Unlike TwiceConfirmBean, these
     * setters store their argument directly with no filtering.
     */
    public static class EnsureLabel {
        private String need = "0";
        private String content = "";
        private String url = "";

        public String getNeed() {
            return need;
        }

        public void setNeed(String need) {
            this.need = need;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    /**
     * String fields start empty, hidden and edittime start at 0, is_expired starts false, and
     * content1_arr stays null until set; every setter stores its argument unchanged.
     */
    public static class HighlightInfoBean {

        private String hcontent1 = "";
        private String htitle1 = "";
        private int hidden;
        private long edittime;
        private String admin = "";
        /**
         * Typed as ArrayList rather than List, so the setter only accepts that concrete class; the
         * getter returns the stored list itself.
         */
        private ArrayList<String> content1_arr;
        private boolean is_expired;
        private String ptype = "";
        private String detail = "";

        public String getHcontent1() {
            return hcontent1;
        }

        public void setHcontent1(String hcontent1) {
            this.hcontent1 = hcontent1;
        }

        public String getHtitle1() {
            return htitle1;
        }

        public void setHtitle1(String htitle1) {
            this.htitle1 = htitle1;
        }

        public int getHidden() {
            return hidden;
        }

        public void setHidden(int hidden) {
            this.hidden = hidden;
        }

        public long getEdittime() {
            return edittime;
        }

        public void setEdittime(long edittime) {
            this.edittime = edittime;
        }

        public String getAdmin() {
            return admin;
        }

        public void setAdmin(String admin) {
            this.admin = admin;
        }

        public ArrayList<String> getContent1_arr() {
            return content1_arr;
        }

        public void setContent1_arr(ArrayList<String> content1_arr) {
            this.content1_arr = content1_arr;
        }

        /**
         * Named by prefixing "is" to the field name is_expired, which gives the doubled form of
         * this getter.
         */
        public boolean isIs_expired() {
            return is_expired;
        }

        public void setIs_expired(boolean is_expired) {
            this.is_expired = is_expired;
        }

        public String getPtype() {
            return ptype;
        }

        public void setPtype(String ptype) {
            this.ptype = ptype;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

    }


    /**
     * Most string setters here pass input through TextUtil.filterNull, while setServer_time stores
     * its argument as given; the two lists stay null until set.
     */
    public static class StatusInfoBean {
        private String order_final_status = "";
        private String order_final_status_name = "";
        private String onsale = "";
        private String booktype = "";

        private String server_time = "";
        private String app_firstpay_start_time = "";

        /**
         * order_info and order_info_txt are two separate lists with no link between them in this
         * class; nothing here checks that they hold the same number of entries.
         */
        private List<String> order_info;
        private List<String> order_info_txt;

        /**
         * Booleans default to false. Their getters, is_on_sale() and is_expired(), reuse the field
         * names as method names, which Java allows because fields and methods live in separate
         * namespaces.
         */
        private boolean is_on_sale;
        private boolean is_expired;

        private String order_type = "";

        private int app_stock;//商品库存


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

        public String getOrder_final_status() {
            return order_final_status;
        }

        public void setOrder_final_status(String order_final_status) {
            // Filtered through TextUtil.filterNull before storing, as are the other status strings
            // apart from server_time.
            this.order_final_status = TextUtil.filterNull(order_final_status);
        }

        public String getOrder_final_status_name() {
            return order_final_status_name;
        }

        public void setOrder_final_status_name(String order_final_status_name) {
            this.order_final_status_name = TextUtil.filterNull(order_final_status_name);
        }

        public String getOnsale() {
            return onsale;
        }

        public void setOnsale(String onsale) {
            this.onsale = TextUtil.filterNull(onsale);
        }

        public String getBooktype() {
            return booktype;
        }

        public void setBooktype(String booktype) {
            this.booktype = TextUtil.filterNull(booktype);
        }

        public String getServer_time() {
            return server_time;
        }

        public void setServer_time(String server_time) {
            this.server_time = server_time;
        }

        public String getApp_firstpay_start_time() {
            return app_firstpay_start_time;
        }

        public void setApp_firstpay_start_time(String app_firstpay_start_time) {
            this.app_firstpay_start_time = TextUtil.filterNull(app_firstpay_start_time);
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

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = TextUtil.filterNull(order_type);
        }

        public int getApp_stock() {
            return app_stock;
        }

        public void setApp_stock(int app_stock) {
            this.app_stock = app_stock;
        }

    }

    /**
     * One discount entry; it reports itself through IDealDiscount and is held both in DealDetail's
     * app_excl list and in DealExcl.
     */
    public static class AppExclBean implements IDealDiscount {
        @Override
        public int getItemType() {
            // Fixed value: every AppExclBean reports item type 1, whatever its fields hold.
            return 1;
        }

        private String type = "";
        private String tag_name = "";
        private String txt = "";
        private String txt_time = "";//折扣内容：活动时间，例如：截至6.11
        private long start_time;//开始时间
        private long end_time;//结束时间
        private String link = "";
        /**
         * Starts at -1 rather than 0, so a status that was never set differs from an explicit 0.
         */
        private int status = -1;

        /**
         * Null until set; the getter returns the stored list itself.
         */
        private List<ShopCouponInfo> coupon_list;


        public String getType() {
            return type;
        }

        public void setType(String type) {
            // The type, tag_name, txt and link setters filter through TextUtil.filterNull;
            // setTxt_time and both time setters store their argument directly.
            this.type = TextUtil.filterNull(type);
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = TextUtil.filterNull(tag_name);
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = TextUtil.filterNull(txt);
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = TextUtil.filterNull(link);
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<ShopCouponInfo> getCoupon_list() {
            return coupon_list;
        }

        public void setCoupon_list(List<ShopCouponInfo> coupon_list) {
            this.coupon_list = coupon_list;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public String getTxt_time() {
            return txt_time;
        }

        public void setTxt_time(String txt_time) {
            this.txt_time = txt_time;
        }

    }

    /**
     * Holds one phone entry; all three setters pass their argument through TextUtil.filterNull
     * before storing it.
     */
    public static class ThePhoneNumBean {

        private String show = "";
        private String call = "";
        private String href = "";

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = TextUtil.filterNull(show);
        }

        public String getCall() {
            return call;
        }

        public void setCall(String call) {
            this.call = TextUtil.filterNull(call);
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = TextUtil.filterNull(href);
        }
    }

    /**
     * comment_num is an int that stays 0 until set, while the three strings start empty and are
     * filtered through TextUtil.filterNull on each set.
     */
    public static class CommentBean {
        private int comment_num;
        private String comment_level_avg = "";
        private String comment = "";
        private String more_url = "";

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public String getComment_level_avg() {
            return comment_level_avg;
        }

        public void setComment_level_avg(String comment_level_avg) {
            this.comment_level_avg = TextUtil.filterNull(comment_level_avg);
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = TextUtil.filterNull(comment);
        }

        public String getMore_url() {
            return more_url;
        }

        public void setMore_url(String more_url) {
            this.more_url = TextUtil.filterNull(more_url);
        }
    }

    /**
     * Both setters filter their argument through TextUtil.filterNull before storing it.
     */
    public static class InportNoticeBean {
        private String content = "";
        private String url = "";

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = TextUtil.filterNull(content);
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = TextUtil.filterNull(url);
        }
    }

    /**
     * need starts as "0"; when this bean is present, StructuredInfo.isInfoEmpty treats it as empty
     * only if TextUtil.isZero accepts this value.
     */
    public static class TwiceConfirmBean {
        private String need = "0";
        private String content = "";

        public String getNeed() {
            return need;
        }

        public void setNeed(String need) {
            this.need = TextUtil.filterNull(need);
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = TextUtil.filterNull(content);
        }
    }

    /**
     * All three fields start as empty strings and each setter filters its argument through
     * TextUtil.filterNull.
     */
    public static class SupplierContact {
        private String title = "";
        private String qq = "";
        private String wechat = "";

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = TextUtil.filterNull(title);
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = TextUtil.filterNull(qq);
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = TextUtil.filterNull(wechat);
        }

        /**
         * True only when title, qq and wechat all pass TextUtil.isEmpty; a single non-empty field,
         * such as a wechat value alone, makes it false.
         */
        public boolean isEmpty() {
            return TextUtil.isEmpty(title) && TextUtil.isEmpty(qq) && TextUtil.isEmpty(wechat);
        }
    }

    /**
     * The setters from id through show_service_url filter input through TextUtil.filterNull;
     * chat_uid, shop_url, chat_name, jyxk_url and chat_qualif are stored exactly as given.
     */
    public static class SupplierBean {
        private String id = "";
        private String catename = "";
        private String catename_en = "";
        private String catename_py = "";
        private String image = "";
        private String sub_image = "";
        private String type = "";
        private String self_support = "";
        /**
         * The only object field of this bean; it stays null until set, so callers must check
         * before calling isEmpty on it.
         */
        private SupplierContact supplier_contact_way;
        private String show_service_url = "";
        private String chat_uid = "";
        private String shop_url = "";
        private String chat_name = "";

        /** 经营许可证URL */
        private String jyxk_url = "";
        /** 客服资质 */
        private String chat_qualif = "";

        public void setJyxk_url(String jyxk_url) {
            this.jyxk_url = jyxk_url;
        }

        public String getJyxk_url() {
            return jyxk_url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = TextUtil.filterNull(id);
        }

        public String getCatename() {
            return catename;
        }

        public void setCatename(String catename) {
            this.catename = TextUtil.filterNull(catename);
        }

        public String getCatename_en() {
            return catename_en;
        }

        public void setCatename_en(String catename_en) {
            this.catename_en = TextUtil.filterNull(catename_en);
        }

        public String getCatename_py() {
            return catename_py;
        }

        public void setCatename_py(String catename_py) {
            this.catename_py = TextUtil.filterNull(catename_py);
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = TextUtil.filterNull(image);
        }

        public String getSub_image() {
            return sub_image;
        }

        public void setSub_image(String sub_image) {
            this.sub_image = TextUtil.filterNull(sub_image);
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = TextUtil.filterNull(type);
        }

        public String getSelf_support() {
            return self_support;
        }

        public void setSelf_support(String self_support) {
            this.self_support = TextUtil.filterNull(self_support);
        }

        public SupplierContact getSupplier_contact_way() {
            return supplier_contact_way;
        }

        public void setSupplier_contact_way(SupplierContact supplier_contact_way) {
            this.supplier_contact_way = supplier_contact_way;
        }

        public String getShow_service_url() {
            return show_service_url;
        }

        public void setShow_service_url(String show_service_url) {
            this.show_service_url = TextUtil.filterNull(show_service_url);
        }

        public String getChat_uid() {
            return chat_uid;
        }

        public void setChat_uid(String chat_uid) {
            this.chat_uid = chat_uid;
        }

        public String getShop_url() {
            return shop_url;
        }

        public void setShop_url(String shop_url) {
            this.shop_url = shop_url;
        }

        public String getChat_name() {
            return chat_name;
        }

        public void setChat_name(String chat_name) {
            this.chat_name = chat_name;
        }

        public String getChat_qualif() {
            return chat_qualif;
        }

        public void setChat_qualif(String chat_qualif) {
            this.chat_qualif = chat_qualif;
        }

    }

    /**
     * Header of the deal. validDate has no setter of its own and is only filled by setLowPrice;
     * jump_url, is_self_support, _dealExcl and both lists have no initial value and stay null
     * until set.
     */
    public static class HeadInfoBean {
        private DealValidDate validDate;
        private DealLowPrice lowPrice;
        /**
         * Set through setShowLowPrice; it is independent of lowPrice, so setting a price does not
         * turn this flag on.
         */
        private boolean isShowLowPrice;
        private String id = "";
        private String title = "";
        private String pic = "";
        private String pic_thumb = "";
        private String views = "";
        private String app_url = "";
        private String sale_count = "";
        private String product_type_name = "";
        private String recommend_url = "";
        private String price = "";
        private String jump_url;
        /**
         * No default here, unlike RecommendItemBean's "0", so isQyerSelf hands null to
         * TextUtil.isOne until a value is set.
         */
        private String is_self_support;
        private DealExcl _dealExcl;
        private List<String> show_tag;
        private List<String> pics;

        public String getPrice() {
            return price;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setPrice(String price) {
            this.price = TextUtil.filterNull(price);
        }

        public DealLowPrice getLowPrice() {
            return lowPrice;
        }

        public void setLowPrice(DealLowPrice lowPrice) {
            this.lowPrice = lowPrice;
            // Stores the price first, then derives validDate only when the new price is non-null
            // and TextUtil.isNotEmpty accepts its message. In that case a new DealValidDate
            // carries the same message text. Otherwise validDate is left as it was: it stays null
            // if it was never derived, and a value derived by an earlier call is not cleared by
            // passing null or a price with an empty message.
            if (lowPrice != null && TextUtil.isNotEmpty(lowPrice.getMsg())) {
                validDate = new DealValidDate();
                validDate.setMsg(lowPrice.getMsg());
            }
        }

        /**
         * Non-null only after setLowPrice has received a price with a message; no other member in
         * this class assigns validDate.
         */
        public DealValidDate getValidDate() {
            return validDate;
        }


        public void setShowLowPrice(boolean showLowPrice) {
            isShowLowPrice = showLowPrice;
        }

        public boolean isShowLowPrice() {
            return isShowLowPrice;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = TextUtil.filterNull(id);
        }

        public String getRecommend_url() {
            return recommend_url;
        }

        public void setRecommend_url(String recommend_url) {
            this.recommend_url = TextUtil.filterNull(recommend_url);
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = TextUtil.filterNull(title);
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = TextUtil.filterNull(pic);
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = TextUtil.filterNull(views);
        }

        public String getApp_url() {
            return app_url;
        }

        public void setApp_url(String app_url) {
            this.app_url = TextUtil.filterNull(app_url);
        }

        public String getSale_count() {
            return sale_count;
        }

        public void setSale_count(String sale_count) {
            this.sale_count = TextUtil.filterNull(sale_count);
        }

        public String getProduct_type_name() {
            return product_type_name;
        }

        public void setProduct_type_name(String product_type_name) {
            this.product_type_name = TextUtil.filterNull(product_type_name);
        }

        public List<String> getShow_tag() {
            return show_tag;
        }

        public void setShow_tag(List<String> show_tag) {
            this.show_tag = show_tag;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        public String getIs_self_support() {
            return is_self_support;
        }

        public void setIs_self_support(String is_self_support) {
            this.is_self_support = is_self_support;
        }

        /**
         * Applies TextUtil.isOne to is_self_support, mirroring RecommendItemBean.isSelfSupport on
         * its own field.
         */
        public boolean isQyerSelf() {
            return TextUtil.isOne(is_self_support);
        }

        public DealExcl get_dealExcl() {
            return _dealExcl;
        }

        public void set_dealExcl(DealExcl dealExcl) {
            this._dealExcl = dealExcl;
        }

        public String getPic_thumb() {
            return pic_thumb;
        }

        public void setPic_thumb(String pic_thumb) {
            this.pic_thumb = pic_thumb;
        }

    }


}
