/*
 * Shows a user's column articles in a list and opens a tapped article by matching its URL against
 * the app's URL router. The user id comes from the arguments bundle built by newInstance and is
 * sent with each page request. Each response arrives wrapped in a UserZlArticleList, and
 * getListInvalidateContent unwraps it so the base class works with the inner list. The first load
 * starts as soon as the activity is created.
 */
package com.torbelio.android.jinnang.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.UserProfileBaseRvFragment;
import com.torbelio.android.jinnang.adapter.user.UserProfileZLArticleRvAdapter;
import com.torbelio.android.jinnang.bean.user.UserZlArticle;
import com.torbelio.android.jinnang.bean.user.UserZlArticleList;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

import java.util.List;

public class UserProfileZLArticleRvFragment extends UserProfileBaseRvFragment<UserZlArticleList> {

    private String mUserId;
    private UserProfileZLArticleRvAdapter mAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        launchRefreshOnly();
    }

    @Override
    protected void initData() {
        // Assumes arguments exist, which newInstance guarantees; a missing "userId" key leaves the
        // id null and it is still sent in requests.
        mUserId = getArguments().getString("userId");
    }

    @Override
    protected void initContentView() {
        getRecyclerView().setBackgroundResource(R.color.bg_gray_item);
        mAdapter = new UserProfileZLArticleRvAdapter(getActivity());
        mAdapter.setOnItemClickListener(new OnItemClickListener<UserZlArticle>() {
            @Override
            public void onItemClick(int position, View view, UserZlArticle userZlArticle) {
                // Items that are null or have an empty URL are not clickable. Otherwise the
                // router's matched type, options and string go to ActivityUrlUtil2, whose boolean
                // result is returned to the router.
                if (null != userZlArticle && TextUtil.isNotEmpty(userZlArticle.getUrl())) {
                    QaApplication.getUrlRouter().doMatch(userZlArticle.getUrl(), new MatchListener() {
                        @Override
                        public boolean callBack(TypePool typePool, UrlOption urlOption, String s) {
                            return ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), typePool, urlOption, s);
                        }
                    });
                }
            }
        });
        setAdapter(mAdapter);

        // Adds spacers of 5dp above the first item and 10dp below the last.
        addHeaderView(ViewUtil.inflateSpaceViewBydp(5));
        addFooterView(ViewUtil.inflateSpaceViewBydp(10));
    }


    @Override
    protected QyerRequest<UserZlArticleList> getRequest(int page, int per_page) {
        // Uses the paging values the base class passes in, along with the user id and the common
        // base header.
        return QyerReqFactory.newGet(HttpApi.URL_USER_ZHUANLIAN_LIST, UserZlArticleList.class,
                UserHtpUtil.getUserZLActiclesParams(mUserId, page, per_page), UserHtpUtil.getBaseHeader());
    }

    @Override
    protected List<?> getListInvalidateContent(@Nullable UserZlArticleList object) {
        // Unwraps the response so the base class sees only the article list; this reads object
        // without a null check, so it expects a parsed response.
        return object.getList();
    }

    /**
     * The bundle key must match the "userId" read in initData.
     */
    public static Fragment newInstance(Context context, String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        return Fragment.instantiate(context, UserProfileZLArticleRvFragment.class.getName(), args);
    }
}
