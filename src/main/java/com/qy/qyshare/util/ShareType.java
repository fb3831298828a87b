package com.qy.qyshare.util;

/**
 * 分享类型
 */
public enum ShareType {

    /**
     * Share targets passed to Bean2ShareInfo.getShareInfo to pick content per target.
     */
    WEIBO,  //微博
    EMAIL,  //邮件
    QQ, //QQ
    QQ_ZONE, //Q空间
    COPY, //复制
    WEIXIN_SESSION, //微信好友
    WEIXIN_TIMELINE, //微信朋友圈
    MORE,   //更多
    SAVE_IMAGE //保存图片
}
