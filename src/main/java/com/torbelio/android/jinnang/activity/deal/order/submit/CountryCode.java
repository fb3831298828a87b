/*
 * Holds one country's name, dialling code and pinyin for the country-code picker. The pinyin's
 * first letter decides the alphabetic group, and compareTo sorts by that group. Dialling codes are
 * stored without leading zeros.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit;

import com.rentalor.util.TextUtil;

/**
 * @category 国别代码实体类
 */
public class CountryCode implements Comparable<CountryCode> {

	private String	name;
	private String	code;
	private String	pinyin;
	private int		lev;
	/**
	 * Header label shown above the first item of a group. It stays empty for the other items.
	 */
	private String	section = "";
	private boolean	isFirst;
	private boolean	is_hot;

	public int getLev() {
		return lev;
	}

	public boolean is_hot() {
		return is_hot;
	}

	public void setIs_hot(boolean is_hot) {
		this.is_hot = is_hot;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = TextUtil.filterNull(section);
	}

	public boolean isFirst() {
		return isFirst;
	}

	public void setIsFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	public String getName() {
		return name;
	}

	public void setN(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setC(String code) {
		this.code = getSimpleCountryCode(code);
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
		// Deriving lev here means pinyin must be non-empty whenever it is set.
		getLevbyPinyin(this.pinyin);
	}

	public String getPinyin() {
		return pinyin;
	}

	private void getLevbyPinyin(String pinyin) {
		String first = pinyin.toLowerCase().substring(0, 1);
		char[] letter = first.toCharArray();
		// Maps the first lower-case letter to 1–26: 'a' (97) gives 1 and 'c' gives 3.
		this.lev = letter[0] - 96;
	}

	@Override
	public int compareTo(CountryCode another) {

		// Only the letter group is compared, and equal groups return 0. Because Collections.sort
		// is stable, countries sharing a letter keep their input order.
		if (another.lev > this.lev) {
			return -1;
		} else if (another.lev < this.lev) {
			return 1;
		} else

			return 0;
	}

	/**
	 * 简化代码:去掉字符串头部连续的0
	 */
	private String getSimpleCountryCode(String countryCodeText) {
		if (!TextUtil.isEmptyTrim(countryCodeText)) {
			// Strips zeros one at a time, so "0086" becomes "86".
			while (countryCodeText.startsWith("0") && countryCodeText.length() > 0) {
				countryCodeText = countryCodeText.substring(1);
			}
		}
		return countryCodeText;
	}
}
