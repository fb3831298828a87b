/*
 * Holds one question: its type, text, author, times, counts and ids, the answer shown under it,
 * and its tags and categories as nested beans. For author and add_time, one setter fills two
 * fields, and only the copy ending in Str has a getter. The nested beans are static and
 * Serializable, so the whole item serializes together.
 */
package com.torbelio.android.jinnang.bean.bbs.ask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ASKItem as the server sends it; fastjson fills the fields by their JSON names.
 */
public class ASKItem implements Serializable {

    protected String type;
    protected String appview_url;
    protected String title;
    protected String content;
    protected String avatar;
    /**
     * authorStr has no setter of its own. In this class only setAuthor writes it, so it holds the
     * last author set.
     */
    protected String authorStr;
    /**
     * answer_num, views and ask_num are ints and default to 0, while access_num and
     * reply_comment_num are strings and default to null.
     */
    protected int answer_num;
    /**
     * add_timeStr is likewise written only by setAdd_time here and holds the same raw string; no
     * date formatting happens.
     */
    protected String add_timeStr;
    protected String access_num;
    protected String city_id;
    protected String id;
    protected int views;
    protected String reply_comment_num;
    protected String user_id;
    protected String author;
    protected int ask_num;
    protected String add_time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAppview_url() {
        return appview_url;
    }

    public void setAppview_url(String appview_url) {
        this.appview_url = appview_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAuthorStr() {
        return authorStr;
    }

    public int getAnswer_num() {
        return answer_num;
    }

    public void setAnswer_num(int answer_num) {
        this.answer_num = answer_num;
    }

    public String getAdd_timeStr() {
        return add_timeStr;
    }

    public String getAccess_num() {
        return access_num;
    }

    public void setAccess_num(String access_num) {
        this.access_num = access_num;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public String getReply_comment_num() {
        return reply_comment_num;
    }

    public void setReply_comment_num(String reply_comment_num) {
        this.reply_comment_num = reply_comment_num;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setAuthor(String author) {
        this.author = author;
        // Setting author also sets authorStr, so after setAuthor("abc") getAuthorStr returns
        // "abc".
        this.authorStr = author;
    }

    public void setAsk_num(int ask_num) {
        this.ask_num = ask_num;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
        // Both fields get the same value, so a null add_time leaves add_timeStr null as well.
        this.add_timeStr = add_time;
    }

    protected AnswerBean answer;
    /**
     * tags and categorys start empty, so they can be looped over without a null check unless a
     * setter stores null.
     */
    protected List<TagsBean> tags = new ArrayList<>();
    protected List<CategorysBean> categorys = new ArrayList<>();

    /** The answer shown under the question, or null when there is none yet. */
    public AnswerBean getAnswer() {
        return answer;
    }

    public void setAnswer(AnswerBean answer) {
        this.answer = answer;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public List<CategorysBean> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<CategorysBean> categorys) {
        this.categorys = categorys;
    }

    /**
     * AnswerBean is static, so it can be built and serialized apart from an ASKItem; its info and
     * author start null.
     */
    public static class AnswerBean implements Serializable {
        private String info;
        private String author;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }
    }

    public static class CategorysBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class TagsBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
