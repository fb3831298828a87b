/*
 * Shows a single clickable promotion banner built from the first PartnerTip in a list. invalidate
 * hides the whole content view when there is no usable first tip. Otherwise it shows the view,
 * loads the tip's photo into the banner and keeps the tip's url for the click. invalidate relies
 * on mFivBanner, which onInitView sets.
 */
package com.torbelio.android.jinnang.view;

import android.app.Activity;
import android.view.View;

import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ArticleDetailActivity;
import com.torbelio.android.jinnang.bean.bbs.partner.PartnerTip;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

/**
 * 【首页推广banner】<br>
 */
public class MainPartnerBannerWidget extends ExViewWidget implements View.OnClickListener {

    private final Activity mActivity;
    private FrescoImageView mFivBanner;
    /**
     * Cached from the last invalidate so that onClick can open the matching url.
     */
    private String          mUrl, mPhoto;

    public MainPartnerBannerWidget(Activity activity, View contentView) {
        super(activity, contentView);
        mActivity = activity;
    }

    public void invalidate(List<PartnerTip> partnerTips) {
        // Only the first tip is used; a missing url hides the banner even when a photo is present.
        if (CollectionUtil.isEmpty(partnerTips) || partnerTips.get(0) == null || TextUtil.isEmpty(partnerTips.get(0).getUrl())) {
            ViewUtil.goneView(getContentView());
            return;
        }
        ViewUtil.showView(getContentView());
        mUrl = partnerTips.get(0).getUrl();
        mPhoto = partnerTips.get(0).getPhoto();
        mFivBanner.setImageURI(mPhoto);
    }

    @Override
    protected void onInitView(View contentView, Object... args) {
        mFivBanner = (FrescoImageView) contentView.findViewById(R.id.fivBanner);
        mFivBanner.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.fivBanner:
            // Opens the article screen for the url stored by the latest invalidate.
            ArticleDetailActivity.startActivityByPartner(mActivity, mUrl);
            break;

        default:
            break;
        }  
    }

    public FrescoImageView getBannerView() {
        return mFivBanner;
    }
}
