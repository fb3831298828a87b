/*
 * Shows a horizontal pager of map info cards, each of which can open directions or a POI detail
 * page. onCreateView builds a FrameLayout that holds a ViewPager backed by a MapInforAdapter, with
 * this widget as the adapter's item click listener. invaladate swaps in new card data, and
 * selectPosition pages to the card for a given POI. Every page selection is reported to the
 * onScrollListener. onCreateView must run before the other methods, because they all use the
 * pager, adapter or container it creates.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.MapUtil;
import com.rentalor.util.TextUtil;
import com.baidu.location.BDLocation;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.adapter.dest.MapInforAdapter;
import com.torbelio.android.jinnang.bean.map.MapDetail;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmTitleDialog;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图信息卡片 控件
 *
 */
public class MapInforTabWidget extends ExLayoutWidget implements ViewPager.OnPageChangeListener, OnItemViewClickListener {

    ViewPager viewPager;
    /**
     * The most recent map confirm dialog created by showConfirmDialog.
     */
    QaConfirmTitleDialog dialog;
    MapInforAdapter pagerAdapter;
    FrameLayout contentView;
    /**
     * Optional receiver for page selections; it stays null until setListener is called.
     */
    onScrollListener listener;

    public interface onScrollListener {
        void onSelected(MapDetail detail);
    }


    public MapInforTabWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {

        contentView = new FrameLayout(activity);
        // Gives the whole widget a fixed height of 100dp. It is applied to contentView only at the
        // end of onCreateView.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(100));
        // Turning clipping off on both the container and the pager lets neighbouring cards draw
        // outside the pager's bounds. They show in the 30dp right margin set below.
        contentView.setClipChildren(false);
        viewPager = new ViewPager(activity);
        viewPager.setClipChildren(false);
        // Keeps up to two pages on each side of the current one alive, so swiping back and forth
        // does not rebuild cards.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageMargin(DensityUtil.dip2px(10));
        viewPager.addOnPageChangeListener(this);
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp1.setMargins(DensityUtil.dip2px(5), DensityUtil.dip2px(5), DensityUtil.dip2px(30), DensityUtil.dip2px(5));

        pagerAdapter = new MapInforAdapter();

        pagerAdapter.setOnItemViewClickListener(this);

        viewPager.setAdapter(pagerAdapter);
        contentView.addView(viewPager, lp1);
        contentView.setLayoutParams(lp);
        return contentView;
    }

    /**
     * Refills the adapter with detailList. If the adapter already has items, its existing list is
     * cleared and refilled. If it is empty, a fresh ArrayList is installed first and then filled.
     * In both cases the items are copied with addAll, and notifyDataSetChanged makes the pager
     * rebuild its pages.
     */
    public void invaladate(List<MapDetail> detailList) {
        if (pagerAdapter.getCount() > 0) {
            pagerAdapter.getData().clear();
            pagerAdapter.getData().addAll(detailList);
        } else {
            pagerAdapter.setData(new ArrayList<MapDetail>());
            pagerAdapter.getData().addAll(detailList);

        }
        pagerAdapter.notifyDataSetChanged();
        // The container is redrawn as well, because cards drawn outside the pager's bounds belong
        // to its area.
        contentView.invalidate();
    }


    public void selectPosition(MapDetail poi) {
        // Moves the pager to the position the adapter reports for this POI.
        viewPager.setCurrentItem(pagerAdapter.getViewPosition(poi));
    }


    public void setCurrentLocation(BDLocation location) {
        pagerAdapter.setCurrentLocation(location);
    }

    public void setListener(onScrollListener listener) {
        this.listener = listener;
    }


    /**
     * Picks a display name for the card at position: the Chinese name, or the English name when
     * the Chinese one is empty. For example, cnname "" and enname "Louvre" give "Louvre". It then
     * asks the user to confirm before opening a map.
     */
    private void startMap(Location location, int position) {
        String locationIntroduce;
        if (TextUtil.isEmpty(pagerAdapter.getItem(position).getCnname())) {
            locationIntroduce = pagerAdapter.getItem(position).getEnname();
        } else {
            locationIntroduce = pagerAdapter.getItem(position).getCnname();
        }
        showConfirmDialog(location, locationIntroduce);
    }

    /**
     * When the user confirms, the dialog is dismissed before the map launch is tried. If
     * startMapApp throws any exception, startGoogleMapWeb opens a web map that gets only the name,
     * not the coordinates.
     */
    public void showConfirmDialog(final Location location, final String name) {
                dialog = QaDialogUtil.getMapDialog(getActivity(), new QaBaseDialog.OnViewClickListener() {

                    @Override
                    public void onViewClick(QaBaseDialog dialog, View v) {
                        dialog.dismiss();
                        try {
                            MapUtil.startMapApp(getActivity(), location.getLatitude(), location.getLongitude(), name);
                        } catch (Exception Ee) {
                            if (LogMgr.isDebug())
                                LogMgr.e("start map faild!");
                            MapUtil.startGoogleMapWeb(getActivity(), name);
                        }
                    }
                });
                dialog.show();

    }

    /**
     * Shows a dialog whose confirm button opens the system location source settings screen.
     */
    public void showLocationConfirm() {
                QaDialogUtil.getLocationDialog(getActivity(), new QaBaseDialog.OnViewClickListener() {
                    @Override
                    public void onViewClick(QaBaseDialog dialog, View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        getActivity().startActivity(intent);
                    }
                }).show();

    }

    @Override
    public void onItemViewClick(int position, View view) {
        // Clicks with no view, or on a view with no tag, are ignored.
        if (view == null || view.getTag() == null) {
            return;
        }
        // The tag's type decides the action. A Location tag starts directions to that point, and
        // any other tag opens the detail page for the card's POI id. Each branch also records its
        // own analytics event.
        if (view.getTag() instanceof Location) {
            startMap((Location) view.getTag(), position);
            UmengAgent.onEvent(getActivity(),
                    "POIGetDirection_CityMap");
        } else {
            UmengAgent.onEvent(getActivity(), "POIDetail_CityMap");

            String poiId = pagerAdapter.getItem(position).getId();
            PoiDetailActivity.startActivity(getActivity(), poiId);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Redraws the container on every scroll step so the cards drawn outside the pager keep up
        // with the swipe.
        contentView.invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Reports the newly selected card's data; with no listener set, selections are ignored.
        if (listener != null) {
            listener.onSelected(pagerAdapter.getItem(position));
        }
    }
}
