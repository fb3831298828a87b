/*
 * Builds one forecast row for WeatherDetailView: it inflates item_weather_day and, at
 * construction, fills it with the day name, the date, a low~high temperature range and an icon
 * chosen by the day's weather code.
 */
package com.torbelio.android.jinnang.view.onway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.onway.WeatherFuture;
import com.torbelio.android.jinnang.utils.WeatherIconUtil;

public class WeatherItemView extends LinearLayout {

    private View vMainView;
    private TextView mTvDate;
    private TextView mTvChDay;
    private ImageView mIvIcon;
    private TextView mTvtemp;

    public WeatherItemView(Context context, WeatherFuture item) {
        super(context);
        vMainView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.item_weather_day, this);
        mTvChDay = (TextView) vMainView.findViewById(R.id.tvChDay);
        mTvDate = (TextView) vMainView.findViewById(R.id.tvDate);
        mIvIcon = (ImageView) vMainView.findViewById(R.id.ivIcon);
        mTvtemp = (TextView) vMainView.findViewById(R.id.tvTmp);
        setData(item);
    }

    public void setData(WeatherFuture item) {
        mTvChDay.setText(item.getCnday());
        mTvDate.setText(item.getDate());
        // Low and high are joined with "~", so 18 and 25 give "18~25".
        mTvtemp.setText(item.getLow_temp() + "~" + item.getHigh_temp());
        // String.valueOf passes the code as text, as in the call for today's icon; "m" is the same
        // size argument used there.
        mIvIcon.setImageResource(WeatherIconUtil.getIconResId(String.valueOf(item.getCode()), "m"));
    }

}
