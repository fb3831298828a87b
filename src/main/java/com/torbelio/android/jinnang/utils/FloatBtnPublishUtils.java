/*
 * Adds a floating image button to a FrameLayout, using a MainDestCommentIcon's picture, size,
 * position and link. Any earlier view with id floatingLayout under the container is removed first.
 * A new button is built only when the picture and both dimensions are present and scale to
 * non-zero sizes. A tap routes the link through the application URL router to ActivityUrlUtil2.
 * Returns the added layout, or null when inputs are missing or the icon can't be sized.
 */
package com.torbelio.android.jinnang.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.ScreenUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.MainDestCommentIcon;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

public class FloatBtnPublishUtils {

    public static FrameLayout initFloatBtnPublish(final Activity activity, FrameLayout fl, MainDestCommentIcon commentIcon) {
        if (null == activity || activity.isFinishing() || null == fl || null == commentIcon) {
            return null;
        }
        View floatingBtn = fl.findViewById(R.id.floatingLayout);
        if (null != floatingBtn) {
            fl.removeView(floatingBtn);
        }

        final FrameLayout floatingBtnPublish;
        // 地址
        final String dp_link_url = commentIcon.getLink_url();
        final String dp_intro_pic = commentIcon.getIcon_pic();
		final String dp_icon_position = commentIcon.getPosition();
		final String dp_icon_w = commentIcon.getWidth();
		final String dp_icon_h = commentIcon.getHeight();
        // 屏幕密度
        int dp = (int) ScreenUtil.getDisplayMetrics().density;

        // dp above is the display density truncated to an int, so a density of 2.75 becomes 2 and
        // 1.5 becomes 1.
        int iconW = 0;
        int iconH = 0;
        if (TextUtil.isNotEmpty(dp_intro_pic) && TextUtil.isNotEmpty(dp_icon_w) && TextUtil.isNotEmpty(dp_icon_h)) {
            try {
                // Configured sizes use integer division by 3 and are then multiplied by dp. A
                // width of "300" and height of "150" at density 3 give 100 x 50, then a 300 x 150
                // px image. A width or height below 3 yields 0, and no button is built.
                iconW = NumberUtil.parseInt(dp_icon_w, 0) / 3;
                iconH = NumberUtil.parseInt(dp_icon_h, 0) / 3;
            } catch (Exception e) {
                LogMgr.d(activity.getClass().getSimpleName(), "init float button publish param error: " + e.getMessage());
            }
            if (iconW != 0 && iconH != 0) {
                floatingBtnPublish = (FrameLayout) View.inflate(activity, R.layout.view_comment_button_layout, null);
                FrescoImageView fivFloatingButton = (FrescoImageView) floatingBtnPublish.findViewById(R.id.fivFloatingButton);
                FrameLayout.LayoutParams llParams = (FrameLayout.LayoutParams) fivFloatingButton.getLayoutParams();
                llParams.width = iconW * dp;
                llParams.height = iconH * dp;
                fivFloatingButton.setLayoutParams(llParams);
                fivFloatingButton.setImageGifURI(dp_intro_pic, iconW * dp, iconH * dp);
                fivFloatingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap with an empty link does nothing; the router callback returns
                        // whatever startActivityByHttpUrl reports.
                        if (TextUtil.isNotEmpty(dp_link_url)) {
                            QaApplication.getUrlRouter().doMatch(dp_link_url, new MatchListener() {
                                @Override
                                public boolean callBack(TypePool typePool, UrlOption urlOption, String url2) {
                                    return ActivityUrlUtil2.startActivityByHttpUrl(activity, typePool, urlOption, url2);
                                }
                            });

                        }
                    }
                });
                // 设置相对位置
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 30dp bottom margin is set in every case. Gravity is set only when a position
                // string is present; otherwise the FrameLayout default child gravity applies.
                params.bottomMargin = DensityUtil.dip2px(30.0F);
                if (TextUtil.isNotEmpty(dp_icon_position)) {
                    // 2 is passed as NumberUtil's default. Position 1 gives bottom start, 2 bottom
                    // center, and 3 or any other value bottom end.
                    switch (NumberUtil.parseInt(commentIcon.getPosition(), 2)) {
                        // 左下
                        case 1:
                            params.gravity = Gravity.BOTTOM | Gravity.START;
                            break;
                        // 底部
                        case 2:
                            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
                            break;
                        // 右下
                        case 3:
                            params.gravity = Gravity.BOTTOM | Gravity.END;
                            break;
                        // 右下
                        default:
                            params.gravity = Gravity.BOTTOM | Gravity.END;

                    }
                }
                fl.addView(floatingBtnPublish, params);
                return floatingBtnPublish;

            }
        }
        return null;
    }

}
