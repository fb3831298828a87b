/*
 * Pages a POI's photos into a two-column staggered grid through the base HTTP list fragment. The
 * base class calls getRequest for a page, then getListInvalidateContent on the response.
 * getListInvalidateContent stamps each photo with the page number remembered from the request. A
 * tap opens the browser with the POI id, the photo, the photo's index within its page and that
 * page.
 */
package com.torbelio.android.jinnang.activity.dest.poi;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.jinnang.activity.dest.DestPhotoAllActivity;
import com.torbelio.android.jinnang.activity.dest.DestPhotoBrowserActivity;
import com.torbelio.android.jinnang.adapter.dest.DestPhotoAllRvAdapter;
import com.torbelio.android.jinnang.bean.dest.CountryOrCityPhotos;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.List;

/**
 * The photo tab of a POI page: the POI's photos in two columns, a page of 30 at a time; a tap
 * opens the photo browser on the photo's page (as the POI mode of DestPhotoAllActivity).
 */
public class PoiPhotoListFragment extends BaseHttpRvFragmentEx<CountryOrCityPhotos> {

    /**
     * The browser's "from" type of POI photos.
     */
    private static final int TYPE_POI = 2;

    private String                mPoiId;
    /**
     * Page of the last request built, read back when its response is turned into rows; this
     * assumes the response being processed belongs to the latest request.
     */
    private int                   mCurrentPage;
    private DestPhotoAllRvAdapter mAdapter;

    public static PoiPhotoListFragment newInstance(Context context, String poiId) {
        Bundle args = new Bundle();
        args.putString("id", poiId);
        return (PoiPhotoListFragment) Fragment.instantiate(context, PoiPhotoListFragment.class.getName(), args);
    }

    /**
     * Loading waits until the tab is first shown rather than starting when the fragment is
     * created.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        launchRefreshOnly();
    }

    @Override
    protected void initData() {
        super.initData();
        // Without arguments mPoiId stays null and is sent that way in the request.
        if (getArguments() != null) {
            mPoiId = getArguments().getString("id", "");
        }
        mAdapter = new DestPhotoAllRvAdapter();
        mAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<CountryOrCityPhotos.Pic>() {
            // The 30 here must stay equal to the page size used in getRequest. For example,
            // position 65 gives 65 % 30 = 5, the sixth photo of its page, and the page itself
            // comes from data.getPage().
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int pos, CountryOrCityPhotos.Pic data) {
                // pos % 30 is the photo's index on its own page of 30.
                DestPhotoBrowserActivity.startActivity(getActivity(), mPoiId, data, pos % 30, data.getPage(), TYPE_POI);
            }
        });
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Pull-to-refresh is off, so a swipe never reloads the list.
        setSwipeRefreshEnable(false);
        setAdapter(mAdapter);
    }

    @Override
    public RecyclerView.LayoutManager provideLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected ObjectRequest<CountryOrCityPhotos> getRequest(int page, int limit) {
        // Recorded before the request is returned so getListInvalidateContent can tag each photo
        // with this page.
        mCurrentPage = page;
        return QyerReqFactory.newGet(HttpApi.URL_POI_COMMON_PHOYO_LIST, CountryOrCityPhotos.class,
                DestHtpUtil.getPoiPhotosParams(mPoiId, DestPhotoAllActivity.DEFAULT_PHOTO_COUNT, String.valueOf(page)),
                DestHtpUtil.getBaseHeader());
    }

    @Override
    protected List<?> getListInvalidateContent(CountryOrCityPhotos data) {
        // POI photos carry their id and url under other names; they are copied over for the
        // adapter and the browser, and each photo is tagged with its page.
        for (CountryOrCityPhotos.Pic pic : data.getList()) {
            pic.setPage(mCurrentPage);
            pic.setPhoto_id(pic.getPhotoid());
            pic.setUrl(pic.getPhotourl());
        }
        return data.getList();
    }
}
