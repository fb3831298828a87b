/*
 * Pages through hotel cover image URLs in a view pager, one image per page. Setting data also
 * prefetches every URL into the image pipeline's disk cache at screen width, so swiping shows
 * images sooner.
 */
package com.torbelio.android.hotel.adapter.detail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ixletro.ui.adapter.ExPagerAdapter;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LayoutInflater;
import com.torbelio.android.hotel.R;
import com.torbelio.android.order.utils.FrescoUtil;

import java.util.List;

public class HotelCoverPageAdpater extends ExPagerAdapter<String> {
    private Activity mActivity;
    /**
     * Used only to size prefetch requests as height = width × ratio, e.g. 1080 × 1.82 = 1965 px.
     */
    private float aspectRatio = 1.82f;

    public HotelCoverPageAdpater(Activity context) {
        this.mActivity = context;
    }

    /**
     * Unlike the banner adapter, any ratio is accepted here, including zero or negative values.
     */
    public HotelCoverPageAdpater(Activity mActivity, float aspectRatio) {
        this.mActivity = mActivity;
        this.aspectRatio = aspectRatio;
    }

    @Override
    protected View getItemView(ViewGroup container, int position) {
        final View view = LayoutInflater.inflate(container.getContext(), R.layout.qh_item_one_pic_2);
        FrescoImage imageView = (FrescoImage) view.findViewById(R.id.ivViewPagerItem);
        imageView.setImageURI(getItem(position));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the inflated page root rather than the clicked image view.
                callbackOnItemClickListener(position, view);
            }
        });
        return view;
    }

    @Override
    public void setData(List<String> data) {
        // The list is stored before prefetching, and an empty or null list skips the prefetch
        // loop.
        super.setData(data);
        if (CollectionUtil.isNotEmpty(data)) {
            for (String url : data) {
                ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource
                        (FrescoUtil.pareUri(url)).setResizeOptions(new ResizeOptions
                        (DimenCons.SCREEN_WIDTH, (int) (DimenCons.SCREEN_WIDTH * aspectRatio)));
                Fresco.getImagePipeline().prefetchToDiskCache(imageRequestBuilder.build(), mActivity);
            }
        }
    }
}
