/*
 * Marks a one-parameter method for RxBus, choosing the event code it listens to and the thread it
 * runs on.
 */
package com.luck.picture.lib.rxbus2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记 {@link RxBus} 的订阅方法：一个参数，即所收事件的类型。
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    /** 事件码；-1 表示按参数类型接收 {@link RxBus#post(Object)} 的事件 */
    int code() default -1;

    /**
     * The default runs the handler on the thread that posted the event.
     */
    ThreadMode threadMode() default ThreadMode.CURRENT_THREAD;
}
