/*
 * Base for map screens that adds a swipeable info bar (MapInforTabWidget) and keeps it in step
 * with the selected overlay marker. initContentView builds the bar with a listener, so swiping to
 * a card selects the matching marker; updatePoiInfoView goes the other way, showing and moving the
 * bar for a selected MapDetail or hiding it on null. Markers and details are matched by comparing
 * getId() of each overlay item's data object, which must be a MapDetail.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.os.Bundle;

import com.rentalor.util.TextUtil;
import com.baidu.location.BDLocation;
import com.torbelio.android.jinnang.activity.aframe.QaFrameMapActivity;
import com.torbelio.android.jinnang.bean.map.MapDetail;
import com.torbelio.android.jinnang.bean.map.QaMapOverlayItem;

import java.util.List;

/**
 * 所有地图父类，提供infobar功能
 *
 */
public abstract class DestBaseMapActivity extends QaFrameMapActivity<MapDetail> {

    /**
     * Created in initContentView; onLocationRefresh, setInvaladateInforBar and updatePoiInfoView
     * use it without a null check.
     */
    private MapInforTabWidget inforBarWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addCommonContent();
    }

    @Override
    public void updatePoiInfoView(MapDetail data) {
        if (data == null) {
            hideInforBar();
        } else {
            showInfoBar();
            inforBarWidget.selectPosition(data);
        }
    }

    @Override
    protected void initTitleView() {
        // With no sub name the title is the city name plus "地图"; otherwise the city and sub names
        // are shown as main and sub titles with a separate back view.
        if (TextUtil.isEmpty(getIntent().getStringExtra("CITY_SUB_NAME"))) {
            addTitleMiddleTextViewWithBack(getIntent().getStringExtra("CITY_NAME") + "地图");
        } else {
            addTitleMiddleTextViewMainStyle(getIntent().getStringExtra("CITY_NAME"));
            addTitleMiddleTextViewSubStyle(getIntent().getStringExtra("CITY_SUB_NAME"));
            addTitleLeftBackView();
        }
    }

    @Override
    protected void initContentView() {
        inforBarWidget = new MapInforTabWidget(this);
        inforBarWidget.setListener(new MapInforTabWidget.onScrollListener() {
            @Override
            public void onSelected(MapDetail infoDetail) {
                onUmengEvent("POICardSlide_CityMap");
                selectedPoi(infoDetail);
            }

        });
        addInforWidget(inforBarWidget.getContentView());
    }

    /** 定位成功的回调 **/
    @Override
    public void onLocationRefresh(BDLocation location) {
        inforBarWidget.setCurrentLocation(location);
    }

    /** 更新infor数据方法 **/
    public void setInvaladateInforBar(List<MapDetail> items) {
        inforBarWidget.invaladate(items);
    }

    /** 选中某个 **/
    protected boolean selectedPoi(MapDetail mapDetail) {
        // Linear scan where the first marker with an equal id wins; returns false on null input or
        // when no marker has that id.
        if (mapDetail == null) {
            return false;
        }
        List<QaMapOverlayItem> itemList = getmOverlayItems();
        for (int i = 0; i < itemList.size(); i++) {
            QaMapOverlayItem item = itemList.get(i);
            // The overlay data's id must be non-null, or equals throws NullPointerException.
            if (((MapDetail) item.getDataObject()).getId().equals(mapDetail.getId())) {
                selectPosition(i, item);
                return true;
            }
        }
        return false;
    }

    /** 选中并定位某个 **/
    public void focuseItem(int position) {
        // Passes only the index, with no item.
        selectPosition(position, null);
    }

    /**
     * Same id scan as selectedPoi, but returns the matched MapDetail or null when nothing matches.
     */
    public MapDetail focuseItem(String id) {
        List<QaMapOverlayItem> itemList = getmOverlayItems();
        for (int i = 0; i < itemList.size(); i++) {
            QaMapOverlayItem item = itemList.get(i);
            if (((MapDetail) item.getDataObject()).getId().equals(id)) {
                selectPosition(i, item);
                return (MapDetail) item.getDataObject();
            }
        }
        return null;
    }

    public void focuseItem(MapDetail mapDetail) {
        // Throws NullPointerException if mapDetail is null.
        focuseItem(mapDetail.getId());
    }

    public void focuseItem(QaMapOverlayItem item) {
        focuseItem(((MapDetail) item.getDataObject()).getId());
    }

}
