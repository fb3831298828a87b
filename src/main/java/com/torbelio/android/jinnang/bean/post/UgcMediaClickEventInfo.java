/*
 * Carries four string fields, each starting empty, with no logic.
 */
package com.torbelio.android.jinnang.bean.post;

/**
 * 点击查看大图时传递的信息
 */
public class UgcMediaClickEventInfo {
    public String position = "";
    public String postId = "";
    public String imgPos = "";
    public String recoId = "";
}
