/*
 * Holds the recommended category list as LiveData of Response and fetches it through
 * GuideListService, starting in the constructor. Each launch posts LOADING, and then the listener
 * posts either SUCCESS with the data or ERROR. onCleared aborts the pending request by its tag.
 */
package com.torbelio.android.guide.launcher.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixletro.http.JoyError;
import com.ixletro.http.ResponseListener;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.guide.launcher.api.GuideListService;
import com.torbelio.android.guide.launcher.vo.JnCategory;
import com.torbelio.android.guide.launcher.vo.Response;

import java.util.List;

public class JnRecommendListViewModel extends ViewModel {


    private static final String TAG = "JnRecommendListViewModel";

    private MutableLiveData<Response<List<JnCategory>>> mJnListLiveData = new MutableLiveData<>();
    private GuideListService mGuideListService = new GuideListService();

    public JnRecommendListViewModel() {
        launchJnRecommendList();
    }

    /**
     * Package-private, and also called by the fragment's doOnRetry.
     */
    void launchJnRecommendList() {
        mJnListLiveData.setValue(Response.loading(null));
        mGuideListService.launchJnRecommendList(new ResponseListener<List<JnCategory>>() {
            @Override
            public void onSuccess(Object tag, List<JnCategory> data) {
                mJnListLiveData.setValue(Response.success(data));
            }

            @Override
            public void onError(Object tag, Throwable e) {
                // A JoyError supplies its status code and message. Any other throwable gets code
                // -666666 and an empty message, so the fragment shows the error tip without a
                // toast.
                if (e instanceof JoyError) {
                    mJnListLiveData.setValue(Response.error(((JoyError) e).getStatusCode(), e.getMessage(), e));
                } else {
                    mJnListLiveData.setValue(Response.error(-666666, "", e));
                    if (LogMgr.DEBUG) {
                        LogMgr.e(TAG, e.getMessage());
                    }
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
        // Aborts by the URL tag, so a response after the view model is cleared does not reach this
        // listener.
        mGuideListService.cancelRecommendListRequest();
    }
}
