package com.luck.picture.lib.selector;

/**
 * desc : 预览页获取到完整图片信息后发送
 */
public class LoadImageInfoSuccessEvent {
}
