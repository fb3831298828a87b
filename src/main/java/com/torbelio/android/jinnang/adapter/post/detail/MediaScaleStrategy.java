/*
 * Contract for deciding picture and video container scales and picture scale types.
 * getMediaScaleStrategy picks the implementation from the hosting activity's type.
 */
package com.torbelio.android.jinnang.adapter.post.detail;

import android.app.Activity;

import com.facebook.drawee.drawable.ScalingUtils;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.activity.post.detail.UgcDetailListActivity;

/**
 * 图片和视频的缩放策略
 */
public interface MediaScaleStrategy {

    float getVideoContainerScale(float scale);

    float getPicContainerScale(float scale);

    ScalingUtils.ScaleType getPicScaleType(int position, float picContainerScale, float picScale);

    /**
     * UgcDetailListActivity gets the default strategy and MainActivity the follow strategy. Any
     * other activity, including null, falls through to the default because instanceof is false.
     */
    static MediaScaleStrategy getMediaScaleStrategy(Activity activity) {
        if (activity instanceof UgcDetailListActivity) {
            return new DefaultScaleStrategy();
        } else if (activity instanceof MainActivity) {
            return new FollowScaleStrategy();
        }
        return getDefaultMediaScaleStrategy();
    }

    static MediaScaleStrategy getDefaultMediaScaleStrategy() {
        return new DefaultScaleStrategy();
    }
}
