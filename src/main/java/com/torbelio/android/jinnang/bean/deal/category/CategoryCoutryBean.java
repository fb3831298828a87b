/*
 * Holds one country or city entry and derives a sort weight, lev, from the first letter of its
 * lowercased pinyin name. setCountry_name_py is the only path that changes lev, and compareTo
 * orders entries by lev alone. As a result, a sorted list of these beans is ordered by pinyin
 * initial once that setter has run. The other fields are strings that start empty and, apart from
 * url, pass through TextUtil.filterNull when set.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import com.rentalor.util.TextUtil;

/**
 * 国家和城市
 */
public class CategoryCoutryBean implements Comparable<CategoryCoutryBean>  {
    private String country_id = "";
    private String country_name = "";
    private String country_name_en = "";
    private String country_name_py = "";
    private String continent_id = "";
    private String timezone = "";
    private String currency = "";
    private String language = "";
    private String product_type = "";

    /**
     * 排序权重值 A=1; B=2; C=3 ...
     */
    private int lev;


    private boolean is_hot;

    private String section = "";
    private boolean isFirst;

    /**
     * 城市含有地址
     */
    private String url = "";

    /**
     * lev stays 0 until a non-empty pinyin name is set, so such entries sort ahead of names that
     * start with a (weight 1).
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

    public void setCountry_id(String country_id) {
        this.country_id = TextUtil.filterNull(country_id);
    }

    public void setCountry_name(String country_name) {
        this.country_name = TextUtil.filterNull(country_name);
    }

    public void setCountry_name_en(String country_name_en) {
        this.country_name_en = TextUtil.filterNull(country_name_en);
    }

    /**
     * Lowercasing first keeps uppercase and lowercase initials on the same weight scale. An empty
     * input leaves lev at its earlier value rather than resetting it.
     */
    public void setCountry_name_py(String country_name_py) {
        // The weight step reads the first character, so it is skipped for an empty input.
        this.country_name_py = TextUtil.filterNull(country_name_py).toLowerCase();
        if (!this.country_name_py.isEmpty()) {
            getLevbyPinyin(this.country_name_py);
        }
    }

    public void setContinent_id(String continent_id) {
        this.continent_id = TextUtil.filterNull(continent_id);
    }

    public void setTimezone(String timezone) {
        this.timezone = TextUtil.filterNull(timezone);
    }

    public void setCurrency(String currency) {
        this.currency = TextUtil.filterNull(currency);
    }

    public void setLanguage(String language) {
        this.language = TextUtil.filterNull(language);
    }

    public void setProduct_type(String product_type) {
        this.product_type = TextUtil.filterNull(product_type);
    }

    public String getCountry_id() {
        return country_id;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getCountry_name_en() {
        return country_name_en;
    }

    public String getCountry_name_py() {
        return country_name_py;
    }

    public String getContinent_id() {
        return continent_id;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getCurrency() {
        return currency;
    }

    public String getLanguage() {
        return language;
    }

    public String getProduct_type() {
        return product_type;
    }

    private void getLevbyPinyin(String country_name_py) {
        // The weight is the character code minus 96: 'a' (97) gives 1 and 'c' (99) gives 3. A
        // first character outside a to z, such as the digit '1' (49), yields -47.
        String pp = country_name_py.substring(0, 1);
        char[] areas = pp.toCharArray();
        lev = areas[0] - 96;

    }

    public String getUrl() {
        return url;
    }

    /**
     * Stores the argument as given, without the TextUtil.filterNull step that the other setters
     * use.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 比较
     *
     * @param another 被加入数据
     * @return 同权结果 0 / 现数据加入权重更高 1 / 现数据加入权重更低 - 1
     */
    @Override
    public int compareTo(CategoryCoutryBean another) {
        // Orders ascending by lev: with this lev 2 and another lev 5 it returns -1, placing this
        // entry first. Equal weights return 0, so all entries sharing an initial compare as equal.
        if (another.lev > lev) {
            return -1;
        } else if (another.lev < lev) {
            return 1;
        } else {
            return 0;
        }
    }
}
