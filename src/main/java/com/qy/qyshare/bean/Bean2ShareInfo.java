package com.qy.qyshare.bean;

import com.qy.qyshare.util.ShareType;

/**
 * Lets a data object build the ShareInfo for a given share target.
 */
public interface Bean2ShareInfo{

    /***分享信息生成bean**/
    ShareInfo getShareInfo(ShareType shareType);

}
