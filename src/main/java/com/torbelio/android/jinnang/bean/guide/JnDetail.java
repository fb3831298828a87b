/*
 * Extends the guide entry with detail-page data: an info text, an author list and related guides.
 * The city list is held twice. setCity stores it here and also hands it to the parent, whose
 * setter copies the first city's id and names into the shared guide fields.
 */
package com.torbelio.android.jinnang.bean.guide;

import java.util.List;

/**
 * 详情 model
 */
public class JnDetail extends JnInfoJson {

	/**
	 * Hides the parent's info field, and the overriding getInfo and setInfo below read and write
	 * only this copy, so the parent's own info stays unset.
	 */
	private String                 info            = "";
	private List<JnDetailAuthor>   authors;
	private List<JnInfoJson>       related_guides;

	private List<JnDetailCity>     city;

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

	/**
	 * Like the parent's getCity, an unset list reads as empty.
	 */
	public List<JnDetailCity> getCity() {
		return city != null ? city : super.getCity();
	}
	
	public void setCity(List<JnDetailCity> city) {
		this.city = city;
		// Forwarding to the parent keeps its copied city id and names in step with the list stored
		// here.
		super.setCity(city);
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(super.toString());
		stringBuilder.append("\n");
		stringBuilder.append("info").append(" = ").append(info);
		stringBuilder.append("\n");
		// StringBuilder prints an unset related list as "null".
		stringBuilder.append(related_guides);
		return stringBuilder.toString();
	}

}
