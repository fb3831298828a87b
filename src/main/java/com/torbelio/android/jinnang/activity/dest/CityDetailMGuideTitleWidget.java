/*
 * Shows a title and a horizontal row of read-type tags for a city, and passes tag taps on to a
 * listener set by the caller. onCreateView builds the adapter with a forwarding listener, then
 * initFeedTagsRv attaches it to the row. invalidate or invalidateFeedTags fill the title and row
 * together or hide them together, and scrollToPosition moves the row.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.dest.RvCityFeedTagsAdapter;
import com.torbelio.android.jinnang.bean.dest.CityReads;

import java.util.List;

public class CityDetailMGuideTitleWidget extends ExLayoutWidget {

    private RecyclerView mRvFeedTags;
    private RvCityFeedTagsAdapter mAdapterFeedTags;
    private OnItemClickListener<CityReads.CityReadType> mListener;
    private TextView tvMGuideTitle;

    public CityDetailMGuideTitleWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... objects) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.view_dest_city_detail_mguide_title, null);
        mAdapterFeedTags = new RvCityFeedTagsAdapter();
        // mListener is checked at tap time, so setOnFeedTagClickListener works whether it is
        // called before or after the view is built; with no listener set, taps are dropped.
        mAdapterFeedTags.setOnItemClickListener(new OnItemClickListener<CityReads.CityReadType>() {
            @Override
            public void onItemClick(int position, View itemView, CityReads.CityReadType data) {
                if (mListener != null) {
                    mListener.onItemClick(position, itemView, data);
                }
            }
        });
        initFeedTagsRv(contentView);
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Only below Android N are the tag row detached and its adapter cleared, and both fields
        // are nulled afterwards; on N and later nothing is released.
        if (mRvFeedTags != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ViewParent viewParent = mRvFeedTags.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(mRvFeedTags);
            }
            mRvFeedTags.setAdapter(null);
            mRvFeedTags = null;
            mAdapterFeedTags = null;
        }
    }

    private void initFeedTagsRv(View headView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tvMGuideTitle = (TextView) headView.findViewById(R.id.tvMGuideTitle);
        mRvFeedTags = (RecyclerView) headView.findViewById(R.id.rvFeedTags);
        mRvFeedTags.setLayoutManager(linearLayoutManager);
        mRvFeedTags.setAdapter(mAdapterFeedTags);
        // Resource id 0 removes any background the layout gave the row.
        mRvFeedTags.setBackgroundResource(0);
    }

    public void invalidate(CityReads cityReads) {
        invalidateFeedTags(cityReads.getTypes());
    }

    public void invalidateFeedTags(List<CityReads.CityReadType> readTypes) {
        // A null or empty list hides the title as well as the row, so no header appears without
        // tags.
        if (CollectionUtil.isEmpty(readTypes)) {
            ViewUtil.goneView(mRvFeedTags);
            ViewUtil.goneView(tvMGuideTitle);
        } else {
            ViewUtil.showView(tvMGuideTitle);
            ViewUtil.showView(mRvFeedTags);
            mAdapterFeedTags.setData(readTypes);
            mAdapterFeedTags.notifyDataSetChanged();
        }
    }

    public void setOnFeedTagClickListener(OnItemClickListener<CityReads.CityReadType> listener) {
        mListener = listener;
    }

    /**
     * Depends on onCreateView having set mRvFeedTags; the position goes straight to the
     * RecyclerView.
     */
    public void scrollToPosition(int position) {
        mRvFeedTags.scrollToPosition(position);
    }
}
