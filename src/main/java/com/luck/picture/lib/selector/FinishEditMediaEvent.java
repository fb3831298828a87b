package com.luck.picture.lib.selector;

/**
 * desc : 确认裁剪发送给外部退出事件
 */
public class FinishEditMediaEvent {
}
