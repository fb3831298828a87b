/*
 * Horizontal strip of city filter chips for saved hotels, built as a layout widget with its own
 * container and list. onCreateView inflates the strip, sets up a horizontal layout manager,
 * spacing and adapter, and relays item clicks and scroll events to listeners that callers set
 * later. invalidateFilters feeds cities to the adapter or hides the strip when there are none;
 * hide and show toggle the container and a visibility flag. Most methods use the list or adapter
 * directly, so onCreateView must have run first.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.user.FavHotelFilterAdapter;
import com.torbelio.android.jinnang.bean.user.FavHotelFilterCity;

import java.util.List;

public class UserFavHotelFilterWidget extends ExLayoutWidget {

    /**
     * Container whose visibility hide and show switch; the list lives inside it.
     */
    private FrameLayout                       mFlContent;
    private RecyclerView                      mRecyclerView;
    private FavHotelFilterAdapter             mAdapter;
    /**
     * Read at click time, so it can be set before or after the view is created; null means clicks
     * are dropped.
     */
    private OnItemClickListener<FavHotelFilterCity.FavHotelCityItem> mLinstener;
    private OnTagScrollListener mOnScrollListener;
    /**
     * Logical visibility set by hide and show even when the container does not exist yet.
     */
    private boolean mVisiable;
    /**
     * Once true it stays true, which changes how hide hides the container.
     */
    private boolean hasShowedOnce;

    public UserFavHotelFilterWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View contentView = ViewUtil.inflateLayout(R.layout.view_user_fav_hotel_filter);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        mFlContent = (FrameLayout) contentView.findViewById(R.id.flContent);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Three spacing values given in dp and converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(10), DensityUtil.dip2px(12),
                DensityUtil.dip2px(10)));
        mAdapter = new FavHotelFilterAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener<FavHotelFilterCity.FavHotelCityItem>() {
            @Override
            public void onItemClick(int positon, View view, FavHotelFilterCity.FavHotelCityItem item) {
                if (mLinstener != null) {
                    mLinstener.onItemClick(positon, view, item);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Scroll deltas are relayed so a caller can follow the strip's horizontal movement.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });

        return contentView;
    }

    @Override
    public void onDestroy() {
        // Cleanup runs only below Android N; on N and later the list, adapter and fields are left
        // as they are.
        if (mRecyclerView != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ViewParent parent = mRecyclerView.getParent();
            if (null != parent && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mRecyclerView);
            }
            // Detaching the adapter and dropping the references lets them be freed along with the
            // widget.
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
            mAdapter = null;
        }
    }

    public void invalidateFilters(List<FavHotelFilterCity.FavHotelCityItem> citys) {
        // Null or empty input hides the strip and leaves the adapter's old data in place;
        // non-empty input refreshes the data but does not call show.
        if (CollectionUtil.isEmpty(citys)) {
            hide();
            return;
        }
        mAdapter.setData(citys);
        mAdapter.notifyDataSetChanged();

    }

    public void setOnItemClickListener(OnItemClickListener<FavHotelFilterCity.FavHotelCityItem> listener) {
        mLinstener = listener;
    }

    public void hide() {
        if (mFlContent != null && mFlContent.getVisibility() == View.VISIBLE) {
            // Before the first show the container becomes INVISIBLE and keeps its layout space;
            // after any show it becomes GONE. For example, hide then show then hide gives
            // INVISIBLE, VISIBLE, then GONE.
            if (hasShowedOnce) {
                mFlContent.setVisibility(View.GONE);
            } else {
                mFlContent.setVisibility(View.INVISIBLE);
            }
        }
        mVisiable = false;
    }

    public void show() {
        // Only hidden states are switched, so calling show on a visible strip changes only the
        // flags.
        if (mFlContent != null && (mFlContent.getVisibility() == View.INVISIBLE || mFlContent
                .getVisibility() == View.GONE)) {
            mFlContent.setVisibility(View.VISIBLE);
        }
        mVisiable = true;
        hasShowedOnce = true;
    }

    public boolean isVisiable() {
        return mVisiable;
    }

    public void updateSelected(String cityName) {
        // Delegates to the adapter's selection reset by city name; needs onCreateView to have run.
        mAdapter.resetSelected(cityName);
    }

    public void scrollRecycleview(int dx) {
        // Scrolls horizontally by dx pixels; the vertical offset is always zero.
        mRecyclerView.scrollBy(dx, 0);
    }


    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setOnTagScrollListener(OnTagScrollListener lister) {
        this.mOnScrollListener = lister;
    }

    /**
     * Package-private, so only classes in this package can implement it to receive relayed scroll
     * deltas.
     */
    interface OnTagScrollListener {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }
}
