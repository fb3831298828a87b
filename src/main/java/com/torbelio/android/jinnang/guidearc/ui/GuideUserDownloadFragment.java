/*
 * Lists the guides the user has downloaded in a recycler list with swipe refresh turned off;
 * tapping one opens its detail screen by id. The list comes from JnUserDownloadViewModel, and its
 * LiveData Responses go through invalidateContent to choose the loading, error, empty or content
 * state. JnDownloadInfo items are copied into a BaseJnInfo list for the adapter. Retry calls the
 * view model's loadDataFromDb instead of a network request.
 */
package com.torbelio.android.jinnang.guidearc.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.fragment.BaseHttpRvFragment;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.guide.GuideJnDetailActivity;
import com.torbelio.android.jinnang.bean.search.BaseJnInfo;
import com.torbelio.android.jinnang.guidearc.ui.adapter.JnNodeRvAdapter;
import com.torbelio.android.jinnang.guidearc.vo.Response;
import com.torbelio.android.jinnang.manager.guide.JnDownloadInfo;
import com.torbelio.android.jinnang.view.QaTipView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 用户已下载锦囊列表
 */
public class GuideUserDownloadFragment extends BaseHttpRvFragment {
    private JnNodeRvAdapter        mJnAdapter;
    private QaTipView              mTipView;
    @Inject
    ViewModelProvider.Factory      viewModelFactory;
    private JnUserDownloadViewModel mViewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setSwipeRefreshEnable(false);
        mJnAdapter = new JnNodeRvAdapter();
        mJnAdapter.setOnItemClickListener(new OnItemClickListener<BaseJnInfo>() {
            @Override
            public void onItemClick(int position, View v, BaseJnInfo baseJnInfo) {
                if (baseJnInfo != null) {
                    GuideJnDetailActivity.startActivity(getActivity(), baseJnInfo.id());
                }
            }
        });
        setAdapter(mJnAdapter);

        // mJnAdapter is created before observing, because invalidateContent writes into it as soon
        // as a value is delivered.
        mViewModel = ViewModelProviders.of(this, viewModelFactory).get(JnUserDownloadViewModel.class);
        mViewModel.getDownloadJnLiveData().observe(this, new Observer<Response<List<JnDownloadInfo>>>() {
            @Override
            public void onChanged(@Nullable Response<List<JnDownloadInfo>> response) {
                invalidateContent(response);
            }
        });
    }

    /**
     * Same state rules as the recommend list: null or an empty success shows the empty tip,
     * LOADING shows loading, ERROR shows the error tip and a toast only for a non-empty message,
     * and a non-empty success shows content.
     */
    private void invalidateContent(Response<List<JnDownloadInfo>> listResponse) {
        if (listResponse == null) {
            hideLoading();
            hideContent();
            showEmptyTip();
        } else if (listResponse.state == Response.State.LOADING) {
            hideTipView();
            hideContent();
            showLoading();
        } else if (listResponse.state == Response.State.ERROR) {
            hideLoading();
            hideContent();
            showErrorTip();
            if (TextUtil.isNotEmpty(listResponse.message)) {
                showToast(listResponse.message);
            }
        } else if (CollectionUtil.isNotEmpty(listResponse.data)) {
            mJnAdapter.setData(change2BaseJnInfo(listResponse.data));
            mJnAdapter.notifyDataSetChanged();
            hideLoading();
            hideTipView();
            showContent();
        } else {
            hideLoading();
            hideContent();
            showEmptyTip();
        }
    }

    /**
     * Builds a new List<BaseJnInfo> holding the same JnDownloadInfo objects, since a
     * List<JnDownloadInfo> cannot be passed where a List<BaseJnInfo> is expected. A null or empty
     * input gives an empty list, and two downloads give a two-element list in the same order.
     */
    private List<BaseJnInfo> change2BaseJnInfo(List<JnDownloadInfo> jnDownloadList) {
        List<BaseJnInfo> list = new ArrayList<>();
        if (!CollectionUtil.isEmpty(jnDownloadList)) {
            for (JnDownloadInfo jnDownloadInfo : jnDownloadList) {
                list.add(jnDownloadInfo);
            }
        }

        return list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaches the adapter each time a view is created, so a recreated view gets the existing
        // adapter back. On first creation this runs before onActivityCreated assigns mJnAdapter,
        // and the setAdapter call there attaches it.
        setAdapter(mJnAdapter);
    }

    @Override
    public void doOnRetry() {
        // No network check here, because the data is read through GuideManager rather than
        // fetched.
        mViewModel.loadDataFromDb();
    }

    @Override
    @NonNull
    public View getTipView() {
        mTipView = new QaTipView(getActivity());
        mTipView.getButton().setOnClickListener(v -> onTipViewClick());
        return mTipView;
    }

    @Override
    public void setTipType(int tipType) {
        super.setTipType(tipType);
        // A tip type of 1 selects the disable image and any other value the failure image;
        // mTipView must already exist from getTipView.
        if (tipType == 1) {
            mTipView.setTipDisableView(R.drawable.ic_public_disable);
        } else {
            mTipView.setTipFaildView(R.drawable.ic_public_errors);
        }
    }

    public static GuideUserDownloadFragment instantiate(FragmentActivity context) {
        return (GuideUserDownloadFragment) Fragment.instantiate(context, GuideUserDownloadFragment.class.getName(),
                                                       new Bundle());
    }
}
