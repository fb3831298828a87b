/*
 * Feeds a ViewPager with one image page per picture URL and, once there are two or more pictures,
 * makes it loop: getCount reports a near-endless page count while getLoopCount gives the real list
 * size, and getItem folds any position back onto the list. Each page inflates a fresh layout and
 * loads its image scaled to fit a page one screen wide.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.torbelio.android.jinnang.R;

import java.util.List;

public class DestCountryPicturePagerAdapter extends ExPagerAdapter<String> implements IconPagerAdapter {

    public static final float VIEW_PAGER_IMAGE_HEIGHT = DeviceUtil.getScreenWidth() * 0.625f;

    private AsyncImageView    aiv;
    private String            photoUrl;
    private int               maxNumOfPixels;

    public DestCountryPicturePagerAdapter(List<String> pictureList) {
        super();
        // The pixel budget is screen width times page height; for example, 1080 px wide gives 1080
        // × 675 = 729000.
        maxNumOfPixels = (int) ((DeviceUtil.getScreenWidth()) * VIEW_PAGER_IMAGE_HEIGHT);
        if (!CollectionUtil.isEmpty(pictureList)) {
            setData(pictureList);
        }
    }

    @Override
    public int getCount() {
        return super.getCount() < 2 ? super.getCount() : Integer.MAX_VALUE;
    }

    @Override
    public boolean isLoop() {
        return true;
    }

    @Override
    public int getLoopCount() {
        return super.getCount();
    }

    @Override
    public int getIconResId(int index) {
        return R.drawable.selector_ipi_circle;
    }

    @Override
    protected View getItem(ViewGroup container, int position) {
        // With three pictures, position 7 shows picture 7 % 3 = 1.
        photoUrl = getItem(position % super.getCount());
        View convertView = ViewUtil.inflateLayout(R.layout.item_main_home_viewpager);
        aiv = (AsyncImageView) convertView.findViewById(R.id.ivViewPagerItem);
        aiv.setAsyncCacheScaleImage(photoUrl, maxNumOfPixels, R.drawable.layer_bg_cover_def_120);
        return convertView;
    }

}
