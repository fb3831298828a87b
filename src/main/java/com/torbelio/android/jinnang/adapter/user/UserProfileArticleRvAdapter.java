/*
 * Drives a RecyclerView of a user's profile articles. onCreateViewHolder inflates one row layout
 * and wraps it in an ArticleViewHolder, whose constructor binds its views and registers the holder
 * for click and long-click callbacks. For each position, invalidateItemView draws the cover image,
 * up to three tag icons, the title, the publish time, the like and favorite counts and the forum
 * name. The counts pass through getFormatNum, which shortens large numbers and hides zero or
 * unreadable ones.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.BbsPhotoArticleItem;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserProfileArticleRvAdapter extends ExRvAdapter<UserProfileArticleRvAdapter.ArticleViewHolder,
        BbsPhotoArticleItem> {
    /**
     * Used for the package name in the fallback image URI.
     */
    Context context;
    String hotKey = "!_tag#qyer@HOT";
    String bestKey = "!_tag#qyer@BEST";
    String topKey = "!_tag#qyer@TOP";

    public UserProfileArticleRvAdapter(Context context) {
        this.context = context;
    }

    @Override public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(inflateLayout(parent, R.layout.item_bbs_artical_user_profile));
    }

    class ArticleViewHolder extends ExRvViewHolder<BbsPhotoArticleItem> {

        @BindView(R.id.rl_item) RelativeLayout rlItem;
        @BindView(R.id.fiv_article) FrescoImageView fivArticle;
        @BindView(R.id.tv_article_title) TextView tvArticleTitle;
        @BindView(R.id.tv_article_release_time) TextView tvArticleReleaseTime;
        @BindView(R.id.tv_article_forum) TextView tvArticleForum;
        @BindView(R.id.tv_collect_num) TextView tvCollectNum;
        @BindView(R.id.tv_support_num) TextView tvSupportNum;
        @BindView(R.id.iv_left) ImageView ivTagLeft;
        @BindView(R.id.iv_center) ImageView ivTagCenter;
        @BindView(R.id.iv_right) ImageView ivTagRight;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, getItemView());

            bindOnClickListener(this);
            bindOnLongClickListener(this);
        }

        @Override
        public void invalidateItemView(int position, BbsPhotoArticleItem model) {
            // Both branches size the image to the screen width minus 12dp on each side.
            if (TextUtil.isEmpty(model.getPhoto())) {
                // fallback image from the app's own resources
                Uri uri = Uri.parse("res://" + context.getPackageName() + "/2131231044");
                fivArticle.setImageURI(uri, DeviceUtil.getScreenWidth() - DensityUtil.dip2px(12) * 2);
            } else {
                fivArticle.setImageURI(model.getPhoto(), DeviceUtil.getScreenWidth() - DensityUtil.dip2px(12) * 2);
            }

            //设置文章标签
            configArticleTags(model);

            tvArticleTitle.setText(model.getTitle());
            // publish_time is multiplied by 1000, treating it as seconds and passing milliseconds
            // to the formatter; the label is appended after the time.
            tvArticleReleaseTime.setText(QaTimeUtil.getCommonTimeFormatText(model.getPublish_time() * 1000L) + " 发布于");

            // Each count is set to gone when getFormatNum returns null, so zero likes leave no
            // empty badge.
            String numText = getFormatNum(model.getLikes());
            if (TextUtil.isEmpty(numText)) {
                ViewUtil.goneView(tvSupportNum);
            } else {
                ViewUtil.showView(tvSupportNum);
                tvSupportNum.setText(numText);
            }

            numText = getFormatNum(model.getFavorites());
            if (TextUtil.isEmpty(numText)) {
                ViewUtil.goneView(tvCollectNum);
            } else {
                ViewUtil.showView(tvCollectNum);
                tvCollectNum.setText(numText);
            }

            // Appends 版 unless the forum name already contains it, so the label never shows it
            // twice.
            tvArticleForum.setText(model.getFname().contains("版") ? model.getFname() : model.getFname() + "版");
        }

        /**
         * The thresholds are strict and use integer division: 1500 gives 1k, 10000 gives 10k,
         * 25000 gives 2w and 2000000 gives 2m, while 1000 stays 1000. Empty input returns null
         * before parsing. Text that does not parse as an int leaves number at -1 and, like 0 or a
         * negative value, returns null.
         */
        private String getFormatNum(String num) {
            if (TextUtil.isEmpty(num)) {
                return null;
            }
            int number = -1;
            try {
                number = Integer.parseInt(num);
            } catch (NumberFormatException e) {
            }

            if (number > 1000000) {
                num = (number / 1000000) + "m";
            } else if (number > 10000) {
                num = (number / 10000) + "w";
            } else if (number > 1000) {
                num = (number / 1000) + "k";
            } else if (number <= 0) {
                num = null;
            }
            return num;
        }

        /**
         * Fills the three icon slots left to right with home focus, then digest by star level,
         * then hot, skipping any tag that is absent. Example: a digest level 2, hot item without
         * home focus gets the two-star icon on the left, hot in the center and nothing on the
         * right. All slots are cleared first so a recycled holder drops earlier icons.
         */
        private void configArticleTags(BbsPhotoArticleItem model) {
            ivTagLeft.setImageDrawable(null);
            ivTagCenter.setImageDrawable(null);
            ivTagRight.setImageDrawable(null);
            int[] tagRess = new int[]{
                    -1,
                    -1,
                    -1
            };
            ImageView[] viewRess = new ImageView[]{
                    ivTagLeft,
                    ivTagCenter,
                    ivTagRight
            };
            int viewIndex = 0;

            if (model.isHomeFocus()) {
                tagRess[viewIndex++] = R.drawable.ic_user_profile_article_home_focus_with_shadow;
            }

            if (model.isDigest()) {
                int resId = -1;
                // Digest levels other than 1 to 3 add no icon and take no slot.
                switch (model.getDigest_level()) {
                    case 1:
                        resId = R.drawable.ic_user_profile_one_star_essential;
                        break;
                    case 2:
                        resId = R.drawable.ic_user_profile_two_stars_essential;
                        break;
                    case 3:
                        resId = R.drawable.ic_user_profile_three_stars_essential;
                        break;
                }
                if (resId != -1) {
                    tagRess[viewIndex++] = resId;
                }
            }

            if (model.isHotArticle()) {
                tagRess[viewIndex++] = R.drawable.ic_user_profile_article_hot;
            }

            // Only the filled slots are set; the -1 entries at or beyond viewIndex are never used.
            for (int i = 0; i < viewIndex; i++) {
                viewRess[i].setImageResource(tagRess[i]);
            }
        }
    }
}
