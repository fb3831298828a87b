/*
 * Guide detail model that extends the base guide info with a description, authors, related guides
 * and its own city list, kept in step with the parent's copy by the overridden city accessors.
 */
package com.torbelio.android.guide.bean.detail;

import com.torbelio.android.guide.bean.dest.JnDetailCity;
import com.torbelio.android.guide.bean.dest.JnInfoJson;

import java.util.List;

/**
 * @ClassName: JnDetail
 * @Description: 攻略详情
 */
public class JnDetail extends JnInfoJson {

	private String info = "";
	private List<JnDetailAuthor> authors;
	private List<JnInfoJson> related_guides;
	private List<JnDetailCity> city;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public List<JnDetailAuthor> getAuthors() {
		return authors;
	}

	public void setAuthors(List<JnDetailAuthor> authors) {
		this.authors = authors;
	}

	public List<JnInfoJson> getRelated_guides() {
		return related_guides;
	}

	public void setRelated_guides(List<JnInfoJson> related_guides) {
		this.related_guides = related_guides;
	}

	@Override
	public List<JnDetailCity> getCity() {
		// Uses this class's own list when set and falls back to the parent's while it is null.
		return city != null ? city : super.getCity();
	}

	@Override
	public void setCity(List<JnDetailCity> city) {
		this.city = city;
		// Stores the same list in the parent too, so both copies match.
		super.setCity(city);
	}

	@Override
	public String toString() {
		return super.toString() + "\ninfo = " + info + "\n" + related_guides;
	}

}
