/*
 * Pages a flat list of icon entries into a non-looping pager, eight entries per page laid out four
 * to a row. The constructor fixes each entry's width from the screen width, and getCount turns the
 * entry count into a page count. Each page inflates a wrapping container and fills it from its
 * slice of the list. setEntryCallbakcSource must run before any page is built, because entry views
 * are inflated through the stored activity and their clicks are handed to the callback it
 * configures.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.DestEntryCallback;
import com.torbelio.android.jinnang.bean.dest.IconListEntity;
import com.torbelio.android.jinnang.view.HomeAutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 入口分页Adapter，每页显示8个入口，每行4列
 */
public class CountryActionPagerAdapter extends ExPagerAdapter<IconListEntity> implements IconPagerAdapter {
    /**
     * Receives every entry click; its data source is set in setEntryCallbakcSource.
     */
    private DestEntryCallback callback = new DestEntryCallback();
    /**
     * Overwritten each time a page is built, so it only refers to the most recently built page's
     * container.
     */
    private HomeAutoChangeLineViewGroup mItemDiv;
    private int mItemWidth;
    private Activity mActivity;

    public CountryActionPagerAdapter() {
        // Screen width minus three 12dp gaps and two 20dp side margins, split over four columns;
        // e.g. if the screen is 1080px and the dp values come to 36px and 60px, (1080 - 108 - 120)
        // / 4 = 213px per entry.
        mItemWidth = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(12) * 3 - DensityUtil.dip2px(20) * 2) / 4;
    }

    public void setEntryCallbakcSource(Activity activity, Object data) {
        mActivity = activity;
        callback.setDataSource(activity, data);
    }

    @Override
    public int getCount() {
        // Rounds up to whole pages of eight: 17 entries give (17 + 7) / 8 = 3 pages, 16 give 2,
        // and 0 give 0.
        return (super.getCount() + 7) / 8;
    }

    @Override
    protected View getItem(ViewGroup container, int position) {

        View convertView = ViewUtil.inflateLayout(R.layout.item_dest_city_detail_entry_div);
        mItemDiv = (HomeAutoChangeLineViewGroup) convertView.findViewById(R.id.aclDiv);
        // Page n covers entries n*8 to n*8+7; the loop stops at the first null entry, which ends a
        // partial last page.
        final int index = position * 8;
        for (int i = index; i < index + 8; i++) {
            final IconListEntity data = getItem(i);
            if (data == null) {
                break;
            }
            // Each entry gets the fixed column width so that four fill a row.
            mItemDiv.addView(createEntryItem(data), new ViewGroup.LayoutParams(mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return convertView;
    }

    @Override
    public int getIconResId(int index) {
        return R.drawable.selector_ipi_circle_gray;
    }

    @Override
    public boolean isLoop() {
        return false;
    }

    @Override
    public int getLoopCount() {
        // Reports the raw entry count rather than the page count that getCount returns.
        return super.getCount();
    }

    private View createEntryItem(final IconListEntity data) {

        // Uses mActivity, so this fails if setEntryCallbakcSource has not been called yet.
        View convertView = mActivity.getLayoutInflater().inflate(R.layout.item_city_detail_entry, null);
        FrescoImageView draweeView = (FrescoImageView) convertView.findViewById(R.id.aivIcon);
        draweeView.setImageURI(data.getIcon_pic());
        TextView textView = (TextView) convertView.findViewById(R.id.tvIcon);
        textView.setText(data.getIcon());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is captured per view, so each entry reports its own bean.
                callback.callbackEntryOnClick(data);
            }
        });
        return convertView;
    }
}
