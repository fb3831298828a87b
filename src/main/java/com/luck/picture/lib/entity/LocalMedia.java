/*
 * Mutable record for one picked image or video. As it moves through the picker, it collects its
 * source path and content address, crop and compress outputs, server upload results, and panorama
 * and location details. It is passed between screens as a Parcelable, field by field in a fixed
 * order, and is also Serializable. Fields are plain values behind getters and setters; a few
 * getters substitute fallbacks for null.
 */
package com.luck.picture.lib.entity;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 媒体库中的一张图片或一段视频，以及选择、裁剪、压缩、上传过程中得到的信息。
 */
public class LocalMedia implements Parcelable, Serializable {

    private long id;
    /**
     * Set by every non-empty constructor; getUrl falls back to it, and Luban reads it when no
     * cropped copy applies.
     */
    private String path;
    private String url;
    /**
     * Set by Luban to the JPEG it wrote, or to the source path itself when the file was small
     * enough to skip.
     */
    private String compressPath;
    /**
     * Luban compresses this file instead of path when isCut is set; the video constructor stores
     * the cover frame here.
     */
    private String cutPath;
    private String serverPath;
    /** The sizes the server gave for the uploaded file and for a panorama's cover. */
    private String serverFileSize;
    /**
     * Neither server size is written to the Parcel, so both are null after passing through one,
     * although Java serialization keeps them.
     */
    private String serverPanoramaFileSize;
    private long duration;
    private long size;
    private boolean checked;
    private boolean isCut;
    /**
     * Set to true by Luban for both skipped and re-encoded files, so it marks that compressPath is
     * filled, not that re-encoding happened.
     */
    private boolean compressed;
    private int position;
    private int num;
    /**
     * One of the PictureMimeType integer codes, kept apart from the MIME string in pictureType.
     */
    private int mimeType;
    /**
     * A MIME string such as image/jpeg; it may be null, which getPictureType hides.
     */
    private String pictureType;
    private int width;
    private int height;
    private int cropWidth;
    private int cropHeight;
    /**
     * The crop box edges are kept as four ints, and getCropRect and setCropRect convert them to
     * and from a Rect.
     */
    private int cropLeft;
    private int cropTop;
    private int cropRight;
    private int cropBottom;
    private boolean saveState;
    private boolean changeOtherRatio;
    private boolean panorama;
    private float panoramaProgress;
    private String panoramaCoverPath;
    private int panoramaCoverWidth;
    private int panoramaCoverHeight;
    /**
     * Coordinates are kept as strings and passed through without parsing.
     */
    private String latitude;
    private String longitude;

    /**
     * Every field keeps its Java default: null, 0 or false.
     */
    public LocalMedia() {
    }

    /**
     * The base constructor the others chain to; url, sizes and crop data stay unset.
     */
    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public LocalMedia(String path, long duration, int mimeType, String pictureType, int width, int height) {
        // Chains to the four-argument constructor, so width and height are the only additions.
        this(path, duration, mimeType, pictureType);
        this.width = width;
        this.height = height;
    }

    /**
     * 处理好的视频：原文件、压缩后的文件、封面帧（存为 cutPath）
     */
    public LocalMedia(String path, String compressPath, String cutPath, long duration, boolean compressed,
                      int mimeType, int width, int height, String pictureType) {
        // Also sets compressed directly, so a media built here can report compressed without going
        // through Luban.
        this(path, duration, mimeType, pictureType, width, height);
        this.compressPath = compressPath;
        this.cutPath = cutPath;
        this.compressed = compressed;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 媒体库中的地址（content://），没有时为文件路径
     */
    public String getUrl() {
        // With url null and path "/sdcard/a.jpg", the path is returned; the result is null only
        // when both fields are null.
        return url != null ? url : path;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public String getServerFileSize() {
        return serverFileSize;
    }

    public String getServerPanoramaFileSize() {
        return serverPanoramaFileSize;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isCut() {
        return isCut;
    }

    public void setCut(boolean cut) {
        isCut = cut;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getMimeType() {
        return mimeType;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    public String getPictureType() {
        // Returns "" in place of null so callers can use String methods without a null check; the
        // stored field itself stays null.
        return pictureType == null ? "" : pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    /**
     * 裁剪框在按显示大小缩放后的图片中的位置
     */
    public Rect getCropRect() {
        // Builds a new Rect on each call, so changing the result does not change this media;
        // setCropRect must be called to store edits.
        return new Rect(cropLeft, cropTop, cropRight, cropBottom);
    }

    public void setCropRect(Rect rect) {
        // Copies the four edges, so the passed Rect is not kept; a null argument throws.
        cropLeft = rect.left;
        cropTop = rect.top;
        cropRight = rect.right;
        cropBottom = rect.bottom;
    }

    public boolean isSaveState() {
        return saveState;
    }

    public void setSaveState(boolean saveState) {
        this.saveState = saveState;
    }

    public boolean isChangeOtherRatio() {
        return changeOtherRatio;
    }

    public void setChangeOtherRatio(boolean changeOtherRatio) {
        this.changeOtherRatio = changeOtherRatio;
    }

    public boolean isPanorama() {
        return panorama;
    }

    public void setPanorama(boolean panorama) {
        this.panorama = panorama;
    }

    public float getPanoramaProgress() {
        return panoramaProgress;
    }

    public void setPanoramaProgress(float panoramaProgress) {
        this.panoramaProgress = panoramaProgress;
    }

    public String getPanoramaCoverPath() {
        return panoramaCoverPath;
    }

    public void setPanoramaCoverPath(String panoramaCoverPath) {
        this.panoramaCoverPath = panoramaCoverPath;
    }

    public int getPanoramaCoverWidth() {
        return panoramaCoverWidth;
    }

    public void setPanoramaCoverWidth(int panoramaCoverWidth) {
        this.panoramaCoverWidth = panoramaCoverWidth;
    }

    public int getPanoramaCoverHeight() {
        return panoramaCoverHeight;
    }

    public void setPanoramaCoverHeight(int panoramaCoverHeight) {
        this.panoramaCoverHeight = panoramaCoverHeight;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor field by field, because values are read
        // back by position.
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(url);
        dest.writeString(compressPath);
        dest.writeString(cutPath);
        dest.writeString(serverPath);
        dest.writeLong(duration);
        dest.writeLong(size);
        // Booleans are written as ints, 1 for true and 0 for false.
        dest.writeInt(checked ? 1 : 0);
        dest.writeInt(isCut ? 1 : 0);
        dest.writeInt(compressed ? 1 : 0);
        dest.writeInt(position);
        dest.writeInt(num);
        dest.writeInt(mimeType);
        dest.writeString(pictureType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(cropWidth);
        dest.writeInt(cropHeight);
        dest.writeInt(cropLeft);
        dest.writeInt(cropTop);
        dest.writeInt(cropRight);
        dest.writeInt(cropBottom);
        dest.writeInt(saveState ? 1 : 0);
        dest.writeInt(changeOtherRatio ? 1 : 0);
        dest.writeInt(panorama ? 1 : 0);
        dest.writeFloat(panoramaProgress);
        dest.writeString(panoramaCoverPath);
        dest.writeInt(panoramaCoverWidth);
        dest.writeInt(panoramaCoverHeight);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }

    /**
     * Reads in exactly the order writeToParcel writes, so any new field must be added at the same
     * place in both methods.
     */
    protected LocalMedia(Parcel in) {
        id = in.readLong();
        path = in.readString();
        url = in.readString();
        compressPath = in.readString();
        cutPath = in.readString();
        serverPath = in.readString();
        duration = in.readLong();
        size = in.readLong();
        // Only an exact 1 reads back as true.
        checked = in.readInt() == 1;
        isCut = in.readInt() == 1;
        compressed = in.readInt() == 1;
        position = in.readInt();
        num = in.readInt();
        mimeType = in.readInt();
        pictureType = in.readString();
        width = in.readInt();
        height = in.readInt();
        cropWidth = in.readInt();
        cropHeight = in.readInt();
        cropLeft = in.readInt();
        cropTop = in.readInt();
        cropRight = in.readInt();
        cropBottom = in.readInt();
        saveState = in.readInt() == 1;
        changeOtherRatio = in.readInt() == 1;
        panorama = in.readInt() == 1;
        panoramaProgress = in.readFloat();
        panoramaCoverPath = in.readString();
        panoramaCoverWidth = in.readInt();
        panoramaCoverHeight = in.readInt();
        latitude = in.readString();
        longitude = in.readString();
    }

    /**
     * Used whenever a LocalMedia is rebuilt from a Parcel, such as by createTypedArrayList in
     * PictureSelectionConfig and getParcelableArrayList in PictureSelector.
     */
    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel source) {
            return new LocalMedia(source);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
