/*
 * Parcelable bundle of one piece of media content and its text: the type, image list, whole and
 * segmented voice recordings, a video model, a note, topic tags, rich items, draft and post ids,
 * the chosen index and the first image's aspect ratio. MediaEditor passes it to the editing
 * screens through an Intent, so writeToParcel flattens every field and the Parcel constructor
 * rebuilds them in exactly the same order.
 */
package com.torbelio.camera.framework.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.audio.Voice;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbelio.camera.framework.entity.SearchUgcItem;
import com.torbelio.richtext.RichItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于图片 音频  上传媒体 封装
 */

public class MediaModel implements Parcelable {
    /**
     * Defaults to IMAGES for a new instance. After unparceling it can be null if null was written.
     */
    private MEIDA_TYPE meidaType = MEIDA_TYPE.IMAGES;//ugc类型
    //首个图片宽高比
    private float fisrtSelectedRatio = 1;
    //完整的录音
    private Voice totalVoice;
    //若干个录音
    private List<Voice> voiceSegments; //全部语音片段
    //若干个图片链接
    private List<LocalMedia> images; //全部图片信息
    //进入编辑时候选中的是第几个
    private int postion;
    //视频model
    private VideoModel videoModel;
    //正文描述
    private String mNote;//图片或者语音正文描述
    //标题标签
    private List<SearchUgcItem> mTag;//topic 标签

    public MediaModel() {
    }

    private List<RichItemBean> mRichItems;
    private long draftId;//草稿id
    private String postId;//编辑的ugc帖子postid


    public MEIDA_TYPE getMeidaType() {
        return meidaType;
    }

    public void setMeidaType(MEIDA_TYPE meidaType) {
        this.meidaType = meidaType;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public float getFisrtSelectedRatio() {
        return fisrtSelectedRatio;
    }

    public void setFisrtSelectedRatio(float fisrtSelectedRatio) {
        this.fisrtSelectedRatio = fisrtSelectedRatio;
    }

    public long getDraftId() {
        return draftId;
    }

    public void setDraftId(long draftId) {
        this.draftId = draftId;
    }

    public String getmNote() {
        return mNote;
    }

    public VideoModel getVideoModel() {
        return videoModel;
    }

    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    public void setmNote(String mNote) {
        this.mNote = mNote;
    }

    public List<SearchUgcItem> getmTag() {
        return mTag;
    }

    public void setmTag(List<SearchUgcItem> mTag) {
        this.mTag = mTag;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public Voice getTotalVoice() {
        return totalVoice;
    }

    public void setTotalVoice(Voice totalVoice) {
        this.totalVoice = totalVoice;
    }

    public List<Voice> getVoiceSegments() {
        return voiceSegments;
    }

    public void setVoiceSegments(List<Voice> voiceSegments) {
        this.voiceSegments = voiceSegments;
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    public void setImages(List<LocalMedia> images) {
        this.images = images;
    }

    public List<RichItemBean> getmRichItems() {
        return mRichItems;
    }

    public void setmRichItems(List<RichItemBean> mRichItems) {
        this.mRichItems = mRichItems;
    }

    public enum MEIDA_TYPE {
        IMAGES, PANORAMA, VIDEO, TOGETHER_TEXT, TOGETHER_VOCIE, TOGETHER_VIDEO;
    }

    /**
     * Reads must mirror writeToParcel one for one. Adding, removing or reordering a field on only
     * one side shifts every later read; for example, swapping draftId and postion would read a
     * long where an int was written.
     */
    protected MediaModel(Parcel in) {
        int tmpMeidaType = in.readInt();
        // -1 marks a null type; any other value is an ordinal. Reordering the MEIDA_TYPE constants
        // therefore changes which type a parcel decodes to; for example, 2 is VIDEO with the
        // current order.
        this.meidaType = tmpMeidaType == -1 ? null : MEIDA_TYPE.values()[tmpMeidaType];
        this.totalVoice = in.readParcelable(Voice.class.getClassLoader());
        this.voiceSegments = in.createTypedArrayList(Voice.CREATOR);
        this.images = in.createTypedArrayList(LocalMedia.CREATOR);
        this.postion = in.readInt();
        this.videoModel = in.readParcelable(VideoModel.class.getClassLoader());
        this.mNote = in.readString();
        // mTag is created before readList fills it, so after unparceling it is an empty list
        // rather than null even if null was written. The typed lists come back null when they were
        // written as null.
        this.mTag = new ArrayList<SearchUgcItem>();
        in.readList(this.mTag, SearchUgcItem.class.getClassLoader());
        this.mRichItems = in.createTypedArrayList(RichItemBean.CREATOR);
        this.draftId = in.readLong();
        this.postId = in.readString();
        this.fisrtSelectedRatio = in.readFloat();
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.meidaType == null ? -1 : this.meidaType.ordinal());
        dest.writeParcelable(this.totalVoice, flags);
        dest.writeTypedList(this.voiceSegments);
        dest.writeTypedList(this.images);
        dest.writeInt(this.postion);
        dest.writeParcelable(this.videoModel, flags);
        dest.writeString(this.mNote);
        // writeList stores each tag by its own type rather than through a typed creator, which
        // matches readList with SearchUgcItem's class loader on the way back.
        dest.writeList(this.mTag);
        dest.writeTypedList(this.mRichItems);
        dest.writeLong(this.draftId);
        dest.writeString(this.postId);
        dest.writeFloat(this.fisrtSelectedRatio);
    }

    /**
     * Android uses this to rebuild instances, such as the one sent in the "localMedias" Intent
     * extra.
     */
    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel source) {
            return new MediaModel(source);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
