/*
 * Renders a mixed feed of EssenceArticle items in which positive ids are article rows and the rest
 * are section headers. getItemViewType splits the two kinds, and getViewHolder uses the same test
 * to pick ArticleViewHolder or SectionViewHolder. An article row shows the author, the title with
 * badge images, the forum, time, reply count and up to three pictures. It also attaches tags that
 * click listeners can read. Taps on the forum label or the row body go to the adapter's item-view
 * click listener with the tapped view.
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
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.EssenceArticle;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EssenceAdapter extends ExAdapter<EssenceArticle> {
    /**
     * Placeholder texts that are appended to a title and then covered by a badge ImageSpan; they
     * are also compiled as regex patterns to find where they sit.
     */
    String hotKey = "!_tag#sample@HOT";
    String bestKey = "!_tag#sample@BEST";

    /**
     * The context is needed to build the badge ImageSpans in getFormatTitle.
     */
    public EssenceAdapter(Context context) {
        this.context = context;
    }

    Context context;

    /**
     * Header row that shows the item's title, with padding that depends on whether it is the first
     * row.
     */
    class SectionViewHolder extends ExViewHolderBase {

        private View contentView;
        private EssenceArticle item;
        @BindView(R.id.tv_section)
        TextView tvSection;

        @Override
        public void initConvertView(View convertView) {
            this.contentView = convertView;
            ButterKnife.bind(this, contentView);
        }

        @Override
        public void invalidateConvertView() {
            item = getItem(mPosition);
            tvSection.setText(item.getTitle());
            // Only the first header gets 20dp of top padding; later headers get 10dp above, and
            // every header keeps 20dp below.
            if (mPosition>0){
                contentView.setPadding(0,DensityUtil.dip2px(10f),0,DensityUtil.dip2px(20f));
            }else {
                contentView.setPadding(0,DensityUtil.dip2px(20f),0,DensityUtil.dip2px(20f));
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_essence_section;
        }
    }

    class ArticleViewHolder extends ExViewHolderBase {

        private EssenceArticle item;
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
        @BindView(R.id.tv_bbs_group)
        TextView tvBbsGroup;
        @BindView(R.id.tv_publish_time)
        TextView tvPublishTime;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_bbs_hotarticle;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
        }

        @Override
        public void invalidateConvertView() {
            item = getItem(mPosition);
            loadImage(aivUserPhoto, item.getAvatar());
            tvUserName.setText(item.getAuthor());
            tvArticleTitle.setText(getFormatTitle());
            tvBbsGroup.setText(item.getForum());
            // The tags set here and below carry the forum id, the whole item and the user id to
            // the listener that handles taps on those views.
            tvBbsGroup.setTag(item.getForum_id());
            tvPublishTime.setText(item.getReply_time());
            tvReply.setText(String.valueOf(item.getReply_num()));
            appendArticlePicture(item.getBigpic_arr());
            llItem.setTag(item);
            aivUserPhoto.setTag(item.getUser_id());
        }

        private void appendArticlePicture(List<String> showartpicArr) {
            // With no pictures, the strip is removed with goneView and the slots are left
            // untouched.
            if (CollectionUtil.isEmpty(showartpicArr)) {
                ViewUtil.goneView(hsvPhoto);
                return;
            }
            ViewUtil.showView(hsvPhoto);
            // All three slots are hidden first so that a recycled row does not keep pictures from
            // its previous item; the switch then shows only the filled slots. Example: two URLs
            // show slots 1 and 2 and leave slot 3 hidden.
            ViewUtil.hideView(aivArticlePhoto3);
            ViewUtil.hideView(aivArticlePhoto2);
            ViewUtil.hideView(aivArticlePhoto1);
            // Sizes 1 to 3 are shown as they are; a list of more than 3 shows its first three.
            switch (Math.min(showartpicArr.size(), 3)){
                case 3:
                    loadImage(aivArticlePhoto3, showartpicArr.get(2));
                    ViewUtil.showView(aivArticlePhoto3);
                    loadImage(aivArticlePhoto2, showartpicArr.get(1));
                    ViewUtil.showView(aivArticlePhoto2);
                    loadImage(aivArticlePhoto1, showartpicArr.get(0));
                    ViewUtil.showView(aivArticlePhoto1);
                    break;
                case 2:
                    loadImage(aivArticlePhoto2, showartpicArr.get(1));
                    ViewUtil.showView(aivArticlePhoto2);
                    loadImage(aivArticlePhoto1, showartpicArr.get(0));
                    ViewUtil.showView(aivArticlePhoto1);
                    break;
                case 1:
                    loadImage(aivArticlePhoto1, showartpicArr.get(0));
                    ViewUtil.showView(aivArticlePhoto1);
                    break;
            }
        }

        /**
         * The best badge is appended before the hot badge, so an item with both shows the title,
         * then the best image, then the hot image, each after a space.
         */
        private CharSequence getFormatTitle() {
            SpannableStringBuilder builder = new SpannableStringBuilder(item.getTitle());
            if (item.isBest()) {
                builder.append(" ");
                builder.append(bestKey);
                Pattern pattern = Pattern.compile(bestKey);
                // find locates the first occurrence of the key in the whole text. Its start and
                // end bound the span, which draws the drawable in place of the key text.
                Matcher matcher = pattern.matcher(builder);
                matcher.find();
                builder.setSpan(new ImageSpan(context, R.drawable.ic_hot_article_best), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (item.isHot()) {
                builder.append(" ");
                builder.append(hotKey);
                Pattern pattern = Pattern.compile(hotKey);
                Matcher matcher = pattern.matcher(builder);
                matcher.find();
                builder.setSpan(new ImageSpan(context, R.drawable.ic_hot_article_hot), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return builder;
        }

        private void loadImage(FrescoImageView imageView, String url) {
            // URLs ending in .jpg or .jpeg get a controller with progressive rendering enabled
            // that reuses the view's old controller; every other URL is set directly.
            Uri uri = Uri.parse(url);
            if (url.endsWith(".jpg") || url.endsWith(".jpeg")) {
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setProgressiveRenderingEnabled(true).build();
                DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(imageView.getController()).build();
                imageView.setController(controller);
            } else {
                imageView.setImageURI(uri);
            }
        }


        /**
         * Both clickable views report through the same callback; the listener tells them apart by
         * the view passed in.
         */
        @OnClick({R.id.tv_bbs_group, R.id.ll_item})
        public void onClick(View v) {
            callbackOnItemViewClickListener(mPosition, v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 means article and 1 means section; both values must stay below the count from
        // getViewTypeCount.
        return getItem(position).getId()>0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        // Uses the same id test as getItemViewType, so each holder matches its row type.
        if (getItemViewType(position) == 0) {
            return new ArticleViewHolder();
        } else {
            return new SectionViewHolder();
        }
    }


}
