/*
 * Holds one comment with its author, text, likes and parent, plus a ReplyList of the first replies
 * and their total. isHasSubComment, getSubComment1 and getSubComment2 give at most two replies to
 * show, and isNeedShowTotalText decides on the count line. updateReplyList puts a new reply in
 * front and keeps total in step. Every field, total included, is a String, so counts are parsed
 * where they are used.
 */
package com.torbelio.android.jinnang.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * CommentInfo as the server sends it; fastjson fills the fields by their JSON names.
 */
public class CommentInfo implements Serializable {

    protected String content;
    protected String user_id;
    protected String comment_id;
    protected String username;
    protected String reply_id;
    protected String avatar;
    protected String date;
    protected String remark;
    protected String is_like;
    protected String like_count;
    protected String parent_username;
    protected String parent_uid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getReply_id() {
        return reply_id;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getParent_username() {
        return parent_username;
    }

    public void setParent_username(String parent_username) {
        this.parent_username = parent_username;
    }

    public String getParent_uid() {
        return parent_uid;
    }

    public void setParent_uid(String parent_uid) {
        this.parent_uid = parent_uid;
    }

    protected ReplyList reply_list;

    public ReplyList getReply_list() {
        return reply_list;
    }

    public void setReply_list(ReplyList reply_list) {
        this.reply_list = reply_list;
    }

    public boolean isHasSubComment() {
        // True only when reply_list, its list and at least one reply all exist. Both getSubComment
        // methods check it first, so neither throws on a missing list.
        return reply_list != null && reply_list.getList() != null && !reply_list.getList().isEmpty();
    }

    public CommentInfo getSubComment1() {
        return isHasSubComment() ? reply_list.getList().get(0) : null;
    }

    public CommentInfo getSubComment2() {
        // Needs a size greater than 1: with one reply this returns null, while getSubComment1
        // returns that reply.
        return isHasSubComment() && reply_list.getList().size() > 1 ? reply_list.getList().get(1) : null;
    }

    /** The "N replies" line shows once there are more replies than the two shown. */
    public boolean isNeedShowTotalText() {
        if (reply_list == null) {
            return false;
        }
        try {
            // A total of "3" gives true and "2" gives false. A null total makes parseInt throw
            // NumberFormatException, and so does text such as "abc", so both give false.
            return Integer.parseInt(reply_list.getTotal()) > 2;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    /** A new reply to this comment goes first among its shown replies, and the total grows. */
    public void updateReplyList(CommentInfo reply) {
        if (reply == null) {
            return;
        }
        if (reply_list == null) {
            reply_list = new ReplyList();
        }
        // The reply goes in at index 0, so it becomes getSubComment1 and the former first reply
        // moves to getSubComment2.
        reply_list.getList().add(0, reply);
        int total;
        try {
            total = Integer.parseInt(reply_list.getTotal());
        } catch (NumberFormatException | NullPointerException e) {
            // Without a usable total, the count before this reply is taken as the list size minus
            // the one just added. A new ReplyList gives 1 - 1 = 0, and total becomes "1"; with two
            // replies already, 3 - 1 = 2, and total becomes "3".
            total = reply_list.getList().size() - 1;
        }
        reply_list.setTotal(String.valueOf(total + 1));
    }

    /** The first replies of a comment and their total. */
    public static class ReplyList implements Serializable {
        private String total;
        private List<CommentInfo> list = new ArrayList<>();

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<CommentInfo> getList() {
            return list;
        }

        public void setList(List<CommentInfo> list) {
            // A null list becomes an empty ArrayList, so updateReplyList can add to getList
            // without a null check.
            this.list = list == null ? new ArrayList<CommentInfo>() : list;
        }
    }

}
