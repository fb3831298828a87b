/*
 * Callback that UrlMatch.doMatch invokes once per match attempt; doMatch ignores the boolean it
 * returns.
 */
package com.torbelio.qyrouterlibrary.router;

public interface MatchListener {
    /**
     *
     * @param typePool   匹配到的类型
     * @param urlOption  当前URL参数
     * @param matchValue 匹配到的字段值，可能为 null
     */
    boolean callBack(TypePool typePool, UrlOption urlOption, String matchValue);
}
