/*
 * Map screen for a fixed list of places handed over by startActivity. It reuses the city POI map
 * but shows one BiuPoiFragment holding the whole list, in a pager that cannot be swiped. The
 * header hides the tabs and shows a white count line instead, and the area-loading label is
 * hidden.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.baidu.mapapi.map.MapStatus;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.map.MapPoi;

import java.util.ArrayList;

public class MapBiuPoiActivity extends MapCityPoiActivity {

    private ArrayList<MapPoi> mapPoiList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        ViewUtil.goneView(tvLoadingByArea);
    }

    @Override
    protected void initData() {
        isNeedSort = false;
        // Reads the list stored under key "id" by startActivity; the first place starts selected,
        // and an empty or missing list is left as it is.
        mapPoiList = getIntent().getParcelableArrayListExtra("id");
        if (CollectionUtil.isNotEmpty(mapPoiList)) {
            mapPoiList.get(0).setSelecrt(true);
        }
        fragmentList = new ArrayList<>();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Clears any fragments already in the list before adding the single page.
        fragmentList.clear();
        fragmentList.add(BiuPoiFragment.newInstance(this, mapPoiList));
        mPagerAdapter.setFragments(fragmentList);
        viewPager.setAdapter(mPagerAdapter);
        // Swiping is off because the pager holds only the one fragment.
        viewPager.setScrollEnabled(false);
        mPagerAdapter.notifyDataSetChanged();
        switchBiuPoiMap();
        // Fills the count into the label, e.g. a 5-item list gives "攻略提及5个地方".
        tvName.setText(String.format("攻略提及%s个地方", CollectionUtil.size(mapPoiList)));
        tvName.setTextColor(Color.WHITE);
        llTopView.setBackgroundResource(R.drawable.shape_green_gradient_top_corner10);
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        initMapSetting(mapboxMap);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        super.onMapStatusChangeStart(mapStatus);
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        super.onMapStatusChangeFinish(mapStatus);
    }

    /**
     * The list travels under the same "id" key that initData reads.
     */
    public static void startActivity(Context content, ArrayList<MapPoi> id) {
        Intent intent = new Intent(content, MapBiuPoiActivity.class);
        intent.putExtra("id", id);
        content.startActivity(intent);
    }

}
