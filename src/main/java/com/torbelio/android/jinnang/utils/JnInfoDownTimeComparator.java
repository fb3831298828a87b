/*
 * Compares guides by getIndex: indexes 3 and 7 give -4, so the 3 sorts ahead of the 7.
 */
package com.torbelio.android.jinnang.utils;

import com.torbelio.android.jinnang.bean.guide.JnInfoOnWay;

import java.util.Comparator;

/**
 * 下载时间排序（正序）
 */
public class JnInfoDownTimeComparator implements Comparator<JnInfoOnWay> {

    @Override
    public int compare(JnInfoOnWay info1, JnInfoOnWay info2) {
        return info1.getIndex() - info2.getIndex();
    }
}
