/*
 * Shows recommended guides in two lists: categories on the left, and on the right either a
 * category's child nodes or its guide list, where a click on an item opens a screen for it. Data
 * comes from the LiveData of JnRecommendListViewModel, and each emitted Response goes through
 * invalidateContent, which picks the loading, error, empty or content state and fills both lists
 * from the first category. initContentView reads mJnListViewModel, so it relies on initData having
 * set it first. getTipView builds the tip view and setTipType styles it, so setTipType needs that
 * view to exist.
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
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.ui.fragment.BaseHttpUiFragment;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.guide.GuideJnDetailActivity;
import com.torbelio.android.jinnang.activity.guide.GuideJnForOnWayActivity;
import com.torbelio.android.jinnang.guidearc.ui.adapter.JnCategoryAdapter;
import com.torbelio.android.jinnang.guidearc.ui.adapter.JnCountryAdapter;
import com.torbelio.android.jinnang.guidearc.ui.adapter.JnNodeLvAdapter;
import com.torbelio.android.jinnang.guidearc.vo.JnCategory;
import com.torbelio.android.jinnang.guidearc.vo.Response;
import com.torbelio.android.jinnang.view.QaTipView;

import java.util.List;

import javax.inject.Inject;

/**
 * 推荐锦囊列表
 */
public class GuideJnRecommendListFragment extends BaseHttpUiFragment {

    @BindView(R.id.lv_category)
    ListView mLvCategory;
    @BindView(R.id.lv_item)
    ListView mLvCountry;
    /**
     * The right-hand list mLvCountry shows one of the next two adapters at a time, and setAdapter
     * swaps them depending on what the selected category holds.
     */
    JnCategoryAdapter  mJnCategoryAdapter;
    JnCountryAdapter   mJnCountryAdapter;
    JnNodeLvAdapter    mJnNodeAdapter;
    /**
     * Created in getTipView and used by setTipType.
     */
    private QaTipView mTipView;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    JnRecommendListViewModel mJnListViewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.fragment_jn_recommend_list);
    }

    @Override
    protected void initData() {
        mJnListViewModel = ViewModelProviders.of(this, viewModelFactory).get(JnRecommendListViewModel.class);
    }

    @Override
    protected void initContentView() {
        ButterKnife.bind(this, getContentView());

        // The category click listener uses mJnCountryAdapter and mJnNodeAdapter, which are
        // assigned further down; it only runs on a click, after those assignments.
        mJnCategoryAdapter = new JnCategoryAdapter();
        mJnCategoryAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                JnCategory jnCategory = mJnCategoryAdapter.getItem(position);
                // A category with neither child nodes nor a guide list is ignored.
                if (jnCategory == null || (CollectionUtil.isEmpty(jnCategory.getChild_nodes())
                        && CollectionUtil.isEmpty(jnCategory.getGuide_list()))) {
                    return;
                }

                // Child nodes win over the guide list, as on first load; otherwise the right list
                // switches to the node adapter.
                if (CollectionUtil.isEmpty(jnCategory.getChild_nodes())) {
                    // addInfo2Jn runs on the category before its guide list goes to the node
                    // adapter, the same step the first load takes.
                    jnCategory.addInfo2Jn();
                    // The adapter is replaced only when the right list holds the other type, so
                    // clicks between guide-list categories keep one adapter and just reset its
                    // data.
                    if (mLvCountry.getAdapter() instanceof JnCountryAdapter) {
                        mLvCountry.setAdapter(mJnNodeAdapter);
                    }
                    mJnNodeAdapter.setData(jnCategory.getGuide_list());
                    mJnNodeAdapter.notifyDataSetChanged();

                } else {
                    if (mLvCountry.getAdapter() instanceof JnNodeLvAdapter) {
                        mLvCountry.setAdapter(mJnCountryAdapter);
                    }
                    mJnCountryAdapter.setData(jnCategory.getChild_nodes());
                    mJnCountryAdapter.notifyDataSetChanged();
                }
                // Scrolls the right list back to the top so a newly picked category starts at its
                // first entry.
                mLvCountry.setSelection(0);
            }
        });
        mLvCategory.setAdapter(mJnCategoryAdapter);

        mJnCountryAdapter = new JnCountryAdapter();
        mJnCountryAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                JnCategory.JnCountry jnCountry = mJnCountryAdapter.getItem(position);
                if (jnCountry != null) {
                    // Passes the item's getCn_name value and id to open GuideJnForOnWayActivity.
                    GuideJnForOnWayActivity.startActivityByGuideCountryId(getActivity(), jnCountry.getCn_name(), jnCountry
                            .getId());
                }
            }
        });

        mJnNodeAdapter = new JnNodeLvAdapter(false);
        mJnNodeAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                JnCategory.JnNode jnCategory = mJnNodeAdapter.getItem(position);
                if (jnCategory != null) {
                    GuideJnDetailActivity.startActivity(getActivity(), jnCategory.getId());
                }
            }
        });

        // The observer is tied to this fragment's lifecycle, so updates arrive only while it is
        // active and stop once it is destroyed.
        mJnListViewModel.getJnListLiveData().observe(this, new Observer<Response<List<JnCategory>>>() {
            @Override
            public void onChanged(@Nullable Response<List<JnCategory>> listResponse) {
                invalidateContent(listResponse);
            }
        });
    }

    /**
     * Picks one UI state per Response. Null, or a success with null or empty data, shows the empty
     * tip. LOADING hides tip and content and shows loading. ERROR shows the error tip, plus a
     * toast when the message is non-empty. A non-empty success fills the lists and shows content.
     */
    private void invalidateContent(@Nullable Response<List<JnCategory>> listResponse) {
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
            // Only the first category fills the right list here. For example, if data[0] has three
            // child nodes, the right list gets the country adapter with those three. If it has no
            // child nodes but two guides, it gets the node adapter with the two guides. If it has
            // neither, the right list is left as it was.
            mJnCategoryAdapter.setData(listResponse.data);
            mJnCategoryAdapter.notifyDataSetChanged();
            if (CollectionUtil.isNotEmpty(listResponse.data)) {
                JnCategory jnCategory = listResponse.data.get(0);
                if (jnCategory != null && CollectionUtil.isNotEmpty(jnCategory.getChild_nodes())) {
                    mLvCountry.setAdapter(mJnCountryAdapter);
                    mJnCountryAdapter.setData(jnCategory.getChild_nodes());
                    mJnCountryAdapter.notifyDataSetChanged();
                } else if (jnCategory != null && CollectionUtil.isNotEmpty(jnCategory.getGuide_list())) {
                    jnCategory.addInfo2Jn();
                    mLvCountry.setAdapter(mJnNodeAdapter);
                    mJnNodeAdapter.setData(jnCategory.getGuide_list());
                    mJnNodeAdapter.notifyDataSetChanged();
                }
            }
            hideLoading();
            hideTipView();
            showContent();
        } else {
            hideLoading();
            hideContent();
            showEmptyTip();
        }
    }


    @Override
    public void doOnRetry() {
        // Offline, only a toast is shown; otherwise the view model relaunches the request, which
        // emits LOADING and then a success or error state.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
        } else {
            mJnListViewModel.launchJnRecommendList();
        }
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
        // A tip type of 1 selects the disable image; any other value selects the failure image.
        if (tipType == 1) {
            mTipView.setTipDisableView(R.drawable.ic_public_disable);
        } else {
            mTipView.setTipFaildView(R.drawable.ic_public_errors);
        }
    }

    /**
     * Created through Fragment.instantiate with an empty argument Bundle.
     */
    public static GuideJnRecommendListFragment instantiate(FragmentActivity context) {
        return (GuideJnRecommendListFragment) Fragment.instantiate(context, GuideJnRecommendListFragment.class.getName(),
                                                          new Bundle());
    }
}
