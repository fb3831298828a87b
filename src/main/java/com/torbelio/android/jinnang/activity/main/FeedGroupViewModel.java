/*
 * Loads a feed collection through a service and exposes it as LiveData states: loading first, then
 * success or error. Any outstanding request is cancelled when the model is cleared.
 */
package com.torbelio.android.jinnang.activity.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixletro.http.JoyError;
import com.ixletro.http.ResponseListener;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;
import com.torbelio.android.jinnang.guidearc.api.FeedGroupService;
import com.torbelio.android.jinnang.guidearc.vo.Response;

public class FeedGroupViewModel extends ViewModel {

    private MutableLiveData<Response<HomeFeedItem>> mFeedGroupLiveData = new MutableLiveData<>();
    private FeedGroupService mFeedGroupService = new FeedGroupService();

    void lauchData(String feedId, String type) {
        // Loading is posted with null data before the request starts, so the observer can show
        // progress at once. setValue, used here and in both callbacks, must run on the main
        // thread.
        mFeedGroupLiveData.setValue(Response.<HomeFeedItem>loading(null));
        mFeedGroupService.launchData(feedId, type, new ResponseListener<HomeFeedItem>() {
            @Override
            public void onSuccess(Object tag, HomeFeedItem data) {
                mFeedGroupLiveData.setValue(Response.success(data));
            }

            @Override
            public void onError(Object tag, Throwable e) {
                // A JoyError supplies its status code and message. Any other error gets the fixed
                // code -666666 and an empty message, so the activity shows the error tip without a
                // toast.
                if (e instanceof JoyError) {
                    mFeedGroupLiveData.setValue(Response.<HomeFeedItem>error(((JoyError) e).getStatusCode(), e.getMessage(), e));
                } else {
                    mFeedGroupLiveData.setValue(Response.<HomeFeedItem>error(-666666, "", e));
                }
            }
        });
    }

    MutableLiveData<Response<HomeFeedItem>> getLiveData() {
        return mFeedGroupLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels the outstanding service request when the owning screen is done with this model.
        mFeedGroupService.cancelRequest();
    }
}
