/*
 * Wraps a horizontal RecyclerView of feed tags for a destination page. The constructor builds the
 * adapter first, inflates the tag layout, attaches the adapter to the list and sets the view as
 * content. invalidate then fills the adapter from a CityReads entity, or hides the list when there
 * are no types. Tag clicks are forwarded to the listener set through setOnFeedTagClickListener,
 * and onDestroy detaches the list on Android versions below N.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.widget.ExBaseWidget;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LayoutInflater;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.dest.RvCityFeedTagsAdapter;
import com.torbelio.android.jinnang.bean.dest.CityReads;

import java.util.List;

/**
 * 目的地 - tags
 */

public class CityFeedTagWidget extends ExBaseWidget{


    private RvCityFeedTagsAdapter mAdapterFeedTags;
    private RecyclerView mRvFeedTags;
    private View mVLine;
    private OnItemClickListener<CityReads.CityReadType> mListener;

    public CityFeedTagWidget(Activity activity) {
        super(activity);
        // Must run before initFeedTagsRv, which attaches mAdapterFeedTags to the list; in the
        // reverse order a null adapter would be attached.
        initPrivateData();
        final View headView = LayoutInflater.inflate(activity, R.layout.view_dest_feed_tag);//只初始化Tag对应view
        initFeedTagsRv(headView);
        setContentView(headView);
    }

    public void onDestroy() {
        // API 24以下手动从父布局移除列表并释放适配器
        if (mRvFeedTags != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ViewParent viewParent = mRvFeedTags.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(mRvFeedTags);
            }
            // Clearing the adapter lets the list let go of its views. After this, on those
            // versions mRvFeedTags is null, so invalidate and scrollToPosition must not be called
            // again.
            mRvFeedTags.setAdapter(null);
            mRvFeedTags = null;
            mAdapterFeedTags = null;
        }
    }

    private void initPrivateData() {
        mAdapterFeedTags = new RvCityFeedTagsAdapter();
        mAdapterFeedTags.setOnItemClickListener(new OnItemClickListener<CityReads.CityReadType>() {
            @Override
            public void onItemClick(int position, View view, CityReads.CityReadType data) {
                // The listener is read at click time, so it may be set before or after
                // construction, and clicks are dropped while it is null.
                if (mListener != null) {
                    mListener.onItemClick(position, view, data);
                }
            }
        });
    }

    private void initFeedTagsRv(View headView) {
        final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        // Horizontal orientation lays the tags out in a single scrolling row.
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mVLine = headView.findViewById(R.id.vLine);
        mRvFeedTags = (RecyclerView) headView.findViewById(R.id.rvFeedTags);
        mRvFeedTags.setLayoutManager(llm);
        mRvFeedTags.setAdapter(mAdapterFeedTags);
    }

    public void invalidate(CityReads entity) {
        invalidateFeedTags(entity.getTypes());
    }

    private void invalidateFeedTags(List<CityReads.CityReadType> tags) {
        // An empty type list hides the tag row, and the adapter keeps its previous data.
        if (CollectionUtil.isEmpty(tags)) {
            ViewUtil.goneView(mRvFeedTags);
        } else {
            ViewUtil.showView(mRvFeedTags);
            mAdapterFeedTags.setData(tags);
            mAdapterFeedTags.notifyDataSetChanged();
        }
    }

    public void setOnFeedTagClickListener(OnItemClickListener<CityReads.CityReadType> listener) {
        mListener = listener;
    }

    public void scrollToPosition(int pos) {
        // Requires the list to still exist, which holds unless onDestroy has run below Android N.
        mRvFeedTags.scrollToPosition(pos);
    }

}
