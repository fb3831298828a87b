/*
 * Drives collecting and uncollecting a content item, and the folder-picker UI around it. A
 * CollectionDialog lists the user's folders. They load ten at a time through a scroll listener and
 * a tap-to-retry footer. Picking a folder moves the item there, and the dialog's own click
 * listener opens an AddFolderDialog whose new folder is inserted at the top of the list.
 * handleCollectAction stores the item in mCurrentHandledDetail, which the dialog callbacks read
 * later, then sends a collect or cancel request; after a collect, the returned collect id is
 * written into the model and a custom Snackbar names the folder for three seconds. Requests run as
 * RxJava subscriptions kept in fields so onDestroy can cancel them, and an optional
 * OnCollectListener hears success or cancel.
 */
package com.torbelio.android.jinnang.activity.post.detail;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.CollectModel;
import com.torbelio.android.jinnang.bean.post.UgcCommonResult;
import com.torbelio.android.jinnang.bean.post.UpdateFolderResult;
import com.torbelio.android.jinnang.bean.user.CollectFolderList;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UgcHttpUtil;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.jinnang.window.dialog.post.AddFolderDialog;
import com.torbelio.android.jinnang.window.dialog.post.CollectListDialogAdapter;
import com.torbelio.android.jinnang.window.dialog.post.CollectionDialog;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UgcCollectActionDelegate {
    /**
     * Milliseconds the success Snackbar stays up before the timer in showCollectSuccessDialog
     * dismisses it.
     */
    private static final int COLLECT_SUCCESS_DELAY_DISMISS_TIME = 3000;
    private Activity mActivity;
    private final View mContentView;
    /**
     * Timer that auto-dismisses the success Snackbar; it is replaced on each show and cancelled
     * from the Snackbar's dismiss callback.
     */
    private Subscription mDelayCloseSubscription;
    private Snackbar mCollectSuccessDialog;
    private AddFolderDialog mAddFolderDialog;
    private CollectionDialog mUpdateFolderDialog;
    /**
     * Single footer view reused for the list; it shows a loading text, or a tap-to-retry text
     * after a failed page.
     */
    private TextView mLoadMoreFooter;
    private Subscription mLoadMoreSubscription;
    private int mStartPageIndex = 1;
    /**
     * Next page number to request; it starts at 1 and goes up by one only after a non-empty page
     * arrives.
     */
    private int mCurrentPageIndex = 1;
    /**
     * Page size; a page with fewer items than this is treated as the last one and the footer is
     * removed.
     */
    private int mPageLimit = 10;
    /**
     * Keeps the scroll listener from firing a second request while one is pending. It is set when
     * a request starts and cleared only after a non-empty page, so an empty page or a failure
     * leaves it set and stops scroll-triggered loading; only the retry footer asks again.
     */
    private boolean mIsLoadMore = false;
    private Subscription mUpdateCollectSubscription;
    /**
     * Item from the last handleCollectAction call; the folder-row and add-folder callbacks act on
     * it, and it stays null until that first call.
     */
    private CollectModel mCurrentHandledDetail;
    private Subscription mAddFolderSubscription;
    private Subscription mChangeFolderSubscription;

    public UgcCollectActionDelegate(Activity activity, View contentView) {
        this.mActivity = activity;
        this.mContentView = contentView;
        mUpdateFolderDialog = new CollectionDialog(activity);
        mUpdateFolderDialog.setCanceledOnTouchOutside(true);
        mUpdateFolderDialog.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page when the last visible position equals the real item count,
                // the row just past the last folder: with 10 folders at positions 0–9, this fires
                // once position 10 is in view, unless a load is already in flight.
                if (mUpdateFolderDialog.getLayoutManager().findLastVisibleItemPosition()==(mUpdateFolderDialog.getRvAdapter().getRealItemCount()) && !mIsLoadMore) {
                    onLoadMore(mCurrentPageIndex, mPageLimit);
                }
            }
        });
        mUpdateFolderDialog.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentHandledDetail != null) {
                    // The new-folder dialog opens, with the current item's cover, only after an
                    // item has been handled.
                    showAddFolderDialog(mCurrentHandledDetail.getCover());
                }

            }
        });
        mUpdateFolderDialog.getRvAdapter().setOnItemClickListener(getOnFolderItemClickListener());
        // Footer is added once here and removed when a short or empty page shows the list is
        // complete.
        mUpdateFolderDialog.getRvAdapter().addFooterView(getFooter(mActivity));

        // Folders are fetched only for a logged-in user; otherwise the list starts empty and
        // handleCollectAction finds no default folder.
        if (QaApplication.getUserManager().isLogin()) {
            getFolderFirstPage();
        }
    }

    /**
     * Unsubscribes the four request subscriptions so their callbacks no longer reach the dialogs
     * or the activity after teardown.
     */
    public void onDestroy() {
        if (mLoadMoreSubscription != null && !mLoadMoreSubscription
                .isUnsubscribed()) {
            mLoadMoreSubscription.unsubscribe();
        }
        if (mUpdateCollectSubscription != null && !mUpdateCollectSubscription
                .isUnsubscribed()) {
            mUpdateCollectSubscription.unsubscribe();
        }
        if (mAddFolderSubscription != null && !mAddFolderSubscription
                .isUnsubscribed()) {
            mAddFolderSubscription.unsubscribe();
        }
        if (mChangeFolderSubscription != null && !mChangeFolderSubscription
                .isUnsubscribed()) {
            mChangeFolderSubscription.unsubscribe();
        }
    }

    
    /**
     * Builds the folder-row click handler: tapping the folder already selected in the adapter just
     * closes the dialog, and tapping another moves the current item there through changeFolder.
     */
    private BaseRvAdapter.OnItemClickListener<CollectFolderList.ListBean> getOnFolderItemClickListener() {
        return new BaseRvAdapter.OnItemClickListener<CollectFolderList.ListBean>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View v, int adapterPosition, CollectFolderList.ListBean item) {
                if (adapter instanceof CollectListDialogAdapter) {
                    if (item != null) {
                        CollectListDialogAdapter mDialogAdapter = (CollectListDialogAdapter) adapter;
                        String oldFolderId = mDialogAdapter.getSelectedFolderId();
                        String newFolderId = item.getFolder_id();
                        if (oldFolderId.equals(newFolderId)) {
                            dismissUpdateFolderDialog();
                        } else {
                            changeFolder(mCurrentHandledDetail, mDialogAdapter.getSelectedFolderId(), item.getFolder_id());
                        }
                    }
                }
            }
        };
    }
    
    /**
     * isCollect true sends the cancel request built by getCancelCollect from the model; false
     * sends a collect request with folderId, the resource id and the collect type. Both are
     * launched refresh-only and emit an UpdateFolderResult.
     */
    private Observable getUpdateCollectObservable(CollectModel ugcDetailData, String folderId, boolean isCollect) {
        QyerRequest request;
        if (isCollect) {
            request = QyerReqFactory.newGet(HttpApi.GET_COllECT_CANCEL_ALL_TYPE, UpdateFolderResult.class, UgcHttpUtil.getCancelCollect(ugcDetailData));
            return JoyHttp.getLauncher().launchRefreshOnly(request);
        } else {
            request = QyerReqFactory.newGet(HttpApi.GET_COllECT_ALL_TYPE, UpdateFolderResult.class, UgcHttpUtil.getUgcCollectUpdate(folderId, ugcDetailData
                    .getResourceId(), ugcDetailData.getCollect_type().getType()));
            return JoyHttp.getLauncher().launchRefreshOnly(request);
        }
    }

    /**
     * Request that moves the existing collect record named by collectId into folderId.
     */
    private Observable getUpdateCollectObservable(String collectId, String folderId) {
        QyerRequest request;
        request = QyerReqFactory.newGet(HttpApi.GET_COllECT_CHANGE_FOLDER_ALL_TYPE, UpdateFolderResult.class, BbsHttpUtil.getChangeFolderParms(collectId, folderId), BbsHttpUtil.getBaseHeader());
        return JoyHttp.getLauncher().launchRefreshOnly(request);
    }

    /**
     * Tells the adapter which folder was used last and whether that change succeeded; skipped when
     * there is no dialog.
     */
    private void updateLatestFolder(String folderId, boolean isSuccess) {
        if (mUpdateFolderDialog != null) {
            mUpdateFolderDialog.getRvAdapter().setLatestFolderId(folderId, isSuccess);
        }
    }
    
    private void changeFolder(CollectModel ugcDetailData, String oldFolderId, String newFolderId) {
        // A move needs a collect id, so a missing model or an empty id shows an error toast and
        // sends nothing.
        if (ugcDetailData == null||TextUtil.isEmpty(ugcDetailData.getCollectId().toString())){
            ToastUtil.show("\u6570\u636e\u5f02\u5e38");
            return;
        }
        // The dialog closes before the request, so the result is reported by toast rather than in
        // the list.
        mUpdateFolderDialog.dismiss();
        mChangeFolderSubscription = getUpdateCollectObservable(ugcDetailData.getCollectId().toString(),  newFolderId).subscribeOn(Schedulers.io()).subscribe(new Action1<UpdateFolderResult>() {
            @Override
            public void call(UpdateFolderResult updateFolderResult) {
                ToastUtil.show("\u6536\u85cf\u6210\u529f");
                if (TextUtil.isNotEmpty(updateFolderResult.getCollect_id())) {
                    // The collect id buffer is cleared and refilled in place, so every holder of
                    // this CollectModel sees the new id; an empty id in the response keeps the old
                    // one.
                    ugcDetailData.getCollectId().delete(0, ugcDetailData.getCollectId().length());
                    ugcDetailData.getCollectId().append(updateFolderResult.getCollect_id());
                }
                updateLatestFolder(newFolderId, true);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ToastUtil.show(throwable.getMessage());
                mUpdateFolderDialog.dismiss();
                updateLatestFolder(newFolderId, false);
            }

        });
    }

    /**
     * Acts only while the dialog is hidden; an empty currentFolderId leaves the adapter's
     * last-folder mark unchanged, as when reopening after a folder is created.
     */
    public void showUpdateFolderDialog(String currentFolderId, String folderName) {
            if (!mUpdateFolderDialog.isShowing()) {
                if (TextUtil.isNotEmpty(currentFolderId)) {
                    updateLatestFolder(currentFolderId, true);
                }
                mUpdateFolderDialog.show();
                mUpdateFolderDialog.setFolderName(folderName);
            }
    }
    
    public void dismissUpdateFolderDialog() {
        if (mUpdateFolderDialog.isShowing()) {
            mUpdateFolderDialog.dismiss();
        }
    }

    private void getFolderFirstPage() {
        // The first page is always page 1, whatever mCurrentPageIndex holds.
        onLoadMore(1,mPageLimit);
    }

    private void onLoadMore(final int page, final int limit) {
        QyerRequest request = QyerReqFactory.newGet(HttpApi.GET_USER_COLLECT_FOLDER_LIST, CollectFolderList.class, UserHtpUtil.getCollectFolderListParams(page
                ,limit,"0",""));
       // Set before subscribing so scroll events during the request don't start another.
       mIsLoadMore = true;
        mLoadMoreSubscription = JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<CollectFolderList>() {
            @Override
            public void call(CollectFolderList model) {
                // A result that arrives while the activity is finishing is dropped.
                if (mActivity.isFinishing() || mUpdateFolderDialog == null) {
                    return;
                }
                // With limit 10, a page of 10 keeps the footer and moves mCurrentPageIndex from 1
                // to 2. A page of 4 is added and also removes the footer, which ends paging. An
                // empty page only removes the footer.
                if (CollectionUtil.isEmpty(model.getList())) {
                    mUpdateFolderDialog.getRvAdapter().removeAllFooterView();
                } else {
                    if (CollectionUtil.size(model.getList())<limit) {
                        mUpdateFolderDialog.getRvAdapter().removeAllFooterView();
                    }
                    mCurrentPageIndex +=1;
                    mUpdateFolderDialog.getRvAdapter().addAll(model.getList());
                    mIsLoadMore = false;
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                if (mActivity.isFinishing() || mUpdateFolderDialog == null) {
                    return;
                }
                // Failure turns the footer into a retry button; mIsLoadMore stays set, so
                // scrolling does not retry by itself.
                showLoadMoreFailed();

            }
        });
    }

    private void showLoadMoreFailed() {
        if (mLoadMoreFooter != null) {
            mLoadMoreFooter.setText("\u52A0\u8F7D\u5931\u8D25\uFF0C\u70B9\u51FB\u5237\u65B0\uFF01");
            mLoadMoreFooter.setOnClickListener(mOnLoadMoreClickListener);
            mLoadMoreFooter.setClickable(true);
        }
    }
    /**
     * The retry click requests the page that failed, since mCurrentPageIndex only advances on
     * success, and puts the footer back into its loading state.
     */
    private View.OnClickListener mOnLoadMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onLoadMore(mCurrentPageIndex, mPageLimit);
            showIsLoadingMore();
        }
    };

    private void showIsLoadingMore() {
        if (mLoadMoreFooter != null) {
            mLoadMoreFooter.setText("\u6B63\u5728\u52A0\u8F7D...");
            mLoadMoreFooter.setOnClickListener(null);
            mLoadMoreFooter.setClickable(false);
        }
    }

    /**
     * Creates the footer lazily and returns the same instance afterwards, so showLoadMoreFailed
     * and showIsLoadingMore update the view the adapter holds.
     */
    private TextView getFooter(Context context) {
        if (mLoadMoreFooter == null) {
            mLoadMoreFooter = new TextView(context);
            mLoadMoreFooter.setTextColor(context.getResources().getColor(R.color.black_trans70));
            mLoadMoreFooter.setText("\u6B63\u5728\u52A0\u8F7D...");
            mLoadMoreFooter.setGravity(Gravity.CENTER);
            mLoadMoreFooter.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mLoadMoreFooter.setPadding(0, DensityUtil.dip2px(20.0f), 0, DensityUtil.dip2px(20.0f));

        }
        return mLoadMoreFooter;
    }

    public void handleCollectAction(CollectModel ugcDetailData, String folderId, boolean isCollect) {
        if (ugcDetailData == null) {
            return;
        }
        mCurrentHandledDetail = ugcDetailData;
        // With no folder id, the first folder in the list is used; after createFolder that is the
        // newest folder. If the list is empty, folderId stays empty and is sent as is.
        if (TextUtil.isEmpty(folderId)){
            if (mUpdateFolderDialog != null && mUpdateFolderDialog.getRvAdapter().getItem(0) != null) {
                folderId = mUpdateFolderDialog.getRvAdapter().getItem(0).getFolder_id();
            }
        }
        updateCollect(folderId, mCurrentHandledDetail ,isCollect);
    }
    /**
     * oldFolderId is the folder sent with the request; on failure that folder is marked as a
     * failed latest folder.
     */
    private void updateCollect(final String oldFolderId, final CollectModel ugcDetailData, final boolean isCollect) {
        if (ugcDetailData == null){
            ToastUtil.show("\u6570\u636e\u5f02\u5e38");
            return;
        }
        // Any earlier success Snackbar closes before the new request.
        dismissCollectSuccessDialog();
        mUpdateCollectSubscription = getUpdateCollectObservable(ugcDetailData, oldFolderId, isCollect).subscribe(new Action1<UpdateFolderResult>() {
            @Override
            public void call(UpdateFolderResult updateFolderResult) {
                CollectFolderList.ListBean targetFolder = updateFolderResult.getFolder();
                // A cancel, a finishing activity, or a result without a target folder all take the
                // cancel path: the listener gets onCollectionCancel and the folder dialog closes.
                if (isCollect || mActivity.isFinishing() || targetFolder == null || TextUtil.isEmpty(targetFolder.getFolder_id())) {
                    //取消收藏或者没有收藏夹，进行返回
                    if (collectListener != null) {
                        collectListener.onCollectionCancel();
                    }
                    dismissUpdateFolderDialog();
                } else {
                    if (TextUtil.isNotEmpty(updateFolderResult.getCollect_id())) {
                        ugcDetailData.getCollectId().delete(0, ugcDetailData.getCollectId().length());
                        ugcDetailData.getCollectId().append(updateFolderResult.getCollect_id());
                    }
                    // The Snackbar and the success callback both need a content view; without one
                    // the id is still updated, but nothing is shown or reported.
                    if (mContentView != null) {
                        showCollectSuccessDialog(mContentView, targetFolder.getName(), targetFolder.getFolder_id());
                        if(collectListener != null) {
                            collectListener.onCollectionSuccess();
                        }
                    }
                }
                // The loading indicator is hidden on both paths of a successful response.
                LoadingUtil.hide();
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                // Any error closes the folder dialog and marks the requested folder as failed.
                super.call(throwable);
                dismissUpdateFolderDialog();
                updateLatestFolder(oldFolderId, false);
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
                // Only HTTP errors get a toast with their message; other JoyErrors show nothing
                // here.
                if (joyError.isHttpError()) {
                    ToastUtil.show(joyError.getMessage());
                }
            }
        });
    }
    
    
    private void showAddFolderDialog(String cover) {
        // AddFolderDialog is built once and reused; its callbacks return to the folder dialog on
        // cancel, or through createFolder on confirm.
        if (mAddFolderDialog == null) {
            mAddFolderDialog = new AddFolderDialog(mActivity);
            mAddFolderDialog.setCanceledOnTouchOutside(true);
            mAddFolderDialog.setActionCallBack(new AddFolderDialog.OnActionCallBack() {
                @Override
                public void onCancel() {
                    showUpdateFolderDialog("","");
                }

                @Override
                public void onConfirm(String title, String cover) {
                    if (mActivity.isFinishing()) {
                        return;
                    }
                    UmengAgent.onEvent(QaApplication.getContext(), "contentCreateNewFolder");
                    QyerAgent.onQyEvent("contentCreateNewFolder");
                    createFolder(title, cover);
                }
            });
        }
        // The folder dialog closes first so only one dialog shows; the cover is set on every call
        // because the dialog instance is shared.
        if (!mActivity.isFinishing() && !mAddFolderDialog.isShowing()) {
            dismissUpdateFolderDialog();
            mAddFolderDialog.show();
            mAddFolderDialog.setFolderCover(cover);
        }
    }

    /**
     * Sends an empty id with the given name and shows the loading indicator on subscribe. Success
     * inserts a row built from the returned folder_id, the typed name and the cover, then reopens
     * the folder dialog; failure also reopens it.
     */
    private void createFolder(final String name, final String cover) {
        QyerRequest request = QyerReqFactory.newGet(HttpApi.GET_UPDATE_COLLECT_FOLDER, UgcCommonResult.class, UserHtpUtil.getUpdateCollectFolderParams("", name));
        mAddFolderSubscription = JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                LoadingUtil.show(mActivity);
            }
        }).subscribe(new Action1<UgcCommonResult>() {
            @Override
            public void call(UgcCommonResult ugcCommonResult) {
                if (mActivity.isFinishing()) {
                    return;
                }
                LoadingUtil.hide();
                CollectFolderList.ListBean item = new CollectFolderList.ListBean();
                item.setFolder_id(String.valueOf(ugcCommonResult.getFolder_id()));
                item.setName(name);
                item.setCover(cover);
                // Position 0 makes the new folder the default that handleCollectAction picks when
                // it gets no folder id.
                mUpdateFolderDialog.getRvAdapter().addData(0, item);
                showUpdateFolderDialog("","");
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                if (mActivity.isFinishing()) {
                    return;
                }
                LoadingUtil.hide();
                showUpdateFolderDialog("","");
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
                // HTTP errors show the server message; other errors show a fixed fallback text.
                ToastUtil.show(joyError.isHttpError() ? joyError.getMessage() : "\u65B0\u5EFA\u6536\u85CF\u5939\u5931\u8D25");
            }
        });
    }

    private void dismissCollectSuccessDialog() {
        if (mCollectSuccessDialog != null && mCollectSuccessDialog.isShown()) {
            mCollectSuccessDialog.dismiss();
        }
    }

    /**
     * Each call builds a new Snackbar. Tapping it reopens the folder dialog, marked with the
     * folder just used; updateCollect passes that target folder's id as oldFolderId.
     */
    private void showCollectSuccessDialog(View view, final String folderName, final String oldFolderId) {
        mCollectSuccessDialog = getSnackbar(view);
        ((TextView) mCollectSuccessDialog.getView().findViewById(R.id.tvCollectName)).setText("\u5DF2\u6536\u85CF\u81F3" + folderName);
        mCollectSuccessDialog.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCollectSuccessDialog.dismiss();
                showUpdateFolderDialog(oldFolderId, folderName);
            }
        });
        // Cancels an earlier timer so it cannot dismiss this new Snackbar early.
        if (mDelayCloseSubscription != null && !mDelayCloseSubscription.isUnsubscribed()) {
            mDelayCloseSubscription.unsubscribe();
        }
        if (mCollectSuccessDialog.isShown()) {
            mCollectSuccessDialog.dismiss();
        }
        mCollectSuccessDialog.show();
        // The Snackbar is indefinite, so this timer closes it after
        // COLLECT_SUCCESS_DELAY_DISMISS_TIME (3000 ms); timer errors are ignored.
        mDelayCloseSubscription = Observable.timer(COLLECT_SUCCESS_DELAY_DISMISS_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                mCollectSuccessDialog.dismiss();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    /**
     * Turns a standard Snackbar into a transparent host for view_snack_bar: horizontal padding
     * removed, built-in text unpadded and action hidden, and the custom view inserted at index 0
     * at full width.
     */
    private Snackbar getSnackbar(View view) {
        final Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE);
        View snackbarView = snackbar.getView();
        Snackbar.SnackbarLayout contentLayout = (Snackbar.SnackbarLayout) snackbarView;
        snackbarView.setPadding(0, snackbarView.getPaddingTop(), 0, snackbarView.getPaddingBottom());
        snackbarView.setBackgroundColor(0x00000000);
        contentLayout.findViewById(R.id.snackbar_text).setPadding(0, 0, 0, 0);
        contentLayout.findViewById(R.id.snackbar_action).setVisibility(View.GONE);
        View customerView = LayoutInflater.from(snackbarView.getContext()).inflate(R.layout.view_snack_bar, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        contentLayout.addView(customerView, 0, params);
        // Dismissal by any route cancels the pending auto-dismiss timer.
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                if (mDelayCloseSubscription != null && !mDelayCloseSubscription.isUnsubscribed()) {
                    mDelayCloseSubscription.unsubscribe();
                }
            }
        });
        return snackbar;
    }

    /**
     * Callbacks from updateCollect: success fires only when the Snackbar is shown, cancel on every
     * cancel-path response.
     */
    public interface OnCollectListener{
        void onCollectionSuccess();
        void onCollectionCancel();
    }
    /**
     * Optional; while null, no callbacks are made.
     */
    private OnCollectListener collectListener;
    public void setOnCollectionListener(OnCollectListener listener){
       this.collectListener = listener;
    }
}
