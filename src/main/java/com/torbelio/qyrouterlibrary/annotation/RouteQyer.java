/*
 * Attaches one route description to a method; only the path is required and the rest have
 * defaults, while RUNTIME retention keeps the values readable by reflection.
 */
package com.torbelio.qyrouterlibrary.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface RouteQyer {

    /**
     * 【必填参数】路由地址
     */
    String path();

    /**
     * 【可不填】路由地址的说明
     */
    String title() default "";

    /**
     * 【可不填】默认 -1。requestCode值
     */
    int requestCode() default -1;

    /**
     * 【可不填】默认 false。
     */
    boolean greenChannel() default false;

    /**
     * 【可不填】默认-1。intent的Flag位
     */
    int flags() default -1;

}
