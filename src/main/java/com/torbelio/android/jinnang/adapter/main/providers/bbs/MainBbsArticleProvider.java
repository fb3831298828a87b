/*
 * Binds two kinds of home forum feed rows into one shared layout: articles and ads, chosen by the
 * item type, with the other kind's layout hidden. Article rows get a category label in front of
 * the title, a tappable forum line, counters, images, and a line of badge images. The badges are
 * built from placeholder text that is covered by ImageSpans. getFormatTitle decides which badges
 * appear, and getBestDrawableResId picks the digest badge image.
 */
package com.torbelio.android.jinnang.adapter.main.providers.bbs;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.LinearLayout;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.BbsForumActivity;
import com.torbelio.android.jinnang.bean.bbs.BbsPhotoArticleItem;
import com.torbelio.android.jinnang.bean.main.BbsHotArticle;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainBbsArticleProvider extends BaseItemProvider<BbsHotArticle, BaseViewHolder> {

    /**
     * Placeholder text for each badge. getFormatTitle appends it and then lays an ImageSpan over
     * exactly that range.
     */
    private static String topKey = "!_tag#qyer@TOP";//置顶
    private static String bestKey = "!_tag#qyer@BEST";//精华
    private static String hotKey = "!_tag#qyer@HOT";//热帖

    /**
     * Used as the Context for the ImageSpans, for analytics events and for starting the forum
     * screen.
     */
    private Activity mActivity;

    public MainBbsArticleProvider(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, BbsHotArticle data, int position) {
        // A null item hides the whole row instead of binding stale content.
        if (data == null) {
            ViewUtil.goneView(holder.itemView);
            return;
        }

        LinearLayout articleLayout = holder.getView(R.id.llArticle);
        LinearLayout adLayout = holder.getView(R.id.llAds);
        // Item type 1 is an article and 2 is an ad. Any other value leaves both layouts as they
        // were.
        if (data.getItemType() == 1) {
            String type = "";

            // Maps the post type to a bracketed title prefix. Types 3, 4 and 6 get fixed labels.
            // Any other type gets the 结伴 label only when the forum id is 2, and no prefix
            // otherwise. Switching on a String throws NullPointerException if getType returns
            // null.
            switch (data.getType()) {
                case "3":
                    type = "【结伴】";
                    break;
                case "4":
                    type = "【转让】";
                    break;
                case "6":
                    type = "【讨论】";
                    break;
                default:
                    if ("2".equals(data.getFid())) {
                        type = "【结伴】";
                    }
                    break;
            }

            ViewUtil.showView(articleLayout);
            ViewUtil.goneView(adLayout);
            holder.setText(R.id.tv_user_name, data.getUsername());
            holder.setText(R.id.tv_title, type + data.getTitle());
            holder.setText(R.id.viewTags, getFormatTitle(data));
            // The forum name is coloured green from index 3, which is the length of the 发布于
            // prefix. For example, forum name AB gives a 5-character string with the colour span
            // over indices 3 to 5.
            String time = "发布于" + data.getForum_name();
            SpannableString spanStr = new SpannableString(time);
            spanStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.green_11bf79)), 3, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(null, 3, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_time, spanStr);
            // Tapping the forum line logs an event and opens that forum, but only when a forum id
            // is present.
            holder.getView(R.id.tv_time).setOnClickListener(v -> {
                if (TextUtil.isNotEmpty(data.getFid())) {
                    UmengAgent.onEvent(mActivity, "TopicThreadBoardname");
                    BbsForumActivity.startAcitvityWithCommunity(mActivity, data.getFid());
                }
            });
            FrescoImageView userIcon = (FrescoImageView) holder.getView(R.id.fiv_user_photo);
            userIcon.setImageURI(data.getAvatar());
            userIcon.setTag(data.getUser_id());
            FrescoImageView photoView = (FrescoImageView) holder.getView(R.id.fiv_feed_photo);
            photoView.setImageURI(data.getPhoto());
            holder.setText(R.id.tv_like, data.getLikes());
            holder.setText(R.id.tv_reply, data.getReplys());

        } else if (data.getItemType() == 2) {
            ViewUtil.goneView(articleLayout);
            ViewUtil.showView(adLayout);
            FrescoImageView photoView = (FrescoImageView) holder.getView(R.id.fiv_ad_photo);
            photoView.setImageURI(data.getPhoto());
            FrescoImageView userIcon = (FrescoImageView) holder.getView(R.id.fiv_ad_user_photo);
            userIcon.setImageURI(data.getAvatar());
            holder.setText(R.id.tv_ad_title, data.getTitle());
            holder.setText(R.id.tvAdUser, data.getUsername());
            holder.setText(R.id.tvAdLabel, data.getAd_name());
        }
    }

    @Override
    public int layout() {
        return R.layout.item_bbs_home_article_provider;
    }

    /**
     * Builds the badge line in the order top, digest, hot, appending each applicable badge's
     * placeholder and putting an ImageSpan over it. The keys all differ, so find() locates the
     * text just appended. Top and digest add a trailing space as a gap, while hot comes last and
     * adds none. With no flags set, the result is empty.
     */
    private CharSequence getFormatTitle(BbsPhotoArticleItem data) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (data.isHomeFocus()) {
            ssb.append(topKey);
            ssb.append(" ");
            Pattern pattern = Pattern.compile(topKey);
            Matcher matcher = pattern.matcher(ssb);
            matcher.find();
            ssb.setSpan(new ImageSpan(mActivity, R.drawable.ic_user_profile_article_home_focus), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (data.isDigest()) {
            ssb.append(bestKey);
            ssb.append(" ");
            Pattern pattern = Pattern.compile(bestKey);
            Matcher matcher = pattern.matcher(ssb);
            matcher.find();
            ssb.setSpan(new ImageSpan(mActivity, getBestDrawableResId(data)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (data.isHotArticle()) {
            ssb.append(hotKey);
            Pattern pattern = Pattern.compile(hotKey);
            Matcher matcher = pattern.matcher(ssb);
            matcher.find();
            ssb.setSpan(new ImageSpan(mActivity, R.drawable.ic_bbs_article_hot), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * Digest levels 1 to 3 each have their own badge image. Any other level, including 0, falls
     * back to the generic digest badge.
     */
    private int getBestDrawableResId(BbsPhotoArticleItem data) {
        int resid;
        switch (data.getDigest_level()) {
            case 1:
                resid = R.drawable.ic_bbs_article_best1;
                break;
            case 2:
                resid = R.drawable.ic_bbs_article_best2;
                break;
            case 3:
                resid = R.drawable.ic_bbs_article_best3;
                break;
            default:
                resid = R.drawable.ic_bbs_article_best;
                break;
        }
        return resid;
    }


    /**
     * Row type 4, distinct from the 7 and 8 declared by the banner and category providers in this
     * package.
     */
    @Override
    public int viewType() {
        return 4;
    }
}
