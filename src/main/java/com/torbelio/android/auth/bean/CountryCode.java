/*
 * Holds one country's name, dialling code and pinyin, plus the sort key and section label used
 * when grouping. Setting pinyin derives lev from its first letter, and compareTo orders entries by
 * lev alone.
 */
package com.torbelio.android.auth.bean;

import com.ixletro.utils.TextUtil;

public class CountryCode implements Comparable<CountryCode> {
    private String name;
    private String pinyin;
    private String code;
    /**
     * 第一个字母中所在的位置
     */
    private int lev;

    private boolean is_hot;
    /**
     * list排序时使用
     */
    public int getLev() {
        return lev;
    }

    public boolean is_hot() {
        return is_hot;
    }

    public void setIs_hot(boolean is_hot) {
        this.is_hot = is_hot;
    }
    
    private String section = "";
    private boolean isFirst;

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
        return pinyin;
    }

    /**
     * Lower-cases the pinyin and subtracts 96 from its first character, so "Beijing" gives 'b' =
     * 98, lev 2; an empty or null pinyin throws.
     */
    private void getLevbyPinyin(String pinyin) {
        pinyin = pinyin.toLowerCase();
        char firstchar = pinyin.substring(0, 1).toCharArray()[0];
        this.lev = firstchar - 96;
    }

    /**
     * Entries with equal lev compare as equal, so Collections.sort, being stable, keeps their
     * input order within a letter.
     */
    @Override
    public int compareTo(CountryCode another) {
        if (another.lev > this.lev){
            return -1;
        }else if (another.lev < this.lev){
            return 1;
        }
        return 0;
    }

    /**
     * Strips leading zeros, e.g. "0086" becomes "86" and "000" becomes the empty string; codes
     * that TextUtil.isEmptyTrim accepts are returned as given.
     */
    private String getSimpleCountryCode(String code) {
        if (!TextUtil.isEmptyTrim(code)) {
            while (code.startsWith("0") && code.length() > 0) {
                code = code.substring(1);
            }
        }
        return code;
    }
}
