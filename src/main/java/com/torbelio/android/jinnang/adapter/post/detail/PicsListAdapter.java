/*
 * Binds a list of UgcImageInfo pictures. Each row's scale type comes from the MediaScaleStrategy,
 * using the row index, the container scale given through setPicContainerScale and the picture's
 * height scale; the image is then loaded and the next picture is prefetched into Fresco's bitmap
 * cache. The picture is registered as a clickable child, and the love view gets the shared click
 * listener. Rows of type 2 also show the post text, centered when it fits on one line. The setters
 * should run before binding, since convert reads them every time.
 */
package com.torbelio.android.jinnang.adapter.post.detail;

import android.graphics.Color;
import android.text.DynamicLayout;
import android.text.Layout;
import android.view.Gravity;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.request.ImageRequest;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.UgcImageInfo;
import com.torbelio.android.jinnang.bean.together.Together;
import com.torbelio.android.jinnang.view.video.Love;
import com.torbelio.android.jinnang.view.video.UgcClickHelper;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class PicsListAdapter extends BaseRvAdapter<UgcImageInfo, BaseViewHolder> {

    private UgcClickHelper.OnHandleClickListener mListener;

    /**
     * Stays 0 until set. With DefaultScaleStrategy a 0 is not 1, so the fit-center-for-1 rule is
     * not taken.
     */
    private float mPicContainerScale;

    private MediaScaleStrategy mScaleStrategy;

    public PicsListAdapter() {
        super(R.layout.item_ugc_pics_list);
    }

    public void setOnHandleClickListener(UgcClickHelper.OnHandleClickListener listener) {
        this.mListener = listener;
    }

    public void setPicContainerScale(float picContainerScale) {
        mPicContainerScale = picContainerScale;
    }

    public void setScaleStrategy(MediaScaleStrategy scaleStrategy) {
        this.mScaleStrategy = scaleStrategy;
    }

    @Override
    protected void convert(BaseViewHolder helper, UgcImageInfo item) {
        FrescoImageView ivPic = helper.getView(R.id.ivPic);
        ScalingUtils.ScaleType scaleType;
        // Without a strategy, every picture is fitted whole.
        if (mScaleStrategy == null) {
            scaleType = ScalingUtils.ScaleType.FIT_CENTER;
        } else {
            // indexOf returns the first equal element, so an item equal to an earlier one is
            // scaled as if it sat at that earlier position.
            scaleType = mScaleStrategy.getPicScaleType(getData().indexOf(item), mPicContainerScale, item.getPicHeightScale());
        }
        ivPic.getHierarchy().setActualImageScaleType(scaleType);
        ivPic.setImageURI(item.getList_url());

        // 预加载下一张图片
        try {
            // For the last item nextPosition equals the size, so nothing is prefetched. Any
            // failure here is swallowed, so prefetching cannot stop the row from binding.
            int nextPosition = mData.indexOf(item) + 1;
            if (nextPosition < mData.size()) {
                UgcImageInfo nextItem = getItem(nextPosition);
                if (nextItem != null && TextUtil.isNotEmpty(nextItem.getList_url())) {
                    ImageRequest pics = ImageRequest.fromUri(nextItem.getList_url());
                    // Skipping pictures already in memory avoids issuing a redundant prefetch
                    // request.
                    if (!Fresco.getImagePipeline().isInBitmapMemoryCache(pics)) {
                        Fresco.getImagePipeline().prefetchToBitmapCache(pics, QaApplication.getContext());
                    }
                }
            }

        } catch (Exception e) {

        }

        helper.addOnClickListener(R.id.ivPic);

        Love loveView = helper.getView(R.id.love);
        loveView.setOnHandleClickListener(mListener);

        setTogether(helper, item);
    }

    private void setTogether(BaseViewHolder helper, UgcImageInfo item) {
        // Only type 2 rows show the text. Every other type hides both the text and the tag
        // picture, so a recycled row does not keep them from an earlier item.
        switch (item.getType()) {
            case 2:
                setTogetherTagPic(helper, item.getUgcDetail().getTogether_info());
                setTogetherText(helper, item.getUgcDetail().getContent(), item.getUgcDetail().getTogether_info().getText_color());
                break;
            default:
                helper.setGone(R.id.tvDescSmallSize, false);
                helper.setGone(R.id.ivTagPic, false);
                break;
        }
    }

    private void setTogetherTagPic(BaseViewHolder helper, Together together) {
        // Receives false here just as in the default branch, and the together argument is not
        // read.
        helper.setGone(R.id.ivTagPic, false);
    }

    private void setTogetherText(BaseViewHolder helper, String content, String textColor) {
        TextView tv = helper.getView(R.id.tvDescSmallSize);
        // Measures with the text view's own paint, so the current text size decides whether the
        // text wraps.
        if (calculateLineCount(tv, content) > 1) {
            tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            tv.setGravity(Gravity.CENTER);
        }
        tv.setText(content);
        // Color.parseColor throws on a null or malformed colour string, which leaves the current
        // text colour in place.
        try {
            tv.setTextColor(Color.parseColor(textColor));
        } catch (RuntimeException ignored) {
        }
        helper.setGone(R.id.tvDescSmallSize, true);
    }

    /**
     * Lays the text out at the screen width less 25 dp on each side, with 7 dp of extra line
     * spacing, and returns the line count. For example, a 1080 px screen at density 3 gives 1080 −
     * 75 − 75 = 930 px.
     */
    private int calculateLineCount(TextView editText, String text) {
        DynamicLayout layout = new DynamicLayout(text, editText.getPaint(),
                DeviceUtil.getScreenWidth(QaApplication.getContext()) - DensityUtil.dip2px(25) - DensityUtil.dip2px(25),
                Layout.Alignment.ALIGN_NORMAL,
                1.0f, DensityUtil.dip2px(7), false);
        return layout.getLineCount();
    }
}
