/*
 * Stand-in for the old Sina Weibo SDK's share message: a text part and an image part.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
    public ImageObject imageObject;
}
