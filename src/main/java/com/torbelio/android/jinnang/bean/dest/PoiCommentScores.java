/*
 * Serializable score summary for a poi's comments: a grade, a star value and one string for each
 * level from five down to one. Every field starts as an empty string, and each setter passes its
 * value through TextUtil.filterNull. All values stay strings, so callers must parse them before
 * doing arithmetic.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

/**
 * poi内点评评分级信息
 */
public class PoiCommentScores implements Serializable {

    private String grade = "";// 总评分
    private String star = "";// 好评率
    /**
     * five through one hold per-level values as strings in the form they were supplied; nothing
     * here derives totals or percentages from them.
     */
    private String five = "";
    private String four = "";
    private String three = "";
    private String two = "";
    private String one = "";

    public PoiCommentScores() {}

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = TextUtil.filterNull(grade);
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = TextUtil.filterNull(star);
    }

    public String getFive() {
        return five;
    }

    public void setFive(String five) {
        this.five = TextUtil.filterNull(five);
    }

    public String getFour() {
        return four;
    }

    public void setFour(String four) {
        this.four = TextUtil.filterNull(four);
    }

    public String getThree() {
        return three;
    }

    public void setThree(String three) {
        this.three = TextUtil.filterNull(three);
    }

    public String getTwo() {
        return two;
    }

    public void setTwo(String two) {
        this.two = TextUtil.filterNull(two);
    }

    public String getOne() {
        return one;
    }

    public void setOne(String one) {
        this.one = TextUtil.filterNull(one);
    }

}
