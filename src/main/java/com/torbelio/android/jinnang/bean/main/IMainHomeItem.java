/*
 * A deprecated contract for home list entries: each entry supplies a URL to jump to and an integer
 * item type, and the constants name the type codes.
 */
package com.torbelio.android.jinnang.bean.main;

/**
 * @desc 首页统一接口
 */
@Deprecated
public interface IMainHomeItem {

    /**
     * Negative codes cover the ad, app, bind and follow-tip entries, with the three ad codes kept
     * apart as -1, -11 and -111; the content codes run from 0 to 8, and all fifteen values are
     * distinct.
     */
    public final static int ITEM_VIEW_TYPE_ADS = -1;//banner广告
    public final static int ITEM_VIEW_TYPE_ADS_SLIDE = -11;//model广告
    public final static int ITEM_VIEW_TYPE_ADS_VIDEO = -111;//视频广告
    public final static int ITEM_VIEW_TYPE_APP = -2;//app广告
    public final static int ITEM_VIEW_TYPE_BIND = -3;
    public final static int ITEM_VIEW_TYPE_FOLLOW_TIPS = -4;

    public final static int ITEM_VIEW_TYPE_ESSAY = 0;//最小的文章
    public final static int ITEM_VIEW_TYPE_ESSAY_WITH_AUTHOR = 1;//主编带头
    public final static int ITEM_VIEW_TYPE_VIDEO = 2;//视频文章
    public final static int ITEM_VIEW_TYPE_RANK = 3;//点评榜单
    public final static int ITEM_VIEW_TYPE_WEEK_SELECTED = 4;//编辑精选，带了专栏名称
    public final static int ITEM_VIEW_TYPE_DAILY_TOPIC = 5;//最新话题
    public final static int ITEM_VIEW_TYPE_POI_SUGGEST = 6;//景点推荐
    public final static int ITEM_VIEW_TYPE_FEED_GROUP = 7;//feed
    public final static int ITEM_VIEW_TYPE_VOTE_GROUP = 8;//投票feed

    /**
     * 获取条目的要跳转的url
     *
     * @return
     */
    public String getUrl();

    /**
     * 条目的类型
     *
     * @return
     */
    public int getItemIType();
}
