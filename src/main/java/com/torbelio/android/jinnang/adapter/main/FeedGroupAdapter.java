/*
 * Shows a mixed list of home feed subitems in a RecyclerView, with a different row layout and
 * holder for articles (6), questions (7) and plain feed entries (8). setData removes every item
 * whose type string does not parse to one of these three, then hands the list to the base adapter.
 * This keeps getItemViewType and onCreateViewHolder working only with known types. Each holder
 * binds its views with ButterKnife in its constructor, hides its bottom divider and registers
 * click handling. It fills its views from the item each time invalidateItemView is called.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeFeedItemSubitems;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedGroupAdapter extends ExRvAdapter<ExRvViewHolder<HomeFeedItemSubitems>, HomeFeedItemSubitems> {
    /**
     * These values are compared with the parsed item_type string. isValideItemType accepts exactly
     * these three.
     */
    public static final int ITEM_TYPE_ARTICLE  = 6;
    public static final int ITEM_TYPE_ASK      = 7;
    public static final int ITEM_TYPE_FEED     = 8;

    @Override
    public ExRvViewHolder<HomeFeedItemSubitems> onCreateViewHolder(ViewGroup parent, int viewType) {
        // A viewType outside the three cases returns null. Filtering in setData keeps such items
        // out of the data it receives.
        ExRvViewHolder<HomeFeedItemSubitems> viewHolder = null;
        switch (viewType) {
            case ITEM_TYPE_ARTICLE:
                // The row is inflated with a null parent, so LayoutInflater does not apply the
                // layout_ attributes of the row's root element.
                viewHolder = new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_article, null));
                break;

            case ITEM_TYPE_ASK:
                viewHolder = new AskViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_all_ask, null));
                break;

            case ITEM_TYPE_FEED:
                viewHolder = new FeedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_feed_eaasy, null));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // A type that does not parse becomes -1, which no case in onCreateViewHolder handles.
        return NumberUtil.parseInt(getItem(position).getItem_type(), -1);
    }

    @Override
    public void setData(List<HomeFeedItemSubitems> list) {

        // The passed list is filtered in place, so the caller's list loses the removed items too.
        // A null list goes straight to super.
        if(list!=null){
            int size = list.size();
            for (int i = 0; i < size; i++) {
                HomeFeedItemSubitems subitems = list.get(i);
                int itemType = NumberUtil.parseInt(subitems.getItem_type(), -1);
                // After a removal, size shrinks and i steps back so the element that moved into
                // slot i is checked next. For types [6, x, y, 7]: at i=1, x is removed and y is
                // checked at index 1 and removed. Then 7 is kept, leaving [6, 7].
                if(!isValideItemType(itemType)){
                    list.remove(subitems);
                    size--;
                    i--;
                }
            }
        }
        super.setData(list);
    }

    private boolean isValideItemType(final int itemType){
        return itemType == ITEM_TYPE_ARTICLE || itemType==ITEM_TYPE_ASK || itemType==ITEM_TYPE_FEED;
    }


    class ArticleViewHolder extends ExRvViewHolder<HomeFeedItemSubitems> {
        @BindView(R.id.fiv_user_photo)
        FrescoImageView fivUserAvatar;
        @BindView(R.id.tv_user_name)
        TextView        tvUserName;
        @BindView(R.id.tv_like)
        TextView        tvLike;
        @BindView(R.id.tv_reply)
        TextView        tvReply;
        @BindView(R.id.tv_time)
        TextView        tvForum;
        @BindView(R.id.tv_title)
        TextView        tvArticleTitle;
        @BindView(R.id.fiv_feed_photo)
        FrescoImageView fivArticlePhoto;
        @BindView(R.id.viewTags)
        TextView viewTags;
        @BindView(R.id.viewBottomSplit)
        View split;

        /**
         * These marker strings go into the tag text and are then covered by image spans, so only
         * the icons show.
         */
        String hotKey = "!_tag#qyer@HOT";
        String bestKey = "!_tag#qyer@BEST";
        String topKey = "!_tag#qyer@TOP";

        public ArticleViewHolder(View itemView) {
            super(itemView);
            // Binding must come before hideView, because split is null until ButterKnife sets it.
            ButterKnife.bind(this, itemView);
            ViewUtil.hideView(split);
            bindOnClickListener(this);
            bindOnClickListener(this, tvForum);
        }

        @Override
        public void invalidateItemView(int position, HomeFeedItemSubitems homeDestThreads) {
            tvUserName.setText(homeDestThreads.getItem_extra().getUsername());
            tvArticleTitle.setText(homeDestThreads.getItem_name());
            // viewTags gets the icon-only text from getFormatTitle. This text is empty when no
            // flag is set.
            viewTags.setText(getFormatTitle(homeDestThreads.getItem_extra()));
            // The span starts at index 3, just after the three-character prefix "发布于", so only the
            // forum name is coloured. For a four-character forum name the text has length 7 and
            // the coloured range is [3,7).
            String text = "发布于" + homeDestThreads.getItem_extra().getForum_name();
            SpannableString priceSpaned = new SpannableString(text);
            priceSpaned.setSpan(new ForegroundColorSpan(QaApplication.getExResources().getColor(R.color.green_11bf79)), 3, text.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpaned.setSpan(null, 3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvForum.setText(priceSpaned);
            // getItem_extra() is used without a null check throughout this method.
            fivUserAvatar.setImageURI(homeDestThreads.getItem_extra().getAvatar());
            tvLike.setText(homeDestThreads.getItem_extra().getLikes());
            tvReply.setText(homeDestThreads.getItem_extra().getReplys());
            fivArticlePhoto.setImageURI(homeDestThreads.getItem_cover());
        }

        /**
         * Appends a marker for each set flag, in a fixed order: front-page top, then digest, then
         * hot discussion. It finds each marker's first match in the builder and covers it with an
         * ImageSpan. The markers differ from one another and contain no regex special characters,
         * so each pattern matches exactly the marker just added. For the top and digest flags
         * together, the top icon spans [0,14), a space follows, and the digest icon spans [15,30).
         */
        private CharSequence getFormatTitle(HomeFeedItemSubitems.Extra extra) {
            SpannableStringBuilder string = new SpannableStringBuilder();
            // 首页置顶
            if ("1".equals(extra.getHome_focus())) {
                string.append(topKey);
                string.append(" ");
                Pattern hotPattern = Pattern.compile(topKey);
                Matcher hotMatcher = hotPattern.matcher(string);
                // The result of find() is not checked. It succeeds because the key was appended
                // just before.
                hotMatcher.find();
                string.setSpan(new ImageSpan(QaApplication.getContext(), R.drawable.ic_user_profile_article_home_focus), hotMatcher.start(), hotMatcher
                        .end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // 加精
            if (extra.isDigest()) {
                string.append(bestKey);
                string.append(" ");
                Pattern bestPattern = Pattern.compile(bestKey);
                Matcher bestMatcher = bestPattern.matcher(string);
                bestMatcher.find();
                string.setSpan(new ImageSpan(QaApplication.getContext(), getBestDrawableResId(extra)), bestMatcher.start(), bestMatcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // 热门讨论
            if ("1".equals(extra.getHeated_discuss())) {
                // No space follows the hot marker because it is always the last one added.
                string.append(hotKey);
                Pattern hotPattern = Pattern.compile(hotKey);
                Matcher hotMatcher = hotPattern.matcher(string);
                hotMatcher.find();
                string.setSpan(new ImageSpan(QaApplication.getContext(), R.drawable.ic_bbs_article_hot), hotMatcher.start(), hotMatcher.end(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return string;
        }

        /**
         * Chooses the digest icon by digest level. Level 0 and any level not listed reach the base
         * icon, because default falls through into case 0.
         */
        private int getBestDrawableResId(HomeFeedItemSubitems.Extra extra) {
            int resId = R.drawable.ic_bbs_article_best;
            switch (extra.getDigest_level()) {
                default:
                case 0:
                    resId = R.drawable.ic_bbs_article_best;
                    break;
                case 1:
                    resId = R.drawable.ic_bbs_article_best1;
                    break;
                case 2:
                    resId = R.drawable.ic_bbs_article_best2;
                    break;
                case 3:
                    resId = R.drawable.ic_bbs_article_best3;
                    break;
            }
            return resId;
        }

    }

    class AskViewHolder extends ExRvViewHolder<HomeFeedItemSubitems> {

        @BindView(R.id.fiv_user_photo)
        FrescoImageView aivUserPhoto;

        @BindView(R.id.tv_user_name)
        TextView tvUserName;

        @BindView(R.id.tv_time)
        TextView tvPublishTime;

        @BindView(R.id.tv_title)
        TextView tvArticleTitle;

        @BindView(R.id.tv_sub_title)
        TextView tvArticleSubTitle;

        @BindView(R.id.tv_number)
        TextView tvNum;

        @BindView(R.id.viewBottomSplit)
        View split;

        public AskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewUtil.hideView(split);
            bindOnClickListener(this);
        }

        @Override
        public void invalidateItemView(int position, HomeFeedItemSubitems homeInfoBeans) {
            tvArticleTitle.setText(homeInfoBeans.getItem_name());
            tvArticleSubTitle.setText(homeInfoBeans.getItem_extra().getContent());
            // The answer count is parsed with a fallback of 0. Zero or negative counts hide the
            // badge, and counts above 99 are capped in the text: 150 shows "99+回答", 12 shows
            // "12回答".
            int num = NumberUtil.parseInt(homeInfoBeans.getItem_extra().getAnswer_count(), 0);
            if (num > 0) {
                tvNum.setVisibility(View.VISIBLE);
                if (num > 99) {
                    tvNum.setText("99+回答");
                } else {
                    tvNum.setText(num + "回答");
                }
            } else {
                tvNum.setVisibility(View.GONE);
            }
            aivUserPhoto.setImageURI(homeInfoBeans.getItem_extra().getAvatar());
            tvUserName.setText(homeInfoBeans.getItem_extra().getUsername());
            // publish_time is treated as seconds and multiplied by 1000 to get milliseconds. A
            // value that does not parse becomes 0.
            tvPublishTime.setText(QaTimeUtil.getCommonTimeFormatText(NumberUtil.parseLong(homeInfoBeans.getItem_extra().getPublish_time(), 0) * 1000));
        }
    }

    class FeedViewHolder extends ExRvViewHolder<HomeFeedItemSubitems> {

        @BindView(R.id.fiv_feed_photo)
        FrescoImageView fivPic;

        @BindView(R.id.tv_title)
        TextView tvTitile;

        @BindView(R.id.tv_sub_title)
        TextView tvSubject;

        @BindView(R.id.tv_tag)
        TextView tvColumn;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.viewBottomSplit)
        View split;

        public FeedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewUtil.hideView(split);
            bindOnClickListener(this);
        }

        @Override
        public void invalidateItemView(int position, HomeFeedItemSubitems homeInfoBeans) {
            fivPic.setImageURI(homeInfoBeans.getItem_cover());
            tvTitile.setText(homeInfoBeans.getItem_name());
            tvColumn.setText(homeInfoBeans.getItem_extra().getColumn_name());
            // active_time is shown as the raw string, unlike the question row, which formats its
            // time value.
            tvTime.setText(homeInfoBeans.getItem_extra().getActive_time());
        }
    }
}
