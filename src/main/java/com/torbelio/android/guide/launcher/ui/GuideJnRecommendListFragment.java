/*
 * Two-pane screen of recommended guides: categories on the left, and on the right either the
 * countries of the selected category or its guides. JnRecommendListViewModel fetches the list and
 * emits loading, error and success states through LiveData. invalidateContent turns each state
 * into the loading, error, empty or content views. Clicking a category swaps the right-hand
 * ListView between the country adapter and the node adapter. Clicking an item on the right opens
 * the destination guide or the online guide.
 */
package com.torbelio.android.guide.launcher.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.ixletro.http.volley.Request;
import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.extension.BaseHttpUiFragment;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.dest.ui.DestGuideRvActivity;
import com.torbelio.android.guide.launcher.ui.adapter.JnCategoryAdapter;
import com.torbelio.android.guide.launcher.ui.adapter.JnCountryAdapter;
import com.torbelio.android.guide.launcher.ui.adapter.JnNodeLvAdapter;
import com.torbelio.android.guide.launcher.vo.JnCategory;
import com.torbelio.android.guide.launcher.vo.Response;
import com.torbelio.android.guide.online.ui.GuideOnlineActivity;

import java.util.List;

import javax.inject.Inject;

public class GuideJnRecommendListFragment extends BaseHttpUiFragment<Object> {

    ListView mLvCategory;
    /**
     * Holds either mJnCountryAdapter or mJnNodeAdapter, depending on which kind of children the
     * selected category has.
     */
    ListView mLvCountry;
    JnCategoryAdapter mJnCategoryAdapter;
    JnCountryAdapter mJnCountryAdapter;
    JnNodeLvAdapter mJnNodeAdapter;

    /**
     * Assigned by GuideJnRecommendListFragment_MembersInjector, and used in initData to obtain the
     * view model.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    JnRecommendListViewModel mJnListViewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.qy_guide_fragment_jn_recommend_list);
    }

    @Override
    protected boolean invalidateContent(Object object) {
        return false;
    }

    @Override
    protected Request<Object> getRequest() {
        return null;
    }

    @Override
    protected void initData() {
        // Scoped to this fragment, and the view model's constructor starts the request.
        // initContentView dereferences mJnListViewModel, so this must have run before it.
        mJnListViewModel = ViewModelProviders.of(this, viewModelFactory).get(JnRecommendListViewModel.class);
    }

    @Override
    protected void initContentView() {
        mLvCategory = (ListView) findViewById(R.id.lv_category);
        mLvCountry = (ListView) findViewById(R.id.lv_item);

        mJnCategoryAdapter = new JnCategoryAdapter();
        mJnCategoryAdapter.setOnItemClickListener(new OnItemClickListener<JnCategory>() {
            @Override
            public void onItemClick(int position, View view, JnCategory data) {
                // Categories with neither child nodes nor a guide list are ignored.
                if (null != data && (CollectionUtil.isNotEmpty(data.getChild_nodes())
                        || CollectionUtil.isNotEmpty(data.getGuide_list()))) {
                    if (CollectionUtil.isEmpty(data.getChild_nodes())) {
                        // Child nodes are preferred over the guide list, as on first load;
                        // addInfo2Jn runs before the list is shown.
                        data.addInfo2Jn();
                        // The adapter is replaced only when the other type is attached, so
                        // clicking categories of the same kind just refreshes the data.
                        if (mLvCountry.getAdapter() instanceof JnCountryAdapter) {
                            mLvCountry.setAdapter(mJnNodeAdapter);
                        }
                        mJnNodeAdapter.setData(data.getGuide_list());
                        mJnNodeAdapter.notifyDataSetChanged();
                    } else {
                        if (mLvCountry.getAdapter() instanceof JnNodeLvAdapter) {
                            mLvCountry.setAdapter(mJnCountryAdapter);
                        }
                        mJnCountryAdapter.setData(data.getChild_nodes());
                        mJnCountryAdapter.notifyDataSetChanged();
                    }
                    // The right-hand list scrolls back to the top after every category switch.
                    mLvCountry.setSelection(0);
                }
            }
        });
        mLvCategory.setAdapter(mJnCategoryAdapter);

        // Created after the category listener is registered; that listener only runs on a click,
        // by which time both right-hand adapters exist.
        mJnCountryAdapter = new JnCountryAdapter();
        mJnCountryAdapter.setOnItemClickListener(new OnItemClickListener<JnCategory.JnCountry>() {
            @Override
            public void onItemClick(int position, View view, JnCategory.JnCountry data) {
                if (null != data) {
                    // Opens the destination guide for the tapped country, using its Chinese name
                    // and id.
                    DestGuideRvActivity.startActivityByGuideCountryId(getActivity(), data.getCn_name(), data.getId());
                }
            }
        });

        mJnNodeAdapter = new JnNodeLvAdapter(false);
        mJnNodeAdapter.setOnItemClickListener(new OnItemClickListener<JnCategory.JnNode>() {
            @Override
            public void onItemClick(int position, View view, JnCategory.JnNode data) {
                if (null != data) {
                    GuideOnlineActivity.startActivity(getActivity(), data.getId());
                }
            }
        });

        // Observed with the fragment as lifecycle owner, so every state the view model posts is
        // rendered here.
        mJnListViewModel.getJnListLiveData().observe(this, new Observer<Response<List<JnCategory>>>() {
            @Override
            public void onChanged(Response<List<JnCategory>> jnCategoryResponse) {
                // The argument is a Response, so Java picks the private Response overload below,
                // not the Object override that returns false.
                invalidateContent(jnCategoryResponse);
            }
        });
    }


    /**
     * A null response shows the empty tip. LOADING shows the spinner, and ERROR shows the error
     * tip plus a toast when the message is non-empty. Any other state counts as success.
     */
    private void invalidateContent(Response<List<JnCategory>> response) {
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
            // Stays true when the data is null or an empty list, so a success with zero categories
            // shows the empty tip.
            boolean empty = true;
            if (CollectionUtil.isNotEmpty(response.data)) {
                empty = false;
                mJnCategoryAdapter.setData(response.data);
                mJnCategoryAdapter.notifyDataSetChanged();

                if (CollectionUtil.isNotEmpty(response.data)) {
                    JnCategory firstCategory = response.data.get(0);
                    // The first category is preselected, with child nodes taking precedence over
                    // the guide list. If it has neither, the right-hand list keeps whatever
                    // adapter it already had, which is none on the first load.
                    if (null != firstCategory && CollectionUtil.isNotEmpty(firstCategory.getChild_nodes())) {
                        mLvCountry.setAdapter(mJnCountryAdapter);
                        mJnCountryAdapter.setData(firstCategory.getChild_nodes());
                        mJnCountryAdapter.notifyDataSetChanged();
                    } else if (null != firstCategory && CollectionUtil.isNotEmpty(firstCategory.getGuide_list())) {
                        firstCategory.addInfo2Jn();
                        mLvCountry.setAdapter(mJnNodeAdapter);
                        mJnNodeAdapter.setData(firstCategory.getGuide_list());
                        mJnNodeAdapter.notifyDataSetChanged();
                    }
                }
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

    @Override
    public void doOnRetry() {
        // With no network only a toast is shown. Otherwise the request is relaunched, and the view
        // model posts LOADING first.
        if (DeviceUtil.isNetworkDisable(BaseApplication.getContext())) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        mJnListViewModel.launchJnRecommendList();
    }


    /**
     * Created through Fragment.instantiate with an empty argument bundle.
     */
    public static GuideJnRecommendListFragment instantiate(FragmentActivity from) {
        Bundle bundle = new Bundle();
        return (GuideJnRecommendListFragment) Fragment
                .instantiate(from, GuideJnRecommendListFragment.class.getName(),
                        bundle);
    }
}
