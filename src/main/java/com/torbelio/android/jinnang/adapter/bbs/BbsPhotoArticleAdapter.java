/*
 * Turns a list of forum posts into rows of three layouts. getItemViewType maps each item's forum
 * type to a view type, and getViewHolder uses that type to create an ASK, partner or ordinary
 * article holder. Each holder names its layout in getConvertViewRid, binds views in
 * initConvertView, then reads the item at its current position and fills those views in
 * invalidateConvertView. The article holder also builds a title with a category prefix and badge
 * images, and it shows up to three photos. Clicks and long clicks on a row go out through the base
 * adapter's item-view callbacks with the row's position.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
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

public class BbsPhotoArticleAdapter extends ExAdapter<BbsPhotoArticleItem> {

    public BbsPhotoArticleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Used only to build the ImageSpan badges in getFormatTitle.
     */
    Context context;
    // Placeholder texts appended to a title and then covered by a badge image span
    String hotKey = "!_tag#qyer@HOT";
    String bestKey = "!_tag#qyer@BEST";
    String topKey = "!_tag#qyer@TOP";

    class ArticleViewHolder extends ExViewHolderBase {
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
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        @BindView(R.id.tv_reply)
        TextView tvReply;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_bbs_photo_article;
        }


        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);

        }

        /**
         * Set at the start of every invalidateConvertView, and getFormatTitle and
         * getBestDrawableResId read it, so those two must only run after that assignment.
         */
        private BbsPhotoArticleItem item;

        @Override
        public void invalidateConvertView() {
            item = getItem(mPosition);

            loadImage(aivUserPhoto,item.getAvatar());

            // The category prefix: fid "2" or type "3" gives the first tag, and the later checks
            // for type "4" and "6" overwrite it. For example, an item with fid "2" and type "4"
            // gets the type 4 tag. Any other values leave the prefix empty.
            String flag = "";
            if (TextUtil.isNotEmpty(item.getFid()) && item.getFid().equals("2")) {
                flag = "【结伴】";
            } else if (TextUtil.isNotEmpty(item.getType()) && item.getType().equals("3")) {
                flag = "【结伴】";
            }
            if (TextUtil.isNotEmpty(item.getType()) && item.getType().equals("4")) {
                flag = "【转让】";
            }
            if (TextUtil.isNotEmpty(item.getType()) && item.getType().equals("6")) {
                flag = "【讨论】";
            }

            tvUserName.setText(item.getUsername());
            // The prefix is joined to the title before the badges are appended, so the badges
            // always follow the title text.
            tvArticleTitle.setText(getFormatTitle(flag + item.getTitle()));
            tvBbsRead.setText(item.getViews() + "人浏览");
            // The long literal 1000l makes the product a long, so it cannot wrap the way int
            // arithmetic would; for example 1,700,000,000 becomes 1,700,000,000,000.
            tvPublishTime.setText(QaTimeUtil.getCommonTimeFormatText(item.getLastpost() * 1000l));
            tvReply.setText(String.valueOf(item.getReplys()));

            // Runs on every refresh, so a reused row drops or replaces photos left from a previous
            // item.
            appendArticlePicture(item.getPhotoarr());
            // The row carries the whole item as its view tag and the avatar carries the user id,
            // replacing whatever a previous item set on this reused row.
            llItem.setTag(item);
            aivUserPhoto.setTag(item.getUser_id());
        }

        /**
         * JPEG URLs go through a controller with progressive rendering, so the image can appear in
         * passes while it downloads, and setOldController hands over the view's current controller
         * for reuse. Other URLs take the plain setImageURI path. The extension check is
         * case-sensitive, so ".JPG" takes the plain path.
         */
        private void loadImage(FrescoImageView aiv,String url) {
            Uri uri= Uri.parse(url);
            if(url.endsWith(".jpg") || url.endsWith(".jpeg")) {
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setProgressiveRenderingEnabled(true).build();
                DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(aiv.getController()).build();
                aiv.setController(controller);
            } else {
                aiv.setImageURI(uri);
            }


        }


        private void appendArticlePicture(List<String> photoarr) {
            // With no photos the whole strip is removed and the method returns before any slot is
            // touched.
            if (CollectionUtil.isEmpty(photoarr)) {
                ViewUtil.goneView(hsvPhoto);
                return;
            }
            // All three slots are hidden first so a reused row never keeps a photo from its
            // previous item, and the switch below shows only the slots it fills.
            ViewUtil.showView(hsvPhoto);
            ViewUtil.hideView(aivArticlePhoto3);
            ViewUtil.hideView(aivArticlePhoto2);
            ViewUtil.hideView(aivArticlePhoto1);
            // Cases fall through on purpose: size 3 fills slots 3, 2 and 1; size 2 fills 2 and 1.
            // Lists longer than 3 take the default case and show their first three photos.
            switch (photoarr.size()) {
                default:
                case 3:
                    loadImage(aivArticlePhoto3,photoarr.get(2));
                    ViewUtil.showView(aivArticlePhoto3);
                case 2:
                    loadImage(aivArticlePhoto2,photoarr.get(1));
                    ViewUtil.showView(aivArticlePhoto2);
                case 1:
                    loadImage(aivArticlePhoto1,photoarr.get(0));
                    ViewUtil.showView(aivArticlePhoto1);
                    break;
            }


        }

        /**
         * Appends each badge as a space plus a placeholder key, finds that key in the builder and
         * covers it with an ImageSpan, in the order digest, top, hot. For example, a digest and
         * top item titled "A" becomes "A " + bestKey + " " + topKey, with both keys drawn as
         * images. The keys contain no regex metacharacters, so Pattern matches them literally.
         */
        private CharSequence getFormatTitle(String title) {
            SpannableStringBuilder spanStr = new SpannableStringBuilder(title);
            if (item.isDigest()) {
                spanStr.append(" ");
                spanStr.append(bestKey);

                Pattern p = Pattern.compile(bestKey);
                Matcher m = p.matcher(spanStr);
                // find() must succeed before start() and end() can be read, and here it finds the
                // key that was just appended.
                m.find();
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is appended right
                // after it, so the next badge's space and key stay outside this image.
                spanStr.setSpan(new ImageSpan(context, getBestDrawableResId()), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            if (item.isIs_top()) {

                spanStr.append(" ");
                spanStr.append(topKey);

                Pattern p = Pattern.compile(topKey);
                Matcher m = p.matcher(spanStr);
                m.find();
                spanStr.setSpan(new ImageSpan(context, R.drawable.ic_bbs_article_top), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (item.isHotArticle()) {
                spanStr.append(" ");
                spanStr.append(hotKey);
                Pattern p = Pattern.compile(hotKey);
                Matcher m = p.matcher(spanStr);
                m.find();
                spanStr.setSpan(new ImageSpan(context, R.drawable.ic_bbs_article_hot), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            return spanStr;
        }

        @DrawableRes
        private int getBestDrawableResId() {
            int drawableResId = R.drawable.ic_bbs_article_best;
            switch (item.getDigest_level()) {
                case 3:
                    drawableResId = R.drawable.ic_bbs_article_best3;
                    break;
                case 2:
                    drawableResId = R.drawable.ic_bbs_article_best2;
                    break;
                case 1:
                    drawableResId = R.drawable.ic_bbs_article_best1;
                    break;

            }
            return drawableResId;
        }

        /**
         * Called from the binding's debounced row listener; it reports the adapter position with
         * llItem as the view.
         */
        @OnClick(R.id.ll_item)
        public void onClick() {
            callbackOnItemViewClickListener(mPosition, llItem);
        }
    }


    class PartnerHolder extends ExViewHolderBase {
        @BindView(R.id.aiv_user_photo)
        FrescoImageView aivUserPhoto;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_article_title)
        TextView tvArticleTitle;
        @BindView(R.id.tv_travel_time)
        TextView tvTravelTime;
        @BindView(R.id.tv_travel_place)
        TextView tvTravelPlace;
        @BindView(R.id.tv_bbs_read)
        TextView tvBbsRead;
        @BindView(R.id.tv_publish_time)
        TextView tvPublishTime;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        @BindView(R.id.tv_reply)
        TextView tvReply;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_photo_partner;
        }


        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);

        }

        BbsPhotoArticleItem item;

        @Override
        public void invalidateConvertView() {
            // This holder only fills views; unlike the article holder it sets no view tags and
            // builds no title badges.
            item = getItem(mPosition);
            tvUserName.setText(item.getUsername());
            // The avatar is set directly by URI, without the progressive JPEG path used in article
            // rows.
            aivUserPhoto.setImageURI(item.getAvatar());
            tvArticleTitle.setText(item.getTitle());
            // Start and end are numeric strings parsed with Long.parseLong, which throws
            // NumberFormatException for null, empty or non-digit text. Each value is multiplied by
            // 1000, formatted, and the two are joined with a hyphen.
            tvTravelTime.setText(TimeUtil.getSimpleDataText(Long.parseLong(item.getStart_time()) * 1000l) + "-" + TimeUtil.getSimpleDataText(Long.parseLong(item.getEnd_time()) * 1000l));
            tvTravelPlace.setText(item.getCity_str());
            tvBbsRead.setText(item.getViews() + "人浏览");
            // Partner rows show publish_time, while article rows show lastpost.
            tvPublishTime.setText(QaTimeUtil.getCommonTimeFormatText(item.getPublish_time() * 1000l));
            tvReply.setText(item.getReplys() + "");

        }

        @OnClick(R.id.ll_item)
        public void onClick() {
            callbackOnItemViewClickListener(mPosition, llItem);
        }
    }

    /**
     * Forum type 3 maps to the partner layout (2), 92 to the ASK layout (1), and every other
     * value, including 0, to the article layout (0). getViewHolder switches on the same numbers,
     * so both methods must change together.
     */
    @Override
    public int getItemViewType(int position) {
        BbsPhotoArticleItem item = getItem(position);
        switch (item.getForum_type()) {
            case 3:
                return 2;
            case 92:
                return 1;
            case 0:
            default:
                return 0;
        }
    }

    /**
     * ListView expects every view type to lie between 0 and this count minus 1, so adding a type
     * in getItemViewType means raising this number.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    protected ExViewHolder getViewHolder(int inPosition) {
        int type = getItemViewType(inPosition);
        switch (type) {
            case 1:
                return new ASKViewHolder();
            case 2:
                return new PartnerHolder();
            case 0:
            default:
                return new ArticleViewHolder();
        }

    }


    /**
     * Implements View.OnClickListener so the binding can pass the clicked view into onClick(View),
     * and both the avatar and the row are bound to it.
     */
    class ASKViewHolder extends ExViewHolderBase implements View.OnClickListener {


        @Override
        public int getConvertViewRid() {
            return R.layout.item_photo_ask;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
        }

        @BindView(R.id.aiv_user_photo)
        FrescoImageView aivUserPhoto;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_article_title)
        TextView tvArticleTitle;
        @BindView(R.id.tv_publish_time)
        TextView tvPublishTime;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        @BindView(R.id.tv_reply)
        TextView tvReply;

        @BindView(R.id.tv_article_content)
        TextView tvArticleContent;


        BbsPhotoArticleItem item;

        @Override
        public void invalidateConvertView() {
            item = getItem(mPosition);
            tvArticleTitle.setText(item.getTitle());
            tvArticleContent.setText(item.getContent());
            aivUserPhoto.setImageURI(item.getAvatar());
            tvUserName.setText(item.getUsername());
            tvReply.setText(item.getReplys() + "");
            tvPublishTime.setText(QaTimeUtil.getCommonTimeFormatText(item.getPublish_time() * 1000l));
            // Each refresh replaces the previous long-click listener. It reads mPosition when
            // pressed, and returning true consumes the press so no click follows it.
            llItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    callbackOnItemViewLongClickListener(mPosition,view);
                    return true;
                }
            });

        }


        @OnClick({R.id.aiv_user_photo, R.id.ll_item})
        @Override
        public void onClick(View view) {
            // Both ids go to the same callback with the clicked view, so the receiver tells avatar
            // from row by the view's id. Any other id is ignored.
            switch (view.getId()) {
                case R.id.aiv_user_photo:
                    callbackOnItemViewClickListener(mPosition, view);
                    break;

                case R.id.ll_item:
                    callbackOnItemViewClickListener(mPosition, view);
                    break;
            }
        }
    }

}
