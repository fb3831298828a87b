/*
 * Plain holder for one album: its name and path, a cover image path, counts, a checked flag and
 * the list of media it contains. The counts are stored separately and never derived from the list.
 * Whoever fills a folder must keep imageNum and checkedNum in step with images.
 */
package com.luck.picture.lib.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体库中的一个相册（文件夹）及其中的媒体。
 */
public class LocalMediaFolder {
    private String name;
    private String path;
    /**
     * Path of the image shown as the album cover; the folder does not set it from the list.
     */
    private String firstImagePath;
    /**
     * A stored number, not the list size; it changes only through setImageNum.
     */
    private int imageNum;
    /**
     * Like imageNum, kept apart from the checked flags of the items in images.
     */
    private int checkedNum;
    private boolean isChecked;
    /**
     * Starts as an empty list, so getImages returns a non-null list unless setImages is given
     * null.
     */
    private List<LocalMedia> images = new ArrayList<LocalMedia>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getImageNum() {
        return imageNum;
    }

    public void setImageNum(int imageNum) {
        this.imageNum = imageNum;
    }

    public int getCheckedNum() {
        return checkedNum;
    }

    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public List<LocalMedia> getImages() {
        // Returns the live list; adding to it changes this folder without updating imageNum.
        return images;
    }

    public void setImages(List<LocalMedia> images) {
        // Stores the reference as given, without copying, so later changes by the caller show
        // through here.
        this.images = images;
    }
}
