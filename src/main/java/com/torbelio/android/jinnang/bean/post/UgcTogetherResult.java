/*
 * Holds filter options, the matching UgcDetail list, a result count and a flag string. isResearch
 * reads true only when the flag is exactly "1", so null or any other value reads false; every
 * other accessor just stores or returns its field.
 */
package com.torbelio.android.jinnang.bean.post;

import java.util.List;

public class UgcTogetherResult {
    private TogetherFilters filters;
    private List<UgcDetail> biulist;

    private String isresearch;//是否没找到结果,即是否有筛选结果 1-没找到
    private int filterrescount;//筛选结果条数

    public TogetherFilters getFilters() {
        return filters;
    }

    public void setFilters(TogetherFilters filters) {
        this.filters = filters;
    }

    public List<UgcDetail> getBiulist() {
        return biulist;
    }

    public void setBiulist(List<UgcDetail> biulist) {
        this.biulist = biulist;
    }

    public String getIsresearch() {
        return isresearch;
    }

    public void setIsresearch(String isresearch) {
        this.isresearch = isresearch;
    }

    public boolean isResearch() {
        return "1".equals(isresearch);
    }

    public int getFilterrescount() {
        return filterrescount;
    }

    public void setFilterrescount(int filterrescount) {
        this.filterrescount = filterrescount;
    }
}
