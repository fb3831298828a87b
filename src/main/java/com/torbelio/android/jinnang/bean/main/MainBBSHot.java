/*
 * Aggregates the blocks of the forum home response: tags, top slides, header icons, a hot thread
 * list, today's topics and the newer daily picks, hot articles, questions and companies. Each
 * field is a plain reference that stays null until its setter is called. Every getter returns the
 * stored object itself, so callers share, and may alter, the same lists. Nothing here validates or
 * derives values, so consumers must null-check each block before use.
 */
package com.torbelio.android.jinnang.bean.main;

import com.torbelio.android.jinnang.bean.bbs.BbsTodayTopicList;
import com.torbelio.android.lib.BaseBean;

import java.util.List;

/**
 * @Description:论坛首页
 */
public class MainBBSHot extends BaseBean<MainBBSHot> {

    private List<MainHotTag> tag_list;

    /**
     * digest_author has no access modifier, so other classes in this package can read and write it
     * directly without its accessors.
     */
    List<BbsHotDigestAuthor> digest_author;  //精华帖子的版块
    private BbsTodayTopicList today_topic_list;
    private List<HomeSlide> top_slide;   //最顶上的头部焦点图


    private List<MainHotIcon> icon_list;   //头部功能列表
    private BbsThreadList thread_list;    // 最热话题帖子列表

    /**
     * more_digest_author and today_qyer are single objects, while index_list, hot_ask and
     * hot_company are lists that may be null or empty.
     */
    private MoreDigestAuthor more_digest_author;  //新版 每日精选里面    给主编投稿TA
    private BbsTodayQyer today_qyer; //新版  每日精选里面  两张图
    private List<BbsHotArticle> index_list; //新版  热门文章列表  精选文章
    private List<BbsHotAsk> hot_ask;  //新版  热门文章列表  热门问答
    private List<BbsHotCompany> hot_company;   //新版  热门文章列表


    public void setToday_topic_list(BbsTodayTopicList today_topic_list) {
        this.today_topic_list = today_topic_list;
    }

    public BbsTodayTopicList getToday_topic_list() {
        return today_topic_list;
    }

    public void setMore_digest_author(MoreDigestAuthor more_digest_author) {
        this.more_digest_author = more_digest_author;
    }

    public MoreDigestAuthor getMore_digest_author() {
        return more_digest_author;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing MainBBSHot instance;
     * it wraps a single string that stays null until set.
     */
    public class MoreDigestAuthor {
        String more_digest_author;         //给主编投稿TA

        public void setMore_digest_author(String more_digest_author) {
            this.more_digest_author = more_digest_author;
        }

        public String getMore_digest_author() {
            return more_digest_author;
        }
    }

    public List<BbsHotDigestAuthor> getDigest_author() {
        return digest_author;
    }

    public void setDigest_author(List<BbsHotDigestAuthor> digest_author) {
        this.digest_author = digest_author;
    }


    public void setThread_list(BbsThreadList thread_list) {
        this.thread_list = thread_list;
    }

    public BbsThreadList getThread_list() {
        return thread_list;
    }

    public List<MainHotTag> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<MainHotTag> tag_list) {
        this.tag_list = tag_list;
    }

    public void setTop_slide(List<HomeSlide> top_slide) {
        this.top_slide = top_slide;
    }

    public void setToday_qyer(BbsTodayQyer today_qyer) {
        this.today_qyer = today_qyer;
    }

    public BbsTodayQyer getToday_qyer() {
        return today_qyer;
    }

    public List<HomeSlide> getTop_slide() {
        return top_slide;
    }

    public List<MainHotIcon> getIcon_list() {
        return icon_list;
    }

    public void setIcon_list(List<MainHotIcon> icon_list) {
        this.icon_list = icon_list;
    }

    public List<BbsHotArticle> getIndex_list() {
        return index_list;
    }

    public void setIndex_list(List<BbsHotArticle> index_list) {
        this.index_list = index_list;
    }

    public List<BbsHotAsk> getHot_ask() {
        return hot_ask;
    }

    public void setHot_ask(List<BbsHotAsk> hot_ask) {
        this.hot_ask = hot_ask;
    }

    public List<BbsHotCompany> getHot_company() {
        return hot_company;
    }

    public void setHot_company(List<BbsHotCompany> hot_company) {
        this.hot_company = hot_company;
    }



}
