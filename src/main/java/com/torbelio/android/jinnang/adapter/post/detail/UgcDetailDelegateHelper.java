/*
 * Lets detail list code reach the host's RecyclerView, content view and UgcDetailListAdapter,
 * forward ad clicks and toggle the request loading indicator without depending on the host class.
 */
package com.torbelio.android.jinnang.adapter.post.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.android.jinnang.bean.post.UgcDetail;

/**
 * 描述：解耦
 */
public interface UgcDetailDelegateHelper {

    RecyclerView getRecyclerView();

    View getContentView();

    UgcDetailListAdapter getUgcListAdapter();

    void handleAdsClick(UgcDetail item, int position);

    void showRequestLoading();

    void hideRequestLoading();
}
