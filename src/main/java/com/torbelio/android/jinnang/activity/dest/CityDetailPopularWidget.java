/*
 * Builds the city page's popular section. onCreateView inflates the layout, and initContentView
 * wires a LinearListView to a CityDetailNMissAdapter. It also sets an item-click handler that logs
 * an analytics event and opens the point-of-interest detail, and a footer that opens the full list
 * for the city. invalidate is then called with a CityDetail. It hides the whole section when both
 * the events and pois lists are empty; otherwise it stores the detail and city id for the footer
 * and fills the adapter with the pois. invalidateEvent fills pre-laid-out event cards in a
 * separate container, each opening a web subject page on tap.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.LinearListView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.adapter.dest.CityDetailNMissAdapter;
import com.torbelio.android.jinnang.bean.dest.CityDetail;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

/**
 * 主题攻略 热门玩乐
 */

public class CityDetailPopularWidget extends ExLayoutWidget {

    /**
     * The city id and detail are stored by invalidate and read later by the footer's click
     * handler.
     */
    private String mCityId;
    private CityDetail mCityDetail;
    private LinearLayout mLlEventsDiv;
    private LinearLayout mLlCityPopularDiv;
    private LinearListView mListView;
    private CityDetailNMissAdapter mAdapter;
    private View mLlEndDiv;

    public CityDetailPopularWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = activity.getLayoutInflater().inflate(R.layout.view_dest_city_detail_top, null);
        initContentView(view);
        return view;
    }

    protected void initContentView(View view) {
        mLlCityPopularDiv = (LinearLayout) view.findViewById(R.id.llCityPopularDiv);
        mLlEventsDiv = (LinearLayout) view.findViewById(R.id.llTopEventsDiv);
        mLlEndDiv = view.findViewById(R.id.llPopularEndDiv);
        mListView = (LinearListView) view.findViewById(R.id.llvPopular);
        mAdapter = new CityDetailNMissAdapter();
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                UmengAgent.onEvent(getActivity(), "City_Top_POI");
                // position indexes the adapter's current data, which invalidate sets to the pois
                // list.
                CityDetail.NotMissBean.PoisBean poisBean = mAdapter.getItem(position);
                PoiDetailActivity.startActivity(getActivity(), poisBean.getId());
            }
        });
        mLlEndDiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAgent.onEvent(getActivity(), "City_Top_POI_More");
                // Relies on invalidate having stored mCityDetail and mCityId before the footer is
                // tapped; PoiCategory.VIEW.id picks the category the list opens on.
                NewPoiListActivity.startActivityForCity(getActivity(), mCityId, PoiCategory.VIEW.id, mCityDetail.getCnname());
            }
        });
    }


    public void invalidate(CityDetail cityDetail) {
        // The section stays visible if either list has items. For example, with no events but
        // three pois the section still shows, and only the pois go into the list.
        if (!CollectionUtil.isNotEmpty(cityDetail.getNot_miss().getEvents()) &&
                !CollectionUtil.isNotEmpty(cityDetail.getNot_miss().getPois())) {
            ViewUtil.goneView(mLlCityPopularDiv);
            return;
        }
        ViewUtil.showView(mLlCityPopularDiv);
        // Stored only after the empty check passes, so a detail with nothing to show leaves the
        // previous values in place.
        mCityDetail = cityDetail;
        mCityId = cityDetail.getCity_id();
        ViewUtil.showView(mLlEndDiv);
        mAdapter.setData(mCityDetail.getNot_miss().getPois());
        // Setting the adapter again on each call makes the list rebuild its rows from the new
        // data.
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    private void invalidateEvent(List<CityDetail.NotMissBean.EventsBean> events) {
        if (CollectionUtil.isEmpty(events)) {
            return;
        }
        // Event i is drawn into child i of mLlEventsDiv, so the layout must hold at least as many
        // cards as there are events. Each card is expected to hold the cover image, the icon and
        // the name text at children 0, 1 and 2.
        for (int i = 0; i < CollectionUtil.size(events); i++) {
            ViewUtil.showView(mLlEventsDiv);
            RelativeLayout relativeLayout = (RelativeLayout) mLlEventsDiv.getChildAt(i);
            ViewUtil.showView(relativeLayout);
            FrescoImageView ivCover = (FrescoImageView) relativeLayout.getChildAt(0);
            FrescoImageView ivIcon = (FrescoImageView) relativeLayout.getChildAt(1);
            TextView tvDesc = (TextView) relativeLayout.getChildAt(2);
            // Two cards fit side by side: with a 1080 px screen and dip2px(30) returning 90, the
            // width is (1080 - 90) / 2 = 495 px.
            ivCover.getLayoutParams().width = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(30)) / 2;
            // The cover is requested at half the screen width, close to the width it is shown at.
            ivCover.setImageURI(events.get(i).getPhoto(), DeviceUtil.getScreenWidth() / 2);
            ivIcon.setImageURI(events.get(i).getIcon());
            tvDesc.setText(events.get(i).getName());
            setOnClickListener(relativeLayout, events.get(i));
        }
    }

    /**
     * eventsBean is final so the anonymous listener can capture it, and each card gets its own
     * event's url and name.
     */
    private void setOnClickListener(RelativeLayout relativeLayout, final CityDetail.NotMissBean.EventsBean eventsBean) {
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAgent.onEvent(getActivity(), "City_Top_List");
                SubjectDetailActivity.startActivity(getActivity(), eventsBean.getUrl(), eventsBean.getName());
            }
        });
    }
}
