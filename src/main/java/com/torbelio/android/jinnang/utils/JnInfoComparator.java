/*
 * Compares guides by the parsed getDownloadFileCount, second minus first: counts 5 and 2 give -3,
 * so the 5 sorts first. A count that does not parse is taken as 0.
 */
package com.torbelio.android.jinnang.utils;

import com.rentalor.util.NumberUtil;
import com.torbelio.android.jinnang.bean.guide.JnInfoOnWay;

import java.util.Comparator;

/**
 * 按下载文件数降序排列
 */
public class JnInfoComparator implements Comparator<JnInfoOnWay> {

    @Override
    public int compare(JnInfoOnWay info1, JnInfoOnWay info2) {
        return NumberUtil.parseInt(info2.getJnInfo().getDownloadFileCount(), 0) - NumberUtil.parseInt(info1.getJnInfo().getDownloadFileCount(), 0);
    }
}
