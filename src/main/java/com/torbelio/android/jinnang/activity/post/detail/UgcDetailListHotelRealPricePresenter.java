/*
 * Fetches live hotel prices for list items that carry hotel cards, stores them on those items,
 * then refreshes the matching adapter rows. loadHotelRealPrice walks the list and calls
 * doHotelPriceRequest once per item. doHotelPriceRequest joins the ids of hotels that have no
 * radar price into one comma-separated query and builds the rest of the parameters from the latest
 * check-in info. It launches the request bound to the activity's lifecycle. The reply handler
 * changes the UgcHotelInfo objects that the shared adapter already holds, so the row refresh shows
 * the new data.
 */
package com.torbelio.android.jinnang.activity.post.detail;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.hotel.bean.hotel.HotelMultiRealTimePriceList;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.utils.LatestVisitHotelUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.bean.post.UgcHotelInfo;
import com.ixletro.ui.activity.BaseUiActivity;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class UgcDetailListHotelRealPricePresenter {

    /**
     * Supplies the lifecycle binding, so a reply that arrives after the screen is gone is not
     * delivered.
     */
    private BaseUiActivity mActivity;

    /**
     * Same adapter as the list screen: its data is searched to locate an item's row, and its
     * header count offsets that row.
     */
    private BaseRvAdapter<UgcDetail,BaseViewHolder>  mRvAdapter;

    public UgcDetailListHotelRealPricePresenter(BaseUiActivity activity,BaseRvAdapter<UgcDetail,BaseViewHolder> rvAdapter){
        mActivity = activity;
        mRvAdapter = rvAdapter;
    }


    /**
     * A null or empty list does nothing. Each item sends its own request, so a page of ten items
     * with hotels sends up to ten requests.
     */
    public void loadHotelRealPrice(List<UgcDetail> ugcDetailList){
        if(CollectionUtil.isNotEmpty(ugcDetailList)){
            for(UgcDetail ugcDetail : ugcDetailList){
                doHotelPriceRequest(ugcDetail);
            }
        }
    }

    /**
     * No request is sent when the item has no hotel info, or when every hotel already has a radar
     * price.
     */
    private void doHotelPriceRequest(final UgcDetail ugcDetail){
        if(CollectionUtil.isNotEmpty(ugcDetail.getHotelinfo())){
            // Stays null until a hotel that needs a price is found, so null after the loop means
            // there is nothing to ask for.
            StringBuilder hotelIds = null;
            // The separator is empty before the first id and a comma after it. Ids "11" and "12"
            // give "11,12", with no leading comma.
            String separator = "";
            for(UgcHotelInfo info : ugcDetail.getHotelinfo()){
                if(TextUtil.isEmpty(info.getRadar_price())){
                    if(hotelIds == null){
                        hotelIds = new StringBuilder();
                    }
                    hotelIds.append(separator);
                    hotelIds.append(info.getId());
                    separator = ",";
                }
            }
            if(hotelIds != null){
                // Dates come from the stored check-in info, but the guest count is always forced
                // to two adults and no children, whatever was stored.
                HotelDetailParamsHelper helper = LatestVisitHotelUtil.getHotelCheckinInfo();
                helper.setAdultCount(2);
                helper.setChildrenCount(0);
                helper.setChildrenDetail("");
                Map<String,String> params = helper.getHotelParamWithoutPeople("qyerandroid-biu-hotelcard");
                params.put("hotel_ids",hotelIds.toString());
                // The current user's token is sent with the price query.
                params.put("oauth_token", QaApplication.getUserManager().getUserToken());
                QyerRequest<HotelMultiRealTimePriceList> request = QyerReqFactory.newGet(HotelApi.URL_GET_HOTEL_MULTI_REAL_TIME_PRICE,HotelMultiRealTimePriceList.class,params);
                // The response is typed as HotelMultiRealTimePriceList; the second argument is the
                // tag passed to the launcher with the request.
                JoyHttp.getLauncher().launchRefreshOnly(request, "qyer/hotel/multi_price_list")
                        .compose(mActivity.<HotelMultiRealTimePriceList>bindToLifecycle())
                        .subscribe(new Action1<HotelMultiRealTimePriceList>() {
                            @Override
                            public void call(HotelMultiRealTimePriceList info) {
                                if(info != null && CollectionUtil.isNotEmpty(info.getPrice_list())){
                                    // Each returned price entry is matched by hotel id to a card
                                    // of this item. Cards with no matching entry keep their
                                    // earlier state and are not marked as loaded.
                                    for(int index = 0;index < info.getPrice_list().size();index++){
                                        HotelMultiRealTimePriceList.PriceListBean bean = info.getPrice_list().get(index);
                                        for(UgcHotelInfo ugcHotelInfo : ugcDetail.getHotelinfo()){
                                            // Compares the reply's id with the card's id, so a
                                            // null id in the reply would throw here. The break
                                            // means only the first card with a given id is
                                            // updated.
                                            if(bean.getHotel_id().equals(ugcHotelInfo.getId())){
                                                ugcHotelInfo.setHasLoadedRealTimePrice(true);
                                                ugcHotelInfo.setDynamicSuppliers(bean.getList());
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Refreshes the row even when the response has no prices. Passing
                                // this presenter as the payload lets the adapter tell a price
                                // update apart from a full rebind. The data index is shifted by
                                // the header rows to the item's adapter position. If the item has
                                // left the adapter's data, indexOf gives -1.
                                mRvAdapter.notifyItemChanged(mRvAdapter.getData().indexOf(ugcDetail) + mRvAdapter.getHeaderLayoutCount(),UgcDetailListHotelRealPricePresenter.this);
                            }
                        }, new JoyErrorAction() {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                            }

                            @Override
                            public void call(JoyError joyError) {
                                super.call(joyError);
                            }
                        });
            }
        }
    }
}
