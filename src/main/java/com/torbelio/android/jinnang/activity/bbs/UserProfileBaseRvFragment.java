/*
 * Turns off the swipe refresh of the base HTTP list fragment once its view is built, and otherwise
 * leaves paging and loading to BaseHttpRvFragment.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixletro.ui.extension.BaseHttpRvFragment;

/**
 * A paged list under one tab of a user's profile page. The profile page scrolls and refreshes
 * the whole page itself, so the list has no pull-to-refresh of its own.
 */
public abstract class UserProfileBaseRvFragment<T> extends BaseHttpRvFragment<T> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Called after super.onCreateView, once the view the setting applies to exists.
        setSwipeRefreshEnable(false);
        return view;
    }
}
