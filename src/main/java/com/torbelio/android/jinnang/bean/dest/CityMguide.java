/*
 * Id, name and photo of a city guide entry; each setter normalises its value through
 * TextUtil.filterNull.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.rentalor.util.TextUtil;

public class CityMguide {

	private String mguide_id = "";

	private String mguide_name = "";

	private String mguide_photo = "";

	public String getMguide_id() {
		return mguide_id;
	}

	public void setMguide_id(String mguide_id) {
		this.mguide_id = TextUtil.filterNull(mguide_id);
	}

	public String getMguide_name() {
		return mguide_name;
	}

	public void setMguide_name(String mguide_name) {
		this.mguide_name = TextUtil.filterNull(mguide_name);
	}

	public String getMguide_photo() {
		return mguide_photo;
	}

	public void setMguide_photo(String mguide_photo) {
		this.mguide_photo = TextUtil.filterNull(mguide_photo);
	}

	/**
	 * Appends the suffix straight onto the stored photo string with no separator, e.g. "abc"
	 * becomes "abc640". With the default empty photo, the result is just "640". getMguide_photo500
	 * works the same way with "500".
	 */
	public String getMguide_photo640() {
		return mguide_photo + "640";
	}

	public String getMguide_photo500() {
		return mguide_photo + "500";
	}

}
