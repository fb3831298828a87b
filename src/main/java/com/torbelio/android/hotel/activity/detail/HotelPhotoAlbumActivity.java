/*
 * Full-screen grid of hotel photo URLs taken entirely from the launching intent. startActivity
 * puts the list under "data01", initData reads it back, and initContentView builds the adapter,
 * fills it with that list and routes each tap to the shared photo viewer at the tapped position.
 * Refresh and load-more are switched off and getRequest returns null, so the screen does no
 * network paging.
 */
package com.torbelio.android.hotel.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.RoundingParams;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.ScreenUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.base.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HotelPhotoAlbumActivity extends BaseHttpRvActivityEx {

    private List<String>                mPhotoList;
    private HotelPhotoAlbumRvAdapter    mRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // May be null if the extra is missing; startActivity never launches with an empty list.
        mPhotoList = getIntent().getStringArrayListExtra("data01");
    }

    @Override
    protected void initTitleView() {
        disableTitleMore();
        super.initTitleView();
        addTitleMiddleView(R.string.hotel_photo_album);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mRvAdapter = new HotelPhotoAlbumRvAdapter();
        mRvAdapter.setOnItemClickListener((adapter, view, position, data) -> {
            // The cast holds because the list came from getStringArrayListExtra, which returns an
            // ArrayList.
            QyHotelConfig.getQyerRouter().startPhotoLists(HotelPhotoAlbumActivity.this, (ArrayList<String>) mPhotoList, position);
        });
        // Adds 7 dp spacing between items, converted to pixels for the device density.
        getRecyclerView().addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(7)));
        setAdapter(mRvAdapter);
        // Both off because the whole list is already in memory and there is no request to repeat.
        setSwipeRefreshEnable(false);
        setLoadMoreEnable(false);
        // Data is set only after the adapter is attached, then a full refresh is triggered.
        mRvAdapter.setData(mPhotoList);
        mRvAdapter.notifyDataSetChanged();
    }

    public static void startActivity(Context context, ArrayList<String> photoList) {
        // With no photos the method returns and no screen opens.
        if (CollectionUtil.isEmpty(photoList)) {
            return;
        }
        Intent intent = new Intent(context, HotelPhotoAlbumActivity.class);
        intent.putStringArrayListExtra("data01", photoList);
        context.startActivity(intent);
    }

    /**
     * Binds one URL per row into the item_common_photo_item layout.
     */
    private class HotelPhotoAlbumRvAdapter extends BaseRvAdapter<String, BaseViewHolder> {

        public HotelPhotoAlbumRvAdapter() {
            super(R.layout.item_common_photo_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, String data) {
            // Each cover gets 14 dp side margins, square corners and a 1.32 width-to-height ratio.
            FrescoImage sdvCover = holder.getView(R.id.sdvCover);
            ((RecyclerView.LayoutParams) sdvCover.getLayoutParams()).leftMargin = DensityUtil.dip2px(14);
            ((RecyclerView.LayoutParams) sdvCover.getLayoutParams()).rightMargin = DensityUtil.dip2px(14);
            sdvCover.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(0f));
            sdvCover.setAspectRatio(1.32f);
            // The decode size is the screen width by the width divided by the aspect ratio; for a
            // 1080 px screen that is 1080 by 818 (1080 / 1.32 = 818.18, truncated).
            sdvCover.resize(data, ScreenUtil.getScreenWidth(), (int) (ScreenUtil.getScreenWidth() / sdvCover.getAspectRatio()));

        }
    }

    @Override
    protected ObjectRequest getRequest(int pager, int pageSize) {
        // No request is made; the list comes from the intent.
        return null;
    }
}
