/*
 * Binds hot forum articles into horizontal cards. Each card gets an image and title sized from the
 * screen width, and only the first card gets a left margin. Up to three tag icons are packed from
 * the left. The view fields are reassigned on every convert call, and configArticleTags reads
 * those fields, so it must run inside convert after the lookups for the same holder.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.graphics.Point;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.BbsHotArticle;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HorizontalArticleAdapter extends BaseRvAdapter<BbsHotArticle, BaseViewHolder> {

    /**
     * These hold the views of whichever holder is being bound right now, so they are only
     * meaningful during a convert call.
     */
    FrescoImageView fivArticle;
    TextView tvArticleTitle;
    RelativeLayout rlItem;
    /**
     * Screen size is read once here, and every later bind uses these numbers.
     */
    Point SCREEN;
    ImageView ivTagLeft, ivTagCenter, ivTagRight;

    public HorizontalArticleAdapter() {
        super(R.layout.item_bbs_artical_today_qyer);
        SCREEN = new Point(DeviceUtil.getScreenWidth(), DeviceUtil.getScreenHeight());
    }

    @Override
    protected void convert(BaseViewHolder holder, BbsHotArticle data) {
        rlItem = (RelativeLayout) holder.getView(R.id.rl_item);
        fivArticle = (FrescoImageView) holder.getView(R.id.fiv_article);
        tvArticleTitle = (TextView) holder.getView(R.id.tv_article_title);
        ivTagLeft = (ImageView) holder.getView(R.id.iv_left);
        ivTagCenter = (ImageView) holder.getView(R.id.iv_center);
        ivTagRight = (ImageView) holder.getView(R.id.iv_right);
        // The width is the screen width minus four 15dp gaps. For example, a 1080 px screen where
        // dip2px(15) is 45 gives 1080 - 180 = 900 px, and the next line gives a height of 900 /
        // 1.8 = 500 px.
        fivArticle.setMinimumWidth(SCREEN.x - DensityUtil.dip2px(15) * 4);
        fivArticle.setMinimumHeight((int) ((SCREEN.x - DensityUtil.dip2px(15) * 4) / 1.8));
        tvArticleTitle.setWidth(SCREEN.x - DensityUtil.dip2px(15) * 4);
        if (data != null) {
            // Both branches set the margin explicitly because a recycled holder keeps the margin
            // from its previous position. Position 0 gets 15dp and all others get 0.
            if (holder.getAdapterPosition() > 0) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
                layoutParams.leftMargin = 0;
                rlItem.setLayoutParams(layoutParams);
            } else {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
                layoutParams.leftMargin = DensityUtil.dip2px(15);
                rlItem.setLayoutParams(layoutParams);
            }
            fivArticle.setImageURI(data.getPhoto());
            configArticleTags(data);
            tvArticleTitle.setText(data.getTitle());
        }
    }

    // 优先级从左到右 首页->精华->热门
    private void configArticleTags(BbsHotArticle article) {
        // All three slots are cleared first, since only the filled slots are set again below.
        ivTagLeft.setImageDrawable(null);
        ivTagCenter.setImageDrawable(null);
        ivTagRight.setImageDrawable(null);
        // tagIndex is the next free slot, so tags pack leftwards. For example, an article that is
        // not a home focus, has digest level 2 and is hot gets the two-star icon on the left, hot
        // in the centre, and an empty right slot.
        int[] tagsImg = {-1, -1, -1};
        ImageView[] ivArrays = new ImageView[3];
        ivArrays[0] = ivTagLeft;
        ivArrays[1] = ivTagCenter;
        ivArrays[2] = ivTagRight;
        int tagIndex = 0;
        // 首页
        if (article.isHomeFocus()) {
            tagsImg[tagIndex] = R.drawable.ic_user_profile_article_home_focus_with_shadow;
            tagIndex++;
        }
        // 精华
        if (article.isDigest()) {
            int imgId = -1;
            // Digest levels other than 1 to 3 add no icon and do not use up a slot.
            switch (article.getDigest_level()) {
                case 1:
                    imgId = R.drawable.ic_user_profile_one_star_essential;
                    break;
                case 2:
                    imgId = R.drawable.ic_user_profile_two_stars_essential;
                    break;
                case 3:
                    imgId = R.drawable.ic_user_profile_three_stars_essential;
                    break;
                default:
                    break;
            }
            if (imgId != -1) {
                tagsImg[tagIndex] = imgId;
                tagIndex++;
            }
        }
        // 热门
        if (article.isHotArticle()) {
            tagsImg[tagIndex] = R.drawable.ic_user_profile_article_hot;
            tagIndex++;
        }
        // Only the slots filled above get an image; the rest stay cleared.
        for (int i = 0; i < tagIndex; i++) {
            ivArrays[i].setImageResource(tagsImg[i]);
        }
    }
}
