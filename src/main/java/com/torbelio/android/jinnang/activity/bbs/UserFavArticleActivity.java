/*
 * Lists a user's BBS threads, either their own or the ones they have collected, as a paged list
 * and lets a long press remove one. The userId and isFav extras read in initData decide the page
 * title, the list request's parameters and which removal request a long press builds. Each removal
 * goes through a confirmation dialog and then executeDeleteHttpTask, which on a non-null result
 * drops the item from the shared adapter and shows the empty tip once nothing is left.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.adapter.user.UserPhotoArticleAdapter;
import com.torbelio.android.jinnang.bean.bbs.BbsPhotoArticleItem;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;

import java.util.List;

import rx.functions.Action1;

public class UserFavArticleActivity extends QaHttpFrameXlvActivity<List<BbsPhotoArticleItem>> implements OnItemViewClickListener, OnItemViewLongClickListener {

    /**
     * Shared by the click handlers and the delete callback, which read items by position and
     * remove them after a successful request.
     */
    ExAdapter adapter;
    String    mUid;
    /**
     * True shows collected threads, false the user's own threads; it defaults to false when the
     * extra is missing.
     */
    boolean   isFav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        // mUid is assigned only in initData, so the first load starts only when that has run by
        // now and the userId extra was non-empty; otherwise the list stays unloaded.
        if (TextUtil.isNotEmpty(mUid)) {
            launchRefreshOnly();
        }
    }

    @Override
    protected Request<List<BbsPhotoArticleItem>> getRequest() {
        // The first load reuses the paging request, starting at the base class's first page index.
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<List<BbsPhotoArticleItem>> getXListViewRequest(int nextPageStartIndex, int pageLimit) {
        // The same endpoint serves both modes; isFav goes into the query parameters together with
        // the user token and the page window, e.g. a start index and the limit of 10 set in
        // initContentView.
        return QyerReqFactory.newGet("https://open.guidebook.example/app/bbs/thread_list", BbsPhotoArticleItem.class,
            BbsHttpUtil.getUserActiclesParams(mUid, QaApplication.getUserManager().getUserToken(), isFav
                , nextPageStartIndex, pageLimit), BbsHttpUtil.getBaseHeader());
    }

    @Override
    protected void initData() {
        adapter = new UserPhotoArticleAdapter(this);
        adapter.setOnItemViewClickListener(this);
        adapter.setOnItemViewLongClickListener(this);
        setAdapter(adapter);

        // These keys must match the ones written by startActivityByUserId.
        mUid = getIntent().getStringExtra("userId");
        isFav = getIntent().getBooleanExtra("isFav", false);
    }

    @Override
    protected void initTitleView() {
        if (isFav) {
            addTitleMiddleTextViewWithBack(R.string.collect_article);
        } else {
            addTitleMiddleTextViewWithBack(R.string.user_article_wo);
        }
    }

    @Override
    protected void initContentView() {
        setPageLimit(10);

        // With pull-to-refresh off, the load launched in onCreate is what first fills the list.
        setSwipeRefreshEnable(false);
    }

    @Override
    public void onItemViewClick(int position, View clickView) {
        final BbsPhotoArticleItem articleItem = (BbsPhotoArticleItem) adapter.getItem(position);
        if (articleItem != null) {
            ArticleDetailActivity.startActivityByTopic(this, articleItem.getView_url(), false);
        }
    }

    @Override
    public void onItemViewLongClick(int position, View clickView) {
        final BbsPhotoArticleItem articleItem = (BbsPhotoArticleItem) adapter.getItem(position);
        if (articleItem != null) {
            // Collected threads are removed by a GET that sets the collect flag to false, own
            // threads by a POST delete; both requests are built now but sent only once the dialog
            // is confirmed.
            if (isFav) {
                // favourites: un-collect the thread
                Request request = QyerReqFactory.newGet("https://open.guidebook.example/app/bbs/thread_update", Object.class,
                    BbsHttpUtil.getUserTripbbsCollectOptionParams(QaApplication.getUserManager().getUserToken(), articleItem.getId(), false), BbsHttpUtil.getBaseHeader());
                showDeleteDialog(articleItem, request);
            } else {
                // own articles: delete the thread
                Request request = QyerReqFactory.newPost("https://open.guidebook.example/app/bbs/thread_delete", Object.class,
                    BbsHttpUtil.getUserArticleListDeleteParams(QaApplication.getUserManager().getUserToken(), articleItem.getId()), BbsHttpUtil.getBaseHeader());
                showDeleteDialog(articleItem, request);
            }
        }
    }

    protected void showDeleteDialog(final BbsPhotoArticleItem articleItem, final Request request) {
        QaConfirmDialog dialog = QaDialogUtil.getCommonDeleteDialog(this, new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                // Dismissed before sending so the dialog does not stay up while the request runs.
                dialog.dismiss();
                executeDeleteHttpTask(articleItem, request);
            }
        });
        dialog.show();
    }

    private void executeDeleteHttpTask(final BbsPhotoArticleItem articleItem, Request request) {
        // Without a network the request is not sent and the list stays unchanged.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
        } else {
            showToast(R.string.toast_delete_ing);
            JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1() {
                @Override
                public void call(Object result) {
                    // A null result counts as no success: nothing is removed and no toast shows.
                    if (result != null) {
                        adapter.remove(articleItem);
                        adapter.notifyDataSetChanged();
                        // After the last item is removed the list area is hidden and the empty tip
                        // shown in its place.
                        if (adapter.isEmpty()) {
                            hideContent();
                            showEmptyTip();
                        }
                        showToast(R.string.toast_delete_success);
                    }
                }
            }, new JoyErrorAction() {
                @Override
                public void call(Throwable t) {
                    super.call(t);
                }

                @Override
                public void call(JoyError error) {
                    super.call(error);
                    // Cancelled requests fail silently; any other error shows the delete-failed
                    // toast.
                    if (!error.isCancelCaused()) {
                        showToast(R.string.toast_common_delete_failed);
                    }
                }
            });
        }
    }

    /**
     * Opens the list for userId; isFav true shows that user's collected threads, false their own
     * threads.
     */
    public static void startActivityByUserId(Activity activity, String userId, boolean isFav) {
        Intent intent = new Intent(activity, UserFavArticleActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("isFav", isFav);
        activity.startActivity(intent);
    }
}
