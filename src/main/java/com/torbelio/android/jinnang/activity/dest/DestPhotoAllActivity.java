/*
 * Shows every photo of a country, city or point of interest in a two-column staggered grid,
 * fetched from the base URL passed in the launching intent. startActivity packs the id, page size,
 * title, English name, base URL and a photo into extras, and initData reads them back and builds
 * the adapter. onCreate clears the base class's paging scroll listener and starts a single refresh
 * only when a base URL was given. getRequest picks the parameters and a type code from the base
 * URL. getListInvalidateContent stamps each returned photo with the requested page and, for points
 * of interest, copies id and URL into the common fields. Tapping a photo opens the browser
 * activity at that photo's index within its page.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.jinnang.adapter.dest.DestPhotoAllRvAdapter;
import com.torbelio.android.jinnang.bean.dest.CountryOrCityPhotos;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.List;
import java.util.Map;

public class DestPhotoAllActivity extends BaseHttpRvActivityEx<CountryOrCityPhotos> {

    private static final String DEST_ID = "id";
    private static final String COUNT = "count";
    private static final String TITLENAME = "titleName";
    private static final String NAMEEN = "nameEn";
    private static final String BASEURL = "baseUrl";
    private static final String PHOTO = "photo";
    /**
     * The page size is kept as a string. It is sent in requests and also parsed to work out a
     * tapped photo's index within its page.
     */
    public static final String DEFAULT_PHOTO_COUNT = "30";

    private String mId;
    private String mBigPhoto;

    private String mCount;
    private String mTitleName;
    private String mPoiEnglishName;

    private DestPhotoAllRvAdapter destPhotoAllAdapter;

    private Map<String, String> mParams;
    private String mBaseUrl;
    /**
     * Holds the page number of the latest getRequest; it is stamped onto the photos of the
     * response that arrives next.
     */
    private int current;
    /**
     * Stays -1 until getRequest matches one of the three known base URLs, and is passed unchanged
     * to the photo browser.
     */
    private int type = -1;
//    0 国家
//    1 城市
//    2 poi

    public static void startActivity(Activity activity, String destId, String count, String titleName, String nameEn,
                                     String baseUrl, String bigPhoto) {
        Intent intent = new Intent(activity, DestPhotoAllActivity.class);
        intent.putExtra(DEST_ID, destId);
        intent.putExtra(COUNT, count);
        intent.putExtra(TITLENAME, titleName);
        intent.putExtra(NAMEEN, nameEn);
        intent.putExtra(PHOTO, bigPhoto);
        intent.putExtra(BASEURL, baseUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackgroundColor(Color.WHITE);
        getRecyclerView().clearOnScrollListeners();//取消父类的分页滑动监听
        // Without a base URL nothing is requested and the grid stays empty. This check also keeps
        // getRequest from calling equals on a null mBaseUrl.
        if (TextUtil.isNotEmpty(mBaseUrl)) {
            launchRefreshOnly();
        }
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra(DEST_ID);
        mCount = getIntent().getStringExtra(COUNT);
        // Falls back to 30 per page; the same page size is used when opening the browser.
        if (mCount == null) {
            mCount = DEFAULT_PHOTO_COUNT;
        }
        mTitleName = getIntent().getStringExtra(TITLENAME);
        mPoiEnglishName = getIntent().getStringExtra(NAMEEN);
        mBaseUrl = getIntent().getStringExtra(BASEURL);
        mBigPhoto = getIntent().getStringExtra(PHOTO);
        destPhotoAllAdapter = new DestPhotoAllRvAdapter();
        // mCount must parse to a positive integer: a non-numeric count extra makes parseInt throw
        // on tap, and "0" would make the modulo divide by zero.
        destPhotoAllAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<CountryOrCityPhotos.Pic>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int pos, CountryOrCityPhotos.Pic data) {
                // pos % page size gives the index inside the item's own page, e.g. with 30 per
                // page position 47 is index 17 on its page.
                DestPhotoBrowserActivity.startActivity(DestPhotoAllActivity.this,
                        mId, data, pos % Integer.parseInt(mCount), data.getPage(),type);
            }
        });
    }


    @Override
    protected void initTitleView() {
        setTitle(getTitleBarText(mTitleName));
        addTitleBackView();
    }


    @Override
    protected void initContentView() {
        setSwipeRefreshEnable(false);
        getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first two positions, the top row of the two columns, get an 8 dp top gap,
                // and every item gets a 6 dp bottom gap. Side gaps are chosen from the position
                // alone. Remainders 0, 2 and 3 mod 5 get 8 dp left and 6 dp right; remainders 1
                // and 4 get none left and 8 dp right. For example, position 7 gives 7 % 5 = 2, so
                // 8 dp left.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0 || position == 1) {
                    outRect.top = DensityUtil.dip2px(8);
                } else {
                    outRect.top = 0;
                }
                outRect.bottom = DensityUtil.dip2px(6);
                if (position % 5 == 0 || position % 5 == 2 || position % 5 == 3) {
                    outRect.left = DensityUtil.dip2px(8);
                    outRect.right = DensityUtil.dip2px(6);
                } else {
                    outRect.left = 0;
                    outRect.right = DensityUtil.dip2px(8);
                }
            }
        });
        setAdapter(destPhotoAllAdapter);
    }

    @Override
    public RecyclerView.LayoutManager provideLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected ObjectRequest<CountryOrCityPhotos> getRequest(int page, int nextPage) {
        this.current = page;
        // If the base URL matches none of the three branches, mParams keeps its previous value
        // (null on the first call) and type stays unchanged. The point-of-interest helper takes
        // the count before the page, unlike the other two.
        if (mBaseUrl.equals(HttpApi.URL_GET_CITY_PHOTOS)) {
            type = 1;
            mParams = DestHtpUtil.getCityPhotosParams(mId, String.valueOf(page), mCount);
        } else if (mBaseUrl.equals(HttpApi.URL_GET_COUNTRY_PHOTOS)) {
            type = 0;
            mParams = DestHtpUtil.getCountryPhotosParams(mId, String.valueOf(page), mCount);
        } else if (mBaseUrl.equals(HttpApi.URL_POI_COMMON_PHOYO_LIST)) {
            type = 2;
            mParams = DestHtpUtil.getPoiPhotosParams(mId, mCount, page + "");
        }
        return QyerReqFactory.newGet(mBaseUrl, CountryOrCityPhotos.class, mParams, DestHtpUtil.getBaseHeader());
    }

    @Override
    protected List<?> getListInvalidateContent(CountryOrCityPhotos data) {
        // Every photo in the response is tagged with current, the page last requested, and the
        // browser later receives that page number.
        for (int i = 0; i < data.getList().size(); i++) {
            data.getList().get(i).setPage(current);
            if (type == 2) {
                // Point-of-interest responses carry their id and URL in photoid and photourl.
                // These are copied into photo_id and url, so all three types expose them in the
                // same fields.
                data.getList().get(i).setPhoto_id(data.getList().get(i).getPhotoid());
                data.getList().get(i).setUrl(data.getList().get(i).getPhotourl());
            }
        }
        return data.getList();
    }

    private String getTitleBarText(String nameCn) {
        // A null or empty title extra falls back to the fixed text "Photos".
        if (!TextUtil.isEmpty(nameCn)) {
            return nameCn;
        }
        return "Photos";
    }
}
