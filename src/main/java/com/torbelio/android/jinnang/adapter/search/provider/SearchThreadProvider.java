/*
 * Binds a forum thread into an article row: a title with a category prefix, the author, location,
 * avatar and cover images, view and reply counts, and focus and digest badges. The constructor
 * supplies the view type, so the same class can serve several item types. Badge selection is split
 * between two helpers: getFocusRes picks the focus badge and getBestDrawableResId picks the
 * digest-level icon.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import android.app.Activity;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.BbsPhotoArticleItem;
import com.torbelio.android.jinnang.bean.search.BbsArticleItem;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class SearchThreadProvider extends BaseItemProvider<Object, BaseViewHolder> {

    private Activity mActivity;
    /**
     * Returned from viewType, so the caller decides which type id this provider is registered
     * under.
     */
    private int type;
    private static String topKey = "!_tag#qyer@TOP";
    private static String bestKey = "!_tag#qyer@BEST";
    private static String hotKey = "!_tag#qyer@HOT";

    public SearchThreadProvider(Activity activity, int type) {
        mActivity = activity;
        this.type = type;
    }

    @Override
    public int viewType() {
        return type;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        if (data == null) {
            return;
        }
        // Only a BbsArticleItem is read below. The helpers accept it because BbsArticleItem is a
        // BbsPhotoArticleItem.
        BbsArticleItem objItem = null;
        if (data instanceof BbsArticleItem) {
            objItem = (BbsArticleItem) data;
        }

        String prefix = "";
        String type = objItem.getType();
        // The thread type string picks a bracketed label that is prepended to the title; e.g. type
        // "3" with title "Paris" shows "【结伴】Paris".
        switch (type) {
            case "4": //转让
                prefix = "【转让】";
                break;
            case "3": //结伴
                prefix = "【结伴】";
                break;
            case "6": //讨论
                prefix = "【讨论】";
                break;
            // Other types get no prefix, except threads in forum fid "2", which get the same label
            // as type "3".
            default:
                // fid 为 2 的版块同样显示【结伴】标识
                if ("2".equals(objItem.getFid())) {
                    prefix = "【结伴】";
                } else {
                    prefix = "";
                }
                break;
        }
        helper.setText(R.id.tv_user_name, objItem.getUsername());
        helper.setText(R.id.tv_title, prefix + objItem.getTitle());
        // The focus badge appears for home-focus or hot threads. getFocusRes gives home focus
        // priority, so a thread that is both shows the home-focus icon.
        if (objItem.isHomeFocus() || objItem.isHotArticle()) {
            helper.setVisible(R.id.viewFocus, true);
            helper.setBackgroundRes(R.id.viewFocus, getFocusRes(objItem));
        } else {
            helper.setVisible(R.id.viewFocus, false);
        }
        helper.setBackgroundRes(R.id.viewTags, getFocusRes(objItem));
        helper.setGone(R.id.viewTags, objItem.isDigest());
        // This background call runs after the earlier one, so viewTags ends up with the
        // digest-level icon. viewTags itself is shown or hidden according to isDigest.
        helper.setBackgroundRes(R.id.viewTags, getBestDrawableResId(objItem));
        // The location label is visible only when city_format is non-empty.
        helper.setVisible(R.id.viewLocation, TextUtil.isNotEmpty(objItem.getCity_format()));
        helper.setText(R.id.viewLocation, objItem.getCity_format());
        ((FrescoImageView) helper.getView(R.id.fiv_user_photo)).setImageURI(objItem.getAvatar());
        ((FrescoImageView) helper.getView(R.id.fiv_feed_photo)).setImageURI(objItem.getPhoto());
        // tv_like shows the view count formatted by QaTextUtil.formatNum, while the reply count is
        // shown as returned.
        helper.setText(R.id.tv_like, QaTextUtil.formatNum(objItem.getViews()));
        helper.setText(R.id.tv_reply, objItem.getReplys());
    }

    /**
     * Digest levels 3, 2 and 1 each map to their own icon. Any other level, such as 0 or 4, falls
     * back to the generic digest icon.
     */
    private int getBestDrawableResId(BbsPhotoArticleItem objItem) {
        int drawableResId;
        switch (objItem.getDigest_level()) {
            case 3:
                drawableResId = R.drawable.ic_bbs_article_best3;
                break;
            case 2:
                drawableResId = R.drawable.ic_bbs_article_best2;
                break;
            case 1:
                drawableResId = R.drawable.ic_bbs_article_best1;
                break;
            default:
                drawableResId = R.drawable.ic_bbs_article_best;
                break;
        }
        return drawableResId;
    }

    /**
     * Returns 0 when the thread is neither home focus nor hot. convert applies this result to
     * viewFocus only when one of the two flags is set.
     */
    private int getFocusRes(BbsPhotoArticleItem objItem) {
        int res = 0;
        if (objItem.isHomeFocus()) {
            res = R.drawable.ic_user_profile_article_home_focus;
        } else if (objItem.isHotArticle()) {
            res = R.drawable.ic_bbs_article_best;
        }
        return res;
    }


    @Override
    public int layout() {
        return R.layout.item_all_article;
    }

}
