/*
 * Adapter for a list of recommended forum articles. Each row's holder binds its views with
 * ButterKnife in initConvertView, and invalidateConvertView then fills them from the article at
 * its position. That covers the avatar, up to three pictures, the author with an optional
 * qualification icon, the title with best and hot icons, and tags for click handling. Icons are
 * placed inline by appending a marker string and covering it with an ImageSpan. Clicks on the row
 * and the group label go to the base adapter's item click callback.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.RecommendArticle;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecommendListAdapter extends ExAdapter<RecommendArticle> {

    /**
     * Marker strings that the icons cover on screen. They are passed to Pattern.compile, so they
     * have to stay free of regex metacharacters. bestKey also marks the author's qualification
     * icon.
     */
    String hotKey = "!_tag#qyer@HOT";
    String bestKey = "!_tag#qyer@BEST";
    /**
     * Needed to build each ImageSpan, which loads its drawable by resource id.
     */
    Context context;

    public RecommendListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected ExViewHolder getViewHolder(int type) {
        return new ArticleViewHolder();
    }

    public class ArticleViewHolder extends ExViewHolderBase {

        @BindView(R.id.aiv_user_photo)
        FrescoImageView  aivUserPhoto;
        @BindView(R.id.tv_user_name)
        TextView         tvUserName;
        @BindView(R.id.tv_article_title)
        TextView         tvArticleTitle;
        @BindView(R.id.aiv_article_photo1)
        FrescoImageView  aivArticlePhoto1;
        @BindView(R.id.aiv_article_photo2)
        FrescoImageView  aivArticlePhoto2;
        @BindView(R.id.aiv_article_photo3)
        FrescoImageView  aivArticlePhoto3;
        @BindView(R.id.hsv_photo)
        LinearLayout     hsvPhoto;
        @BindView(R.id.tv_bbs_group)
        TextView         tvBbsGroup;
        @BindView(R.id.tv_publish_time)
        TextView         tvPublishTime;
        @BindView(R.id.tv_reply)
        TextView         tvReply;
        @BindView(R.id.ll_item)
        LinearLayout     llItem;

        private RecommendArticle item;

        @Override
        public void invalidateConvertView() {
            // The article is kept in a field because the helper methods below read it instead of
            // taking it as a parameter.
            item = getItem(mPosition);
            loadImage(aivUserPhoto, item.getAvatar());
            tvUserName.setText(getUserName());
            tvArticleTitle.setText(getFormatTitle());
            tvBbsGroup.setText(item.getForum());
            // Tags carry what a click handler needs: the forum id on the group label, the whole
            // article on the row and the user id on the avatar.
            tvBbsGroup.setTag(item.getForum_id());
            tvPublishTime.setText(item.getReply_time());
            tvReply.setText(String.valueOf(item.getReply_num()));
            appendArticlePicture(item.getBigpic_arr());
            llItem.setTag(item);
            aivUserPhoto.setTag(item.getUser_id());
        }

        /**
         * Appends two spaces and the best marker after the author, then covers the marker with the
         * qualification icon, whose value is used as a drawable resource id. A qualifyIcon of 0
         * returns the plain name.
         */
        private CharSequence getUserName() {
            SpannableStringBuilder builder = new SpannableStringBuilder(item.getAuthor());
            if (item.getQualifyIcon() != 0) {
                builder.append("  ");
                builder.append(bestKey);
                Matcher matcher = Pattern.compile(bestKey).matcher(builder);
                // For the author "Ann" the span starts at 5 (3 letters plus 2 spaces) and ends 5
                // plus the marker's length later.
                matcher.find();
                builder.setSpan(new ImageSpan(context, item.getQualifyIcon()), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return builder;
        }

        /**
         * 添加article的图片
         */
        private void appendArticlePicture(List<String> pics) {

            // A list that CollectionUtil treats as empty hides the whole picture strip and leaves
            // the slots untouched.
            if (CollectionUtil.isEmpty(pics)) {
                ViewUtil.goneView(hsvPhoto);
                return;
            }

            ViewUtil.showView(hsvPhoto);
            // All three slots are hidden first because rows are recycled; the switch then shows
            // only as many as there are pictures, so two pictures leave slot 3 hidden.
            ViewUtil.hideView(aivArticlePhoto3);
            ViewUtil.hideView(aivArticlePhoto2);
            ViewUtil.hideView(aivArticlePhoto1);

            // Cases fall through on purpose: 3 pictures fill slots 3, 2 and 1; 2 fill 2 and 1.
            // More than 3 is treated as 3, so only the first three pictures are shown.
            switch (Math.min(pics.size(), 3)) {

                case 3:
                    loadImage(aivArticlePhoto3, pics.get(2));
                    ViewUtil.showView(aivArticlePhoto3);
                case 2:
                    loadImage(aivArticlePhoto2, pics.get(1));
                    ViewUtil.showView(aivArticlePhoto2);
                case 1:
                    loadImage(aivArticlePhoto1, pics.get(0));
                    ViewUtil.showView(aivArticlePhoto1);
                default:
                    break;
            }
        }

        /**
         * Adds the best icon first and then the hot icon, each as a space plus its marker. For the
         * title "Trip" marked both best and hot, the best marker starts at 5, and the hot marker
         * starts at 5 plus the best marker's length plus 1.
         */
        private CharSequence getFormatTitle() {
            SpannableStringBuilder builder = new SpannableStringBuilder(item.getTitle());
            if (item.isBest()) {
                builder.append(" ");
                builder.append(bestKey);
                Matcher matcher = Pattern.compile(bestKey).matcher(builder);
                matcher.find();
                builder.setSpan(new ImageSpan(context, R.drawable.ic_hot_article_best), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (item.isHot()) {
                builder.append(" ");
                builder.append(hotKey);
                Matcher matcher = Pattern.compile(hotKey).matcher(builder);
                // Each marker is searched for on its own, so the hot span lands on the hot marker
                // even when the best marker comes before it.
                matcher.find();
                builder.setSpan(new ImageSpan(context, R.drawable.ic_hot_article_hot), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return builder;
        }

        @Override
        public void initConvertView(View parentView) {
            ButterKnife.bind(ArticleViewHolder.this, parentView);
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_bbs_hotarticle;
        }

        /**
         * URLs ending in .jpg or .jpeg get a controller with progressive rendering, so the image
         * can appear in passes while it loads. Other URLs go straight to setImageURI. The suffix
         * test is case-sensitive, so ".JPG" takes the plain path.
         */
        private void loadImage(FrescoImageView view, String url) {
            Uri uri = Uri.parse(url);
            if (!url.endsWith(".jpg") && !url.endsWith(".jpeg")) {
                view.setImageURI(uri);
            } else {

                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(uri)
                        .setProgressiveRenderingEnabled(true)
                        .build();
                // Passing the old controller lets Fresco reuse it when the row is recycled instead
                // of allocating a new one.
                DraweeController controller =
                        Fresco.newDraweeControllerBuilder()
                                .setImageRequest(request)
                                .setOldController(view.getController())
                                .build();
                view.setController(controller);
            }
        }

        /**
         * ButterKnife registers this for both ids; the position passed is the one this holder was
         * last drawn at.
         */
        @OnClick({R.id.ll_item, R.id.tv_bbs_group})
        public void onClick(View view) {
            callbackOnItemViewClickListener(mPosition, view);
        }
    }
}
