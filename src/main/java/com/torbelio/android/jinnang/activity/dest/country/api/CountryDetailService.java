/*
 * Loads country or city detail through JoyHttp as an RxJava Observable. The two-argument fetch
 * calls the api/fetch endpoint, using a cache key that also serves as its abort tag. The
 * one-argument variant first requests country info, then chains into that fetch using the id and
 * Chinese name the response returns. `cancelCountryDetailFetchRequest` aborts both requests by
 * their tags, and `isFinalResponse` reports on the latest fetch request.
 */
package com.torbelio.android.jinnang.activity.dest.country.api;

import com.ixletro.http.JoyHttp;
import com.ixletro.http.LaunchMode;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.BaseApplication;
import com.ixletro.utils.DeviceUtil;
import com.torbelio.android.jinnang.bean.dest.CountryDetail;
import com.torbelio.android.jinnang.bean.dest.CountryDetailFetchBean;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Description : 获取目的地详情信息
 */
public class CountryDetailService {

    /**
     * Prefix for tags and cache keys; the endpoint URL and "?country_id" plus the id are appended
     * to it.
     */
    private static final String HTTP_CACHE_KEY = "cache_key#country_detail_service#";


    /**
     * Holds only the most recent api/fetch request; each call to the two-argument fetch replaces
     * it.
     */
    private QyerRequest<CountryDetailFetchBean> fetchRequest;


    /**
     * 获取国家/城市信息
     */
    public Observable<CountryDetailFetchBean> launchCountryDetailFetch(String countryId, String cnNameId) {
        Map<String, String> params = DestHtpUtil.fetchCountryDetailParams(countryId, cnNameId);
        fetchRequest = QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, CountryDetailFetchBean.class, params);
        String cacheKey = HTTP_CACHE_KEY + HttpApi.URL_APP_API_FETCH + "?country_id" + countryId;
        fetchRequest.setTag(cacheKey);
        fetchRequest.setCacheKey(cacheKey);

        // With a network, the cache-and-refresh mode is used; without one, the cache-or-refresh
        // mode is used.
        LaunchMode mode = DeviceUtil.isNetworkEnable(BaseApplication.getContext()) ? LaunchMode.CACHE_AND_REFRESH : LaunchMode.CACHE_OR_REFRESH;
        return JoyHttp.getLauncher().launch(fetchRequest, mode);
    }

    /**
     * 获取国家/城市信息
     */
    public Observable<CountryDetailFetchBean> launchCountryDetailFetch(String countryId) {
        Map<String, String> params = DestHtpUtil.getCountryInfoParams(countryId, null);
        QyerRequest<CountryDetail> countryRequest = QyerReqFactory.newGet(HttpApi.URL_GET_COUNTRY_INFO, CountryDetail.class, params);
        // This request is tagged so it can be aborted, but no cache key is set, and it is launched
        // refresh-only.
        String cacheKey = HTTP_CACHE_KEY + HttpApi.URL_GET_COUNTRY_INFO + "?country_id" + countryId;
        countryRequest.setTag(cacheKey);

        return JoyHttp.getLauncher().launchRefreshOnly(countryRequest)
                .flatMap(new Func1<CountryDetail, Observable<CountryDetailFetchBean>>() {
                    @Override
                    public Observable<CountryDetailFetchBean> call(CountryDetail countryDetail) {
                        // The chained fetch is tagged with the id from the response, so cancelling
                        // by the id passed in reaches it only when the two ids are equal.
                        return launchCountryDetailFetch(countryDetail.getId(), countryDetail.getCnname());
                    }
                });
    }


    /**
     * 取消网络请求
     */
    public void cancelCountryDetailFetchRequest(String countryId) {
        // These keys must be built exactly as in the launch methods, because `abort` matches them
        // against the request tags.
        String cacheKey = HTTP_CACHE_KEY + HttpApi.URL_APP_API_FETCH + "?country_id" + countryId;
        String cacheKey1 = HTTP_CACHE_KEY + HttpApi.URL_GET_COUNTRY_INFO + "?country_id" + countryId;
        JoyHttp.getLauncher().abort(cacheKey);
        JoyHttp.getLauncher().abort(cacheKey1);
    }

    /**
     * api/fetch接口是否最终结果
     */
    public boolean isFinalResponse() {
        // This is false until a fetch has been launched. After a chained launch, it reflects the
        // inner api/fetch request.
        return fetchRequest != null && fetchRequest.isFinalResponse();
    }

}
