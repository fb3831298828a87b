/*
 * Renders a user's article list from BbsPhotoArticleItem data. onCreateViewHolder inflates each
 * row, and ItemViewHolder binds its views and registers itself with the base click and long-click
 * hooks. invalidateItemView then fills the avatar, name, decorated title, view count, last-post
 * time, reply count and up to three photos. Title badges are made by appending placeholder tokens
 * and covering them with VerticalImageSpans. Images load through Fresco, with progressive
 * rendering for JPEG links.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.CollectionUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.BbsPhotoArticleItem;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.view.VerticalImageSpan;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：user主页文章列表
 *
 */
public class UserArticleRxAdapter extends ExRvAdapter<UserArticleRxAdapter.ItemViewHolder, BbsPhotoArticleItem> {

    @Override public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateLayout(parent, R.layout.item_user_article);
        return new ItemViewHolder(view);
    }

    /**
     * Keeps the context for building the badge spans.
     */
    public UserArticleRxAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Tokens appended to titles and then hidden under badge images. Their characters have no regex
     * meaning, so Pattern.compile matches them literally.
     */
    String hotKey = "!_tag#qyer@HOT";
    String bestKey = "!_tag#qyer@BEST";
    String topKey = "!_tag#qyer@TOP";
    Context context;

    class ItemViewHolder extends ExRvViewHolder<BbsPhotoArticleItem> {

        @BindView(R.id.aiv_user_photo) FrescoImageView aivUserPhoto;
        @BindView(R.id.tv_user_name) TextView tvUserName;
        @BindView(R.id.tv_article_title) TextView tvArticleTitle;
        @BindView(R.id.aiv_article_photo1) FrescoImageView aivArticlePhoto1;
        @BindView(R.id.aiv_article_photo2) FrescoImageView aivArticlePhoto2;
        @BindView(R.id.aiv_article_photo3) FrescoImageView aivArticlePhoto3;
        @BindView(R.id.hsv_photo) LinearLayout hsvPhoto;
        @BindView(R.id.tv_bbs_read) TextView tvBbsRead;
        @BindView(R.id.tv_publish_time) TextView tvPublishTime;
        @BindView(R.id.tv_reply) TextView tvReply;
        @BindView(R.id.ll_item) LinearLayout llItem;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            bindOnClickListener(this);
            bindOnLongClickListener(this);
        }

        @Override public void invalidateItemView(final int position, final BbsPhotoArticleItem json) {
            loadImage(aivUserPhoto, json.getAvatar());

            tvUserName.setText(json.getUsername());
            tvArticleTitle.setText(getFormatTitle(json));

            // The view count is followed by the text "人浏览".
            tvBbsRead.setText(json.getViews() + "人浏览");
            // getLastpost() is in seconds, so it is multiplied by 1000L to get milliseconds; e.g.
            // 1500000000 becomes 1500000000000. The L suffix makes the product a long.
            tvPublishTime.setText(QaTimeUtil.getCommonTimeFormatText(json.getLastpost() * 1000L));
            tvReply.setText(String.valueOf(json.getReplys()));

            appendArticlePicture(json.getPhotoarr());

            // The item and the user id are stored on the views as tags, so they can be read back
            // later through getTag().
            llItem.setTag(json);

            aivUserPhoto.setTag(json.getUser_id());
        }

        private void appendArticlePicture(List<String> photoarr) {
            // A null or empty photo list hides the whole photo strip.
            if (CollectionUtil.isEmpty(photoarr)) {
                goneView(hsvPhoto);
            } else {
                showView(hsvPhoto);
                // All three slots are hidden first so a recycled row never shows stale photos;
                // lists longer than three show their first three photos.
                hideView(aivArticlePhoto3);
                hideView(aivArticlePhoto2);
                hideView(aivArticlePhoto1);
                // falls through so that every photo up to the list size is shown
                switch (Math.min(photoarr.size(), 3)) {
                    case 3:
                        loadImage(aivArticlePhoto3, photoarr.get(2));
                        showView(aivArticlePhoto3);
                    case 2:
                        loadImage(aivArticlePhoto2, photoarr.get(1));
                        showView(aivArticlePhoto2);
                    case 1:
                        loadImage(aivArticlePhoto1, photoarr.get(0));
                        showView(aivArticlePhoto1);
                    default:
                        break;
                }
            }
        }

        /**
         * Starts from the title text, then appends the top, digest and hot tokens in that order
         * with no spaces. find() takes the first match of each token in the builder.
         * SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends outside each span.
         */
        private CharSequence getFormatTitle(BbsPhotoArticleItem article) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(article.getTitle());

            //置顶
            if (article.isHomeFocus()) {
                ssb.append(topKey);
                Matcher mm = Pattern.compile(topKey).matcher(ssb);
                mm.find();
                ssb.setSpan(new VerticalImageSpan(context, R.drawable.ic_user_profile_article_home_focus), mm.start(),
                        mm.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //精品
            if (article.isDigest()) {
                ssb.append(bestKey);
                Matcher mm = Pattern.compile(bestKey).matcher(ssb);
                mm.find();
                // Digest levels 1, 2 and 3 pick the one-, two- and three-star icons; e.g. level 2
                // gives ic_user_profile_two_stars_essential.
                int digestLevelResId = -1;
                switch (article.getDigest_level()) {
                    case 1:
                        digestLevelResId = R.drawable.ic_user_profile_one_star_essential;
                        break;
                    case 2:
                        digestLevelResId = R.drawable.ic_user_profile_two_stars_essential;
                        break;
                    case 3:
                        digestLevelResId = R.drawable.ic_user_profile_three_stars_essential;
                        break;
                }
                ssb.setSpan(new VerticalImageSpan(context, digestLevelResId), mm.start(), mm.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //热门
            if (article.isHotArticle()) {
                ssb.append(hotKey);
                Matcher mm = Pattern.compile(hotKey).matcher(ssb);
                mm.find();
                ssb.setSpan(new VerticalImageSpan(context, R.drawable.ic_user_profile_article_hot), mm.start(),
                        mm.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return ssb;
        }

        /**
         * A link counts as JPEG if it ends in ".jpg" or ".jpeg", checked case-sensitively. JPEGs
         * load through a controller with progressive rendering, so the image sharpens while it
         * downloads. setOldController lets Fresco reuse the view's current controller. Other links
         * go straight to setImageURI.
         */
        private void loadImage(FrescoImageView aiv, String photo) {
            Uri loadPhoto = Uri.parse(photo);

            boolean isJpeg =
                    photo.endsWith(".jpg") || photo.endsWith(".jpeg");

            if (isJpeg) {
                ImageRequest imageRequest =
                        ImageRequestBuilder.newBuilderWithSource(loadPhoto).setProgressiveRenderingEnabled(true)
                                .build();
                DraweeController controller =
                        Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                                .setOldController(aiv.getController()).build();
                aiv.setController(controller);
            } else {
                aiv.setImageURI(loadPhoto);
            }
        }
    }
}
