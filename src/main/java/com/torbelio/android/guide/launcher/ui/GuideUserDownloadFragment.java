/*
 * Shows the user's locally downloaded guides in a recycler list with no pull-to-refresh or paging.
 * After the adapter is set, checkPermissions makes sure read-storage permission is available
 * before loadData creates the view model and observes it. Each posted state goes through
 * invalidateContent, which shows the loading, error, empty or content views. Items are wrapped as
 * BaseJnInfo for the adapter, and a tap opens the online guide by id.
 */
package com.torbelio.android.guide.launcher.ui;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.extension.BaseHttpRvFragment;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.guide.launcher.ui.adapter.JnNodeRvAdapter;
import com.torbelio.android.guide.launcher.vo.BaseJnInfo;
import com.torbelio.android.guide.launcher.vo.Response;
import com.torbelio.android.guide.offline.GuideManager;
import com.torbelio.android.guide.offline.JnDownloadInfo;
import com.torbelio.android.guide.online.ui.GuideOnlineActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GuideUserDownloadFragment extends BaseHttpRvFragment<Object> {

    private JnNodeRvAdapter mJnAdapter;

    /**
     * Assigned by GuideUserDownloadFragment_MembersInjector, and read in loadData.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Assigned only in loadData, which runs only once read-storage permission is available.
     */
    private JnUserDownloadViewModel mViewModel;

    @Override
    protected void initContentView() {
        super.initContentView();
        // Everything shown comes from the view model, so neither refresh nor load-more is offered.
        setSwipeRefreshEnable(false);
        setLoadMoreEnable(false);

        mJnAdapter = new JnNodeRvAdapter();
        mJnAdapter.setOnItemClickListener(new OnItemClickListener<BaseJnInfo>() {
            @Override
            public void onItemClick(int position, View view, BaseJnInfo data) {
                if (null != data) {
                    GuideOnlineActivity.startActivity(getActivity(), data.id());
                }
            }
        });
        setAdapter(mJnAdapter);
        // Runs last, after the adapter is attached, so a result can be rendered as soon as
        // loadData observes the view model.
        checkPermissions();
    }

    private void checkPermissions() {
        // Below Android 6.0 storage permission is granted at install time, so the data loads
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == -1) {
                //说明没有该权限
                requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(permissions -> {
                            if (permissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                // The GuideManager instance is released before loading once the
                                // permission is newly granted. Data is then read through
                                // GuideManager.getInstance in the view model.
                                GuideManager.releaseInstance();
                                loadData();
                            } else {
                                // A denial and a request error both show the same toast and load
                                // nothing, so the view model is never created.
                                showToast("查看本地下载锦囊需要存储权限，请在设置中打开");
                            }
                        }, e -> {
                            showToast("查看本地下载锦囊需要存储权限，请在设置中打开");
                        });
            } else {
                loadData();
            }
        } else {
            loadData();
        }
    }

    private void loadData() {
        // Scoped to this fragment. Its constructor posts LOADING and starts reading the downloaded
        // list.
        mViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(JnUserDownloadViewModel.class);
        mViewModel.getDownloadJnLiveData().observe(this, new Observer<Response<List<JnDownloadInfo>>>() {
            @Override
            public void onChanged(Response<List<JnDownloadInfo>> listResponse) {
                invalidateContent(listResponse);
            }
        });
    }

    /**
     * Same state handling as the recommend list: null shows the empty tip, LOADING shows the
     * spinner, and ERROR shows the error tip with an optional toast. Success with data fills the
     * adapter.
     */
    private void invalidateContent(Response<List<JnDownloadInfo>> response) {
        if (response == null) {
            hideLoading();
            hideContent();
            showEmptyTip();
            return;
        }

        if (response.state == Response.State.LOADING) {
            hideTipView();
            hideContent();
            showLoading();
        } else if (response.state == Response.State.ERROR) {
            hideLoading();
            hideContent();
            showErrorTip();
            if (TextUtil.isNotEmpty(response.message)) {
                showToast(response.message);
            }
        } else {
            boolean empty = true;
            if (CollectionUtil.isNotEmpty(response.data)) {
                empty = false;
                // A List<JnDownloadInfo> cannot be passed where List<BaseJnInfo> is expected, so
                // the items are copied into a new list.
                mJnAdapter.setData(change2BaseJnInfo(response.data));
                mJnAdapter.notifyDataSetChanged();
            }

            if (empty) {
                hideLoading();
                hideContent();
                showEmptyTip();
            } else {
                hideLoading();
                hideTipView();
                showContent();
            }
        }

    }

    /**
     * Returns a new, empty list for null or empty input, never null.
     */
    private List<BaseJnInfo> change2BaseJnInfo(List<JnDownloadInfo> list) {
        List<BaseJnInfo> baseList = new ArrayList<>();
        if (CollectionUtil.isEmpty(list)) {
            return baseList;
        }
        for (JnDownloadInfo info : list) {
            baseList.add(info);
        }
        return baseList;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setAdapter(mJnAdapter);
    }

    @Override
    public void doOnRetry() {
        // Reads the list again from GuideManager, either directly or by starting its async init
        // when that has not completed.
        mViewModel.loadDataFromDb();
    }

    public static GuideUserDownloadFragment instantiate(FragmentActivity from) {
        Bundle bundle = new Bundle();
        return (GuideUserDownloadFragment) Fragment
                .instantiate(from, GuideUserDownloadFragment.class.getName(),
                        bundle);
    }

    @Override
    protected ObjectRequest<Object> getRequest(int p, int pageCount) {
        return null;
    }
}
