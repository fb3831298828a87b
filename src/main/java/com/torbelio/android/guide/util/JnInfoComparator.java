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
        // Sorts by download file count, highest first; non-numeric counts count as 0. Equal
        // counts return 0.
        int count1 = NumberUtil.parseInt(info1.getJnInfo().getDownloadFileCount(), 0);
        int count2 = NumberUtil.parseInt(info2.getJnInfo().getDownloadFileCount(), 0);
        return count1 > count2 ? -1 : (count1 < count2 ? 1 : 0);
    }
}
