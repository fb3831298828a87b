/*
 * Callbacks the host screen provides. BBSCollectActionDelegate anchors its Snackbar on
 * getContentView and calls collectSuccess, showRequestLoading and hideRequestLoading.
 */
package com.torbelio.android.jinnang.activity.bbs.action;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.android.jinnang.adapter.post.detail.UgcDetailListAdapter;

public interface BBSDelegateHelper {

    View getContentView();
    RecyclerView getRecyclerView();
    UgcDetailListAdapter getUgcListAdapter();

    void collectSuccess();

    void showRequestLoading();
    void hideRequestLoading();

    void handleAdsClick(int position);
}
