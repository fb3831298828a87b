/*
 * Shows a paged list of one user's partner posts inside a profile screen. newInstance stores the
 * user id in the fragment arguments, initData copies it into mUserId, and getRequest sends it with
 * every page request, using the page and pageSize that the base class passes in as it pages. While
 * its view exists, the fragment listens on the default EventBus, so a partner-refresh event
 * reloads the list.
 */
package com.torbelio.android.jinnang.activity.bbs.partner;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ArticleDetailActivity;
import com.torbelio.android.jinnang.activity.bbs.UserProfileBaseRvFragment;
import com.torbelio.android.jinnang.adapter.user.UserProfilePartnerRvAdapter;
import com.torbelio.android.jinnang.bean.bbs.partner.PartnerItem;
import com.torbelio.android.jinnang.event.RfhEvent;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserProfilePartnerRvFragment extends UserProfileBaseRvFragment<List<PartnerItem>> {

    private UserProfilePartnerRvAdapter mAdapter;
    private String mUserId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here pairs with the unregister in onDestroyView, so events only arrive
        // while the view exists; launchRefreshOnly then asks the base class for the first page.
        EventBus.getDefault().register(this);
        launchRefreshOnly();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // getRequest reads mUserId, so this must have run before the first request is built; the
        // key must match the one written by newInstance.
        mUserId = getArguments().getString("userId");
    }

    @Override
    protected void initContentView() {
        getRecyclerView().setBackgroundResource(R.color.bg_gray_item);
        mAdapter = new UserProfilePartnerRvAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener<PartnerItem>() {
            @Override
            public void onItemClick(int position, View v, PartnerItem item) {
                // Null items are skipped; otherwise the partner post opens in the article detail
                // screen through its app view URL.
                if (item != null) {
                    ArticleDetailActivity.startActivityByPartner(getActivity(), item.getAppview_url());
                }
            }
        });
        setAdapter(mAdapter);
        // Adds a 12dp blank header so the first card does not touch the top of the list.
        addHeaderView(ViewUtil.inflateSpaceViewBydp(12));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RfhEvent event) {
        // Events of any other type are ignored; a partner refresh goes through the base class's
        // retry path, which requests the list again.
        if (event != null && event.getType() == RfhEvent.REF_USERPARTNER) {
            doOnRetry();
        }
    }

    @Override
    protected ObjectRequest<List<PartnerItem>> getRequest(int page, int pageSize) {
        Map<String, String> pageParams = BbsHttpUtil.getUserPartnerListParams(mUserId, page, pageSize);
        return QyerReqFactory.newGet(HttpApi.URL_GET_COMPANY_PERSON_LIST, PartnerItem.class,
                pageParams, BbsHttpUtil.getBaseHeader());
    }

    public static Fragment newInstance(Context context, String userId) {
        Bundle bundle = new Bundle();
        // Uses the same "userId" key that initData reads back.
        bundle.putString("userId", userId);
        return Fragment.instantiate(context, UserProfilePartnerRvFragment.class.getName(), bundle);
    }
}
