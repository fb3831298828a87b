package com.torbelio.android.guide.util;

import com.torbelio.android.guide.bean.offline.JnInfoOnWay;

import java.util.Comparator;

/**
 * 描述：
 * 按下载文件数降序排列
 */

public class JnInfoComparator implements Comparator<JnInfoOnWay> {

    @Override
    public int compare(JnInfoOnWay info1, JnInfoOnWay info2) {
        // Sorts by download file count, highest first; non-numeric counts count as 0. Never
        // returns 0, so equal counts are ordered by argument order, which breaks the Comparator
        // contract.
        return NumberUtil.parseInt(info1.getJnInfo().getDownloadFileCount(), 0) > NumberUtil.parseInt(info2
                .getJnInfo().getDownloadFileCount(), 0) ? -1 : 1;
    }
}
