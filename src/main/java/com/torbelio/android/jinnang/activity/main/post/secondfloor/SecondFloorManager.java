/*
 * Keeps one process-wide holder for the current second-floor ad and applies it to the page's
 * views. The page stores the ad with setAdSfBean, then calls show. show decides from the ad and
 * canShow whether the two-level header, the listener's flag, the saved copy and the background
 * views are switched on, or off, all together.
 */
package com.torbelio.android.jinnang.activity.main.post.secondfloor;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.rentalor.util.ViewUtil;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.post.HomePost;
import com.torbelio.android.jinnang.prefs.CommonMMKV;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * Holds the home page's second-floor ad (HomePost.ad_sf) and shows or hides the second floor
 * for it. The last ad shown is kept in CommonMMKV, and cleared when the page has none.
 */
public class SecondFloorManager {

    private static SecondFloorManager sInstance;

    private HomePost.AdSfBean mAdSfBean;

    /**
     * Created on the first call; synchronized so that concurrent first calls still share one
     * instance.
     */
    public static synchronized SecondFloorManager getInstance() {
        if (sInstance == null) {
            sInstance = new SecondFloorManager();
        }
        return sInstance;
    }

    /**
     * Returns this so calls can be chained, as in getInstance().setAdSfBean(ad).show(...). Passing
     * null makes the next show turn the second floor off.
     */
    public SecondFloorManager setAdSfBean(HomePost.AdSfBean adSfBean) {
        mAdSfBean = adSfBean;
        return this;
    }

    public HomePost.AdSfBean getAdSfBean() {
        return mAdSfBean;
    }

    /**
     * With an ad and canShow, the second floor is enabled, its views are shown and the ad is saved;
     * otherwise it is disabled (a long pull refreshes), the views are hidden and the saved ad is cleared.
     */
    public void show(SecondFloorSmartRefreshLayout refreshLayout, TwoLevelHeader twoLevelHeader, FrescoImageView secondFloorBg,
                     SecondFloorMultipleListener listener, ClassicsHeader classicsHeader, LottieAnimationView lottieLoadingView,
                     ImageView biuForeground, boolean canShow) {
        boolean show = mAdSfBean != null && canShow;
        twoLevelHeader.setEnableTwoLevel(show);
        // The listener gets the same flag, so its pull text offers the second floor only when the
        // header can actually open it.
        if (listener != null) {
            listener.setSecondFloorEnable(show);
        }
        CommonMMKV mmkv = CommonMMKV.getInstance(QaApplication.getContext());
        if (show) {
            mmkv.saveHomeSecondFloorData(mAdSfBean);
            ViewUtil.showView(secondFloorBg);
            ViewUtil.showView(biuForeground);
        } else {
            mmkv.clearHomeSecondFloorData();
            ViewUtil.goneView(secondFloorBg);
            ViewUtil.goneView(biuForeground);
        }
        // The loading animation is hidden in both branches.
        if (lottieLoadingView != null) {
            lottieLoadingView.setVisibility(View.GONE);
        }
    }
}
