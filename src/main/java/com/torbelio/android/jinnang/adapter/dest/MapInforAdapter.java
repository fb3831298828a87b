/*
 * Pager adapter that shows one card per MapDetail with its photo, title, rating, tags and distance
 * from the last known location. getItem inflates a fresh page for each position and stores its
 * holder both as the view's tag and in a position-keyed map, and destroyItem removes that map
 * entry. setPrimaryItem records the visible page so setCurrentLocation can refresh the distance on
 * that page. After notifyDataSetChanged, getItemPosition uses the tag and the map to decide
 * whether each page is kept or rebuilt.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.LogMgr;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.baidu.location.BDLocation;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.map.MapDetail;
import com.torbelio.android.jinnang.utils.LocationUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.HashMap;

public class MapInforAdapter extends ExPagerAdapter<MapDetail> {

    /**
     * Stays null until a location is known, and a null value hides the distance text.
     */
    Location currentLocation;
    int currentPosition;
    /**
     * Holds the holder of each live page, keyed by page position, so that the current page can be
     * found and refreshed.
     */
    HashMap<Integer, ViewHolder> map = new HashMap<Integer, ViewHolder>();
    private int mChildCount = 0;

    public MapInforAdapter() {
        // A location is only taken if one is already known; otherwise distances stay hidden until
        // setCurrentLocation is called.
        if (QaApplication.getLocationUtil().getLastKnownLocation() != null) {
            currentLocation = QaApplication.getLocationUtil().getLastKnownLocation().getLocation();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages whose detail is still at the same index in the data set are kept, all others are
        // recreated
        if (object != null && object instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) object;
            if (linearLayout.getTag() != null) {
                ViewHolder viewHolder = (ViewHolder) linearLayout.getTag();
                // Example: a page whose detail id is X, with X now at index 2 and map.get(2) being
                // this same holder, is unchanged; if X moved to index 3, map.get(3) is a different
                // holder, so the page is rebuilt.
                for (int i = 0; i < getCount(); i++) {
                    if (getItem(i).getId().equals(viewHolder.detail.getId())) {
                        // Matching is by detail id, so a refreshed list that still contains the
                        // same place at the same index keeps its page instead of rebuilding it.
                        return map.get(i) == viewHolder ? POSITION_UNCHANGED : POSITION_NONE;
                    }
                }
            }
        }
        // Views that are not LinearLayouts, pages without a holder tag, and details no longer in
        // the list are all dropped.
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    protected View getItem(ViewGroup parent, int position) {
        // A new holder and view are built on every call, and pages are not recycled.
        ViewHolder viewHolder = new ViewHolder();
        View view = ViewGroup.inflate(parent.getContext(), viewHolder.getConvertViewRid(), null);
        viewHolder.initConvertView(view);
        viewHolder.invalidateConvertView(position);
        // getItemPosition reads this tag back to find the page's holder and detail.
        view.setTag(viewHolder);
        // Replaces any holder previously stored for the same position.
        map.put(position, viewHolder);
        return view;
    }

    /**
     * Linear search by detail id; a detail that is not found maps to page 0, so it cannot be told
     * apart from a real match at index 0.
     */
    public int getViewPosition(MapDetail detail) {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).getId().equals(detail.getId())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The location is read again from the shared LocationUtil rather than from the argument, and
     * only the visible page is refreshed; other pages pick up the new distance when they are
     * rebuilt.
     */
    public void setCurrentLocation(BDLocation bdLocation) {
        currentLocation = QaApplication.getLocationUtil().getLastKnownLocation().getLocation();
        if (map != null && map.containsKey(currentPosition)) {
            map.get(currentPosition).loadRangData();
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        LogMgr.i("setPrimaryItem: position=" + position + "view=" + object);
        // Records the visible page, which setCurrentLocation uses as its map key.
        currentPosition = position;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the entry so setCurrentLocation never refreshes a destroyed page.
        map.remove(position);
        super.destroyItem(container, position, object);
    }

    class ViewHolder extends ExViewHolderBase {

        @BindView(R.id.sdv_photo)
        FrescoImageView sdvPhoto;
        @BindView(R.id.tv_title)
        TextView        tvTitle;
        @BindView(R.id.rv_map_infor_grade)
        RatingView      rvMapInforGrade;
        @BindView(R.id.tv_map_infor_grade)
        TextView        tvMapInforGrade;
        @BindView(R.id.tv_tag)
        TextView        tvTag;
        @BindView(R.id.tv_path)
        TextView        tvPath;
        @BindView(R.id.tv_range)
        TextView        tvRange;
        @BindView(R.id.ll_infor_content)
        LinearLayout    llInforContent;
        /**
         * Set in invalidateConvertView; getItemPosition compares its id to decide whether the page
         * survives.
         */
        MapDetail       detail;

        @Override
        public int getConvertViewRid() {
            return R.layout.view_map_infor;
        }

        @Override
        public void initConvertView(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void invalidateConvertView() {
            detail = getItem(mPosition);
            sdvPhoto.setImageURI(detail.getPhoto());
            tvTitle.setText(detail.getTitleName());
            rvMapInforGrade.setRating(detail.getGrade());
            tvMapInforGrade.setText(detail.getGradeStr());
            loadRangData();
            // The clicked views carry the detail and its location as tags, so a click callback
            // receiving the view can read them.
            llInforContent.setTag(detail);
            tvPath.setTag(detail.getLocation());
            tvTag.setText(detail.getTags_name());
        }

        public void loadRangData() {
            if (currentLocation != null) {
                ViewUtil.showView(tvRange);
                // Straight-line distance between the place and the current location, formatted for
                // display.
                float dis = LocationUtil.calculateLineDistance(detail.getLocation(),
                        currentLocation);
                tvRange.setText(LocationUtil.formatDistance(dis));
            } else {
                ViewUtil.hideView(tvRange);
            }
        }

        @OnClick({R.id.ll_infor_content, R.id.tv_path})
        public void onClick(View view) {
            switch (view.getId()) {
            case R.id.ll_infor_content:
            case R.id.tv_path:
                // Both clickable views send the same callback with this page's position, and the
                // callback receiver tells them apart by the view.
                callbackItemViewClick(mPosition, view);
                break;
            }
        }
    }

}
