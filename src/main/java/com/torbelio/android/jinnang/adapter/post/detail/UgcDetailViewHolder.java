/*
 * View holder for a post row that splits binding across six converters, each built once around the
 * same item view and this holder. convert runs them in a fixed order (author, content, comment,
 * other actions, ads, media) with the same item and position. The ads converter alone serves
 * payload refreshes of the hotel list. Detach goes to the other-actions and media converters, and
 * ListItem activation and deactivation go only to the media converter.
 */
package com.torbelio.android.jinnang.adapter.post.detail;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.post.comment.OnItemLikeListener;
import com.torbelio.android.jinnang.adapter.post.detail.converter.DetailAdsConverter;
import com.torbelio.android.jinnang.adapter.post.detail.converter.DetailAuthorConverter;
import com.torbelio.android.jinnang.adapter.post.detail.converter.DetailCommentConverter;
import com.torbelio.android.jinnang.adapter.post.detail.converter.DetailContentConverter;
import com.torbelio.android.jinnang.adapter.post.detail.converter.DetailMediaConverter;
import com.torbelio.android.jinnang.adapter.post.detail.converter.DetailOtherActionsConverter;
import com.torbelio.android.jinnang.adapter.video.items.ListItem;
import com.torbelio.android.jinnang.bean.post.UgcAdBean;
import com.torbelio.android.jinnang.bean.post.UgcDetail;

import java.util.List;

public class UgcDetailViewHolder extends BaseViewHolder implements ListItem {

    private DetailAuthorConverter mAuthorConverter;
    private DetailContentConverter mContentConverter;
    private DetailCommentConverter mCommentConvert;
    private DetailOtherActionsConverter mOtherActionsConverter;
    private DetailAdsConverter mAdsConverter;
    private DetailMediaConverter mMediaConverter;

    /**
     * The ads list, like listener and shared view pool, is handed to the converters here, so all
     * of them are fixed for this holder's lifetime; the media converter also gets a scale strategy
     * taken from the activity.
     */
    public UgcDetailViewHolder(Activity activity, @NonNull View itemView, RecyclerView.RecycledViewPool viewPool, List<UgcAdBean> adsList,
                               OnItemLikeListener onItemLikeListener) {
        super(itemView);

        mAuthorConverter = new DetailAuthorConverter(this, itemView);
        mContentConverter = new DetailContentConverter(activity, this, itemView);
        mCommentConvert = new DetailCommentConverter(this, itemView);
        mOtherActionsConverter = new DetailOtherActionsConverter(activity, this, itemView, onItemLikeListener);
        mAdsConverter = new DetailAdsConverter(this, itemView, adsList);
        mMediaConverter = new DetailMediaConverter(activity, this, itemView, viewPool, MediaScaleStrategy.getMediaScaleStrategy(activity));
    }

    /**
     * Every converter gets the same item and position; order matters only as far as converters
     * touch shared views.
     */
    public void convert(UgcDetail ugcDetail, int position) {
        mAuthorConverter.convert(ugcDetail, position);
        mContentConverter.convert(ugcDetail, position);
        mCommentConvert.convert(ugcDetail, position);
        mOtherActionsConverter.convert(ugcDetail, position);
        mAdsConverter.convert(ugcDetail, position);
        mMediaConverter.convert(ugcDetail, position);
    }

    /**
     * Called by the adapter's payload bind to update only the hotel list held by the ads
     * converter.
     */
    void convertHotelRv(UgcDetail ugcDetail) {
        mAdsConverter.setHotelList(ugcDetail);
    }

    public void onDetachedFormWindow() {
        mOtherActionsConverter.onDetachedFormWindow();
        mMediaConverter.onDetachedFormWindow();
    }

    @Override
    public void setActive(View newActiveView, int newActiveListPosition) {
        mMediaConverter.active();
    }

    @Override
    public void deactivate(View currentView, int position) {
        mMediaConverter.deActive();
    }
}
