/*
 * Gathers a user's message-center data in one holder: unread counts for comments, likes, fans,
 * rewards and notices, a NewChat for private messages, and a list of activity messages. Every
 * field is read and written only through a plain getter and setter with no checks. Any field the
 * response leaves out stays null, so callers must test for null before using it.
 */
package com.torbelio.android.jinnang.bean.user.message;

import com.torbelio.android.jinnang.bean.newchat.NewChat;
import com.torbelio.android.jinnang.bean.user.NotificationUnRead;

import java.util.ArrayList;

public class UserMessageFetch {
    /**
     * Each NotificationUnRead field is independent; setting one never touches the others.
     */
    private NotificationUnRead commentCount; // 评论数
    private NotificationUnRead likeCount; // 点赞数
    private NotificationUnRead fansCount; // 关注数
    private NotificationUnRead paysList; // 打赏数目
    private NotificationUnRead noticeList; // 公告信息
    private NewChat pmsList; // 留言信息

    /**
     * Typed as ArrayList rather than List, so setActivityList accepts only that concrete class.
     */
    private ArrayList<ActivityMessage> activityList; // 活动信息列表

    public NotificationUnRead getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(NotificationUnRead commentCount) {
        this.commentCount = commentCount;
    }

    public NotificationUnRead getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(NotificationUnRead likeCount) {
        this.likeCount = likeCount;
    }

    public NotificationUnRead getFansCount() {
        return fansCount;
    }

    public void setFansCount(NotificationUnRead fansCount) {
        this.fansCount = fansCount;
    }

    public NotificationUnRead getPaysList() {
        return paysList;
    }

    public void setPaysList(NotificationUnRead paysList) {
        this.paysList = paysList;
    }

    public NotificationUnRead getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(NotificationUnRead noticeList) {
        this.noticeList = noticeList;
    }

    public NewChat getPmsList() {
        return pmsList;
    }

    public void setPmsList(NewChat pmsList) {
        this.pmsList = pmsList;
    }

    public ArrayList<ActivityMessage> getActivityList() {
        return activityList;
    }

    public void setActivityList(ArrayList<ActivityMessage> activityList) {
        this.activityList = activityList;
    }
}
