/*
 * Image pager that loops endlessly when it holds two or more URLs. In that case it reports
 * Integer.MAX_VALUE pages and maps every page index back to a URL by taking the remainder modulo
 * the real count. getLoopCount exposes that real count, and getIconResId gives the dot icon for
 * each item. Every page is inflated fresh and shows its image resized to the screen's width and
 * height.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

public class DestPicturePagerAdapter extends ExPagerAdapter<String> implements IconPagerAdapter {
    public static final float VIEW_PAGER_IMAGE_ASPECT_RADIO = 1.0f;
    /** The height of a picture, in pixels: the screen's width at the aspect ratio above. */
    public static final float VIEW_PAGER_IMAGE_HEIGHT = DeviceUtil.getScreenWidth() / VIEW_PAGER_IMAGE_ASPECT_RADIO;

    public DestPicturePagerAdapter(List<String> list) {
        super();
        // With a null or empty list no data is set, so the pager starts with zero items.
        if (!CollectionUtil.isEmpty(list)) {
            setData(list);
        }
    }

    @Override
    protected View getItem(ViewGroup container, final int position) {
        // Page index to real index: with 3 URLs, page 7 gives 7 % 3 = 1. The click below reports
        // this real index, not the page index.
        final int realposition = position % super.getCount();
        String url = getItem(position % super.getCount());
        View view = ViewUtil.inflateLayout(R.layout.item_main_home_viewpager);
        FrescoImageView ivViewPagerItem = (FrescoImageView) view.findViewById(R.id.ivViewPagerItem);
        int width = DeviceUtil.getScreenWidth();
        // With the ratio of 1.0 the height equals the screen width, giving square pages, and the
        // cast drops any fraction.
        int height = (int) (DeviceUtil.getScreenWidth() / VIEW_PAGER_IMAGE_ASPECT_RADIO);
        ivViewPagerItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackItemViewClick(realposition, v);
            }
        });
        ivViewPagerItem.resize(url, width, height);
        return view;
    }

    @Override
    public int getCount() {
        // With zero or one URL the real count is returned, so a single image cannot be swiped;
        // from two URLs upward the count becomes effectively endless.
        return super.getCount() < 2 ? super.getCount() : Integer.MAX_VALUE;
    }

    public int getRealPosition(final int position) {
        // With no data this returns Integer.MAX_VALUE, which avoids dividing by zero; otherwise it
        // is the same modulo mapping used in getItem.
        return super.getCount() > 0 ? position % super.getCount() : Integer.MAX_VALUE;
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
    public boolean isLoop() {
        // This reports looping even when getCount has fallen back to the real count for fewer than
        // two items.
        return true;
    }
}
