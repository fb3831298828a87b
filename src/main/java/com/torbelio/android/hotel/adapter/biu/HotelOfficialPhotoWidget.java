/*
 * Shows a horizontal strip of hotel photos inside a reusable widget. onCreateView builds the
 * RecyclerView with a HotelPhotosAdapter, and invalidate later feeds it a photo list. An empty
 * list hides the widget, and at most five thumbnails are shown. Tapping any thumbnail opens
 * HotelPhotoAlbumActivity with the full list kept in the list field, not just the visible five.
 */
package com.torbelio.android.hotel.adapter.biu;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.utils.DimenCons;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.detail.HotelPhotoAlbumActivity;
import com.torbelio.android.hotel.adapter.base.SpaceItemDecoration;
import com.torbelio.android.hotel.adapter.provider.FROM_TYPE;

import java.util.ArrayList;
import java.util.List;

public class HotelOfficialPhotoWidget extends ExLayoutWidget {
    private RecyclerView mRecyclerView;

    private HotelPhotosAdapter mAdapter;
    private String hotelID;
    private String id_2;

    private int type;

    private Activity mContext;
    private FROM_TYPE fromType;
    /**
     * Copy of the last full photo list passed to invalidate; the click handler opens the album
     * with it.
     */
    private ArrayList<String> list;

    @Override
    protected View onCreateView(Activity activity, Object... objects) {
        View view = activity.getLayoutInflater().inflate(R.layout.qh_item_main_deal_recyclerview, null);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new HotelPhotosAdapter();

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DimenCons.DP_5, DimenCons.DP_5));

        mAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, String data) {
                if (CollectionUtil.isNotEmpty(list)) {
                    HotelPhotoAlbumActivity.startActivity(getActivity(), list);
                }
            }
        });
        return view;
    }


    public HotelOfficialPhotoWidget(Activity activity) {
        super(activity);
        mContext = activity;
    }

    public void invalidate(List<String> allPhotos) {
        if (CollectionUtil.isEmpty(allPhotos)) {
            ViewUtil.goneView(getContentView());
            return;
        }
        getContentView().setVisibility(View.VISIBLE);
        // The RecyclerView tag holds the last list object that was bound. This is a reference
        // check: the same instance returns early, while an equal but new list still rebinds.
        if (allPhotos == mRecyclerView.getTag()) {
            return;
        }
        list=new ArrayList<>(allPhotos);
        // Example: 8 photos bind subList(0, 5) with showMore on, so the adapter overlays the fifth
        // thumbnail. Five or fewer photos bind the whole list with showMore off.
        if (CollectionUtil.size(allPhotos) > 5) {
            mAdapter.setShowMore(true);
            mRecyclerView.setTag(allPhotos);
            mAdapter.setData(allPhotos.subList(0, 5));
            // Resets the strip to its start, since a recycled holder may keep the scroll offset of
            // an earlier row.
            mRecyclerView.scrollToPosition(0);
        } else {
            mAdapter.setShowMore(false);
            mRecyclerView.setTag(allPhotos);
            mAdapter.setData(allPhotos);
            mRecyclerView.scrollToPosition(0);
        }


    }

}
