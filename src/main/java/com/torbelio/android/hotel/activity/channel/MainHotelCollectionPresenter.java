package com.torbelio.android.hotel.activity.channel;

import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.bean.channel.UserCoupon;
import com.torbelio.android.hotel.bean.channel.UserHotel;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;

import java.util.Map;

import rx.functions.Action1;

/**
 * Loads the signed-in user's count of collected hotels and of coupons for the channel header.
 * Nothing is loaded for a signed-out user.
 */
public class MainHotelCollectionPresenter {

    public interface MainHotelCollectionView {
        void onLoadCollectionNumSuccess(UserHotel userHotel);

        void onLoadCouponNumSuccess(UserCoupon userCoupon);
    }

    private MainHotelCollectionView mView;

    public void attach(MainHotelCollectionView view) {
        mView = view;
    }

    public void dettach() {
        mView = null;
    }

    private boolean isLogin() {
        return QyHotelConfig.getLoginService() != null && QyHotelConfig.getLoginService().isLogin();
    }

    private Map<String, String> userParams() {
        Map<String, String> params = HotelHtpUtil.getDefaultParams();
        params.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
        return params;
    }

    public void loadCollectedHotel() {
        if (!isLogin()) {
            return;
        }
        QyerRequest<UserHotel> request = QyerReqFactory.newGet(HotelApi.URL_GET_USRECOLLECTION_HOTELLIST, UserHotel.class, userParams());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<UserHotel>() {
            @Override
            public void call(UserHotel userHotel) {
                if (mView != null) {
                    mView.onLoadCollectionNumSuccess(userHotel);
                }
            }
        }, new JoyErrorAction());
    }

    public void loadCoupon() {
        if (!isLogin()) {
            return;
        }
        QyerRequest<UserCoupon> request = QyerReqFactory.newGet(HotelApi.URL_GET_COUPONLIST, UserCoupon.class, userParams());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<UserCoupon>() {
            @Override
            public void call(UserCoupon userCoupon) {
                if (mView != null) {
                    mView.onLoadCouponNumSuccess(userCoupon);
                }
            }
        }, new JoyErrorAction());
    }
}
