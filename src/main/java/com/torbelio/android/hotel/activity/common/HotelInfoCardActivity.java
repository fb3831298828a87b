/*
 * Shows a full-screen card of one hotel's details, taken from an order passed in the launching
 * Intent. startActivity stores the order under DATA01. onCreate binds the views, then initData
 * copies the hotel's names, district, address, phone and coordinates into fields and builds a map
 * image URL, and initContentView fills the views from those fields. Each optional text row is
 * hidden when its value is empty after trimming, and text sizes are scaled from the map's height.
 * Tapping the close view finishes the activity.
 */
package com.torbelio.android.hotel.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.NumberUtil;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.ScreenUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.hotel.Consts;
import com.torbelio.android.hotel.R;
import com.torbelio.android.order.bean.OrderInfoNew;

import java.net.URLEncoder;

public class HotelInfoCardActivity extends Activity {

    /**
     * Intent extra key under which startActivity stores the order and initData reads it back.
     */
    private static final String DATA01 = "data01";

    @BindView(R.id.llDiv)                  LinearLayout llDiv;
    @BindView(R.id.svDiv)  					ScrollView svDiv;
    @BindView(R.id.tvAdsLabel)   			TextView tvAdsLabel;
    @BindView(R.id.tvPhoneLabel)         TextView tvPhoneLabel;   
    @BindView(R.id.tvName1)  				  TextView tvName1;
    @BindView(R.id.tvName2)   				TextView tvName2;
    @BindView(R.id.tvArea)   				  TextView tvArea;
    @BindView(R.id.tvAddress)   			  TextView tvAddress;
    @BindView(R.id.lvPhone)              LinearLayout lvPhone;
    @BindView(R.id.tvPhone)              TextView tvPhone;
    @BindView(R.id.ivMap)                FrescoImage ivMap;
    @BindView(R.id.llAddressDiv)         LinearLayout llAddressDiv;

    /**
     * These defaults stay in place when no order arrives; initContentView then hides every
     * optional row and loads an empty map URI.
     */
    private String areaName = "";
    private String address = "";
    private String cnName = "";
    private String enName = "";
    private String phone = "";

    /**
     * Coordinates stay 0 when no order arrives; they feed only the map URL built in initData.
     */
    private double lat, lon;
    private String mapUri = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qh_act_hotel_info_card);
        // Views must be bound before initContentView touches them, and initData must run first
        // because the view setup reads the fields it fills.
        ButterKnife.bind(this);

        initData();
        initContentView();
    }

    private void initData() {
        // A missing extra, or one of another type, fails the instanceof check and leaves all
        // fields at their defaults.
        if (getIntent().getSerializableExtra(DATA01) instanceof OrderInfoNew) {
            OrderInfoNew orderInfoNew = (OrderInfoNew) getIntent().getSerializableExtra(DATA01);
            areaName = orderInfoNew.getHotel_info().getBusiness_district_name();
            address = orderInfoNew.getHotel_info().getAddress();
            cnName = orderInfoNew.getHotel_info().getName();
            enName = orderInfoNew.getHotel_info().getEn_name();
            phone = orderInfoNew.getHotel_info().getPhone();
            lat = NumberUtil.parseDouble(orderInfoNew.getHotel_info().getLat(), 0L);
            lon = NumberUtil.parseDouble(orderInfoNew.getHotel_info().getLon(), 0L);
            // Zoom 12 and a 240 by 265 image size are fixed for this card.
            mapUri = getMapImage(12, 240, 265, lat, lon);
        }
    }

    private void initContentView() {
        LinearLayout.LayoutParams ivParams = (LinearLayout.LayoutParams) ivMap.getLayoutParams();
        // The map takes 68% of the screen height: for a 2000 px screen that is (int) 1360.0 = 1360
        // px. The params object is changed first and then passed to setLayoutParams so the new
        // height is applied.
        ivParams.height = (int) (ScreenUtil.getScreenHeight() * 0.68);
        ivMap.setImageURI(mapUri);
        ivMap.setLayoutParams(ivParams);
        tvName1.setText(cnName);
        if (TextUtil.isEmptyTrim(enName)) {
            ViewUtil.goneView(tvName2);
        } else {
            tvName2.setText(enName);
            ViewUtil.showView(tvName2);
        }
        if (TextUtil.isEmptyTrim(areaName)) {
            ViewUtil.goneView(tvArea);
        } else {
            tvArea.setText(getString(R.string.qh_fmt_hotel_area, areaName.trim()));
            ViewUtil.showView(tvArea);
        }
        if (TextUtil.isEmptyTrim(address)) {
            // The whole address block, label included, is removed when there is no address.
            ViewUtil.goneView(llAddressDiv);
        } else {
            tvAddress.setText(address.trim());
            ViewUtil.showView(tvAddress);
        }
        if (TextUtil.isEmptyTrim(phone)) {
            ViewUtil.goneView(lvPhone);
        } else {
            // Separators in the phone string become line breaks, so several numbers stack in the
            // view.
            tvPhone.setText(formatPhoneText(phone));
            tvPhone.requestLayout();
            ViewUtil.showView(lvPhone);
        }
        // Reads back the height set above so the scroll area and fonts follow the map. It is 0
        // only when 0.68 of the screen height truncates to 0, and then the layout's own sizes are
        // kept.
        int height = ivMap.getLayoutParams().height;
        if (height != 0) {
            svDiv.getLayoutParams().height = height;
            // Each font size is the dip value of the map height divided by a fixed factor. If
            // px2dip returns 680, tvName1 gets 680 / 12.47 ≈ 54.5 and tvName2 gets 680 / 11.16 ≈
            // 60.9.
            tvName1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtil.px2dip(height) / 12.47f);
            tvName2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtil.px2dip(height) / 11.16f);
            tvArea.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtil.px2dip(height) / 16.30f);
            tvAdsLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtil.px2dip(height) / 16.30f);
            tvAddress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtil.px2dip(height) / 13.25f);
            tvPhoneLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtil.px2dip(height) / 16.30f);
            tvPhone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtil.px2dip(height) / 13.25f);
        }
    }

    public static String getMapImage(int zoom, int width, int height, double lat, double lon) {
        StringBuffer sb = new StringBuffer(Consts.URL_GET_MAPIMAGE_BY_MAPBOXAPI);
        // The one-argument URLEncoder.encode uses the platform default charset.
        String encode = URLEncoder.encode(Consts.URL_ICON);
        sb.append(encode);
        sb.append("(").append(lon).append(",").append(lat).append(")");
        sb.append("/").append(lon).append(",").append(lat).append("," + zoom);
        sb.append("/" + width + "x" + height + "@2x");
        // logged before the access token is appended
        LogMgr.i("wayCardImage======:" + sb.toString());
        // The query string with the access token and logo=false closes the URL.
        sb.append("?access_token=" + Consts.MAPBOX_KEY_DEBUG + "&logo=false");
        return sb.toString();
    }

    /**
     * Puts each phone number on its own line. Every full-width semicolon, slash, full-width comma,
     * ASCII comma and ASCII semicolon becomes a newline, so "123,456/789" turns into three lines.
     * Two adjacent separators yield an empty line.
     */
    private String formatPhoneText(String str) {
        String result = str;
        result = result.replace("；", "\n");
        result = result.replace("/", "\n");
        result = result.replace("，", "\n");
        result = result.replace(",", "\n");
        result = result.replace(";", "\n");
        return result;
    }

    /**
     * Called when the close view is clicked, through the view binding.
     */
    @OnClick(R.id.ivClose)
    void finishing(){
        finish();
    }

    /**
     * Entry point for callers; initData accepts the stored extra only if it is an OrderInfoNew.
     */
    public static void startActivity(Activity activity, OrderInfoNew orderInfo) {
        Intent intent = new Intent(activity, HotelInfoCardActivity.class);
        intent.putExtra(DATA01, orderInfo);
        activity.startActivity(intent);
    }
}
