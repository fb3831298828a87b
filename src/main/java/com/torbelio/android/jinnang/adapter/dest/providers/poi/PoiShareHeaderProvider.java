/*
 * Builds the header of a shared review: the author's name and avatar, an optional star rating with
 * its value, and a line naming the rated place with a location icon and a coloured name. convert
 * stores the row's authentication-badge view in a field. refreshDataChanged, called later with the
 * author's details, uses that field to show a badge for the author type. It therefore has an
 * effect only after at least one convert, and it acts on the badge of the header bound most
 * recently.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.poi;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.ImageView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.PoiCommentItem;
import com.torbelio.android.jinnang.bean.dest.poi.PoiShareHeaderData;
import com.torbelio.android.jinnang.bean.user.UserProfile;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class PoiShareHeaderProvider extends BaseItemProvider<PoiShareHeaderData, BaseViewHolder> {

    /**
     * Reassigned on each convert and null until the first bind; refreshDataChanged reads it.
     */
    private ImageView mIvAuthenticationType;

    @Override
    public int layout() {
        return R.layout.item_poi_header_layout;
    }

    @Override
    public int viewType() {
        return 16;
    }

    @Override
    public void convert(BaseViewHolder helper, PoiShareHeaderData headerData, int position) {
        if (headerData == null || headerData.getPoiComment() == null) {
            return;
        }
        mIvAuthenticationType = helper.getView(R.id.ivAuthenticationType);

        PoiCommentItem poiCommentItem = headerData.getPoiComment();

        if (TextUtil.isNotEmpty(poiCommentItem.getUsername())) {
            helper.setText(R.id.tvUserName, headerData.getPoiComment().getUsername());
        }

        // The avatar goes through setImageGifURI at 48dp by 48dp; an empty avatar leaves the
        // previous image in place.
        if (TextUtil.isNotEmpty(poiCommentItem.getAvatar())) {
            helper.setText(R.id.tvUserName, headerData.getPoiComment().getUsername());
            ((FrescoImageView) helper.getView(R.id.aivUserHead)).setImageGifURI(headerData.getPoiComment().getAvatar(), DensityUtil.dip2px(48), DensityUtil.dip2px(48));
        }

        // A star value of 0 skips both the rating bar and the value text, which keep whatever they
        // showed before.
        if (poiCommentItem.getStar() != 0) {
            RatingView rvRemarkRating = (RatingView) helper.getView(R.id.rvRemarkRating);
            rvRemarkRating.setRating(poiCommentItem.getStar());
            // The star count, as a string, is the single format argument of
            // poi_share_rating_value.
            helper.setText(R.id.tvRatingValue, mContext.getString(R.string.poi_share_rating_value, String.valueOf(poiCommentItem.getStar())));
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Offsets 2 to 4 are two of the three spaces after the leading character; the icon
        // replaces them. The colour span runs from offset 4 for the length of the place name, so
        // the text before the name must keep exactly this length. A null place name is shown as
        // empty text.
        String placeName = headerData.getPlaceName() == null ? "" : headerData.getPlaceName();
        spannableStringBuilder.append("给   " + placeName + "打出了");
        ImageSpan imageSpan = new ImageSpan(mContext, R.drawable.ic_location_green, ImageSpan.ALIGN_BASELINE);
        spannableStringBuilder.setSpan(imageSpan, 2, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Example: for a place name of 6 characters the colour covers offsets 4 to 10, ending just
        // before the closing text.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#28B76C")), 4,
                placeName.length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        helper.setText(R.id.tvPlace, spannableStringBuilder);
    }

    /**
     * Only a non-empty type shows the badge. Three recognised type strings each pick an icon; any
     * other non-empty type shows the view with the image it already held. A null author, an empty
     * type or a badge that was never bound changes nothing.
     */
    public void refreshDataChanged(UserProfile.AuthorInfo authorInfo) {
        if (mIvAuthenticationType != null && null != authorInfo) {
            if (TextUtil.isNotEmpty(authorInfo.getType())) {
                ViewUtil.showView(mIvAuthenticationType);

                if ("member".equals(authorInfo.getType())) {
                    mIvAuthenticationType.setImageResource(R.drawable.ic_auth_personal_red);
                } else if ("company".equals(authorInfo.getType())) {
                    mIvAuthenticationType.setImageResource(R.drawable.ic_auth_enterprise_blue);
                } else if ("qyer".equals(authorInfo.getType())) {
                    mIvAuthenticationType.setImageResource(R.drawable.ic_official_certification);
                }
            }
        }
    }

}
