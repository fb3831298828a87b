/*
 * Builds a header card with a city map image and address caption, plus a row for the city's saved
 * places, and passes clicks on either to a listener set by the host. The constructor fixes the
 * image size from the screen width, onCreateView inflates the layout and looks up the views, and
 * the invalidate methods fill them once data arrives. invalidateFavPage shows both the map card
 * and the saved-places row. invalidateMap and invalidateMapForCityDetail show the map only; the
 * second also changes the margins and restyles the caption.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * <p>
 * 描述：城市详情的map的整体
 */
public class CityDetailMapWidget extends ExLayoutWidget implements View.OnClickListener {

    private CardView       mCdMap;
    private LinearLayout    mFavDiv;

    private ImageView       mIvLeftIcon;

    private FrescoImageView mSdvMap;

    private TextView        mTvAddress;
    private TextView        mTvFav;
    private TextView        mTvFavCount;

    private int             mJnCoverWidth;
    private int             mJnCoverHeight;

    public CityDetailMapWidget(Activity activity) {
        super(activity);
        // Width is the screen width minus 15dp on each side, and height is width / 3.3, for
        // example a 1080 px screen at 3x density gives 990 x 300.
        mJnCoverWidth = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(15f) * 2;
        mJnCoverHeight = (int) (mJnCoverWidth / 3.3);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View view = activity.getLayoutInflater().inflate(R.layout.view_dest_city_detail_map, null);
        initContentView(view);
        return view;
    }

    private void initContentView(View view) {
        mCdMap = (CardView) view.findViewById(R.id.cdCityDetailMapDiv);
        mSdvMap = (FrescoImageView) view.findViewById(R.id.fivPic);
        mTvAddress = (TextView) view.findViewById(R.id.tvAddress);
        mCdMap.setOnClickListener(this);

        mFavDiv = (LinearLayout) view.findViewById(R.id.llCityFavPoisDiv);
        mIvLeftIcon = (ImageView) view.findViewById(R.id.ivLeftIcon);
        mTvFav = (TextView) view.findViewById(R.id.tvCityFavPoi);
        mTvFavCount = (TextView) view.findViewById(R.id.tvCityFavPoiCount);
        mFavDiv.setOnClickListener(this);
    }

    /** 初始化收藏页面 */
    public void invalidateFavPage(String cityMapUrl, String cityName) {
        invalidateMap(cityMapUrl, cityName);
        invalidateExtra(cityName);
        // This overwrites the fmt_dest_map caption that invalidateMap just set, so the
        // saved-places page shows the fmt_dest_fav_map text.
        mTvAddress.setText(getActivity().getString(R.string.fmt_dest_fav_map, cityName));
    }

    public void invalidateMap(String cityMapUrl, String cityName) {
        // The image is requested at the size fixed in the constructor.
        mSdvMap.resize(cityMapUrl, mJnCoverWidth, mJnCoverHeight);
        mTvAddress.setText(getActivity().getString(R.string.fmt_dest_map, cityName));
        ViewUtil.showView(mCdMap);

    }

    public void invalidateMapForCityDetail(String cityMapUrl, String cityName) {
        mSdvMap.resize(cityMapUrl, mJnCoverWidth, mJnCoverHeight);
        mTvAddress.setText(getActivity().getString(R.string.fmt_dest_map, cityName));
        // Changes the card's existing LinearLayout params in place, setting 7dp side margins, then
        // turns the caption bold white on a rounded background.
        ViewUtil.showView(mCdMap);
        ((LinearLayout.LayoutParams)mCdMap.getLayoutParams()).leftMargin = DensityUtil.dip2px(7f);
        ((LinearLayout.LayoutParams)mCdMap.getLayoutParams()).rightMargin = DensityUtil.dip2px(7f);
        mTvAddress.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTvAddress.setTextColor(Color.WHITE);
        mTvAddress.setBackgroundResource(R.drawable.shape_bg_round_ovel_solid_white);
    }

    /**
     * Sets a 12dp bottom margin on the saved-places row, writes its label for the city and makes
     * the row and the count view visible; this class never sets the count text.
     */
    private void invalidateExtra(String cityName) {
            ((LinearLayout.LayoutParams)mFavDiv.getLayoutParams()).bottomMargin = DensityUtil.dip2px(12f);
            mTvFav.setText(getActivity().getString(R.string.fmt_dest_city_fav, cityName));
            ViewUtil.showView(mTvFavCount);
            ViewUtil.showView(mFavDiv);
    }

    @Override
    public void onClick(View v) {
        // Clicks on both the map card and the saved-places row go to the listener, which tells
        // them apart by view id, as onWidgetViewClick in the saved-places activity does.
        callbackWidgetViewClickListener(v);
    }
}
