/*
 * Routes a tap on a feed post to its destination and records click analytics.
 * goOnPostItemClickBase tests the item's type in a fixed order and takes the first match, so
 * reordering the branches changes where items that match several types go. Ad-style items log
 * clickFeedAd with their position and tag, and unmatched items fall back to the caller's Intent.
 * The together-filter methods handle only together posts: they open a filter intent built from the
 * post id and optional conditions unless the caller supplies its own Intent.
 */
package com.torbelio.android.jinnang.utils;

import android.app.Activity;
import android.content.Intent;

import com.rentalor.util.DeviceUtil;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ask.AskDetailActivity;
import com.torbelio.android.jinnang.activity.hotel.HotelJumpUtils;
import com.torbelio.android.jinnang.activity.post.detail.UgcIntentHelper;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.bean.post.TogetherFilterConditions;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.QyerAgent.QyEvent;
import com.torbelio.android.lib.util.UmengAgent;

public class PostJumpUtils {

    /**
     * In this untagged variant, the empty tag id and name appear only in the ad events.
     */
    public static void goOnPostItemClick(Activity context, PostItem item, int position, Intent intent, QyEvent... qyEvents) {
        goOnPostItemClickBase(context, item, position, intent, "", "", qyEvents);
    }

    public static void goOnPostItemClick(Activity context, PostItem item, int position, Intent intent, String tagId, String tagName, QyEvent... qyEvents) {
        goOnPostItemClickBase(context, item, position, intent, tagId, tagName, qyEvents);
    }

    private static void goOnPostItemClickBase(Activity context, PostItem item, int position, Intent intent, String tagId, String tagName, QyEvent... qyEvents) {
        if (item == null) {
            return;
        }

        // The generic clickFeed event fires only when the caller passed events and the item is
        // neither ad type. It is logged before the type branches, so it also fires for items that
        // end in a toast or a null intent.
        if (CollectionUtil.isNotEmpty(qyEvents) && !item.isAdType() && !item.isAdTypeOne()) {
            QyerAgent.onQyEvent("clickFeed", qyEvents);

        }

        if (item.isAsk()) {
            // Ask posts open a URL built from the ask_url string resource and the post id.
            AskDetailActivity.startActivity(context, context.getString(R.string.ask_url, item.getId()));

        } else if (item.isHotelList()) {
            HotelJumpUtils.goHotelSelectionFromHomeFeed(context, item);

        } else if (item.isTogether()) {//结伴列表
            context.startActivity(UgcIntentHelper.getFilterTogetherIntent(context, item.getId(), null));
        } else if (item.isRank()) {//排行列表
            // The rank, isWXOfficial, thread and 24-hot branches are separate but all open
            // item.getUrl() the same way.
            ActivityUrlUtil2.startActivityByHttpUrl(context, item.getUrl());

        } else if (item.isWXOfficial()) {//微信公众号
            ActivityUrlUtil2.startActivityByHttpUrl(context, item.getUrl());

        } else if (item.isHotelPackage()) {
            // 装有微信时走小程序路径
            boolean installWechat = DeviceUtil.hasApp("com.tencent.mm");
            if (installWechat) {
                ActivityUrlUtil2.startActivityByHttpUrl(context, item.getMiniapp_path());
            } else {
                ActivityUrlUtil2.startActivityByHttpUrl(context, item.getLink());
            }

        } else if (item.isThread()) {//主题
            ActivityUrlUtil2.startActivityByHttpUrl(context, item.getUrl());
        } else if (item.is24Hot()) {//热门24
            ActivityUrlUtil2.startActivityByHttpUrl(context, item.getUrl());
        } else if (TextUtil.isNotEmpty(item.getDes_link()) && !item.isQyerDesLink()) {
            QyerAgent.onQyEvent("clickFeedAd", new QyEvent("adtype", 2), new QyEvent("tagid", tagId), new QyEvent("tagname", tagName), new QyEvent("url", item.getUrl()),
                    new QyEvent("pos", position));
            ActivityUrlUtil2.startActivityByHttpUrl4Ad(context, item.getQyerBaseAd());
        } else if (item.isEmptyIds()) {
            // Items with no ids show a toast instead of navigating: a missing uid gives the
            // deleted-content message, and a present uid gives the still-publishing message.
            if (TextUtil.isEmpty(item.getUid())) {
                ToastUtil.showToast("该内容已被删除，请刷新");
            } else {
                ToastUtil.showToast("请稍后，正在发布中😘");
            }
        } else if (item.isQyerDesLink()) {
            // Adtype 1 carries the post id, des_link and reco_id along with the tag fields and
            // position, but no url.
            QyerAgent.onQyEvent("clickFeedAd",
                    new QyEvent("adtype", 1),
                    new QyEvent("tagid", tagId),
                    new QyEvent("tagname", tagName),
                    new QyEvent("postid", item.getId()),
                    new QyEvent("pos", position),
                    new QyEvent("des_link", item.getDes_link()),
                    new QyEvent("reco_id", item.getReco_id()));
            ActivityUrlUtil2.startActivityByHttpUrl4Ad(context, item.getQyerBaseAd());
        } else {

            // The fallback logs clickFeed through UmengAgent; a null intent leaves the user on the
            // current screen.
            UmengAgent.onEvent(context, "clickFeed");

            if (intent != null) {
                context.startActivity(intent);
            }

        }

    }

    /**
     * 我要结伴的列表跳转方法
     */
    public static void goOnPostItemClickForTogetherFilter(Activity context, PostItem item, int position, QyEvent... qyEvents) {
        // Passes empty tags and no conditions, so the post id alone builds the filter intent.
        goOnPostItemClickForTogether(context, item, position, "", "", null, null, qyEvents);
    }

    /**
     * 我要结伴的列表跳转方法，带筛选条件
     */
    public static void goOnPostItemClickForTogetherFilter(Activity context, PostItem item, int position, TogetherFilterConditions filterConditions, QyEvent... qyEvents) {
        goOnPostItemClickForTogether(context, item, position, "", "", null, filterConditions, qyEvents);
    }

    /**
     * 我要结伴的列表跳转方法，带筛选条件
     */
    public static void goOnPostItemClickForTogetherFilter(Activity context, PostItem item, int position, String tagId, String tagName, TogetherFilterConditions filterConditions,
            QyEvent... qyEvents) {
        goOnPostItemClickForTogether(context, item, position, tagId, tagName, null, filterConditions, qyEvents);
    }

    /**
     * 我要结伴的列表跳转方法，使用指定的intent
     */
    public static void goOnPostItemClickForTogetherIntent(Activity context, PostItem item, int position, String tagId, String tagName, Intent intent, QyEvent... qyEvents) {
        goOnPostItemClickForTogether(context, item, position, tagId, tagName, intent, null, qyEvents);
    }

    /**
     * Non-together items are ignored entirely and log no event. Caller-supplied events replace the
     * default clickFeed fields rather than adding to them.
     */
    private static void goOnPostItemClickForTogether(Activity context, PostItem item, int position, String tagId, String tagName, Intent intent, TogetherFilterConditions conditions,
            QyEvent... qyEvents) {
        if (item == null) {
            return;
        }

        if (item.isTogether()) {
            if (CollectionUtil.isNotEmpty(qyEvents)) {
                QyerAgent.onQyEvent("clickFeed", qyEvents);
            } else {
                QyerAgent.onQyEvent("clickFeed", new QyEvent("tagid", tagId), new QyEvent("is_together", item.getIs_together()), new QyEvent("tagname", tagName),
                        new QyEvent("postid", item.getId()), new QyEvent("pos", position), new QyEvent("reco_id", item.getReco_id()));
            }

            // A supplied intent takes priority over the filter intent, so the conditions are used
            // only when intent is null.
            if (intent == null) {
                context.startActivity(UgcIntentHelper.getFilterTogetherIntent(context, item.getId(), conditions));
            } else {
                context.startActivity(intent);
            }
        }
    }

}
