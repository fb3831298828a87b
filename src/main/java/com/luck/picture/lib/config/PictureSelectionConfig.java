/*
 * Holds every option of one picker run in public fields. One lazily created shared instance is
 * reset at the start of each run and read by the picker screens. Parcelable support lets a screen
 * save and restore its own copy across recreation. Field order in writeToParcel and in the Parcel
 * constructor must match exactly, because values are read back by position.
 */
package com.luck.picture.lib.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次选择流程的配置；由 {@link com.luck.picture.lib.PictureSelectionModel} 填写，选择页面读取。
 */
public final class PictureSelectionConfig implements Parcelable {
    /** 单选 */
    public static final int SINGLE = 1;
    /** 多选 */
    public static final int MULTIPLE = 2;

    /**
     * One of the PictureMimeType codes; reset sets it to images.
     */
    public int mimeType;
    /**
     * Separate from isCamera; closeActivity reads this one to choose the exit animation.
     */
    public boolean camera;
    public String outputCameraPath;
    public String compressSavePath;
    public int themeStyleId;
    public int selectionMode;
    public int maxSelectNum;
    public int minSelectNum;
    public int hasSelectedNum;
    public int videoMaxSecond;
    public int videoMinSecond;
    public int imageSpanCount;
    public int minimumCompressSize;
    public int intentFlag;
    /**
     * The ratio that firstSelectRatio overwrites only with positive values.
     */
    public float defaultRatio;
    public boolean isCamera;
    public boolean isGif;
    public boolean isPanorama;
    public boolean checkNumMode;
    public boolean forResult;
    public Class imageNextStepActivity;
    public Class videoNextStepActivity;
    public Class publishClass;
    public List<LocalMedia> selectionMedias;

    /**
     * Restores every field to its default and is used by both the constructor and
     * getCleanInstance, so a new field needs a default here or the reused shared instance keeps
     * the last run's value.
     */
    private void reset() {
        mimeType = PictureMimeType.ofImage();
        camera = false;
        outputCameraPath = "";
        compressSavePath = "";
        themeStyleId = R.style.picture_QYER_style;
        selectionMode = MULTIPLE;
        // Defaults are up to 9 items in multiple mode, with 4 grid columns.
        maxSelectNum = 9;
        minSelectNum = 0;
        hasSelectedNum = 0;
        videoMaxSecond = 0;
        videoMinSecond = 0;
        imageSpanCount = 4;
        minimumCompressSize = 100;
        intentFlag = 0;
        defaultRatio = 1;
        isCamera = false;
        isGif = false;
        isPanorama = false;
        checkNumMode = false;
        forResult = false;
        imageNextStepActivity = null;
        videoNextStepActivity = null;
        publishClass = null;
        // A fresh list on each reset, so a list handed out earlier is replaced, not cleared.
        selectionMedias = new ArrayList<>();
    }

    public static PictureSelectionConfig getInstance() {
        // Holder idiom: INSTANCE is built on the first call, and class initialization ensures it
        // is created only once.
        return InstanceHolder.INSTANCE;
    }

    /**
     * 重置并返回共享的配置，开始一次新的选择
     */
    public static PictureSelectionConfig getCleanInstance() {
        PictureSelectionConfig config = getInstance();
        // Resets in place, so anyone already holding the shared instance sees the new defaults.
        config.reset();
        return config;
    }

    private static final class InstanceHolder {
        private static final PictureSelectionConfig INSTANCE = new PictureSelectionConfig();
    }

    /**
     * Public, so separate configs can still be made apart from the shared instance.
     */
    public PictureSelectionConfig() {
        reset();
    }

    /**
     * Turns a stored class name back into a Class; a null or unknown name gives null, so that
     * next-step screen is unset after restore.
     */
    private static Class classOf(String name) {
        if (name == null) {
            return null;
        }
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class is treated like an absent one instead of failing the whole restore.
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in declaration order; the Parcel constructor below reads the same sequence.
        dest.writeInt(mimeType);
        // Booleans travel as ints, 1 for true and 0 for false.
        dest.writeInt(camera ? 1 : 0);
        dest.writeString(outputCameraPath);
        dest.writeString(compressSavePath);
        dest.writeInt(themeStyleId);
        dest.writeInt(selectionMode);
        dest.writeInt(maxSelectNum);
        dest.writeInt(minSelectNum);
        dest.writeInt(hasSelectedNum);
        dest.writeInt(videoMaxSecond);
        dest.writeInt(videoMinSecond);
        dest.writeInt(imageSpanCount);
        dest.writeInt(minimumCompressSize);
        dest.writeInt(intentFlag);
        dest.writeFloat(defaultRatio);
        dest.writeInt(isCamera ? 1 : 0);
        dest.writeInt(isGif ? 1 : 0);
        dest.writeInt(isPanorama ? 1 : 0);
        dest.writeInt(checkNumMode ? 1 : 0);
        dest.writeInt(forResult ? 1 : 0);
        // Classes travel as their names and are looked up again by classOf when read.
        dest.writeString(imageNextStepActivity == null ? null : imageNextStepActivity.getName());
        dest.writeString(videoNextStepActivity == null ? null : videoNextStepActivity.getName());
        dest.writeString(publishClass == null ? null : publishClass.getName());
        // The list goes last, each item written by LocalMedia.writeToParcel.
        dest.writeTypedList(selectionMedias);
    }

    protected PictureSelectionConfig(Parcel in) {
        mimeType = in.readInt();
        // Only exactly 1 reads back as true.
        camera = in.readInt() == 1;
        outputCameraPath = in.readString();
        compressSavePath = in.readString();
        themeStyleId = in.readInt();
        selectionMode = in.readInt();
        maxSelectNum = in.readInt();
        minSelectNum = in.readInt();
        hasSelectedNum = in.readInt();
        videoMaxSecond = in.readInt();
        videoMinSecond = in.readInt();
        imageSpanCount = in.readInt();
        minimumCompressSize = in.readInt();
        intentFlag = in.readInt();
        defaultRatio = in.readFloat();
        isCamera = in.readInt() == 1;
        isGif = in.readInt() == 1;
        isPanorama = in.readInt() == 1;
        checkNumMode = in.readInt() == 1;
        forResult = in.readInt() == 1;
        imageNextStepActivity = classOf(in.readString());
        videoNextStepActivity = classOf(in.readString());
        publishClass = classOf(in.readString());
        // Gives null if a null list was written.
        selectionMedias = in.createTypedArrayList(LocalMedia.CREATOR);
    }

    public static final Creator<PictureSelectionConfig> CREATOR = new Creator<PictureSelectionConfig>() {
        @Override
        public PictureSelectionConfig createFromParcel(Parcel source) {
            return new PictureSelectionConfig(source);
        }

        @Override
        public PictureSelectionConfig[] newArray(int size) {
            return new PictureSelectionConfig[size];
        }
    };
}
