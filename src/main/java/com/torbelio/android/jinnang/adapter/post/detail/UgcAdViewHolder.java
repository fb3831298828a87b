/*
 * Holds an image ad row. ButterKnife binds the ad image, bottom spacer, ad tag and container in
 * the constructor. convert loads the item's cover into the ad image and sets the ad watermark on
 * the tag, doing nothing for a null item.
 */
package com.torbelio.android.jinnang.adapter.post.detail;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UgcAdViewHolder extends BaseViewHolder {


    @BindView(R.id.ivAds)
    FrescoImageView mIvAds;
    @BindView(R.id.viewBottomSpace)
    View viewBottomSpace;
    @BindView(R.id.ivAdsTag)
    ImageView mIvAdsTag;
    @BindView(R.id.rlAds)
    View rlAds;

    private Activity mActivity;

    RelativeLayout.LayoutParams paramRectangle;
    /**
     * Width-to-height ratio used for the ad rectangle.
     */
    private float viewAspectRatio = 2.55f;   //默认这个比例值

    public UgcAdViewHolder(Activity activity, View view) {
        super(view);
        mActivity = activity;
        ButterKnife.bind(this, view);

        // Height is the screen width divided by 2.55 and truncated; for example, 1080 px gives
        // (int) 423.5… = 423 px.
        paramRectangle = new RelativeLayout.LayoutParams(DimenCons.SCREEN_WIDTH, (int) (DimenCons.SCREEN_WIDTH / viewAspectRatio));
    }


    public void convert(UgcDetail item, int position) {
        if (item == null) {
            return;
        }

        mIvAds.setImageURI(item.getCover());
        mIvAdsTag.setImageResource(R.drawable.ic_ad_water_mark);
    }
}
