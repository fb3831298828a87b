/*
 * A MainPostBannerWidget whose pager gets a MainBBSBannerTransformer once the base view is built.
 */
package com.torbelio.android.jinnang.activity.main.post;

import android.app.Activity;
import android.view.View;

/**
 * The banner of the home page's header and of the bbs pages: like MainPostBannerWidget, with
 * neighbouring pages faded and shrunk by MainBBSBannerTransformer.
 */
public class MainPostBBSBannerWidget extends MainPostBannerWidget {

    public MainPostBBSBannerWidget(Activity activity) {
        // Three zeros select the parent's default page layout, indicator drawable and height.
        super(activity, 0, 0, 0);
    }

    public MainPostBBSBannerWidget(Activity activity, int pageLayoutRes, int indicatorRes, int height) {
        super(activity, pageLayoutRes, indicatorRes, height);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View contentView = super.onCreateView(activity, params);
        // The transformer can only be set after super has created mBannerViewPager.
        mBannerViewPager.setPageTransformer(false, new MainBBSBannerTransformer());
        return contentView;
    }
}
