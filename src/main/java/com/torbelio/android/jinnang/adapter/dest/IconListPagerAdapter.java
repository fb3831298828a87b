/*
 * Pages a flat list of icon entries into a non-looping pager, eight entries per page. getCount
 * turns the entry count into pages, and each page inflates a wrapping container that it fills from
 * its slice of the list. Entry views are added with no layout params, so their size comes from the
 * inflated entry layout and the container. setEntryCallbakcSource must run first, because entries
 * are inflated through the stored activity and their clicks go to the callback it configures.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.DestEntryCallback;
import com.torbelio.android.jinnang.bean.dest.IconListEntity;
import com.torbelio.android.jinnang.view.HomeAutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 入口分页Adapter，每页显示8个入口
 */
public class IconListPagerAdapter extends ExPagerAdapter<IconListEntity> implements IconPagerAdapter {
    private DestEntryCallback callback = new DestEntryCallback();
    /**
     * Overwritten on every page build, so it holds only the latest page's container.
     */
    private HomeAutoChangeLineViewGroup mItemDiv;
    private Activity mActivity;

    public void setEntryCallbakcSource(Activity activity, Object data) {
        mActivity = activity;
        callback.setDataSource(activity, data);
    }

    @Override
    public int getCount() {
        // Rounds up to whole pages of eight: 9 entries give (9 + 7) / 8 = 2 pages, 8 give 1, and 0
        // give 0.
        return (super.getCount() + 7) / 8;
    }

    @Override
    protected View getItem(ViewGroup container, int position) {

        View convertView = ViewUtil.inflateLayout(R.layout.item_dest_city_detail_entry_div);
        mItemDiv = (HomeAutoChangeLineViewGroup) convertView.findViewById(R.id.aclDiv);
        // Page n covers entries n*8 to n*8+7, stopping early at the first null entry.
        final int index = position * 8;
        for (int i = index; i < index + 8; i++) {
            final IconListEntity data = getItem(i);
            if (data == null) {
                break;
            }
            // No layout params are passed, unlike the fixed-width variant, so the container's
            // defaults apply.
            mItemDiv.addView(createEntryItem(data));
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
        // The raw entry count, not the page count from getCount.
        return super.getCount();
    }

    private View createEntryItem(final IconListEntity data) {

        // Needs mActivity from setEntryCallbakcSource.
        View convertView = mActivity.getLayoutInflater().inflate(R.layout.item_city_detail_entry, null);
        FrescoImageView draweeView = (FrescoImageView) convertView.findViewById(R.id.aivIcon);
        draweeView.setImageURI(data.getIcon_pic());
        TextView textView = (TextView) convertView.findViewById(R.id.tvIcon);
        textView.setText(data.getIcon());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each view captures its own entry, so a click reports the bean that was shown.
                callback.callbackEntryOnClick(data);
            }
        });
        return convertView;
    }
}
