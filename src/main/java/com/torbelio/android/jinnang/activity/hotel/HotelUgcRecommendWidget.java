/*
 * Header view for the hotel ranking list: it inflates view_hotel_ugc_recommend when the view is
 * created and lets callers set its title from a city name.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.torbelio.android.jinnang.R;

/**
 * 头部 显示 城市人气酒店了 榜单
 */
public class HotelUgcRecommendWidget extends ExLayoutWidget {

    private TextView mTvTitle;

    public HotelUgcRecommendWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.view_hotel_ugc_recommend, null);

        initContentView(contentView);

        return contentView;
    }

    private void initContentView(View contentView) {
        mTvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
    }

    /**
     * mTvTitle is set only in onCreateView, so this needs the view to have been created. A null
     * name leaves the title unchanged.
     */
    public void invalidate(String cityName) {

        if (cityName != null)
            mTvTitle.setText(cityName + "人气榜单Top20");
    }
}
