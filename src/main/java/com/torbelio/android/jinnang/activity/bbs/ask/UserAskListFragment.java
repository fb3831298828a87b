/*
 * Lists the questions a user has answered, loaded page by page. Its factory stores the user id and
 * the loading flags in the arguments. getXListViewRequest reads the id from there for every page
 * and sends it to getListUrl. Subclasses override getListUrl to reuse the same paging request for
 * another list.
 */
package com.torbelio.android.jinnang.activity.bbs.ask;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.bbs.ask.AskList;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.Map;

/**
 * 用户回答过的问题列表。
 */
public class UserAskListFragment extends AskListFragement {

    private static final String KEY_USER_ID = "userId";

    /**
     * @param execute 是否创建后立即请求
     */
    public static AskListFragement newInstanceByUserReplyAsk(Context context, Bundle argBundle, String userId, boolean execute) {
        // Starts from a copy of argBundle, or from an empty bundle when it is null, then sets the
        // flags this list needs.
        Bundle bundle = argBundle == null ? new Bundle() : new Bundle(argBundle);
        bundle.putBoolean("isEmpty", false);
        bundle.putBoolean("executeOnCreated", execute);
        bundle.putBoolean("hasFloatAddView", false);
        bundle.putString(KEY_USER_ID, userId);
        return (AskListFragement) Fragment.instantiate(context, UserAskListFragment.class.getName(), bundle);
    }

    protected String getListUrl() {
        return HttpApi.URL_GET_ASK_QUESTION_PERSON_ANSWER_LIST;
    }

    @Override
    protected Request<AskList> getXListViewRequest(int startPage, int pageLimit) {
        Map<String, String> params = BaseHtpUtil.getBaseParams();
        // The id is read from the arguments on each request, so a subclass can change it before
        // reloading. For startPage 2 and pageLimit 20, the query carries page=2 and count=20
        // besides the base params.
        params.put("uid", TextUtil.filterNull(getArguments().getString(KEY_USER_ID)));
        params.put("page", String.valueOf(startPage));
        params.put("count", String.valueOf(pageLimit));
        return QyerReqFactory.newGet(getListUrl(), AskList.class, params, BaseHtpUtil.getBaseHeader());
    }
}
