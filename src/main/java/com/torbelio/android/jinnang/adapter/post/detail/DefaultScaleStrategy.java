/*
 * Passes container scales through unchanged and picks a Fresco scale type for each picture:
 * fit-center when the container scale is exactly 1, otherwise center-crop for the first picture
 * and for later pictures whose height scale falls outside the UgcDetail bounds.
 */
package com.torbelio.android.jinnang.adapter.post.detail;

import com.facebook.drawee.drawable.ScalingUtils;
import com.torbelio.android.jinnang.bean.post.UgcDetail;

public class DefaultScaleStrategy implements MediaScaleStrategy {

    @Override
    public float getVideoContainerScale(float scale) {
        return scale;
    }

    @Override
    public float getPicContainerScale(float scale) {
        return scale;
    }

    @Override
    public ScalingUtils.ScaleType getPicScaleType(int position, float picContainerScale, float picScale) {
        if (picContainerScale == 1) {
            return ScalingUtils.ScaleType.FIT_CENTER;
        }
        if (position > 0) {
            // The 0.01 margin widens the accepted band, so a picture whose height scale is about
            // maxScale is still fitted rather than cropped.
            if (picScale > UgcDetail.maxScale + 0.01 || picScale < UgcDetail.picMinScale - 0.01) {
                return ScalingUtils.ScaleType.CENTER_CROP;
            } else {
                return ScalingUtils.ScaleType.FIT_CENTER;
            }
        }
        return ScalingUtils.ScaleType.CENTER_CROP;
    }
}
