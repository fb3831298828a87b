/*
 * Holds one recorded segment's length in milliseconds, its display name and its file path, and can
 * be written into a Parcel. writeToParcel and the Parcel constructor must keep the same field
 * order (length, name, path), since a Parcel is read back strictly in the order it was written.
 */
package com.example.audio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一段录音：时长（毫秒）、文件名和文件路径。
 */
public class Voice implements Parcelable {
    private long length;
    private String name;
    private String filePath;

    public Voice(long length, String name, String filePath) {
        this.length = length;
        this.name = name;
        this.filePath = filePath;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a change to one must be
     * made to the other.
     */
    protected Voice(Parcel in) {
        length = in.readLong();
        name = in.readString();
        filePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(length);
        dest.writeString(name);
        dest.writeString(filePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks up this static field by name to rebuild instances, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<Voice> CREATOR = new Creator<Voice>() {
        @Override
        public Voice createFromParcel(Parcel in) {
            return new Voice(in);
        }

        @Override
        public Voice[] newArray(int size) {
            return new Voice[size];
        }
    };
}
