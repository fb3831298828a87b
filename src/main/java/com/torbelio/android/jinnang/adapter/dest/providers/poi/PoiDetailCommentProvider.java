/*
 * Binds one review row on a point-of-interest page: the author's name and avatar, a formatted post
 * time, the review text, a star rating and an optional photo grid. convert refills the recycled
 * row on every bind. getPhotosUrl turns the review's photo objects into the URL list the grid
 * takes. The activity given to the constructor is used to open both the author's profile and the
 * photo viewer.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.poi;

import android.app.Activity;
import android.view.View;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.QaListPhotoViewActivity;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.bean.dest.PoiCommentItem;
import com.torbelio.android.jinnang.bean.dest.PoiCommentPhoto;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.view.UploadView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.ArrayList;

/**
 * item_dest_poi_comment
 */
public class PoiDetailCommentProvider extends BaseItemProvider<PoiCommentItem, BaseViewHolder> {

    /**
     * Launch context for the avatar tap and the photo tap; it is set once in the constructor.
     */
    Activity activity;

    public PoiDetailCommentProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, final PoiCommentItem comment, int position) {
        if (comment == null) {
            return;
        }

        helper.setText(R.id.tvUserName, comment.getUsername());
        // create_time is read as seconds, with 0 as the fallback handed to parseLong, and
        // multiplied by 1000 for the millisecond formatter; "1500000000" becomes 1500000000000 ms.
        helper.setText(R.id.tvTime, QaTimeUtil.getCommonTimeFormatText(NumberUtil.parseLong(comment.getCreate_time(), 0) * 1000L));
        helper.setText(R.id.tvComment, comment.getContent());

        RatingView rating = helper.getView(R.id.rvRemarkRating);
        rating.setRating(comment.getStar());

        FrescoImageView headImageView = helper.getView(R.id.aivUserHead);
        headImageView.setImageURI(comment.getAvatar());

        // The first row uses INVISIBLE rather than GONE for its divider, so the divider still
        // takes up its space and every row keeps the same height.
        helper.getView(R.id.vSplitLine).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        helper.getView(R.id.aivUserHead).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProfileActivity.startActivity(activity, comment.getUser_id());

            }
        });

        // The usefulness block is hidden on every bind, whatever the review holds.
        ViewUtil.goneView(helper.getView(R.id.llUsefulDiv));
        // A null or empty photo list hides the grid. Otherwise the grid is shown and refilled with
        // 86dp-square thumbnails, and a tap opens the list viewer at the tapped index. onAddClick
        // is left empty.
        if(CollectionUtil.isEmpty(comment.getPhotos())){
            ViewUtil.goneView(helper.getView(R.id.gvUpload));
        }else{
            ViewUtil.showView(helper.getView(R.id.gvUpload));
            ((UploadView) helper.getView(R.id.gvUpload)).initOriginalPhoto(getPhotosUrl(comment.getPhotos()), DensityUtil.dip2px(86), DensityUtil.dip2px(86), false);
            ((UploadView) helper.getView(R.id.gvUpload)).setOnItemClickListener(new UploadView.OnItemClickListener() {
                @Override
                public void onPhotoClick(ArrayList<String> photos, int position) {
                    QaListPhotoViewActivity.startListPhotoViewActivity(activity, photos, position);

                }

                @Override
                public void onAddClick() {

                }
            });
        }
    }

    /**
     * Collects each photo's URL in list order. It returns null, not an empty list, for a null or
     * empty input; convert calls it only when photos exist.
     */
    protected ArrayList<String> getPhotosUrl( ArrayList<PoiCommentPhoto> photos){
        ArrayList<String>photoUrls = null;
        if(!CollectionUtil.isEmpty(photos)){
            photoUrls = new ArrayList<String>();
            for(PoiCommentPhoto photo : photos){
                photoUrls.add(photo.getUrl());
            }
        }
        return photoUrls;
    }

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_dest_poi_comment;
    }
}
