/*
 * Adds a single fullviewpos string to PostQyerImageInfo; the setter's inshot_coord argument is
 * stored in that field.
 */
package com.torbelio.android.jinnang.bean.post;

public class PostQyerPanoranaImageInfo extends PostQyerImageInfo {

    // 全景拍摄点
    private String fullviewpos;

    public String getFullviewpos() {
        return fullviewpos;
    }

    public void setFullviewpos(String inshot_coord) {
        this.fullviewpos = inshot_coord;
    }

}
