/*
 * Shows a panorama photo: a cover image is displayed while the first image of the post is
 * downloaded as a bitmap, which then goes into a gyroscope-driven panorama view. convert records
 * the first image's start position and starts the download. active attaches the shared gyroscope
 * observer and reveals the panorama, and deActive detaches it and restores the cover and loading
 * views. mStartProgress links these calls, so the view is reset to the same starting angle each
 * time. checkData must pass before convert, which reads index 0 of the image list without a check.
 */
package com.torbelio.android.jinnang.adapter.post.detail.media;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.util.ViewUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.luck.picture.lib.widget.panorama.PanoramaLoadingView;
import com.luck.picture.lib.widget.panorama.PanoramaView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.bean.post.UgcImageInfo;
import com.torbelio.android.jinnang.view.video.UgcManagerHandler;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 全景
 */
public class DetailPanoramaViewConverter extends BaseDetailMediaConverter<UgcDetail, BaseViewHolder, FrameLayout> {


    private FrameLayout mFlPanoramaContainer;
    private PanoramaView  mPanoramaView;
    private PanoramaLoadingView mLoadingView;
    private FrescoImageView mIvCover;
    /**
     * Parsed start position of the first image. convert sets it, and active, deActive and the
     * download callback reapply it.
     */
    private float           mStartProgress;

    public DetailPanoramaViewConverter(BaseViewHolder holder, View mItemView, int mediaViewId) {
        super(holder, mItemView, mediaViewId);
    }

    @Override
    protected void initConverterView(BaseViewHolder holder, FrameLayout converterView) {
        mFlPanoramaContainer = converterView;
        mPanoramaView = mFlPanoramaContainer.findViewById(R.id.panoramaView);
        mLoadingView = mFlPanoramaContainer.findViewById(R.id.loadingview);
        mIvCover = mFlPanoramaContainer.findViewById(R.id.ivCover);
    }

    @Override

    public void convert(UgcDetail item, int position) {
        mIvCover.setImageURI(item.getCover());
        UgcImageInfo first = item.getImg_info().get(0);
        // The position string is parsed as a float, such as "0.5" to 0.5f. A null value or a
        // non-numeric string throws here.
        mStartProgress = Float.valueOf(first.getFullviewpos());
        downloadPic(first.getUrl(), mStartProgress);
    }

    @Override
    public boolean checkData(UgcDetail item) {
        // Guards the get(0) in convert: the post must have a non-empty image list whose first
        // entry is not null.
        return item != null && CollectionUtil.isNotEmpty(item.getImg_info()) && item.getImg_info().get(0) != null;
    }

    @Override
    public void active() {
        // Cover and loading views are hidden so that only the live panorama shows while this item
        // is active.
        ViewUtil.goneView(mIvCover);
        ViewUtil.goneView(mLoadingView);
        ViewUtil.showView(mPanoramaView);
        mPanoramaView.getPanoramaImageView().setGyroscopeObserver(UgcManagerHandler.getGyroscopeObserver());
        mPanoramaView.getPanoramaImageView().setProgress(mStartProgress);
    }

    @Override
    public void deActive() {
        // The observer is removed and the progress reset, so the next activation starts from the
        // post's own start position.
        mPanoramaView.getPanoramaImageView().removeGyroscopeObserver();
        mPanoramaView.getPanoramaImageView().setProgress(mStartProgress);
        ViewUtil.showView(mIvCover);
        ViewUtil.showView(mLoadingView);
        mLoadingView.stopAnim();
        ViewUtil.goneView(mPanoramaView);
    }

    @Override
    public void onDetachedFormWindow() {

    }

    private void downloadPic(String imageUrl, final float startProgress) {
        // The loading view stays visible until either callback below hides it.
        ViewUtil.showView(mLoadingView);
        Glide.with(mFlPanoramaContainer.getContext())
                .asBitmap()
                .load(imageUrl)
                .into(new ImageViewTarget<Bitmap>(mPanoramaView.getPanoramaImageView()) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // A null resource skips the bitmap setup, but the visibility changes below
                        // still run.
                        if (resource != null) {
                            mPanoramaView.getPanoramaImageView().setImageBitmap(resource);
                            // Frame-select mode is turned off and the start position is applied
                            // only after the bitmap is set.
                            mPanoramaView.setSelectPanoramaFrameMode(false);
                            mPanoramaView.getPanoramaImageView().setProgress(startProgress);
                        }
                        ViewUtil.showView(mPanoramaView);
                        ViewUtil.goneView(mLoadingView);
                        ViewUtil.goneView(mIvCover);
                        mLoadingView.stopAnim();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // On failure the panorama is still shown and the cover and loading views
                        // are hidden, the same as on success.
                        super.onLoadFailed(errorDrawable);
                        ViewUtil.showView(mPanoramaView);
                        ViewUtil.goneView(mLoadingView);
                        ViewUtil.goneView(mIvCover);
                        mLoadingView.stopAnim();
                    }
                });
    }

}
