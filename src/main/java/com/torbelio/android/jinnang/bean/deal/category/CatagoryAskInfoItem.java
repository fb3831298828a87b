/*
 * Holds one question and answer entry of a category: the product id, the question title and link,
 * the answer text and its tags. String getters read "" when a field is null. The tag getter works
 * differently from the other list beans: on null it returns a new empty list without storing it.
 * Items added to that list are lost, and each call returns a different list until setTag_info is
 * called.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class CatagoryAskInfoItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String product_id;
    private String question_title;
    private String question_url;
    private String answer_info;
    private List<TagInfo> tag_info;

    public String getProduct_id() {
        return product_id == null ? "" : product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getQuestion_title() {
        return question_title == null ? "" : question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public String getQuestion_url() {
        return question_url == null ? "" : question_url;
    }

    public void setQuestion_url(String question_url) {
        this.question_url = question_url;
    }

    public String getAnswer_info() {
        return answer_info == null ? "" : answer_info;
    }

    public void setAnswer_info(String answer_info) {
        this.answer_info = answer_info;
    }

    /**
     * Example: with tag_info null, getTag_info().add(tag) changes nothing, and
     * getTag_info().size() is still 0 afterwards.
     */
    public List<TagInfo> getTag_info() {
        return tag_info == null ? new ArrayList<TagInfo>() : tag_info;
    }

    public void setTag_info(List<TagInfo> tag_info) {
        this.tag_info = tag_info;
    }

    /** A tag chip shown under the answer. */
    public static class TagInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        private String name;

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
