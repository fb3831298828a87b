/*
 * Callback through which a refresh layout asks a feed page to reload.
 */
package com.torbelio.android.jinnang.activity.main.post;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface MainPostOnRefresh {
    void onRefresh(RefreshLayout refreshLayout);
}
