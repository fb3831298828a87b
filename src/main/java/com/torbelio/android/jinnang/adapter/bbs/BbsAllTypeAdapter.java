/*
 * Renders forum article rows. Each ViewHolder fills avatar, user name, a title with inline badge
 * icons, view count, last post time, reply count and up to three photos from a
 * BbsPhotoArticleItem. getFormatTitle adds badges by appending a marker string to the title and
 * covering it with an ImageSpan, so a drawable replaces the marker text on screen. loadImage loads
 * every image and uses a progressive Fresco request for JPEG URLs. The constructor's context is
 * used only to build those ImageSpans.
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
import com.torbelio.android.jinnang.bean.bbs.BbsPhotoArticleItem;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类描述：论坛列表适配器
 */
public class BbsAllTypeAdapter extends ExAdapter<BbsPhotoArticleItem> {

    /**
     * Needed by ImageSpan to load the badge drawables in getFormatTitle.
     */
    Context context;
    /**
     * Marker strings for the hot, best and top badges; each is appended after the title and
     * overlaid with its icon, so its characters never show as text.
     */
    String hotKey = "!_tag#qyer@HOT";
    String bestKey = "!_tag#qyer@BEST";
    String topKey = "!_tag#qyer@TOP";

    public BbsAllTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }


    class ViewHolder extends ExViewHolderBase {
        @BindView(R.id.aiv_user_photo)
        FrescoImageView aivUserPhoto;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_article_title)
        TextView tvArticleTitle;
        @BindView(R.id.aiv_article_photo1)
        FrescoImageView aivArticlePhoto1;
        @BindView(R.id.aiv_article_photo2)
        FrescoImageView aivArticlePhoto2;
        @BindView(R.id.aiv_article_photo3)
        FrescoImageView aivArticlePhoto3;
        @BindView(R.id.hsv_photo)
        LinearLayout hsvPhoto;
        @BindView(R.id.tv_bbs_read)
        TextView tvBbsRead;
        @BindView(R.id.tv_publish_time)
        TextView tvPublishTime;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        private BbsPhotoArticleItem item;

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
        }

        @Override
        public void invalidateConvertView() {
            // All views are rewritten from the current item because the row is recycled across
            // positions.
            item = getItem(mPosition);
            loadImage(aivUserPhoto, item.getAvatar());
            tvUserName.setText(item.getUsername());
            tvArticleTitle.setText(getFormatTitle());
            // Rows whose forum type is 92 hide the view count; all others show it with the viewer
            // suffix, e.g. 340 gives "340人浏览".
            if (item.getForum_type() != 92){
                tvBbsRead.setText(item.getViews() + "人浏览");
                ViewUtil.showView(tvBbsRead);
            }else {
                ViewUtil.hideView(tvBbsRead);
            }

            // The last post value is multiplied by 1000 before formatting; the long literal keeps
            // the product in long arithmetic, so 1,700,000,000 becomes 1,700,000,000,000 without
            // int overflow.
            tvPublishTime.setText(QaTimeUtil.getCommonTimeFormatText(item.getLastpost() * 1000L));
            tvReply.setText(String.valueOf(item.getReplys()));
            appendArticlePicture(item.getPhotoarr());
            // The item and the user id are stored as view tags so click handlers that receive
            // these views can read them without the position.
            llItem.setTag(item);
            aivUserPhoto.setTag(item.getUser_id());
        }


        private void appendArticlePicture(List<String> urlList) {
            // With a null or empty list the strip is set gone, so the row reserves no space for
            // photos.
            if (CollectionUtil.isEmpty(urlList)) {
                ViewUtil.goneView(hsvPhoto);
                return;
            }

            ViewUtil.showView(hsvPhoto);
            // All three slots are hidden first so a recycled row that showed three photos keeps no
            // stale ones when this item has fewer.
            ViewUtil.hideView(aivArticlePhoto3);
            ViewUtil.hideView(aivArticlePhoto2);
            ViewUtil.hideView(aivArticlePhoto1);

            // fall through so that every picture up to the list size, at most three, is shown
            switch (Math.min(urlList.size(), 3)) {
                // For two URLs the switch enters at case 2, loads index 1 into slot 2, then falls
                // into case 1 for index 0 in slot 1, leaving slot 3 hidden; longer lists are
                // capped at three and the extra URLs are ignored.
                case 3:
                    loadImage(aivArticlePhoto3, urlList.get(2));
                    ViewUtil.showView(aivArticlePhoto3);
                case 2:
                    loadImage(aivArticlePhoto2, urlList.get(1));
                    ViewUtil.showView(aivArticlePhoto2);
                case 1:
                    loadImage(aivArticlePhoto1, urlList.get(0));
                    ViewUtil.showView(aivArticlePhoto1);
                    break;
            }
        }


        private CharSequence getFormatTitle() {

            // Starts from the plain title; badges are appended in fixed order best, top, hot, each
            // after a separating space.
            SpannableStringBuilder builder = new SpannableStringBuilder(item.getTitle());

            if (item.isDigest()) {
                builder.append(" ");
                builder.append(bestKey);

                // The pattern is matched against the whole builder and find() stops at the first
                // occurrence; find() must run before start() and end(), which throw when nothing
                // matched.
                Matcher m = Pattern.compile(bestKey).matcher(builder);

                m.find();
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at the span's edges out of it, such
                // as the space appended before the next badge.
                builder.setSpan(new ImageSpan(context, R.drawable.ic_bbs_article_best), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (item.isIs_top()) {
                builder.append(" ");
                builder.append(topKey);

                Matcher m = Pattern.compile(topKey).matcher(builder);

                m.find();
                builder.setSpan(new ImageSpan(context, R.drawable.ic_bbs_article_top), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Same append-then-span steps as the badges above; with all three flags set the title
            // ends with three icons in best, top, hot order.
            if (item.isHotArticle()) {
                builder.append(" ");
                builder.append(hotKey);

                Matcher m = Pattern.compile(hotKey).matcher(builder);

                m.find();
                builder.setSpan(new ImageSpan(context, R.drawable.ic_bbs_article_hot), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return builder;
        }


        private void loadImage(FrescoImageView imageView, String seourl) {
            Uri uri = Uri.parse(seourl);
            // URLs ending in .jpg or .jpeg (case-sensitive) get a request with progressive
            // rendering so the image can appear while it downloads; any other URL goes through
            // setImageURI.
            if (!seourl.endsWith(".jpg") && !seourl.endsWith(".jpeg")) {
                imageView.setImageURI(uri);
            } else {
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setProgressiveRenderingEnabled(true).build();
                // setOldController lets Fresco reuse the controller already attached to the
                // recycled view instead of replacing it outright.
                DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(imageView.getController()).build();
                imageView.setController(controller);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_bbs_photo_article;
        }

        @OnClick(R.id.ll_item)
        public void onClick() {
            // Reports the tap with the row position and the container, whose tag holds the item
            // set in invalidateConvertView.
            callbackOnItemViewClickListener(mPosition, llItem);
        }

    }
}
