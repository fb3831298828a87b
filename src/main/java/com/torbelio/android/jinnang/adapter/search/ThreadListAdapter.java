/*
 * Deprecated list adapter that renders forum article rows: the title with a bracketed category
 * prefix, author name and avatar, article photo, city, view count and focus and digest badges.
 * getViewHolder makes a DataHolder per row. Its initConvertView looks up the row's views by id and
 * forwards row clicks with the row's position. invalidateConvertView then fills those views from
 * the item at mPosition, using the two helper methods to turn the item's flags and digest level
 * into drawable ids.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.BbsPhotoArticleItem;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

@Deprecated
public class ThreadListAdapter extends ExAdapter<BbsPhotoArticleItem> {
    String hotKey = "!_tag#qyer@HOT";
    String bestKey = "!_tag#qyer@BEST";
    String topKey = "!_tag#qyer@TOP";

    /**
     * Article type codes compared as strings against item.getType() when choosing the title
     * prefix.
     */
    private static final String TYPE_COMPANY = "3";//结伴
    private static final String TYPE_TRANSFER = "4";//转让
    private static final String TYPE_DISCUSS = "6";//讨论

    Activity mActivity;


    /**
     * 获取精华等级图标
     */
    private int getBestDrawableResId(BbsPhotoArticleItem item) {
        // Levels 1, 2 and 3 get their numbered badge; any other level, such as 0 or 4, falls back
        // to the plain badge.
        int resid;
        switch (item.getDigest_level()) {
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
        }
        return resid;
    }

    /**
     * Home focus takes precedence over hot article when both are set; with neither the result is
     * 0, which setBackgroundResource treats as no background.
     */
    private int getFocusRes(BbsPhotoArticleItem item) {
        int res = 0;
        if (item.isHomeFocus()) {
            res = R.drawable.ic_user_profile_article_home_focus;
        } else if (item.isHotArticle()) {
            res = R.drawable.ic_bbs_article_best;
        }
        return res;
    }

    public ThreadListAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new DataHolder();
    }

    class DataHolder extends ExViewHolderBase {

        FrescoImageView aivArticlePhoto;
        FrescoImageView aivUserPhoto;
        TextView viewLocation;
        TextView tvUserName;
        TextView tvArticleTitle;
        TextView tvPublishTime;
        TextView tvLike;
        TextView tvReply;
        ImageView viewFocus;
        ImageView viewTags;

        @Override
        public void initConvertView(View convertView) {
            aivArticlePhoto = (FrescoImageView) convertView.findViewById(R.id.fiv_feed_photo);
            aivUserPhoto = (FrescoImageView) convertView.findViewById(R.id.fiv_user_photo);
            tvUserName = (TextView) convertView.findViewById(R.id.tv_user_name);
            tvArticleTitle = (TextView) convertView.findViewById(R.id.tv_title);
            tvPublishTime = (TextView) convertView.findViewById(R.id.tv_time);
            tvLike = (TextView) convertView.findViewById(R.id.tv_like);
            tvReply = (TextView) convertView.findViewById(R.id.tv_reply);
            viewLocation = (TextView) convertView.findViewById(R.id.viewLocation);
            viewFocus = (ImageView) convertView.findViewById(R.id.viewFocus);
            viewTags = (ImageView) convertView.findViewById(R.id.viewTags);
            // mPosition is read when the click happens, so a reused row reports the position it
            // currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            BbsPhotoArticleItem item = getItem(mPosition);
            String prefix = "";
            String type = item.getType();
            // item.getType() must not be null, because a switch on a null String throws
            // NullPointerException; for example type "4" yields the transfer prefix.
            switch (type) {
                case TYPE_TRANSFER://转让
                    prefix = "【转让】";
                    break;
                case TYPE_COMPANY://结伴
                    prefix = "【结伴】";
                    break;
                case TYPE_DISCUSS://讨论
                    prefix = "【讨论】";
                    break;
                default:
                    // A type outside 3, 4 and 6 still gets the company prefix when the forum id is
                    // "2"; otherwise the title has no prefix.
                    if ("2".equals(item.getFid())) {
                        prefix = "【结伴】";
                    } else {
                        prefix = "";
                    }
                    break;
            }
            tvUserName.setText(item.getUsername());
            tvArticleTitle.setText(prefix + item.getTitle());
            // When either flag is set getFocusRes returns a nonzero drawable, so the badge shown
            // is never blank.
            if (item.isHomeFocus() || item.isHotArticle()) {
                viewFocus.setVisibility(View.VISIBLE);
                viewFocus.setBackgroundResource(getFocusRes(item));
            } else {
                viewFocus.setVisibility(View.GONE);
            }
            viewTags.setBackgroundResource(getFocusRes(item));
            // The tag badge shows only for digest articles, with the drawable for the item's
            // digest level.
            viewTags.setVisibility(item.isDigest() ? View.VISIBLE : View.GONE);
            viewTags.setBackgroundResource(getBestDrawableResId(item));
            // An empty city hides the location view; its text is set either way.
            viewLocation.setVisibility(TextUtil.isNotEmpty(item.getCity_format()) ? View.VISIBLE : View.GONE);
            viewLocation.setText(item.getCity_format());
            aivUserPhoto.setImageURI(item.getAvatar());
            aivArticlePhoto.setImageURI(item.getPhoto());
            // formatNum turns the view count into the text shown in tvLike.
            tvLike.setText(QaTextUtil.formatNum(item.getViews()));
            tvPublishTime.setText(item.getReplys());
        }

        @Override
        public int getConvertViewRid() {
            // The layout must contain every id looked up in initConvertView.
            return R.layout.item_all_article;
        }
    }

}
