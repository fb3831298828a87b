/*
 * Supplies a looping banner pager of image URLs and can splice in one advertisement photo.
 * setAdData stores a matching ad entity, and the next setData uses it to insert the ad photo into
 * the caller's list before the base adapter receives it, so setAdData must be called first. Each
 * page sizes its image from the screen width and aspect ratio, shows the ad mark only at the
 * recorded ad position, and reports clicks with the wrapped index.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.httptask.ExtraEntity;

import java.util.List;

public class BannerImgPagerAdapter extends ExPagerAdapter<String> implements IconPagerAdapter, QaDimenConstant {

    private int indicatorRes = 0;

    /**
     * view pager视图布局
     */
    private int mLayoutRes;
    /**
     * 视图宽高比例
     */
    private float mAspectRatio = (float) 162 / 100;

    /**
     * Number of banners kept once an ad is spliced in: the first original image plus the ad.
     */
    private int mBannerSize      = 2;//显示广告时图片数量
    /**
     * Index of the ad photo in the data list. -1 means no ad page, so isAdItem and the ad mark
     * match no position.
     */
    private int mAdPostion       = -1;//广告位置
    private ExtraEntity.AdsEntity mAdsEntity;
    private ExtraEntity.AdsEntity.ItemsEntity mAdsEntityItem;

    public BannerImgPagerAdapter() {
        mLayoutRes = R.layout.item_dest_banner_img_viewpager;
    }

    public BannerImgPagerAdapter(float aspectRatio) {
        mLayoutRes = R.layout.item_dest_banner_img_viewpager;
        if (aspectRatio > 0) {
            mAspectRatio = aspectRatio;
        }
    }

    public BannerImgPagerAdapter(float aspectRatio, int layoutRes) {
        mLayoutRes = R.layout.item_dest_banner_img_viewpager;
        if (aspectRatio > 0) {
            mAspectRatio = aspectRatio;
        }
        if (layoutRes > 0) {
            mLayoutRes = layoutRes;
        }
    }

    public BannerImgPagerAdapter(float aspectRatio, int layoutRes, int indicatorRes) {
        this(aspectRatio, layoutRes);
        this.indicatorRes = indicatorRes;
    }

    public boolean isAdItem(int position) {
        if (mAdPostion == position) {
            return true;
        }
        return false;
    }

    public ExtraEntity.AdsEntity.ItemsEntity getAdItem(int position) {
        if (isAdItem(position)) {
            return mAdsEntityItem;
        }
        return null;
    }

    public void setAdData(ExtraEntity bean, String key) {
        if (bean == null) {
            return;
        }
        if (CollectionUtil.isEmpty(bean.getAds())) {
            return;
        }
        // Only the first ads entry is checked. It is kept when its keys equal the filtered key and
        // it has items; a mismatch leaves any earlier ad in place.
        if (TextUtil.filterNull(key).equals(bean.getAds().get(0).getKeys()) && CollectionUtil.isNotEmpty(bean.getAds().get(0).getItems())) {
            mAdsEntity = bean.getAds().get(0);
        }
    }

    @Override
    public void setData(List<String> data) {
        insertPhotoAdsData(data);
        super.setData(data);
    }

    private void insertPhotoAdsData(List<String> data) {
        try {
            if (mAdsEntity != null && "list".equals(mAdsEntity.getType()) && CollectionUtil.isNotEmpty(mAdsEntity.getItems())) {
                mAdsEntityItem = mAdsEntity.getItems().get(0);
                if (CollectionUtil.isEmpty(data)) {
                    data.add(mAdsEntityItem.getPhoto());
                    mAdPostion = 0;
                } else {
                    data.add(1, mAdsEntityItem.getPhoto());
                    // Example: [a, b, c] becomes [a, ad, b, c] after the insert, then everything
                    // from index 2 on is cleared, leaving [a, ad] with the ad at position 1. A
                    // one-item list becomes [a, ad] and nothing is cleared.
                    data.subList(mBannerSize, CollectionUtil.size(data)).clear();
                    mAdPostion = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View getItem(ViewGroup container, int position) {
        // With 3 images, pager position 7 maps to 7 % 3 = 1.
        int realpos = position % getLoopCount();

        String item = getItem(realpos);
        View view = ViewUtil.inflateLayout(mLayoutRes);

        invalidateContent(view, item, realpos);

        return view;
    }

    private void invalidateContent(final View view, String item, final int position) {
        FrescoImageView iv = (FrescoImageView) view.findViewById(R.id.ivViewPagerItem);
        iv.setAspectRatio(mAspectRatio);
        int newWidth = DeviceUtil.getScreenWidth();
        // Height is width divided by the ratio. On a 1080 px wide screen with the default 162/100
        // ratio this is 1080 / 1.62, truncated to 666 px.
        int newHeight = (int) (DeviceUtil.getScreenWidth() / iv.getAspectRatio());
        iv.resize(item, newWidth, newHeight);

        //广告
        View mAdMark = view.findViewById(R.id.ivAdMark);
        // INVISIBLE rather than GONE keeps the mark's layout space on pages without the ad.
        mAdMark.setVisibility(mAdPostion == position ? View.VISIBLE : View.INVISIBLE);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackItemViewClick(position, v);
            }
        });
    }

    @Override
    public int getIconResId(int index) {
        return indicatorRes == 0 ? R.drawable.selector_ipi_circle : indicatorRes;
    }

    //=================================ViewPager Loop相关=====================================

    @Override
    public int getCount() {
        // With zero or one image the real count is returned, so a lone banner does not loop;
        // otherwise Integer.MAX_VALUE lets the pager scroll on and positions are folded back by
        // modulo.
        if (super.getCount() < 2) {
            return super.getCount();
        }
        return Integer.MAX_VALUE;
    }

    /**
     * 对数据个数取模得到相对数据原本序号
     *
     * @param position ViewPager loop之后的position
     * @return 对应原本数据源的position
     */
    public int getAbsPosition(int position) {
        // Returns Integer.MAX_VALUE for an empty list instead of taking a modulo by zero.
        return super.getCount() > 0 ? position % super.getCount() : Integer.MAX_VALUE;
    }

    public void clear() {
        if (getData() != null) {
            getData().clear();
        }
    }

    @Override
    public int getLoopCount() {
        return super.getCount();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and rebuild every page on notifyDataSetChanged, so
        // pages already created pick up a new list or ad position.
        return POSITION_NONE;
    }

    @Override
    public boolean isLoop() {
        return true;
    }
}
