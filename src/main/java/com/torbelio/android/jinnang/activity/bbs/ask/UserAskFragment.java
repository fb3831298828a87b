/*
 * Lists the questions a user has asked, reusing the parent's paging request and only swapping the
 * list URL. newInstance builds the logged-in user's own list and marks it self so reload picks up
 * the current account. That list loads at once only if someone is logged in. newInstanceByUser
 * fixes the list to one given user id.
 */
package com.torbelio.android.jinnang.activity.bbs.ask;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.httptask.HttpApi;

/**
 * 用户提交的问题（"我的提问"时随登录用户、新提问、新同问刷新）。
 */
public class UserAskFragment extends UserAskListFragment {

    public static UserAskFragment newInstance(Context context, Bundle argBundle) {
        // Copies the given bundle so the caller's arguments are not changed.
        Bundle bundle = argBundle == null ? new Bundle() : new Bundle(argBundle);
        bundle.putBoolean("isEmpty", false);
        bundle.putBoolean("executeOnCreated", QaApplication.getUserManager().isLogin());
        bundle.putBoolean("hasFloatAddView", false);
        bundle.putString("userId", QaApplication.getUserManager().getUserId());
        bundle.putBoolean("self", true);
        return (UserAskFragment) Fragment.instantiate(context, UserAskFragment.class.getName(), bundle);
    }

    /**
     * 某个用户提过的问题
     */
    public static UserAskFragment newInstanceByUser(Context context, String userId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEmpty", false);
        bundle.putBoolean("executeOnCreated", true);
        bundle.putBoolean("hasFloatAddView", false);
        bundle.putString("userId", userId);
        return (UserAskFragment) Fragment.instantiate(context, UserAskFragment.class.getName(), bundle);
    }

    @Override
    protected String getListUrl() {
        return HttpApi.URL_GET_ASK_QUESTION_PERSON_SUBMIT_LIST;
    }

    @Override
    public void reload() {
        // The user id is refreshed before super.reload, so the next request uses whoever is logged
        // in now. Lists built by newInstanceByUser have no self flag and keep their id.
        if (getArguments().getBoolean("self", false)) {
            getArguments().putString("userId", QaApplication.getUserManager().getUserId());
        }
        super.reload();
    }

    public void reloadAsk() {
        reload();
    }

    public void reloadSameAsk() {
        reload();
    }
}
