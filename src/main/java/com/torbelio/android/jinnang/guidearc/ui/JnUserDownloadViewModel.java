/*
 * Supplies the downloaded guide list from GuideManager. When the manager has not finished its
 * async init yet, the view model registers itself as the init listener and reloads once init
 * succeeds.
 */
package com.torbelio.android.jinnang.guidearc.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.guidearc.vo.Response;
import com.torbelio.android.jinnang.manager.guide.GuideManager;
import com.torbelio.android.jinnang.manager.guide.JnDownloadInfo;

import java.util.List;

/**
 * 用户已下载锦囊列表viewmodel
 */
public class JnUserDownloadViewModel extends ViewModel implements GuideManager.JnInitListener {

    MutableLiveData<Response<List<JnDownloadInfo>>> mJnListLiveData = new MutableLiveData<>();

    public JnUserDownloadViewModel() {
        super();
        mJnListLiveData.setValue(Response.loading(null));
        loadDataFromDb();
    }

    public void loadDataFromDb() {
        // If init is complete, the list is published at once. Otherwise asyncInit reports back
        // through the three callbacks below, and onJnInitSuccess calls this method again to read
        // the list.
        if (QaApplication.getGuideManager().isAsyncInitCompleted()) {
            List<JnDownloadInfo> jnDownloadList = QaApplication.getGuideManager().getJnDownloadedLocalList();
            mJnListLiveData.setValue(Response.success(jnDownloadList));
        } else {
            QaApplication.getGuideManager().asyncInit(this);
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
    public void onJnInitSuccess(GuideManager guideManager) {
        loadDataFromDb();
    }

    @Override
    public void onJnInitFailed() {
        // Failure uses the same -666666 code and empty message as the recommend view model, so the
        // fragment shows no toast.
        mJnListLiveData.setValue(Response.error(-666666, "", new Throwable("internal error")));
    }
}
