/*
 * Lists the partner posts a user published or replied to; the factory methods fix the type, and
 * getBaseRequestUrl picks the endpoint from it. Clicking a row opens the post's detail page. A
 * long click on a replied-post row, which is registered only when isUserSelf() holds, offers a
 * delete request. A floating plus button opens publishing for logged-in users and login otherwise.
 * An empty page shows a tip overlay on a gray background. The fragment listens on EventBus from
 * onActivityCreated until onDestroyView, and a REF_USERPARTNER event reloads the list, but only
 * once content has arrived.
 */
package com.torbelio.android.jinnang.activity.bbs.partner;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ArticleDetailActivity;
import com.torbelio.android.jinnang.activity.bbs.UserBaseListFragment;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.user.UserPartnerListAdapter;
import com.torbelio.android.jinnang.bean.bbs.partner.CityDetail;
import com.torbelio.android.jinnang.bean.bbs.partner.PartnerItem;
import com.torbelio.android.jinnang.event.RfhEvent;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.view.QaFloatView;
import com.torbelio.android.jinnang.view.QaPartnerMyPublishFloatTip;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserPartnerListFragment extends UserBaseListFragment<List<PartnerItem>> implements HttpApi, UmengEvent {
    private final static int USER_PARTNER = 700;// 我的发布的结伴
    private final static int USER_REPLY_PARTNER = 701;// 我回复的结伴

    /**
     * Set in invalidateContent; until then reload() with no argument does nothing.
     */
    private boolean isLoadData=false;

    private long mStartTime;// 起止时间
    private long mEndTime;
    private ArrayList<CityDetail> mCitys;// 活动所在城市
    private ArrayList<CityDetail> mCountrys;// 活动所在国家

    QaFloatView qaFloatView;
    /**
     * Ensures the floating button is added at most once per fragment instance.
     */
    private boolean mFloatBtnIsShowOn = false;

    private String mCountryId;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mFloatBtnIsShowOn == false) {
            initFloatBtnPublish();
        }
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
    }


    @Override
    protected ExAdapter getAdapter() {
        UserPartnerListAdapter adapter = new UserPartnerListAdapter();
        adapter.setOnItemViewClickListener(this);
        // Long-click handling is wired only for the user's own list.
        if(isUserSelf())adapter.setOnItemViewLongClickListener(this);
        return adapter;
    }

    @Override
    protected Request<List<PartnerItem>> getXListViewRequest(int pageStartIndex, int pageLimit) {
        // Both list types share the same parameter builder for uid and paging; only the URL
        // differs.
        return QyerReqFactory.newGet(getBaseRequestUrl(), PartnerItem.class,
                BbsHttpUtil.getUserPartnerListParams(getUid(), pageStartIndex, pageLimit)
                , BbsHttpUtil.getBaseHeader());
    }

    private String getBaseRequestUrl() {
        switch (getType()) {
            case USER_PARTNER:
                return HttpApi.URL_GET_COMPANY_PERSON_LIST;
            case USER_REPLY_PARTNER:
                return HttpApi.URL_GET_COMPANY_PERSON_REPLY_LIST;
            // An unrecognised type yields an empty URL.
            default:
                return "";
        }
    }



    @Override
    public void onViewPageSelectChanged(boolean selected) {
        super.onViewPageSelectChanged(selected);
        // The tip, once created, is shown again on any page-selection change, whether selected or
        // not.
        if (null != mPartnerMyPublishFloatTip) {
            mPartnerMyPublishFloatTip.show();
        }
    }

    @Override
    public void onItemViewClick(int position, View view) {
        final PartnerItem partnerItem = (PartnerItem) mAdapter.getItem(position);
        if (partnerItem != null) {
            ArticleDetailActivity.startActivityByPartner(
                    UserPartnerListFragment.this.getActivity(), partnerItem.getAppview_url());
        }
    }

    /**结伴长按事件
     * */
    public void onItemViewLongClick(  int position,  View view){
        final PartnerItem partnerItem = (PartnerItem) mAdapter.getItem(position);
        if (partnerItem != null) {
            // Only rows in the replied list get a delete request; long-clicking a published row
            // does nothing. The numeric id becomes a string through +"".
            if(USER_REPLY_PARTNER==getType()){//如果是回复的结伴
                showDeleteDialog(partnerItem,
                        QyerReqFactory.newPost(URL_POST_COMPANY_DEL_REPLAY, Object.class,
                            BbsHttpUtil.getUserPartnerDeleteParams(QaApplication.getUserManager().getUserToken(),partnerItem.getId()+""),
                            BbsHttpUtil.getBaseHeader()
                        ));
            }
        }
    }

    @Override
    protected boolean invalidateContent(List<PartnerItem> content) {
        // On the first empty page, creates the tip sized to the floating button's measured size,
        // adds it to the frame and grays the list; later empty pages leave an existing tip
        // untouched. A non-empty page hides the tip and restores a white background.
        if (CollectionUtil.isEmpty(content)) {
            if (mPartnerMyPublishFloatTip == null) {
                getListView().setBackgroundColor(getResources().getColor(R.color.ql_gray_trans_6));
                mPartnerMyPublishFloatTip = new QaPartnerMyPublishFloatTip(getActivity(), qaFloatView.getMeasuredWidth(), qaFloatView.getMeasuredHeight());
                getFrameView().addView(mPartnerMyPublishFloatTip);
            }
        } else {
            if (mPartnerMyPublishFloatTip != null) {
                ViewUtil.goneView(mPartnerMyPublishFloatTip);
                getListView().setBackgroundColor(getResources().getColor(android.R.color.white));
            }
        }
        // Marks the fragment as loaded before the base class renders the content; the method
        // always returns true.
        isLoadData=true;
        super.invalidateContent(content);
        return true;
    }

    /**
     * 添加筛选条件
     */
    public void fillData(long startTime, long endTime, ArrayList<CityDetail> countrys, ArrayList<CityDetail> citys) {
        mStartTime = startTime;
        mEndTime = endTime;
        mCountrys = countrys;
        mCitys = citys;
    }

    public void reload() {
        // Reloads for the uid this fragment currently shows.
        if(this.isLoadData)
            reload(getUid());
    }

    /**
     * Switches to the given user, resets paging to page 1, aborts any request in flight and starts
     * a fresh load.
     */
    public void reload(String uid) {
        setUid(uid);
        setPageStartIndex(1);
        abortLauncher();
        launchRefreshOnly();
    }

    /**
     * Created on the first empty page in invalidateContent.
     */
    private QaPartnerMyPublishFloatTip mPartnerMyPublishFloatTip;


    private void initFloatBtnPublish() {
        // When the activity is finishing, returns before setting mFloatBtnIsShowOn, so a later
        // onActivityCreated tries again.
        if (isActivityFinishing()) return;
        // Reads "countryId", "citys" and "countrys" from the arguments when they exist.
        if (getArguments() != null) {
            mCountryId = getArguments().getString("countryId");
            mCitys = (ArrayList<CityDetail>) getArguments().getSerializable("citys");
            mCountrys = (ArrayList<CityDetail>) getArguments().getSerializable("countrys");
        }
        qaFloatView = new QaFloatView(getActivity());
        qaFloatView.setImageResource(R.drawable.ic_plus);
        qaFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users open the publish screen and an analytics event is recorded;
                // everyone else is sent to login.
                if (QaApplication.getUserManager().isLogin()) {
                    PartnerPublishActivity.startActivity(getActivity(),false);
                    UmengAgent.onEvent(getActivity(), "FriendsCreatethread");
                } else {
                    LoginActivity.startActivity(getActivity());
                }
            }
        });
        getFrameView().addView(qaFloatView);
        mFloatBtnIsShowOn = true;

    }

    /**
     * Delivered on the main thread; every event type other than REF_USERPARTNER is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RfhEvent event) {
        if (event != null) {
            if (event.getType() == RfhEvent.REF_USERPARTNER) {
                //刷新结伴
                reload();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Published-posts list for the given user.
     */
    public static Fragment newInstanceByUserPartner(Context context, String uid, boolean isUserSelf) {
        return newInstance(context, uid, isUserSelf, USER_PARTNER, UserPartnerListFragment.class);
    }

    /**
     * Published-posts list that also passes argsBundle on to newInstance.
     */
    public static Fragment newInstanceByUserPartner(Context context, Bundle argsBundle, String uid, boolean isUserSelf) {
        return newInstance(context, argsBundle, uid, isUserSelf, USER_PARTNER, UserPartnerListFragment.class);
    }

    /**
     * Replied-posts list for the given user.
     */
    public static Fragment newInstanceByUserReplyPartner(Context context, String uid, boolean isUserSelf) {
        return newInstance(context, uid, isUserSelf, USER_REPLY_PARTNER, UserPartnerListFragment.class);
    }

}
