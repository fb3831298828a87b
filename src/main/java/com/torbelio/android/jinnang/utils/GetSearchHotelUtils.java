/*
 * Builds one batched fetch request for hotel search lists of the user's recently viewed cities and
 * hands the result to a SearchHotHotelListener. City ids come from the stored city history. Ids
 * already present in hotel_city are skipped, and at most four of the remaining ids are sent. Each
 * kept id adds a key ending in item0, item1 and so on to a comma-separated string that goes to
 * HotelHtpUtil along with the ids. With no history, or with no id left after skipping, nothing is
 * requested and no loading indicator appears.
 */
package com.torbelio.android.jinnang.utils;

import android.content.Context;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.search.SearchHotHotelListener;
import com.torbelio.android.jinnang.bean.hotel.HotelLastlyList;
import com.torbelio.android.jinnang.bean.search.HotRecommendItem;
import com.torbelio.android.jinnang.httptask.HotelHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class GetSearchHotelUtils {

    /**
     * hotel_city may be null or empty. isShowLoading controls both showing and hiding the loading
     * indicator.
     */
    public static void getLatelySearchHotel(final Context context, final SearchHotHotelListener mListener, List<HotRecommendItem> hotel_city, final boolean isShowLoading) {
        ArrayList<String> listIds = QaApplication.getCommonPrefs().getCityHistoryIds();
        List<String> data = new ArrayList<>();
        //最多发送4个城市的id
        int addNum = -1;
        StringBuffer url = new StringBuffer();
        if (CollectionUtil.isNotEmpty(listIds) && listIds.size() > 0) {
            for (int i = 0; i < listIds.size(); i++) {
                // Stops once four ids have been kept. Skipped duplicates do not count, so more
                // than four history entries may be examined.
                if (++addNum > 3) {
                    break;
                }
                boolean hasSame = false;
                //重复的话，总数不加
                if (CollectionUtil.isNotEmpty(hotel_city) && hotel_city.size() > 0) {
                    for (int j = 0; j < hotel_city.size(); j++) {
                        if (hotel_city != null) {
                            if (listIds.get(i).equals(hotel_city.get(j).getCity_id())) {
                                // Undoes this pass's increment so the next kept id reuses the
                                // index. For history [A, B, C] with B in hotel_city, A becomes
                                // item0, B is skipped and C becomes item1.
                                addNum--;
                                hasSame = true;
                            }
                        }
                    }
                }
                if (!hasSame && addNum <= 3) {
                    data.add(listIds.get(i));
                    // Only the first key goes without a leading comma, which gives
                    // "…item0,…item1".
                    if (addNum != 0) {
                        url.append(",qyer/hotel/search_list:item" + addNum);
                    } else {
                        url.append("qyer/hotel/search_list:item" + addNum);
                    }
                }
            }
            // The string is empty when every history id was a duplicate, and then no request is
            // sent.
            if (TextUtil.isNotEmpty(url.toString())) {
                if (isShowLoading) {
                    LoadingUtil.show(context);
                }
                QyerRequest<HotelLastlyList> reqObj = QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, HotelLastlyList.class, HotelHtpUtil.getCityTabSearchHotelListParams(url.toString(), "app_android_place_city_hoteltab_search", data), MainHtpUtil.getBaseHeader());
                reqObj.setCacheKey("SEARCH_HOT_HOTEL_IDS");
                JoyHttp.getLauncher().launchRefreshOnly(reqObj).subscribe(new Action1<HotelLastlyList>() {
                    @Override
                    public void call(HotelLastlyList result) {
                        if (isShowLoading) {
                            LoadingUtil.hide();
                        }
                        // mListener must be non-null; it receives the parsed HotelLastlyList.
                        mListener.updateHotelLately(result);
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // Hides the loading indicator on failure before handing the error to
                        // QyerErrorAction.
                        if (isShowLoading) {
                            LoadingUtil.hide();
                        }
                        super.call(throwable);
                    }

                    @Override
                    public void call(JoyError error) {
                        // No toast appears for a cancelled request, nor for an error that
                        // ErrorHelper turns into an empty message.
                        if (!error.isCancelCaused()) {
                            String message = ErrorHelper.getErrorType(context, error);
                            if (TextUtil.isNotEmpty(message)) {
                                ToastUtil.showToast(message);
                            }
                        }
                    }
                });

            }

        }
    }

}
