/*
 * Fetches an access token and then calls an airport list service, a hot-city service and two
 * flight-price services, all through one proxy URL, returning each result as an RxJava Observable.
 * All state is static and shared by every caller: the current token with the second it was saved,
 * the raw airport list, and a sorted and indexed copy of that list. Each public query first asks
 * isTokenExpired; if the token is expired it requests a new one, stores it with saveToken, and
 * flatMaps into the service call, and otherwise it uses mCurrentToken directly. Only computeData
 * fills the airport caches, so searchKeyWords and the cache shortcuts depend on
 * getAirportsSortedData having finished once.
 */
package com.torbelio.android.jinnang.httptask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.utils.ParamsUtil;
import com.ixletro.http.volley.ObjectRequest;
import com.torbelio.android.jinnang.DeviceCons;
import com.torbelio.android.jinnang.activity.deal.filter.ctrip.CtripSelectCityActivity.AlphaPosition;
import com.torbelio.android.jinnang.activity.deal.filter.ctrip.CtripSelectCityActivity.PyComparator;
import com.torbelio.android.jinnang.bean.ctrip.CtripAirportsRequestBean;
import com.torbelio.android.jinnang.bean.ctrip.CtripAirportsResponseBean;
import com.torbelio.android.jinnang.bean.ctrip.CtripAirportsResponseBean.CtripAirport;
import com.torbelio.android.jinnang.bean.ctrip.CtripAirportsSortedData;
import com.torbelio.android.jinnang.bean.ctrip.CtripChinaFlightsRequestBean;
import com.torbelio.android.jinnang.bean.ctrip.CtripChinaPricesResponseBean;
import com.torbelio.android.jinnang.bean.ctrip.CtripHotCityRequestBean;
import com.torbelio.android.jinnang.bean.ctrip.CtripHotCityResponseBean;
import com.torbelio.android.jinnang.bean.ctrip.CtripInternationalFlightPricesResponseBean;
import com.torbelio.android.jinnang.bean.ctrip.CtripInternationalPriceRequestBean;
import com.torbelio.android.jinnang.bean.ctrip.CtripTokenBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CtripHttpUtil extends BaseHtpUtil {

    /**
     * AID and SID go into the token URL and into the query string of every service call through
     * getRequestParams.
     */
    public static final String AID = "YOUR_CTRIP_AID";
    public static final String SID = "YOUR_CTRIP_SID";

    private static final String KEY = "YOUR_CTRIP_KEY";
    private static final String CTRIP_OPEN_SERVICE_URL = "http://openservice.ctrip.com/openservice/serviceproxy.ashx";

    /**
     * Each icode selects which service the proxy handles; getRequestParams sends it as the "icode"
     * parameter alongside the token.
     */
    private static final String CTRIP_AIRPORTS_CITIES_ICODE = "ad75aa917c1843d5958a0c11d3d1a38f";
    private static final String CTRIP_HOT_CITIES_ICODE = "d1bc2fa1e1b2441989028f77ea1b24fc";
    private static final String CTRIP_INTERNATIONAL_PRICES_ICODE = "19beee18648a45cfa3a034a0fb07dcbd";
    private static final String CTRIP_CHINA_PRICES_ICODE = "c0d7de72018e47f6880a1c65c4f35e08";

    /**
     * The token URL is built once, when the class loads, with the key in its query string.
     */
    private static final String GET_TOKEN_URL = "https://openserviceauth.ctrip.com/openserviceauth/authorize.ashx?aid=" + AID + "&sid=" + SID
                    + "&key=" + KEY;

    /**
     * Written only by computeData and returned as is by getAirportsSortedData while the token is
     * still valid.
     */
    private static CtripAirportsSortedData mAirportsCache;
    /**
     * The unsplit list from the last successful sorted load, before de-duplication; it stays null
     * until then, so the name, country and keyword searches cannot use it before that load.
     */
    private static ArrayList<CtripAirport> mAllAirportsCache;
    /**
     * Seconds since the epoch at which the current token was saved; -1 means no token yet, which
     * isTokenExpired treats as expired.
     */
    private static long mTokenResponseTime = -1;
    private static CtripTokenBean mCurrentToken;

    /**
     * Token request is a POST with a null body, and a new request object is built on each launch.
     */
    private static ObjectRequest<CtripTokenBean> createTokenRequest() {
        return new JsonPostRequest<CtripTokenBean>(GET_TOKEN_URL, null, CtripTokenBean.class);
    }

    /**
     * Builds a new map on every call, so the maps are never shared; mode is always "1", format is
     * always json, and the device IMEI is sent as uuid.
     */
    private static Map<String, String> getRequestParams(String icode, String token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("aid", AID);
        params.put("sid", SID);
        params.put("icode", icode);
        params.put("uuid", DeviceCons.DEVICE_IMEI);
        params.put("token", token);
        params.put("mode", "1");
        params.put("format", "json");

        return params;
    }

    /**
     * The proxy URL used here contains no '?', so the else branch applies and the result is proxy
     * URL + "?" + the encoded params; when a '?' is already present, the params are appended with
     * no separator added.
     */
    private static String createGetUrl(String url, Map<String, String> params) {
        String paramsUrl = ParamsUtil.createUrl(params);
        if (url.contains("?")) {
            url += paramsUrl;
        } else {
            url += ("?" + paramsUrl);
        }
        return url;
    }

    /**
     * Forwards every event to the caller's subscriber, but saves the token before onNext so the
     * shared token state is already updated when the caller receives it.
     */
    public static void getToken(final Subscriber<CtripTokenBean> subscriber) {
        JoyHttp.getLauncher().launchRefreshOnly(createTokenRequest()).subscribe(new Subscriber<CtripTokenBean>() {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onNext(CtripTokenBean token) {
                saveToken(token);
                subscriber.onNext(token);
            }
        });
    }

    /**
     * Expired when no token is held, no save time exists, or the elapsed seconds exceed
     * getExpires_In. Example: saved at 1000 with expires_in 7200; at 8200 the elapsed time is
     * 7200, which is not greater, so it is still valid; at 8201 it counts as expired.
     */
    public static boolean isTokenExpired() {
        return (mCurrentToken == null || mTokenResponseTime == -1 || (System.currentTimeMillis() / 1000 - mTokenResponseTime) > mCurrentToken
                        .getExpires_In()) ? true : false;
    }

    /**
     * When the token is expired, the airport list is always fetched and computed again, even if
     * mAirportsCache is set. A null token is filtered out, so the Observable then completes
     * without emitting anything.
     */
    public static Observable<CtripAirportsSortedData> getAirportsSortedData() {
        if (isTokenExpired()) {
            return JoyHttp.getLauncher().launchRefreshOnly(createTokenRequest()).filter(new Func1<CtripTokenBean, Boolean>() {

                @Override
                public Boolean call(CtripTokenBean token) {
                    return token != null;
                }
            }).flatMap(new Func1<CtripTokenBean, Observable<CtripAirportsSortedData>>() {

                @Override
                public Observable<CtripAirportsSortedData> call(CtripTokenBean token) {
                    saveToken(token);
                    return getSortedAirports(token.getAccess_Token());
                }
            });
        } else {
            // Reads the static field once into a local, so the null check and the returned value
            // refer to the same object.
            CtripAirportsSortedData airportsCache = mAirportsCache;
            if (airportsCache != null) {
                return Observable.just(airportsCache);
            } else {
                return getSortedAirports(mCurrentToken.getAccess_Token());
            }
        }
    }

    /**
     * Stores the time in seconds because isTokenExpired compares it with getExpires_In in the same
     * unit.
     */
    private static void saveToken(CtripTokenBean token) {
        mTokenResponseTime = System.currentTimeMillis() / 1000;
        mCurrentToken = token;
    }

    /**
     * Auth and routing parameters go in the URL, while the body is an empty
     * CtripAirportsRequestBean converted to JSON by fastjson; the raw response is returned without
     * processing.
     */
    private static Observable<CtripAirportsResponseBean> getAllAirportsHttpService(String tokenStr) {
        String url = createGetUrl(CTRIP_OPEN_SERVICE_URL, getRequestParams(CTRIP_AIRPORTS_CITIES_ICODE, tokenStr));
        JsonPostRequest<CtripAirportsResponseBean> request = new JsonPostRequest<CtripAirportsResponseBean>(url, (JSONObject) JSON
                        .toJSON(new CtripAirportsRequestBean()), CtripAirportsResponseBean.class);
        return JoyHttp.getLauncher().launchRefreshOnly(request);
    }

    /**
     * observeOn moves the de-duplication and sorting in computeData off the thread that delivers
     * the response. On a non-zero error code the error message is shown as a toast and null is
     * emitted, leaving both caches as they were.
     */
    private static Observable<CtripAirportsSortedData> getSortedAirports(String token) {
        return getAllAirportsHttpService(token).observeOn(Schedulers.newThread()).map(
                        new Func1<CtripAirportsResponseBean, CtripAirportsSortedData>() {
                            @Override
                            public CtripAirportsSortedData call(CtripAirportsResponseBean t) {
                                if (t.getErrCode() == 0) {
                                    return computeData(t.getRdata());
                                } else {
                                    ToastUtil.showToast(t.getErrMsg());
                                }
                                return null;
                            }
                        });
    }

    /**
     * With the raw cache present the search is synchronous. Otherwise the full airport list is
     * fetched and searched, but it is not stored, so every call goes to the network until a sorted
     * load fills the cache. In the expired branch the new token is used only for this request,
     * because saveToken is not called here.
     */
    public static Observable<CtripAirport> searchAirportByName(final String cityName) {
        ArrayList<CtripAirport> airportsCache = mAllAirportsCache;
        if (airportsCache != null) {//如果有机场缓存，直接从缓存中拿结果
            return searchCityByName(cityName, airportsCache);
        } else {
            if (!isTokenExpired()) {
                return getAllAirportsHttpService(mCurrentToken.getAccess_Token()).observeOn(Schedulers.newThread()).flatMap(
                                new Func1<CtripAirportsResponseBean, Observable<CtripAirport>>() {

                                    @Override
                                    public Observable<CtripAirport> call(final CtripAirportsResponseBean t) {
                                        return searchCityByName(cityName, t.getRdata());
                                    }
                                });
            } else {
                return JoyHttp.getLauncher().launchRefreshOnly(createTokenRequest()).flatMap(
                                new Func1<CtripTokenBean, Observable<CtripAirportsResponseBean>>() {
                                    @Override
                                    public Observable<CtripAirportsResponseBean> call(CtripTokenBean token) {
                                        return getAllAirportsHttpService(token.getAccess_Token());
                                    }
                                }).filter(new Func1<CtripAirportsResponseBean, Boolean>() {

                    // Drops null responses so the search below only sees a delivered bean.
                    @Override
                    public Boolean call(CtripAirportsResponseBean airportsResponseBean) {
                        return airportsResponseBean != null;
                    }
                }).observeOn(Schedulers.newThread()).flatMap(new Func1<CtripAirportsResponseBean, Observable<CtripAirport>>() {

                    @Override
                    public Observable<CtripAirport> call(final CtripAirportsResponseBean t) {
                        return searchCityByName(cityName, t.getRdata());
                    }
                });
            }
        }
    }

    /**
     * Exact, case-sensitive match on either the name or getEinfo().getEname(), and only the first
     * match in list order is emitted. An empty name, an empty list or no match gives an empty
     * Observable, so subscribers get onCompleted without onNext.
     */
    private static Observable<CtripAirport> searchCityByName(String cityName, List<CtripAirport> airports) {
        if (TextUtil.isEmpty(cityName) || CollectionUtil.isEmpty(airports)) {
            return Observable.empty();
        }
        for (CtripAirport ctripAirport : airports) {
            if (cityName.equals(ctripAirport.getName()) || cityName.equals(ctripAirport.getEinfo().getEname())) {
                return Observable.just(ctripAirport);
            }
        }
        return Observable.empty();
    }

    /**
     * Matches the country against getDinfo().getCname() and emits the first airport in list order,
     * so which airport stands for a country depends on the order of the list.
     */
    private static Observable<CtripAirport> searchFirstAirportByCountryName(String countryName, List<CtripAirport> airports) {
        if (TextUtil.isEmpty(countryName) || CollectionUtil.isEmpty(airports)) {
            return Observable.empty();
        }
        for (CtripAirport ctripAirport : airports) {
            if (countryName.equals(ctripAirport.getDinfo().getCname())) {
                return Observable.just(ctripAirport);
            }
        }
        return Observable.empty();
    }

    /**
     * Follows the same cache, valid-token and expired-token branches as searchAirportByName,
     * including the rule that the fetched list and the refreshed token are not stored.
     */
    public static Observable<CtripAirport> searchFirstAirportByCountryName(final String countryName) {
        ArrayList<CtripAirport> airportsCache = mAllAirportsCache;
        if (airportsCache != null) {//如果有机场缓存，直接从缓存中拿结果
            return searchFirstAirportByCountryName(countryName, airportsCache);
        } else {
            if (!isTokenExpired()) {
                return getAllAirportsHttpService(mCurrentToken.getAccess_Token()).observeOn(Schedulers.newThread()).flatMap(
                                new Func1<CtripAirportsResponseBean, Observable<CtripAirport>>() {

                                    @Override
                                    public Observable<CtripAirport> call(final CtripAirportsResponseBean t) {
                                        return searchFirstAirportByCountryName(countryName, t.getRdata());
                                    }
                                });
            } else {
                return JoyHttp.getLauncher().launchRefreshOnly(createTokenRequest()).flatMap(
                                new Func1<CtripTokenBean, Observable<CtripAirportsResponseBean>>() {
                                    @Override
                                    public Observable<CtripAirportsResponseBean> call(CtripTokenBean token) {
                                        return getAllAirportsHttpService(token.getAccess_Token());
                                    }
                                }).filter(new Func1<CtripAirportsResponseBean, Boolean>() {

                    @Override
                    public Boolean call(CtripAirportsResponseBean airportsResponseBean) {
                        return airportsResponseBean != null;
                    }
                }).observeOn(Schedulers.newThread()).flatMap(new Func1<CtripAirportsResponseBean, Observable<CtripAirport>>() {

                    @Override
                    public Observable<CtripAirport> call(final CtripAirportsResponseBean t) {

                        return searchFirstAirportByCountryName(countryName, t.getRdata());
                    }
                });
            }
        }
    }

    /**
     * The raw list is cached under the same reference and is not modified afterwards, because
     * de-duplication works on the two new lists. An airport with getDinfo().getCid() below 2 (for
     * example 0 or 1) goes to the China list, and 2 or above goes to the international list.
     */
    private static CtripAirportsSortedData computeData(ArrayList<CtripAirport> airportsList) {
        mAllAirportsCache = airportsList;
        mAirportsCache = new CtripAirportsSortedData();

        ArrayList<CtripAirport> cityInChina = new ArrayList<CtripAirport>();
        ArrayList<CtripAirport> cityInternational = new ArrayList<CtripAirport>();
        for (CtripAirport ctripAirport : airportsList) {//国内外城市分类
            if (ctripAirport.getDinfo().getCid() < 2) {
                cityInChina.add(ctripAirport);
            } else {
                cityInternational.add(ctripAirport);
            }
        }
        deleteSameCity(cityInChina);
        deleteSameCity(cityInternational);

        // Sorting must come after de-duplication and before getAlphaListForData, because the alpha
        // positions are indices into the final sorted list.
        Collections.sort(cityInChina, new PyComparator());
        Collections.sort(cityInternational, new PyComparator());

        mAirportsCache.setChinaAirportsList(cityInChina);
        mAirportsCache.setInternationalAirportsList(cityInternational);

        mAirportsCache.setChinaAlphaPositions(getAlphaListForData(cityInChina));
        mAirportsCache.setInternationalAlphaPositions(getAlphaListForData(cityInternational));

        return mAirportsCache;
    }

    /**同一城市只保留一个机场*/
    private static void deleteSameCity(ArrayList<CtripAirport> chiChina) {
        if (CollectionUtil.size(chiChina) < 2) {
            return;
        }
        for (int i = 0; i < chiChina.size(); i++) {

            CtripAirport cityFrom = chiChina.get(i);
            for (int j = i + 1; j < chiChina.size(); j++) {
                CtripAirport cityTo = chiChina.get(j);
                if (cityFrom.getDinfo().getCityid() == cityTo.getDinfo().getCityid()) {
                    try {
                        if (Double.parseDouble(cityFrom.getHflag()) < Double.parseDouble(cityTo.getHflag())) {
                            chiChina.remove(j);
                        } else {
                            chiChina.remove(i);
                            i--;
                            break;
                        }
                    } catch (Exception e) {
                        if (LogMgr.isDebug()) {
                            e.printStackTrace();
                        }
                        chiChina.remove(j);
                    }
                    // After removing index j, the next element has shifted into j, so stepping
                    // back keeps the loop from skipping it.
                    j--;
                }
            }
        }
    }

    /**
     * An insertion sort into a bounded list, ordered by ascending hflag. A new airport goes before
     * the first entry with a larger flag, and the tail is trimmed after an insert when the size
     * exceeds 18. An airport that is not smaller than any entry is appended only while the last
     * index is below 18. Existing entries whose flag fails to parse are skipped in the comparison.
     * An empty input returns null.
     */
    private static List<CtripAirport> getHotAirports(List<CtripAirport> airportsList) {

        if (CollectionUtil.isEmpty(airportsList)) {
            return null;
        }
        LinkedList<CtripAirport> hotAirports = new LinkedList<CtripAirport>();
        for (int i = 0; i < airportsList.size(); i++) {
            if (i == 0) {
                hotAirports.add(airportsList.get(0));
            } else {
                CtripAirport newOneAirport = airportsList.get(i);
                double newOneFlag = Double.parseDouble(newOneAirport.getHflag());
                for (int j = 0; j < hotAirports.size(); j++) {
                    CtripAirport oldOneAirport = hotAirports.get(j);
                    double oldOneFlag = -1;
                    try {
                        oldOneFlag = Double.parseDouble(oldOneAirport.getHflag());
                        if (newOneFlag < oldOneFlag) {
                            hotAirports.add(j, newOneAirport);
                            if (hotAirports.size() > 18) {
                                hotAirports.removeLast();
                            }
                            break;
                        } else if (j == hotAirports.size() - 1 && j < 18) {
                            hotAirports.addLast(newOneAirport);
                            break;
                        }
                    } catch (Exception e) {
                        continue;
                    }
                }
            }
        }
        return hotAirports;
    }

    /**
     * Expects a list that is already sorted, so each first letter forms one run. It records the
     * letter and the start index of each run and tags that item's section. Example: py values
     * beijing, baotou, chengdu give [(B,0),(C,2)], with sections set on items 0 and 2 only. An
     * empty input returns null, so the sorted data can hold null position lists.
     */
    private static ArrayList<AlphaPosition> getAlphaListForData(List<CtripAirport> data) {
        if (CollectionUtil.isEmpty(data)) {
            return null;
        }
        ArrayList<AlphaPosition> alphaPositionList = new ArrayList<AlphaPosition>();
        String oldAlpha = "";
        for (int i = 0; i < data.size(); i++) {
            String alpha = data.get(i).getEinfo().getPy().toUpperCase().substring(0, 1);//只截取拼音的第一个字母
            if (i == 0 || !alpha.equals(oldAlpha)) {
                alphaPositionList.add(new AlphaPosition(alpha, i));
                data.get(i).setSection(alpha);
                oldAlpha = alpha;
            }
        }
        return alphaPositionList;
    }

    /**热门城市*/
    private static Observable<CtripHotCityResponseBean> getHotCitisHttpService(String tokenStr, int type) {
        CtripHotCityRequestBean ctripHotCityRequestBean = new CtripHotCityRequestBean();
        ctripHotCityRequestBean.setQ(type);
        String url = createGetUrl(CTRIP_OPEN_SERVICE_URL, getRequestParams(CTRIP_HOT_CITIES_ICODE, tokenStr));
        JsonPostRequest<CtripHotCityResponseBean> request = new JsonPostRequest<CtripHotCityResponseBean>(url, (JSONObject) JSON
                        .toJSON(ctripHotCityRequestBean), CtripHotCityResponseBean.class);
        return JoyHttp.getLauncher().launchRefreshOnly(request);
    }

    /**
     * Uses the same token pattern as getAirportsSortedData, but nothing is cached, so every call
     * makes a network request.
     */
    public static Observable<CtripHotCityResponseBean> getHotCitis(final int type) {
        if (isTokenExpired()) {
            return JoyHttp.getLauncher().launchRefreshOnly(createTokenRequest()).filter(new Func1<CtripTokenBean, Boolean>() {

                @Override
                public Boolean call(CtripTokenBean token) {
                    return token != null;
                }
            }).flatMap(new Func1<CtripTokenBean, Observable<CtripHotCityResponseBean>>() {

                @Override
                public Observable<CtripHotCityResponseBean> call(final CtripTokenBean token) {
                    saveToken(token);
                    return getHotCitisHttpService(mCurrentToken.getAccess_Token(), type);
                }
            });
        } else {
            return getHotCitisHttpService(mCurrentToken.getAccess_Token(), type);
        }
    }

    /**全球低价机票查询*/
    private static Observable<CtripInternationalFlightPricesResponseBean> getInternationalPriceHttpService(String tokenStr,
                    String strStartTime, String strSourceCity, String strDestCity) {
        CtripInternationalPriceRequestBean requestBean = new CtripInternationalPriceRequestBean();
        CtripInternationalPriceRequestBean.SearchCriteriaBean searchCriteriaBean = new CtripInternationalPriceRequestBean.SearchCriteriaBean();
        searchCriteriaBean.getDepartDateList().add(strStartTime);
        searchCriteriaBean.getOrigDestRequestList().add(
                        new CtripInternationalPriceRequestBean.SearchCriteriaBean.OrigDestRequestListBean(strDestCity, strSourceCity));
        requestBean.setSearchCriteria(searchCriteriaBean);

        String url = createGetUrl(CTRIP_OPEN_SERVICE_URL, getRequestParams(CTRIP_INTERNATIONAL_PRICES_ICODE, tokenStr));
        JsonPostRequest<CtripInternationalFlightPricesResponseBean> request = new JsonPostRequest<CtripInternationalFlightPricesResponseBean>(
                        url, (JSONObject) JSON.toJSON(requestBean), CtripInternationalFlightPricesResponseBean.class);
        return JoyHttp.getLauncher().launchRefreshOnly(request);
    }

    /**
     * If the token is expired, a new one is fetched and saved before the price request; otherwise
     * the current token is used directly.
     */
    public static Observable<CtripInternationalFlightPricesResponseBean> getInternationalPrices(final String strStartTime,
                    final String strSourceCity, final String strDestCity) {

        if (isTokenExpired()) {
            return JoyHttp.getLauncher().launchRefreshOnly(createTokenRequest()).filter(new Func1<CtripTokenBean, Boolean>() {

                @Override
                public Boolean call(CtripTokenBean token) {
                    return token != null;
                }
            }).flatMap(new Func1<CtripTokenBean, Observable<CtripInternationalFlightPricesResponseBean>>() {

                @Override
                public Observable<CtripInternationalFlightPricesResponseBean> call(final CtripTokenBean token) {
                    saveToken(token);
                    return getInternationalPriceHttpService(mCurrentToken.getAccess_Token(), strStartTime, strSourceCity, strDestCity);
                }
            });
        } else {
            return getInternationalPriceHttpService(mCurrentToken.getAccess_Token(), strStartTime, strSourceCity, strDestCity);
        }
    }

    /**国内低价机票日历价格查询*/
    private static Observable<CtripChinaPricesResponseBean> getChinaPricesHttpService(String tokenStr, String strStartTime,
                    String strEndTime, String strSourceCity, String strDestCity) {
        CtripChinaFlightsRequestBean requestBean = new CtripChinaFlightsRequestBean();
        requestBean.setDcty(strSourceCity);
        requestBean.setActy(strDestCity);
        requestBean.setStart(strStartTime);
        requestBean.setEnd(strEndTime);

        String url = createGetUrl(CTRIP_OPEN_SERVICE_URL, getRequestParams(CTRIP_CHINA_PRICES_ICODE, tokenStr));
        JsonPostRequest<CtripChinaPricesResponseBean> request = new JsonPostRequest<CtripChinaPricesResponseBean>(url,
                        (JSONObject) JSON.toJSON(requestBean), CtripChinaPricesResponseBean.class);
        return JoyHttp.getLauncher().launchRefreshOnly(request);
    }

    /**
     * Uses the same token refresh pattern as getInternationalPrices and passes the four strings
     * through unchanged.
     */
    public static Observable<CtripChinaPricesResponseBean> getChinaPrices(final String strStartTime, final String strEndTime,
                    final String strSourceCity, final String strDestCity) {
        if (isTokenExpired()) {
            return JoyHttp.getLauncher().launchRefreshOnly(createTokenRequest()).filter(new Func1<CtripTokenBean, Boolean>() {

                @Override
                public Boolean call(CtripTokenBean token) {
                    return token != null;
                }
            }).flatMap(new Func1<CtripTokenBean, Observable<CtripChinaPricesResponseBean>>() {

                @Override
                public Observable<CtripChinaPricesResponseBean> call(final CtripTokenBean token) {
                    saveToken(token);
                    return getChinaPricesHttpService(mCurrentToken.getAccess_Token(), strStartTime, strEndTime, strSourceCity, strDestCity);
                }
            });
        } else {
            return getChinaPricesHttpService(mCurrentToken.getAccess_Token(), strStartTime, strEndTime, strSourceCity, strDestCity);
        }
    }

    /**
     * Returns null until computeData has filled the raw cache, or when kw is null. The name is
     * matched with kw exactly as given, case-sensitive. The pinyin is matched in lower case with
     * apostrophes removed, so "bei'jing" becomes "beijing" and matches a py value of "Beijing".
     * The matches are then reduced to one airport per city, using the same hflag rule as the
     * sorted lists.
     */
    public static List<CtripAirport> searchKeyWords(String kw) {
        if (mAllAirportsCache == null || kw == null) {
            return null;
        }
        String pyKw = kw.replace("'", "").toLowerCase();
        ArrayList<CtripAirport> airportList = new ArrayList<CtripAirport>();
        for (CtripAirport ctripAirport : mAllAirportsCache) {//按名称或拼音匹配关键字
            if (ctripAirport.getName().contains(kw) || ctripAirport.getEinfo().getPy().toLowerCase().contains(pyKw)) {
                airportList.add(ctripAirport);
            }
        }
        deleteSameCity(airportList);
        return airportList;
    }
}
