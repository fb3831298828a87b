/*
 * Carries a video to post, its cover frame and the cover's time in milliseconds as a Parcelable.
 * The parcel constructor reads fields in exactly the order writeToParcel writes them: video,
 * fisrtFrame, then frameTime. Changing one side without the other mixes up the values.
 */
package com.torbelio.camera.framework.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * 要发布的视频：视频本身、封面帧，以及封面帧在视频中的时刻（毫秒）。
 */
public class VideoModel implements Parcelable {
    private LocalMedia video;
    private LocalMedia fisrtFrame;
    private long frameTime;

    public VideoModel() {
    }

    public LocalMedia getVideo() {
        return video;
    }

    public void setVideo(LocalMedia video) {
        this.video = video;
    }

    public LocalMedia getFisrtFrame() {
        return fisrtFrame;
    }

    public void setFisrtFrame(LocalMedia fisrtFrame) {
        this.fisrtFrame = fisrtFrame;
    }

    public long getFrameTime() {
        return frameTime;
    }

    public void setFrameTime(long frameTime) {
        this.frameTime = frameTime;
    }

    protected VideoModel(Parcel in) {
        // LocalMedia's class loader is needed to rebuild the nested Parcelable; a media written as
        // null comes back null.
        video = in.readParcelable(LocalMedia.class.getClassLoader());
        fisrtFrame = in.readParcelable(LocalMedia.class.getClassLoader());
        frameTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(video, flags);
        dest.writeParcelable(fisrtFrame, flags);
        dest.writeLong(frameTime);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android rebuilds a VideoModel from a Parcel through this CREATOR field.
     */
    public static final Creator<VideoModel> CREATOR = new Creator<VideoModel>() {
        @Override
        public VideoModel createFromParcel(Parcel in) {
            return new VideoModel(in);
        }

        @Override
        public VideoModel[] newArray(int size) {
            return new VideoModel[size];
        }
    };
}
