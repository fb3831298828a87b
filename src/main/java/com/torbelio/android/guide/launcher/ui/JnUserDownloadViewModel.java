/*
 * Exposes the user's downloaded guides as LiveData, read from GuideManager. The constructor posts
 * LOADING and then calls loadDataFromDb. If the manager's async init is complete, it posts the
 * local list as SUCCESS. Otherwise it starts asyncInit with this object as the listener, and the
 * callbacks post LOADING, reload on success, or post ERROR on failure.
 */
package com.torbelio.android.guide.launcher.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixletro.ui.BaseApplication;
import com.torbelio.android.guide.launcher.vo.Response;
import com.torbelio.android.guide.offline.GuideManager;
import com.torbelio.android.guide.offline.JnDownloadInfo;

import java.util.List;

public class JnUserDownloadViewModel extends ViewModel implements GuideManager.JnInitListener {

    MutableLiveData<Response<List<JnDownloadInfo>>> mJnListLiveData;

    public JnUserDownloadViewModel() {
        mJnListLiveData = new MutableLiveData<>();
        mJnListLiveData.setValue(Response.loading(null));
        loadDataFromDb();
    }

    public void loadDataFromDb() {
        if (GuideManager.getInstance(BaseApplication.getContext()).isAsyncInitCompleted()) {
            List<JnDownloadInfo> list = GuideManager.getInstance(BaseApplication.getContext()).getJnDownloadedLocalList();
            mJnListLiveData.setValue(Response.success(list));
        } else {
            // Registers this view model as the listener, so the onJnInit callbacks below drive the
            // next states.
            GuideManager.getInstance(BaseApplication.getContext()).asyncInit(this);
        }
    }

    public MutableLiveData<Response<List<JnDownloadInfo>>> getDownloadJnLiveData() {
        return mJnListLiveData;
    }

    @Override
    public void onJnInitPre() {
        mJnListLiveData.setValue(Response.loading(null));
    }

    @Override
    public void onJnInitSuccess(GuideManager manager) {
        // Calls loadDataFromDb again, which then takes the completed-init branch when
        // isAsyncInitCompleted reports true.
        loadDataFromDb();
    }

    @Override
    public void onJnInitFailed() {
        // Uses code -666666 and an empty message, so the fragment shows the error tip without a
        // toast.
        mJnListLiveData.setValue(Response.error(-666666, "", new Throwable("internal error")));
    }
}
