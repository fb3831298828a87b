/*
 * Scale strategy for posts. Video containers are always 1.3, and picture containers are 1 unless
 * setUgcDetail has supplied a salon post, in which case the given scale passes through. Pictures
 * are always fitted whole.
 */
package com.torbelio.android.jinnang.adapter.post.detail;

import com.facebook.drawee.drawable.ScalingUtils;
import com.torbelio.android.jinnang.bean.post.UgcDetail;

/**
 * 描述：说说的缩放策略
 */
public class TogetherScaleStrategy implements MediaScaleStrategy {

    private UgcDetail ugcDetail;

    public void setUgcDetail(UgcDetail ugcDetail) {
        this.ugcDetail = ugcDetail;
    }

    @Override
    public float getVideoContainerScale(float scale) {
        return 1.3f;
    }

    @Override
    public float getPicContainerScale(float scale) {
        if (ugcDetail == null || !ugcDetail.isSalon()) {
            return 1f;
        }
        return scale;
    }

    @Override
    public ScalingUtils.ScaleType getPicScaleType(int position, float picContainerScale, float picScale) {
        // 说说图片缩放类型统一按 FitCenter
        return ScalingUtils.ScaleType.FIT_CENTER;
    }
}
