/*
 * Holds extra string request parameters under four fixed keys, plus an int request code, in a
 * Serializable object. Callers fill it with chained put calls and read single values with get,
 * then copy its entries into another parameter map, either under the same keys or with each key
 * wrapped in a prefix and suffix. Both copy paths ask isIgnoreWhenCopy about each key, which
 * returns false for every key, and both return the target map they were given.
 */
package com.torbelio.android.jinnang.activity.post.detail;

import androidx.annotation.StringDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * 当常规接口，需要如广告页接口这种在常规接口上加几个参数才能使用，需要复制/全部参数/其中几个参数到另外一个地方时，可使用此工具类
 * 如果在不需要加参数的时候，请使用属性自带的方法做填充数据
 * </pre>
 */
public class UgcRequestParams implements Serializable {

    public static final String KEY_AD_CONTENTTYPE_OP       = "content_type_op";
    public static final String KEY_IS_AD                   = "isad";
    public static final String KEY_IS_FROM_HOME_TAB        = "isfromhometab";
    public static final String KEY_IS_FROM_HOME_TAGIDS     = "fromhometab_tagids";

    /**
     * Source-only marker that lets lint flag put and get calls whose key is not one of the four
     * constants above; it has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            KEY_AD_CONTENTTYPE_OP, KEY_IS_AD, KEY_IS_FROM_HOME_TAB, KEY_IS_FROM_HOME_TAGIDS
    })
    public @interface RequestKeys {
    }

    /**
     * Backing store for put and get; a repeated key overwrites the earlier value, and get returns
     * null for a key never put.
     */
    private HashMap<String, String> paramsMap = new HashMap<>();
    private int requestCode;

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public UgcRequestParams put(@RequestKeys final String key, String value) {
        paramsMap.put(key, value);
        return this;
    }

    public String get(@RequestKeys final String key) {
        return paramsMap.get(key);
    }

    /**
     * 将本类里存储的参数复制到另外一个map里（覆盖），通过{@link #isIgnoreWhenCopy(String)}过滤不想复制的参数
     * 返回map是为了方便使用
     */
    public Map<String, String> copyParams(Map<String, String> targetParamsMap) {
        // A null target is returned as null, untouched; target entries that share a key with this
        // map are overwritten.
        if (targetParamsMap != null && paramsMap != null) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                if (isIgnoreWhenCopy(entry.getKey())) {
                    continue;
                }
                targetParamsMap.put(entry.getKey(), entry.getValue());
            }
        }
        return targetParamsMap;
    }

    /**
     * 复制参数到另外一个map里，key加上前缀和后缀，即 keyPrefix + key + keySuffix
     */
    public Map<String, String> copyParamsWithDefinedKey(Map<String, String> targetParamsMap, String keyPrefix, String keySuffix){
        if (targetParamsMap != null && paramsMap != null) {
            StringBuilder sb = null;
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                if (isIgnoreWhenCopy(entry.getKey())) {
                    continue;
                }
                if(sb == null){
                    sb = new StringBuilder();
                }
                // StringBuilder appends a null prefix or suffix as the text null; e.g. prefix ad_,
                // key isad and suffix empty give ad_isad. The builder is emptied after each put so
                // one instance serves every entry.
                sb.append(keyPrefix).append(entry.getKey()).append(keySuffix);
                targetParamsMap.put(sb.toString(), entry.getValue());
                sb.delete(0, sb.length());
            }
        }
        return targetParamsMap;
    }

    /**
     * 参数是否需要在复制的时候忽略
     */
    private boolean isIgnoreWhenCopy(String key) {
        return false;
    }
}
