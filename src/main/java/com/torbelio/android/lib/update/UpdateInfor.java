/*
 * Decides from the update check's answer whether to offer a download, comparing build numbers as
 * longs.
 */
package com.torbelio.android.lib.update;

import com.torbelio.library.bean.UpdateInfo;

/**
 * The release the update check answers ({@link UpdateInfo}: version, build, apk link, change log),
 * and whether it is newer than the installed build.
 */
public class UpdateInfor extends UpdateInfo {

    /**
     * True when the offered build is a higher number than currentBuild and there is a link to fetch
     * it. A build that is missing or no number is never newer.
     */
    public boolean isNeedDownload(String currentBuild) {
        if (getLink() == null || getLink().trim().length() == 0) {
            return false;
        }
        try {
            // Example: build "120" against " 119 " gives true. A null or non-numeric value on
            // either side lands in the catch and gives false.
            return Long.parseLong(getBuild().trim()) > Long.parseLong(currentBuild.trim());
        } catch (Exception e) {
            return false;
        }
    }
}
