/*
 * Lists the user's favorite deals, opens a deal on tap, and removes it from favorites after a
 * long-press confirmation. The delete dialog carries the deal id as its tag. Confirming sends an
 * asynchronous delete request, and on success the row with that id is removed; an emptied list
 * switches to the disabled content state and hides the list. A broadcast receiver, registered in
 * onActivityCreated and unregistered in onDestroyView, records which deal changed and its new
 * favorite state. onResume then either removes the matching row locally or reloads the whole list.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvFragment;
import com.torbelio.android.jinnang.adapter.deal.FavoriteAdapter;
import com.torbelio.android.jinnang.bean.deal.DealListItem;
import com.torbelio.android.jinnang.httptask.CommonResultJsonUtil;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;
import com.torbelio.android.lib.httptask.QyerResponse;

import java.util.List;

public class DealFavoriteFragment extends QaHttpFrameLvFragment<List<DealListItem>> {

    /**
     * The whole list is fetched as one page starting at page 1 with this size, so the list is not
     * paged.
     */
    private static final int    PAGE_SIZE            = 10000;
    /**
     * Request code that identifies the delete task among this fragment's http tasks.
     */
    private final static int    HTTP_TASK_WHAT_DEL    = 4;

    private FavoriteAdapter        mAdapter;
    private QaConfirmDialog        mDelDialog;

    /**
     * Set by the broadcast receiver and consumed once in onResume; mDealId and mFavoriteActionFlag
     * hold the deal id and favorite state from the latest broadcast.
     */
    private boolean mIsNeedToRefreshData = false;
    private String mDealId;
    private boolean mFavoriteActionFlag;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerReceiver();
        setContentListView();
        executeFrameRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateViewsIfChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegisterReceiver();
    }

    @Override
    protected void initData() {
        mAdapter = new FavoriteAdapter(getActivity());
    }

    @Override
    protected void initContentView() {
        setListViewBackground(R.color.ql_bg_app_main);
        setAdapter(mAdapter);

        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This list has no header, so the click position is used directly as the adapter
                // index.
                String ID = mAdapter.getItem(position).getId();
                DealDetailActivity.startActivity(getActivity(), ID);
            }
        });
        getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showDelDialog(position);
                // Returning true consumes the long press, so the item click does not also open the
                // deal.
                return true;
            }
        });
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        return new HttpFrameParams(DealHtpUtil.getFavoriteList(1, PAGE_SIZE), DealListItem.class);
    }

    private void executeDelFavoriteDeal(final String dealId) {
        executeHttpTask(HTTP_TASK_WHAT_DEL, DealHtpUtil.getFavoriteDealDel(dealId), new QyerJsonListener<Object>(Object.class) {
            @Override
            public void onTaskPre() {
                // Shown before the request starts, as feedback that the delete is in progress.
                showToast(R.string.toast_delete_ing);
            }

            @Override
            public QyerResponse<Object> onTaskResponse(String response) {
                // Only success or failure matters here, so the body is parsed with the common
                // result parser into a plain Object.
                return CommonResultJsonUtil.parseCommonResultResponse(response);
            }

            @Override
            public void onTaskResult(Object result) {
                // Removes the row holding the deal the request was made for, found by its id, so a
                // second dialog opened before this result arrives does not change which row goes.
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    if (dealId.equals(mAdapter.getItem(i).getId())) {
                        onFavoriteDelSuccess(i);
                        break;
                    }
                }
            }

            @Override
            public void onTaskFailed(int errType, String errMsg) {
                // A blank error message falls back to the generic no-network toast.
                if (TextUtil.isEmptyTrim(errMsg)) {
                    showToast(R.string.toast_common_no_network);
                } else {
                    showToast(errMsg);
                }
            }
        });
    }

    /**
     * Also called from getIsNeedRefresh when a broadcast reports that a listed deal was
     * unfavorited. Removing the last row switches to the disabled content state and hides the
     * list.
     */
    private void onFavoriteDelSuccess(int position) {
        mAdapter.remove(position);
        mAdapter.notifyDataSetChanged();
        if (mAdapter.isEmpty()) {
            showContentDisable();
            ViewUtil.hideView(getListView());
        }
    }

    private int delPosition;

    private void showDelDialog(int position) {
        // The dialog is created once and reused. Its listener reads the deal id from the tag
        // instead of capturing a position, so it deletes whichever deal was set at the most recent
        // show.
        if (mDelDialog == null) {
            mDelDialog = QaDialogUtil.getConfirmDialog(getActivity(), R.string.r_u_sure_cacel_deal_favorited, new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View view) {
                    dialog.dismiss();
                    executeDelFavoriteDeal(dialog.getTag().toString());
                    // The tag is cleared once the request has been sent.
                    dialog.setTag(null);
                }
            });
        }
        delPosition = position;
        // The position must be a valid adapter index when the dialog is opened; the row's id
        // becomes the dialog tag.
        mDelDialog.setTag(mAdapter.getItem(position).getId());
        mDelDialog.show();
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onReceiveBroadcast(intent);
        }
    };

    private void registerReceiver() {
        // Registration failures are swallowed, and their stack trace is printed only in debug
        // builds.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.qa.intent.action.deal.favorite.update");
            getActivity().registerReceiver(mReceiver, filter);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    private void unRegisterReceiver() {
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered; that case is caught here.
            getActivity().unregisterReceiver(mReceiver);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    private void onReceiveBroadcast(Intent intent) {
        if (intent.getAction().equals("android.qa.intent.action.deal.favorite.update")) {
            mIsNeedToRefreshData = true;
        }

        if (intent.getAction().equals("android.qa.intent.action.deal.favorite.update")) {
            String dealId = intent.getStringExtra("dealId");
            // A missing extra is stored as an empty string rather than null.
            if (dealId == null) {
                dealId = "";
            }
            mDealId = dealId;
            // When the state extra is missing, it defaults to false, which counts as unfavorited.
            mFavoriteActionFlag = intent.getBooleanExtra("dealFavoriteState", false);
        }
    }

    private void updateViewsIfChanged() {
        if (mIsNeedToRefreshData) {
            // The flag is cleared before the check, so each batch of broadcasts is acted on at
            // most once per resume.
            mIsNeedToRefreshData = false;
            if (getIsNeedRefresh()) {
                executeFrameRefresh();
            }
        }
    }

    /**
     * Decides between a local fix and a full reload. With no deal id it returns false. If the id
     * is in the list, an unfavorite removes that row locally, and either state returns false. If
     * the id is absent, mDealId is cleared and it returns true. An empty list also returns true.
     * For example, with ids "5" and "9" listed, a broadcast of "9" with false removes row 1
     * without reloading, while "12" with true is not found and triggers a reload.
     */
    private boolean getIsNeedRefresh() {
        boolean isNeedRefresh = false;
        if (!TextUtil.isEmpty(mDealId)) {
            if (!mAdapter.isEmpty()) {
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    DealListItem data = mAdapter.getItem(i);
                    if (mDealId.equals(data.getId())) {
                        if (!mFavoriteActionFlag) {
                            onFavoriteDelSuccess(i);
                        }
                        return isNeedRefresh;
                    }
                }
                mDealId = "";
                isNeedRefresh = true;
            } else {
                isNeedRefresh = true;
            }
        }
        return isNeedRefresh;
    }
}
