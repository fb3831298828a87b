/*
 * Binds one collected article row in a multi-type list. convert fills the cover, tag, author
 * avatar and name, title, like and comment counts and create time from a FolderListItemBean, then
 * passes the bean to getFormatTitle. getFormatTitle builds a badge line by appending a fixed
 * placeholder string for each flag that is set and covering that string with an ImageSpan.
 * getBestDrawableResId picks the digest badge from the digest level. The view type is whatever
 * value the constructor receives, so one class can serve several type numbers.
 */
package com.torbelio.android.jinnang.adapter.user.providers;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.FolderListItemBean;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CollectFolderArticleTypeProvider extends BaseItemProvider<FolderListItemBean, BaseViewHolder> {

    private final Context mContext;
    private final int type;
    /**
     * Placeholder texts that are covered on screen by image spans. Each is located in the builder
     * by searching for its own text, so they must stay distinct from one another.
     */
    private static String topKey = "!_tag#qyer@TOP", bestKey = "!_tag#qyer@BEST", hotKey = "!_tag#qyer@HOT";

    public CollectFolderArticleTypeProvider(Context context  , int type) {
        this.mContext = context;
        this.type = type;
    }

    @Override
    public int viewType() {
        return type;
    }

    @Override
    public void convert(BaseViewHolder holder, FolderListItemBean model, int adapterPosition) {
        if (model == null) {
            return;
        }
        // The cover is decoded at 120 by 86 dp. With no cover URL the photo view is not touched on
        // this bind.
        if (TextUtil.isNotEmpty(model.getCover())) {
            ((FrescoImageView) holder.getView(R.id.fiv_feed_photo)).setImageGifURI(model.getCover(), DensityUtil.dip2px(120.0F),
                    DensityUtil.dip2px(86.0F));
        }

           if (TextUtil.isNotEmpty(model.getTag_name())) {
            holder.setText(R.id.tvItemTag, model.getTag_name());
            holder.setVisible(R.id.tvItemTag, true);
        } else {
            holder.setGone(R.id.tvItemTag, true);
        }
        if (TextUtil.isNotEmpty(model.getAvatar())) {
            ((FrescoImageView) holder.getView(R.id.fiv_user_photo)).setImageGifURI(model.getAvatar(), DensityUtil.dip2px(20.0F),
                    DensityUtil.dip2px(20.0F));
        }
        holder.setText(R.id.tv_user_name, model.getUsername());
        holder.setText(R.id.tv_title, model.getTitle());
        ((FrescoImageView) holder.getView(R.id.ivLike)).setImageURI(R.drawable.ic_bbs_thread_like);
        holder.setText(R.id.tvLikeCount, model.getLikes());
        ((FrescoImageView) holder.getView(R.id.ivComment)).setImageURI(R.drawable.ic_bbs_thread_comment);
        holder.setText(R.id.tvCommentCount, model.getReplies());
        holder.setText(R.id.tv_time, model.getCreate_time());
        holder.setText(R.id.viewTags, getFormatTitle(model));
    }

    private CharSequence getFormatTitle(FolderListItemBean mThreadBean) {
        // Badges are appended in a fixed order: top, then best, then hot. The first two get a
        // trailing space as a separator. With only home focus and hot set, the text is the top
        // key, a space, then the hot key; each key is 14 characters, so the spans cover 0 to 14
        // and 15 to 29. With no flag set the builder stays empty.
        SpannableStringBuilder s = new SpannableStringBuilder();
        if (mThreadBean.isHomeFocus()) {
            s.append(topKey);
            s.append(" ");
            // The key holds no regex metacharacters, so the pattern matches it literally. find
            // succeeds because the key was just appended, and the first match is this key because
            // the other keys differ from it.
            Pattern p = Pattern.compile(topKey);
            Matcher m = p.matcher(s);
            m.find();
            s.setSpan(new ImageSpan(mContext, R.drawable.ic_user_profile_article_home_focus), m.start(), m.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (mThreadBean.isDigest()) {
            s.append(bestKey);
            s.append(" ");
            Pattern p = Pattern.compile(bestKey);
            Matcher m = p.matcher(s);
            m.find();
            s.setSpan(new ImageSpan(mContext, getBestDrawableResId(mThreadBean)), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (mThreadBean.isHotArticle()) {
            s.append(hotKey);
            Pattern p = Pattern.compile(hotKey);
            Matcher m = p.matcher(s);
            m.find();
            s.setSpan(new ImageSpan(mContext, R.drawable.ic_bbs_article_hot), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }


    /**
     * Digest levels 1, 2 and 3 each have their own badge. Any other level, such as 0 or 4, falls
     * back to the plain digest badge.
     */
    private int getBestDrawableResId(FolderListItemBean mThreadBean) {
        switch (mThreadBean.getDigest_level()) {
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


    @Override
    public int layout() {
        return R.layout.view_collect_folder_article_type_layout;
    }


}
