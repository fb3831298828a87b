/*
 * Shows a single operator banner image on the destination tab, or hides the banner area when there
 * is none. onCreateView inflates the layout, binds the fields and registers this widget as the
 * image's click listener. invalidateBanner loads the first banner's photo sized to the screen
 * width and stores the list. onClick sends the first banner's link through the application URL
 * router, so a click needs invalidateBanner to have stored a non-empty list.
 */
package com.torbelio.android.jinnang.activity.dest.maindest;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.MainDestAdvertisementBean;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

import java.util.List;

/**
 * 目的地tab: 运营广告Banner
 */
public class MainDestAdvertisementBannerWidget extends ExLayoutWidget implements View.OnClickListener {
    @BindView(R.id.rlBannerDiv)
    RelativeLayout            rlBannerDiv;
    @BindView(R.id.fivPicture)
    FrescoImageView           fivPicture;
    /** 图片列表 */
    private List<MainDestAdvertisementBean.MainDestBannerBean> mDestbanners;

    public MainDestAdvertisementBannerWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        // The layout is inflated with no parent; binding and listener setup happen here, before
        // the view is returned.
        View view = activity.getLayoutInflater().inflate(R.layout.view_main_dest_advertisement_banner, null);
        ButterKnife.bind(this, view);
        initListener();
        return view;
    }

    private void initListener() {
        fivPicture.setOnClickListener(this);
    }

    public void invalidateBanner(List<MainDestAdvertisementBean.MainDestBannerBean> destbanners) {
        // A null or empty list removes the children and hides the div, and the previously stored
        // list is kept.
        if (CollectionUtil.isEmpty(destbanners)) {//暂无banner
            rlBannerDiv.removeAllViews();
            ViewUtil.goneView(rlBannerDiv);
        } else {
            String photoUrl = destbanners.get(0).getPhoto();
            // An empty photo URL skips loading, but the list is still stored and the div still
            // shown.
            if (TextUtil.isNotEmpty(photoUrl)) {
                // Full screen width divided by the view's aspect ratio, e.g. 1080 / 2.0 gives 540;
                // the int cast drops any fraction.
                int height = (int) (DeviceUtil.getScreenWidth() / fivPicture.getAspectRatio());
                fivPicture.setImageGifURI(photoUrl, DeviceUtil.getScreenWidth(), height);
            }

            this.mDestbanners = destbanners;
            ViewUtil.showView(rlBannerDiv);
        }
    }

    /**
     * banner图点击
     * 只有一张图，所以默认点击第一张图
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fivPicture://图片点击
                // Only index 0 is read, so any banners after the first are never used.
                String url = mDestbanners.get(0).getLink();
                if (TextUtil.isNotEmpty(url)) {
                    // The router matches the link, and the callback starts the matching screen
                    // through ActivityUrlUtil2 and returns that result to the router.
                    QaApplication.getUrlRouter().doMatch(url, new MatchListener() {
                        @Override
                        public boolean callBack(TypePool militaryNews, UrlOption urlOption, String rawUrl) {
                            return ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), militaryNews, urlOption, rawUrl);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

}
