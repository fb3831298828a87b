package com.luck.picture.lib.rxbus2;

/**
 * 订阅方法在哪个线程收到事件。
 */
public enum ThreadMode {
    /** 在发送事件的线程 */
    CURRENT_THREAD,
    /** 同 CURRENT_THREAD */
    POSTING,
    /** 在主线程 */
    MAIN,
    /** 在新线程 */
    NEW_THREAD,
    /** 在后台线程 */
    BACKGROUND
}
