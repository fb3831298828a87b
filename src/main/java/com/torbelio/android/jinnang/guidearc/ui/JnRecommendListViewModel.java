/*
 * Holds the recommended guide list for the fragment and starts loading it as soon as the view
 * model is constructed. Each load publishes LOADING and then success or error into one LiveData
 * through GuideListService. onCleared asks the service to cancel the request by its tag.
 */
package com.torbelio.android.jinnang.guidearc.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rentalor.util.LogMgr;
import com.ixletro.http.JoyError;
import com.ixletro.http.ResponseListener;
import com.torbelio.android.jinnang.guidearc.api.GuideListService;
import com.torbelio.android.jinnang.guidearc.vo.JnCategory;
import com.torbelio.android.jinnang.guidearc.vo.Response;

import java.util.List;

/**
 * 推荐锦囊列表viewmodel
 */
public class JnRecommendListViewModel extends ViewModel {

    private static final String TAG = "JnRecommendListViewModel";

    private MutableLiveData<Response<List<JnCategory>>> mJnListLiveData = new MutableLiveData<>();
    private GuideListService mGuideListService = new GuideListService();

    public JnRecommendListViewModel() {
        super();
        launchJnRecommendList();
    }

    void launchJnRecommendList() {
        // LOADING is published before launching, so observers switch to the loading view before
        // any result arrives.
        mJnListLiveData.setValue(Response.loading(null));
        mGuideListService.launchJnRecommendList(new ResponseListener<List<JnCategory>>() {
            @Override
            public void onSuccess(Object tag, List<JnCategory> response) {
                mJnListLiveData.setValue(Response.success(response));
            }

            @Override
            public void onError(Object tag, Throwable throwable) {
                //处理出现exception获取相关联的message
                if (throwable instanceof JoyError) {
                    JoyError joyError = (JoyError) throwable;
                    mJnListLiveData.setValue(Response.error(joyError.getStatusCode(), throwable.getMessage(), throwable));
                } else {
                    // Errors that are not JoyError get the fixed code -666666 and an empty
                    // message, so the fragment shows the error tip without a toast.
                    mJnListLiveData.setValue(Response.error(-666666, "", throwable));
                }
            }
        });
    }

    MutableLiveData<Response<List<JnCategory>>> getJnListLiveData() {
        return mJnListLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        LogMgr.e(TAG, "onCleared");
        mGuideListService.cancelRecommendListRequest();
    }
}
