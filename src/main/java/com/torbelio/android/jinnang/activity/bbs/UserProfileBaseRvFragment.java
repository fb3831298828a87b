package com.torbelio.android.jinnang.activity.bbs;

import com.ixletro.ui.extension.BaseHttpRvFragmentEx;

/**
 * A paged list under one tab of a user's profile page. The profile page scrolls and refreshes
 * the whole page itself, so the list has no pull-to-refresh of its own.
 */
public abstract class UserProfileBaseRvFragment<T> extends BaseHttpRvFragmentEx<T> {

    @Override
    protected void onInitCreateViews() {
        super.onInitCreateViews();
        setSwipeRefreshEnable(false);
    }
}
