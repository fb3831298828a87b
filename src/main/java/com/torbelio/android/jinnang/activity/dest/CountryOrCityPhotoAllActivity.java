/*
 * Shows a paged list of country or city photo URLs and opens the photo browser at a tapped item.
 * Callers start it through startActivity with an id, an optional page size, a title and a base
 * URL, and initData reads them back from the intent. getXListViewRequest chooses city or country
 * query parameters by comparing the base URL and builds a GET request from them. Each loaded page
 * is appended to mDatas, so the browser receives every photo loaded so far.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.adapter.dest.CountryOrCityPhotoAllAdapter;
import com.torbelio.android.jinnang.bean.dest.CountryOrCityPhotos;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 目的地模块的国家/城市的图片页面 */

public class CountryOrCityPhotoAllActivity extends QaHttpFrameXlvActivity<CountryOrCityPhotos> {
    /**
     * Page size sent as the count parameter when the caller passes a null count.
     */
    public static final String DEFAULT_PHOTO_COUNT = "30";
    private CountryOrCityPhotoAllAdapter countryOrCityPhotoAllAdapter;
    private String mId;
    private String mCount;
    private String mBaseUrl;
    private String mTitleName;
    /**
     * Grows with every page handed to getListOnInvalidateContent, in load order, and is passed
     * whole to the browser so the tapped position indexes into it.
     */
    private List<String> mDatas;
    private Map<String, String> mParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        launchRefreshOnly();
    }

    @Override
    protected void initData() {
        mDatas = new ArrayList<>();
        mId = getIntent().getStringExtra("id");
        mCount = getIntent().getStringExtra("count");
        if (mCount == null) {
            mCount = DEFAULT_PHOTO_COUNT;
        }
        mTitleName = getIntent().getStringExtra("titleName");
        mBaseUrl = getIntent().getStringExtra("baseUrl");
        countryOrCityPhotoAllAdapter = new CountryOrCityPhotoAllAdapter();
        countryOrCityPhotoAllAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                if (mDatas != null) {
                    // The current page start index goes along as the browser's page number, and
                    // the browser asks for the page after it when the user reaches the last photo.
                    CountryOrCityPhotoBrowserActivity.startActivity(CountryOrCityPhotoAllActivity.this, mId, mDatas, position, getPageStartIndex());
                }
            }
        });
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(getTitlebarText(mTitleName));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 设置距离上为状态栏高度
            getExDecorView().addViewWithStatusHight();
        }
    }

    @Override
    protected void initContentView() {
        setSwipeRefreshEnable(false);
        getListView().setDividerHeight(DensityUtil.dip2px(6));
        getListView().setAdapter(countryOrCityPhotoAllAdapter);
    }

    @Override
    protected Request<CountryOrCityPhotos> getRequest() {
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<CountryOrCityPhotos> getXListViewRequest(int nextPageStartIndex, int pageLimit) {
        // mBaseUrl must be non-null here. If it matches neither constant, mParams keeps its value
        // from the previous call, or stays null on the first call.
        if (mBaseUrl.equals(HttpApi.URL_GET_CITY_PHOTOS)) {
            // The page start index and the page size are sent as strings, for example "1" and
            // "30".
            mParams = DestHtpUtil.getCityPhotosParams(mId, String.valueOf(nextPageStartIndex), mCount);
        } else if (mBaseUrl.equals(HttpApi.URL_GET_COUNTRY_PHOTOS)) {
            mParams = DestHtpUtil.getCountryPhotosParams(mId, String.valueOf(nextPageStartIndex), mCount);
        }
        Request<CountryOrCityPhotos> request = QyerReqFactory.newGet(mBaseUrl, CountryOrCityPhotos.class, mParams, DestHtpUtil.getBaseHeader());
        return request;
    }

    @Override
    protected List<String> getListOnInvalidateContent(CountryOrCityPhotos result) {
        // Appends to mDatas and returns the same list, so the frame shows only the new page while
        // the browser later gets all of them.
        mDatas.addAll(result.getList());
        return result.getList();
    }


    private String getTitlebarText(String titleName) {
        // A null or empty title falls back to "Photos".
        return TextUtil.isEmpty(titleName) ? "Photos" : titleName;
    }

    /**
     * A null count makes initData use DEFAULT_PHOTO_COUNT, and baseUrl must equal one of the two
     * HttpApi photo URLs to get query parameters.
     */
    public static void startActivity(Activity activity, String Id, @Nullable String count, String titleName, String baseUrl) {
        Intent intent = new Intent(activity, CountryOrCityPhotoAllActivity.class);
        intent.putExtra("id", Id);
        intent.putExtra("count", count);
        intent.putExtra("titleName", titleName);
        intent.putExtra("baseUrl", baseUrl);
        activity.startActivity(intent);
    }
}
