/*
 * Caps video and picture container scales at 1 on screens whose height-to-width ratio is below
 * 2.16, and chooses picture scale types. getPicContainerScale records in mIsInRange whether it
 * capped, and getPicScaleType reads that flag, so for a given picture the container call must come
 * first for the scale type to match it.
 */
package com.torbelio.android.jinnang.adapter.post.detail;

import com.facebook.drawee.drawable.ScalingUtils;
import com.ixletro.utils.DeviceUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.post.UgcDetail;

public class FollowScaleStrategy implements MediaScaleStrategy{

    /**
     * Upper bound for container scales, shared by every instance.
     */
    private static float mScaleRange = 1f;
    private float mDeviceScreenScale;
    private boolean mIsInRange;

    public FollowScaleStrategy(){
        // Integer.valueOf(...).floatValue() makes the division floating point. For example, 2340 /
        // 1080 gives about 2.17, which is not below 2.16, so no capping happens on that screen.
        mDeviceScreenScale = Integer.valueOf(DeviceUtil.getScreenHeight(QaApplication.getContext())).floatValue()
                / DeviceUtil.getScreenWidth(QaApplication.getContext());
    }

    @Override
    public float getVideoContainerScale(float scale) {
        if (mDeviceScreenScale < 2.16 && scale >= mScaleRange) {
            return mScaleRange;
        } else {
            return scale;
        }
    }

    @Override
    public float getPicContainerScale(float scale) {
        if (mDeviceScreenScale < 2.16 && scale >= mScaleRange) {
            mIsInRange = true;
            return mScaleRange;
        } else {
            mIsInRange = false;
            return scale;
        }
    }

    @Override
    public ScalingUtils.ScaleType getPicScaleType(int position, float picContainerScale, float picScale) {
        // A capped container is always fitted, whatever the picture's own height scale.
        if (mIsInRange) {
            return ScalingUtils.ScaleType.FIT_CENTER;
        }
        if (picScale > UgcDetail.maxScale + 0.01 || picScale < UgcDetail.picMinScale - 0.01) {
            return ScalingUtils.ScaleType.CENTER_CROP;
        } else {
            return ScalingUtils.ScaleType.FIT_CENTER;
        }
    }
}
