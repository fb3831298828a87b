/*
 * Renders one forum article on a POI detail page: the author's name and avatar, the title and
 * abstract with the POI's Chinese name highlighted, and a row of badge icons. The badge row is
 * built by appending a placeholder key for each flag and covering that key with an ImageSpan, so
 * only the icon shows. The bound item is kept in mItemInfo so that a tap on the row opens its
 * view_url in ArticleDetailActivity. Taps before the first bind do nothing.
 */
package com.torbelio.android.jinnang.adapter.dest.holder;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.view.JTextView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ArticleDetailActivity;
import com.torbelio.android.jinnang.bean.bbs.BbsPhotoArticleItem;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PoiDetailArticleViewHolder extends ExRvViewHolder<BbsPhotoArticleItem> {


    @BindView(R.id.tvArticleTitle)
    JTextView     mTvArticleTitle;
    @BindView(R.id.tvArticleSub)
    JTextView     mTvArticleSub;
    @BindView(R.id.fivUserPhoto)
    FrescoImageView mIVUserPhoto;
    @BindView(R.id.tvUserName)
    QaTextView    mTvUserName;
    @BindView(R.id.viewTags)
    QaTextView mViewTags;

    /**
     * Placeholder texts that the badge icons cover. They must stay distinct from each other and
     * contain no regex metacharacters, because each one is compiled as a pattern and its first
     * match is the range that gets spanned.
     */
    private String hotKey = "!_tag#qyer@HOT";
    private String bestKey = "!_tag#qyer@BEST";
    private String topKey = "!_tag#qyer@TOP";

    private Activity mActivity;

    private PoiDetail        mPoiDetail;
    private BbsPhotoArticleItem mItemInfo;

    public PoiDetailArticleViewHolder(View itemView, Activity activity, PoiDetail poiDetail) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mActivity = activity;
        mPoiDetail = poiDetail;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mItemInfo) {
                    ArticleDetailActivity.startActivity(mActivity, mItemInfo.getView_url());
                }
            }
        });
    }

    @Override
    public void invalidateItemView(int position, BbsPhotoArticleItem item) {
        mItemInfo = item;
        mTvUserName.setText(item.getUsername());
        // Occurrences of the POI's Chinese name are highlighted in the title and, below, in the
        // abstract, using the same color in both.
        mTvArticleTitle.setText(QaTextUtil.highLight(item.getTitle(), mPoiDetail.getChinesename(), Color.parseColor("#11bf79")));
        mViewTags.setText(getFormatTitle(item));
        mTvArticleSub.setText(QaTextUtil.highLight(item.getAbstract_content(), mPoiDetail.getChinesename(), Color.parseColor("#11bf79")));
        mIVUserPhoto.setImageURI(item.getAvatar());
    }

    /**
     * Badges are added in a fixed order (best, top, hot), each preceded by a space. For an item
     * that is a digest and hot but not top, the result is a space, bestKey, a space and hotKey,
     * with ImageSpans over the two keys. An item with no flags yields an empty builder.
     */
    private CharSequence getFormatTitle(BbsPhotoArticleItem item) {
        // 自定义一个标签格式
        SpannableStringBuilder string = new SpannableStringBuilder();
        if (item.isDigest()) {
            string.append(" ").append(bestKey);
            Pattern digestPattern = Pattern.compile(bestKey);
            Matcher digestMatcher = digestPattern.matcher(string);
            // find() is called only to position the matcher. The key was just appended, so it
            // always matches, and start and end give the range for the span.
            digestMatcher.find();
            string.setSpan(new ImageSpan(mActivity, getBestDrawableResId(item)),
                    digestMatcher.start(), digestMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (item.isIs_top()) {
            string.append(" ").append(topKey);
            Pattern topPattern = Pattern.compile(topKey);
            Matcher topMatcher = topPattern.matcher(string);
            topMatcher.find();
            string.setSpan(new ImageSpan(mActivity, R.drawable.ic_bbs_article_top),
                    topMatcher.start(), topMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (item.isHotArticle()) {
            string.append(" ").append(hotKey);
            Pattern hotPattern = Pattern.compile(hotKey);
            Matcher hotMatcher = hotPattern.matcher(string);
            hotMatcher.find();
            string.setSpan(new ImageSpan(mActivity, R.drawable.ic_bbs_article_hot),
                    hotMatcher.start(), hotMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return string;
    }

    /**
     * Digest levels 1, 2 and 3 each pick their own icon. Any other level, including 0 or a
     * negative value, falls back to the generic best icon.
     */
    private int getBestDrawableResId(BbsPhotoArticleItem item) {
        int resId;
        switch (item.getDigest_level()) {
            case 1:
                resId = R.drawable.ic_bbs_article_best1;
                break;
            case 2:
                resId = R.drawable.ic_bbs_article_best2;
                break;
            case 3:
                resId = R.drawable.ic_bbs_article_best3;
                break;
            default:
                resId = R.drawable.ic_bbs_article_best;
                break;
        }
        return resId;
    }


}
