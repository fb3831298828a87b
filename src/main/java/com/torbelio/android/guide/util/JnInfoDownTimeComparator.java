/*
 * Orders JnInfoOnWay items by ascending getIndex(); equal indexes compare as -1, never 0.
 */
package com.torbelio.android.guide.util;

import com.torbelio.android.guide.bean.offline.JnInfoOnWay;

import java.util.Comparator;

/**
 * 下载时间排序（正序）
 */
public class JnInfoDownTimeComparator implements Comparator<JnInfoOnWay> {
    @Override
    public int compare(JnInfoOnWay info1, JnInfoOnWay info2) {
        return info1.getIndex() > info2.getIndex() ? 1 : -1;
    }
}
