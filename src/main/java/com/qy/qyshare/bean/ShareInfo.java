/*
 * A mutable holder for one share payload, such as the one the QQ share methods read. The content,
 * url, imageUri and title setters pass their value through TextUtil.filterNull; the other setters
 * store the value as given. The integer fields start at -1 and the bitmap starts null. In
 * ShareQQUtil, a non-null bitmap alone switches to the local-image request, and an empty imageUri
 * or title falls back to a configured icon or the app name.
 */
package com.qy.qyshare.bean;

import android.graphics.Bitmap;

import com.rentalor.util.TextUtil;

public class ShareInfo {

    /***分享内容***/
    private String content = "";

    /***分享链接***/
    private String url = "";

    /***分享图片地址***/
    private String imageUri = "";

    /***分享标题***/
    private String title = "";

    /**
     * Starts at -1 until setContentId is called.
     */
    private int contentId = -1;

    private int imWallType = -1;

    /**
     * Unlike the text setters above, the mini program setters store the argument unfiltered, so
     * these two can become null.
     */
    private String miniProgramId = "";

    private String miniProgramPath = "";

    /***分享本地图片***/
    private Bitmap bitmap;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = TextUtil.filterNull(content);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = TextUtil.filterNull(url);
    }


    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = TextUtil.filterNull(imageUri);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = TextUtil.filterNull(title);
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getImWallType() {
        return imWallType;
    }

    public void setImWallType(int imWallType) {
        this.imWallType = imWallType;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
