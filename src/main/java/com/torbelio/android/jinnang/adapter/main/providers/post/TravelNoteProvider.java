/*
 * Binds ordinary travel-note rows, view type 36, with the item_all_article layout. convert builds
 * a title prefix from the item type, then sets author, location, images and counters. Two private
 * helpers choose drawables, one for the focus badge and one for the digest-level badge. Both
 * helpers take the BbsPhotoArticleItem supertype, which PostBbsArticleItem satisfies.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.BbsPhotoArticleItem;
import com.torbelio.android.jinnang.bean.post.PostBbsArticleItem;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class TravelNoteProvider extends BaseItemProvider<PostBbsArticleItem, BaseViewHolder> {

    private static String hotKey = "!_tag#qyer" + "@" + "HOT";
    private static String bestKey = "!_tag#qyer" + "@" + "BEST";
    private static String topKey = "!_tag#qyer" + "@" + "TOP";


    @Override
    public int viewType() {
        return 36;
    }

    @Override
    public void convert(BaseViewHolder helper, PostBbsArticleItem item, int position) {
        String prefix = "";
        // Switching on a String throws NullPointerException when getType() is null, so every item
        // must carry a type. Types 3, 4 and 6 each get their own bracketed label. Any other type
        // gets the type-3 label only when fid is "2", and otherwise no prefix.
        switch (item.getType()) {
            case "3":
                prefix = "【结伴】";
                break;
            case "4":
                prefix = "【转让】";
                break;
            case "6":
                prefix = "【讨论】";
                break;
            default:
                if ("2".equals(item.getFid())) {
                    prefix = "【结伴】";
                }
                break;
        }
        helper.setText(R.id.tv_user_name, item.getUsername());
        helper.setText(R.id.tv_title, prefix + item.getTitle());
        // The focus badge shows for home-focus or hot items, and getFocusRes supplies its
        // drawable.
        if (item.isHomeFocus() || item.isHotArticle()){
            helper.setVisible(R.id.viewFocus, true);
            helper.setBackgroundRes(R.id.viewFocus, getFocusRes(item));
        }else{
            helper.setVisible(R.id.viewFocus, false);
        }
        helper.setBackgroundRes(R.id.viewTags, getFocusRes(item));
        helper.setGone(R.id.viewTags, item.isDigest());
        helper.setBackgroundRes(R.id.viewTags, getBestDrawableResId(item));
        // The location view is visible only when city_format is non-empty.
        helper.setVisible(R.id.viewLocation, TextUtil.isNotEmpty(item.getCity_format()));
        helper.setText(R.id.viewLocation, item.getCity_format());
        ((FrescoImageView) helper.getView(R.id.fiv_user_photo)).setImageURI(item.getAvatar());
        ((FrescoImageView) helper.getView(R.id.fiv_feed_photo)).setImageURI(item.getPhoto());
        // The view count is formatted through QaTextUtil.formatNum, while the reply count is shown
        // exactly as returned.
        helper.setText(R.id.tv_like, QaTextUtil.formatNum(item.getViews()));
        helper.setText(R.id.tv_reply, item.getReplys());
    }

    @Override
    public int layout() {
        return R.layout.item_all_article;
    }

    // 精华标志
    private int getBestDrawableResId(BbsPhotoArticleItem item) {
        // Digest levels 1 to 3 map to their own badge. Any other level, such as 0, falls back to
        // the generic best badge.
        switch (item.getDigest_level()) {
            case 1:
                return R.drawable.ic_bbs_article_best1;
            case 2:
                return R.drawable.ic_bbs_article_best2;
            case 3:
                return R.drawable.ic_bbs_article_best3;
            default:
                return R.drawable.ic_bbs_article_best;
        }
    }

    /**
     * Home focus outranks hot, so an item that is both gets the home-focus drawable. An item that
     * is neither gets 0.
     */
    private int getFocusRes(BbsPhotoArticleItem item){
        int res;
        if (item.isHomeFocus()){
            res = R.drawable.ic_user_profile_article_home_focus;
        }else if (item.isHotArticle()){
            res = R.drawable.ic_bbs_article_best;
        }else {
            res = 0;
        }
        return res;
    }
}
