/*
 * Opens a map screen for one PoiDetail that the starter passes through the Intent, titled with the
 * "title" extra or "地图". initData reads the PoiDetail back and hands it to addData, and returns
 * early when the extra is missing. The location views are bound by the generated ViewBinding.
 * getMapIconResource returns 0 and getMapMarker returns null for every item.
 */
package com.torbelio.android.jinnang.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaFrameMapActivity;
import com.torbelio.android.jinnang.activity.dest.map.MapUtil;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.bean.map.QaMapOverlayItem;

public class QaCommonMapActivity extends QaFrameMapActivity<PoiDetail>{

    @BindView(R.id.location_progress)
    ProgressBar locationProgress;
    @BindView(R.id.poi_map_iv_my_location)
    ImageView poiMapIvMyLocation;
    @BindView(R.id.poi_map_location_bar)
    RelativeLayout poiMapLocationBar;
    @BindView(R.id.ll_map_infor)
    LinearLayout llMapInfor;
    MapUtil mapUtil;
    public static void startActivity(Activity activity, String title, PoiDetail data) {
        Intent intent = new Intent(activity, QaCommonMapActivity.class);
        // The keys "title" and "data" must match the ones read back in initTitleView and initData.
        intent.putExtra("title", title);
        intent.putExtra("data", data);
        activity.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // addCommonContent is called only after super.onCreate has finished.
        addCommonContent();
    }

    @Override
    protected void initData() {
        PoiDetail poiDetail = (PoiDetail) getIntent().getSerializableExtra("data");
        // With no PoiDetail in the Intent, addData is never called.
        if (poiDetail == null) {
            return;
        }

        addData(poiDetail);
    }

    @Override
    protected void initTitleView() {
        // The "title" extra and the fallback "地图" both go to TextUtil.filterEmpty.
        addTitleMiddleTextViewWithBack(TextUtil.filterEmpty(getIntent().getStringExtra("title"), "地图"));
    }

    @Override
    protected void initContentView() {
        mapUtil = new MapUtil();
    }

    @Override
    public int getMapIconResource(QaMapOverlayItem<PoiDetail> item) {
        return 0;
    }

    @Override
    public QaMapOverlayItem getMapMarker(PoiDetail poiDetail) {
        return null;
    }
}
