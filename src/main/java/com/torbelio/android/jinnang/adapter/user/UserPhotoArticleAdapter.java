/*
 * Fills the rows of a list of a user's photo articles. Each row shows the author's avatar and
 * name, a title with icon images, a view count, the last-post time, a reply count and up to three
 * article photos. getViewHolder creates a ViewHolder for each row. The holder binds its views in
 * initConvertView and repaints them from the item at mPosition in invalidateConvertView, which
 * uses getFormatTitle, appendArticlePicture and loadImage. Clicks and long clicks on the row
 * container go back to the adapter's listener callbacks with the row position.
 */
package com.torbelio.android.jinnang.adapter.user;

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
import com.torbelio.android.jinnang.bean.bbs.BbsPhotoArticleItem;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserPhotoArticleAdapter extends ExAdapter<BbsPhotoArticleItem> {
    /**
     * Needed to build the ImageSpan icons in the title.
     */
    Context context;
    /**
     * Marker strings appended to a title and then covered by an icon span, so the drawable is
     * shown on screen instead of the text.
     */
    String  hotKey  = "!_tag#qyer@HOT";
    String  bestKey = "!_tag#qyer@BEST";
    String  topKey  = "!_tag#qyer@TOP";

    public UserPhotoArticleAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends ExViewHolderBase {

        @BindView(R.id.aiv_user_photo)
        FrescoImageView        aivUserPhoto;
        @BindView(R.id.tv_user_name)
        TextView               tvUserName;
        @BindView(R.id.tv_article_title)
        TextView               tvArticleTitle;
        @BindView(R.id.hsv_photo)
        LinearLayout           hsvPhoto;
        @BindView(R.id.tv_bbs_read)
        TextView               tvBbsRead;
        @BindView(R.id.tv_publish_time)
        TextView               tvPublishTime;
        @BindView(R.id.tv_reply)
        TextView               tvReply;

        @BindView(R.id.ll_item)
        LinearLayout           llItem;
        /**
         * The item last drawn into this holder, replaced on every invalidateConvertView call.
         */
        private BbsPhotoArticleItem item;
        @BindView(R.id.aiv_article_photo1)
        FrescoImageView        aivArticlePhoto1;
        @BindView(R.id.aiv_article_photo2)
        FrescoImageView        aivArticlePhoto2;
        @BindView(R.id.aiv_article_photo3)
        FrescoImageView        aivArticlePhoto3;

        @Override
        public void initConvertView(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void invalidateConvertView() {
            // Holders are reused across rows, so every view is reset here from the current item,
            // including the photo strip.
            item = getItem(mPosition);

            loadImage(aivUserPhoto, item.getAvatar());
            tvUserName.setText(item.getUsername());
            tvArticleTitle.setText(getFormatTitle());
            tvBbsRead.setText(item.getViews() + "人浏览");

            // The lastpost value is multiplied by 1000, treating it as seconds and passing
            // milliseconds on; the 1000L literal makes the product a long.
            tvPublishTime.setText(QaTimeUtil.getCommonTimeFormatText(item.getLastpost() * 1000L));
            tvReply.setText(String.valueOf(item.getReplys()));
            appendArticlePicture(item.getPhotoarr());

            // Tags are overwritten on each repaint, so a reused holder never keeps the previous
            // row's item or user id.
            llItem.setTag(item);
            aivUserPhoto.setTag(item.getUser_id());
            llItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so it does not also produce a click.
                    callbackOnItemViewLongClickListener(mPosition, v);
                    return true;
                }
            });
        }

        /**
         * Shows zero to three photos. An empty list sets the whole strip to gone so it takes no
         * space; otherwise the strip is shown and the needed slots are made visible again.
         */
        private void appendArticlePicture(List<String> photoarr) {
            if (CollectionUtil.isEmpty(photoarr)) {
                ViewUtil.goneView(hsvPhoto);
                return;
            } else {
                ViewUtil.showView(hsvPhoto);
                // Hiding all three slots first clears any left visible by an earlier row that had
                // more photos.
                ViewUtil.hideView(aivArticlePhoto3);
                ViewUtil.hideView(aivArticlePhoto2);
                ViewUtil.hideView(aivArticlePhoto1);
            }
            // Cases fall through on purpose: with 3 photos all three slots load, with 2 the first
            // two, with 1 only the first. Any size above 3 shows the first three photos.
            switch (Math.min(photoarr.size(), 3)) {
                case 3:
                    loadImage(aivArticlePhoto3, photoarr.get(2));
                    ViewUtil.showView(aivArticlePhoto3);
                case 2:
                    loadImage(aivArticlePhoto2, photoarr.get(1));
                    ViewUtil.showView(aivArticlePhoto2);
                case 1:
                    loadImage(aivArticlePhoto1, photoarr.get(0));
                    ViewUtil.showView(aivArticlePhoto1);
            }
        }

        /**
         * Appends, in order, the best, top and hot markers for each flag that is set, each after a
         * space. For each marker, a regex search over the whole builder finds its first
         * occurrence, and an ImageSpan with the matching drawable is laid over exactly those
         * characters. Example: a digest, hot item titled Trip becomes Trip, space, best marker,
         * space, hot marker, drawn with two icons. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
         * either edge outside the span.
         */
        private CharSequence getFormatTitle() {
            SpannableStringBuilder builder;
            builder = new SpannableStringBuilder(item.getTitle());
            if (item.isDigest()) {
                builder.append(" ");
                builder.append(bestKey);

                Pattern hotPattern = Pattern.compile(bestKey);
                Matcher hotMatcher = hotPattern.matcher(builder);
                hotMatcher.find();
                builder.setSpan(new ImageSpan(context, R.drawable.ic_bbs_article_best), hotMatcher.start(), hotMatcher
                        .end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (item.isIs_top()) {
                builder.append(" ");
                builder.append(topKey);

                Pattern hotPattern = Pattern.compile(topKey);
                Matcher hotMatcher = hotPattern.matcher(builder);
                hotMatcher.find();
                builder.setSpan(new ImageSpan(context, R.drawable.ic_bbs_article_top), hotMatcher.start(), hotMatcher
                        .end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (item.isHotArticle()) {
                builder.append(" ");
                builder.append(hotKey);

                Pattern hotPattern = Pattern.compile(hotKey);
                Matcher hotMatcher = hotPattern.matcher(builder);
                hotMatcher.find();
                builder.setSpan(new ImageSpan(context, R.drawable.ic_bbs_article_hot), hotMatcher.start(), hotMatcher
                        .end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return builder;
        }

        /**
         * URLs ending in .jpg or .jpeg get a controller with progressive rendering, so the image
         * can appear at low quality while loading. Passing the view's current controller lets
         * Fresco reuse it. The suffix check is case-sensitive, so a URL ending in .JPG takes the
         * plain setImageURI branch.
         */
        private void loadImage(FrescoImageView draweeView, String url) {
            Uri uri = Uri.parse(url);
            if (url.endsWith(".jpg") || url.endsWith(".jpeg")) {
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                        .setProgressiveRenderingEnabled(true)
                        .build();
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(draweeView.getController())
                        .build();
                draweeView.setController(controller);
            } else {
                draweeView.setImageURI(uri);
            }
        }

        /**
         * Reached through the binding class's debounced listener on the row container, and reports
         * the current position to the adapter.
         */
        @OnClick(R.id.ll_item)
        public void onClick() {
            callbackOnItemViewClickListener(mPosition, llItem);
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_bbs_photo_article;
        }
    }
}
