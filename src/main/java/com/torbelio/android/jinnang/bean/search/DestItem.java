/*
 * Holds one destination or point-of-interest search result. Its fields start as empty strings, and
 * most setters pass their input through TextUtil.filterNull. Two setters accept alternate JSON
 * keys through fastjson annotations. The planto and beento flags are strings read as booleans.
 * getDes and getSale_count build display text from several fields.
 */
package com.torbelio.android.jinnang.bean.search;

import com.alibaba.fastjson.annotation.JSONField;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.bean.map.CtripTicketModel;

import java.util.List;

/**
 * 
 * 目的地区域基类
 * 
 * 
 */
public class DestItem implements ISearchAllType {

	private String id = "";
	private String cnname = "";
	private String enname = "";
	private String type = "";
	private String label = "";
	private String parentid = "";
	private String parentname = "";
	private String parent_parentname = "";
	private String has_mguide = "";
	private String grade = "";
	private String beennumber = "";
	private String beenstr = "";
	private String photo = "";
	private String planto = "";
	private String beento = "";
	private String distance = "";
	/**
	 * ctrip_ticket and tags have no default and stay null until their setters run.
	 */
	private CtripTicketModel ctrip_ticket;
	private List<String> tags;

	/**
	 * The POI fields below and mKeywords are assigned as given, without the TextUtil.filterNull
	 * step that the older setters apply.
	 */
	private String poi_name = "";  //POI目的地名字
	private String poi_en_name = "";  //POI目的地英文名字
	private String sale_count = ""; //销量
	private String cityname = ""; //城市名字
	private String countryname =""; //国家名字
	private String min_price =""; //价格
	private String mKeywords="";//前端用到的关监字 储存起来

	public String getPoi_en_name() {
		return poi_en_name;
	}

	public void setPoi_en_name(String poi_en_name) {
		this.poi_en_name = poi_en_name;
	}

	public String getPoi_name() {
		return poi_name;
	}
	public void setPoi_name(String poi_name) {
		this.poi_name = poi_name;
	}
	public String getSale_count() {
		// Prefixes the raw count with the sold label: a sale_count of "120" gives "已售 120", and an
		// unset count still yields the label followed by a space.
		return String.format("已售 %s", sale_count);
	}
	public void setSale_count(String sale_count) {
		this.sale_count = sale_count;
	}

	public String getCityname() {
		return cityname;
	}
	public void setCityname(String cityname) {
		this.cityname = cityname;
	}
	public String getCountryname() {
		return countryname;
	}
	public void setCountryname(String countryname) {
		this.countryname = countryname;
	}
	public String getMin_price() {
		return min_price;
	}
	public void  setMin_price(String min_price) {
		this.min_price = min_price;
	}

	public List<String> getTags() {
		return tags;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}

	public String getPlanto() {
		return planto;
	}

	/**
	 * True only when the filtered value is exactly "1"; "0", "" or any other value reads as false.
	 */
	public boolean isPlanto() {
		return "1".equals(TextUtil.filterNull(planto));
	}

	public void setNotPlanto() {
		// Toggles through isPlanto: "1" becomes "0", and anything else, such as "" or "2", becomes
		// "1".
		setPlanto(isPlanto() ? "0" : "1");//取反
	}

	public void setPlanto(String planto) {
		this.planto = TextUtil.filterNull(planto);
	}

	public boolean isBeento() {
		return "1".equals(TextUtil.filterNull(beento));
	}

	public String getBeento() {
		return beento;
	}

	public void setBeento(String beento) {
		this.beento = TextUtil.filterNull(beento);
	}

	public CtripTicketModel getCtrip_ticket() {
		return ctrip_ticket;
	}

	public void setCtrip_ticket(CtripTicketModel ctrip_ticket) {
		this.ctrip_ticket = ctrip_ticket;
	}

	public void setNotBeento() {
		// Same toggle as setNotPlanto: "1" becomes "0", and any other value becomes "1".
		setBeento(isBeento() ? "0" : "1");//取反
	}

	public String getId() {
		return id;
	}


	//同时接受id和poi_id字段
	@JSONField(name = "id", alternateNames = {"id", "poi_id"})
	public void setId(String id) {
		this.id = TextUtil.filterNull(id);
	}

	public String getCnname() {
		return cnname;
	}

	public void setCnname(String cnname) {
		this.cnname = TextUtil.filterNull(cnname);
	}

	public String getEnname() {
		return enname;
	}

	public void setEnname(String enname) {
		this.enname = TextUtil.filterNull(enname);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = TextUtil.filterNull(type);
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = TextUtil.filterNull(label);
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = TextUtil.filterNull(parentid);
	}

	public String getParentname() {
		return parentname;
	}

	public void setParentname(String parentname) {
		this.parentname = TextUtil.filterNull(parentname);
	}

	public String getParent_parentname() {
		return parent_parentname;
	}

	public void setParent_parentname(String parent_parentname) {
		this.parent_parentname = TextUtil.filterNull(parent_parentname);
	}

	public String getHas_mguide() {
		return has_mguide;
	}

	public void setHas_mguide(String has_mguide) {
		this.has_mguide = TextUtil.filterNull(has_mguide);
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = TextUtil.filterNull(grade);
	}

	public String getBeennumber() {
		return beennumber;
	}

	public void setBeennumber(String beennumber) {
		this.beennumber = TextUtil.filterNull(beennumber);
	}

	public String getBeenstr() {
		return beenstr;
	}

	public void setBeenstr(String beenstr) {
		this.beenstr = TextUtil.filterNull(beenstr);
	}

	public String getPhoto() {
		return photo;
	}

	//同时接受photo和cover字段
	@JSONField(name = "photo", alternateNames = {"photo", "cover"})
	public void setPhoto(String photo) {
		this.photo = TextUtil.filterNull(photo);
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = TextUtil.filterNull(distance);
	}

	public String getKeywords() {
		return mKeywords;
	}

	public void setKeywords(String mKeywords) {
		// Stored without filtering, so a null argument stays null here, unlike the fields that
		// start as empty strings.
		this.mKeywords = mKeywords;
	}

	public String getDes() {
		// Without a city name (per TextUtil.isEmpty), this falls back to poi_en_name, or to ""
		// when that is empty too. With a city name, it joins city and country with a middle dot,
		// so "Kyoto" and "Japan" give "Kyoto·Japan". An empty country still leaves the dot, as in
		// "Kyoto·".
		return TextUtil.isEmpty(cityname) ? (TextUtil.isEmpty(poi_en_name) ? "" :poi_en_name)  :  String.format("%s·%s",getCityname(),getCountryname());
	}



	@Override
	public int getItemIType() {
		// Fixed ISearchAllType code for destination rows.
		return 12;
	}

}
