/*
 * Holds the two intentFlag values: ALL runs both the photo-taking and album flow, and
 * ONLY_SELECTOR runs album selection alone. The nested annotation is a source-only marker.
 */
package com.luck.picture.lib.selector;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class IntentFlag {
    /**
     * flag 全部拍照选取相册流程
     */
    public static final int ALL = 0;

    /**
     * flag 只进行相册选择流程
     */
    public static final int ONLY_SELECTOR = 1;

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
    public @interface INTENT_FLAG {
    }
}
