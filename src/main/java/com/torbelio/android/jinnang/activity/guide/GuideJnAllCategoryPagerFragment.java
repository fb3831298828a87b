/*
 * Shows the guides of one category, grouped by country, in a PinnedHeaderListView; newInstance
 * stores the category id that getRequest sends. The first load goes through the base class
 * request. invalidateContent caches the result, so when onActivityCreated runs again on the same
 * instance the list is redrawn from memory instead of being fetched again. Tapping a child row
 * looks up its JnInfo and opens GuideJnDetailActivity with that guide's id.
 */
package com.torbelio.android.jinnang.activity.guide;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.rentalor.adapter.OnItemChildViewClickListener;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.PinnedHeaderListView;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFramePlvFragment;
import com.torbelio.android.jinnang.adapter.guide.GuideJnAllCategoryAdapter;
import com.torbelio.android.jinnang.bean.guide.JnCategoryCountry;
import com.torbelio.android.jinnang.httptask.GuideHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.manager.guide.JnInfo;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

import java.util.List;

public class GuideJnAllCategoryPagerFragment extends QaHttpFramePlvFragment<List<JnCategoryCountry>> implements QaDimenConstant {

    private GuideJnAllCategoryAdapter mAdapter;
    private List<JnCategoryCountry> mJnCategoryCountry;
    private boolean mDataAlreadyFilled;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        // On an instance that already holds a result, this shows the cached list without a network
        // call.
        launchFrameRefreshRequest();
    }

    @Override
    protected void initData() {
        mAdapter = new GuideJnAllCategoryAdapter();
        mAdapter.setOnItemChildViewClickListener(new OnItemChildViewClickListener() {

            @Override
            public void onChildViewClick(int groupPostion, int childPosition, View childView) {
                onJnItemClick(groupPostion, childPosition);
            }
        });
    }

    @Override
    protected void initContentView() {
        PinnedHeaderListView plv = getListView();
        // Adds blank space above the first row and below the last; dip2px converts
        // density-independent pixels, so 8.0F becomes 16px on a 2x screen.
        plv.addHeaderView(ViewUtil.inflateSpaceViewBypx(DensityUtil.dip2px(8.0F)));
        plv.addFooterView(ViewUtil.inflateSpaceViewBypx(DensityUtil.dip2px(8.0F)));
        // Group headers scroll with the list instead of sticking to the top.
        plv.setPinHeaders(false);
        plv.setAdapter(mAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pending request is cancelled only when the fragment is detached; an ordinary pause
        // lets it finish so the result still arrives.
        if (isDetached()) {
            abortLauncher();
        }
    }

    protected void launchFrameRefreshRequest() {
        if (mDataAlreadyFilled) {
            switchContentOnFrameRefresh(mJnCategoryCountry);
        } else {
            launchRefreshOnly();
        }
    }

    @Override
    protected Request<List<JnCategoryCountry>> getRequest() {
        // getArguments is null unless the fragment was built by newInstance, so creating it any
        // other way fails here.
        return QyerReqFactory.newPost(HttpApi.URL_GET_JN_CHANNEL_LIST, JnCategoryCountry.class, GuideHtpUtil.getJnListByCategoryParams(getArguments().getString("jnCategoryId")),
                GuideHtpUtil.getBaseHeader());
    }

    @Override
    protected boolean invalidateContent(List<JnCategoryCountry> result) {
        if (LogMgr.isDebug()) {
            LogMgr.d(simpleTag(), " GuideJnAllCategoryPagerFragment invalidateContent result = " + result);
        }
        // Caches even a null or empty result and marks it filled, so launchFrameRefreshRequest
        // never fetches again for this instance.
        mJnCategoryCountry = result;
        mDataAlreadyFilled = true;
        return super.invalidateContent(result);
    }

    private void onJnItemClick(int groupPosition, int childPosition) {
        JnInfo jnInfo = mAdapter.getItem(groupPosition, childPosition);
        // When the adapter returns no item for the tapped position, nothing opens.
        if (jnInfo != null) {
            GuideJnDetailActivity.startActivity(getActivity(), jnInfo.getJnId());
        }
    }

    public static GuideJnAllCategoryPagerFragment newInstance(FragmentActivity context, String jnCategoryId, int pagerIndex) {
        Bundle bundle = new Bundle();
        bundle.putString("jnCategoryId", jnCategoryId);
        bundle.putInt("pagerIndex", pagerIndex);
        // Fragment.instantiate creates the class by name through its no-argument constructor and
        // attaches the bundle as its arguments.
        return (GuideJnAllCategoryPagerFragment) Fragment.instantiate(context, GuideJnAllCategoryPagerFragment.class.getName(), bundle);
    }
}
