/*
 * Keeps the offset between the device clock and the server clock, in seconds, so getCurrentTime
 * can report server time. init resets the offset to zero and requests the server time. A reply is
 * handed to initByServerTime, and failures are ignored, which leaves device time in use. release
 * clears the offset and the instance, so the next getInstance builds a fresh one.
 */
package com.torbelio.android.order.utils;

import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.order.bean.ServerTime;
import com.torbelio.android.order.http.OrderApi;
import com.torbelio.android.order.http.OrderReqFactory;

import rx.functions.Action1;

public class ServerTimeUtil {

    /**
     * Created eagerly; the null check in getInstance matters only after release.
     */
    private static ServerTimeUtil instance = new ServerTimeUtil();
    private long mTimeDiff;

    private ServerTimeUtil() {
    }

    public static ServerTimeUtil getInstance() {
        if (null == instance) {
            synchronized (ServerTimeUtil.class) {
                if (null == instance) {
                    instance = new ServerTimeUtil();
                }
            }
        }
        return instance;
    }

    public void init() {
        mTimeDiff = 0;
        QyerRequest request = OrderReqFactory.newGet(OrderApi.URL_USERDEAL_ORDER_GET_SERVER_TIME, ServerTime.class);

        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<ServerTime>() {
            @Override
            public void call(ServerTime entry) {
                ServerTimeUtil.this.initByServerTime(entry);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    public void initByServerTime(ServerTime entry) {
        if (entry != null) {
            // Example: device at 1000 s and server at 990 s give an offset of 10, so a later
            // device reading of 1005 reports 995. getTimeLong must be in seconds for this to hold.
            mTimeDiff = (System.currentTimeMillis() / 1000 - entry.getTimeLong());
        }
    }

    public long getCurrentTime() {
        return System.currentTimeMillis() / 1000 - mTimeDiff;
    }

    public void release() {
        mTimeDiff = 0;
        instance = null;
    }
}
