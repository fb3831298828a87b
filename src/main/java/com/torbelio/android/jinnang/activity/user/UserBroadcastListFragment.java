/*
 * Shows a notification list as a full-screen web page whose URL the server returns. The request
 * asks for page 1, 10 items, type "board". Loading is lazy and gated by three flags for view
 * ready, visible and already loaded. Both onActivityCreated and setUserVisibleHint call
 * preLoadData, so the request fires as soon as the later of those two conditions becomes true, and
 * only once unless forced. The web widget is paused and resumed with the fragment.
 */
package com.torbelio.android.jinnang.activity.user;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.jinnang.activity.aframe.QaWebFrameFragment;
import com.torbelio.android.jinnang.bean.user.UserWebMsg;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.lib.QyerErrorAction;

import rx.functions.Action0;
import rx.functions.Action1;

public class UserBroadcastListFragment extends QaWebFrameFragment {

    /**
     * Mirrors the latest value passed to setUserVisibleHint; preLoadData refuses to load while it
     * is false.
     */
    private boolean isVisible = false;
    /**
     * Becomes true after the first load is launched, so later visibility changes do not request
     * again unless forceLoad is passed.
     */
    private boolean isLoadData = false;
    /**
     * setUserVisibleHint can arrive before the view exists, so preLoadData also waits for this
     * flag, which is set in onActivityCreated.
     */
    private boolean isViewInit = false;

    public static Fragment instantiate(Context context) {
        return Fragment.instantiate(context, UserBroadcastListFragment.class.getName());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.onActivityCreated(savedInstanceState);
        // Must be true before the preLoadData call below, or that call would return without
        // loading.
        isViewInit = true;
        setContentFullScreenWebView(true);
        // Covers the case where the page is already visible when the view is created; if
        // visibility comes later, setUserVisibleHint triggers the load instead.
        if (getUserVisibleHint()) {
            preLoadData(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();


        getWebWidget().onResume();

    }

    @Override
    public void onPause() {
        super.onPause();


        getWebWidget().onPause();
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {

    }


    private void loadData() {
        executeLoadDataRequest();
    }

    /**
     * Loads only once the view is ready and the page is visible, unless forced.
     */
    public void preLoadData(boolean forceLoad) {
        // Example: setUserVisibleHint(true) before onActivityCreated returns here because
        // isViewInit is still false; the call from onActivityCreated then loads.
        if (!isViewInit || !isVisible) {
            return;
        }
        if (!isLoadData || forceLoad) {
            loadData();
            // Set as soon as the request is launched, not on success, so a failed request is
            // repeated only through forceLoad.
            isLoadData = true;
        }
    }

    private void executeLoadDataRequest() {
        QyerRequest<UserWebMsg> request = QyerReqFactory.newGet(//
                HttpApi.URL_GET_NOTIFICATION_LIST, UserWebMsg.class, //
                UserHtpUtil.getNotificationListParams(1, 10, "board", false));
        JoyHttp.getLauncher().launchRefreshOnly(request)//
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The loading indicator appears on subscribe; both the success and error
                        // callbacks hide it.
                        LoadingUtil.show(getActivity());
                    }
                })//
                .subscribe(new Action1<UserWebMsg>() {
                    @Override
                    public void call(UserWebMsg userWebMsg) {
                        LoadingUtil.hide();
                        // The response holds only the page URL, which the web view then renders.
                        loadUrl(userWebMsg.getUrl());
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(JoyError error) {
                        LoadingUtil.hide();
                        super.call(error);
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before preLoadData runs, because that method reads isVisible.
        isVisible = isVisibleToUser;
        preLoadData(false);
    }
}
