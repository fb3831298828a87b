/*
 * Describes one country entry for a grouped, sortable country list: a name, a country code with
 * leading zeros stripped, a pinyin short name and a letter section. setPinyin derives lev from the
 * first pinyin letter. compareTo sorts by lev alone, so a list sorts by letter only when setPinyin
 * has run on every item.
 */
package com.torbelio.android.order.bean;

import com.torbelio.payment.TextUtil;

public class CountryCode implements Comparable<CountryCode> {

    private String section = ""; //字母分组索引

    private String name;
    /**
     * 国家码，去掉前导的 0
     */
    private String code;
    /**
     * 国家的拼音简称
     */
    private String pinyin;

    /**
     * Alphabet position of the first pinyin letter, 'a' giving 1 and 'z' giving 26; it stays 0
     * until setPinyin is called.
     */
    private int lev;
    private boolean is_hot;
    private boolean isFirst;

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
        getLevbyPinyin(pinyin);
    }

    public String getPinyin() {
        return this.pinyin;
    }

    /**
     * Lowercases the pinyin and subtracts 96 from its first character: "Zhongguo" gives 'z', and
     * 122 - 96 = 26. An empty pinyin makes substring throw, and a digit as the first character
     * gives a negative lev.
     */
    private void getLevbyPinyin(String pinyin) {
        String sb = pinyin.toLowerCase().substring(0, 1);
        lev = sb.toCharArray()[0] - 96;
    }

    @Override
    public int compareTo(CountryCode o) {
        if (o.lev > this.lev) {
            return -1;
        } else if (o.lev < this.lev) {
            return 1;
        }
        return 0;
    }

    /**
     * 简化国家码
     *
     * @param code eg: 0086 简化为 86
     */
    private String getSimpleCountryCode(String code) {
        if (!TextUtil.isEmptyTrim(code)) {
            // An all-zero code such as "000" is stripped down to an empty string.
            while (code.startsWith("0") && code.length() > 0) {
                code = code.substring(1);
            }
        }
        return code;
    }
}
