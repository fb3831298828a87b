/*
 * Event about the posting UI. It carries a tab code (GONE, BIU, BIU_TOGTHER or BIU_ASK), an
 * optional tag group, a visibility flag and a post flag. Each constructor sets only its own
 * arguments, and the other fields keep their defaults: visible, not posted, tab BIU and no tag
 * group.
 */
package com.torbelio.android.jinnang.event;

import com.torbelio.android.jinnang.bean.post.TagGroup;

public class PostUgcEvent {
    public static final int GONE = -1;
    public static final int BIU = 0;
    public static final int BIU_TOGTHER = 1;
    public static final int BIU_ASK = 2;

    private TagGroup tagGroup;
    /**
     * Defaults to true, so only the boolean constructor or setVisiable can mark the event hidden.
     */
    private boolean isVisiable = true;
    private boolean isPost;
    private int whichTab = BIU;

    public PostUgcEvent(int whichTab) {
        this.whichTab = whichTab;

    }

    public PostUgcEvent(int whichTab, TagGroup tagGroup) {
        this.whichTab = whichTab;
        this.tagGroup = tagGroup;

    }

    /**
     * The tab stays BIU with this constructor.
     */
    public PostUgcEvent(TagGroup groupTag) {
        tagGroup = groupTag;
    }

    public PostUgcEvent(boolean isVisiable) {
        this.isVisiable = isVisiable;
    }

    public TagGroup getTagGroup() {
        return tagGroup;
    }

    public void setTagGroup(TagGroup group) {
        tagGroup = group;
    }

    public boolean isVisiable() {
        return isVisiable;
    }

    public void setVisiable(boolean isVisiable) {
        this.isVisiable = isVisiable;
    }

    public boolean isPost() {
        return isPost;
    }

    public void setPost(boolean post) {
        isPost = post;
    }

    public int getWhichTab() {
        return whichTab;
    }

    public void setWhichTab(int whichTab) {
        this.whichTab = whichTab;
    }
}
