/*
 * Produces a ShareInfo with fixed Chinese promotional text for a flash-sale ranking, and holds no
 * state. Session gets a title, content and the app share link, timeline gets content and the link,
 * and Weibo gets the combined text. Any other type returns the new ShareInfo untouched here.
 */
package com.torbelio.android.jinnang.share.beanutil;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.Bean2ShareInfo;
import com.torbelio.android.jinnang.share.util.ShareConst;

/**
 * 秒杀排行榜
 */
public class SecKillRank2ShareInfo implements Bean2ShareInfo {
    @Override
    public ShareInfo getShareInfo(QaShareDialog.ShareType type) {
        ShareInfo share = new ShareInfo();
        switch (type) {
            case WEIXIN_SESSION:
                share.setTitle("不敢相信，就差你这一哆嗦，我就抢到出境旅游啦！");
                share.setContent("得到朋友助威数最多的“人气王”拥有特价秒杀权，是朋友就来帮忙助威！");
                share.setUrl(ShareConst.getShareAPPUrl());
                break;
            case WEIXIN_TIMELINE:
                share.setContent("得到朋友助威数最多的“人气王”拥有特价秒杀权，是朋友就来帮忙助威！");
                share.setUrl(ShareConst.getShareAPPUrl());
                break;
            case WEIBO:

                share.setContent("不敢相信，就差你这一哆嗦，我就抢到出境旅游啦！得到朋友助威数最多的“人气王”拥有特价秒杀权，是朋友就来帮忙助威！");
                if (TextUtil.isEmpty(share.getImageUri())) {
                    share.setImageUri("resource://2131230821");
                }
                break;
        }
        return share;
    }
}
