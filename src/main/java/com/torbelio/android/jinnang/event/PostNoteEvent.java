/*
 * Event describing one step in publishing a note. It carries a status code together with the post
 * task, media, post item and together-entity involved. setStatus stores the code and, only for
 * TYPE_START with media present, derives three flags from the media's post and draft IDs. Those
 * flags keep their values through later status changes. getStatus and the is*Type methods all read
 * the same stored code.
 */
package com.torbelio.android.jinnang.event;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.activity.editmedia.together.BiuTogetherEntity;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.manager.post.UgcPostTask;
import com.torbelio.camera.framework.base.MediaModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PostNoteEvent {

    public static final int TYPE_START = 1;
    public static final int TYPE_SUCCESS = 2;
    public static final int TYPE_FAILED = 3;
    public static final int TYPE_DELETED = 4;

    private UgcPostTask mPostTask;
    private MediaModel mMedia;
    private PostItem mPostItem;
    private BiuTogetherEntity mEntity;

    private boolean isNewPost;
    private boolean isDraftedEdit;
    private boolean isPostedEdit;

    @EventType
    private int mPostType;

    /**
     * Call setMedia before setStatus(TYPE_START), because the flags are computed from mMedia at
     * that moment. For example, media with an empty post ID and draft ID 5 makes isNewPost and
     * isDraftedEdit true and isPostedEdit false.
     */
    public void setStatus(@EventType int status) {
        mPostType = status;
        if (mPostType == TYPE_START && mMedia != null) {
            isNewPost = TextUtil.isEmpty(mMedia.getPostId());
            // isNewPost and isPostedEdit both depend on the post ID, while isDraftedEdit depends
            // only on a nonzero draft ID.
            isDraftedEdit = mMedia.getDraftId() != 0;
            isPostedEdit = TextUtil.isNotEmpty(mMedia.getPostId());
        }

    }

    /**
     * The status as a PostNoteStatus; null before setStatus.
     */
    public PostNoteStatus getStatus() {
        switch (mPostType) {
            case TYPE_START:
                return PostNoteStatus.START;
            case TYPE_SUCCESS:
                return PostNoteStatus.SUCCESS;
            case TYPE_FAILED:
                return PostNoteStatus.FAILED;
            case TYPE_DELETED:
                return PostNoteStatus.DELETED;
            default:
                // A code of 0, which is the value before setStatus, or any unknown code maps to
                // null.
                return null;
        }
    }

    public boolean isStartType() {
        return mPostType == TYPE_START;
    }

    public boolean isSuccessType() {
        return mPostType == TYPE_SUCCESS;
    }

    public boolean isFailedType() {
        return mPostType == TYPE_FAILED;
    }

    public boolean isDeletedType() {
        return mPostType == TYPE_DELETED;
    }

    public UgcPostTask getPostTask() {
        return mPostTask;
    }

    public void setPostTask(UgcPostTask postTask) {
        mPostTask = postTask;
    }

    public MediaModel getMedia() {
        return mMedia;
    }

    public void setMedia(MediaModel media) {
        mMedia = media;
    }

    public PostItem getPostItem() {
        return mPostItem;
    }

    public void setPostItem(PostItem postItem) {
        mPostItem = postItem;
    }

    /**
     * Reads through to the current media, so it returns null whenever no media is set.
     */
    public String getPostId() {
        if (mMedia != null) {
            return mMedia.getPostId();
        }
        return null;
    }

    public BiuTogetherEntity getmEntity() {
        return mEntity;
    }

    public void setmEntity(BiuTogetherEntity mEntity) {
        this.mEntity = mEntity;
    }

    /**
     * 是否是新建的帖子
     */
    public boolean isNewPost() {
        // All three flags stay false until setStatus(TYPE_START) runs with media set.
        return isNewPost;
    }

    /**
     * 是否是草稿箱里编辑重发的帖子
     */
    public boolean isDraftedEdit() {
        return isDraftedEdit;
    }

    /**
     * 编辑已发布帖子
     */
    public boolean isPostedEdit() {
        return isPostedEdit;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
    }

    public enum PostNoteStatus {
        START, SUCCESS, FAILED, DELETED
    }
}
