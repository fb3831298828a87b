/*
 * Shows a four-column grid of hot places to pick from, built from a place list and an optional
 * current selection passed as fragment arguments rather than fetched over the network. newInstance
 * packs both into a bundle, setArguments unpacks them, and initContentView turns them into a flat
 * list of title rows, a selected-place row and place items. generateData also counts the leading
 * non-place rows into mSpanStartIndex, which the adapter and MyItemDecoration both need to find
 * where the places begin. Taps on places and on the selected row's cancel button are both reported
 * through OnHotPlaceItemClickListener.
 */
package com.torbelio.android.jinnang.activity.post.detail;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.post.IHotPlaceAdapterType;
import com.torbelio.android.jinnang.adapter.post.TogetherHotDesAdapter;
import com.torbelio.android.jinnang.bean.post.TogetherHotPlace;
import com.torbelio.android.jinnang.bean.post.TogetherHotPlaceSelected;
import com.torbelio.android.jinnang.bean.post.TogetherHotPlaceTitle;

import java.util.ArrayList;
import java.util.List;

public class TogetherHotDesFragment extends BaseHttpRvFragmentEx<TogetherHotPlace> implements BaseRvAdapter.OnItemClickListener<IHotPlaceAdapterType>, BaseRvAdapter.OnItemChildClickListener<IHotPlaceAdapterType> {
    private List<TogetherHotPlace> mHotPlaces;
    private TogetherHotPlace mSelectedPlace;
    /**
     * Number of grid columns, shared by the layout manager and the item decoration.
     */
    private int mSpanCount = 4;
    /**
     * Count of header rows (titles and selected place) before the first place item: 1 without a
     * selection, 3 with one.
     */
    private int mSpanStartIndex;

    @Override protected void initData() {
        super.initData();
    }

    @Override public void setArguments(Bundle args) {
        super.setArguments(args);
        if (null != args) {
            // Fragment.instantiate in newInstance passes its bundle through here, so these fields
            // are set before the view is built.
            mHotPlaces = (List<TogetherHotPlace>) args.getSerializable("hotPlaces");
            mSelectedPlace = (TogetherHotPlace) args.getSerializable("selectedPlace");
        }
    }

    @Override protected void initContentView() {
        super.initContentView();
        // generateData must run before the adapter and decoration are created, since it sets the
        // mSpanStartIndex they receive.
        List<IHotPlaceAdapterType> hotPlaces = generateData(mHotPlaces, mSelectedPlace);
        TogetherHotDesAdapter adapter = new TogetherHotDesAdapter(mSpanStartIndex);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        setAdapter(adapter);
        // Paging and pull-to-refresh are turned off because the whole list is supplied at once
        // from the arguments.
        setLoadMoreEnable(false);
        setSwipeRefreshEnable(false);
        adapter.setData(hotPlaces);
        mRecyclerView.addItemDecoration(new MyItemDecoration(mSpanCount, mSpanStartIndex));
        mRecyclerView.setHasFixedSize(true);
    }

    /**
     * Example: with a selection the list is title, selected place, title, then places, giving
     * mSpanStartIndex 3; without one it is a single title and the index is 1. A null or empty
     * place list still yields the header rows.
     */
    private List<IHotPlaceAdapterType> generateData(List<TogetherHotPlace> hotPlaces, TogetherHotPlace selectedPlace) {
        // Reset first so a repeated call does not add to an earlier count.
        mSpanStartIndex = 0;
        List<IHotPlaceAdapterType> list = new ArrayList<>();
        if (null != selectedPlace) {
            list.add(new TogetherHotPlaceTitle().setTitle("已选地点"));
            mSpanStartIndex++;
            list.add(new TogetherHotPlaceSelected().setSelectedItem(selectedPlace));
            mSpanStartIndex++;
        }
        list.add(new TogetherHotPlaceTitle().setTitle("热门地点"));
        mSpanStartIndex++;
        if (CollectionUtil.isNotEmpty(hotPlaces)) {
            list.addAll(hotPlaces);
        }
        return list;
    }

    @Override public RecyclerView.LayoutManager provideLayoutManager() {
        return new GridLayoutManager(getActivity(), mSpanCount);
    }

    @Override protected ObjectRequest<TogetherHotPlace> getRequest(int pageIndex, int loadingPageCount) {
        // No request is built; the grid is filled from the arguments in initContentView.
        return null;
    }

    public static TogetherHotDesFragment newInstance(Activity activity, ArrayList<TogetherHotPlace> hotPlaces, TogetherHotPlace selectedPlace) {
        Bundle initArguments = new Bundle();
        initArguments.putSerializable("hotPlaces", hotPlaces);
        initArguments.putSerializable("selectedPlace", selectedPlace);
        return (TogetherHotDesFragment) Fragment.instantiate(activity, TogetherHotDesFragment.class.getName(), initArguments);
    }

    static class MyItemDecoration extends RecyclerView.ItemDecoration {
        private int mSpanCount;
        private int mSpanStartIndex;

        MyItemDecoration(int spanCount, int spanStartIndex) {
            mSpanCount = spanCount;
            mSpanStartIndex = spanStartIndex;
        }

        /**
         * The first mSpanCount place items get a 12dp top gap, and every place item gets a 30dp
         * bottom gap. Example: with mSpanStartIndex 3 and four columns, positions 3 through 6 get
         * the top gap and position 7 gets none.
         */
        @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int childPosition = parent.getChildLayoutPosition(view);
            int type = parent.getAdapter().getItemViewType(childPosition);
            // only place items (view type 3) get offsets
            if (type != 3) {
                return;
            }
            GridLayoutManager.LayoutParams param = ((GridLayoutManager.LayoutParams) view.getLayoutParams());
            if (childPosition >= mSpanStartIndex && childPosition <= mSpanStartIndex + (mSpanCount - 1)) {
                outRect.top = DensityUtil.dip2px(12);
            } else {
                outRect.top = 0;
            }
            outRect.bottom = DensityUtil.dip2px(30);
        }
    }

    public interface OnHotPlaceItemClickListener {
        void onHotPlaceItemClick(TogetherHotPlace hotPlace);
    }

    private OnHotPlaceItemClickListener mClickListener;

    public void setOnItemClickListener(OnHotPlaceItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override public void onItemClick(BaseRvAdapter baseRvAdapter, View view, int position, IHotPlaceAdapterType iHotPlaceAdapterType) {
        // Only place items are forwarded; the cast relies on every type 3 item being a
        // TogetherHotPlace.
        if (null != iHotPlaceAdapterType && iHotPlaceAdapterType.getType() == 3) {
            TogetherHotPlace hotPlace = (TogetherHotPlace) iHotPlaceAdapterType;
            if (null != mClickListener) {
                mClickListener.onHotPlaceItemClick(hotPlace);
            }
        }
    }

    @Override public void onItemChildClick(BaseRvAdapter baseRvAdapter, View view, int position, IHotPlaceAdapterType iHotPlaceAdapterType) {
        switch (view.getId()) {
            case R.id.tvCancel: // 点击已选中的地点的删除按钮
                if (null != mClickListener) {
                    // A new blank place is sent instead of the current selection, so the listener
                    // gets the removal as an ordinary click.
                    mClickListener.onHotPlaceItemClick(new TogetherHotPlace());
                }
                break;
        }
    }
}
